/*
 * Applies the height chosen on the wheel: it closes the activity's height picker, cuts the unit
 * off the selected option and passes the number to saveHeight. Each click wraps a signature built
 * at class load in an AspectJ join point, which is reported to the click aspect once the work
 * ends.
 */
package com.valnoza.ui.activity;

import android.util.Log;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoHeightConfirmClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;
	final LoopView wheelView;

	static {
		initSignature();
	}

	PersonSizeInfoHeightConfirmClickListener(PersonSizeInfoActivity activity, LoopView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoHeightConfirmClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoHeightConfirmClickListener", "android.view.View", "v", "", "void"), 224);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				// Dismissal sits outside the inner try, so the picker closes even if parsing
				// fails.
				if (this.activity.heightPicker.isShowing()) {
					this.activity.heightPicker.dismiss();
				}

				// Failures in the lookup or save are caught and logged. The click report in
				// finally still runs.
				try {
					String item = this.activity.heightOptions.get(this.wheelView.getSelectedItem());
					// Keeps the text before "cm", so "170cm" gives "170". An option without "cm"
					// makes indexOf return -1, and substring then throws.
					String height = item.substring(0, item.indexOf("cm"));
					this.activity.saveHeight(height);
				} catch (Exception e) {
					// Unlike its sibling listeners, this one logs through Log.e under the
					// activity's tag.
					Log.e("PersonSizeInfoActivity", "Failed to save selected height", e);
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
