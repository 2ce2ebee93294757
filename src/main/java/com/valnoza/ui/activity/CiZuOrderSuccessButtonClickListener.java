/*
 * Opens the jump URL of one result-page button, then finishes the order-success screen that showed
 * it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.OrderResultPageBean;
import com.valnoza.utils.NoticeHelper;

class CiZuOrderSuccessButtonClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;
    final OrderResultPageBean.ButtonBean buttonBean;

    CiZuOrderSuccessButtonClickListener(CiZuOrderSuccessActivity activity, OrderResultPageBean.ButtonBean buttonBean) {
        this.activity = activity;
        this.buttonBean = buttonBean;
    }

    @Override
    public void onClick(View view) {
        // openUrl runs before finish, so it gets the activity's mActivity context while the screen
        // is still alive.
        NoticeHelper.openUrl(this.activity.mActivity, this.buttonBean.jumpUrl);
        this.activity.finish();
    }
}
