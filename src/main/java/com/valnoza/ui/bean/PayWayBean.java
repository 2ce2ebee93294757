/*
 * Pairs a numeric payment-way id with a name.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PayWayBean implements Serializable {

    public int id;
    public String name;

}
