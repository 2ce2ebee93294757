/*
 * Serializable comment on one order detail item, with three label ints and the text.
 */
package com.valnoza.ui.main.me.order.bean;

import java.io.Serializable;

/**
 * @description 评论bean
 */
public class CommentBean implements Serializable{
	//id
	public int id;
	//detail_id
	public int detail_id;
	//第一个标签
	public int label_one;
	//第二个标签
	public int label_two;
	//第三个标签
	public int lable_thr;
	//评论内容
	public String context;
	//评论时间
	public String add_time;

	/**
	 * Sets every field except id and add_time, which keep their defaults of 0 and null.
	 */
	public CommentBean(int detail_id, int label_one, int label_two, int lable_thr, String context) {
		this.detail_id = detail_id;
		this.label_one = label_one;
		this.label_two = label_two;
		this.lable_thr = lable_thr;
		this.context = context;
	}
}
