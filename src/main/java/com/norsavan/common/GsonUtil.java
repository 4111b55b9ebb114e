/*
 * Serializes objects to JSON through one shared Gson instance, which Gson allows across threads.
 */
package com.norsavan.common;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class GsonUtil {
    private static Gson gson = new Gson();

    /**
     * 对象转为json字符串
     */
    public static String BeanToJson(Object object) {
        return gson.toJson(object);
    }
}
