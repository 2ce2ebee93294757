/*
 * Touch handler on the horizontal collection list. When a touch is released while the bezier view
 * reports triggered, it opens the bean's render-info list URL.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

class RenderInfoTouchListener implements View.OnTouchListener {

    final TypeBezierHolder holder;
    final HomeItemBean bean;
    final Activity activity;

    RenderInfoTouchListener(TypeBezierHolder holder, HomeItemBean bean, Activity activity) {
        this.holder = holder;
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on release, and only when bezierView.isTriggered() is true and renderInfo is set.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (holder.bezierView.isTriggered() && bean.renderInfo != null) {
                NoticeHelper.openUrl(activity, bean.renderInfo.showListButtonUrl);
            }
        }
        // It returns true for every action, not just the release, so down and move events are
        // reported as consumed too.
        return true;
    }

}
