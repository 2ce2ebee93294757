/*
 * Holds a single count value, kept as a String rather than a number.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 衣愿列表个数
 */
public class WishCountBean implements Serializable{

    public String count;
}
