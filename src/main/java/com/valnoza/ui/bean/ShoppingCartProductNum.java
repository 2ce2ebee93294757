/*
 * Wraps a single product count, held as a string rather than a number.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ShoppingCartProductNum implements Serializable {

    public String num;

}
