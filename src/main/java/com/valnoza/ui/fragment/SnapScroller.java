/*
 * A smooth scroller that fixes the vertical snap preference of its target.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

class SnapScroller extends LinearSmoothScroller {

	final NewClothesHelper helper;

	public SnapScroller(NewClothesHelper helper, Context context) {
		super(context);
		this.helper = helper;
	}

	@Override
	protected int getVerticalSnapPreference() {
		// -1 is SNAP_TO_START in LinearSmoothScroller, which aligns the target's top with the
		// parent's top.
		return -1;
	}
}
