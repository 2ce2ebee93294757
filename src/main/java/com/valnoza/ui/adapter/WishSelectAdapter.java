/*
 * Shows a row of selectable chips from a mixed list of CustomizedBean and WishlistNameBean items,
 * filling each chip according to the item's runtime type. A selected chip gets the selected state
 * and a close icon. Any tap on a chip is passed to an optional AdapterClickListener with its
 * position. Items of any other type get no text or state, but they still get the click handler.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.WishlistNameBean;

import java.util.List;

public class WishSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds objects of more than one type; bindHolder uses instanceof to tell CustomizedBean from
     * WishlistNameBean.
     */
    private List<Object> items;
    AdapterClickListener listener;
    private LayoutInflater inflater;

    public WishSelectAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public SelectHolder createHolder(ViewGroup viewGroup, int position) {
        // Inflating with no parent means the RecyclerView does not apply the layout parameters set
        // on the chip's XML root.
        View view = inflater.inflate(R.layout.list_wishselect_item, null);
        return new SelectHolder(view);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(SelectHolder holder, final int position) {
        Object selectObject = items.get(position);
        if (selectObject instanceof CustomizedBean) {
            CustomizedBean customizedBean = (CustomizedBean) selectObject;
            // Spaces out slashes for display, so "Tops/Skirts" becomes "Tops / Skirts". An empty
            // name shows as blank text.
            holder.nameView.setText(TextUtils.isEmpty(customizedBean.filterName)
                    ? "" : customizedBean.filterName.replace("/", " / "));
            // The close icon shows only for a selected filter whose name differs from the one
            // fixed name in this check, so that filter never shows a close icon.
            holder.closeView.setVisibility(customizedBean.isSelected
                    && !"\u5168\u90e8\u5355\u54c1".equals(customizedBean.filterName)
                    ? View.VISIBLE : View.GONE);
            holder.itemLayout.setSelected(customizedBean.isSelected);
        } else if (selectObject instanceof WishlistNameBean) {
            WishlistNameBean nameBean = (WishlistNameBean) selectObject;
            // Text is set only for a non-empty name; an empty name leaves the view's current text
            // as it is.
            if (!TextUtils.isEmpty(nameBean.wishlistName))
                holder.nameView.setText(nameBean.wishlistName);
            holder.closeView.setVisibility(nameBean.isSelect
                    ? View.VISIBLE : View.GONE);
            holder.itemLayout.setSelected(nameBean.isSelect);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero chips.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((SelectHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    class SelectHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView closeView;
        private LinearLayout itemLayout;

        public SelectHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tvCommonName);
            closeView = (ImageView) view.findViewById(R.id.ivCommonClose);
            itemLayout = (LinearLayout) view.findViewById(R.id.llCommon);
        }
    }
}
