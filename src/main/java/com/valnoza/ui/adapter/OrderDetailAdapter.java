/*
 * Lists the clothing items in an order's detail view. Each row shows the brand, product name, size
 * text, an optional delivery note and a thumbnail. The divider under the last row is hidden. The
 * Activity given to the constructor is used for inflating, for looking up size text and for image
 * loading.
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
import com.valnoza.utils.GlideImageLoader;

import java.util.List;

/**
 * 订单详情适配器
 */
public class OrderDetailAdapter extends BaseAdapter {

    private List<BoxClothInfoBean> items;
    /**
     * Passed to SkuBean.getSize and GlideImageLoader as well as used for inflating rows.
     */
    private Activity activity;

    public OrderDetailAdapter(Activity activity, List<BoxClothInfoBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailViewHolder orderDetailViewHolder;

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_order_detail_item, null);
            orderDetailViewHolder = new OrderDetailViewHolder();
            orderDetailViewHolder.thumbnail = convertView.findViewById(R.id.ivDress);
            orderDetailViewHolder.brandNameText = convertView.findViewById(R.id.tvBrandName);
            orderDetailViewHolder.productNameText = convertView.findViewById(R.id.tvProductName);
            orderDetailViewHolder.sizeText = convertView.findViewById(R.id.tvSize);
            orderDetailViewHolder.deliveryTipText = convertView.findViewById(R.id.tvDeliveryTip);
            orderDetailViewHolder.divider = convertView.findViewById(R.id.viewXian);
            convertView.setTag(orderDetailViewHolder);
        } else {
            orderDetailViewHolder = (OrderDetailViewHolder) convertView.getTag();
        }

        BoxClothInfoBean boxClothInfoBean = items.get(position);
        // A null entry skips all binding, so its row keeps whatever the reused view showed.
        if (boxClothInfoBean != null) {
            orderDetailViewHolder.brandNameText.setText(boxClothInfoBean.brandName);
            orderDetailViewHolder.productNameText.setText(boxClothInfoBean.productName);
            // The raw size value is turned into display text by SkuBean.getSize.
            orderDetailViewHolder.sizeText.setText(SkuBean.getSize(activity, boxClothInfoBean.size));

            // The delivery note is shown only when delayDesc is non-empty and is hidden otherwise,
            // so a reused row never keeps an old note.
            if (!TextUtils.isEmpty(boxClothInfoBean.delayDesc)) {
                orderDetailViewHolder.deliveryTipText.setVisibility(View.VISIBLE);
                orderDetailViewHolder.deliveryTipText.setText(boxClothInfoBean.delayDesc);
            } else {
                orderDetailViewHolder.deliveryTipText.setVisibility(View.GONE);
            }
            GlideImageLoader.loadDefaultImage(activity, boxClothInfoBean.thumbPic, orderDetailViewHolder.thumbnail);

            // With three items, only position 2 hides its divider. The explicit VISIBLE branch
            // restores the divider when a last-row view is reused further up.
            if (position == items.size() - 1) {
                orderDetailViewHolder.divider.setVisibility(View.GONE);
            } else {
                orderDetailViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class OrderDetailViewHolder {
        public ImageView thumbnail;
        public TextView brandNameText;
        public TextView productNameText;
        public View divider;
        public TextView sizeText;
        public TextView deliveryTipText;
    }
}
