/*
 * Holds the home page header text as one string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HomePageHeader implements Serializable {

    /**
     * heading : “实拍出租”商品不可租赁，“可立即租赁”商品本地配货
     */
    public String heading;
}
