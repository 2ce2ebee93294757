/*
 * Shows a list of orders, one row per OrderInfoBean, and each row holds its own nested list of
 * that order's products. Binding fills the status and the order date, then gives the row's inner
 * list an adapter over that order's details.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.OrderInfoBean;

import java.util.List;

public class OrderInfoAdapter extends RecyclerView.Adapter<OrderInfoViewHolder> {

    private List<OrderInfoBean> orders;

    public OrderInfoAdapter(List<OrderInfoBean> orders){
        this.orders = orders;
    }

    @Override
    public OrderInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, parent, false);
        return new OrderInfoViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(OrderInfoViewHolder holder, int position) {
        OrderInfoBean orderInfoBean = orders.get(position);
        holder.statusText.setText(orderInfoBean.status);
        holder.orderDateText.setText("下单日期:" + orderInfoBean.addTime);
        // A fresh inner adapter is made on every bind, so a recycled row shows the products of the
        // order now at its position.
        holder.detailList.setAdapter(new SuitHistoryProductItemAdapter(orderInfoBean.orderDetails));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
