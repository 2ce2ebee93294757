/*
 * Routes taps on topic parts in CanbuyPostingFragment by their numeric partType. Type 3 handles a
 * link part, type 4 shares the background image, and type 9 submits feedback with the part's link,
 * event id and success text. Any other type opens the part's linkUrl if it has one. Types 3 and 9
 * send a logged-out user to login instead.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.OnTopicPartClickListener;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

class CanbuyTopicClickListener
        implements OnTopicPartClickListener {
    final CanbuyPostingFragment fragment;

    CanbuyTopicClickListener(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPartClick(TopicPartBean topicPartBean) {
        int i = NumberParser.parseInt(topicPartBean.partType);
        if (i == 3) {
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.toLogin(fragment.mActivity, null);
                return;
            } else {
                fragment.handleLinkPart(topicPartBean);
                return;
            }
        }
        if (i == 4) {
            fragment.shareBackgroundImage(topicPartBean);
            return;
        }
        if (i == 9) {
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.toLogin(fragment.mActivity, null);
                return;
            } else {
                fragment.submitFeedback(topicPartBean.linkUrl, topicPartBean.eventId, topicPartBean.successInfo);
                return;
            }
        }
        // Reached for every type other than 3, 4 and 9; with an empty or null linkUrl the tap does
        // nothing.
        if (!TextUtils.isEmpty(topicPartBean.linkUrl)) {
            NoticeHelper.openUrl(fragment.mActivity, topicPartBean.linkUrl);
            return;
        }
    }
}
