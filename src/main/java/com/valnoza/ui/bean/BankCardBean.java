package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function：bank卡
 */

public class BankCardBean implements Serializable {


    /**
     * bankCardNo : 商家银行卡号
     * bankCode : COMM
     * bankName : 交通银行
     */

    public String bankCardNo;
    /**
     * bankCode is a short code such as COMM, and bankName is the display name.
     */
    public String bankCode;
    public String bankName;
}
