/*
 * Lists the products of a single-rent order. Each row shows a rounded thumbnail, the brand and
 * name, a size text, a rent price line, and optional accessories and no-return tags. Rows that
 * have both a rent fee and rent days show an arrow, and tapping them opens a dialog listing
 * per-day rent prices through a SlimAdapter. Rows missing either value show a minimum rent price
 * instead and ignore taps. The image transformation and pixel size are built once in the
 * constructor and shared by the rows and the dialog.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.QMUIRoundLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class SingleRentProductAdapter extends RecyclerView.Adapter {
    private List<SingleRentOrderBean.SingleRentOrderProductBean> products;
    Context context;
    /**
     * Center-crops and then rounds the corners by 4dp with zero margin. It is reused for every
     * image load so that all thumbnails are cropped the same way.
     */
    private MultiTransformation transformation;
    /**
     * 50dp converted to pixels through the application context. It is passed as both width and
     * height when resizing image URLs, so thumbnails are requested square.
     */
    private int imageSize;

    public SingleRentProductAdapter(Context context, List<SingleRentOrderBean.SingleRentOrderProductBean> products) {
        this.context = context;
        this.products = products;
        transformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 4f), 0));
        imageSize = CommonUtils.dip2px(YiApplication.getInstance(), 50f);

    }

    /**
     * Joins accessory names with commas for the accessories toast and returns an empty string when
     * CommonUtils.isNotEmpty rejects the list. For ["bag", "belt"] the buffer becomes "bag,belt,"
     * and the final substring drops the trailing comma to give "bag,belt".
     */
    String joinAccessories(List<String> accessories) {
        if (!CommonUtils.isNotEmpty(accessories)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String accessory : accessories) {
            stringBuffer.append(accessory).append(",");
        }
        if (stringBuffer.length() == 0) {
            return stringBuffer.toString();
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    /**
     * Builds and shows a new dialog on each call, and the close icon dismisses it. The product
     * name goes into the name view and the brand name into the size view, while the daily prices
     * fill a vertical list inside the dialog.
     */
    void showRentPriceDialog(SingleRentOrderBean.SingleRentOrderProductBean product) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.ll_singlerentprice_dlg, false)
                .build();
        dialog.getCustomView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        ImageView closeView = (ImageView) dialog.getCustomView().findViewById(R.id.ivClose);
        ImageView productView = (ImageView) dialog.getCustomView().findViewById(R.id.ivProduct);
        TextView nameView = (TextView) dialog.getCustomView().findViewById(R.id.tvProductName);
        TextView sizeView = (TextView) dialog.getCustomView().findViewById(R.id.tvProductSize);
        RecyclerView rentPriceList = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvRentPrice);

        GlideImageLoader.loadDefaultImageWithTransform(context, ImageUrlUtils.resizeUrl(product.productImage, imageSize, imageSize), transformation, productView);

        nameView.setText(product.productName);
        sizeView.setText(product.brandName);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rentPriceList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // dailyRentPrice is passed straight to the SlimAdapter without a fee check. The row click
        // only calls this method when both rent fee and rent days are set.
        rentPriceList.setAdapter(createRentPriceAdapter(product.dailyRentPrice));

        dialog.show();
    }

    /**
     * Registers one row layout for DailyRentPriceBean and loads the given list. Each row shows the
     * date and price strings exactly as they arrive, with no currency prefix or formatting.
     */
    private SlimAdapter createRentPriceAdapter(List<SingleRentOrderBean.DailyRentPriceBean> rentPrices) {
        return SlimAdapter.create().register(R.layout.list_singlerentprice_item, new net.idik.lib.slimadapter.SlimInjector<SingleRentOrderBean.DailyRentPriceBean>() {

            @Override
            public void onInject(SingleRentOrderBean.DailyRentPriceBean data, IViewInjector injector) {
                bindRentPrice(data, injector);
            }

            private void bindRentPrice(SingleRentOrderBean.DailyRentPriceBean item, IViewInjector injector) {
                TextView dateView = (TextView) injector.findViewById(R.id.tvProductDate);
                TextView priceView = (TextView) injector.findViewById(R.id.tvProductPrice);

                dateView.setText(item.date);
                priceView.setText(item.price);
            }
        }).updateData(rentPrices);
    }

    public class SingleRentProductHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLayout;

        private ImageView imageView;
        private ImageView arrowView;
        private TextView nameView;
        private TextView sizeView;
        private LinearLayout rentPriceLayout;
        private TextView rentPriceView;
        private QMUIRoundLinearLayout accessoriesLayout;
        private QMUIRoundLinearLayout noNeedReturnLayout;

        public SingleRentProductHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivProduct);
            arrowView = itemView.findViewById(R.id.ivProductRentArrow);
            nameView = itemView.findViewById(R.id.tvProductName);
            sizeView = itemView.findViewById(R.id.tvProductSize);
            rentPriceView = itemView.findViewById(R.id.tvProductRentPrice);
            contentLayout = itemView.findViewById(R.id.llProductContent);
            rentPriceLayout = itemView.findViewById(R.id.llProductRentPrice);
            accessoriesLayout = itemView.findViewById(R.id.qmuiAccessories);
            noNeedReturnLayout = itemView.findViewById(R.id.qmuiNoNeedReturn);
        }
    }

    @NonNull
    public SingleRentProductHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_single_rent_order_product_item, null);
        return new SingleRentProductHolder(view);
    }

    public void bindHolder(@NonNull final SingleRentProductHolder holder, int i) {
        final SingleRentOrderBean.SingleRentOrderProductBean item = products.get(i);

        // Asks ImageUrlUtils for a URL sized imageSize by imageSize, then applies the shared
        // crop-and-round transformation.
        GlideImageLoader.loadDefaultImageWithTransform(context, ImageUrlUtils.resizeUrl(item.productImage, imageSize, imageSize), transformation, holder.imageView);

        holder.nameView.setText(item.brandName + " " + item.productName);
        holder.sizeView.setText(SkuBean.getSize(YiApplication.getInstance(),item.size));

        // The priced line needs both rentDays and rentFee. If either is empty, the row falls back
        // to the minimum rent price in the bg_five color and hides the arrow. This matches the
        // click handler below, which opens the dialog only when both are set.
        if (TextUtils.isEmpty(item.rentDays) || TextUtils.isEmpty(item.rentFee)) {
            holder.rentPriceView.setTextColor(context.getResources().getColor(R.color.bg_five));
            holder.rentPriceView.setText(context.getString(R.string.yies_createsinglerent_min_rentprice, item.minimumRentPrice));
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.rentPriceView.setTextColor(Color.parseColor("#24304A"));
            holder.rentPriceView.setText(context.getString(R.string.yies_createsinglerent_rentprice, item.rentFee, item.rentDays));
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // The price row is hidden whenever minimumRentPrice is empty, even when a rent fee and
        // rent days are present.
        holder.rentPriceLayout.setVisibility(TextUtils.isEmpty(item.minimumRentPrice) ? View.GONE : View.VISIBLE);
        holder.accessoriesLayout.setVisibility(CommonUtils.isNotEmpty(item.accessories) ? View.VISIBLE : View.GONE);

        // The listener is set even when the accessories tag is GONE, but it can only fire while
        // the tag is visible. When it fires, it toasts the comma-joined accessories inside the
        // yies_suitcase_ps string.
        holder.accessoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSlotToastWithContext(context,context.getString(R.string.yies_suitcase_ps, joinAccessories(item.accessories)));
            }
        });

        // Only an isCanbuy value of 1 shows the no-return tag, and any other value hides it.
        holder.noNeedReturnLayout.setVisibility(item.isCanbuy == 1 ? View.VISIBLE : View.GONE);

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.rentDays) && !TextUtils.isEmpty(item.rentFee)) {
                    showRentPriceDialog(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns SingleRentProductHolder.
        bindHolder((SingleRentProductHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
