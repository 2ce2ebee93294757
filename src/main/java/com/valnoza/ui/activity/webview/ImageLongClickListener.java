/*
 * Shows a save-image dialog when the user long-presses an image in the activity's WebView, and
 * reports every long press to the Sensors Analytics click aspect. The handler reads the activity's
 * webView for the hit test and its mActivity as the dialog's context. The confirm button passes
 * the hit-test result to SaveImageConfirmListener, which starts the download. The cancel button
 * goes to SaveImageCancelListener, which only tracks the click.
 */
package com.valnoza.ui.activity.webview;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageLongClickListener implements View.OnLongClickListener {
	/**
	 * Set once by the static initializer and shared by all instances; each long press wraps it in
	 * a fresh JoinPoint.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	final WebViewActivity activity;
	private static void initJoinPoints() {
		Factory factory = new Factory("WebViewActivity.java", ImageLongClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.valnoza.ui.activity.webview.WebViewActivity$2", "android.view.View", "v", "", "boolean"), 196);
	}

	ImageLongClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			boolean handled = false;
			try {
				WebView.HitTestResult result = this.activity.webView.getHitTestResult();
				// 5: image, 8: image inside a link
				if (result.getType() == 5 || result.getType() == 8) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.mActivity);
					builder.setTitle("提示");
					builder.setMessage("保存图片到本地");
					builder.setPositiveButton("确认", new SaveImageConfirmListener(this, result));
					builder.setNegativeButton("取消", new SaveImageCancelListener(this));
					builder.create().show();
					handled = true;
				}
			} finally {
				// In finally so the aspect hears of the long press even when the hit test or the
				// dialog code throws.
				ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(makeJP);
			}
			// True only when the dialog was shown, so long presses on anything but an image are
			// left unconsumed for the default handling.
			return handled;
		} catch (Throwable th) {
			// Writing throw before the call marks the branch as ending; the call itself never
			// returns normally.
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable unchanged, checked or not.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so a checked throwable passes through without a
		// throws clause at the call site.
		throw (T) thrown;
	}

	static {
		// Runs once when the class loads, so staticPart is set before any instance can handle a
		// long press.
		initJoinPoints();
	}
}
