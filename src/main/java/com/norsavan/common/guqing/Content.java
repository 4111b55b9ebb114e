/*
 * Lombok data holder pairing three string identifiers with one nested ClearMsg.
 */
package com.norsavan.common.guqing;

import lombok.Data;

@Data
public class Content {
    private String merchantId;
    private String brandId;
    private String shopId;
    private ClearMsg clearMsg;
}
