/*
 * Serializable holder of three public strings, title, desc and url, with no logic.
 */
package com.valnoza.ui.main.common.productdetail.bean;

import java.io.Serializable;

public class ProductShareBean implements Serializable {

    public String title;
    public String desc;
    public String url;
}
