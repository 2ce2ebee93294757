/*
 * Drives the waiting text of NewStyleCollectionActivity from an integer animator, then moves on to
 * RecommendActivity once the value reaches 14.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;

import com.valnoza.R;

class LoadingDotsUpdater implements ValueAnimator.AnimatorUpdateListener {
    final NewStyleCollectionActivity activity;

    LoadingDotsUpdater(NewStyleCollectionActivity newStyleCollectionActivity) {
        this.activity = newStyleCollectionActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // The value cycles through seven states. Remainders 1 to 6 show that many dots, and
        // remainder 0 leaves the text unchanged; for example, 9 gives remainder 2 and shows "..".
        int i = intValue % 7;
        if (i == 1) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, "."));
        } else if (i == 2) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, ".."));
        } else if (i == 3) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, "..."));
        } else if (i == 4) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, "...."));
        } else if (i == 5) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, "....."));
        } else if (i == 6) {
            this.activity.waitText.setText(this.activity.getString(R.string.start_title, "......"));
        }
        // A value of 14, which is two full cycles, opens RecommendActivity and finishes this
        // screen.
        if (intValue >= 14) {
            this.activity.mActivity.startActivity(new Intent(this.activity.mActivity, RecommendActivity.class));
            this.activity.finish();
        }
    }
}
