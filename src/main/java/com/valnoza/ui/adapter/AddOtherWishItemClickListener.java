/*
 * Forwards a click on one wish-list row to the adapter's item listener, together with that row's
 * position. Each click is also reported to the Sensors Analytics view aspect. When no listener is
 * set, the click is only tracked.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddOtherWishItemClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final AddOtherWishAdapter outer;
	/**
	 * Not re-read at click time, so it stays the index the adapter passed in when it created this
	 * listener.
	 */
	final int position;
	private static void initJoinPoints() {
		Factory factory = new Factory("AddOtherWishAdapter.java", AddOtherWishItemClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.AddOtherWishItemClickListener", "android.view.View", "v", "", "void"), 51);
	}

	AddOtherWishItemClickListener(AddOtherWishAdapter addOtherWishAdapter, int i) {
		this.outer = addOtherWishAdapter;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				if (this.outer.listener != null) {
					this.outer.listener.onItemClick(view, this.position);
				}
			} finally {
				// Runs in finally so tracking happens even when the item listener throws.
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
			}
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
