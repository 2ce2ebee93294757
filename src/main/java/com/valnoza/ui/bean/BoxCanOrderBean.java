/*
 * Holds order eligibility as strings and parses them to ints on demand, with -1 for any value that
 * fails to parse.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function：盒子下单
 */

public class BoxCanOrderBean implements Serializable {

    public String canUserOrder;
    public String reasonType;
    public String reasonMessage;
    //挂起订单
    public String oid;

    public int getCanUserOrder() {
        int i = -1;
        // Integer.parseInt throws NumberFormatException for null, empty, padded or non-numeric
        // text, so each of those gives -1.
        try {
            i = Integer.parseInt(canUserOrder);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    public int getReasonType() {
        int i = -1;
        try {
            i = Integer.parseInt(reasonType);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    /**
     * This is also true when canUserOrder is literally "-1".
     */
    public boolean isThisEmpty() {
        return getCanUserOrder() == -1;
    }
}
