/*
 * Sends an error message and exception text, best effort, as a chat robot text message to a
 * configured webhook.
 */
package com.norsavan.common;

import com.google.gson.JsonObject;
import com.norsavan.common.constants.Const;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异常信息推送到钉钉群
 */
public class ExceptionToDD {
    private static Logger log = LoggerFactory.getLogger(ExceptionToDD.class);

    /**
     * 以钉钉机器人文本消息发送msg及异常e，webhook取webAdd.properties中ding.webhook，未配置时用Const.DEV_DING_WEBHOOK
     */
    public static void sendExceptionToDingding(String msg, Exception e) {
        try {
            // An unset or empty ding.webhook falls back to the built-in constant.
            String webhook = PathUtil.getValue("ding.webhook");
            if (webhook == null || webhook.isEmpty()) {
                webhook = Const.DEV_DING_WEBHOOK;
            }
            JsonObject text = new JsonObject();
            // The exception is appended through its toString, so a null e leaves the message alone
            // and any other e adds a newline and its class and message.
            text.addProperty("content", e == null ? msg : msg + "\n" + e);
            JsonObject message = new JsonObject();
            message.addProperty("msgtype", "text");
            message.add("text", text);
            // The response is ignored; only the attempt matters.
            HttpClientUtils.postJsonWithTimeout(webhook, message.toString(), 5000, 1, "ExceptionToDD");
        } catch (Exception ex) {
            // Any Exception, including one from reading the setting, is logged and dropped, so a
            // failed report does not throw to the caller.
            log.info("钉钉消息发送失败[{}]", ex.getMessage());
        }
    }
}
