/*
 * Closes PersonSizeInfoActivity when its back control is clicked. Each click builds an AspectJ
 * join point from a signature prepared once at class load, calls finish, and then reports the join
 * point to the click aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonSizeInfoBackClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointSignature = null;
	final PersonSizeInfoActivity activity;

	static {
		initSignature();
	}

	PersonSizeInfoBackClickListener(PersonSizeInfoActivity activity) {
		this.activity = activity;
	}

	private static void initSignature() {
		Factory factory = new Factory("PersonSizeInfoActivity.java", PersonSizeInfoBackClickListener.class);
		joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonSizeInfoBackClickListener", "android.view.View", "v", "", "void"), 58);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);

			try {
				// The report in finally follows finish, and still runs if finish throws.
				this.activity.finish();
			} finally {
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable error) {
			// rethrow never returns; throwing its result only satisfies the compiler, and the
			// original throwable leaves unchanged.
			throw rethrow(error);
		}
	}

	// Rethrows any throwable unchanged, without wrapping checked ones.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
