/*
 * Click handler for one purchase record that starts CommentActivity for that record's detail,
 * expecting a result back.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.RecordDetailBean;

class RecordReviewClickListener implements View.OnClickListener {
    final BuyRecordInjector binder;
    final RecordDetailBean record;

    RecordReviewClickListener(BuyRecordInjector binder, RecordDetailBean record) {
        this.binder = binder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // Keyed by detailId rather than orderId; the activity is read from the buy fragment when
        // clicked.
        CommentActivity.startDetailForResult(binder.buyFragment.mActivity, record.detailId, 501);
    }
}
