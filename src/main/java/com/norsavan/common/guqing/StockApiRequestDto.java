/*
 * Holds a stock API request made of brand, channel, shop and tenancy strings plus a list of dish
 * entries, with Lombok @Data supplying accessors. Its main method builds one fully filled request
 * and prints the result of GsonUtil.BeanToJson for it.
 */
package com.norsavan.common.guqing;

import com.norsavan.common.GsonUtil;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class StockApiRequestDto {

    private String brandid;
    private String channelCode;
    private List<StockApiRequestDishesDto> dishesList;
    private String shopId;
    private String tenancyId;

    public static void main(String[] args) {
        StockApiRequestDto stockApiRequestDto = new StockApiRequestDto();
        stockApiRequestDto.setBrandid("bid");
        stockApiRequestDto.setChannelCode("cid");
        List<StockApiRequestDishesDto> dishesList = new ArrayList<>();
        StockApiRequestDishesDto stockApiRequestDishesDto = new StockApiRequestDishesDto();
        stockApiRequestDishesDto.setCount(1);
        stockApiRequestDishesDto.setDishesId(1);
        stockApiRequestDishesDto.setDnId(1);
        stockApiRequestDishesDto.setHandleType(1);
        stockApiRequestDishesDto.setMenuDishId(1);
        dishesList.add(stockApiRequestDishesDto);
        // This runs before setDishesList, but the order is harmless. The same list object is
        // changed and then assigned, so the request ends up with eight entries valued 1 through 8.
        stockApiRequestDto.addSampleDishes(dishesList);
        stockApiRequestDto.setDishesList(dishesList);
        stockApiRequestDto.setShopId("sid");
        stockApiRequestDto.setTenancyId("tid");
        System.out.println(GsonUtil.BeanToJson(stockApiRequestDto));
    }

    // Appends sample entries with values 2 through 8 to the given list
    private void addSampleDishes(List<StockApiRequestDishesDto> dishesList) {
        // Bounds of 2 inclusive and 9 exclusive yield seven new entries, each with all five fields
        // set to the loop value.
        for (int i = 2; i < 9; i++) {
            StockApiRequestDishesDto stockApiRequestDishesDto = new StockApiRequestDishesDto();
            stockApiRequestDishesDto.setCount(i);
            stockApiRequestDishesDto.setDishesId(i);
            stockApiRequestDishesDto.setDnId(i);
            stockApiRequestDishesDto.setHandleType(i);
            stockApiRequestDishesDto.setMenuDishId(i);
            dishesList.add(stockApiRequestDishesDto);
        }
    }

}
