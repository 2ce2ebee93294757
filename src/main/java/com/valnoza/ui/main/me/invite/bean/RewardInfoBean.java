/*
 * Serializable holder of three reward counts: days, payed and total.
 */
package com.valnoza.ui.main.me.invite.bean;

import java.io.Serializable;

public class RewardInfoBean implements Serializable{

	public int days;
	public int payed;
	public int total;
}
