/*
 * Row holder for a topic product. The constructor looks up the image, the brand and product names,
 * the layout and both price views once from the inflated row, so each later bind writes into
 * cached views. It also keeps a TopicAdapter reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

class TopicProductViewHolder extends RecyclerView.ViewHolder {
    ResizeImageView productImage;
    TextView brandName;
    TextView productName;
    LinearLayout productLayout;
    TextView rentPrice;
    TextView crossedPrice;

    final TopicAdapter adapter;

    public TopicProductViewHolder(TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // findViewById returns null if the layout lacks the id. The cast throws ClassCastException
        // if the view there has another type.
        productImage = (ResizeImageView) view.findViewById(R.id.img_topicProduct_image);
        brandName = (TextView) view.findViewById(R.id.txt_topicProduct_brandName);
        productName = (TextView) view.findViewById(R.id.txt_topicProduct_productName);
        productLayout = (LinearLayout) view.findViewById(R.id.ll_topicProduct_layout);
        crossedPrice = (TextView) view.findViewById(R.id.txt_topicProduct_crossedPrice);
        rentPrice = (TextView) view.findViewById(R.id.txt_topicProduct_price);
    }
}
