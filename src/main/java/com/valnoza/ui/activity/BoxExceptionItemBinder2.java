/*
 * Fills one row of the box exception list with two formatted times and a nested product list.
 * SlimAdapter calls onInject for each BoxExceptionBean, which hands the work to bindItem. The time
 * formatting and the nested adapter both come from the owning BoxExceptionActivity, so this binder
 * keeps no state of its own.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxExceptionBean;
import com.valnoza.utils.NumberParser;

/**
 * 衣箱异常单binder
 */
class BoxExceptionItemBinder2 implements net.idik.lib.slimadapter.SlimInjector<BoxExceptionBean> {

    final BoxExceptionActivity activity;

    BoxExceptionItemBinder2(BoxExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(BoxExceptionBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        bindItem(data, holder);
    }

    /**
     * The same holder may be bound again when rows are recycled, so both text views and the nested
     * RecyclerView's setup are set again on every bind.
     */
    public void bindItem(BoxExceptionBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        TextView tvOrderAddTime = (TextView) holder.findViewById(R.id.tv_order_address_time);
        TextView tvAddTime = (TextView) holder.findViewById(R.id.tv_address_time);
        RecyclerView rvContent = (RecyclerView) holder.findViewById(R.id.rv_content);
        // addTime and orderAddTime arrive as strings: NumberParser turns each into a long, the
        // activity formats it, and the result fills the placeholder in the string resource.
        tvAddTime.setText(activity.getString(R.string.box_exception_added_time, activity.formatTime(NumberParser.parseLong(data.addTime))));
        tvOrderAddTime.setText(activity.getString(R.string.box_exception_order_added_time, activity.formatTime(NumberParser.parseLong(data.orderAddTime))));
        // A new vertical, non-reversed layout manager is set before the adapter on each bind, so
        // the nested list always scrolls top to bottom.
        rvContent.setLayoutManager(new LinearLayoutManager(activity.mActivity, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(activity.createAdapter(data.productList));
    }
}
