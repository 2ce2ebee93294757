/*
 * Handles a CommentBean result from a ResultSubscriber by showing a ProductBottomSheetDialog with
 * its product list on the stored activity; errors are ignored.
 */
package com.valnoza.utils;

import com.valnoza.base.BaseActivity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CommentBean;
import com.valnoza.widget.ProductBottomSheetDialog;

final class CommentSubscriber extends ResultSubscriber {

    final BaseActivity activity;

    CommentSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The cast is unconditional, so the stream must emit CommentBean values or null; any other
        // type throws ClassCastException.
        onCommentLoaded((CommentBean) o);
    }

    public void onCommentLoaded(CommentBean data) {
        // Nothing is shown for a null bean or an empty product list.
        if (data != null) {
            if (DisplayUtils.isNotEmpty(data.productInfoList)) {
                ProductBottomSheetDialog tipBottomDialog = new ProductBottomSheetDialog(activity, 2131427541,
                        data.productInfoList);
                tipBottomDialog.show();
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        // no error handling should do
    }
}
