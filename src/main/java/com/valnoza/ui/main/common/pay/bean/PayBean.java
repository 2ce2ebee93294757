/*
 * Serializable record of public plan fields, with a per-instance selection flag and a static
 * lookup that picks the default plan out of a list.
 */
package com.valnoza.ui.main.common.pay.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class PayBean implements Serializable {
    public int pay_type;
    public String pay_name;
    public int pay_cost;
    public int pay_original;
    public String discount;
    public String sub_name_two;
    public String pay_intro;
    public int pay_month;

    /**
     * UI selection state, false for every new instance.
     */
    public boolean isSelected = false;

    /**
     * Scans in list order and returns the first plan whose pay_type is 3; returns null when
     * CommonUtils.isNotEmpty rejects the list or no plan matches.
     */
    public static PayBean getDefaultType(List<PayBean> payBeans) {
        PayBean payBean = null;
        if (CommonUtils.isNotEmpty(payBeans)) {
            for (PayBean pb : payBeans) {
                if (pb.pay_type == 3) {
                    payBean = pb;
                    break;
                }
            }
        }
        return payBean;
    }
}
