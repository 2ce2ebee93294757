/*
 * Bundles paging info, the account summary and one list of withdrawal records.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class AccountRequestBean implements Serializable {

    public PageBean pageInfoView;
    public AccountBean accountDetail;
    public List<AccountDetailBean> transactionRecordList;
}
