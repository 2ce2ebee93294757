/*
 * Closes the waist picker of PersonSizeInfoActivity on a cancel click, saving nothing. The AspectJ
 * signature is built once at class load. Each click wraps it in a join point, dismisses the picker
 * if it is showing, and reports the join point to the click aspect in finally.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoWaistCancelClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;

	static {
		initSignature();
	}

	PersonSizeInfoWaistCancelClickListener(PersonSizeInfoActivity activity) {
		this.activity = activity;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoWaistCancelClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoWaistCancelClickListener", "android.view.View", "v", "", "void"), 308);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.waistPicker.isShowing()) {
					this.activity.waistPicker.dismiss();
				}
			} finally {
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable error) {
			// rethrow never returns; throwing its result lets the compiler accept this line while
			// the original throwable propagates as is.
			throw rethrow(error);
		}
	}

	// Rethrows any throwable unchanged, without wrapping checked ones.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
