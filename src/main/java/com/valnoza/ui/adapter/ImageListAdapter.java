/*
 * Feeds an AdapterView with one square image cell per URL string in the list. getView reuses
 * convertView when given, loads either the URL or a local placeholder drawable into the cell, and
 * shows the tag image only for non-empty URLs.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.utils.DimenConstants;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private final List<String> imageUrls;

    public ImageListAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return imageUrls.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.future_prebook_day_cell, null);
        }
        ImageView dayText = (ImageView) convertView.findViewById(R.id.calendar_day);
        ImageView img = (ImageView) convertView.findViewById(R.id.iv_tag);
        // Both branches set the tag's visibility, so a reused cell never keeps the previous item's
        // tag state.
        if (TextUtils.isEmpty(imageUrls.get(position))) {
            // The square side is 4 * DimenConstants.dp16 pixels, and centerCrop fills it without
            // distortion.
            Picasso.with(context).load(R.mipmap.not_selected_size).resize(DimenConstants.dp16 * 4, DimenConstants.dp16 * 4).centerCrop().into(dayText);
            img.setVisibility(View.GONE);
        } else {
            Picasso.with(context).load(imageUrls.get(position)).resize(DimenConstants.dp16 * 4, DimenConstants.dp16 * 4).centerCrop().into(dayText);
            img.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
