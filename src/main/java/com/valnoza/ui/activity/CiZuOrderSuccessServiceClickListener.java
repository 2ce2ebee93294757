/*
 * Opens the customer service entry through openQiyuService, labelled by the activity's result
 * type.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

class CiZuOrderSuccessServiceClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;

    CiZuOrderSuccessServiceClickListener(CiZuOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // resultType 1 and 2 each pick their own page label. Any other value, 0 included, keeps
        // this default. The same string goes in as both of the first two arguments.
        String str = "商家闲置提交成功页";
        if (this.activity.resultType == 1) {
            str = "次租购买成功页";
        }
        if (this.activity.resultType == 2) {
            str = "归还取件修改成功页";
        }
        NavigationUtils.openQiyuService(this.activity.mActivity, str, str, null, null);
    }
}
