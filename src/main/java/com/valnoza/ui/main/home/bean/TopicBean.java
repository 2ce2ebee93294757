package com.valnoza.ui.main.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also serializes the product list, so TopicProductBean must stay Serializable.
 */
public class TopicBean implements Serializable {

    public int id;
    public String pic_url;
    public String url;
    public String title;
    public String desc;
    public int type;
    public List<TopicProductBean> product;
}
