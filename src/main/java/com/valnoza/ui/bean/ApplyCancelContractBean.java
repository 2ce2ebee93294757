/*
 * Holds a boolean for pending bills and a non-first-month string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function：是否能解除合同
 */

public class ApplyCancelContractBean implements Serializable {

    public boolean hasNeedPayBill;
    public String nonFirstMonth;
}
