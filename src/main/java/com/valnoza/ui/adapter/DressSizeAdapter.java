/*
 * Shows the size options of a product as text labels, one per SkuBean. Each label's selected state
 * is taken from the bean's isSelected flag, and sizes with no stock are disabled. Taps on enabled
 * labels are forwarded with their position to an AdapterClickListener. The adapter never changes
 * isSelected itself, so the caller must update the beans and refresh the adapter for a new
 * selection to show.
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

/**
 * 尺寸选择 适配器
 */
public class DressSizeAdapter extends RecyclerView.Adapter<DressSizeAdapter.SizeViewHolder> {

    private LayoutInflater inflater;

    private List<SkuBean> skus;

    /**
     * Optional; when it is not set, taps on sizes do nothing.
     */
    private AdapterClickListener listener;

    public DressSizeAdapter(Context context, List<SkuBean> skus) {
        this.inflater = LayoutInflater.from(context);
        this.skus = skus;
    }

    public void setOnItemClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ll_dress_size_item, null);
        return new SizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, final int position) {
        // Selection is only read from the bean here; the adapter never writes it.
        holder.sizeText.setSelected(skus.get(position).isSelected);
        holder.sizeText.setText(skus.get(position).size);
        // A stock of zero or below disables the label, which the click check below relies on.
        holder.sizeText.setEnabled(skus.get(position).stock > 0);
        holder.sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only enabled labels, that is sizes with stock, reach the listener.
                if (v.isEnabled()) {
                    if (listener != null) {
                        // The position is captured when the row is bound and indexes into skus.
                        listener.onClickFromAdapter(v, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return skus == null ? 0 : skus.size();
    }

    class SizeViewHolder extends RecyclerView.ViewHolder {

        private TextView sizeText;

        public SizeViewHolder(View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tvSize);
        }
    }
}
