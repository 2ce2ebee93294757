/*
 * Lists CustomizedBean filter names in one of two text styles and reports taps through a
 * ViewPositionCallback. RecyclerView's create and bind calls forward to createItemViewHolder and
 * bindItem over item_customizd_fragment_item_header, whose HeaderTextViewHolder has both a
 * headerText and a nameText view. The headerMode flag picks which of the two is shown and filled
 * while the other is hidden. In both modes the text is colored dress_filter_color when the bean is
 * selected and dress_title_color otherwise, and a tap goes to the listener with the bean and
 * position.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

import java.util.List;

public class HeaderTextAdapter extends RecyclerView.Adapter {

    ViewPositionCallback listener;

    private List<CustomizedBean> items;
    private LayoutInflater inflater;
    private Context context;

    public HeaderTextAdapter(Context context, List<CustomizedBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public HeaderTextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_customizd_fragment_item_header, null);
        return new HeaderTextViewHolder(this, convertView);
    }

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    public void bindItem(final HeaderTextViewHolder holder, final int position) {
        final CustomizedBean item = items.get(position);
        // headerMode is read at bind time, so setHeaderMode only affects rows bound afterwards;
        // rows already on screen switch only when rebound.
        if(headerMode){
            // Each mode sets both views' visibility, so a holder recycled from the other mode
            // never shows two labels.
            holder.headerText.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(item.filterName)){
                // A slash gets spaces around it, e.g. "Tops/Shirts" becomes "Tops / Shirts"; an
                // empty name clears the text so no old label remains.
                holder.headerText.setText(item.filterName.replace("/", " / "));
            }else{
                holder.headerText.setText("");
            }
            // Both colors are set explicitly because a reused holder may still carry the other
            // one.
            if(item.isSelected){
                holder.headerText.setTextColor(context.getResources().getColor(R.color.dress_filter_color));
            }else{
                holder.headerText.setTextColor(context.getResources().getColor(R.color.dress_title_color));
            }
            // Only the visible label gets a fresh listener here; the hidden one cannot be tapped
            // while it is GONE.
            holder.headerText.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, position);
                }
            });
        }else{
            holder.headerText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.filterName)){
                holder.nameText.setText(item.filterName.replace("/", " / "));
            }else{
                holder.nameText.setText("");
            }
            if(item.isSelected){
                holder.nameText.setTextColor(context.getResources().getColor(R.color.dress_filter_color));
            }else{
                holder.nameText.setTextColor(context.getResources().getColor(R.color.dress_title_color));
            }
            holder.nameText.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, position);
                }
            });
        }

    }

    /**
     * Defaults to false, so rows use nameText until setHeaderMode(true) is called.
     */
    private boolean headerMode = false;
    public void setHeaderMode(boolean headerMode){
        this.headerMode = headerMode;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HeaderTextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
