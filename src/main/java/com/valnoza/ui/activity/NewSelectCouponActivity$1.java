package com.valnoza.ui.activity;

import android.view.View;

/**
 * 左上角按钮: 关闭页面
 */
class NewSelectCouponActivity$1
    implements View.OnClickListener
{
    final NewSelectCouponActivity activity;

   NewSelectCouponActivity$1(NewSelectCouponActivity newselectcouponactivity)
    {
        activity = newselectcouponactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Closes without calling setResult, so the caller receives RESULT_CANCELED.
        activity.finish();
    }
}
