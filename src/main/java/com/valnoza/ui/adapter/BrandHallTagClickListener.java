/*
 * Toggles the selection of one brand tag when it is clicked, redraws the whole tag list, and then
 * forwards the click to the adapter's moreClickListener. It reaches the adapter through the
 * BrandTagInjector that created it. Each click is reported to the Sensors Analytics view aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandTagBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandHallTagClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final BrandTagInjector outer;
	final BrandTagBean tag;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandHallAdapter.java", BrandHallTagClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandHallTagClickListener", "android.view.View", "v", "", "void"), 295);
	}

	BrandHallTagClickListener(BrandTagInjector brandTagInjector, BrandTagBean brandTagBean) {
		this.outer = brandTagInjector;
		this.tag = brandTagBean;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// A flip, not a set: two clicks restore the tag's original state.
				this.tag.selected = !this.tag.selected;
				// Runs after the flip so the rebound tag views read the new selected value; the
				// whole list is redrawn, not only this tag.
				this.outer.adapter.tagHolder.tagList.getAdapter().notifyDataSetChanged();
				// Called last, so the listener sees the updated selection; with none set, the
				// toggle and redraw still happen.
				if (this.outer.adapter.moreClickListener != null) {
					this.outer.adapter.moreClickListener.onClick(view);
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
