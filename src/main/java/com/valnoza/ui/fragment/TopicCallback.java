/*
 * Handles a refreshed topic for the posting fragment. Non-empty parts replace the list, redraw the
 * adapter and show the refresh layout.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.CommonUtils;

class TopicCallback extends ResultSubscriber<TopicBean> {

	final CanbuyPostingFragment fragment;

	TopicCallback(CanbuyPostingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(TopicBean result) {
		handleTopicRefreshed(result);
	}

	public void handleTopicRefreshed(TopicBean topicBean) {
		if (topicBean != null && CommonUtils.isNotEmpty(topicBean.postingParts)) {
			fragment.postingParts.clear();
			fragment.postingParts.addAll(TopicPartBean.resetTopicPartData(topicBean.postingParts));
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshLayout.setVisibility(View.VISIBLE);
		}
		// finishRefresh runs for every result, including a null or empty topic, and on errors too.
		// So every refresh that reaches this callback is ended.
		fragment.refreshLayout.finishRefresh();
	}

	@Override
	protected void onError(ResultException e) {
		fragment.refreshLayout.finishRefresh();
	}
}
