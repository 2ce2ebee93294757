/*
 * Describes one order promotion as three strings: its text, a link and an image.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderPromotionBean implements Serializable {

    public String promotionText;
    public String promotionUrl;
    public String promotionImg;
}
