/*
 * Gathers the data a product purchase view shows. That covers product and price strings, buy
 * eligibility and button text, freight, refund and delivery text, discount lists, member level
 * pricing and promotion tags. It also covers a member discount object and the popup and success
 * content for joining a group.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ClothesInfoBean implements Serializable {
    public String productId;
    public String thumbPic;
    public String salePrice;
    public String size;
    public String marketPrice;
    public String brandName;
    public String productName;
    public int isEvt;
    public String originalPrice;
    public String detailId;
    /**
     * isCanBuy is an int held beside cannotBuyText and buyBtnText, so changing the flag does not
     * change either text.
     */
    public int isCanBuy;
    public String cannotBuyText;
    public String pointFactor;
    public String diamondRate;
    public FreightBean freight;
    public String refundDesc;
    public String deliverDesc;
    public String buyBtnText;
    public List<ClothesDiscountBean> discount;
    public List<ClothesDiscountBean> newProductDiscount;
    public String couponUseType;
    public int isHaveOldProduct;
    public int isHaveNewProduct;
    public int payType;
    public String partnerDeliveryText;
    public int productInUserBox;

    //vipInfo
    public String levelPrice;
    public int userLevel;
    public String levelName;
    public String levelRate;

    //活动tag
    public String promotionTag;
    public String promotionSuccessTag;

    public DeductionDiscountBean deductionDiscount; //会员折扣

    //入组弹层相关数据
    public String popupTitle;
    public String popupBtnText;
    public String popupBtnUrl;

    //入组成功的相关描述
    public List<SaleProductTagBean> saleProductTags;
    //入组成功，背景图片
    public String saleProductBannerUrl;

}
