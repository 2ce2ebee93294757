/*
 * Shows two product lists as one run of cards. Positions from 0 to primaryList.size()-1 come from
 * primaryList, and the rest come from recommendList. bindEdgeHolder maps an adapter position to a
 * list and an index, and shows a section title on the first card of each non-empty list.
 * ProductEdgeHolder fills a card, switches the wish animation views, and on click sends wish add
 * or remove requests or opens the product detail, passing along the constructor's source string.
 * The image transform, image size and first title margin are computed once here and shared by
 * every holder.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductEdgeAdapter extends RecyclerView.Adapter {

    private Context context;
    private String source;
    private List<ProductBean> primaryList;
    private List<ProductBean> recommendList;
    private MultiTransformation requestOptions;
    private int imageSize;
    private int topMargin;
    private boolean similarMode;

    public ProductEdgeAdapter(Context context, List<ProductBean> primaryList, List<ProductBean> recommendList, String source) {
        this.context = context;
        this.primaryList = primaryList;
        this.recommendList = recommendList;
        this.source = source;
        // Images are center-cropped and then given 6dp corners. This one MultiTransformation is
        // reused for every card's image load.
        requestOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));
        // The thumbnail URL asks for a square of 127dp on each side, converted to pixels.
        this.imageSize = CommonUtils.dp2px(YiApplication.getInstance(), 127f);
        // The first title's top margin is the status bar height plus 10dp when StatusBarUtils
        // reports a status bar, and 10dp alone otherwise.
        this.topMargin = StatusBarUtils.hasStatusBar() ? CommonUtils.getStatusBarHeight(YiApplication.getInstance()) + CommonUtils.dp2px(YiApplication.getInstance(), 10.0F) : CommonUtils.dp2px(YiApplication.getInstance(), 10.0F);
    }

    /**
     * This changes only the first title's text. Cards already on screen keep the old text until
     * they are bound again.
     */
    public void setSimilarMode(boolean similarMode) {
        this.similarMode = similarMode;
    }

    @NonNull
    public ProductEdgeHolder createEdgeHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root view
        // are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.list_productedge_item, null);
        return new ProductEdgeHolder(view);
    }

    public void bindEdgeHolder(@NonNull ProductEdgeHolder holder, int i) {
        // Example with 3 primary and 2 recommended products: position 0 shows the first title,
        // position 3 shows "推荐搭配", and positions 1, 2 and 4 hide the title. The title is set or
        // hidden on every bind because holders are recycled.
        if (CommonUtils.isNotEmpty(primaryList) && i == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(similarMode ? "相似单品" : "图中搭配");
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
            param.topMargin = topMargin;
            holder.titleView.setLayoutParams(param);
        } else if (CommonUtils.isNotEmpty(recommendList) && i == primaryList.size()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("推荐搭配");
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
            param.topMargin = CommonUtils.dp2px(YiApplication.getInstance(), 10.0F);
            holder.titleView.setLayoutParams(param);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // With the example above, position 4 selects recommendList at index 4 - 3 = 1.
        List<ProductBean> list = i < primaryList.size() ? primaryList : recommendList;
        if (i >= primaryList.size()) {
            i = i - primaryList.size();
        }
        holder.bind(list.get(i));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        bindEdgeHolder((ProductEdgeHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createEdgeHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null, and the count is their combined length.
        return recommendList.size() + primaryList.size();
    }

    /**
     * Holds a single card, and looks up its views by id once when it is created.
     */
    public class ProductEdgeHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView brandView;

        private TextView nameView;

        private TextView sizeView;

        private ImageView pictureView;

        private LottieAnimationView wishAddView;

        private LottieAnimationView wishCancelView;

        private RelativeLayout wishLayout;

        private LinearLayout productLayout;

        private FrameLayout returnLayout;

        public ProductEdgeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvProductTitle);
            brandView = itemView.findViewById(R.id.tvProductBrand);
            nameView = itemView.findViewById(R.id.tvProductName);
            sizeView = itemView.findViewById(R.id.tvProductSize);
            pictureView = itemView.findViewById(R.id.ivPicture);
            wishAddView = itemView.findViewById(R.id.lavWishListAdd);
            wishCancelView = itemView.findViewById(R.id.lavWishListCancel);
            wishLayout = itemView.findViewById(R.id.rlWish);
            productLayout = itemView.findViewById(R.id.llProduct);
            returnLayout = itemView.findViewById(R.id.flReturn);
        }

        public void bind(final ProductBean product) {
            // Exactly one of the two animation views is visible, chosen by isWish. The visible one
            // is rewound to progress 0, so a recycled card never shows a finished animation.
            if (product.isWish) {
                wishCancelView.setProgress(0);
                wishCancelView.setVisibility(View.VISIBLE);
                wishAddView.setVisibility(View.GONE);
            } else {
                wishCancelView.setVisibility(View.GONE);
                wishAddView.setProgress(0);
                wishAddView.setVisibility(View.VISIBLE);
            }

            GlideImageLoader.loadDefaultImageWithTransform(context, ImageUrlUtils.buildImageUrl(product.thumb_pic, imageSize, imageSize),
                    requestOptions, pictureView);

            brandView.setText(product.brand_en_name);
            nameView.setText(product.product_name);
            sizeView.setText(SkuBean.getSkuSizeSpannable(product.sku_info));

            // returnLayout is shown when stocknum is zero or below.
            if (product.stocknum <= 0) {
                returnLayout.setVisibility(View.VISIBLE);
            } else {
                returnLayout.setVisibility(View.GONE);
            }

            // The tag is cleared on every bind, so a recycled card does not carry the id from an
            // earlier product until its wish area is clicked again.
            wishLayout.setTag(null);
            wishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isWish is read when the click happens, not when the card is bound. This
                    // listener only sends the request and does not change isWish or the animation
                    // views itself.
                    wishLayout.setTag(Integer.valueOf(product.product_id));
                    //收藏列表
                    if (product.isWish) {
                        ApiRequests.getInstance().removeWish(String.valueOf(product.product_id), source);
                    } else {
                        ApiRequests.getInstance().addWish(String.valueOf(product.product_id), product.product_name, source, product.path);
                    }
                }
            });

            productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is opened with the bean's product id, reason and path.
                    ActivityNavigator.openProductDetail(context, product.product_id, product.reason, product.path);
                }
            });

        }
    }
}
