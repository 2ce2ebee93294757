/*
 * Handles the positive button of the save-image dialog. It copies the image URL from the WebView
 * hit-test result into the activity's shared imageUrl field. It then starts a new thread running
 * SaveImageRunnable2, which downloads and saves the image. The click is reported to the Sensors
 * Analytics dialog aspect in a finally block, so tracking still happens if starting the thread
 * fails.
 */
package com.valnoza.ui.activity.webview;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SaveImageConfirmListener implements DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	/**
	 * Captured when the dialog is built, so the URL belongs to the element that was long-pressed.
	 */
	final WebView.HitTestResult hitResult;
	final ImageLongClickListener outer;

	private static void initJoinPoints() {
		Factory factory = new Factory("WebViewActivity.java", SaveImageConfirmListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.webview.WebViewActivity$2$1", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 207);
	}

	SaveImageConfirmListener(ImageLongClickListener outer, WebView.HitTestResult hitResult) {
		this.outer = outer;
		this.hitResult = hitResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			JoinPoint make = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
			try {
				// For the image hit types getExtra gives the image URL. It goes into the shared
				// field because the worker reads it from there.
				this.outer.activity.imageUrl = this.hitResult.getExtra();
				// The download runs on its own thread, keeping network work off the main thread.
				new Thread(new SaveImageRunnable2(this)).start();
			} finally {
				DialogOnClickAspectj.aspectOf().onClickAOP(make);
			}
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable unchanged, checked or not.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		initJoinPoints();
	}
}
