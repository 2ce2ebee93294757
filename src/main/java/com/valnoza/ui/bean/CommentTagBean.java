package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 标签bean
 */
public class CommentTagBean implements Serializable {

    /**
     * tagId : 1
     * isShow : 1
     * tag : 尺码准确
     */

    public int tagId;
    /**
     * Like CommentQualityTagBean, but with int fields and no group.
     */
    public int isShow;
    public String tag;

    /**
     * rate : 0
     */

    public int rate;
}
