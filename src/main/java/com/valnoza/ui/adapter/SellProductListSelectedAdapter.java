/*
 * Shows the currently chosen CustomizedBean filters as chips. Each chip shows its name, is marked
 * selected from isSelected, and shows a close icon when relevant. A tap flips isSelected on the
 * shared bean and then passes the position to the optional listener; the adapter itself does not
 * redraw.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;

import java.util.List;

public class SellProductListSelectedAdapter extends RecyclerView.Adapter {


    private List<CustomizedBean> items;

    private LayoutInflater inflater;

    private AdapterClickListener listener;

    public SellProductListSelectedAdapter(Context context, List<CustomizedBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public SelectedViewHolder createSelectedHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(inflater.inflate(R.layout.list_short_list_selected_item, parent, false));
    }

    public void bindItem(SelectedViewHolder holder, final int position) {
        final CustomizedBean item = items.get(position);

        holder.nameView.setText(item.filterName);

        // The close icon appears only for a selected entry that is not the default "all" entry, so
        // the default chip can never show one.
        holder.closeIcon.setVisibility(item.isSelected && !item.isDefaultAll() ? View.VISIBLE: View.GONE);

        holder.itemView.setSelected(item.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener runs. The position passed is the one captured
                // when the chip was bound.
                item.isSelected = !item.isSelected;
                if (listener != null)
                    listener.onClickFromAdapter(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (items == null)  ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedHolder(parent, viewType);
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView closeIcon;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvCommonName);
            closeIcon = (ImageView) itemView.findViewById(R.id.ivCommonClose);
        }
    }
}
