package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.ActionTracker;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

class NoticeCallback extends ResultSubscriber<NoticeBean> {

	final int locationId;
	final NewHomePageHelper helper;

	NoticeCallback(NewHomePageHelper helper, int locationId) {
		this.helper = helper;
		this.locationId = locationId;
	}

	@Override
	public void onNext(NoticeBean result) {
		handleNotice(result);
	}

	public void handleNotice(NoticeBean noticeBean) {
		// Every notice is tracked with its location id. showType 2 shows a dialog and passes
		// showPeriod on; other types and errors pass 0. So loadNoticeAndShow runs once per
		// outcome.
		int showType = NumberParser.parseInt(noticeBean.showType);
		noticeBean.locationVid = String.valueOf(locationId);
		ActionTracker.trackNotice(noticeBean.id, noticeBean.locationVid);
		if (showType == 2) {
			NoticeHelper.showNoticeDialog(helper.activity, noticeBean, 0);
			helper.loadNoticeAndShow(NumberParser.parseInt(noticeBean.showPeriod));
		} else {
			helper.loadNoticeAndShow(0);
		}
	}

	@Override
	protected void onError(ResultException e) {
		helper.loadNoticeAndShow(0);
	}
}
