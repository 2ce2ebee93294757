/*
 * Back-button click handler for NewSelectCouponActivity. A click finishes the activity it was
 * given when it was constructed.
 */
package com.valnoza.ui.activity;

import android.view.View;

/**
 * 左上角按钮: 关闭页面
 */
class NewSelectCouponBackClickListener
    implements View.OnClickListener
{
    final NewSelectCouponActivity activity;

   NewSelectCouponBackClickListener(NewSelectCouponActivity newselectcouponactivity)
    {
        activity = newselectcouponactivity;
    }

    @Override
    public void onClick(View view)
    {
        // This only ends the page; it does not save or return anything.
        activity.finish();
    }
}
