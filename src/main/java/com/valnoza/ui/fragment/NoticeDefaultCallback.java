/*
 * Shows a fetched notice either at once or through the helper's delayed path, chosen by the
 * location id given at construction. Errors are ignored.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.NoticeHelper;

class NoticeDefaultCallback extends ResultSubscriber<NoticeBean> {

	final int locationId;
	final NewHomePageHelper helper;

	NoticeDefaultCallback(NewHomePageHelper helper, int locationId) {
		this.helper = helper;
		this.locationId = locationId;
	}

	@Override
	public void onNext(NoticeBean result) {
		handleNoticeResult(result);
	}

	public void handleNoticeResult(NoticeBean result) {
		// Zero or negative ids show the notice at once with "2". An id of 3 goes to
		// showNoticeAfterDelay(3, result).
		if (locationId <= 0) {
			// show at once
			NoticeHelper.showNotice(helper.activity, result, String.valueOf(2));
		} else {
			helper.showNoticeAfterDelay(locationId, result);
		}
	}

	@Override
	protected void onError(ResultException e) {
		// ignore
	}
}
