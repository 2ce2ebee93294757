/*
 * Caches the views of one order-detail product row: its item layout, thumbnail, brand, product
 * name and size texts.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class OrderDetailViewHolder2 extends RecyclerView.ViewHolder {
    LinearLayout itemLayout;//item
    ImageView thumbImage;//缩略图
    TextView brandText;//品牌名字
    TextView productNameText;//产品名称
    TextView sizeText;//产品尺码

    /**
     * Looks each view up once in the given row. A missing id leaves its field null rather than
     * failing here.
     */
    public OrderDetailViewHolder2(View itemView) {
        super(itemView);

        itemLayout = (LinearLayout) itemView.findViewById(R.id.od_lv_item);
        thumbImage = (ImageView) itemView.findViewById(R.id.nav_circle_img);
        brandText = (TextView) itemView.findViewById(2131756022);
        productNameText = (TextView) itemView.findViewById(R.id.od_lv_header_title);
        sizeText = (TextView) itemView.findViewById(R.id.od_lv_p_size);

    }
}
