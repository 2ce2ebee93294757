/*
 * One-shot layout listener that lays a tip popup over the activity's decor view, pointing at
 * payWayLayout. It waits for a layout pass in which payWayLayout has a non-zero top. It then adds
 * view_pay_popup_window, and either scrolls scrollView so the layout clears a 50 dp margin or
 * shifts the popup's image by that amount. Finally it unregisters itself.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

class NewPayTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewPayActivity activity;

    NewPayTipLayoutListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A top of 0 means the layout is not placed yet. Returning early keeps the listener
        // registered for the next pass.
        if (activity.payWayLayout.getTop() == 0) return;
        FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView();
        final View popupWindow = activity.inflater.inflate(R.layout.view_pay_popup_window, parent, false);
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the popup removes it from the decor view.
                parent.removeView(popupWindow);
            }
        });
        ImageView imageView = (ImageView) popupWindow.findViewById(R.id.iv_popupwindow);
        parent.addView(popupWindow);
        // With 50 dp = 150 px and a scrollView height of 1000, a bottom of 900 exceeds 850, so the
        // view scrolls to y 50. A bottom of 700 instead moves the image by -1000 + 150 + 700 =
        // -150.
        if (activity.payWayLayout.getBottom() > (activity.scrollView.getHeight() - CommonUtils.dp2px(activity.mActivity, 50.0F))) {
            activity.scrollView.scrollTo(0, activity.payWayLayout.getBottom() - activity.scrollView.getHeight() + CommonUtils.dp2px(activity.mActivity, 50.0F));
        } else {
            imageView.setTranslationY(-activity.scrollView.getHeight() + CommonUtils.dp2px(activity.mActivity, 50.0F) + activity.payWayLayout.getBottom());
        }
        //存在底栏的情况
        if (CommonUtils.hasNavigationBar(activity.mActivity)) {
            // Lifts the image further by the navigation bar height.
            imageView.setTranslationY(imageView.getTranslationY() - CommonUtils.getNavigationBarHeight((Context) activity.mActivity));
        }
        // Removed only after the popup has been added, so a single popup appears.
        ViewAnimUtils.removeLayoutListener(activity.payWayLayout, this);
    }
}
