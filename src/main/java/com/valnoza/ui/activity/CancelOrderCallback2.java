/*
 * Handles the cancel-order response for the activity reached through the activity field of
 * CiZuOderDetailActivity$16, closing that screen only when the response's "data" object holds
 * cancelResult true, and showing a toast on error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class CancelOrderCallback2 extends ResultSubscriber<JSONObject> {
        final CiZuOderDetailActivity$16 outer;

        CancelOrderCallback2(CiZuOderDetailActivity$16 outer) {
            this.outer = outer;
        }

        public void onCancelResponse(JSONObject jsonObject) {
            // optJSONObject returns null when "data" is missing or is not an object, and
            // optBoolean defaults to false, so in either case the screen stays open.
            if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").optBoolean("cancelResult")) {
                outer.activity.finish();
            }

        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToastView(e.getMsg());
        }

        @Override
        public void onNext(JSONObject jsonObject) {
            onCancelResponse(jsonObject);
        }
    }
