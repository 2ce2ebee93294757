/*
 * Builds a comment upload payload with ProductCommentBean.uploadCommentData from the
 * ReportConstant source page and the comment list given at construction. The incoming string is
 * ignored.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.ProductCommentBean;

import java.util.List;

class ProductCommentUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List comments;

    ProductCommentUploader(ProductApi owner, List comments) {
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public String call(String ignored) {
        // The source page is read when call runs, so it reflects the singleton's state at that
        // moment.
        return ProductCommentBean.uploadCommentData(ReportConstant.getInstance().getSourcePage(), this.comments);
    }
}
