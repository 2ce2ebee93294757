/*
 * Feeds a RecyclerView with home-tab entries of two kinds, chosen per item from its itemType
 * string. Ordinary products are handed to ProductHolderForHome, which is set to non-rent mode and
 * gets the shared column width. Items whose type parses to 1 become a single tall image sized to
 * the same column width. A tap on that image logs an analytics click and then opens the item's
 * URL. The column width and the rounded-corner centre-crop transformation are computed once in the
 * constructor and reused for every bind.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolderForHome;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabForRecommentProductAdapter extends RecyclerView.Adapter {
    List<ProductListBean> products;
    private Context context;
    private int screenWidth;
    private int itemWidth;
    private MultiTransformation cornerOptions;
    private String tabName;

    public HomeTabForRecommentProductAdapter(Context mContext, List<ProductListBean> mProducts, String tabName) {
        context = mContext;
        products = mProducts;
        this.tabName = tabName;
        screenWidth = ResourceUtils.getScreenWidth();
        // Width of one cell in a two-column grid: the screen minus 14dp of padding on each side
        // and an 11dp gap, halved with integer division. For example, a 1080px screen at density 3
        // gives (1080 - 84 - 33) / 2 = 481px.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14.0f) * 2 - CommonUtils.dipToPx(YiApplication.getInstance(), 11.0f)) / 2;
        cornerOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0f), 0));
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isNotEmpty(products) ? products.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ProductListBean product = products.get(position);
        int type = 0;
        try {
            // A null or non-numeric itemType throws NumberFormatException, which is caught, so
            // type stays 0 and the item falls through to the product card.
            type = Integer.parseInt(product.itemType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Data type 1 maps to view type 2 (image tile), and anything else maps to view type 1
        // (product card). onCreateViewHolder depends on exactly these two values.
        if (type == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View main = LayoutInflater.from(context).inflate(R.layout.list_product_item_for_home, parent, false);
            ProductHolderForHome productHolder = new ProductHolderForHome(context, main);
            return productHolder;
        } else if (viewType == 2) {
            // The layout is inflated without a parent, so the root's layout_* attributes are
            // ignored and RecyclerView supplies default layout params.
            View main = LayoutInflater.from(context).inflate(R.layout.list_product_type_two_item_tab_for_home, null);
            ActivityViewHolder activityViewHolder = new ActivityViewHolder(main);
            return activityViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductHolderForHome) {
            final ProductListBean product = products.get(position);
            ProductHolderForHome productHolder = (ProductHolderForHome) holder;
            productHolder.setRentMode(false);
            productHolder.setImageWidth(itemWidth);
            productHolder.bind(product, tabName);
        } else if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            final ProductListBean product = products.get(position);
            // Same height as the holder sets in its constructor, so the resized URL matches the
            // view. For example, 481 * 1.7976 = 864.6, which truncates to 864px.
            int imageHeight = (int) (itemWidth * 1.7976f);
            GlideImageLoader.loadDefaultImageWithTransform(YiApplication.getInstance(), ImageUrlUtils.getResizedUrl(product.itemImgUrl, itemWidth, imageHeight), cornerOptions, activityViewHolder.activityImage);
            activityViewHolder.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("$element_type", "HomepostingClick");
                        properties.put("jumpUrl", product.itemUrl);
                        // position is the index captured when this holder was last bound.
                        properties.put("indexRow", position);
                        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                    } catch (JSONException e) {
                    }
                    // The cast needs the adapter to have been built with an Activity as its
                    // context; any other Context throws ClassCastException here.
                    NoticeJumpHelper.openUrl((Activity) context, product.itemUrl);
                }
            });
        }
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView activityImage;

        ActivityViewHolder(View main) {
            super(main);
            activityImage = (ImageView) main.findViewById(R.id.ivActivity);
            int imageHeight = (int) (itemWidth * 1.7976f);
            // The cast needs ivActivity's parent in the layout to be a LinearLayout. Margins of
            // 5dp top and left and 3dp bottom frame the image inside its cell.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityImage.getLayoutParams();
            lp.topMargin = CommonUtils.appDipToPx(5.0f);
            lp.leftMargin = CommonUtils.appDipToPx(5.0f);
            lp.bottomMargin = CommonUtils.appDipToPx(3.0f);
            lp.width = itemWidth;
            lp.height = imageHeight;
            activityImage.setLayoutParams(lp);
        }
    }
}
