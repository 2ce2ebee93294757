// Stands in for the floating-heart "like" view of Tencent's live demo (TCHeartLayout), not to be had here:
// each favour adds a small heart at the bottom that floats up, fades and is removed.
package com.valnoza.liveroom.ui.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TCHeartLayout extends RelativeLayout {

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One heart for a like in the live room. */
    public void addFavor() {
        floatHeart(1600);
    }

    /** One heart over a live card of the home feed (a shorter flight). */
    public void addFavorForHome() {
        floatHeart(1000);
    }

    private void floatHeart(long millis) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.rgb(255, 84, 75));
        heart.setTextSize(20);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        heart.setGravity(Gravity.CENTER);
        addView(heart, lp);
        int height = getHeight() > 0 ? getHeight() : 300;
        heart.animate().translationY(-height).alpha(0f).setDuration(millis).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }
}
