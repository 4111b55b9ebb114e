/*
 * Reads a fixed set of settings from the conf/uploadtoproperty resource bundle once, when the
 * class is first loaded, and exposes each as a public constant string. Every constant goes through
 * getString, so a key absent from the bundle yields its default: an empty string, or "21" for
 * PRO_PORT.
 */
package com.norsavan.common;

import java.util.ResourceBundle;

/**
 * ftp 模块参数解析
 *
 */
public final class UploadToPropertyUtil {
    public static final String BUNDLE_KEY = "conf/uploadtoproperty";
    /**
     * Loaded during class initialisation; if the bundle cannot be found, getBundle throws and the
     * class fails to initialise, so none of these constants can be read.
     */
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_KEY);

    /**
     * Static fields initialise top to bottom, so RESOURCE_BUNDLE must stay above these lines;
     * otherwise getString receives null, the call fails inside its try, and every value falls back
     * to its default.
     */
    public static final String PRO_NAME = getString(RESOURCE_BUNDLE, "PRO_NAME", "");
    public static final String PRO_USER_NAME = getString(RESOURCE_BUNDLE, "PRO_USER_NAME", "");
    public static final String PRO_USER_PASSWORD = getString(RESOURCE_BUNDLE, "PRO_USER_PASSWORD", "");
    public static final String PRO_ACTION_URL = getString(RESOURCE_BUNDLE, "PRO_ACTION_URL", "");
    public static final String PRO_METHOD_URL = getString(RESOURCE_BUNDLE, "PRO_METHOD_URL", "");
    public static final String STORE_CODE = getString(RESOURCE_BUNDLE, "STORE_CODE", "");
    public static final String ITEM_CODE = getString(RESOURCE_BUNDLE, "ITEM_CODE", "");
    public static final String API_KEY = getString(RESOURCE_BUNDLE, "API_KEY", "");
    public static final String TILL_ID = getString(RESOURCE_BUNDLE, "TILL_ID", "");
    public static final String CASHIER = getString(RESOURCE_BUNDLE, "CASHIER", "");
    public static final String TENDER_CODE = getString(RESOURCE_BUNDLE, "TENDER_CODE", "");
    public static final String BASE_CURRENCY_CODE = getString(RESOURCE_BUNDLE, "BASE_CURRENCY_CODE", "");
    public static final String ITEM_ORG_ID = getString(RESOURCE_BUNDLE, "ITEM_ORG_ID", "");
    public static final String PRO_URL = getString(RESOURCE_BUNDLE, "PRO_URL", "");
    public static final String PRO_PORT = getString(RESOURCE_BUNDLE, "PRO_PORT", "21");


    /**
     * 获取参数
     */
    public static String getString(ResourceBundle rb, String key, String defaultValue) {
        String value;
        try {
            // ResourceBundle.getString throws for a missing key, and the catch turns that, like
            // any other exception, into defaultValue.
            value = rb.getString(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
