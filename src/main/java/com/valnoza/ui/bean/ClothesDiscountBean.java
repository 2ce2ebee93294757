/*
 * Holds one discount entry as a name and value pair of strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ClothesDiscountBean implements Serializable {
    public String name;
    public String value;
}
