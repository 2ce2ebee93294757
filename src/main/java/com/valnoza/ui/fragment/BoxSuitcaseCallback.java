/*
 * Handles a suitcase request from NewBoxFragment. Errors show the server message; success shows
 * the returned string, then reloads the suitcase data.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.SuitcaseActivity;
import com.valnoza.utils.ToastUtil;

class BoxSuitcaseCallback extends ResultSubscriber {
    final NewBoxFragment fragment;

    BoxSuitcaseCallback(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    protected void onError(ResultException resultException)
    {
        ToastUtil.showToastCompat(fragment.mActivity, resultException.getMsg());
    }

    public void onSuitcaseSuccess(String s)
    {
        // The cast on the next line needs the fragment to be hosted by SuitcaseActivity; any other
        // host throws ClassCastException.
        ToastUtil.showToastCompat(fragment.mActivity, s);
        ((SuitcaseActivity)fragment.mActivity).getDefaultData();
    }

    @Override
    public void onNext(Object o)
    {
        onSuitcaseSuccess((String) o);
    }
}
