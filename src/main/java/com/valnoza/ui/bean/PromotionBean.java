/*
 * Serializable holder for a promotion: the reduction amount as an int, a display string for it,
 * and a name.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PromotionBean implements Serializable{

    public int reductionAmount;
    public String reductionAmountShow;
    public String reductionName;

    @Override
    public String toString() {
        // Builds a debug string with the two text fields quoted, for example
        // PromotionBean{reductionAmount=5, reductionAmountShow='x', reductionName='y'}.
        return "PromotionBean{" +
                "reductionAmount=" + reductionAmount +
                ", reductionAmountShow='" + reductionAmountShow + '\'' +
                ", reductionName='" + reductionName + '\'' +
                '}';
    }
}
