/*
 * Lists consignment brands, where each bean's type both picks its view type and styles its row: 0
 * is a selectable brand, 1 a section header the pinned list can pin, and any other value a greyed
 * entry. Because recycling is per view type, a recycled row was always inflated with the layout
 * its type needs.
 */
package com.valnoza.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ConsignBrandBean;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.PinnedSectionListView;

import java.util.List;

public class ConsignBrandAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection {

    private List<ConsignBrandBean> brands;

    public ConsignBrandAdapter(List<ConsignBrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // True only for the argument 1, the view type of section beans.
        return position == 1;
    }

    @Override
    public int getCount() {
        return brands.size();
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
        // The bean's type is used as-is, so it must lie in 0 to 2 to fit getViewTypeCount.
        return brands.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsignBrandHolder holder;
        ConsignBrandBean bean = brands.get(position);
        if (convertView == null) {
            // Type 1 inflates the section layout; types 0 and 2 share the item layout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(bean.type == 1 ?
                    R.layout.list_consign_brand_type_section_item : R.layout.list_consign_brand_type_item
                    , parent, false);
            holder = new ConsignBrandHolder();
            holder.nameText = convertView.findViewById(R.id.tvName);
            holder.lineView = convertView.findViewById(R.id.viewLine);
            convertView.setTag(holder);
        } else {
            holder = (ConsignBrandHolder) convertView.getTag();
        }
        if (bean.type == 0) {
            // Only the first row shows its divider line; a selected brand is drawn in the primary
            // colour, others in the deep text colour.
            holder.lineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.nameText.setTextColor(bean.isSelect ? ResourceUtils.getColor(R.color.main_primary) : ResourceUtils.getColor(R.color.text_color_deep));
        } else if (bean.type == 1) {//section
            holder.nameText.setTextColor(ResourceUtils.getColor(R.color.text_color_deep));
        } else {
            // Types other than 0 and 1 are shown in a fixed light grey.
            holder.nameText.setTextColor(Color.parseColor("#AFAFAF"));
        }
        holder.nameText.setText(bean.brandName);
        return convertView;
    }

    class ConsignBrandHolder {
        TextView nameText;
        View lineView;
    }

}
