package com.valnoza.ui.main.home.bean;

import java.io.Serializable;

/**
 * Must stay Serializable because TopicBean serializes its product list of these.
 */
public class TopicProductBean implements Serializable {
    public int product_id;
    public String thumb_pic;
    public String brand_en_name;
}
