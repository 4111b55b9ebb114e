/*
 * Key strings for looking up configuration values. The five OSS key values equal OSSParam field
 * names, so renaming one side breaks that correspondence; OSS_GROUP names their group.
 */
package com.norsavan.common.constants;

public class ParameterConfigKeys {
    /**
     * 服务器OSS地址
     */
    public static final String ORDER_OSSTYPE = "order_osstype";
    /**
     * OSS参数
     */
    public static final String OSS_OUT_ENDPOINT = "oss_outendpoint";
    public static final String OSS_ENDPOINT = "oss_endpoint";
    public static final String OSS_BUCKET = "oss_ossbucketurl";
    public static final String OSS_ACCESS_KEY_SECRET = "oss_accesskeysecret";
    public static final String OSS_ACCESS_KEY_ID = "oss_accesskeyid";
    /**
     * OSS配置组
     */
    public static final String OSS_GROUP = "oss";
    /**
     * 是否上传到OSS
     */
    public static final String ORDER_ISUPLOADOSS = "isuploadoss";
    /**
     * 全局订单是否上传到订单中心
     */
    public static final String ORDER_TO_ORDERCENTER = "isuploadossorder";
}
