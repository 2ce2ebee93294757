/*
 * Lists past orders, one row per OrderInfoBean, showing its status and order time. Each row holds
 * a nested vertical RecyclerView that lists the order's products through
 * SuitHistoryProductItemAdapter.
 */
package com.valnoza.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.OrderInfoBean;

import java.util.List;

public class SuitHistoryAdapter extends RecyclerView.Adapter<SuitHistoryAdapter.OrderViewHolder> {

    private List<OrderInfoBean> orders;

    public SuitHistoryAdapter(List<OrderInfoBean> orders) {
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suit_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        OrderInfoBean bean = orders.get(position);
        holder.statusView.setText(bean.status);
        // The time is shown after a fixed Chinese "order date:" label.
        holder.timeView.setText("下单日期:"+bean.addTime);
        // A fresh child adapter is made on each bind, so a recycled row never keeps the previous
        // order's products.
        holder.productList.setAdapter(new SuitHistoryProductItemAdapter(bean.orderDetails));
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView productList;
        View bottomLine;
        TextView statusView;
        TextView timeView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.rvProductDetail);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);
            statusView = itemView.findViewById(R.id.tvOrderStatus);
            timeView = itemView.findViewById(R.id.tvOrderTime);
            // The layout manager is set once per holder, so each bind only needs to swap the
            // adapter.
            productList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
