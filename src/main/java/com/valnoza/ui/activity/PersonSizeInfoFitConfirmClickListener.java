/*
 * Applies the fit chosen on the wheel: it closes the activity's fit picker and passes the selected
 * option text to saveFit. Each click wraps a signature built once at class load in an AspectJ join
 * point and reports it to the click aspect at the end.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoFitConfirmClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;
	final LoopView wheelView;

	static {
		initSignature();
	}

	PersonSizeInfoFitConfirmClickListener(PersonSizeInfoActivity activity, LoopView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoFitConfirmClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoFitConfirmClickListener", "android.view.View", "v", "", "void"), 408);
	}

	@Override
	public void onClick(View view) {
		try {
			// The join point is made before the body so the finally block can report it.
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.fitPicker.isShowing()) {
					this.activity.fitPicker.dismiss();
				}

				try {
					// Unlike the measurement listeners, this one saves the option text whole, with
					// no unit stripped.
					String item = this.activity.fitOptions.get(this.wheelView.getSelectedItem());
					this.activity.saveFit(item);
				} catch (Exception e) {
					// A failed lookup or save is only printed; the picker is already closed and
					// the click is still reported.
					ThrowableExtension.printStackTrace(e);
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
