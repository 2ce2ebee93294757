/*
 * Handles a click on the second of the two header texts in the brand hall. It recolours both texts
 * and then forwards the click to the adapter's tagClickListener if one is set. The click is
 * reported to the Sensors Analytics view aspect in finally, so tracking survives an exception from
 * the forwarded listener.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandHallSecondTextClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final TwoTextHolder holder;
	final BrandHallAdapter outer;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandHallAdapter.java", BrandHallSecondTextClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandHallSecondTextClickListener", "android.view.View", "v", "", "void"), 354);
	}

	BrandHallSecondTextClickListener(BrandHallAdapter brandHallAdapter, TwoTextHolder twoTextHolder) {
		this.outer = brandHallAdapter;
		this.holder = twoTextHolder;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// This mirrors BrandHallFirstTextClickListener with the two colours swapped between the texts.
				// Keep both classes in step.
				this.holder.secondText.setTextColor(this.outer.context.getResources().getColor(2131623983));
				this.holder.firstText.setTextColor(this.outer.context.getResources().getColor(2131624100));
				// This forwards to tagClickListener, not to headerClickListener as the first text
				// does; with none set, only the colours change.
				if (this.outer.tagClickListener != null) {
					this.outer.tagClickListener.onClick(view);
				}
			} finally {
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
