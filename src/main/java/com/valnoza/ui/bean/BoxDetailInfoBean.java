/*
 * Holds one product in a box order as serializable data, together with an inner promotion bubble.
 * A static check scans a list of BoxListBean for any product whose bubble still has countdown
 * seconds left.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 盒子中商品信息
 */
public class BoxDetailInfoBean implements Serializable {
    public String isEvt;//是否包含evt商品(true:是;false:否)(true，不能分享，不能添加购物车)
    /**
     * Visibility flags for share and buy; both start false.
     */
    public boolean isShareVisible = false;
    public boolean isBuyVisible = false;

    /**
     * Returns true when any product in any box has a promotionBubbleInfo whose leftSeconds parses
     * above zero. The break leaves only the inner loop, so later boxes are still scanned but
     * cannot reset the result; empty input gives false.
     */
    public static boolean isCountDown(List<BoxListBean> boxListBeen) {
        boolean isCountDown = false;
        if (CommonUtils.isListNotEmpty(boxListBeen)) {
            for (BoxListBean boxListBean : boxListBeen) {
                if (CommonUtils.isListNotEmpty(boxListBean.detailInfo)) {
                    for (BoxDetailInfoBean detailInfoBean : boxListBean.detailInfo) {
                        if (detailInfoBean.promotionBubbleInfo != null) {
                            if (NumberUtils.parseLong(detailInfoBean.promotionBubbleInfo.leftSeconds) > 0) {
                                isCountDown = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isCountDown;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing BoxDetailInfoBean.
     * leftSeconds is text that isCountDown parses with parseLong, and countDownTimer starts at 0.
     */
    public class PromotionBubbleInfo implements Serializable
    {
        public String promotionName;
        public String bubbleType;
        public String leftSeconds; // 倒计时秒数
        public String text;
        public long countDownTimer = 0;
    }

    public PromotionBubbleInfo promotionBubbleInfo;
    /**
     * 商品详情ID
     */
    public String detailId;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 品牌id
     */
    public String brandId;
    /**
     * 商品尺码
     */
    public String size;
    /**
     * 商品SKUID
     */
    public String skuId;
    /**
     * 商品图片
     */
    public String thumbPic;
    /**
     * 销售价格
     */
    public String salePrice;
    /**
     * 市场价格
     */
    public String marketPrice;

    public String colorId;
    public String path;
    /**
     * 品牌名称
     */
    public String brandName;
    public String productLevelName;
    public String size_url;

    public List<String> accessories;
    public String promotionTag;
    public String promotionPrice;
    public String isPay;
    public String tooltipUrl;

    public String productStockId;
    public String newSalePrice;

    public int orderInfoId;
    public int isCanBuy;
    public int productId;
    public int hasNew;
    public int hasComment;
    public int times;//更多的角标值

    public List<SkuBean> sku_info;

}
