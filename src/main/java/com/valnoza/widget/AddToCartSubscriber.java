/*
 * Shows a toast for the add-to-cart network result: a fixed success message on success, or the
 * error's own message on failure.
 */
package com.valnoza.widget;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class AddToCartSubscriber extends ResultSubscriber {
    final NewProductDetailBottomSheetDialog dialog;

    AddToCartSubscriber(NewProductDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void handleSuccess(JsonObject jsonObject) {
        ToastUtil.showAppToast("加入购物车成功!");
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());
    }

    @Override
    public void onNext(Object jsonObject) {
        // onNext casts the result to a Gson JsonObject, so a result of any other type throws
        // ClassCastException here.
        handleSuccess((JsonObject) jsonObject);
    }
}
