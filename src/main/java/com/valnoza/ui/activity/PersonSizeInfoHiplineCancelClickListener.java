/*
 * Closes the hipline picker of PersonSizeInfoActivity on a cancel click, saving nothing. Each
 * click wraps a static AspectJ signature, built once at class load, in a join point. The join
 * point is passed to the click aspect in finally, so the report runs even if dismissal throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoHiplineCancelClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;

	static {
		initSignature();
	}

	PersonSizeInfoHiplineCancelClickListener(PersonSizeInfoActivity activity) {
		this.activity = activity;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoHiplineCancelClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoHiplineCancelClickListener", "android.view.View", "v", "", "void"), 354);
	}

	@Override
	public void onClick(View view) {
		try {
			// The listener is passed as both this and target, with the clicked view as the only
			// argument.
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.hiplinePicker.isShowing()) {
					this.activity.hiplinePicker.dismiss();
				}
			} finally {
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	// Rethrows any throwable unchanged, without wrapping checked ones.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
