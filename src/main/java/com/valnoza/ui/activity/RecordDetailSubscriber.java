/*
 * Subscriber for a list of RecordDetailBean for CommentActivity; a result is handed to
 * onRecordsLoaded, and an error is reported for one code only.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class RecordDetailSubscriber extends ResultSubscriber<List<RecordDetailBean>> {

    final CommentActivity activity;

    RecordDetailSubscriber(CommentActivity activity) {
        this.activity = activity;
    }

    public void onRecordsLoaded(List<RecordDetailBean> productVoList) {

    }

    @Override
    protected void onError(ResultException e) {
        // Code 105 shows a toast saying there is no product waiting for photos and suggesting an
        // order; other codes show nothing.
        if (e.getCode() == 105) {
            ToastUtil.showToastCompat(activity.mActivity, "您没有待晒图的商品,快去下单吧");
        }
    }

    @Override
    public void onNext(List<RecordDetailBean> productVoList) {
        onRecordsLoaded(productVoList);
    }
}
