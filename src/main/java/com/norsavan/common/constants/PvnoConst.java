package com.norsavan.common.constants;

/**
 * 版本常量
 *
 */
public class PvnoConst {

    /**
     * ECO 故清
     */
    public static final String sellOffOut = "GuQingSeting";

    /**
     * ECO 取消故清
     */
    public static final String cancleSellOffOut = "CancelGuQing";
}
