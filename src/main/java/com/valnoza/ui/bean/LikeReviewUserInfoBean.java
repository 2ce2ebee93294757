/*
 * Serializable user summary; the follow and like counts are ints while isFollowed is a string, so
 * callers compare its text rather than a boolean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class LikeReviewUserInfoBean implements Serializable {
    //用户信息
    public String uid;
    public String headImg;
    public String userTagImage;
    public String nickname;
    public int followsNum;
    public String isFollowed;
    public int likesNum;
}
