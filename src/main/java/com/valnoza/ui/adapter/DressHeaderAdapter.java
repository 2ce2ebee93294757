/*
 * Shows CustomizedBean filter names as plain text items, in one of two text views chosen by
 * useTextMode. Each bind makes the chosen view visible and hides the other, then sets its text,
 * its colour and its tap handler. The colour is the primary colour when the bean is selected and
 * the deep text colour otherwise. A tap flips the bean's isSelected and then notifies the listener
 * with the bind-time position. Nothing here rebinds the row, so the new colour appears only after
 * the row is bound again.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.UbuntuTextView;

import java.util.List;

public class DressHeaderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CustomizedBean> items;
    private LayoutInflater inflater;
    AdapterClickListener listener;
    /**
     * Read only in bindItem, so rows already on screen keep their mode until they are bound again.
     */
    private boolean useTextMode=false;

    public DressHeaderAdapter(Context context, List<CustomizedBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public HeaderViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not applied.
        View v = inflater.inflate(R.layout.list_dressheader_item, null);
        return new HeaderViewHolder(v);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(final HeaderViewHolder holder, final int position) {
        final CustomizedBean bean = items.get(position);
        if (useTextMode){
            holder.ubuntuTextView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            // An empty name clears the text. Only the visible view's text
            // and colour are updated.
            if (!TextUtils.isEmpty(bean.filterName)) {
                holder.ubuntuTextView.setText(bean.filterName.replace("/", " / "));
            } else {
                holder.ubuntuTextView.setText("");
            }
            if (bean.isSelected) {
                holder.ubuntuTextView.setTextColor(context.getResources().getColor(R.color.main_primary));
            } else {
                holder.ubuntuTextView.setTextColor(context.getResources().getColor(R.color.text_deep));
            }
            // Only the visible view gets a click listener; the hidden one keeps whatever handler
            // it had before, but being gone it receives no taps.
            holder.ubuntuTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipped before the listener runs, so the listener reads the new selection
                    // state. An item with an empty name can still be toggled.
                    bean.isSelected = !bean.isSelected;
                    if (listener != null) {
                        listener.onClickFromAdapter(v, position);
                    }
                }
            });
        } else {
            // This mirrors the text-mode branch with the other view, so a holder recycled across
            // mode changes shows only one view.
            holder.ubuntuTextView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.filterName)) {
                holder.textView.setText(bean.filterName.replace("/", " / "));
            } else {
                holder.textView.setText("");
            }
            if (bean.isSelected) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.main_primary));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_deep));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.isSelected = !bean.isSelected;
                    if (listener != null) {
                        listener.onClickFromAdapter(v, position);
                    }
                }
            });
        }
    }

    /**
     * Set before rows are bound or followed by a refresh; otherwise rows bound earlier keep the
     * old mode.
     */
    public void setUseTextMode(boolean useTextMode) {
        this.useTextMode = useTextMode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HeaderViewHolder.
        bindItem((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private UbuntuTextView ubuntuTextView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvTextName);
            ubuntuTextView = itemView.findViewById(R.id.utvTextName);
        }
    }

}
