/*
 * Click handler for a member contract popup that branches on the bean's parsed button type. Type 1
 * opens the jump link in the activity, and type 2 requests the address list through ProductApi.
 * Any other value does nothing.
 */
package com.valnoza.utils;

import android.view.View;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.bean.MemberContractBean;
import com.valnoza.widget.AppDialog;

final class MemberContractClickListener implements View.OnClickListener {
    final MemberContractBean contractBean;
    final BaseActivity activity;
    final AppDialog popup;

    MemberContractClickListener(MemberContractBean contractBean, BaseActivity activity,
                                AppDialog popup) {
        this.contractBean = contractBean;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (NumberParser.parseInt(contractBean.btnType) == 1) {
            NoticeHelper.openUrl(activity, contractBean.jumpLink);
            // The popup is closed only when forceShow parses to 0, and a null popup is skipped.
            if (NumberParser.parseInt(contractBean.forceShow) == 0 && popup != null) {
                popup.dismiss();
            }
        } else if (NumberParser.parseInt(contractBean.btnType) == 2) {
            // Unlike the type 1 branch, this one leaves the popup open, and the subscriber
            // receives this listener.
            ProductApi.getInstance().loadAddressList(contractBean.btnType,
                    activity.lifecycleDestroy(), new NoticePopupSubscriber(this));
        }
    }
}
