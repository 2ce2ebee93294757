/*
 * Binds a list of sell-product beans into a two-column RecyclerView of cards. Each card shows a
 * cropped image, a name with an optional leading tag, prices, promotion labels, activity tags,
 * sold-out and quality labels, and a wish toggle. The constructor works out one card width from
 * the screen width and fixed dp margins, and builds one shared Glide transform; onBindViewHolder
 * uses both for every card. Activity tags use a nested SlimAdapter, built on each bind by
 * createTagAdapter and bound by bindTag. Tapping a card opens the item's detail URL, and tapping
 * the wish area sends requests through ApiRequests carrying the source tag given at construction.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class SellProductAdapter extends RecyclerView.Adapter {
    Activity activity;
    private List<SellProductItemBean> products;
    /**
     * Width in pixels of one card, computed once in the constructor; when it is not positive,
     * binding skips the resize step and loads the raw thumbnail URL.
     */
    private int itemWidth;
    String sourceTag;
    /**
     * Shared by every product image: a center crop, then 6dp rounding on the top corners only. It
     * is built once and reused on each bind.
     */
    private MultiTransformation imageTransform;

    /**
     * Constructor that accepts a dataset and a source tag
     *
     * @param products dataset
     * @param sourceTag 标签
     */
    public SellProductAdapter(Activity activity, List<SellProductItemBean> products,String sourceTag) {
        this.activity = activity;
        this.products = products;
        this.sourceTag = sourceTag;
        // Screen width minus 14dp on both sides and an 11dp gap between columns, split in two. If
        // dpToPx maps 1dp to 3px on a 1080px screen, this gives (1080 - 84 - 33) / 2 = 481px after
        // integer division.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(activity,14f) * 2 - CommonUtils.dpToPx(activity,11f)) / 2;
        imageTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6f), 0, RoundedCornersTransformation.CornerType.TOP));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.list_sell_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Creates a new SlimAdapter for one product's activity tags: it inflates the tag item layout
     * for each entry and hands binding to bindTag.
     */
    private SlimAdapter createTagAdapter(List<SellProductItemBean.TagBean> list) {
        return SlimAdapter.create().register(R.layout.list_product_tag_for_new_item,
                new net.idik.lib.slimadapter.SlimInjector<SellProductItemBean.TagBean>() {
                    @Override
                    public void onInject(SellProductItemBean.TagBean data, IViewInjector helper) {
                        bindTag(data, helper);
                    }
                }).updateData(list);
    }

    /**
     * Colours a tag chip from its string colours. With a text colour but no background colour, the
     * chip gets a 0.5dp border in the text colour; with both, it gets a filled background. With no
     * text colour, the chip keeps the colours from its layout. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private void bindTag(SellProductItemBean.TagBean data, IViewInjector helper) {
        QMUIRoundButton tagView = (QMUIRoundButton) helper.findViewById(R.id.tvTag);
        RoundButtonDrawable bg = (RoundButtonDrawable) tagView.getBackground();
        if (!TextUtils.isEmpty(data.tagColor)) {
            if (TextUtils.isEmpty(data.tagBgColor)) {
                bg.setBorder(CommonUtils.dpToPx(YiApplication.getInstance(), 0.5f), ColorStateList.valueOf(Color.parseColor(data.tagColor)));
            } else {
                bg.setFillColor(ColorStateList.valueOf(Color.parseColor(data.tagBgColor)));
            }
            tagView.setTextColor(Color.parseColor(data.tagColor));
        }
        tagView.setTextSize(9);
        tagView.setText(data.tagText);
    }

    /**
     * Looks up the card's child views once per inflated card, so later binds reuse them without
     * another findViewById.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ResizeImageView productImage;
        LinearLayout promotionLayout;
        TextView productName;
        TextView tagText;
        TextView promotionOne;
        TextView promotionTwo;
        TextView salePrice;
        TextView marketPrice;
        RecyclerView tagList;
        RelativeLayout wishLayout;
        LottieAnimationView wishAddAnimation;
        LottieAnimationView wishCancelAnimation;
        FrameLayout returnLayout;
        TextView returnText;
        TextView qualityText;

        ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ResizeImageView) itemView.findViewById(R.id.ivProduct);
            promotionLayout = (LinearLayout) itemView.findViewById(R.id.llPromotion);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            tagText = (TextView) itemView.findViewById(R.id.tvTag);
            promotionOne = (TextView) itemView.findViewById(R.id.tvPromotionOne);
            promotionTwo = (TextView) itemView.findViewById(R.id.tvPromotionTwo);
            salePrice = (TextView) itemView.findViewById(R.id.tvSalePrice);
            marketPrice = (TextView) itemView.findViewById(R.id.tvMarketPrice);
            tagList = (RecyclerView) itemView.findViewById(R.id.rvProductTags);
            wishLayout = (RelativeLayout) itemView.findViewById(R.id.rlWish);
            wishAddAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListAdd);
            wishCancelAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListCancel);
            returnLayout = (FrameLayout) itemView.findViewById(R.id.flReturn);
            returnText = (TextView)itemView.findViewById(R.id.tvReturn);
            qualityText = (TextView) itemView.findViewById(R.id.tvProductQuality);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SellProductItemBean item = products.get(position);
        final ProductViewHolder productHolder = (ProductViewHolder) holder;

        if (itemWidth > 0) {
            //设置商品图宽高
            int imgWidth = itemWidth;
            // Height is 1.04 times the width, so a 481px card asks the resizer for 481 by 500
            // (500.24 truncated by the int cast).
            int imgHeight = (int) (imgWidth * 1.04f);
            GlideImageLoader.loadImageWithPlaceholder(this.activity, ImageUrlUtils.getResizedUrl(item.thumbPic, imgWidth, imgHeight), R.mipmap.product_seat, imageTransform, productHolder.productImage);
        }else{
            GlideImageLoader.loadImageWithPlaceholder(this.activity, item.thumbPic, R.mipmap.product_seat, imageTransform, productHolder.productImage);
        }

        // Stores the bean on the name view so the posted runnable below can tell whether this
        // holder has since been rebound to another item.
        productHolder.productName.setTag(item);
        if (item.productNameBeforeTag!=null) {
            if (!TextUtils.isEmpty(item.productNameBeforeTag.tagText)) {
                // The tag's width is known only after layout, so the name indent is worked out in
                // a posted runnable instead of here.
                productHolder.tagText.setText(item.productNameBeforeTag.tagText);
                //标签宽度需先测量
                productHolder.tagText.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled holder may be bound to a different bean before the post runs.
                        // Returning here stops an old item's name from overwriting the current
                        // one.
                        if (productHolder.productName.getTag() != item) {
                            return;
                        }
                        // Indents the name's first line by the tag's measured width plus 5dp so
                        // the text starts clear of the tag. For example, a 120px tag at 3x density
                        // gives 135px.
                        int spacing = CommonUtils.dpToPx(YiApplication.getInstance(), 5f) + productHolder.tagText.getWidth();
                        productHolder.productName.setText(SpannableBuilder.create("")
                                .append(item.brandName + " " + item.productName)
                                .leadingMargin(spacing,0)
                                .build());
                    }
                });
            } else {
                productHolder.productName.setText(item.brandName + " " +item.productName);
            }
            // The tag view is hidden whenever its text is empty, even though a tag bean exists.
            productHolder.tagText.setVisibility(!TextUtils.isEmpty(item.productNameBeforeTag.tagText) ? View.VISIBLE : View.GONE);
        }else{
            productHolder.tagText.setVisibility(View.GONE);
            productHolder.productName.setText(item.brandName + " " +item.productName);
        }

        // INVISIBLE keeps the market price's space in the layout, unlike GONE. When the price is
        // shown, it is drawn struck through.
        if (TextUtils.isEmpty(item.marketPrice)) {
            productHolder.marketPrice.setVisibility(View.INVISIBLE);
        } else {
            productHolder.marketPrice.setVisibility(View.VISIBLE);
            productHolder.marketPrice.setText("¥" + item.marketPrice);
            // setFlags replaces every paint flag with exactly strike-through plus anti-alias.
            productHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Visibility of the sale price depends only on showSalePrice being 1. Its text is cleared
        // when salePrice is empty, so a recycled view does not keep the previous item's price.
        productHolder.salePrice.setVisibility(item.showSalePrice == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.salePrice)) {
            productHolder.salePrice.setText("¥" + item.salePrice);
        } else {
            productHolder.salePrice.setText("");
        }
        // Activity tags appear only when the list has items and the user preference reports
        // hasOwnLine. Each bind sets a new tag adapter and a new horizontal layout manager.
        if (CommonUtils.hasItems(item.titleActivityTagList) &&
                UserPrefs.getInstance().hasOwnLine()) {
            productHolder.tagList.setVisibility(View.VISIBLE);
            SlimAdapter adapter = createTagAdapter(item.titleActivityTagList);
            productHolder.tagList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            productHolder.tagList.setAdapter(adapter);
        } else {
            productHolder.tagList.setVisibility(View.GONE);
        }
        // Each promotion label is hidden when its own field is empty. The container is hidden only
        // when both fields are empty.
        productHolder.promotionOne.setVisibility(TextUtils.isEmpty(item.promotionText) ? View.GONE : View.VISIBLE);
        productHolder.promotionTwo.setVisibility(TextUtils.isEmpty(item.reductionPrice) ? View.GONE : View.VISIBLE);
        productHolder.promotionLayout.setVisibility(TextUtils.isEmpty(item.reductionPrice) && TextUtils.isEmpty(item.promotionText) ? View.GONE : View.VISIBLE);

        productHolder.promotionOne.setText(item.promotionText);
        productHolder.promotionTwo.setText("直降¥" + item.reductionPrice);

        // The sold-out overlay and its text appear only when soldOutText is non-empty.
        if(!TextUtils.isEmpty(item.soldOutText)){
            productHolder.returnLayout.setVisibility(View.VISIBLE);
            productHolder.returnText.setText(item.soldOutText);
        }else{
            productHolder.returnLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.quality)){
            productHolder.qualityText.setVisibility(View.VISIBLE);
            productHolder.qualityText.setText(item.quality);
        }else{
            productHolder.qualityText.setVisibility(View.GONE);
        }


        // Replaces any listener from an earlier bind, so a tap always opens the URL of the bean
        // bound last.
        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity,item.productDetailUrl);
            }
        });

        // Only one wish animation is visible at a time: the cancel one when the item is wished,
        // the add one otherwise. Each is rewound to progress 0 so a recycled card does not show a
        // finished animation.
        if(item.isWish){
            productHolder.wishCancelAnimation.setProgress(0);
            productHolder.wishCancelAnimation.setVisibility(View.VISIBLE);
            productHolder.wishAddAnimation.setVisibility(View.GONE);
        }else {
            productHolder.wishCancelAnimation.setVisibility(View.GONE);
            productHolder.wishAddAnimation.setProgress(0);
            productHolder.wishAddAnimation.setVisibility(View.VISIBLE);
        }
        // The wish area is shown only for productCategory 0.
        productHolder.wishLayout.setVisibility(item.productCategory == 0 ? View.VISIBLE : View.GONE);
        productHolder.wishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the request from isWish at tap time. isWish itself is not changed here,
                // so the icons switch only after a rebind with updated data.
                if(item.isWish){
                    ApiRequests.getInstance().requestSomeUrl(String.valueOf(item.productId),sourceTag);
                }else{
                    ApiRequests.getInstance().requestSomeDetail(String.valueOf(item.productId),item.productName, sourceTag, item.path);
                    ApiRequests.getInstance().onCouponSelected(0x15, item.productId, null, item.reason);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == products ? 0 : products.size();
    }
}
