/*
 * Serializable holder pairing a tag with a percentage kept as a string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ProductTageBean implements Serializable{

    public String tag;
    public String percentageString;

}
