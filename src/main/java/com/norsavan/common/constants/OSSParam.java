/*
 * Mutable holder for eight OSS settings, each a private String with a plain getter and setter.
 * Nothing is validated or defaulted, so an unset field reads as null. Five field names match key
 * strings in ParameterConfigKeys exactly: oss_outendpoint, oss_endpoint, oss_ossbucketurl,
 * oss_accesskeysecret and oss_accesskeyid.
 */
package com.norsavan.common.constants;

public class OSSParam {

	/**
	 * OSS外部地址
	 */
	private String oss_outendpoint;

	/**
	 * OSS内部地址
	 */
	private String oss_endpoint;

	/**
	 * OSS名字
	 */
	private String oss_ossname;

	/**
	 * OSS KEY
	 */
	private String oss_ossbucketurl;

	/**
	 * OSS类型：ocs或oss
	 */
	private String oss_osstype;

	/**
	 * OSS ACCESS KEY SECRET
	 */
	private String oss_accesskeysecret;

	/**
	 * OSS ACCESS KEY ID
	 */
	private String oss_accesskeyid;

	/**
	 * OSS所在区域
	 */
	private String oss_ossarea;

	public String getOss_outendpoint() {
		return oss_outendpoint;
	}

	public String getOss_endpoint() {
		return oss_endpoint;
	}

	public String getOss_ossname() {
		return oss_ossname;
	}

	public String getOss_ossbucketurl() {
		return oss_ossbucketurl;
	}

	public String getOss_osstype() {
		return oss_osstype;
	}

	/**
	 * Returns the stored secret unmasked, so whatever receives this value sees it in full.
	 */
	public String getOss_accesskeysecret() {
		return oss_accesskeysecret;
	}

	public String getOss_accesskeyid() {
		return oss_accesskeyid;
	}

	public String getOss_ossarea() {
		return oss_ossarea;
	}

	/**
	 * Each setter stores its argument unchanged, null included, with no trimming or checking.
	 */
	public void setOss_outendpoint(String oss_outendpoint) {
		this.oss_outendpoint = oss_outendpoint;
	}

	public void setOss_endpoint(String oss_endpoint) {
		this.oss_endpoint = oss_endpoint;
	}

	public void setOss_ossname(String oss_ossname) {
		this.oss_ossname = oss_ossname;
	}

	public void setOss_ossbucketurl(String oss_ossbucketurl) {
		this.oss_ossbucketurl = oss_ossbucketurl;
	}

	public void setOss_osstype(String oss_osstype) {
		this.oss_osstype = oss_osstype;
	}

	public void setOss_accesskeysecret(String oss_accesskeysecret) {
		this.oss_accesskeysecret = oss_accesskeysecret;
	}

	public void setOss_accesskeyid(String oss_accesskeyid) {
		this.oss_accesskeyid = oss_accesskeyid;
	}

	public void setOss_ossarea(String oss_ossarea) {
		this.oss_ossarea = oss_ossarea;
	}
}
