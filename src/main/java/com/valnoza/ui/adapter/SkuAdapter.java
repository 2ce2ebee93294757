/*
 * RecyclerView adapter that shows one option button per SkuBean, disabled when out of stock and
 * marked when selected. Each click goes to a MainSizeItemClickListener built with this adapter and
 * the row's position. Binding only reflects isSelected, and nothing in onBindViewHolder changes
 * it, so the beans must be updated and rebound elsewhere to move the mark.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.SkuBean;

import java.util.List;

/**
 * 规格Adapter
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuViewHolder> {

    private Context context;
    private List<SkuBean> skus;
    /**
     * Set through setSelectListener and null until then.
     */
    ViewPositionCallback selectListener;

    public SkuAdapter(Context context, List<SkuBean> skus) {
        this.context = context;
        this.skus = skus;
    }

    public void setSelectListener(ViewPositionCallback selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return skus != null ? skus.size() : 0;
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, final int position) {
        SkuBean bean = skus.get(position);
        // A stock of 0 or below disables the button. The else branch is needed so that a recycled
        // button is enabled again for an in-stock item.
        if (bean.stock <= 0) {
            holder.sizeView.setEnabled(false);
        } else {
            holder.sizeView.setEnabled(true);
        }
        holder.sizeView.setSelected(bean.isSelected);
        holder.sizeView.setText(SkuBean.getSize(context, bean.size));
        // A new listener is created per bind so that it carries the row's current position.
        holder.sizeView.setOnClickListener(new MainSizeItemClickListener(this, position));
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the item root's layout attributes are not applied against the
        // RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_size_2, null);
        return new SkuViewHolder(convertView);
    }
}
