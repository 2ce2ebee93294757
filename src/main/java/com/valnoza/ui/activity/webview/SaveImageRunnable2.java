package com.valnoza.ui.activity.webview;

class SaveImageRunnable2 implements Runnable {
	final SaveImageConfirmListener outer;

	SaveImageRunnable2(SaveImageConfirmListener outer2) {
		this.outer = outer2;
	}

	@Override
	public void run() {
		// Reads imageUrl when the thread runs, not when the thread was started.
		this.outer.outer.activity.downloadAndSaveImage(this.outer.outer.activity.imageUrl);
	}
}
