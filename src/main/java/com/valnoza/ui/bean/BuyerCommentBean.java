package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Description : 购买该商品的用户的评论列表
 */
public class BuyerCommentBean implements Serializable {
    /**
     * Display fields for one buyer comment row.
     */
    public String headimg;//头像地址
    public String nickname;//名字
    public String description;//评论文案
    public String comment;//评论信息
}
