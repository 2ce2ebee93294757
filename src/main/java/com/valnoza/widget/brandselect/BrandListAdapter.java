/*
 * Supplies rows to a PinnedSectionListView from a list of BrandBean, where each bean's type picks
 * its row: 1 is a section title that the list pins at the top, and 0 is a brand row with an
 * optional select icon. The adapter keeps the caller's list by reference, so the owner changes
 * that list in place and then calls notifyDataSetChanged.
 */
package com.valnoza.widget.brandselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.PinnedSectionListView;

import java.util.List;

/**
 * BrandAdapter
 */
public class BrandListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection {

    /**
     * the context
     */
    private Context context;

    /**
     * BrandBeans
     */
    private List<BrandBean> brands;

    /**
     * whether to show the select icon on items
     */
    private boolean showSelectIcon = false;

    public BrandListAdapter(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    /**
     * Affects only brand rows and takes effect on the next bind, so callers follow it with
     * notifyDataSetChanged.
     */
    public void setShowSelectIcon(boolean isShow) {
        showSelectIcon = isShow;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Type 1 rows are the section titles that stay pinned while scrolling.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type, so it must be 0 or 1 to fit the two types
        // declared by getViewTypeCount.
        return brands.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BrandBean item = brands.get(position);
        ItemViewHolder holder;

        // ListView recycles views per view type, so a reused convertView carries the holder built
        // for this row's layout. Section holders leave icon null, which is why only type 0 touches
        // it below.
        if (convertView == null) {
            holder = new ItemViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = View.inflate(context, R.layout.ll_hot_section, null);
                holder.title = (TextView) convertView.findViewById(R.id.tvSection);
            } else {
                convertView = View.inflate(context, R.layout.ll_hot_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.tvItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.ivSelect);
            }

            convertView.setTag(holder);
        } else
            holder = (ItemViewHolder) convertView.getTag();

        holder.title.setText(item.brandName);

        if (getItemViewType(position) == 0) {
            holder.icon.setSelected(item.isSelected);
            holder.icon.setVisibility(showSelectIcon ? View.VISIBLE : View.GONE);
            // With the icon gone, the title gets a 24dp left margin.
            if (!showSelectIcon) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
                params.leftMargin = CommonUtils.dp2px(context, 24.0F);
                holder.title.setLayoutParams(params);
            }
        }

        return convertView;
    }


    /**
     * view holder
     */
    static class ItemViewHolder {
        /**
         * 分组标题或品牌名称
         */
        TextView title;

        /**
         * select icon, only on brand items
         */
        ImageView icon;
    }
}
