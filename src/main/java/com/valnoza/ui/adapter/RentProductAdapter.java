/*
 * Binds rows of rent products. The holder's bind fills the row's text, and the adapter loads a
 * 50dp thumbnail and shows the divider on every row except the last. layoutType is chosen at
 * construction and passed to each holder.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.RentProductHolder;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RentProductAdapter extends RecyclerView.Adapter<RentProductHolder> {

    Context context;
    private List<SingleRentProductDetailListBean> rentProducts;
    private DecimalFormat priceFormat;
    private MultiTransformation imageTransform;
    /**
     * Defaults to 0 when the two-argument constructor is used. It is handed unchanged to each
     * RentProductHolder.
     */
    private int layoutType = 0;
    /**
     * Defaults to "". It is set only by the four-argument constructor.
     */
    String source = "";

    public RentProductAdapter(Context context, List<SingleRentProductDetailListBean> rentProducts) {
        this.context = context;
        this.rentProducts = rentProducts;
        priceFormat = new DecimalFormat("00");
        imageTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0));
    }

    public RentProductAdapter(Context context, List<SingleRentProductDetailListBean> rentProducts,int layoutType,String source) {
       // Runs the base setup first, so context, list, format and transform are set before the
       // extra fields.
       this(context, rentProducts);
        this.layoutType = layoutType;
        this.source = source;
    }

    @Override
    public RentProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RentProductHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return rentProducts == null ? 0 : rentProducts.size();
    }


    public RentProductHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's layout params sized for
        // the RecyclerView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_rent_product, parent, false);
        RentProductHolder holder = new RentProductHolder(rootView,layoutType);
        return holder;
    }

    public void bindHolder(RentProductHolder holder, int position) {
        SingleRentProductDetailListBean productBean = rentProducts.get(position);
        holder.bind(productBean);
        //图片
        ImageLoader2.loadImage(context,
                OssImageUrlBuilder.buildOssImageUrl(productBean.productImage,
                        CommonUtils.dpToPx(context, 50), CommonUtils.dpToPx(context, 50))
                , imageTransform, holder.thumbnail);
        // With 3 products, rows 0 and 1 show the divider and row 2 hides it. Both branches set
        // visibility, because holders are recycled.
        if(position == rentProducts.size()-1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
