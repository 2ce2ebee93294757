package com.valnoza.ui.fragment;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.OnTopicPartClickListener;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

/**
 * Routes a topic part click by its numeric partType.
 */
class CanbuyTopicClickListener
        implements OnTopicPartClickListener {
    final CanbuyPostingFragment fragment;

    CanbuyTopicClickListener(CanbuyPostingFragment canbuypostingfragment) {
        fragment = canbuypostingfragment;
    }

    @Override
    public void onPartClick(TopicPartBean topicpartbean) {
        int i = NumberParser.parseInt(topicpartbean.partType);
        // For types 3 and 9, a logged-out user is sent to login instead of the action. Type 4
        // shares without a login check.
        if (i == 3) {
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.toLogin(fragment.mActivity, null);
                return;
            } else {
                fragment.handleLinkPart(topicpartbean);
                return;
            }
        }
        if (i == 4) {
            fragment.shareBackgroundImage(topicpartbean);
            return;
        }
        if (i == 9) {
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.toLogin(fragment.mActivity, null);
                return;
            } else {
                fragment.submitFeedback(topicpartbean.linkUrl, topicpartbean.eventId, topicpartbean.successInfo);
                return;
            }
        }
        // Any other type opens linkUrl, and an empty link makes the click do nothing. Types 3, 4
        // and 9 never get here, even with a link.
        if (!TextUtils.isEmpty(topicpartbean.linkUrl)) {
            NoticeHelper.openUrl(fragment.mActivity, topicpartbean.linkUrl);
            return;
        }
    }
}
