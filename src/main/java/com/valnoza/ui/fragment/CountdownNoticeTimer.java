/*
 * A countdown that does nothing on ticks. When the time runs out, it shows its stored notice in
 * the helper's activity, passing the string "2" as the last argument.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.CountDownTimer2;

class CountdownNoticeTimer extends CountDownTimer2 {

	final NoticeBean notice;
	final NewHomePageHelper helper;

	CountdownNoticeTimer(NewHomePageHelper helper, long millisInFuture, long countDownInterval, NoticeBean n) {
		super(millisInFuture, countDownInterval);
		this.helper = helper;
		this.notice = n;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		NoticeHelper.showNotice(helper.activity, notice, String.valueOf(2));
	}

}
