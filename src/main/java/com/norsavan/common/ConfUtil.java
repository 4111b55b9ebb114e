/*
 * Loads the conf/configure bundle once, when the class initializes, and exposes selected keys as
 * trimmed string constants.
 */
package com.norsavan.common;

import java.util.ResourceBundle;

/**
 * conf/configure.properties配置参数，类加载时读取一次，未配置的参数为null
 */
public final class ConfUtil {
    /**
     * Static fields initialize in textual order, so this bundle must be declared before the
     * constants that call getString. A missing bundle makes class initialization fail.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("conf/configure");

    /**
     * 服务模式：standalone 或 balance
     */
    public static final String SERVER_MODE = getString("server.mode");
    public static final String REDIS_HOST = getString("redis.host");
    public static final String REDIS_PORT = getString("redis.port");
    public static final String REDIS_PASSWORD = getString("redis.password");

    private static String getString(String key) {
        // The containsKey check turns an absent key into null instead of a
        // MissingResourceException.
        return RESOURCE_BUNDLE.containsKey(key) ? RESOURCE_BUNDLE.getString(key).trim() : null;
    }
}
