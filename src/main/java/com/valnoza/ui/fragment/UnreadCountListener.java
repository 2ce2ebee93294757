/*
 * Forwards unread count changes to the UI thread, where UnreadCountRunnable updates the fragment's
 * service badge.
 */
package com.valnoza.ui.fragment;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

class UnreadCountListener implements UnreadCountChangeListener {

	final NewHomeFragment fragment;

	UnreadCountListener(NewHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUnreadCountChange(int count) {
		fragment.mActivity.runOnUiThread(new UnreadCountRunnable(this, count));
	}
}
