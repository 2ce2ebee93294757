/*
 * Shows filter options as chips, each with its name and a close icon. Tapping a chip toggles
 * isSelect on its FilterListItemBean and then reports the bound position to the
 * AdapterClickListener. The adapter does not rebind after the tap, so the row's look changes only
 * on its next bind.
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
import com.valnoza.ui.bean.FilterListItemBean;

import java.util.List;

public class ShortListSelectedAdapter extends RecyclerView.Adapter {

    private List<FilterListItemBean> items;
    AdapterClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public ShortListSelectedAdapter(Context context, List<FilterListItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public SelectedHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_short_list_selected_item, parent, false);
        return new SelectedHolder(view);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(SelectedHolder holder, final int position) {
        final FilterListItemBean item = items.get(position);
        holder.nameText.setText(item.filterName);
        // The close icon appears only when the item is selected and isDefaultAll returns false. An
        // unselected item, or any item for which isDefaultAll is true, shows no icon.
        holder.closeIcon.setVisibility(item.isSelect && !item.isDefaultAll() ? View.VISIBLE : View.GONE);
        // The selected state goes on the whole row view rather than on the text.
        holder.itemView.setSelected(item.isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggled before the callback, so the listener sees the updated value.
                item.isSelect = !item.isSelect;
                if (clickListener != null) {
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null item list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SelectedHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView closeIcon;

        public SelectedHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvCommonName);
            closeIcon = itemView.findViewById(R.id.ivCommonClose);
        }
    }
}
