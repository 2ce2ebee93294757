/*
 * Lists CustomizedBean filter entries as tappable labels and reports taps through a
 * ViewPositionCallback set with setListener. RecyclerView's create and bind calls forward to
 * createItemViewHolder and bindItem, which use CustomizedViewHolder over item_singleclass. Each
 * bind picks one of two styles: a larger style with no check icon for the two literal names
 * compared in bindItem, and a smaller style whose check icon and selected state follow the bean's
 * isSelected. Selection is not changed here; the listener's owner has to update isSelected and
 * rebind.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * 全部单品adapter.
 */

public class CustomizedAdapter extends RecyclerView.Adapter {

    /**
     * May stay null; taps are then ignored.
     */
    ViewPositionCallback listener;

    private List<CustomizedBean> items;
    private LayoutInflater inflater;
    private Context context;

    public CustomizedAdapter(Context context, List<CustomizedBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public CustomizedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_singleclass, null);
        return new CustomizedViewHolder(this, convertView);
    }

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    public void bindItem(final CustomizedViewHolder holder, int position) {
        final CustomizedBean item = items.get(position);
        if(!TextUtils.isEmpty(item.filterName)){
            // Spaces are put around each slash, so "A/B" is shown as "A / B"; an empty name clears
            // the text so no old label remains.
            holder.title.setText(item.filterName.replace("/", " / "));
        }else{
            holder.title.setText("");
        }

        // Both branches set margin, padding, text size, icon visibility and selected state, so a
        // recycled holder never keeps the other style's values.
        if(!TextUtils.isEmpty(item.filterName) && ("全部单品".equals(item.filterName)||"包月单品".equals(item.filterName))){
            // The cast requires contentLayout to sit inside a FrameLayout; any other parent's
            // layout params would throw ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // Here the left margin is 0 dp and left padding 6 dp with 16 sp text, against 2 dp, 12
            // dp and 12 sp in the other branch.
            params.leftMargin = 0;
            holder.contentLayout.setPadding(CommonUtils.dp2px(context,6),CommonUtils.dp2px(context,5),CommonUtils.dp2px(context,9),CommonUtils.dp2px(context,5));
            holder.contentLayout.setLayoutParams(params);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.checkIcon.setVisibility(View.GONE);
            holder.container.setSelected(false);
        }else{
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.leftMargin = CommonUtils.dp2px(context,2);
            holder.contentLayout.setPadding(CommonUtils.dp2px(context,12),CommonUtils.dp2px(context,5),CommonUtils.dp2px(context,9),CommonUtils.dp2px(context,5));
            holder.contentLayout.setLayoutParams(params);
            holder.checkIcon.setVisibility(item.isSelected?View.VISIBLE:View.GONE);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.container.setSelected(item.isSelected);
        }

        // Forced on every bind so the content row is always shown and the selector layout always
        // hidden, whatever state the reused view had.
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.selectorLayout.setVisibility(View.GONE);

        holder.container.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Reports the bean together with the position this holder was bound at.
                if (listener != null)
                    listener.onItemClick(item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CustomizedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
