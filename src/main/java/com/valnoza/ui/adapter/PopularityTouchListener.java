package com.valnoza.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.valnoza.other.TouchDebounceListener;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.NavigationUtils;

/*
* 单击查看晒图详情，双击点赞
* */
class PopularityTouchListener extends TouchDebounceListener {
    final PopularityLookAdapter adapter;
    final ProductCommentBean bean;
    final PopularityViewHolder holder;

    PopularityTouchListener(PopularityLookAdapter paramPopularityLookAdapter, ProductCommentBean paramProductCommentBean, PopularityViewHolder paramPopularityViewHolder) {
        this.adapter = paramPopularityLookAdapter;
        this.bean = paramProductCommentBean;
        this.holder = paramPopularityViewHolder;
    }

    /**
     * paramInt is the tap count passed by TouchDebounceListener. Counts other than 1 and 2 do
     * nothing.
     */
    @Override
    public void onTap(View paramView, MotionEvent paramMotionEvent, int paramInt) {
        if (paramInt == 1) {
            NavigationUtils.openPersonalLookShow(
                this.adapter.activity,
                this.bean.id,
                this.bean.uid,
                this.bean.sharePhotoDetailPath);
        } else if (paramInt == 2) {
            // Marks the hint as used up, so showLikeHint will not show it after a double tap.
            DefaultInfoPrefs.getInstance().putInt("POPULARITY_LIKE_CLICK_COUNT", 3);
            // Goes through the like button's own click handler, so both paths act the same.
            this.holder.likeButton.performClick();
        }
    }
}
