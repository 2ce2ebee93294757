/*
 * Handles the "more" tap in the recommend list's feedback section. It either expands the section
 * from 5 to at most 10 feedbacks inside homeData or opens the main screen with 19.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.utils.NavigationUtils;

/**
 * 推荐
 *
 */
class HomeRecommendAddMoreListener implements ViewPositionCallback {

    final HomeRecommendFragment fragment;

    HomeRecommendAddMoreListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // With 5 or fewer feedbacks there is nothing to add inline, so the tap navigates instead.
        if (fragment.feedbackList.size() <= 5) {
            NavigationUtils.openMain(fragment.mActivity, 19);
            return;
        }
        // Only a section that still holds exactly 5 feedbacks is expanded; once expanded, a later
        // tap navigates.
        if (HomeBean.getFeedbackSize(fragment.homeData) == 5) { //add more feedbacks
            try {
                if (fragment.feedbackList.size() >= 10) {
                    // New items go in before the last homeData entry: with 12 feedbacks items 5 to
                    // 9 are added, with 7 feedbacks items 5 and 6.
                    fragment.homeData.addAll(fragment.homeData.size() - 1, fragment.feedbackList.subList(5, 10));
                } else {
                    fragment.homeData.addAll(fragment.homeData.size() - 1, fragment.feedbackList.subList(5, fragment.feedbackList.size()));
                }
                // The decoration's header count follows the new homeData size before the adapter
                // redraws.
                fragment.itemDecoration.setHeaderCount(fragment.homeData.size());
                fragment.adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        } else {
            NavigationUtils.openMain(fragment.mActivity, 19);
        }
    }
}
