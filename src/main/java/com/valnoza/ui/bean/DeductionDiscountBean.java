/*
 * Serializable holder for one deduction line: title, description text and amount, all kept as
 * strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DeductionDiscountBean implements Serializable{
    public String deductionTitle;   //抵扣标题，如vip抵扣，优惠卷抵扣，余额抵扣
    public String deductionText;    //描述 标题
    public String deductionFee;     //抵扣值

}
