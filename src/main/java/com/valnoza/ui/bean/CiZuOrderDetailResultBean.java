/*
 * Wraps a single CiZu order detail in its orderDetail field.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class CiZuOrderDetailResultBean implements Serializable {
    public CiZuOrderDetail orderDetail;
}
