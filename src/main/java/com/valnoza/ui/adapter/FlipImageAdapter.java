/*
 * Shows a list of image URLs as square thumbnails in flip_image_layout rows, loaded through
 * Picasso at four times ScreenUtils.DpSize.dp16 on each side and center-cropped. An empty or null
 * URL shows the bundled more image and hides the icon view; any other URL loads remotely and shows
 * the icon.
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
import com.valnoza.utils.ScreenUtils;

import java.util.List;

public class FlipImageAdapter extends BaseAdapter {
	/**
	 * getCount reads this list's size directly, so it must be non-null.
	 */
	private final List<String> imageUrlList;
	private Context mContext;

	public FlipImageAdapter(Context mContext, List<String> imageUrlList) {
		this.mContext = mContext;
		this.imageUrlList = imageUrlList;
	}

	@Override
	public int getCount() {
		return imageUrlList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on every call but used only when no recycled view is passed in.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.flip_image_layout, null);
		}
		// There is no ViewHolder here, so both ImageViews are looked up again on each bind.
		ImageView image = (ImageView) convertView
				.findViewById(R.id.center_image);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		final String url = imageUrlList.get(position);

		// Icon visibility is set in both branches because a recycled row may carry the other
		// state.
		if (TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(R.mipmap.more).resize(ScreenUtils.DpSize.dp16 * 4, ScreenUtils.DpSize.dp16 * 4).centerCrop().into(image);
			icon.setVisibility(View.GONE);
		} else {
			Picasso.with(mContext).load(url).resize(ScreenUtils.DpSize.dp16 * 4, ScreenUtils.DpSize.dp16 * 4).centerCrop().into(image);
			icon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
