/*
 * Drives the home fragment's countdown view. Each tick shows the view if it is hidden and writes
 * the remaining time formatted by formatTime. Finishing hides it with GONE.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class CountdownListener implements CountDownListener {

	final NewHomeFragment fragment;

	CountdownListener(NewHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		fragment.countdownView.setVisibility(View.GONE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The check avoids setting visibility again on every tick.
		if (fragment.countdownView.getVisibility() != View.VISIBLE) {
			fragment.countdownView.setVisibility(View.VISIBLE);
		}
		fragment.countdownView.setText(CommonUtils.formatTime(millisUntilFinished));
	}
}
