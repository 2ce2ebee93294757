/*
 * Interprets taps on a feed picture for one comment. A single tap opens the post detail with the
 * adapter's activity and the bean's id, uid and detail path. A double tap triggers the like
 * button.
 */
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

    PopularityTouchListener(PopularityLookAdapter adapter, ProductCommentBean bean, PopularityViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    /**
     * tapCount is the tap count passed by TouchDebounceListener. Counts other than 1 and 2 do
     * nothing.
     */
    @Override
    public void onTap(View view, MotionEvent event, int tapCount) {
        if (tapCount == 1) {
            NavigationUtils.openPersonalLookShow(
                this.adapter.activity,
                this.bean.id,
                this.bean.uid,
                this.bean.sharePhotoDetailPath);
        } else if (tapCount == 2) {
            // Storing 3 makes showLikeHint skip its toast for this like and every later one.
            DefaultInfoPrefs.getInstance().putInt("POPULARITY_LIKE_CLICK_COUNT", 3);
            // Liking goes through performClick so the double tap runs the same listener as a
            // direct tap on the like button.
            this.holder.likeButton.performClick();
        }
    }
}
