/*
 * Click handler that opens the comment screen for a single wear-record detail, using the activity
 * held by the injector's wear fragment and the bean's detailId.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.RecordDetailBean;

class ClothesChangeRecordWearCommentClickListener implements View.OnClickListener {
    final WearRecordInjector injector;
    final RecordDetailBean bean;
    
    /**
     * The bean is fixed at construction, so each click acts on the record this listener was built
     * for.
     */
    ClothesChangeRecordWearCommentClickListener(WearRecordInjector injector, RecordDetailBean bean) {
        this.injector = injector;
        this.bean = bean;
    }
    
    @Override
    public void onClick(View v) {
        CommentActivity.startDetailForResult(injector.wearFragment.mActivity, bean.detailId, 501);
    }
}
