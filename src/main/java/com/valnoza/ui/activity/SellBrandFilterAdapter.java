/*
 * Supplies the activity's filterItems to a list with pinned section headers. Each item's type
 * picks its row: type 1 is a pinned header that shows only the name, and type 0 is a content row
 * with a check icon. showSelect is set from outside and decides whether content rows show that
 * icon, so rows already on screen change only when the list is drawn again.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.PinnedSectionAdapter;

/**
 * 品牌过滤列表的adapter
 */
class SellBrandFilterAdapter extends BaseAdapter implements PinnedSectionAdapter {
    /**
     * 是否显示勾选
     */
    private boolean showSelect = false;

    final SellBrandFilterActivity activity;

    SellBrandFilterAdapter(SellBrandFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置是否显示勾选的图标
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows (type 1) stay pinned at the top while the list scrolls.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return activity.filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.filterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's raw type field, so every item must use 0 or 1 to match
        // getViewTypeCount and the layouts chosen in getView.
        return activity.filterItems.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterListItemBean itemBean = activity.filterItems.get(position);
        FilterViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its holder is stored as the
        // view tag so later calls reuse the views already found.
        if (convertView == null) {
            holder = new FilterViewHolder(activity);
            if (getItemViewType(position) == 1) {
                //标题
                convertView = View.inflate(activity.mActivity, R.layout.item_sell_brand_filter_h, null);
                holder.nameView = convertView.findViewById(R.id.tvName);
            } else {
                convertView = View.inflate(activity.mActivity, R.layout.item_sell_brand_filter_c, null);
                holder.nameView = convertView.findViewById(R.id.tvContent);
                holder.iconView = convertView.findViewById(R.id.ivSelect);
            }
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        holder.nameView.setText(itemBean.filterName);
        // Header rows skip this block because their holder has no iconView.
        if (getItemViewType(position) == 0) {
            //看是否显示勾选的图标
            holder.iconView.setSelected(itemBean.isSelect);
            holder.iconView.setVisibility(showSelect ? View.VISIBLE : View.GONE);
            //根据不同的情况调整内容的位置的距离
            if (!showSelect) {
                // With the icon gone, the name gets a 24dp left margin, converted to pixels for
                // the screen density.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
                params.leftMargin = CommonUtils.dp2px(activity.mActivity, 24f);
                holder.nameView.setLayoutParams(params);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle header rows and content rows apart, so a header view
        // is never handed back for a content position.
        return 2;
    }

}
