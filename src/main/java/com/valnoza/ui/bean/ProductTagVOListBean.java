/*
 * Serializable holder carrying a single tag text string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ProductTagVOListBean implements Serializable{

    public String tagText;
}
