/*
 * Groups three entries that reuse the UserWalletDepositBean shape, plus the account detail.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserWalletInfoBean implements Serializable{
    public UserWalletDepositBean membershipDeposit;//礼服金
    public UserWalletDepositBean gownsDeposit;//履约金
    public UserWalletDepositBean reparations;//穿损赔偿
    public AccountBean accountDetail;//账户详情

}
