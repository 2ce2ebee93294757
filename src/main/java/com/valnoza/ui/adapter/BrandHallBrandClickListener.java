/*
 * Opens either a brand page or a search result when a brand in the brand hall list is clicked, and
 * reports the click to the Sensors Analytics view aspect. The choice comes from the adapter's
 * openByBrandId flag. That flag is read at click time, so changing it on the adapter also affects
 * listeners that are already attached.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandHallBrandClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final BrandBean brand;
	final BrandHallAdapter outer;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandHallAdapter.java", BrandHallBrandClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandHallBrandClickListener", "android.view.View", "v", "", "void"), 257);
	}

	BrandHallBrandClickListener(BrandHallAdapter brandHallAdapter, BrandBean brandBean) {
		this.outer = brandHallAdapter;
		this.brand = brandBean;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// openByBrandId picks the target: the brand page by id, otherwise a search on the
				// brand name.
				if (this.outer.openByBrandId) {
					// The numeric id is passed as text with an empty third argument; for example,
					// id 42 becomes "42".
					NavigationUtils.openBrandById((Activity) this.outer.context, String.valueOf(this.brand.id), "");
				} else {
					// As in the other branch, the adapter's context must be an Activity or the
					// cast throws.
					NavigationUtils.openSearchGownResult((Activity) this.outer.context, String.valueOf(this.brand.brandName));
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
