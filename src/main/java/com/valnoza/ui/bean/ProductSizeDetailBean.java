/*
 * Serializable holder pairing one column label with its list of size strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ProductSizeDetailBean implements Serializable {

    public String column;
    public List<String> size;
}
