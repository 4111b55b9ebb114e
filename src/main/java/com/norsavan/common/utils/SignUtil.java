/*
 * Reads this server's sign record, conf/sign.json under the class path root, and derives the
 * request scheme from its reqType. The file is read again on every call, so a rewritten record
 * takes effect on the next call, which the tests rely on.
 */
package com.norsavan.common.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsavan.common.Utils;
import com.norsavan.common.constants.Const;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本服务器的签名信息，读取类路径根目录下的conf/sign.json
 */
public class SignUtil {
    private static final Logger log = LoggerFactory.getLogger(SignUtil.class);

    /**
     * 签名信息，至少含serverip和reqType，文件不存在或无法读取时为null
     */
    public static JsonObject getSignObject() {
        String path = Utils.class.getResource("/").getPath();
        try (Reader reader = new InputStreamReader(new FileInputStream(path + "/conf/sign.json"), StandardCharsets.UTF_8)) {
            // A file whose top level is not a JSON object also throws here and is reported as
            // null.
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            log.info("conf/sign.json读取失败[{}]", e.getMessage());
            return null;
        }
    }

    /**
     * 请求方式，签名信息中reqType为https时为https，否则为http
     */
    public static String reqType() {
        // A missing file, a missing reqType and any other value all give http. For example,
        // reqType "HTTPS" gives http, because equals is case sensitive.
        JsonObject signObject = getSignObject();
        if (signObject != null && signObject.has("reqType") && Const.REQ_HTTPS.equals(signObject.get("reqType").getAsString())) {
            return Const.REQ_HTTPS;
        }
        return Const.REQ_HTTP;
    }
}
