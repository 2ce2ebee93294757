/*
 * Lists the sort options on the filter screen. Each row shows the option name, with a check mark
 * and red text when the bean's isSelected flag is set, and no mark and grey text otherwise. The
 * look follows isSelected only when getView runs again for that row. Only the final row shows the
 * bottom line.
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

/**
 * @描述 筛选里的排序页面adapter
 */

public class SortFilterAdapter extends BaseAdapter {

    private List<FilterListSortBean> sorts;

    public SortFilterAdapter(List<FilterListSortBean> sorts) {
        this.sorts = sorts;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView and getItem are not asked for any
        // position.
        return CommonUtils.isNotEmpty(sorts) ? sorts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent without attaching lets the layout_ attributes on the row's root
            // apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_filter_sort, parent, false);
        }

        // The row view's selected state mirrors the bean, alongside the explicit icon and color
        // changes below.
        convertView.setSelected(sorts.get(position).isSelected);

        ImageView checkBox = (ImageView) convertView.findViewById(R.id.check_box);
        TextView nameTv = (TextView) convertView.findViewById(R.id.sort_name_txt);

        nameTv.setText(sorts.get(position).sortName);

        if (sorts.get(position).isSelected) {
            checkBox.setImageResource(R.drawable.svg_check);
            nameTv.setTextColor(ResourceUtils.getColor(R.color.color_FF544B));
        } else {
            // The drawable is cleared because a recycled row may still carry the mark from a
            // previously selected option.
            checkBox.setImageDrawable(null);
            nameTv.setTextColor(ResourceUtils.getColor(R.color.color_31333B));

        }

        // Only the row whose position equals getCount()-1 shows the line, e.g. with 4 options only
        // position 3 does.
        convertView.findViewById(R.id.v_bottom_line).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
