/*
 * Shows the products of one single-rental order as rows with a 50dp thumbnail and a divider
 * between rows. The type given at construction is passed on to CiZuSuitcaseingProductHolder.
 * Tapping any row opens the order detail activity for the stored orderId, not for the product
 * tapped.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.CiZuOderDetailActivity;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingProductHolder;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SuitcaseingCiZuProductAdapter extends RecyclerView.Adapter<CiZuSuitcaseingProductHolder> {

    private List<SingleRentProductDetailListBean> products;
    private Context context;
    private MultiTransformation imageOptions;
    private DecimalFormat priceFormat;
    private int type = 0;
    private String orderId = "";

    public SuitcaseingCiZuProductAdapter(Context context, List<SingleRentProductDetailListBean> products) {
        this.context = context;
        this.products = products;
        priceFormat = new DecimalFormat("00");
        // Built once and shared by every row: center-crop, then 6dp rounded corners.
        imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
    }

    /**
     * Without this constructor, type stays 0 and orderId stays "", and every tap opens the order
     * detail with an empty id.
     */
    public SuitcaseingCiZuProductAdapter(Context context, List<SingleRentProductDetailListBean> products, int type, String orderId) {
        this(context, products);
        this.type = type;
        this.orderId = orderId;
    }


    @NonNull
    @Override
    public CiZuSuitcaseingProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's, so the row takes that context's
        // theme.
        View rootView = LayoutInflater.from(context).inflate(R.layout.list_suitcizuproduct_item, parent, false);
        return new CiZuSuitcaseingProductHolder(rootView,this.type);
    }

    @Override
    public void onBindViewHolder(@NonNull CiZuSuitcaseingProductHolder holder, final int position) {
        SingleRentProductDetailListBean detailList = this.products.get(position);
        holder.bindData(detailList);
        // The URL asks for an image resized to the pixel size of 50dp on each side, matching the
        // thumbnail, so the full-size image is not downloaded.
        GlideImageLoader.loadDefaultImageWithTransform(context,
                ImageUrlUtils.getResizedUrl(detailList.productImage,
                        CommonUtils.dpToPx(context, 50.0F),CommonUtils.dpToPx(context, 50.0F)),
                imageOptions,
                holder.productThumb);
        // The divider is hidden only under the last row and shown again on every other bind, since
        // holders are recycled and would otherwise keep a hidden divider.
        if(position == products.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument stops the order detail from paying automatically.
                CiZuOderDetailActivity.startWithAutoPay(context,orderId,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return products == null ? 0 : products.size();
    }


}
