/*
 * Opens the link of one brand banner page when it is clicked, through NoticeHelper.openUrl, and
 * reports the click to the Sensors Analytics view aspect. The banner is fixed when the pager
 * adapter creates the listener, so each page keeps its own URL.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandBannerPageClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final BrandBannerBean banner;
	final BrandBannerPagerAdapter outer;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandBannerPageAdapter.java", BrandBannerPageClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandBannerPageClickListener", "android.view.View", "v", "", "void"), 51);
	}

	BrandBannerPageClickListener(BrandBannerPagerAdapter brandBannerPageAdapter, BrandBannerBean brandBannerBean) {
		this.outer = brandBannerPageAdapter;
		this.banner = brandBannerBean;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// The adapter's context is cast to Activity, so the adapter must be built with an
				// Activity; any other Context throws ClassCastException here.
				NoticeHelper.openUrl((Activity) this.outer.context, this.banner.bannerUrl);
			} finally {
				// In finally so the click is tracked even when opening the URL throws.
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
