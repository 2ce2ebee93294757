/*
 * Carries the review data from a response: review point values as strings, a text and link pair,
 * share image data, a recommend share url, the product being reviewed, and lists of topics and
 * products. It holds data only and has no logic.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点评bean
 */
public class CommentBean implements Serializable {

    /**
     * boutiqueReviewPoint : 1
     * postReviewPoint : 500
     */

    public String boutiqueReviewPoint;
    public String postReviewPoint;
    public String text;
    public String textUrl;

    /**
     * newShareImage : {"imageUrl":"dddssdsi","companyIntroduce":"ssssds","imageTitle":"asas","shareTitle":"ssssss","shareTxt":"ssss"}
     */

    public InviteGetBean newShareImage;

    public String recommendUrl;//推荐品牌分享url
    public CommentDetailBean productInfo;//点评详情模型：

    public List<HomeTopicBean> validTopics;
    public List<InnerProductBean> productInfoList;
}
