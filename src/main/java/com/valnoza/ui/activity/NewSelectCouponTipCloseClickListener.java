/*
 * Click handler for a button in a tip dialog shown by NewSelectCouponActivity. It dismisses that
 * dialog while the activity stays open.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.AppDialog;

/**
 * 提示dialog的按钮: 关闭dialog
 */
class NewSelectCouponTipCloseClickListener
    implements View.OnClickListener
{
    final NewSelectCouponActivity activity;
    /**
     * This is the dialog to close; the button does not build or show it.
     */
    final AppDialog dialog;

   NewSelectCouponTipCloseClickListener(NewSelectCouponActivity newselectcouponactivity, AppDialog appdialog)
    {
        activity = newselectcouponactivity;
        dialog = appdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
