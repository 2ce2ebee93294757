/*
 * Lists the clothes in a return that went through, each with brand, product name, size text and a
 * thumbnail loaded by Picasso. A "PS" icon appears only for items with accessories; tapping it
 * shows a toast listing them, joined by joinAccessories. Null entries are left unbound.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

import java.util.List;

/**
 *<p>
 * 归还成功的衣服详情列表
 *</p>
 */
public class RevertDoneProductAdapter extends BaseAdapter{

    private Context context;
    private List<BoxClothInfoBean> products;

    public RevertDoneProductAdapter(Context context, List<BoxClothInfoBean> products){
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null product list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RevertDoneProductViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_revertdoneproduct_item, null);
            viewHolder = new RevertDoneProductViewHolder();
            viewHolder.productImage = convertView.findViewById(R.id.ivProduct);
            viewHolder.productNameText = convertView.findViewById(R.id.tvProductName);
            viewHolder.brandNameText = convertView.findViewById(R.id.tvBrandName);
            viewHolder.sizeText = convertView.findViewById(R.id.tvSize);
            viewHolder.psIcon = convertView.findViewById(R.id.ivPS);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RevertDoneProductViewHolder) convertView.getTag();
        }

        final BoxClothInfoBean productBean = products.get(position);
        // A null entry skips binding, so its row keeps whatever the reused view showed.
        if(productBean != null){
            viewHolder.brandNameText.setText(productBean.brandName);
            viewHolder.productNameText.setText(productBean.productName);
            viewHolder.sizeText.setText(SkuBean.getSize(context, productBean.size));
            //有配件时才显示ps图标
            viewHolder.psIcon.setVisibility(CommonUtils.isNotEmpty(productBean.accessories)? View.VISIBLE : View.GONE);
            // The click handler captures this row's bean, so a reused row reports its current
            // item's accessories.
            viewHolder.psIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The joined accessory names are inserted into the suitcase PS string
                    // resource.
                    ToastUtils.showSlotToastWithContext(context, context.getString(R.string.yies_suitcase_ps, joinAccessories(productBean.accessories)));
                }
            });
            // The image is loaded only when the URL is non-empty. An empty URL shows the
            // placeholder instead.
            if(!TextUtils.isEmpty(productBean.thumbPic)){
                Picasso.with(context).load(productBean.thumbPic).placeholder(R.mipmap.seat_normal).error(R.mipmap.seat_normal).into(viewHolder.productImage);
            } else {
                // Cancelling any pending load for this reused image view stops an earlier row's
                // image from landing on top of the placeholder.
                Picasso.with(context).cancelRequest(viewHolder.productImage);
                viewHolder.productImage.setImageResource(R.mipmap.seat_normal);
            }
        }

        return convertView;
    }

    class RevertDoneProductViewHolder {
        ImageView productImage;
        TextView productNameText;
        TextView brandNameText;
        TextView sizeText;
        ImageView psIcon;
    }

    /**
     * Joins accessory names with commas: ["belt", "scarf"] gives "belt,scarf". A null or empty
     * list gives "".
     */
    private String joinAccessories(List<String> accessories){
        if(!CommonUtils.isNotEmpty(accessories)){
            return "";
        }

        StringBuffer ps  = new StringBuffer();
        for(String acc : accessories){
            ps.append(acc);
            ps.append(",");
        }
        if(ps.length() == 0) {
            return ps.toString();
        }else{
            // Each name is followed by a comma, so the last character is always a trailing comma
            // and is dropped here.
            return ps.substring(0, ps.length() - 1);
        }
    }
}
