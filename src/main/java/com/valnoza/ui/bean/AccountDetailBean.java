/*
 * Carries one withdrawal record as plain string fields: ids, amount, status and its display name,
 * approval and processing times, approver, payout account and reject reason.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * function：提现详情
 */

public class AccountDetailBean implements Serializable {

    public String batchId;
    public String id;
    public String amount;
    //申请时间
    public String addTime;
    public String approvalTime;
    public String processTime;
    public String status;
    public String tradeDesc;
    public String uid;
    //驳回原因
    public String rejectReason;
    public String approvedBy;
    public String alipayAccount;
    public String statusName;
}
