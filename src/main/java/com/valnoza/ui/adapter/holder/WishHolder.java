/*
 * Binds one wished-for product cell in a RecyclerView grid. The constructor looks up the views and
 * computes the image size and transformation that every later bind reuses. bind fills in the
 * brand, type, size, quality, prices and image from a WishBean and picks at most one status badge.
 * It then sets click handlers that open the product detail page, add or remove the wish through
 * ApiRequests, show wish actions on a long press, and post an AddCartEvent on the EventBus.
 * updateSelectAnimation plays the heart animation for a new selection state; bind only resets the
 * animations to their first frame.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.AppSession;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.other.AddCartEvent;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.DensityUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.PageRouter;
import com.valnoza.utils.ParseUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.widget.ResizeImageView;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 想要的holder
 */

public class WishHolder extends RecyclerView.ViewHolder {
    /**
     * Used for strings, resources and routing; the long-press and login paths cast it to Activity,
     * so those taps need an Activity context.
     */
    Context context;
    private ResizeImageView productImage;
    private TextView originalPriceText, priceText;
    private TextView qualityText, brandText, typeText, sizeText, returnText, tagText,activityTagText;
    private LinearLayout smallDetailLayout;
    private ImageView wishIcon;
    private RelativeLayout wishLayout;
    private LottieAnimationView addAnimation, cancelAnimation;

    /**
     * The "0" pattern drops all decimals, so a price of 199.6 is shown as "200".
     */
    private DecimalFormat priceFormat;

    private FrameLayout returnLayout;

    /**
     * Pixel size each product image is requested at, computed once in the constructor and reused
     * for every row.
     */
    private int itemWidth;
    private int itemHeight;

    private MultiTransformation imageOptions;

    private ImageView addCartButton;

    /**
     * When true the size line asks SkuBean for the full SKU size text, otherwise the short form.
     */
    private boolean showFullSku;

    /**
     * Passed unchanged to the wish add and remove requests and to AddCartEvent.
     */
    String source;

    public WishHolder(View itemView, Context context,boolean showFullSku,String source) {
        super(itemView);

        this.context = context;
        this.showFullSku = showFullSku;
        this.source = source;

        priceFormat = new DecimalFormat("0");

        productImage = (ResizeImageView) itemView.findViewById(R.id.ivWishProduct);
        addCartButton=(ImageView)itemView.findViewById(R.id.add_cart);
        brandText = (TextView) itemView.findViewById(R.id.tvBrand);
        typeText = (TextView) itemView.findViewById(R.id.tvType);
        sizeText = (TextView) itemView.findViewById(R.id.tvSize);
        smallDetailLayout = (LinearLayout) itemView.findViewById(R.id.llSmallDetail);
        wishIcon = (ImageView) itemView.findViewById(R.id.ivWish);
        wishLayout = (RelativeLayout) itemView.findViewById(R.id.rlWish);
        returnLayout=(FrameLayout)itemView.findViewById(R.id.flReturn);
        returnText=(TextView)itemView.findViewById(R.id.tvReturn);
        tagText=(TextView)itemView.findViewById(R.id.tvTag);
        qualityText=(TextView)itemView.findViewById(R.id.tvQS);
        activityTagText=(TextView)itemView.findViewById(R.id.tvActivityTag);
        addAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListAdd);
        cancelAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListCancel);
        originalPriceText=(TextView)itemView.findViewById(R.id.tvOriginalPrice);
        priceText = (TextView) itemView.findViewById(R.id.tvPrice);

        // Two cells per row: screen width minus 22dp, halved. On a 1080px screen at 3x density
        // this gives (1080 - 66) / 2 = 507px wide and (int) 633.75 = 633px high.
        itemWidth = (ScreenUtils.getInstance().getScreenWidth() - DensityUtils.dp2px(YiApplication.getInstance(), 22f)) / 2;
        itemHeight = (int) (itemWidth * 1.25f);

        // Center-crop runs first and the 7dp rounded corners are cut from the cropped result, so
        // the corners stay round whatever the source aspect ratio.
        imageOptions = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dp2px(YiApplication.getInstance(), 7f), 0));
    }

    /**
     * Recycled holders are rebound with other wishes, so each branch below sets views to visible
     * or gone explicitly rather than relying on their previous state.
     */
    public void bind(final WishBean wish) {
        brandText.setText(context.getString(R.string.yies_seat, wish.brandName));
        typeText.setText(wish.typeName);
        if (!TextUtils.isEmpty(wish.preheatTag)) {
            activityTagText.setVisibility(View.VISIBLE);
            activityTagText.setText(wish.preheatTag);
        } else activityTagText.setVisibility(View.GONE);

        // Single-item rent prices take precedence when that mode is enabled and not disabled;
        // otherwise sale prices are shown only when showSalePrice is exactly "1".
        if (AppSession.getInstance().isSingleRentEnabled() && !AppSession.getInstance().isSingleRentDisabled()) {
            //单品租金逻辑:显示租金+租金后面单位
            if (TextUtils.isEmpty(wish.singleRentPriceCrossedText)) {
                originalPriceText.setVisibility(View.GONE);
            } else {
                // setFlags replaces all paint flags, so anti-aliasing is OR-ed back in alongside
                // the strike-through.
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText(context.getString(R.string.yies_product_price,wish.singleRentPriceCrossedText));
            }
            if (TextUtils.isEmpty(wish.singleRentPriceText)) {
                priceText.setVisibility(View.GONE);
            } else {
                // The rent price and its unit text are joined before being formatted into the
                // price string.
                priceText.setText(context.getString(R.string.yies_product_price, (wish.singleRentPriceText + wish.singleRentPriceUnitText)));
                priceText.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.isEmpty(wish.showSalePrice) || !"1".equals(wish.showSalePrice)){
            priceText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
        }else {
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The market price is shown struck through and the sale price is shown as the current
            // price, both rounded by priceFormat.
            originalPriceText.setText(context.getString(R.string.yies_product_price, priceFormat.format(ParseUtils.parseDecimal(wish.marketPrice))));
            priceText.setText(context.getString(R.string.yies_product_price, priceFormat.format(ParseUtils.parseDecimal(wish.salePrice))));
            priceText.setVisibility(View.VISIBLE);
            originalPriceText.setVisibility(View.VISIBLE);
        }
        // Read once here for the sold-out checks below; the cart click parses it again from the
        // bean.
        int stockNum = ParseUtils.parseInt(wish.stockNum);
        if(showFullSku){
            sizeText.setText(SkuBean.getSkuSize(wish.skuInfo,true));
        }else{
            sizeText.setText(SkuBean.getSkuSize(wish.skuInfo,false));
        }
        // Requests an image sized to the computed cell, with a placeholder shown until it loads.
        GlideImageLoader.loadImageWithPlaceholder(context, ImageUrlUtils.getSizedUrl(wish.thumbPic, itemWidth, itemHeight),
                R.mipmap.product_seat, imageOptions,
                productImage);

        if(!TextUtils.isEmpty(wish.productLevelName)){
            qualityText.setText(wish.productLevelName);
            qualityText.setVisibility(View.VISIBLE);
        }else qualityText.setVisibility(View.GONE);

        // Badge order: presale countdown first, then a server tagText, then preheat, out of stock,
        // priority choice, just returned and finally a time-limited discount.
        int presaleDisplay = ParseUtils.parseInt(wish.presaleDisplay);
        int justReturned = ParseUtils.parseInt(wish.justReturned);
        int timeLimitDiscount = ParseUtils.parseInt(wish.timeLimitDiscount);
        if (presaleDisplay == 1) {
            // Clears any priority icon left on the brand text by a previously bound row.
            brandText.setCompoundDrawables(null, null, null, null);
            returnLayout.setVisibility(View.VISIBLE);
            tagText.setVisibility(View.GONE);
            // Time left until sale; the thresholds below treat it as milliseconds.
            long saleTime = ParseUtils.parseLong(wish.saleTime) - ParseUtils.parseLong(wish.serverTime);
            // Once the sale has started, the notice is hidden if there is stock; otherwise the
            // sold-out return text is shown.
            if(saleTime <= 0){
                if (stockNum > 0) {
                    returnLayout.setVisibility(View.GONE);
                } else {
                    returnLayout.setVisibility(View.VISIBLE);
                    returnText.setText(context.getString(R.string.yies_suitcase_return));
                }
            }else {
                // Under 12 hours shows the formatted sale time, 12 to 24 hours shows one day, and
                // longer rounds up to whole days; 30 hours gives ceil(1.25) = 2 days.
                if(saleTime<12 * 60 * 60 * 1000){
                    returnText.setText(context.getString(R.string.yies_productdetail_time, DateUtils.formatTime(ParseUtils.parseLong(wish.saleTime))));
                }else if(saleTime<24 * 60 * 60 * 1000){
                    returnText.setText(context.getString(R.string.yies_productdetail_day,1));
                }else{
                    returnText.setText(context.getString(R.string.yies_productdetail_day,(int)Math.ceil(saleTime/(24f * 60 * 60 * 1000))));
                }
            }
        }else{
            // A non-empty server tagText overrides every other non-presale badge.
            if(TextUtils.isEmpty(wish.tagText)) {
                if (wish.isPreHeat == 1) {
                    returnLayout.setVisibility(View.GONE);
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setTextColor(Color.parseColor("#f16297"));
                    tagText.setText(context.getString(R.string.yies_preheat));
                    tagText.setBackgroundResource(R.mipmap.tag_wishpreheat);
                    brandText.setCompoundDrawables(null, null, null, null);
                }else if (stockNum <= 0) {
                    returnLayout.setVisibility(View.VISIBLE);
                    tagText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(wish.soldOutText)) {
                        returnText.setText(context.getString(R.string.yies_suitcase_return));
                    } else {
                        returnText.setText(wish.soldOutText);
                    }
                    brandText.setCompoundDrawables(null, null, null, null);
                } else {
                    if(wish.priorityChoice ==1){
                        returnLayout.setVisibility(View.GONE);
                        tagText.setVisibility(View.GONE);
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its intrinsic size first or the icon would have no size.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.prioritychoice_small);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        brandText.setCompoundDrawables(null, null, drawable, null);
                    }else {
                        if(justReturned == 1){
                            returnLayout.setVisibility(View.GONE);
                            tagText.setVisibility(View.VISIBLE);
                            tagText.setTextColor(Color.parseColor("#ff544b"));
                            tagText.setText(context.getString(R.string.yies_just_return));
                            tagText.setBackgroundResource(R.mipmap.tag_wish);
                        }else if(timeLimitDiscount == 1){
                            returnLayout.setVisibility(View.GONE);
                            tagText.setVisibility(View.VISIBLE);
                            tagText.setTextColor(Color.parseColor("#7158BB"));
                            tagText.setText(context.getString(R.string.yies_timelimitdiscount));
                            tagText.setBackgroundResource(R.mipmap.tag_limit);
                        }else {
                            returnLayout.setVisibility(View.GONE);
                            tagText.setVisibility(View.GONE);
                        }
                        // Clears the brand icon whichever of the three badge cases applied.
                        brandText.setCompoundDrawables(null, null, null, null);
                    }
                }
            }else{
                returnLayout.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(wish.tagText);
                tagText.setTextColor(Color.parseColor("#ff544b"));
                tagText.setBackgroundResource(R.mipmap.tag_wish);
                brandText.setCompoundDrawables(null, null, null, null);
            }
        }

        // Listeners are recreated on each bind so they capture the current wish, not the one a
        // recycled holder showed before.
        smallDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openProductDetail(context, ParseUtils.parseInt(wish.productId), "", wish.path);
            }
        });

        // Selected rows rest on the first frame of the cancel animation and unselected rows on the
        // add animation, matching what the next tap will do.
        if(wish.isSelect){
            cancelAnimation.setProgress(0f);
            cancelAnimation.setVisibility(View.VISIBLE);
            addAnimation.setVisibility(View.GONE);
        }else{
            cancelAnimation.setVisibility(View.GONE);
            addAnimation.setProgress(0f);
            addAnimation.setVisibility(View.VISIBLE);
        }

        wishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the request is sent; isSelect and the visible animation are left unchanged
                // here, and updateSelectAnimation switches the animation when it is called.
                if(wish.isSelect){
                    ApiRequests.getInstance().removeWish(wish.productId,source);
                }else{
                    ApiRequests.getInstance().addWish(wish.productId, wish.productName,source,wish.path);
                }
            }
        });

        smallDetailLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so no click follows it.
                PageRouter.showWishActions((Activity)context, wish);
                return true;
            }
        });

        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login page instead of adding the item to the
                // cart.
                if(!AppSession.getInstance().isLoggedIn()){
                    PageRouter.openLogin((Activity)context, null);
                }else{
                    int presaleDisplay = ParseUtils.parseInt(wish.presaleDisplay);
                    long saleTime = ParseUtils.parseLong(wish.saleTime);
                    long serverTime = ParseUtils.parseLong(wish.serverTime);
                    int stockNum = ParseUtils.parseInt(wish.stockNum);
                    // 未开售的预售商品或无库存时不加入购物车
                    if((presaleDisplay == 1 && saleTime > serverTime) || stockNum <= 0){
                        return;
                    }
                    // The cart is not called directly; a subscriber receives the whole WishBean
                    // and source through the event.
                    EventBus.getDefault().post(new AddCartEvent(wish,source));
                }
            }
        });
    }

    /**
     * For true, shows and plays the add animation from frame 0; for false, the cancel animation.
     * bind, by contrast, leaves selected rows showing the cancel view, ready for the next tap.
     */
    public void updateSelectAnimation(boolean isSelect){
        LottieAnimationView animationView;
        if(isSelect){
            addAnimation.setVisibility(View.VISIBLE);
            cancelAnimation.setVisibility(View.GONE);
            addAnimation.setProgress(0f);
            animationView = addAnimation;
        }else{
            addAnimation.setVisibility(View.GONE);
            cancelAnimation.setVisibility(View.VISIBLE);
            cancelAnimation.setProgress(0f);
            animationView = cancelAnimation;
        }
        animationView.playAnimation();
    }
}
