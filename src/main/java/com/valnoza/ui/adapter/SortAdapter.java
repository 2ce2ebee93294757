/*
 * Shows a list of sort options: selected ones get an icon and the primary text color, and the rest
 * get no icon and the deep text color. Each bind reads isSelected from the bean, so callers change
 * the flag and refresh the adapter. Only the last row shows its shadow view.
 */
package com.valnoza.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.FilterListSortBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<FilterListSortBean> sortItems;

    public SortAdapter(List<FilterListSortBean> sortItems) {
        this.sortItems = sortItems;
    }

    @Override
    public int getCount() {
        // Returns 0 whenever CommonUtils.isNotEmpty is false for the list.
        return CommonUtils.isNotEmpty(sortItems) ? sortItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sortItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's parameters apply; no
            // holder is kept, so the child views are looked up again on every bind.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sell_list_sort_item,
                    parent, false);
        }

        convertView.setSelected(sortItems.get(position).isSelected);

        ImageView ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
        TextView tvSortName = (TextView) convertView.findViewById(R.id.tvSortName);
        tvSortName.setText(sortItems.get(position).sortName);

        int colorId;
        // Both branches set the icon and the color because a recycled row may still carry the
        // other state.
        if (sortItems.get(position).isSelected) {
            ivSelect.setImageResource(R.mipmap.icon_short_sort_selected);
            colorId = R.color.main_primary;
        } else {
            ivSelect.setImageDrawable(null);
            colorId = R.color.text_color_deep;
        }
        //最后一个底部写阴影
        convertView.findViewById(R.id.viewShadow).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        tvSortName.setTextColor(ResourceUtils.getColor(colorId));

        return convertView;
    }
}
