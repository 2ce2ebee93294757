/*
 * Opens the target for one brand on a brand hall header page and reports the click to the Sensors
 * Analytics view aspect. The item's category string, read at click time, decides between the brand
 * page and a search. The adapter's context is cast to Activity, so it must be one.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandHallItemBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandHallHeaderPageBrandClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final BrandHallItemBean item;
	final BrandHallHeaderPageAdapter outer;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandHallHeaderPageAdapter.java", BrandHallHeaderPageBrandClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandHallHeaderPageBrandClickListener", "android.view.View", "v", "", "void"), 101);
	}

	BrandHallHeaderPageBrandClickListener(BrandHallHeaderPageAdapter brandHallHeaderPageAdapter, BrandHallItemBean brandHallItemBean) {
		this.outer = brandHallHeaderPageAdapter;
		this.item = brandHallItemBean;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// Only category "1" searches by English brand name. Null, empty or any other value
				// opens the brand page by id. BrandHallHeaderOneBrandClickListener uses the same rule.
				if (TextUtils.isEmpty(this.item.category) || !"1".equals(this.item.category)) {
					// For example, category "2", "01" or null lands here and opens brandId,
					// because the comparison is on the exact string "1".
					NavigationUtils.openBrandById((Activity) this.outer.context, this.item.brandId, "");
				} else {
					// Only an exact "1" reaches this branch; brandEnName goes to the search
					// unchanged, even if empty.
					NavigationUtils.openSearchGownResult((Activity) this.outer.context, this.item.brandEnName);
				}
			} finally {
				// In finally so tracking happens even if navigation throws.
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
