/*
 * Feeds a list view with clothing rows, one per BoxClothInfoBean, showing brand, name, size, an
 * optional delay note and a thumbnail. getView inflates item_box_cloth only when no recycled row
 * is given, caches its child views in a BoxClothViewHolder stored as the view's tag, then fills
 * them from the item at that position.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

/**
 * 我的衣箱中衣服列表适配器
 */
public class BoxClothAdapter extends BaseAdapter {

    private Activity activity;
    //所有的衣服
    private List<BoxClothInfoBean> clothList;

    public BoxClothAdapter(Activity activity, List<BoxClothInfoBean> clothList) {
        this.activity = activity;
        this.clothList = clothList;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getItem and getView, which index the list directly, are
        // only asked for positions while it is non-null.
        return clothList == null ? 0 : clothList.size();
    }

    @Override
    public Object getItem(int position) {
        return clothList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoxClothViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_box_cloth, null);
            holder = new BoxClothViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.cloth_thumbnail);
            // The brand name is shown in the view whose id is price_text.
            holder.brandText = (TextView) convertView.findViewById(R.id.price_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.sizeText = (TextView) convertView.findViewById(R.id.size_text);
            holder.delayText = (TextView) convertView.findViewById(R.id.delay_text);
            holder.dividerView = convertView.findViewById(R.id.divider_view);
            convertView.setTag(holder);
        } else {
            holder = (BoxClothViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so the row's views keep whatever they last showed.
        BoxClothInfoBean info = clothList.get(position);
        if (info != null) {
            holder.brandText.setText(info.brandName);
            holder.nameText.setText(info.productName);
            holder.sizeText.setText(SkuBean.getSize(activity, info.size));
            // The delay line is hidden with GONE when empty, so a recycled row never shows an
            // older item's delay text and takes no space for it.
            if (!TextUtils.isEmpty(info.delayDesc)) {
                holder.delayText.setVisibility(View.VISIBLE);
                holder.delayText.setText(info.delayDesc);
            } else {
                holder.delayText.setVisibility(View.GONE);
            }
            ImageLoader2.loadImage(activity, info.thumbPic, holder.thumbnail);

            // Only the last row hides its divider: with 5 items, position 4 hides it and positions
            // 0 to 3 show it.
            if (position == (clothList.size() - 1)) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
