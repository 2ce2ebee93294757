/*
 * Applies the waist chosen on the wheel: it closes the activity's waist picker, reads the selected
 * option, drops its unit and passes the number to saveWaist. Each click wraps a signature prepared
 * at class load in an AspectJ join point and reports it to the click aspect afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoWaistConfirmClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;
	final LoopView wheelView;

	static {
		initSignature();
	}

	PersonSizeInfoWaistConfirmClickListener(PersonSizeInfoActivity activity, LoopView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoWaistConfirmClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoWaistConfirmClickListener", "android.view.View", "v", "", "void"), 316);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.waistPicker.isShowing()) {
					this.activity.waistPicker.dismiss();
				}

				try {
					String item = this.activity.waistOptions.get(this.wheelView.getSelectedItem());
					// Keeps what comes before "cm", so "72cm" gives "72". With no "cm", substring
					// gets -1 and throws into the catch.
					String waist = item.substring(0, item.indexOf("cm"));
					this.activity.saveWaist(waist);
				} catch (Exception e) {
					// Parse or save failures are only printed, so the click ends normally with
					// nothing saved.
					ThrowableExtension.printStackTrace(e);
				}
			} finally {
				// Reached after the body and after a swallowed error alike.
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
