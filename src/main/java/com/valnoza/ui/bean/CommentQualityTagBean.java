package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 标签bean
 */
public class CommentQualityTagBean implements Serializable {

    /**
     * group : 1
     * isShow : 1
     * tag : 尺码准确
     * tagId : 1
     */

    public String group;
    /**
     * Every field is a string, so group "1" and rate "5" are compared as text.
     */
    public String isShow;
    public String tag;
    public String tagId;
    /**
     * rate : 5
     */
    public String rate;
}
