/*
 * Feeds a ListView of cities that mixes two row kinds: header rows, chosen when a bean's type is
 * 1, and plain name rows. getView inflates the layout for the row's kind once, caches its views in
 * a CityViewHolder stored as the view tag, and rebinds the name on reuse. Plain rows also hide
 * their divider when the bean is flagged last. getItemViewType and getViewTypeCount must agree on
 * the two kinds, so the list hands back only a recycled view of the same kind.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.widget.PinnedSectionAdapter;

import java.util.List;

public class CityAdapter extends BaseAdapter implements PinnedSectionAdapter {

    private Context context;
    private List<LocationCityBean> cities;

    public CityAdapter(Context context, List<LocationCityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Pinning is decided by position alone, not by the row's view type.
        return position == 1;
    }

    @Override
    public int getCount() {
        // A null list reads as empty rather than failing.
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
        // Any type other than 1 maps to 0, so 0 and 1 are the only values, matching
        // getViewTypeCount.
        return cities.get(position).type == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationCityBean city = cities.get(position);
        CityViewHolder holder = null;
        if (convertView == null) {
            View view = null;
            holder = new CityViewHolder(this);
            if (getItemViewType(position) == 1) {
                view = View.inflate(context, R.layout.layout_item_city_header, null);
                holder.cityName = (TextView) view.findViewById(R.id.header_title);
            } else {
                view = View.inflate(context, R.layout.simple_text_item, null);
                holder.cityName = (TextView) view.findViewById(R.id.name_text);
                holder.divider = view.findViewById(R.id.shape_divider);
            }
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.cityName.setText(city.city);


        // Only plain rows have a divider; the header holder leaves it null, so this check must
        // stay.
        if(getItemViewType(position) == 0){
            holder.divider.setVisibility(city.isLast ? View.GONE:View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
