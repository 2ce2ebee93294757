/*
 * Shows up to eight HomeSerarchItemBean images in list_home_search rows, each loaded through
 * GlideImageLoader from a URL that ImageUrlUtils sizes to a square cell. The cell edge is the
 * screen width divided by the item count when there are four or fewer items and by four otherwise,
 * which fits a grid at most four across.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizeImageView;

import java.util.List;

/**
 * 首页搜索适配器
 */
public class HomeSearchAdapter extends BaseAdapter {
    private Context context;
    private List<HomeSerarchItemBean> searchItems;

    private LayoutInflater inflater;

    public HomeSearchAdapter(Context context, List<HomeSerarchItemBean> searchItems) {
        this.context = context;
        this.searchItems = searchItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (searchItems == null) return 0;
        // Caps the count at eight, so a list of 12 items binds rows 0 to 7 only.
        return searchItems.size() >= 8? 8: searchItems.size();
    }

    @Override
    public Object getItem(int position) {
        return searchItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_home_search, null);
            holder = new ViewHolder();
            holder.pictureView = (ResizeImageView) convertView.findViewById(R.id.rivPicture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeSerarchItemBean item = searchItems.get(position);
        // With a screen width of 1080, 3 items give 360 and 6 items give 270; integer division
        // drops any remainder. This uses the full list size, which agrees with the capped count
        // for any list of more than four items.
        int size = searchItems.size() <= 4 ? ResourceUtils.getScreenWidth() / searchItems.size() : ResourceUtils.getScreenWidth() / 4;
        // The same size is passed for width and height, so each requested image is square.
        GlideImageLoader.loadBgImage(context, ImageUrlUtils.getSizedUrl(item.imgUrl, size, size), holder.pictureView);
        return convertView;
    }

    private class ViewHolder {
        ResizeImageView pictureView;
    }
}
