/*
 * Looks up every view an order-content list row exposes, once per inflated row, so the binding
 * adapter can fill them without searching the row again on each bind. Fields are public and are
 * set only in the constructor. Any id absent from the inflated layout leaves its field null, so a
 * binder must pair this holder with a layout that carries these ids.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.UbuntuTextView;

class OrderContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Despite their names, titleText and subtitleText are resolved from the toast_text and
     * time_text ids in the constructor.
     */
    public TextView titleText, subtitleText;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public TextView leftText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public RecyclerView recyclerView;

    public UbuntuTextView brandText;
    public TextView sizeText, countText;
    public TextView priceText;
    public TextView statusText;
    public TextView labelText;
    public View divider;
    public LinearLayout contentLayout, tagLayout;
    public TextView tagText1;
    public TextView tagText2;
    public TextView tagText3;
    public TextView tagText4;

    /**
     * itemView must be the inflated row, and each lookup searches only its subtree. A found view
     * of another type makes its cast throw ClassCastException when the holder is built.
     */
    public OrderContentViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.toast_text);
        subtitleText = (TextView) itemView.findViewById(R.id.time_text);
        topLayout = (LinearLayout) itemView.findViewById(R.id.top_layout);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
        leftIcon = (ImageView) itemView.findViewById(R.id.icon_left);
        leftText = (TextView) itemView.findViewById(R.id.text_left);
        rightIcon = (ImageView) itemView.findViewById(R.id.icon_right);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.image_recycler_view);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
        priceText = (TextView) itemView.findViewById(R.id.odc_order_money);
        brandText = (UbuntuTextView) itemView.findViewById(R.id.odc_product_brand_name);
        // The divider is kept as a plain View, so no cast is applied to it.
        divider = itemView.findViewById(2131755025);
        // The tag container and its four tag texts are each looked up separately, which gives the
        // adapter a handle on every single tag.
        tagLayout = (LinearLayout) itemView.findViewById(R.id.odc_tag_productcount);
        tagText1 = (TextView) itemView.findViewById(R.id.odc_tag_one);
        tagText2 = (TextView) itemView.findViewById(R.id.odc_tag_two);
        tagText3 = (TextView) itemView.findViewById(R.id.odc_tag_three);
        tagText4 = (TextView) itemView.findViewById(R.id.odc_tag_four);
        sizeText = (TextView) itemView.findViewById(R.id.odc_product_size);
        countText = (TextView) itemView.findViewById(R.id.count_text);
        statusText = (TextView) itemView.findViewById(R.id.odc_status);
        // labelText comes from the sell-out tag id tied to the first tag, not from a general label
        // id.
        labelText = (TextView) itemView.findViewById(R.id.odc_tag_one_sell_out_tag);
    }
}
