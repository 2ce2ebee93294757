/*
 * Handles the server's JSON reply to an add-to-cart request made from SuitcaseFragment. A code of
 * 100 means success: the data object is parsed with Gson into AddCartResultBean, and its fields
 * pick one of three outcomes. The outcomes are showing the box sheet, reloading the closet, or
 * showing the server message. Every path except the closet reload hides the loading dialog here.
 * The reload uses mode 1, whose UserClosetCallback hides the dialog once the closet arrives.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.GsonProvider;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddCartResultBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class AddCartCallback extends
        ResultSubscriber {

    final SuitcaseFragment fragment;

    AddCartCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleAddCartResult(JSONObject jsonObject) {
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        if (code == 100) {
            JSONObject data = jsonObject.optJSONObject("data");
            // On code 100 the reply must carry a data object, because toString is called on it
            // directly.
            AddCartResultBean addCartResultBean = GsonProvider.gson.fromJson(data.toString(), AddCartResultBean.class);
            // needClothCoupon is compared as a string, ignoring case, and is checked before
            // addResult. So a bean with needClothCoupon "1" and addResult 1 shows the box sheet
            // and does not reload.
            if ("1".equalsIgnoreCase(addCartResultBean.needClothCoupon)) {
                fragment.loadingDialog.hideLoading();
                ToastUtil.showAppToast(msg);
                fragment.showBoxSheet();
            } else if (NumberParser.parseInt(addCartResultBean.addResult) == 1) {
                //请求衣箱
                fragment.loadClosetData(1);
            } else {
                fragment.loadingDialog.hideLoading();
                ToastUtil.showToastCompat(fragment.mActivity, msg);
            }
        } else {
            // Any code other than 100 ends here, with the server's msg shown as it stands.
            fragment.loadingDialog.hideLoading();
            ToastUtil.showToastCompat(fragment.mActivity, msg);
        }
    }

    @Override
    protected void onError(ResultException exception) {
        fragment.loadingDialog.hideLoading();
        ToastUtil.showToastCompat(fragment.mActivity, exception.getMsg());
    }

    @Override
    public void onNext(Object s) {
        // The subscriber expects a JSONObject; any other payload type fails this cast.
        handleAddCartResult((JSONObject) s);
    }
}
