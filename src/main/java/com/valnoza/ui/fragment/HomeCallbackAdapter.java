/*
 * Forwards ScrollCallbacks start and stop to the home fragment, resuming its timers on start and
 * pausing them on stop.
 */
package com.valnoza.ui.fragment;

class HomeCallbackAdapter implements ScrollCallbacks {

	final NewHomeFragment fragment;

	HomeCallbackAdapter(NewHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.resumeTimers();
	}

	@Override
	public void onStop() {
		fragment.pauseTimers();
	}
}
