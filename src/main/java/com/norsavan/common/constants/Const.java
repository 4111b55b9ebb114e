/*
 * Holds the program's shared constants, mostly display strings and int codes for labels, order
 * sources, payment types, sell-off kinds and platform identifiers, plus one helper, getChannlCode.
 * That helper maps a dining type and an order-origin flag onto one of the four MENU_CHANNLCODE
 * values, comparing against the BILL_ constants declared further down. Every field is public
 * static final, so callers read them directly without creating an instance.
 */
package com.norsavan.common.constants;

/**
 * 全局常量
 *
 */
public class Const {

    /**
     * Turns diningType into text and compares it with the string codes, so 1 matches BILL_TANGSHI
     * and 3 matches BILL_WAIDAI; the two tests can't both hold, so their order doesn't matter.
     */
    public static String getChannlCode(Integer diningType, boolean isWxOrder) {
        // Default result, kept for a null diningType and for any value other than 1 or 3,
        // including 2 (BILL_WAIMAI), in either branch.
        String channelCode = MENU_CHANNLCODE_NZ001;
        if (null != diningType) {
            // isWxOrder selects which pair of channel codes applies; it only changes the result
            // when diningType is 1 or 3.
            if (isWxOrder) {
                // With isWxOrder true, 3 gives NZ004 and 1 gives NZ003.
                if ((diningType + "").equals(BILL_WAIDAI)) {
                    channelCode = MENU_CHANNLCODE_NZ004;
                }
                if ((diningType + "").equals(BILL_TANGSHI)) {
                    channelCode = MENU_CHANNLCODE_NZ003;
                }
            } else {
                // With isWxOrder false, 3 gives NZ002; 1 reassigns NZ001, the same as the default,
                // so only the value 3 changes the result here.
                if ((diningType + "").equals(BILL_WAIDAI)) {
                    channelCode = MENU_CHANNLCODE_NZ002;
                }
                if ((diningType + "").equals(BILL_TANGSHI)) {
                    channelCode = MENU_CHANNLCODE_NZ001;
                }
            }
        }
        // Worked example: getChannlCode(3, true) sets NZ004 at the first test, skips the second
        // and returns "NZ004"; getChannlCode(2, true) matches neither test and returns "NZ001".
        return channelCode;
    }

    /**
     * 积分成员url
     */
    public static final String WEB_USERLOGIN_URL = "uploadUserLoginInfo/userData.do?epid=";
    /**
     * 预定餐桌编号为00
     */
    public static final String PREORDER_TABLECODE = "00";
    /**
     * 外卖餐桌编号000
     */
    public static final String TAKEOUTFOOD_TABLECODE = "000";
    /**
     * 快餐桌号0000
     */
    public static final String FASTFOOD_TABLECODE = "0000";
    /**
     * 默认的等级
     **/
    public static final String DEFAULT_MEMBERGRADE = "000";
    /**
     * 微信自动故清成功返回值
     */
    public static final String WEIXIN_GUQING_SUCCESS = "ok";
    /**
     * 临时菜菜品名称【默认】
     */
    public static final String TAKEOUTFOOD_DISHESNAME = "临时菜";
    /**
     * Traditional-script form of TAKEOUTFOOD_DISHESNAME; each TRADITIONAL constant here pairs with
     * the simplified-script constant just above it.
     */
    public static final String TAKEOUTFOOD_DISHESNAME_TRADITIONAL = "臨時菜";
    /**
     * 临时配料【默认】
     */
    public static final String TAKEOUTFOOD_TOPNAME = "临时配料";
    /**
     * Traditional-script form of TAKEOUTFOOD_TOPNAME.
     */
    public static final String TAKEOUTFOOD_TOPNAME_TRADITIONAL = "臨時配料";
    /**
     * 胶袋费
     */
    public static final String TAKEOUTFOOD_PLASTIC_BAG_FEE = "胶袋费";
    /**
     * 胶袋费 繁体
     */
    public static final String TAKEOUTFOOD_PLASTIC_BAG_FEE_TRADITIONAL = "膠袋費";
    /**
     * 节日服务费
     */
    public static final String TAKEOUTFOOD_FESTIVAL_SERVICE_FEE = "节日服务费";
    /**
     * 节日服务费 繁体
     */
    public static final String TAKEOUTFOOD_FESTIVAL_SERVICE_FEE_TRADITIONAL = "節日服務費";
    /**
     * 商家活动支出
     */
    public static final String TAKEOUTFOOD_BUSINESS_ACTIVITY_EXPENDITURE = "商家活动支出";
    /**
     * 商家活动支出 繁体
     */
    public static final String TAKEOUTFOOD_BUSINESS_ACTIVITY_EXPENDITURE_TRADITIONAL = "商家活動支出";
    /**
     * 配送费
     */
    public static final String TAKEOUTFOOD_DELIVERY_FEE = "配送费";
    /**
     * 配送费 繁体
     */
    public static final String TAKEOUTFOOD_DELIVERY_FEE_TRADITIONAL = "配送費";

    /**
     * A second simplified-script delivery-fee label, a different string from
     * TAKEOUTFOOD_DELIVERY_FEE, so an equals test against one does not match the other.
     */
    public static final String TAKEOUTFOOD_DELIVERY_FEE_OUT = "外送费";

    /**
     * Traditional-script form of TAKEOUTFOOD_DELIVERY_FEE_OUT.
     */
    public static final String TAKEOUTFOOD_DELIVERY_FEE_OUT_TRADITIONAL = "外送費";
    /**
     * 只有一条折扣记录菜品的标识名
     */
    public static final String TAKEOUTFOOD_DNNAME = "常规";
    /**
     * 餐盒费
     */
    public static final String TAKEOUTFOOD_LUNCHBOX = "餐盒费";
    /**
     * 主数据源key
     */
    public static final String PROXY_MASTER = "master";
    /**
     * 从数据源key
     */
    public static final String PROXY_SLAVE = "slave";
    /**
     * 现金消费标准payid
     */
    public static final int CASH_PAYMENTID = 3;
    /**
     * 请求方式
     */
    public static final String REQ_HTTP = "http";
    /**
     * Lowercase scheme names; a case-sensitive equals against "HTTPS" does not match.
     */
    public static final String REQ_HTTPS = "https";
    /**
     * 微信自动故清接口ECO系统的CODE
     */
    public static final int WEIXIN_ECO_CODE = 19;
    /**
     * 支付宝自动故清接口ECO系统的CODE
     */
    public static final int ALI_ECO_CODE = 20;
    /**
     * 菜品故清类型1
     */
    public static final int DISH_SELLOFF = 1;
    /**
     * 做法故清类型2
     */
    public static final int PRA_SELLOFF = 2;
    /**
     * 配料故清类型3
     */
    public static final int TOPPING_SELLOFF = 3;
    /**
     * 间歇时间段1
     */
    public static final int PT_SELLOFF = 1;
    /**
     * 日期 2
     */
    public static final int DAY_SELLOFF = 2;
    /**
     * 永久故清3
     */
    public static final int FOEVER_SELLOFF = 3;
    /**
     * 数量4
     */
    public static final int COUNT_SELLOFF = 4;
    /**
     * 记录次数的菜品。11
     */
    public static final int DISH_COUNT_SELLOFF = 11;
    /**
     * 记录次数的配料。 13
     */
    public static final int TOPPING_COUNT_SELLOFF = 13;
    /**
     * 取消故清 0
     */
    public static final int CANCLE_SELLOFF = 0;
    /**
     * url参数携带的版本标识
     */
    public static final String METHOD_VERSION = "methodVersion";
    /**
     * url参数携带的版本标识,第一个版本
     */
    public static final String METHOD_VERSION_First = "v1";
    /**
     * url参数携带的版本标识,第2个版本
     */
    public static final String METHOD_VERSION_SECOND = "v2";

    /**
     * 本款小程序专用色值
     */
    public static final String BASE_RGB = "#1fae92";
    /**
     * 配料类型
     */
    public static final String TOPPING_TYPE = "000";
    /**
     * 80打印纸
     */
    public static final int BIG_PRINT_SIZE = 80;
    /**
     * 58打印纸
     */

    public static final int SMALL_PRINT_SIZE = 58;


    public static final String BusinessDingTalkUrl = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN"; //支付监控通道

    // 小san充余额钉钉推送
    public static final String smallSaulbusinessDingTalkUrl = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";

    //极光更新消息DING推送 webhook
    public static final String APPUPGRADE_DING_WEBHOOK = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";
    /**
     * 微信小san充值payid.
     */
    public static final int SMALLSAUL_WXPAYMENT = 17;
    /**
     * 支付宝小san充值payid
     */
    public static final int SMALLSAUL_ALIPAYMENT = 18;

    /**
     * 支付专用UserID
     */
    public static final String SAULPAY_USER = "-999";


    /**
     * 感应支付专用UserID
     */
    public static final String GANYING_USER = "-998";

    /**
     * 快餐的专用账单ID
     */
    public static final String FASTFOOD_BILLID = "-666666";

    /**
     * 测试报错进入的DING群
     */
    public static final String DEV_DING_WEBHOOK = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";
    /**
     * 校验IP
     */
    public static final String DEV_IPS = "203.0.113.1,203.0.113.2,203.0.113.3";

    /**
     * 打印异常值
     */
    public static final int PRINT_EXCEPTION_CODE = -2;

    /**
     * 套餐换菜 简体中文描述
     */
    public static final String CN_DISH_CHANGE = "套餐换菜";

    /**
     * 套餐换菜 繁体中文描述
     */
    public static final String TW_DISH_CHANGE = "套餐換菜";

    /**
     * 套餐换菜 英文描述
     */
    public static final String US_DISH_CHANGE = "Set menu dishes change";

    /**
     * 响应码
     **/
    public static final String RESULT_CODE = "code";

    /**
     * 响应消息
     **/
    public static final String RESULT_MSG = "msg";

    /**
     * dcb
     **/
    public static final String DCB = "dcb";

    /**
     * 堂食
     **/
    public static final String BILL_TANGSHI = "1";

    /**
     * 外卖
     **/
    public static final String BILL_WAIMAI = "2";

    /**
     * 外带
     **/
    public static final String BILL_WAIDAI = "3";

    /**
     * 58的打印纸大小（汉字个数）
     **/
    public static final int PRINT_PAPER_SIZE_58 = 32;
    /**
     * 80的打印纸大小（汉字个数）
     **/
    public static final int PRINT_PAPER_SIZE_80 = 40;
    /**
     * 外卖来源华为点餐
     **/
    public static final int TAKEOUTFOOD_SOURCE_HUAWU = 2;
    /**
     * 外卖来源微信点餐
     */
    public static final int TAKEOUTFOOD_SOURCE_WEIXIN = 3;
    /**
     * 外卖来源百度直接预定门店
     */
    public static final int TAKEOUTFOOD_SOURCE_BAIDU = 5;
    /**
     * 外卖来源堂食
     */
    public static final int TAKEOUTFOOD_SOURCE_TANGSHI = 6;
    /**
     * 外卖来源美团
     */
    public static final int TAKEOUTFOOD_SOURCE_MEITUAN = 9;
    /**
     * 外卖来源饿了么
     */
    public static final int TAKEOUTFOOD_SOURCE_ELEMO = 10;
    /**
     * 外卖来源到家
     */
    public static final int TAKEOUTFOOD_SOURCE_DAOJIA = 11;
    /**
     * 外卖来源澳觅
     */
    public static final int TAKEOUTFOOD_SOURCE_AOMI = 86;
    /**
     * Unlike its neighbours this source code has no Javadoc, and the source values are not in
     * numeric order (86 is declared before 23), so the declaration order does not sort them.
     */
    public static final int TAKEOUTFOOD_SOURCE_FENGSHI = 23;
    /**
     * 外卖来源其他
     */
    public static final int TAKEOUTFOOD_SOURCE_QITA = 99;
    /**
     * 外卖订单状态校验接口地址
     */
    public static final String ORDER_CHECK_URL = "order/orderCheck";
    /**
     * 内部订单的代码
     */
    public static final int DNID_SPELLFOOD = -9;
    public static final String NO_UPDATE = "NOUPDATE";

    /**
     * 澳觅AMOY支付
     */
    /* 支付宝*/
    public static final String AOMI_ALI = "ALI";
    /* 支付宝 code*/
    public static final int AOMI_ALI_CODE = 1;
    /* 微信*/
    public static final String AOMI_WECHAT = "WECHAT";
    /* 微信 code*/
    public static final int AOMI_WECHAT_CODE = 2;
    /* 中国银联*/
    public static final String AOMI_BOC_UNION = "BOC_UNION";
    /* 中国银联 code*/
    public static final int AOMI_BOC_UNION_CODE = 3;
    /* 中国银行App*/
    public static final String AOMI_BOCAPP = "BOCAPP";
    /* 中国银行App code*/
    public static final int AOMI_BOCAPP_CODE = 4;
    /* 支付宝-澳门*/
    public static final String AOMI_ALIMACAU = "ALIMACAU";
    /* 支付宝-澳门 code*/
    public static final int AOMI_ALIMACAU_CODE = 5;
    /* 珠海移动MPay*/
    public static final String AOMI_MPAY = "MPAY";
    /* 珠海移动MPay code*/
    public static final int AOMI_MPAY_CODE = 6;
    /* 广发银行*/
    public static final String AOMI_CGB = "CGB";
    /* 广发银行 code*/
    public static final int AOMI_CGB_CODE = 7;
    /* 大丰银行*/
    public static final String AOMI_TAIFUNG = "TAIFUNG";
    /* 大丰银行 code*/
    public static final int AOMI_TAIFUNG_CODE = 8;
    /* 中国银联EPAY */
    public static final String AOMI_EPAY = "EPAY";
    /* 中国银联EPAY code */
    public static final int AOMI_EPAY_CODE = 9;

    /**
     * 外卖平台
     **/
    public static final int TAKEOUT_PLATFORM_ECO_CODE = 0;
    /**
     * Together with the int code just above, each platform has three constants sharing one prefix:
     * a code, a display name and a short translation name; adding a platform means adding all
     * three with the next code.
     */
    public static final String TAKEOUT_PLATFORM_ECO = "ECO外卖平台";
    public static final String TAKEOUT_PLATFORM_ECO_TRANSLATE = "ECO"; //转译名
    /**
     * Platform codes run 0, 1, 2 in declaration order.
     */
    public static final int TAKEOUT_PLATFORM_PINZHI_CODE = 1;
    public static final String TAKEOUT_PLATFORM_PINZHI = "品智外卖平台";
    public static final String TAKEOUT_PLATFORM_PINZHI_TRANSLATE = "PINZHI"; //转译名
    public static final int TAKEOUT_PLATFORM_AOMI_CODE = 2;
    public static final String TAKEOUT_PLATFORM_AOMI = "澳觅外卖平台";
    /**
     * AOMI has platform code 2 here while TAKEOUTFOOD_SOURCE_AOMI is 86, so platform codes and
     * source codes are separate numbering schemes.
     */
    public static final String TAKEOUT_PLATFORM_AOMI_TRANSLATE = "AOMI"; //转译名

    // 订单类型
    public static final String ORDERTAG_SANKE = "散客";
    /**
     * Order-type labels are Chinese display strings, so any comparison with them depends on the
     * exact text.
     */
    public static final String ORDERTAG_PUTONGYUDINGDAN = "普通预订单";
    public static final String ORDERTAG_YANHUIYUDINGDAN = "宴会预订单";

    /**
     * The four results getChannlCode can return; NZ001 serves both as its default and as its
     * answer for diningType 1 with isWxOrder false.
     */
    public static final String MENU_CHANNLCODE_NZ001 = "NZ001";
    public static final String MENU_CHANNLCODE_NZ002 = "NZ002";
    public static final String MENU_CHANNLCODE_NZ003 = "NZ003";
    public static final String MENU_CHANNLCODE_NZ004 = "NZ004";

    /**
     * Paging values typed long; page numbering starts at 1 here, with 50 as the limit.
     */
    public static final long PAGE_PAGENO = 1;
    public static final long PAGE_LIMIT = 50;
}
