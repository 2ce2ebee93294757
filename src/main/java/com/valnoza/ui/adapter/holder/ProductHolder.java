/*
 * Binds one product record into a recycled product-card view: names, promotion tag, price block,
 * size or wish count, corner tag or status overlay, wish-button animation and thumbnail. The
 * constructor looks up every child view once. Setters such as setImageWidth, setListener and
 * setChangeMemberHidden must run before bindData, which reads their fields. bindData branches on
 * whether the home experiment is on and whether the user is authenticated, then lets sold-out and
 * presale states override the per-product tag that updateTag picks. Click handlers are rebuilt on
 * each bind so they act on the current bean, and the wish click edits the bean's wish count and
 * redraws the count text in place.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.productdislike.DislikeListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductHolder extends RecyclerView.ViewHolder {
    /**
     * Used for string resources and, in detail mode, cast to Activity to open a URL, so the holder
     * needs an Activity context whenever detailMode can be true.
     */
    Context context;
    /**
     * Pattern "0" prints a float with no decimals, e.g. a slot ratio of 3.0 becomes "3".
     */
    DecimalFormat priceFormat;
    /**
     * Glide chain applied to every thumbnail: center-crop first, then round only the top corners
     * by 6 dp with no margin, so the image fills the view before the corners are cut.
     */
    private MultiTransformation imageOptions;
    private ResizeImageView productImage;
    private ImageView tagImage;
    private FrameLayout returnLayer;
    private RelativeLayout wishLayout;
    private TextView brandName;
    private TextView typeName;
    private TextView sizeName;
    private TextView originalPrice;
    private TextView price;
    private TextView returnText;
    private LinearLayout productLayout;
    private TextView activityText;
    private LottieAnimationView wishAddAnimation;
    private LottieAnimationView wishCancelAnimation;
    private TextView seatText;
    private LinearLayout seatLayout;
    private TextView changeMemberText;
    private FrameLayout headerLayout;
    /**
     * Optional; when it is null, bindData attaches no long-press dislike or click handlers to the
     * header.
     */
    private DislikeListener listener;

    private TextView brandLabel;

    /**
     * Set only by the three-argument constructor; when true, a card click prefers
     * bean.productDetailUrl over the native detail screen.
     */
    boolean detailMode = false;
    private boolean selectable = false;
    /**
     * Zero means no width is known, and bindData then loads the raw thumb_pic URL instead of a
     * sized one.
     */
    private int imageWidth = 0;

    public ProductHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.priceFormat = new DecimalFormat("0");
        this.imageOptions = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0, RoundedCornersTransformation.CornerType.TOP));
        productImage = (ResizeImageView) itemView.findViewById(R.id.ivProduct);
        tagImage = (ImageView) itemView.findViewById(R.id.ivProductTag);
        returnLayer = (FrameLayout) itemView.findViewById(R.id.flReturn);
        wishLayout = (RelativeLayout) itemView.findViewById(R.id.rlWish);
        brandName = (TextView) itemView.findViewById(R.id.tvBrandName);
        typeName = (TextView) itemView.findViewById(R.id.tvTypeName);
        sizeName = (TextView) itemView.findViewById(R.id.tvSizeName);
        originalPrice = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
        price = (TextView) itemView.findViewById(R.id.tvPrice);
        returnText = (TextView) itemView.findViewById(R.id.tvReturn);
        productLayout = (LinearLayout) itemView.findViewById(R.id.llProduct);
        activityText = (TextView) itemView.findViewById(R.id.tvActivity);
        wishAddAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListAdd);
        wishCancelAnimation = (LottieAnimationView) itemView.findViewById(R.id.lavWishListCancel);

        seatText = itemView.findViewById(R.id.tvProductSeat);
        seatLayout = itemView.findViewById(R.id.llProductSeat);
        changeMemberText = itemView.findViewById(R.id.tvChangeMember);
        headerLayout = itemView.findViewById(R.id.fmImageHeader);

        brandLabel = itemView.findViewById(R.id.tvBrandLabel);
    }


    /**
     * isPackagePro becomes detailMode, and all view lookup is shared with the two-argument
     * constructor.
     */
    public ProductHolder(Context context, View itemView, boolean isPackagePro) {
        this(context, itemView);
        detailMode = isPackagePro;
    }

    // 想穿人数：不足1000原样显示，1000~9999 显示为 k，更多显示为 万
    private String formatWearCount(long wearCount) {
        String wearCountStr;
        BigDecimal wearCountDecimal = new BigDecimal(wearCount);
        // Rounding is ROUND_UP to one decimal, so any remainder raises the value: 1234 gives
        // 1.234, then 1.3 and "1.3k"; 901 gives 1.0 and prints "1k", while 900 gives 0.9 and
        // prints "900人想穿".
        BigDecimal wearCountDecimal_1000 = wearCountDecimal.divide(new BigDecimal(1000),1,BigDecimal.ROUND_UP);
        if (wearCountDecimal_1000.compareTo(new BigDecimal(1)) < 0){
            wearCountStr = wearCount+"人想穿";
        }else if (wearCountDecimal_1000.compareTo(new BigDecimal(1))>=0 && wearCountDecimal_1000.compareTo(new BigDecimal(10))<0){
            wearCountStr = wearCountDecimal_1000.stripTrailingZeros().toPlainString()+"k人想穿";
        }else{
            // The thousands are divided by ten again, also rounding up: 9999 gives 10.0, then 1.0
            // and "1万"; 100000 gives 100.0, then 10.0. stripTrailingZeros turns 10.0 into 1E+1, so
            // toPlainString is what yields "10" rather than scientific notation.
            wearCountStr = wearCountDecimal_1000.divide(new BigDecimal(10),1,BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString()+"万人想穿";
        }

        return wearCountStr;
    }

    /**
     * headerLayout is passed as the anchor so the listener can place its dislike UI over the image
     * header.
     */
    void onHeaderLongPress(ProductBean product){
        if (listener != null) {
            listener.showDislike(headerLayout,product);
        }
    }


    /**
     * Picks at most one corner badge or overlay, checked in a fixed priority: preheat, out of
     * stock (stocknum ≤ 0), priority choice, share photo, is_star 2, is_new, then is_star 1.
     * Callers clear brandName's compound drawable first, because only the priority-choice branch
     * touches it.
     */
    private void updateTag(ProductBean product) {
        if (product.isPreHeat == 1) {
            returnLayer.setVisibility(View.GONE);
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setBackgroundResource(R.mipmap.small_preheat);
        } else if (product.stocknum <= 0) {
            tagImage.setVisibility(View.GONE);
            returnLayer.setVisibility(View.VISIBLE);
            // Falls back to the generic return text when the server sends no soldOutText.
            if (TextUtils.isEmpty(product.soldOutText)) {
                returnText.setText(context.getString(R.string.yies_suitcase_return));
            } else {
                returnText.setText(product.soldOutText);
            }
        } else if (product.priorityChoice == 1) {
            tagImage.setVisibility(View.GONE);
            returnLayer.setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.prioritychoice_small);
            // setCompoundDrawables draws using the drawable's own bounds, so without this call the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            brandName.setCompoundDrawables(null, null, drawable, null);
        } else if (product.hasSharePhoto == 1) {
            returnLayer.setVisibility(View.GONE);
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setBackgroundResource(R.mipmap.small_usephoto);
        } else if (product.is_star == 2) {
            returnLayer.setVisibility(View.GONE);
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setBackgroundResource(R.mipmap.small_qd);
        } else if (product.is_new == 1) {
            returnLayer.setVisibility(View.GONE);
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setBackgroundResource(R.mipmap.small_now);
        } else if (product.is_star == 1) {
            returnLayer.setVisibility(View.GONE);
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setBackgroundResource(R.mipmap.small_star);
        } else {
            tagImage.setVisibility(View.GONE);
            returnLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Any width above zero makes bindData request a sized image of width × 1.25.
     */
    public void setImageWidth(int width) {
        imageWidth = width;
    }

    /**
     * The card width that ProductAdapter computes for its grid; the image is loaded at this width.
     */
    public void setItemWidth(int width) {
        setImageWidth(width);
    }

    /**
     * ProductAdapter's display flags, kept with the holder. The stock tag and the label after the
     * name are still decided per product by updateTag and bindData.
     */
    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    private boolean showStock;
    private boolean showLabel;

    private boolean changeMemberHidden = false;

    public void bindData(final ProductBean bean, final String listPage) {
        // Marks the bean itself as displayed; the flag lives on the bean, not on the holder.
        bean.isShowInScreen = true;
        brandName.setText(context.getString(R.string.yies_seat, bean.brand_en_name));
        typeName.setText(bean.type_name);

        // With the experiment on, guests see singleRentPromotionTag and signed-in users see
        // promotionTag. With it off, only signed-in users see a tag, and only promotionTag.
        if (AppConfig.getInstance().isHomeExperimentEnabled()) {
            if (!AppConfig.getInstance().isAuthenticated()) {
                if (TextUtils.isEmpty(bean.singleRentPromotionTag)) {
                    activityText.setVisibility(View.GONE);
                } else {
                    activityText.setVisibility(View.VISIBLE);
                    activityText.setText(bean.singleRentPromotionTag);
                }
            } else {
                if (TextUtils.isEmpty(bean.promotionTag)) {
                    activityText.setVisibility(View.GONE);
                } else {
                    activityText.setVisibility(View.VISIBLE);
                    activityText.setText(bean.promotionTag);
                }
            }
        } else {
            if (AppConfig.getInstance().isAuthenticated() && !TextUtils.isEmpty(bean.promotionTag)) {
                activityText.setVisibility(View.VISIBLE);
                activityText.setText(bean.promotionTag);
            } else {
                activityText.setVisibility(View.GONE);
            }
        }

        // Parsed once from boxSlot; both the seat badge text and its toast use this value.
        float slotRatio = NumberUtils.parseFloat(bean.boxSlot);
        if (!AppConfig.getInstance().isHomeExperimentEnabled()) {
            // Legacy price mode: when showSalePrice is "1", the market price is struck through
            // beside the sale price. Otherwise both prices hide, and guests see the change-member
            // prompt unless setChangeMemberHidden(true) was called.
            if (!TextUtils.isEmpty(bean.showSalePrice) && "1".equals(bean.showSalePrice)) {
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again
                // together with the strike-through.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setText(context.getString(R.string.yies_product_price, "" + bean.market_price));
                price.setText(context.getString(R.string.yies_product_price, "" + bean.salePrice));
                price.setVisibility(View.VISIBLE);
                originalPrice.setVisibility(View.VISIBLE);
                changeMemberText.setVisibility(View.GONE);
            } else {
                price.setVisibility(View.GONE);
                originalPrice.setVisibility(View.GONE);

                if (!changeMemberHidden && !AppConfig.getInstance().isAuthenticated()) {
                    changeMemberText.setVisibility(View.VISIBLE);
                } else {
                    changeMemberText.setVisibility(View.GONE);
                }
            }

            // The seat badge appears only for a ratio above one, e.g. boxSlot "2" shows "2" while
            // "1" hides it; setChangeMemberHidden(true) also hides it.
            if (slotRatio > 1 && !changeMemberHidden) {
                seatLayout.setVisibility(View.VISIBLE);
                seatText.setText(priceFormat.format(slotRatio));
            } else {
                seatLayout.setVisibility(View.GONE);
            }
        } else {
            // Experiment price mode never shows the change-member prompt or the seat badge. Each
            // price line shows only when its server text is non-empty, and the unit text is
            // appended to the current price.
            changeMemberText.setVisibility(View.GONE);

            //划线价
            if (TextUtils.isEmpty(bean.singleRentPriceCrossedText)){
                originalPrice.setVisibility(View.GONE);
            }else {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText(context.getString(R.string.yies_product_price,bean.singleRentPriceCrossedText));
            }

            //优惠价
            if (!TextUtils.isEmpty(bean.singleRentPriceText)){
                price.setText(context.getString(R.string.yies_product_price,bean.singleRentPriceText + bean.singleRentPriceUnitText));
                price.setVisibility(View.VISIBLE);
            }else {
                price.setVisibility(View.GONE);
            }
            seatLayout.setVisibility(View.GONE);
        }

        // Members of type 2, and products with no positive wish count, show the SKU sizes at 12
        // sp; everyone else sees the wish count at 10 sp. The wish click repeats this test so the
        // text follows its count change.
        if (NumberUtils.parseInt(UserPrefs.getInstance().getString("member_type")) == 2 || bean.wantWearCount <= 0){
            sizeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            sizeName.setText(SkuBean.getSkuSizeSpannable(bean.sku_info));
        }else{
            sizeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            sizeName.setText(formatWearCount(bean.wantWearCount));
        }

        //商品名后的标签，品牌页不显示
        if ((listPage != null && listPage.contains("BrandActivity")) || bean.productNameAfter == null || TextUtils.isEmpty(bean.productNameAfter.tagText)){
            brandLabel.setVisibility(View.GONE);
        }else {
            brandLabel.setVisibility(View.VISIBLE);
            brandLabel.setText(bean.productNameAfter.tagText);
        }

        // Progress is reset to zero so a recycled view doesn't show the last frame of an animation
        // played for another product.
        if (bean.isWish) {
            wishCancelAnimation.setProgress(0);
            wishCancelAnimation.setVisibility(View.VISIBLE);
            wishAddAnimation.setVisibility(View.GONE);
        } else {
            wishCancelAnimation.setVisibility(View.GONE);
            wishAddAnimation.setProgress(0);
            wishAddAnimation.setVisibility(View.VISIBLE);
        }
        // E.g. a width of 400 requests a 400 × 500 image, a 4:5 ratio; product_seat shows until
        // the image loads.
        if (imageWidth > 0) {
            int height = (int) (imageWidth * 1.25f);
            GlideImageLoader.loadImageWithPlaceholder(context, ImageUrlUtils.buildSizedUrl(bean.thumb_pic,imageWidth,height)
                    , R.mipmap.product_seat, imageOptions, productImage);
        } else {
            GlideImageLoader.loadImageWithPlaceholder(context, bean.thumb_pic
                    , R.mipmap.product_seat, imageOptions, productImage);
        }
        // Sold-out and presale states override updateTag. Each one clears the brand-name icon that
        // the priority-choice branch may have set on an earlier bind.
        if ("1".equals(bean.soldOut)) {
            tagImage.setVisibility(View.GONE);
            returnLayer.setVisibility(View.VISIBLE);
            returnText.setText(context.getString(R.string.yies_suitcase_done));
            brandName.setCompoundDrawables(null, null, null, null);
        } else if (bean.presaleDisplay == 1) {
            tagImage.setVisibility(View.GONE);
            returnLayer.setVisibility(View.VISIBLE);
            brandName.setCompoundDrawables(null, null, null, null);
            // Both times must parse to positive values with the sale time still ahead. Otherwise
            // the overlay hides and updateTag decides, and it may show the overlay again for an
            // out-of-stock item.
            long saleTimeVal = NumberUtils.parseLong(bean.sale_time);
            long serviceTimeVal = NumberUtils.parseLong(bean.server_time);
            long timeDifference = saleTimeVal - serviceTimeVal;
            if (timeDifference > 0 && saleTimeVal > 0 && serviceTimeVal > 0) {
                // 不足12小时显示开售时间，满一天显示天数（向上取整），其余显示1天
                if (timeDifference < 43200000) {
                    returnText.setText(context.getString(R.string.yies_productdetail_time, DateUtils.formatHourMinute(saleTimeVal)));
                } else if (timeDifference >= 86400000) {
                    returnText.setText(context.getString(R.string.yies_productdetail_day, (int) Math.ceil(timeDifference / 8.64e7f)));
                } else {
                    returnText.setText(context.getString(R.string.yies_productdetail_day, 1));
                }
            } else {
                returnLayer.setVisibility(View.GONE);
                updateTag(bean);
            }
        } else {
            brandName.setCompoundDrawables(null, null, null, null);
            updateTag(bean);
        }

        // Listeners are replaced on every bind so the recycled view captures the current bean,
        // slotRatio and listPage.
        seatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSlotTipToast(context.getString(R.string.yies_product_toastseat, priceFormat.format(slotRatio)));
            }
        });
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In detail mode, a non-empty productDetailUrl opens as a link. Otherwise, and
                // always outside detail mode, the native detail screen opens with the product id,
                // reason and path.
                if (detailMode){
                    if (!TextUtils.isEmpty(bean.productDetailUrl)){
                        NoticeJumpHelper.openUrl((Activity) context,bean.productDetailUrl);
                    }else {
                        ActivityNavigator.openProductDetail(context, bean.product_id,bean.reason,bean.path);
                    }
                }else {
                    ActivityNavigator.openProductDetail(context, bean.product_id,bean.reason,bean.path);
                }
            }
        });
        // The tag is cleared on each bind and set to the product id only on click, so a rebound
        // view carries no id from an earlier product.
        wishLayout.setTag(null);
        wishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wishLayout.setTag(bean.product_id);
                // The local count changes by one before the request so the text below updates at
                // once. This handler changes neither isWish nor the heart animation;
                // playWishAnimation handles the animation.
                if (bean.isWish) {
                    bean.wantWearCount -= 1;
                    ApiRequests.getInstance().requestSomeUrl(String.valueOf(bean.product_id),listPage);
                } else {
                    bean.wantWearCount += 1;
                    ApiRequests.getInstance().requestSomeDetail(String.valueOf(bean.product_id),bean.product_name,listPage,bean.path);
                    ApiRequests.getInstance().onCouponSelected(21,bean.product_id,null,bean.reason);
                }
                if (NumberUtils.parseInt(UserPrefs.getInstance().getString("member_type")) == 2 || bean.wantWearCount <= 0){
                    sizeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    sizeName.setText(SkuBean.getSkuSizeSpannable(bean.sku_info));
                }else{
                    sizeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    sizeName.setText(formatWearCount(bean.wantWearCount));
                }
            }
        });

        // setListener must be called before bindData for the header's long-press and click
        // handlers to be attached, and onBound is notified only in that case.
        if (listener != null){
            headerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onHeaderLongPress(bean);
                    // Returning true consumes the long press, so the header's click handler does
                    // not also fire.
                    return true;
                }
            });
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detailMode){
                        if (!TextUtils.isEmpty(bean.productDetailUrl)){
                            NoticeJumpHelper.openUrl((Activity) context,bean.productDetailUrl);
                        }else {
                            ActivityNavigator.openProductDetail(context, bean.product_id,bean.reason,bean.path);
                        }
                    }else {
                        ActivityNavigator.openProductDetail(context, bean.product_id,bean.reason,bean.path);
                    }
                }
            });

            listener.onBound();
        }
    }


    /**
     * The boolean argument is ignored; this only forwards to bindData.
     */
    public void bind(ProductBean productBean, boolean b, String listPage) {
        bindData(productBean,listPage);
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }

    /**
     * Read by bindData in legacy price mode, so it takes effect on the next bind; true hides both
     * the change-member prompt and the seat badge.
     */
    public void setChangeMemberHidden(boolean hidden){
        this.changeMemberHidden = hidden;
    }

    /**
     * Shows only the animation for the new state and plays it from frame zero; bindData resets it
     * to frame zero when the view is rebound.
     */
    public void  playWishAnimation(boolean isAddFavorite){
        if (isAddFavorite){
            wishAddAnimation.setVisibility(View.VISIBLE);
            wishCancelAnimation.setVisibility(View.GONE);
            wishAddAnimation.setProgress(0);
            wishAddAnimation.playAnimation();
        }else{
            wishAddAnimation.setVisibility(View.GONE);
            wishCancelAnimation.setVisibility(View.VISIBLE);
            wishCancelAnimation.setProgress(0);
            wishCancelAnimation.playAnimation();
        }
    }

}
