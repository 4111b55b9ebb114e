/*
 * Kept at runtime so reflection can read its title, empty by default, and isSaveRequestData, true
 * by default.
 */
package com.norsavan.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
    String title() default "";

    /**
     * 是否保存请求的参数
     */
    boolean isSaveRequestData() default true;
}
