/*
 * Backs a pinned-section brand list in which each ConsignBrandBean's type field picks both the row
 * layout and the text styling. Type 1 rows are inflated from the header layout and reported as
 * pinned, type 0 rows are selectable brands, and any other type is drawn in grey. getView reuses
 * recycled rows through a BrandViewHolder kept in the view tag. The list is held by reference, so
 * later changes to it show on the next layout pass.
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
import com.valnoza.widget.PinnedSectionAdapter;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements PinnedSectionAdapter {

    private List<ConsignBrandBean> brands;

    public BrandAdapter(List<ConsignBrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows (type 1) stay pinned while the list scrolls.
        return viewType == 1;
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
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0..2, so bean types outside
        // that range break its recycling.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return brands.get(position).type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandViewHolder viewHolder;
        ConsignBrandBean brandBean = brands.get(i);
        // The layout is chosen only when a new row is inflated; ListView hands back recycled views
        // of the same view type, so a reused view already has the right layout.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    brandBean.type == 1 ? R.layout.item_brand_header : R.layout.item_brand, viewGroup, false);
            viewHolder = new BrandViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_brand_name);
            viewHolder.divider = view.findViewById(R.id.divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) view.getTag();
        }
        if (brandBean.type == 0) {
            // Among plain brand rows, only the row at position 0 shows its divider.
            viewHolder.divider.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            viewHolder.nameView.setTextColor(ResourceUtils.getColor(brandBean.isSelect ? R.color.normal_red : R.color.text_normal));
        } else if (brandBean.type == 1) {
            viewHolder.nameView.setTextColor(ResourceUtils.getColor(R.color.text_normal));
        } else {
            // Every type other than 0 and 1 falls here and gets the fixed grey text color.
            viewHolder.nameView.setTextColor(Color.parseColor("#AFAFAF"));
        }
        viewHolder.nameView.setText(brandBean.brandName);
        return view;
    }

}
