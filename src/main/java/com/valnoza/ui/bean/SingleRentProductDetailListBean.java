/*
 * Holds one rentable product's display and pricing data, with an optional promotion tag, countdown
 * and bubble.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SingleRentProductDetailListBean implements Serializable {

    public int isCanbuy;
    public String promotionTag;
    /**
     * countDownTimer is a long, whereas the bubble's leftSeconds is a string, and neither is
     * computed from the other here.
     */
    public long countDownTimer;
    public PromotionBubbleInfoBean promotionBubbleInfo;
    public String orderHintHighLight;


    public int pid;
    public String rentSubOrderId;
    public String size;
    public String rentFee;
    public String productName;
    public String brandName;
    public String productImage;//图片地址
    public String originalPrice;//零售价
    public String sellingPrice;//售价
    public List<String> accessories;

    public static class PromotionBubbleInfoBean implements Serializable {
        public String promotionName;
        public String bubbleType;//positive 积极 negative消极压力
        public String text;
        public String leftSeconds;
    }
}
