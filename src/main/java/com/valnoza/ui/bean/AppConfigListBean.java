/*
 * Holds key/value configuration entries and looks them up by key. The string constants are key
 * names, and appConfigList holds the entries. The two static helpers scan any such list from the
 * start and match keys by exact, case-sensitive equals. getAppConfig returns the first entry with
 * the key, and getAppConfigValue returns the first such entry whose value is also non-empty.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Function：系统配置信息
 */
public class AppConfigListBean implements Serializable {

    /**
     * A constant matches only an entry whose key has exactly the same spelling and case.
     */
    public static final String HIDDENLINENER = "K_LIVEROOM_HIDDENLINENER";//隐藏连麦按钮
    public static final String YIANCHOR = "K_LIVEROOM_ANCHOR";//禁止连麦主播名字
    public static final String LIVEROOM_BEAT = "K_LIVEROOM_BEAT";  // 直播卡顿式修改配置

    public static final String RELATIONNAME = "K_RELATION_NAME";//1元抽优惠券玩法地址
    public static final String RECOMMENDNAME = "K_RECOMMEND_NAME";//推荐有礼金额描述
    public static final String RECOMMENDLISTCOUNT = "K_RECOMMENDLIST_COUNT";//推荐人列表取多少条,当为0时表示取全部
    public static final String POINTSMALL = "K_INTEGREMALL_URL";//积分商城地址
    public static final String USERPROTOCOL = "K_USER_PROTOCOL";//用户协议
    public static final String FULLDRESSPROTOCOL = "K_FULLDRESS_PROTOCOL";//提示文字协议
    public static final String BANNER_IMAGE = "K_RENTCASE_BANNER_IMAGE";//经典款banner
    public static final String BANNER_TEXT = "K_RENTCASE_BANNER_TEXT"; //经典款首页banner文字
    public static final String BANNER_HILIIGHT_TEXT = "K_RENTCASE_BANNER_HILIIGHT_TEXT"; //经典款首页列表标题文字
    public static final String BANNER_SHOW_COUNT = "K_RENTCASE_BANNER_SHOW_COUNT";//经典款列表显示数量
    public static final String NOPRICE_CONTENT = "K_RENTCASE_NOPRICE_CONTENT";//展示标签总数
    public static final String NOTICE_CANSELECTCOUNT = "K_RENTCASE_NOPRICE_CANSELECTECONT";//未选择价格提示5种标签
    public static final String WEEXMEMPURCHASEPOSTING = "K_WEEX_MEMPURCHASE_POSTING";//购买会员
    public static final String CONSIGNMENT_SELLER = "K_CONSIGNMENT_SELLER_URL";//寄卖卖家入口
    public static final String BUYMEMBERGUID_A = "K_BUYMEMBERGUID_A";//购买会员引导
    public static final String BUYMEMBERGUID_B = "K_BUYMEMBERGUID_B";//购买会员引导
    public static final String BUYMEMBERGUID_C = "K_BUYMEMBERGUID_C";//购买会员引导
    public static final String BUYPRODUCTPROTOCOL = "K_BUYPRODUCT_PROTOCOL";//购买商品协议

    public static final String K_SALEPRODUCT_FLUTTER_OPEN = "K_SALEPRODUCT_FLUTTER_OPEN";//发商品是否走flutter

    public static final String LOGISTICSPROBLEM = "K_LOGISTICSPROBLEM_SWITCH";//物流售后入口(长租商品物流异常)
    public static final String CONSIGHSALEPOSTINGID = "K_CONSIGHSALE_POSTINGID";//寄卖买家购买商品 专用的postingid
    public static final String CONSIGHSALECUSTOMERID = "K_CONSIGHSALE_CUSTOMERID";//寄卖获取用户类型


    public List<AppConfigBean> appConfigList;


    /**
     * This is an inner class, not a static one, so creating one needs an enclosing
     * AppConfigListBean. All three fields are strings, value included.
     */
    public class AppConfigBean implements Serializable {
        /**
         * key : K_SECKILL_PRE_MINUTES
         * value : 20
         * useType : 1
         */

        public String key;
        public String value;
        public String useType;
    }

    /**
     * Returns null when the list is null, the key is null or empty, or no entry matches. An entry
     * with an empty value still counts. Example: with entries A="" then A="20", getAppConfig(list,
     * "A") returns the first one, whose value is empty.
     */
    public static AppConfigBean getAppConfig(List<AppConfigBean> list, String key) {
        if (list != null && !TextUtils.isEmpty(key)) {
            for (AppConfigBean appConfigBean : list) {
                if (key.equals(appConfigBean.key)) return appConfigBean;
            }
        }
        return null;
    }

    /**
     * Unlike getAppConfig, a matching entry with a null or empty value is skipped and the scan
     * goes on. So with entries A="" then A="20", this returns "20". Returns null if no match has a
     * non-empty value.
     */
    public static String getAppConfigValue(List<AppConfigBean> list, String key) {
        if (list != null && !TextUtils.isEmpty(key)) {
            for (AppConfigBean appConfigBean : list) {
                if (key.equals(appConfigBean.key) && !TextUtils.isEmpty(appConfigBean.value))
                    return appConfigBean.value;
            }
        }
        return null;
    }
}
