package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Withdrawal summary. Amounts such as 300.00 and the button flag arrive as strings.
 */
public class AccountBean implements Serializable {

    /**
     * topLimitAmount : 300.00
     * remainAmount : 300.00
     * buttonStatus : 1
     * bottomLimitAmount : 100
     * buttonText : 申请提现
     */

    //上限
    public String topLimitAmount;
    public String qnaUrl;
    //界面显示的金额
    public String remainAmount;
    //按钮是否可以操作(0：不可点，1:可以点击)
    public String buttonStatus;
    //下限
    public String bottomLimitAmount;
    public String buttonText;
}
