/*
 * Opens the link of one lookbook page when it is clicked, passing the page's bannerUrl to
 * NoticeHelper.openUrl, and reports the click to the Sensors Analytics view aspect. It works like
 * BrandBannerPageClickListener but reads a BrandLookBookBean. The bean is fixed when the pager
 * adapter creates the listener.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandLookBookBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandLookBookPageClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final BrandLookBookBean lookBook;
	final BrandLookBookPageAdapter outer;
	private static void initJoinPoints() {
		Factory factory = new Factory("BrandLookBookPageAdapter.java", BrandLookBookPageClickListener.class);
		staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandLookBookPageClickListener", "android.view.View", "v", "", "void"), 52);
	}

	BrandLookBookPageClickListener(BrandLookBookPageAdapter brandLookBookPageAdapter, BrandLookBookBean brandLookBookBean) {
		this.outer = brandLookBookPageAdapter;
		this.lookBook = brandLookBookBean;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
			try {
				// The adapter's context is cast to Activity, so a pager built with any other
				// Context throws ClassCastException here.
				NoticeHelper.openUrl((Activity) this.outer.context, this.lookBook.bannerUrl);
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
