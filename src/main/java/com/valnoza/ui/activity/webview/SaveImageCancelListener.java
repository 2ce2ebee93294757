/*
 * Handles the negative button of the save-image dialog that ImageLongClickListener builds. Its
 * only work is to report the click to the Sensors Analytics dialog aspect. AlertDialog dismisses
 * itself after a button click, so nothing else is done here. The static part is built once at
 * class load and reused for every click.
 */
package com.valnoza.ui.activity.webview;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SaveImageCancelListener implements DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final ImageLongClickListener outer;

	private static void initJoinPoints() {
		Factory factory = new Factory("WebViewActivity.java", SaveImageCancelListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.webview.WebViewActivity$2$2", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 221);
	}

	SaveImageCancelListener(ImageLongClickListener outer2) {
		this.outer = outer2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The JoinPoint carries the dialog and the button index, boxed to an Integer, as its
			// arguments.
			DialogOnClickAspectj.aspectOf().onClickAOP(Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which)));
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
