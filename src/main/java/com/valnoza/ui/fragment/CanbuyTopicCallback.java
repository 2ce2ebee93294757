/*
 * Handles the topic response for the posting fragment. The history image is hidden first. When
 * parts arrive, the parts list is replaced, the adapter is redrawn, the layout is shown, the topic
 * is applied and the auto-scroll task is scheduled. Every successful response ends with
 * endNetAssessData, while a failed request calls refreshData instead.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

class CanbuyTopicCallback extends ResultSubscriber<TopicBean> {

	final CanbuyPostingFragment fragment;

	CanbuyTopicCallback(CanbuyPostingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(TopicBean result) {
		handleTopicResult(result);
	}

	public void handleTopicResult(TopicBean topicBean) {
		// Hidden up front so that a response without a qualifying hover item never leaves an
		// earlier image showing.
		fragment.historyImageView.setVisibility(View.INVISIBLE);
		if (topicBean != null && CommonUtils.isNotEmpty(topicBean.postingParts)) {

			// Only a logged-in user with a non-empty redirect URL gets the image; redirectUrl is set
			// before it becomes visible.
			if (AppConfig.getInstance().isLoggedIn() && topicBean.hoverItem != null && !TextUtils.isEmpty(topicBean.hoverItem.redirectUrl)) {
				fragment.redirectUrl = topicBean.hoverItem.redirectUrl;
				ImageLoader2.loadImage(fragment.mActivity, topicBean.hoverItem.imageUrl, fragment.historyImageView);
				fragment.historyImageView.setVisibility(View.VISIBLE);
			}

			// Clearing before addAll replaces the list rather than appending to it, so a repeated
			// response does not duplicate parts.
			fragment.postingParts.clear();
			fragment.postingParts.addAll(TopicPartBean.resetTopicPartData(topicBean.postingParts));
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshLayout.setVisibility(View.VISIBLE);
			fragment.applyTopicBean(topicBean);
			// autoScrollTask is scheduled 5000 ms later, and only when parts were loaded.
			fragment.recyclerView.postDelayed(fragment.autoScrollTask, 5000L);
		}
		// Runs for any response, including a null topic or an empty parts list.
		fragment.endNetAssessData();
	}

	@Override
	protected void onError(ResultException e) {
		fragment.refreshData();
	}
}
