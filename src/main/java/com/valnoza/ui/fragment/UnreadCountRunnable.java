/*
 * Shows the service badge when the unread count is above zero and hides it otherwise. INVISIBLE
 * keeps the badge's space in the layout, so nearby views do not shift.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class UnreadCountRunnable implements Runnable {

	final UnreadCountListener outer;
	final int unreadCount;

	UnreadCountRunnable(UnreadCountListener outer, int unreadCount) {
		this.outer = outer;
		this.unreadCount = unreadCount;
	}

	@Override
	public void run() {
		if (unreadCount > 0) {
			outer.fragment.serviceBadge.setVisibility(View.VISIBLE);
		} else {
			outer.fragment.serviceBadge.setVisibility(View.INVISIBLE);
		}
	}
}
