/*
 * Fills AddClothesCouponActivity's list from a network result. onNext casts the payload to
 * PointItemMainBean and passes it to showItems, which builds a new MemberActivityAdapter over
 * normalItems and ends the activity's loading state. onError shows the error message as a toast
 * and calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.adapter.MemberActivityAdapter;
import com.valnoza.ui.bean.PointItemMainBean;
import com.valnoza.utils.ToastUtil;

class AddClothesCouponCallback extends ResultSubscriber
{

    final AddClothesCouponActivity activity;

    AddClothesCouponCallback(AddClothesCouponActivity activity)
    {
        this.activity = activity;
    }

    public void showItems(PointItemMainBean pointItemBeanPointItemMainBean)
    {
        // A new adapter is built for every result and set on recyclerView, so each result replaces
        // the earlier items instead of adding to them.
        MemberActivityAdapter memberActivityAdapterrivityAdapter = new MemberActivityAdapter(this.activity.mActivity, pointItemBeanPointItemMainBean.normalItems);
        this.activity.recyclerView.setAdapter(memberActivityAdapterrivityAdapter);
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException resultException)
    {
        ToastUtil.showToast(this.activity.mActivity, resultException.getMsg());
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object obj)
    {
        // The cast throws ClassCastException if the request emits any other type.
        showItems((PointItemMainBean) obj);
    }
}
