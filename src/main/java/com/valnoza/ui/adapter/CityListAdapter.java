/*
 * Shows a city picker list in which some entries are section titles and the rest are cities. The
 * owning list can pin section titles through the PinnedSection interface. An entry's type field
 * picks which layout it gets, and each layout is recycled separately. City rows hide their divider
 * when the entry is flagged as the last of its group.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.widget.PinnedSectionListView.PinnedSection;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements PinnedSection {

    private List<LocationCityBean> cities;
    private Context context;

    public CityListAdapter(Context context, List<LocationCityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Tells the pinned-section list which view types to treat as headers. Only type 1, the section
     * title, is pinned.
     */
    @Override
    public boolean isSectionHeader(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the list only passes a recycled view back to a row whose layout is the
        // same.
        return 2;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A type of 1 marks a section title. Any other value, including 0, is drawn as an ordinary
        // city row.
        if (cities.get(position).type == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        LocationCityBean locationCityBean = cities.get(position);

        // A recycled view already has the right layout for this position because the types are
        // kept apart, so its tag holds the matching holder.
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = View.inflate(context, R.layout.ll_selectcity_section, null);
                viewHolder.titleText = convertView.findViewById(R.id.tvSelection);
            } else {
                convertView = View.inflate(context, R.layout.ll_selectcity_item, null);
                viewHolder.titleText = convertView.findViewById(R.id.tvName);
                viewHolder.divider = convertView.findViewById(R.id.viewXian);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(locationCityBean.city);
        // Only city rows have a divider; section rows never set it. Running this check for a
        // section row would fail because divider is null there.
        if (getItemViewType(position) == 0) {
            viewHolder.divider.setVisibility(locationCityBean.isLast ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    class CityViewHolder {
        TextView titleText;
        View divider;
    }
}
