/*
 * Click handler that closes the coupon page by calling finish() on the activity given at
 * construction.
 */
package com.valnoza.ui.activity;

import android.view.View;

/**
 * 左上角按钮: 关闭页面
 */
class NewSelectCoupon2BackClickListener
	implements View.OnClickListener
{
	final NewSelectCoupon2Activity activity;

	NewSelectCoupon2BackClickListener(NewSelectCoupon2Activity coupon2Activity)
	{
		activity = coupon2Activity;
	}

	@Override
	public void onClick(View view)
	{
		// The activity reference is final, so a click always finishes that same activity.
		activity.finish();
	}
}
