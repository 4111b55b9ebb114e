/*
 * Reads deployment settings, mostly from conf/webAdd.properties under the classpath root, and
 * returns them through one getter per key. Almost every getter goes through getValue, which
 * re-reads the file on each call with no caching, so edits show up on the next call. getPortUrl
 * loads the file the same way but returns only the port-and-path tail. For a few URL keys, both
 * methods replace the literal "IP" placeholder with the server IP and the scheme from
 * SignUtil.reqType(). The last few getters read other files under conf and return "" when those
 * files cannot be opened.
 */
package com.norsavan.common;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

import com.norsavan.common.utils.SignUtil;

public class PathUtil {
	private static Logger log = LoggerFactory.getLogger(PathUtil.class);
	/**
	 * Keys looked up in webAdd.properties. Only url, baseAdvertisingimg, gatewayUrl and
	 * pz_order_plant_form.url get the IP substitution, and only pz_api.url gets a localhost
	 * default.
	 */
	private static final String webUrl = "url";
	private static final String baseAdvertisingimg = "baseAdvertisingimg";
	private static final String gatewayUrl = "gatewayUrl";
	private static final String orderPlatformUrl = "orderPlatform.url";
	private static final String wxdcUrl = "wxdc.url";
	private static final String wxdcSmallUrl = "wxdc_small.url";
	private static final String shopKey = "shopKey";
	private static final String einvoiceUrl = "einvoiceUrl";
	private static final String einvoicePwd = "einvoicePwd";
	private static final String version = "version";
	private static final String signFree = "signFree";
	private static final String HATYPE = "ha_type";
	private static final String logKeepDays = "logKeepDays";
	private static final String PZ_ORDERPLANTFORMURL = "pz_order_plant_form.url";
	private static final String PZ_API = "pz_api.url";
	private static final String MEMBERTYPE = "memebertype";
	private static final String WHY_APPID = "why.appid";
	private static final String WHY_APPSECRET = "why.appsecret";
	private static final String WHY_MEMBERSTOREID = "why.memberstoreid";
	private static final String WHY_URL = "why.url";
	public static final String OMP_SCHEMA = "omp.schema";
	public static final String OMP_API_SERVERIP = "omp.api.serverip";
	private static final String laterPayWs = "websocket_later_pay.server";
	private static final String OSS_ENDPOINT = "oss.endpoint"; 
	private static final String OSS_ACCESS_KEY_ID = "oss.access-key-id";
	private static final String OSS_ACCESS_KEY_SECRET = "oss.access-key-secret";
	private static final String OSS_BUCKET = "oss.bucket";
	private static final String OSS_PROVIDER = "oss.provider";
	private static final String OMP_URL = "omp.url";
	private static final String OMP_SECRET_KEY = "omp.secret-key";
	
	
	/**
	 * 获取证书的路径
	 * 1.按操作系统选择目录,Windows下D盘存在就使用D盘,否则使用C盘
	 * 2.如果catalina.home中含有Server,则使用其Server之前的部分
	 */
	public static String getLicenseUrl() {
		String catalinaHome = System.getProperty("catalina.home");
		String licenseFile = "";
		// The directory is chosen by OS name. Mac and Linux get fixed paths; anything else is
		// treated as Windows and prefers d:/ when that drive exists.
		if (System.getProperty("os.name").indexOf("Mac") != -1) {
			licenseFile = "/Users/dev/java/";
		} else if (System.getProperty("os.name").indexOf("Linux") != -1) {
			licenseFile = "/usr/local/";
		} else if (new File("d:/").exists()) {
			licenseFile = "d:/";
		} else {
			licenseFile = "c:/";
		}
		// The catalina.home rule overrides the OS choice. For "/opt/AppServer/tomcat", the part
		// before the first "Server" is "/opt/App", which is returned as is.
		if (catalinaHome != null && catalinaHome.contains("Server")) {
			licenseFile = catalinaHome.substring(0, catalinaHome.indexOf("Server"));
		}
		return licenseFile;
	}

	/**
	 * omp_api服务器的ip
	 */
	public static String getOmpApiServerIp() {
		String omp_api_serverip = PathUtil.getValue(OMP_API_SERVERIP);
		// A missing or empty key becomes "" so the length check below never sees null.
		if (StringUtils.isEmpty(omp_api_serverip)) {
			omp_api_serverip = "";
		}
		//长度限制在50个字符以内
		if (omp_api_serverip.trim().length() > 50) {
			omp_api_serverip = omp_api_serverip.trim().substring(0, 50);
		}
		return omp_api_serverip;
	}
	
	
	
	/**
	 * 读取门店会员类型,未配置时为0
	 */
	public static int getMemberType() {
		String memberType = PathUtil.getValue(MEMBERTYPE);
		// A missing or empty value yields 0; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		return StringUtils.isEmpty(memberType) ? 0 : Integer.valueOf(memberType);
	}
	
	/**
	 * 读取配置文件appid
	 */
	public static String getWhyAppid(){
		return PathUtil.getValue(WHY_APPID);
	}

	/**
	 * 读取配置文件appsecret
	 */
	public static String getWhyAppsecret(){
		return PathUtil.getValue(WHY_APPSECRET);
	}	
	
	/**
	 * 读取配置文件memberstoreid
	 */
	public static String getWhyMemberstoreid(){
		return PathUtil.getValue(WHY_MEMBERSTOREID);
	}	
	
	
	/**
	 * 读取配置文件url
	 */
	public static String getWhyUrl(){
		return PathUtil.getValue(WHY_URL);
	}


	/**
	 * 获取配置PZ_API_URL
	 */
	public static String getPZAPIUrl(){
		return PathUtil.getValue(PZ_API);
	}
	
	public static int getOmpSchema(){
		String omp_schema = PathUtil.getValue(OMP_SCHEMA);
		// Same parsing rule as getMemberType: 0 when unset, NumberFormatException when not an
		// integer.
		return StringUtils.isEmpty(omp_schema) ? 0 : Integer.valueOf(omp_schema);
	}

	public static String getOmpSecretKey() {
		return PathUtil.getValue(OMP_SECRET_KEY);
	}

	public static String getOmpUrl() {
		return PathUtil.getValue(OMP_URL);
	}

	public static String getOssEndpoint(){
		return PathUtil.getValue(OSS_ENDPOINT);
	}

	public static String getOssAccessKeyId(){
		return PathUtil.getValue(OSS_ACCESS_KEY_ID);
	}

	public static String getOssAccessKeySecret(){
		return PathUtil.getValue(OSS_ACCESS_KEY_SECRET);
	}

	public static String getOssBucket(){
		return PathUtil.getValue(OSS_BUCKET);
	}

	public static String getOssProvider(){
		return PathUtil.getValue(OSS_PROVIDER);
	}


	/**
	 * 获取配置的日志保留天数
	 */
	public static String getLogKeepDays() {
		return PathUtil.getValue(logKeepDays);
	}

	/**
	 * 获取配置wxdc_small.url
	 */
	public static String getWxdcSmallUrl() {
		return PathUtil.getValue(wxdcSmallUrl);
	}

	/**
	 * 获取配置版本号
	 */
	public static String getVersion() {
		return PathUtil.getValue(version);
	}
	

	/**
	 * 获取配置电子发票的密码
	 */
	public static String getEinvoicePwd(){
		return PathUtil.getValue(einvoicePwd);
	}

	/**
	 * 获取配置webUrl
	 */
	public static String getWebUrl() {
		return PathUtil.getValue(webUrl);
	}

	public static String getWebPortUrl() {
		// Returns only the ":port/path" tail of the "url" key, e.g. ":443/app" under https.
		return PathUtil.getPortUrl(webUrl);
	}



	public static String getBaseAdvertisingimg() {
		return PathUtil.getValue(baseAdvertisingimg);
	}
	
	/**
	 * 获取配置gatewayUrl
	 */
	public static String getGatewayUrl() {
		return PathUtil.getValue(gatewayUrl);
	}

	/**
	 * 获取配置websocket_later_pay.server
	 */
	public static String getLaterPayWs() {
		return PathUtil.getValue(laterPayWs);
	}
	
	/**
	 * 获取配置orderPlatform.url
	 */
	public static String getOrderPlatformUrl(){
		return PathUtil.getValue(orderPlatformUrl);
	}
	
	public static String getPZOrderPlatformUrl() {
		return PathUtil.getValue(PZ_ORDERPLANTFORMURL);
	}

	/**
	 * 获取配置wxdc.url
	 */
	public static String getWxdcUrl(){
		return PathUtil.getValue(wxdcUrl);
	}

	/**
	 * 获取配置shopKey
	 */
	public static String getShopKey() {
		return PathUtil.getValue(shopKey);
	}


	/**
	 * 获取配置电子发票地址
	 */
	public static String getEinvoiceUrl() {
		return PathUtil.getValue(einvoiceUrl);
	}

	/**
	 * 获取webAdd.properties配置文件参数
	 */
	public static String getValue(String name) {
		Properties prop = new Properties();
		// This is the classpath root as seen by Utils' class loader; the properties file is
		// expected in its conf subdirectory.
		String path = Utils.class.getResource("/").getPath();
		// Decoded as UTF-8 through a reader, unlike Properties.load(InputStream), which assumes
		// ISO-8859-1.
		try (InputStream in = new BufferedInputStream(new FileInputStream(path + "/conf/webAdd.properties"))) {
			prop.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			//读取失败时,改从api模块路径下加载webAdd.properties文件
			try (InputStream in = new BufferedInputStream(new FileInputStream(path.replace("impl", "api") + "/conf/webAdd.properties"))) {
				prop.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// When absent or empty, pz_api.url defaults to localhost port 8899 with the scheme from
		// SignUtil.reqType(). A non-empty value is only trimmed.
		if (PZ_API.equals(name)) {
			if(prop.getProperty(name) == null || "".equals(prop.getProperty(name))){
				return SignUtil.reqType() + "://localhost:8899/norsavan-api/";
			}
			return prop.getProperty(name).trim();
		}
		String addStr = prop.getProperty(name) == null ? null : prop.getProperty(name).trim();
		if (addStr != null && (webUrl.equals(name) || gatewayUrl.equals(name) || baseAdvertisingimg.equals(name) || PZ_ORDERPLANTFORMURL.equals(name))) {
			// The IP is the "serverip" member of SignUtil.getSignObject(), or "" when that object
			// is null.
			String ip = SignUtil.getSignObject() == null ? "" : SignUtil.getSignObject().get("serverip").getAsString();
			String ipSuffix = addStr.substring(addStr.indexOf("IP") + 2);
			
			/**
			 * https下IP后面跟上原端口号会导致ssl认证域名无法匹配,
			 * 因此https类型强制端口为443
			 */
			if("https".equals(SignUtil.reqType())) {
				return  SignUtil.reqType() + "://" + ip + ":443" + ipSuffix.replaceFirst("^:\\d+", "");
			}else {
				return  SignUtil.reqType() + "://" + ip + ipSuffix;
			}
		}
		return addStr;
	}

	//只取地址中端口号及之后的部分
	public static String getPortUrl(String name) {
		Properties prop = new Properties();
		String path = Utils.class.getResource("/").getPath();
		try (InputStream in = new BufferedInputStream(new FileInputStream(path + "/conf/webAdd.properties"))) {
			prop.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			//读取失败时,改从api模块路径下加载webAdd.properties文件
			try (InputStream in = new BufferedInputStream(new FileInputStream(path.replace("impl", "api") + "/conf/webAdd.properties"))) {
				prop.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if (PZ_API.equals(name)) {
			if(prop.getProperty(name) == null || "".equals(prop.getProperty(name))){
				return ":8899/norsavan-api/";
			}

			//去掉协议及主机名(localhost或IP)
			return prop.getProperty(PZ_API).replaceFirst("^(\\w+://)?[^:/]*", "");

		}
		String addStr = prop.getProperty(name) == null ? null : prop.getProperty(name).trim();
		if (addStr != null && (webUrl.equals(name) || gatewayUrl.equals(name) || baseAdvertisingimg.equals(name) || PZ_ORDERPLANTFORMURL.equals(name))) {
			// Same suffix and https port rule as getValue, minus the scheme and IP: "IP:8080/app"
			// gives ":8080/app", or ":443/app" under https.
			String ipSuffix = addStr.substring(addStr.indexOf("IP") + 2);
			/**
			 * https下IP后面跟上原端口号会导致ssl认证域名无法匹配,
			 * 因此https类型强制端口为443
			 */
			if("https".equals(SignUtil.reqType())) {
				return  ":443" +  ipSuffix.replaceFirst("^:\\d+", "");
			}else {
				return  ipSuffix;
			}
		}
		// Keys outside the placeholder rule come back trimmed, or null when absent.
		return addStr;
	}
	
	public static String getApiVersion() {
		Properties prop = new Properties();
		String path = Utils.class.getResource("/").getPath();
		// Loaded with the default ISO-8859-1 decoding of Properties.load; an unreadable file
		// yields "".
		try (InputStream in = new FileInputStream(path + "/conf/log4j.properties")) {
			prop.load(in);
		} catch (IOException e) {
			return "";
		}
		return prop.getProperty("version").trim();
	}

	/**
	 * Reads logKeepDays from log4j.properties, whereas getLogKeepDays reads the same-named key
	 * from webAdd.properties.
	 */
	public static String getKeeyDays() {
		Properties prop = new Properties();
		String path = Utils.class.getResource("/").getPath();
		try (InputStream in = new FileInputStream(path + "/conf/log4j.properties")) {
			prop.load(in);
		} catch (IOException e) {
			return "";
		}
		return prop.getProperty("logKeepDays").trim();
	}

	public static String getSignFree() {
		Properties prop = new Properties();
		String path = Utils.class.getResource("/").getPath();
		try (InputStream in = new FileInputStream(path + "/conf/sign.properties")) {
			prop.load(in);
		} catch (IOException e) {
			return "";
		}
		return prop.getProperty("signFree").trim();
	}
	
	
	public static String getHATYPE() {
		Properties prop = new Properties();
		String path = Utils.class.getResource("/").getPath();
		try (InputStream in = new FileInputStream(path + "/conf/ha_type.properties")) {
			prop.load(in);
		} catch (IOException e) {
			return "";
		}
		return prop.getProperty("ha_type").trim();
	}
	
	
	/**
	 * Prints whether c:/ exists, using the same File.exists check that getLicenseUrl applies to
	 * d:/.
	 */
	public static void main(String[] args) {
		File file = new File("c:/");
		System.out.println(file.exists());
	}
}
