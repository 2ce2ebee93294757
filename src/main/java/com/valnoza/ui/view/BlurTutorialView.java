/*
 * Overlay view that swallows touch events and, when clicked, runs an optional callback before
 * detaching itself from its parent view group.
 */
package com.valnoza.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurTutorialView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

	/**
	 * May be null; the click then only removes the view.
	 */
	private ActionCallback tutorialHelper;

	protected BlurTutorialView() {
		super(null);
	}

	// 消费所有触摸事件，屏蔽下层视图
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Acting only while attached means a click after removal does nothing.
		if (getParent() != null && getParent() instanceof ViewGroup) {
			if (tutorialHelper != null) {
				tutorialHelper.execute();
			}
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
