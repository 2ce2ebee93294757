/*
 * Waits for the status view to report LoadSuccess. It then shows a success text and schedules the
 * activity's timeoutRunnable 1.5 seconds later; other states are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.CustomStatusView;
import com.valnoza.widget.StatusChangeListener;

/**
 * 状态切换进入提示信息
 */
class RevertSuccessStatusListener implements StatusChangeListener {
    RevertSuccessStatusListener(RevertSuccessToastObserver observer) {
        this.observer = observer;
    }

    final RevertSuccessToastObserver observer;

    @Override
    public void onStatusChanged(CustomStatusView.StatusEnum statusEnum) {
        if (statusEnum == CustomStatusView.StatusEnum.LoadSuccess) {
            // It reaches the activity through the observer that created it.
            observer.activity.tipText.setVisibility(View.VISIBLE);
            observer.activity.tipText.setText("成功");
            //成功1.5秒后执行
            observer.activity.statusView.postDelayed(observer.activity.timeoutRunnable, 1500L);
        }
    }
}
