/*
 * Feeds the dislike-tag reply into OnBoardingActivity. On success the list is stored in tagList
 * first, so restoreState and then endNetAssessData run against the new list; on error the
 * activity's refreshData is called instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DislikeTagBean;

class DislikeTagSubscriber2 extends ResultSubscriber {

    final OnBoardingActivity activity;

    DislikeTagSubscriber2(OnBoardingActivity activity) {
        this.activity = activity;
    }

    public void bindDislikeTags(DislikeTagBean data) {
        activity.tagList = data.dislikeTagList;
        activity.restoreState();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindDislikeTags((DislikeTagBean) t);
    }
}
