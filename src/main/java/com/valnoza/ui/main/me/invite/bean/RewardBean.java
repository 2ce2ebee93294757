/*
 * Serializable reward entry with desc, nickname, time and start and end date strings.
 */
package com.valnoza.ui.main.me.invite.bean;

import java.io.Serializable;

public class RewardBean implements Serializable{
	
	public String desc;
	public String nickname;
	public String time;
	public String start_date;
	public String end_date;
}
