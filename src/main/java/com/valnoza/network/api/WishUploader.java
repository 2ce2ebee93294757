/*
 * Builds the wish upload payload with WishBean.uploadWishData from the ReportConstant shop id,
 * read when call runs, and the wish list given at construction. The incoming string is ignored.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.WishBean;

import java.util.List;

class WishUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List wishes;

    WishUploader(ProductApi owner, List wishes) {
        this.owner = owner;
        this.wishes = wishes;
    }

    @Override
    public String call(String ignored) {
        return WishBean.uploadWishData(ReportConstant.getInstance().getShopId(), this.wishes);
    }
}
