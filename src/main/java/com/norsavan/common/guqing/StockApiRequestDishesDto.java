/*
 * Lombok data holder of five Integer fields; unset fields stay null, not zero.
 */
package com.norsavan.common.guqing;

import lombok.Data;

@Data
public class StockApiRequestDishesDto {

    private Integer count;
    private Integer dishesId;
    private Integer dnId;
    private Integer handleType;
    private Integer menuDishId;

}
