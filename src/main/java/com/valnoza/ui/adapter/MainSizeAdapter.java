/*
 * Lists selectable sizes as text chips, one per SKU. Each chip is disabled when out of stock and
 * marked selected from the SKU's own flag. A tap is forwarded with its position to the registered
 * listener. The adapter never changes selection itself, so a change only shows after the SKU data
 * is updated and the rows are bound again.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.SkuBean;

import java.util.List;

public class MainSizeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SkuBean> skus;
    AdapterClickListener listener;

    public MainSizeAdapter(Context mContext, List<SkuBean> mSkus) {
        context = mContext;
        skus = mSkus;
    }

    @Override
    public int getItemCount() {
        return skus == null ? 0 : skus.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SizeViewHolder) holder,position);
    }

    public void setListener(AdapterClickListener next) {
        listener = next;
    }

    public SizeViewHolder createHolder(ViewGroup main, int type) {
        // Inflated without a parent, so the root's layout_* attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.ll_main_size_item, null);
        SizeViewHolder holder  = new SizeViewHolder(view);
        return holder;
    }

    public void bindHolder(SizeViewHolder holder, final int position) {
        SkuBean skuBean = skus.get(position);
        // A stock of 0 or less disables the chip. A disabled view does not fire its click
        // listener, so only in-stock sizes reach the listener.
        holder.sizeText.setEnabled(skuBean.stock > 0);
        holder.sizeText.setSelected(skuBean.isSelected);
        holder.sizeText.setText(SkuBean.getSize(context, skuBean.size));
        holder.sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. The position passed is the one captured
                // at the last bind.
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    static class SizeViewHolder extends RecyclerView.ViewHolder {
        TextView sizeText;

        public SizeViewHolder(View main) {
            super(main);
            sizeText = (TextView) main.findViewById(R.id.tvSize);
        }
    }
}
