/*
 * Looks up once per holder all the views that BoxProductAdapter.bindHolder fills for one product
 * row, so binding never repeats findViewById. The fields are package-private apart from the two
 * bubbles.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.UbuntuTextView;

public class BoxProductViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbView;
    ImageView infoIcon;
    TextView badgeText;
    TextView levelText;
    TextView brandText;
    TextView sizeText;
    TextView priceText;
    TextView commentText;
    TextView statusText;
    RelativeLayout footerLayout;
    /**
     * Shows the promotion bubble text and its hh:mm:ss countdown.
     */
    UbuntuTextView countdownText;

    /**
     * The tap target for selecting the row.
     */
    LinearLayout commentLayout;
    /**
     * Selected when the product's hasComment is 0.
     */
    LinearLayout likeLayout;
    //选中图标
    ImageView checkIcon;

    //引导
    public BubbleTextView guideBubble;
    public BubbleTextView shareBubble;

    //促销标签
    TextView promotionTag;

    public BoxProductViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes the view type declared in item_box_product. A mismatch throws
        // ClassCastException when the holder is created.
        thumbView = (ImageView) itemView.findViewById(R.id.img_item_box_product_thumb);
        infoIcon = (ImageView) itemView.findViewById(R.id.img_item_box_product_info);
        badgeText = (TextView) itemView.findViewById(R.id.text_item_box_product_badge);
        levelText = (TextView) itemView.findViewById(R.id.text_item_box_product_level);
        brandText = (TextView) itemView.findViewById(R.id.text_item_box_product_brand);
        sizeText = (TextView) itemView.findViewById(R.id.text_item_box_product_size);
        priceText = (TextView) itemView.findViewById(R.id.text_item_box_product_price);
        commentText = (TextView) itemView.findViewById(R.id.text_item_box_product_comments);
        statusText = (TextView) itemView.findViewById(R.id.text_item_box_product_status);
        footerLayout = (RelativeLayout) itemView.findViewById(R.id.layout_item_box_product_footer);
        countdownText = (UbuntuTextView) itemView.findViewById(R.id.text_item_box_product_countdown);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.layout_item_box_product_comment);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.layout_item_box_product_like);
        checkIcon = (ImageView) itemView.findViewById(R.id.img_item_box_product_check);
        guideBubble = (BubbleTextView) itemView.findViewById(R.id.text_item_box_product_guide_again);
        shareBubble = (BubbleTextView) itemView.findViewById(R.id.text_item_box_product_share);
        promotionTag = (TextView) itemView.findViewById(R.id.tv_item_promotion_tag);
    }
}
