/*
 * A tag type and text pair, held by ProductBean.productNameAfter.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ProductNameAfterBean implements Serializable {

    public String tagType;
    public String tagText;

}
