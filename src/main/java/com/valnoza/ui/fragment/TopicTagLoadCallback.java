/*
 * Loads the comments for one topic tag of NewHomePopularityLookFragment and applies them only if
 * that tag is still selected when the response arrives, so a late reply for another tag cannot
 * overwrite the visible list. On data it fills productComments, caches a copy in the tag and
 * enables load-more; on an empty list it disables load-more and shows the empty state.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;

class TopicTagLoadCallback extends ResultSubscriber<SharePhotoListBean> {

    final NewHomePopularityLookFragment fragment;
    final TopicTagBean tag;

    TopicTagLoadCallback(NewHomePopularityLookFragment $owner, TopicTagBean $tag) {
        super();
        this.fragment = $owner;
        this.tag = $tag;
    }

    @Override
    public void onNext(SharePhotoListBean sharePhotoListBean) {
        // Success for a tag that was deselected in the meantime changes nothing, not even its
        // isNetWorkError or pageInfo.
        if (fragment.selectedTopicTag != tag) {
            return;
        }
        tag.isNetWorkError = false;
        tag.pageInfo = sharePhotoListBean.pageInfo;
        if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
            fragment.showCommentInfo(false);
            fragment.hideEmptyState();
            fragment.feedList.setMoreEnabled(true);
            fragment.productComments.clear();
            fragment.productComments.addAll(sharePhotoListBean.feedbackList);
            //全局缓存一份数据
            tag.productCommentBeans = new ArrayList<>();
            tag.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
            fragment.commentAdapter.notifyDataSetChanged();
        } else {
            // On an empty response productComments and the tag's cached list are left as they
            // were.
            fragment.feedList.setMoreEnabled(false);
            fragment.showEmptyState();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // The error flag is set whichever tag is selected; the error view only for the selected tag.
        tag.isNetWorkError = true;
        if (fragment.selectedTopicTag != tag) {
            return;
        }
        fragment.showErrorState();
    }
}
