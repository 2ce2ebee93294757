/*
 * Holds the data shown after an order is placed: result and rule texts, a checkbox label and link,
 * share settings and texts, a banner, and a list of products the user can pick to share. Its one
 * method, resetShareProduct, clears the isSelected flag on every product in a given list. The
 * nested types are non-static inner classes, so instances made with new need an enclosing
 * PlaceOrderInfoBean.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class PlaceOrderInfoBean implements Serializable {

    public String placeOrderResultContent;
    public String invitationRuleContent;
    public String checkBoxContent;
    public String checkBoxUrl;
    public SharePointInfoBean sharePointInfo;
    public String pendOrderCode;
    public String shareTitle;
    public ShareMessageBean shareMessage;
    public BannerBean banner;
    public List<ShareProductBean> shareProductVOS;

    /**
     * isSelected is the only mutable selection state here; it starts false and resetShareProduct
     * sets it back to false.
     */
    public class ShareProductBean implements Serializable {
        public String productId;
        public String productName;
        public String marketPrice;
        public String productImage;
        public String brandName;
        public boolean isSelected;
    }

    public class BannerBean implements Serializable {
        public String image;
        public String url;
    }

    public class ShareMessageBean implements Serializable {
        public String content;
        public List<HighlightingsBean> highlightings;

    }

    /**
     * start and len are strings, so callers must parse them before using them as numbers.
     */
    public class HighlightingsBean implements Serializable {
        public String start;
        public String len;

    }

    public class SharePointInfoBean implements Serializable {

        public String shareToWechat;
        public String shareToWechatCircle;
    }

    /**
     * 将所有的商品都设置为未选中。
     *
     * @param shareProductVOS 商品集合。
     */
    public static void resetShareProduct(List<ShareProductBean> shareProductVOS) {
        // Does nothing when CommonUtils.isNotEmpty reports the list empty; otherwise each element
        // is set to false in place, so the caller's product objects are changed rather than
        // copied.
        if (CommonUtils.isNotEmpty(shareProductVOS)) {
            for (ShareProductBean productBean : shareProductVOS) {
                productBean.isSelected = false;
            }
        }
    }
}
