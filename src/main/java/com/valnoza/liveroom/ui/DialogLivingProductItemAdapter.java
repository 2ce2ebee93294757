/*
 * Binds a list of ProductBean entries to product rows in a RecyclerView, one inflated row layout
 * per item. Each row shows the product's name, its price formatted as a whole number, a rank
 * number, coupon tags in a nested horizontal list, a rounded thumbnail, and styling that depends
 * on stock. The row and its recommend button both report to an optional RecommendProduct listener.
 * Then, for viewers (mCreateRoom false), they open the product detail URL tagged with the room id
 * and, 200 ms later, try to start the floating video window. That window step checks the overlay
 * permission first and asks for it when it is missing.
 */
package com.valnoza.liveroom.ui;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class DialogLivingProductItemAdapter extends RecyclerView.Adapter<DialogLivingProductItemAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private List<ProductBean> orderDetails;
    LiveRoomActivityInterface mActivityInterface;
    private String mRoomID;
    /**
     * Stays null until setmRecommendProduct is called; while null, the recommend button does
     * nothing and a row click only opens the URL.
     */
    RecommendProduct mRecommendProduct;
    /**
     * When true, openFloatVideoWindow does nothing and the recommend button opens no URL.
     */
    boolean mCreateRoom;
    private DecimalFormat decimalFormatZheng = new DecimalFormat("0");
    /**
     * The pattern "0" prints no decimal places and rounds half-even, so 12.5 becomes "12" and 12.6
     * becomes "13".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0");

    public DialogLivingProductItemAdapter(LiveRoomActivityInterface activity, List<ProductBean> orderDetails,
                                          boolean mCreateRoom, String roomID) {
        this.orderDetails = orderDetails;
        mActivityInterface = activity;
        this.mCreateRoom = mCreateRoom;
        mRoomID = roomID;
    }

    @Override
    public int getItemCount() {

        return orderDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ProductBean productBean = orderDetails.get(position);
        // The name is shown only when both parts are non-empty; the text is still set below even
        // while the view is hidden.
        holder.tvBrandName
                .setVisibility(!TextUtils.isEmpty(productBean.brand_en_name) && !TextUtils
                        .isEmpty(productBean.product_name) ? View.VISIBLE : View.GONE);
        holder.tvBrandName.setText(productBean.brand_en_name + productBean.product_name);
        holder.tvSalePrice.setText(mActivityInterface.getInstance().getString(R.string.yies_product_price,
                decimalFormat.format(NumberUtils.parseDouble(productBean.salePrice))));
        // Concatenating with "" passes a String; setText(int) would treat the number as a resource
        // id.
        holder.btnProductSerialNumber.setText(productBean.rankNum + "");

        // Zero or negative stock greys out the row and disables recommending. The forLiveRoom
        // check further down runs later and decides the final visibility of ivProductStatus.
        if (productBean.saleStock <= 0) {
            holder.ivProductSaleEmpty.setVisibility(View.VISIBLE);
            holder.ivProductStatus.setVisibility(View.GONE);
            holder.btnRecommend.setEnabled(false);
            ((RoundButtonDrawable) holder.btnRecommend.getBackground()).setColor(Color.parseColor("#EEEEEE"));
            holder.btnRecommend.setTextColor(Color.parseColor("#AFAFAF"));
            holder.tvSalePrice.setTextColor(Color.parseColor("#AFAFAF"));
        } else {
            // Resets every property the sold-out branch changed, because a recycled holder keeps
            // the previous row's state.
            holder.ivProductSaleEmpty.setVisibility(View.GONE);
            ((RoundButtonDrawable) holder.btnRecommend.getBackground()).setColor(Color.parseColor("#ff544b"));
            holder.btnRecommend.setEnabled(true);
            holder.btnRecommend.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvSalePrice.setTextColor(Color.parseColor("#ff544b"));
        }
        final List<String> couponList = productBean.coupons;
        // A new layout manager and tag adapter are built on every bind, so each row's tags come
        // only from its own coupons list.
        if(CommonUtils.isNotEmpty(couponList)){
            holder.rvProductTags.setVisibility(View.VISIBLE);
            holder.rvProductTags.setLayoutManager(new LinearLayoutManager(mActivityInterface.getInstance(),
                    LinearLayoutManager.HORIZONTAL, false));
            SlimAdapter couponTagAdapter = SlimAdapter.create().register(R.layout.live_product_tags,
                    new SlimInjector<String>() {
                        @Override
                        public void onInject(String data, IViewInjector injector) {
                            TextView tvTag = (TextView) injector.findViewById(R.id.tvTag);
                            tvTag.getLayoutParams();

                            tvTag.setText(data);
                        }
                    }).updateData(couponList);
            holder.rvProductTags.setAdapter(couponTagAdapter);
        }else{
            // INVISIBLE, unlike GONE, keeps the tag area's space, so rows with and without coupons
            // keep the same layout.
            holder.rvProductTags.setVisibility(View.INVISIBLE);
        }
        // Center-crops first and then rounds the corners with a 4 dp radius and no margin.
        GlideImageLoader.loadDefaultImageWithTransform(holder.ivProduct.getContext(),productBean.thumb_pic,
                new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 4f), 0)),holder.ivProduct);
        // The GIF is loaded on every bind whatever the visibility; the forLiveRoom check below
        // decides whether it is shown.
        Glide.with(holder.ivProductStatus.getContext()).asGif().load(R.mipmap.live_product)
                .into(holder.ivProductStatus);

        if (productBean.forLiveRoom) {
            holder.ivProductStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivProductStatus.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null tells the listener that the row, not the recommend button, was
                // tapped.
                if (mRecommendProduct != null) {
                    mRecommendProduct.onRecommendProduct(null);
                }

                NoticeJumpHelper.openUrl(mActivityInterface.getInstance(),
                        productBean.productDetailUrl + "&jumpNativeExtend=直播不弹窗" + mRoomID);
                // A Handler created here posts to the main looper, since click callbacks run on
                // the main thread; the 200 ms delay runs after openUrl has been called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openFloatVideoWindow();
                    }
                }, 200);
            }
        });

        // Does nothing at all without a listener; a room creator only notifies the listener.
        holder.btnRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecommendProduct != null) {
                    mRecommendProduct.onRecommendProduct(productBean);
                    if (!mCreateRoom) {
                        NoticeJumpHelper.openUrl(mActivityInterface.getInstance(),
                                productBean.productDetailUrl + "&jumpNativeExtend=直播弹窗" + mRoomID);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openFloatVideoWindow();
                            }
                        }, 200);
                    }
                }

            }
        });


        // The last row hides its divider line; every other row shows it again after recycling.
        if (position == orderDetails.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int url) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_living_product_item,
                parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up each child view once per holder, so binds avoid repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View viewBottomLine;
        ImageView ivProduct, ivProductStatus, ivProductSaleEmpty;
        RecyclerView rvProductTags;
        TextView tvBrandName, tvLinePrice, tvSalePrice, btnRecommend;
        Button btnProductSerialNumber;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            viewBottomLine = itemView.findViewById(R.id.viewBottomLine);
            ivProduct = (ImageView) itemView.findViewById(R.id.ivProduct);
            ivProductStatus = (ImageView) itemView.findViewById(R.id.ivProductStatus);
            ivProductSaleEmpty = (ImageView) itemView.findViewById(R.id.ivProductSaleEmpty);
            rvProductTags = (RecyclerView) itemView.findViewById(R.id.rvProductTags);

            tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
            tvLinePrice = (TextView) itemView.findViewById(R.id.tvLinePrice);
            tvSalePrice = (TextView) itemView.findViewById(R.id.tvSalePrice);
            btnRecommend = (TextView) itemView.findViewById(R.id.btnRecommend);
            btnProductSerialNumber = (Button) itemView.findViewById(R.id.btnProductSerialNumber);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Receives the product when the recommend button is pressed, or null when the row itself is
     * tapped.
     */
    public interface RecommendProduct {
        void onRecommendProduct(ProductBean productBean);
    }
    public void setmRecommendProduct(DialogLivingProductItemAdapter.RecommendProduct mRecommendProduct) {
        this.mRecommendProduct = mRecommendProduct;
    }
    /**
     * A room creator never gets the window; for others, a missing permission only triggers a
     * request, and the service is not started.
     */
    private void openFloatVideoWindow() {
        if (!mCreateRoom) {
            if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                mActivityInterface.startFloatVideoWindowService();
            } else {
                FloatWindowPermissionChecker.askForFloatWindowPermission(mActivityInterface.getInstance());
            }
        }
    }
}
