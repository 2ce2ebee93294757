/*
 * Lists the product lines of one order inside an order card. Each row shows the brand, the name, a
 * size label from SkuBean.getSize, and a thumbnail requested at a 50dp square size, center-cropped
 * with 6dp rounded corners. Taps on a row go to a single listener set by the enclosing adapter,
 * and they carry no per-item data.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WaitPayAndCancelOrderContentAdapter extends RecyclerView.Adapter<WaitPayAndCancelOrderContentAdapter.ContentViewHolder> {

    private Activity activity;
    private List<ShoppingCarBoughtOrderBean.OrderDetailListBean.DetailListBean> details;
    /**
     * The pixel count for 50dp from CommonUtils.dpToPx, used as both width and height when
     * building the sized thumbnail URL, so every thumbnail is requested square.
     */
    private int itemImageSize;
    private com.bumptech.glide.load.MultiTransformation requestOptions;
    /**
     * Read at click time, so it may be set after the adapter is attached, as
     * WaitPayAndCancelOrderAdapter does. While it is null, row taps are ignored.
     */
    View.OnClickListener itemClickListener;

    public WaitPayAndCancelOrderContentAdapter(Activity activity, List<ShoppingCarBoughtOrderBean.OrderDetailListBean.DetailListBean> details) {
        this.activity = activity;
        this.details = details;
        requestOptions = new com.bumptech.glide.load.MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
        itemImageSize = CommonUtils.dpToPx(YiApplication.getInstance(), 50.0F);
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_order_content_item, parent, false);
        return new ContentViewHolder(itemView);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        ShoppingCarBoughtOrderBean.OrderDetailListBean.DetailListBean detail = details.get(position);
        holder.brandNameText.setText(detail.brandName);
        holder.productNameText.setText(detail.productName);
        // The raw size value is turned into display text through SkuBean.getSize, with the
        // activity passed as context.
        holder.productSizeText.setText(SkuBean.getSize(activity, detail.size));

        // The sized URL is built from thumbPic and itemImageSize, then loaded with the shared
        // crop-and-round transformation.
        GlideImageLoader.loadDefaultImageWithTransform(activity, ImageUrlUtils.getSizedUrl(detail.thumbPic, itemImageSize, itemImageSize), requestOptions, holder.productThumb);

        // The handler is attached to the llNewSuitcase layout and passes on the tapped view, not
        // the position.
        holder.newSuitcaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an order without product lines shows no rows.
        return details == null ? 0 : details.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout newSuitcaseLayout;
        private ImageView productThumb;
        private TextView brandNameText;
        private TextView productNameText;
        private TextView productSizeText;

        public ContentViewHolder(View view) {
            super(view);
            newSuitcaseLayout = view.findViewById(R.id.llNewSuitcase);
            productThumb = view.findViewById(R.id.ivProductThumb);
            brandNameText = view.findViewById(R.id.tvBrandName);
            productNameText = view.findViewById(R.id.tvProductName);
            productSizeText = view.findViewById(R.id.tvProductSize);

        }
    }


}
