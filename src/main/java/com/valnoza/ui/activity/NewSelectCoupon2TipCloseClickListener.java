/*
 * Click handler for a button inside a tip dialog. It closes only the dialog given at construction
 * and leaves the page open.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.AppDialog;

/**
 * 提示dialog的按钮: 关闭dialog
 */
class NewSelectCoupon2TipCloseClickListener
	implements View.OnClickListener
{
	final NewSelectCoupon2Activity activity;
	/**
	 * This is the dialog this button dismisses; it is fixed once the listener is built.
	 */
	final AppDialog dialog;

	NewSelectCoupon2TipCloseClickListener(NewSelectCoupon2Activity coupon2Activity, AppDialog appdialog)
	{
		activity = coupon2Activity;
		dialog = appdialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
