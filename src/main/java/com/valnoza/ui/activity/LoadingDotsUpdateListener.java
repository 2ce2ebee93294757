/*
 * Drives the waiting text in StyleCollectionActivity from an integer ValueAnimator. It cycles one
 * to six dots through the style_loading_title format string. Once the animated value reaches 14,
 * it opens the intent's jumpUrl and finishes the activity.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;

import com.valnoza.R;
import com.valnoza.utils.NoticeHelper;

class LoadingDotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StyleCollectionActivity activity;

    LoadingDotsUpdateListener(StyleCollectionActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        int second = ((Integer) animation.getAnimatedValue()).intValue();
        // The value modulo 7 picks the dot count. A remainder of 0 (values 0, 7 and 14) matches no
        // case and leaves the previous text; for example, 8 gives one dot and 13 gives six.
        switch (second % 7) {
            case 1:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{"."}));
                break;
            case 2:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{".."}));
                break;
            case 3:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{"..."}));
                break;
            case 4:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{"...."}));
                break;
            case 5:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{"....."}));
                break;
            case 6:
                this.activity.waitText.setText(this.activity.getString(R.string.style_loading_title, new Object[]{"......"}));
                break;
        }
        if (second >= 14) {
            // jumpUrl is read from the launching intent at this point and passed to
            // NoticeHelper.openUrl unchanged, even when the extra is absent.
            String jumpUrl = this.activity.getIntent().getStringExtra("jumpUrl");
            NoticeHelper.openUrl(this.activity.mActivity, jumpUrl);
            this.activity.finish();
        }
    }
}
