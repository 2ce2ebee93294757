/*
 * Applies the hipline chosen on the wheel: it closes the activity's hipline picker, strips the
 * unit from the selected option and hands the number to saveHipline. A static AspectJ signature
 * made at class load becomes a join point on each click and is reported to the click aspect when
 * the body ends.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoHiplineConfirmClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;
	final LoopView wheelView;

	static {
		initSignature();
	}

	PersonSizeInfoHiplineConfirmClickListener(PersonSizeInfoActivity activity, LoopView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoHiplineConfirmClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoHiplineConfirmClickListener", "android.view.View", "v", "", "void"), 362);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				if (this.activity.hiplinePicker.isShowing()) {
					this.activity.hiplinePicker.dismiss();
				}

				try {
					// The wheel's selected index picks the option; an index outside the list fails
					// the lookup and lands in the catch below.
					String item = this.activity.hiplineOptions.get(this.wheelView.getSelectedItem());
					// Text before "cm" is kept, so "98cm" gives "98".
					String hipline = item.substring(0, item.indexOf("cm"));
					this.activity.saveHipline(hipline);
				} catch (Exception e) {
					// Only printed; nothing is saved and the picker stays closed.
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
