/*
 * Holds path, URL and object-storage bucket settings as a Spring configuration bean. Each field is
 * filled once at startup from the property named in its @Value placeholder, and Lombok @Data
 * generates the getters, setters, equals, hashCode and toString. Other beans get these values by
 * injecting this class and calling its getters. None of the placeholders has a default, so with
 * Spring's usual placeholder handling a missing key stops the context from starting instead of
 * leaving a field null.
 */
package com.norsavan.common;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 数据传送层 配置文件
 *
 */
@Configuration
@Data
public class BaseModelInfo {

    /**
     * The string is injected exactly as written in the properties, with no trimming, validation or
     * normalising of a trailing slash, so code that joins it with other segments must supply any
     * separator itself.
     */
    @Value("${payment-path}")
    private String paymentPath;

    /**
     * The generated getter is named after the field, so this value is read through getOssUrl()
     * even though its property key is oss-url.
     */
    @Value("${oss-url}")
    private String ossUrl;

    /**
     * Bound separately from oss-url, so the two keys may hold different or equal values; nothing
     * here links them.
     */
    @Value("${ossmenu-url}")
    private String ossmenuUrl;

    /**
     * The property key and the field name differ only in case style: carryover-path becomes
     * carryoverPath, and the getter is getCarryoverPath().
     */
    @Value("${carryover-path}")
    private String carryoverPath;

    @Value("${accountaccuracy-path}")
    private String accountaccuracyPath;

    /**
     * Kept apart from carryover-path; each key resolves on its own, even when both point to the
     * same location.
     */
    @Value("${daycarryover-path}")
    private String daycarryoverPath;

    /**
     * Like every field here it is a plain String, so any structure inside the value is parsed by
     * whoever reads it.
     */
    @Value("${periodschemetime-path}")
    private String periodschemetimePath;

    @Value("${reason-path}")
    private String reasonPath;

    /**
     * Empty property values are accepted and injected as empty strings, not null.
     */
    @Value("${holiday-path}")
    private String holidayPath;

    /**
     * The key tableType-path uses camel case, unlike most keys here, and must match the properties
     * file exactly, including case.
     */
    @Value("${tableType-path}")
    private String tableTypePath;

    @Value("${businessloc-path}")
    private String businesslocPath;

    /**
     * The key tableSetting-path is likewise camel case and is looked up exactly as written.
     */
    @Value("${tableSetting-path}")
    private String tableSettingPath;

    /**
     * Later fields use pos- and paramset- key prefixes, and their field names drop those prefixes,
     * so a field name cannot always be turned back into its key.
     */
    @Value("${costdepartment-path}")
    private String costdepartmentPath;

    /**
     * 菜单
     */
    @Value("${pos-menu-path}")
    private String menuPath;

    /**
     * 外卖平台菜单
     */
    @Value("${pos-takeout-menu-path}")
    private String takeoutMenuPath;

    /**
     * 备注列表
     */
    @Value("${pos-dish-remark-path}")
    private String dishRemarkPath;

    /**
     * 加料管理
     */
    @Value("${pos-topping-path}")
    private String toppingPath;

    /**
     * 收银统计分类
     */
    @Value("${pos-report-category-path}")
    private String reportCategoryPath;

    /**
     * 做法表
     */
    @Value("${pos-practice-path}")
    private String practicePath;
    /**
     * 单位表
     */
    @Value("${pos-unit-path}")
    private String unitPath;

    /**
     * 商品表
     */
    @Value("${pos-dish-path}")
    private String dishPath;

    /**
     * 外卖商品分类
     */
    @Value("${pos-pack-category-path}")
    private String packCategoryPath;

    /**
     * 外卖商品名列表
     */
    @Value("${pos-pack-path}")
    private String packPath;

    /**
     * 电脑分类
     */
    @Value("${pos-computer-category-path}")
    private String computerCategoryPath;

    /**
     * 门店分类
     */
    @Value("${pos-store-category-path}")
    private String storeCategoryPath;

    /**
     * 推荐分类Path
     */
    @Value("${pos-recommend-category-path}")
    private String recommendCategoryPath;

    /**
     * 退菜备注Path
     */
    @Value("${pos-remark-type-path}")
    private String remarkTypePath;

    /**
     *做法属性Path
     */
    @Value("${pos-practice-type-path}")
    private String practiceTypePath;

    /**
     * 营销活动信息配置
     */
    @Value("${marketingactivities-path}")
    private String marketingactivitiesPath;

    /**
     * 参数设置之移动支付设置
     */
    @Value("${paramset-mobilepayment-path}")
    private String paramsetMobilepaymentPath;

    /**
     * 参数设置之会员系统设置
     */
    @Value("${paramset-membersystemset-path}")
    private String paramsetMembersystemsetPath;

    /**
     * 参数设置之店内会员设置
     */
    @Value("${paramset-shopmemberset-path}")
    private String paramsetShopmembersetPath;

    /**
     * 参数设置之参数设置
     */
    @Value("${paramset-config-path}")
    private String paramsetConfigPath;

    /**
     * 参数设置之团体闪惠参数设置
     */
    @Value("${paramset-groupshanhuiparamset-path}")
    private String paramsetGroupshanhuiparamsetPath;

    /**
     * 参数设置之品牌参数设置
     */
    @Value("${paramset-brandparameterset-path}")
    private String paramsetBrandparametersetPath;

    /**
     * 参数设置之门店参数设置
     */
    @Value("${paramset-shop-path}")
    private String paramsetShopPath;

    /**
     * 参数设置参数设置
     */
    @Value("${paramset-parametersetting-path}")
    private String paramsetParametersettingPath;

    /**
     * 设置之打印机设置
     */
    @Value("${printerdevice-path}")
    private String printerdevicePath;
    /**
     * 设置之功能面板
     */
    @Value("${functionpanel-path}")
    private String functionpanelPath;
    /**
     * 设置之导航栏
     */
    @Value("${navigationbar-path}")
    private String navigationbarPath;
    /**
     * 设置之快捷键设置
     */
    @Value("${quickkeys-path}")
    private String quickkeysPath;

    /**
     * 对象存储bucket参数
     */
    @Value("${oss-bucketname}")
    private String ossBucketname;

    /**
     * 对象存储bucket参数
     */
    @Value("${ossmenu-bucketname}")
    private String ossmenuBucketname;

    /**
     * 对象存储bucket参数
     */
    @Value("${marketingactivities-bucketname}")
    private String marketingactivitiesBucketname;

    /**
     * 对接key的请求地址
     */
    @Value("${ecoappkey-path}")
    private String ecoappkeyPath;

    /**
     * 对接单商家key申请请求地址
     */
    @Value("${ecoappkey-merchant-path}")
    private String ecoappkeyMerchantPath;

    /**
     * 对接OSSbucket名称
     */
    @Value("${ecoappkey-bucketname}")
    private String ecoappkeyBucket;

    /**
     * 系统设置之角色配置
     */
    @Value("${userinf-role-path}")
    private String userinfRolePath;

    /**
     * 宣传图片地址
     */
    @Value("${advertisingInfo-path}")
    private String advertisingInfoPath;

    /**
     * 技能组数据
     */
    @Value("${skill-group-path}")
    private String groupidPath;
}
