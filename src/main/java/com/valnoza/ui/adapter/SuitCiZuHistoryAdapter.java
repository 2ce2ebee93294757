/*
 * Shows rental order details as rows built from list_cizuing_item, each filled by
 * CiZuSuitcaseingHolder.bindOrderDetail. Taps on a row's confirm and cancel views both go to one
 * AdapterClickListener with the row position, and the listener tells them apart by the view it
 * receives. Until setClickListener is called, both taps do nothing.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingHolder;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;

import java.util.List;

public class SuitCiZuHistoryAdapter extends RecyclerView.Adapter<CiZuSuitcaseingHolder> {

    /**
     * The list is kept by reference, so whoever changes it must also notify this adapter.
     */
    private List<CiZuOrderDetailListBean.OrderDetailListBean> orders;
    private AdapterClickListener clickListener;
    Context context;

    public SuitCiZuHistoryAdapter(List<CiZuOrderDetailListBean.OrderDetailListBean> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @NonNull
    @Override
    public CiZuSuitcaseingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CiZuSuitcaseingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cizuing_item, parent, false));
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CiZuSuitcaseingHolder holder, final int position) {
        // The cancel handler below captures this row's bean, so the tag it sets always belongs to
        // the row that was bound.
        final CiZuOrderDetailListBean.OrderDetailListBean orderDetailBean = orders.get(position);
        holder.bindOrderDetail(orderDetailBean);
        holder.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });
        // Only the cancel tap sets the order's oid as the view tag before the callback, so the
        // listener can read the id from the view.
        holder.cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    v.setTag(orderDetailBean.oid);
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than throwing.
        return orders == null ? 0 : orders.size();
    }
}
