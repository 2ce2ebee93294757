/*
 * Click handler that asks ProductApi to load the address list with a null button type, bound to
 * the activity's lifecycleDestroy value.
 */
package com.valnoza.utils;

import android.view.View;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.AppDialog;

final class ContractLoadClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final AppDialog popup;

    ContractLoadClickListener(BaseActivity activity, AppDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The subscriber is handed this listener, so it can reach the stored activity and popup
        // fields.
        ProductApi.getInstance().loadAddressList(null, activity.lifecycleDestroy(),
                new NoticePopupCloseSubscriber(this));
    }
}
