package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.WishBean;

import java.util.List;

/**
 * Tags the wish upload with the shop id from ReportConstant. The incoming string is ignored.
 */
class WishUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List wishes;

    WishUploader(ProductApi paramProductApi, List paramList) {
        this.owner = paramProductApi;
        this.wishes = paramList;
    }

    @Override
    public String call(String paramString) {
        return WishBean.uploadWishData(ReportConstant.getInstance().getShopId(), this.wishes);
    }
}
