/*
 * Applies the weight chosen on the wheel: it closes the activity's weight picker, strips the unit
 * from the selected option and passes the number to saveWeight. A signature built at class load
 * becomes an AspectJ join point on each click and is reported to the click aspect when the body
 * finishes.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoWeightConfirmClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;
	final LoopView wheelView;

	static {
		initSignature();
	}

	PersonSizeInfoWeightConfirmClickListener(PersonSizeInfoActivity activity, LoopView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoWeightConfirmClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoWeightConfirmClickListener", "android.view.View", "v", "", "void"), 453);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.weightPicker.isShowing()) {
					this.activity.weightPicker.dismiss();
				}
				try {
					String item = this.activity.weightOptions.get(this.wheelView.getSelectedItem());
					// Unlike the length pickers, the unit cut off here is "kg", so "65kg" gives
					// "65". An option without "kg" makes substring throw.
					String weight = item.substring(0, item.indexOf("kg"));
					this.activity.saveWeight(weight);
				} catch (Exception e) {
					// Only printed; the picker is already closed and nothing is saved.
					ThrowableExtension.printStackTrace(e);
				}
			} finally {
				// Runs after the body, including after a swallowed parse error.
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
