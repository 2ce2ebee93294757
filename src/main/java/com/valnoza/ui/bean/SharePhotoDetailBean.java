/*
 * Maps a shared photo post's detail: its products, the feedback, share data, read count text,
 * likers and two product lists.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SharePhotoDetailBean implements Serializable{
    public List<InnerProductBean> productInfos;
    public ProductCommentBean feedbackDetail;
    public UserShareDataBean userShareDataBean;
    public String readCountStr;
    public int likeReviewUserCount;
    public List<LikeReviewUserInfoBean> likeReviewUserInfos;
    /**
     * Typed as ArrayList rather than List, unlike the other lists here.
     */
    public ArrayList<ProductBean> relatedProducts;
    public ArrayList<ProductBean> recommendedProductList;

}
