/*
 * Mutable data holder of thirteen fields: five ints, one long and seven strings. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.norsavan.common.guqing;

import lombok.Data;

@Data
public class ClearMsg {

    private int fdi_dnid;
    private int fdi_soldout_type;
    private long fdc_soldout_no;
    private String fdi_soldout_logid;
    private String fdi_waiterepid;
    private String fdi_ognid;
    private int fdb_soldout_flag;
    private String fdc_value2;
    private String fdi_createdate;
    private int fdb_channel;
    private int fdi_dishesid;
    private String fdc_soldout_msg;
    private String fdc_value;

}
