/*
 * Holds the keys of the app's guide tips, one string constant per tip, grouped by the screen each
 * belongs to. Code that matches or stores a tip uses the constant's value, so changing a value
 * changes which tip it matches.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class GuideTipBean implements Serializable {
    //首页header更多
    public static final String guideHomeService = "guideHomeService";
    //新品列表引导
    public static final String guideNewSuitcase = "guideNewSuitcase";
    public static final String guideNewCloset = "guideNewCloset";
    //商品列表引导
    public static final String guideNewPorductSeat = "guideNewProductSeat";
    //心愿单列表引导
    public static final String guideWishProduct = "guideWishProduct";
    public static final String guideWishPush = "guideWishPush";
    public static final String guideWishLabel = "guideWishLabel";
    //品牌引导
    public static final String guideSuitcaseShare = "guideSuitcaseShare";
    public static final String guideSuitcaseBuy = "guideSuitcaseBuy";
    /**
     * The value is guideSuitcaseThree, without the Tip suffix that the constant name has.
     */
    public static final String guideSuitcaseThreeTip = "guideSuitcaseThree";
    public static final String guideDress = "guideDress";
    //商品详情页匹配
    public static final String guideProductDetailSkuSize = "guideProductDetailSkuSize";
    /**
     * The name is all lower case, but the value is camel case: guideProductDetailSizeNewFlag.
     */
    public static final String guideproductdetailsizenewflag = "guideProductDetailSizeNewFlag";
    public static final String guideProductDetailWish = "guideProductDetailWish";
    public static final String guideProductDetailAlreadyAddSuitCase = "guideProductDetailAlreadyAddSuitCase";
    public static final String guideProductDetailAddSuitCase = "guideProductDetailAddSuitCase";


    public static final String guideSuitcaseYes = "guideSuitcaseYes";
    public static final String guideSuitcaseNo = "guideSuitcaseNo";

    public static final String guideSuitcaseConfirm = "guideSuitcaseConfirm";

    //提交订单页面
    public static final String guideConfirmBox = "guideConfirmBox";

    //归还页面退货易尔箱
    public static final String guideReturnBox = "guideReturnBox";

    //订单列表-去支付-芝麻授权
    public static final String guidePayZhiMa = "guidePayZhiMa";
    //个人中心-会员管理-个人中心-暂停租赁功能介绍
    public static final String guideMePauseMember = "guideMePauseMember";

    //首页拖拽寻箱
    public static final String guideHomeSuitcase = "guideHomeSuitcase";

}
