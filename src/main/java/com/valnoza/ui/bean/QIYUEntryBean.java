/*
 * Serializable holder for opening a support entry: a source and ids, a title and url, optional
 * product fields, and a jump type and index as ints.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 七鱼客服入口bean
 */

public class QIYUEntryBean implements Serializable{

    public String source;
    public String settingId;
    public String questionId;
    public String title;
    public String url;
    public String productUrl;
    public String productTitle;
    public String price;

    public int jumpType;
    public int jumpIndex;

    public boolean isProduct;
}
