package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 点评详情model
 */
public class CommentDetailBean implements Serializable {

    /**
     * brandName : name
     * productName :
     * productId :
     * thumbPic :
     * size :
     * feedbackPoint :
     */

    public String brandName;
    public String productName;
    public String productId;
    public String thumbPic;
    public String size;
    public String feedbackPoint;

    //新点评相关参数
    public String orderDetailId;//订单详情id
    public String orderInfoId;// 订单id
    /**
     * isCanUploadImage is a string flag, "1" for allowed and "0" for not, so compare it as text.
     */
    public String isCanUploadImage;//是否能上传图片 1能 0不能
    public String brandId;//品牌id
}
