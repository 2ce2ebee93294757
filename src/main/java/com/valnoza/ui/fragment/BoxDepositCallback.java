/*
 * Handles the result of a deposit request started from NewBoxFragment. On failure it shows the
 * server message and hides loading. On success it hides loading, sets the deposit time and opens
 * DepositActivity with the box's deposit info, cart and metadata.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.DepositActivity;
import com.valnoza.utils.ToastUtil;

class BoxDepositCallback extends ResultSubscriber {
    final NewBoxFragment fragment;

    BoxDepositCallback(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    protected void onError(ResultException resultException)
    {
        ToastUtil.showToastCompat(fragment.mActivity, resultException.getMsg());
        fragment.hideLoading();
    }

    public void onDepositSuccess(String s)
    {
        fragment.hideLoading();
        // Overwritten with 300000 just before the deposit info is handed to DepositActivity.
        fragment.boxInfo.depositInfo.depositTime = (long)300000;
        DepositActivity.start2(fragment.mActivity, fragment.boxInfo.depositInfo, fragment.boxInfo.cart, fragment.boxInfo.boxMeta);
    }

    @Override
    public void onNext(Object o)
    {
        onDepositSuccess((String) o);
    }
}
