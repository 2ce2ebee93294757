/*
 * Holds a title, a tip and an int pic, all set once through the constructor; pic is an int rather
 * than an image URL string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class LedBean implements Serializable {
    public String title;
    public String tip;
    public int pic;

    public LedBean(String title, String tip, int pic) {
        this.title = title;
        this.tip = tip;
        this.pic = pic;
    }
}
