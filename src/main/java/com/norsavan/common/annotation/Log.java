package com.norsavan.common.annotation;

public @interface Log {
    String title() default "";

    /**
     * 是否保存请求的参数
     */
    boolean isSaveRequestData() default true;
}
