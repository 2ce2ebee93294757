/*
 * Serializable holder for deposit and contract-deposit details: server time, lock end time,
 * display texts, template id, deposit amount, pay type and flags. Every field is a string except
 * depositTime.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DepositInfoBean implements Serializable {
    //服务时间
    public String serverNow;
    public String contractDepositName;

    //可签合约时间
    public String lockEndTime;

    public String contractDepositDesc;

    public String contractDepositPopContent;

    public String templateId;
    //免押押金金额
    public String deposit;

    public String contractDepositNotice;

    public String contractDepositTips;

    public String contractDepositTopTile;

    public String ableContractDeposit;

    public String payType;
    public String isUseDeposit;
    //支付完成后免押天数
    public Long depositTime;//单位：天
}
