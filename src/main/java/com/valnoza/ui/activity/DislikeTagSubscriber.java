/*
 * Loads the disliked-tag list for LikeStyleActivity. A result replaces the activity's tagList,
 * rebinds the tag views and ends the loading state; an error calls refreshData on the activity
 * instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.DislikeTagBean;

class DislikeTagSubscriber extends ResultSubscriber<DislikeTagBean> {
    final LikeStyleActivity activity;

    DislikeTagSubscriber(LikeStyleActivity activity) {
        this.activity = activity;
    }

    public void handleDislikeTags(DislikeTagBean data) {
        // The server list replaces activity.tagList outright. A null list is stored as null.
        activity.tagList = data.dislikeTagList;
        activity.bindTags();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // An error leaves tagList untouched, so any earlier list stays in place.
        activity.refreshData();
    }

    @Override
    public void onNext(DislikeTagBean dislikeTagBean) {
        handleDislikeTags(dislikeTagBean);
    }
}
