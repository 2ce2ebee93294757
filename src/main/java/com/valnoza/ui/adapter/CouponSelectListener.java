/*
 * Callback that reports the coupon rules chosen, passed as a single string of rule ids.
 */
package com.valnoza.ui.adapter;

public interface CouponSelectListener {
    void onSelect(String ruleIds);
}
