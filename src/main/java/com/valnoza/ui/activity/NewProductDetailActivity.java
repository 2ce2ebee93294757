/*
 * Drives a product detail screen. getDefaultData fetches a ProductDetailBean, then
 * updateInnerProducts and refreshProductView choose between the full in-stock header (pictures,
 * prices, labels, sizes, brand, bottom buttons) and a compact out-of-stock header. Below the
 * header, one RecyclerView shows comments, related products and recommended products, filled in
 * stages by the load-more listener, while a right-hand drawer lists inner and related products.
 * EventBus subscribers patch wish, follow and like state in place; other subscribers only set
 * needRefresh, which onResume turns into a full reset and reload. onCreate runs initViews, then
 * initRecyclerViews, then getDefaultData, and productDetail stays null until the first detail
 * response, so code that reads it depends on that response having arrived.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.ui.adapter.NewProductDetailAdapter;
import com.valnoza.ui.adapter.NewProductDetailInnerAdapter;
import com.valnoza.ui.adapter.ProductDetailStatePagerAdapter;
import com.valnoza.ui.adapter.ProductEdgeAdapter;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.ui.bean.ProductTagVOListBean;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DescriptionEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.KeyValueHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.fragment.ProductDetailVideoFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.view.CountDownView;
import com.valnoza.ui.view.Stars;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.NewProductDetailBottomSheetDialog;
import com.valnoza.widget.NewSizeDetailLinearLayout;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.VerticalImageSpan;
import com.valnoza.widget.observable.ColorEvaluator;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch serves every view registered with setOnClickListener(this) in initViews.
 * Views wired with their own listeners, such as the size chips, the hover image and the countdown,
 * bypass it.
 */
public class NewProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by event subscribers when state elsewhere may have changed. onResume clears it and
     * rebuilds the page once, so several events that arrive while the page is hidden still cause
     * only one reload.
     */
    private boolean needRefresh = false;
    /**
     * Keeps the server share report to one call per activity instance; the share dialog itself
     * still opens on every tap.
     */
    private boolean shareRecorded = false;
    /**
     * Besides showing progress, this view's visibility acts as a busy flag. loadComments,
     * loadEdgeProducts and loadRecommendationsAndOpenDrawer return at once while it is VISIBLE, so
     * only one of those requests runs at a time. loadFirstComments does not check it.
     */
    LoadingView lvCommentLoading;
    LoadMoreRecycleView rvProductDetail;
    private RelativeLayout rlProductClose, rlShare, rlOnlineService, rlSecondProductClose;
    private LinearLayout llTitle, llBottomLayout, llSecondTitle, llProductTitle;
    private TextView tvProductBrand, tvWish;
    private AlwaysMarqueeTextView tvProductTitle;
    private TextView tvBuyClothes, tvAddClothes, tvPromotionText;
    private LottieAnimationView lavWishAdd, lavWishCancel;
    private RelativeLayout rlWish, rlNewSuitcase;
    private ImageView tipsHasNew, ivProductDetailPageGuide;
    ImageView ivProductHover;
    private ImageView ivSecondShare, ivRightGuideGif, ivRightGifForGuide, ivSecondServiceSecond;
    private FrameLayout mFlProductDetailPageGuide, mFlProductGuide;
    private View viewStockHeader;
    View viewNoStockHeader;
    private RelativeLayout tvSecKillBtn;
    private TextView tvSecKillPrice, tvSecKillDesc, tvSecKillMarketPrice, tvSecKillOriginalPrice;
    private CountDownView tvSecKillComingTime;
    private ImageView ivSecKillBg;
    private TextView tvHeaderProductLabel, tvHeaderProductBrand, tvHeaderProductBrandFollow, tvHeaderProductPicture;
    private RelativeLayout rlHeaderProductPicture;
    private ImageView ivHeaderBanner, ivHeaderProductLabel;
    private ResizeImageView ivSingleRentChangeMember;
    private NewSizeDetailLinearLayout llHeaderSizeDetail;
    private LinearLayout llHeaderInnerProduct;
    private RecyclerView rvHeaderInnerProduct, rvBrandLabel;
    private CanScrollViewPager vpHeaderProductPicture;
    private TextView tvHeaderPriceMemberFree, tvHeaderPriceOne, tvHeaderPriceTwo;
    private TextView tvHeaderProductDes, tvHeaderProductRemark, tvHeaderSizeHtml, tvBrandDesc;
    private FlexboxLayout flHeaderProductSize, flHeaderProductTag;
    private CircleImageView civHeaderProductBrand;
    private ImageView ivHeaderProductBrandLogo;
    private LinearLayout llHeaderProductBrandInfo, llHeaderProductDetail, llHeaderSizeDetailAll, llSingleRentChangeMember;
    private TextView tvHeaderProductSeat;
    private View viewProductTitle, viewSecondProductTitle, viewHeaderProductSeat;
    private LinearLayout llHeaderCommentUp;
    private BadgeView bvSuitcase;
    DrawerLayout dlNewProductDetail;
    private LoadMoreRecycleView rvProductEdge;
    RelativeLayout rlProductContent;
    private TextView tvSingleRentChangeMember, tvSingleRentPrice, tvSingleRentPromotionTag;
    private BubbleTextView bubbleHeaderProductSeat;
    Stars rbHeaderCommentUp;
    Stars rbHeaderCommentDown;
    private TextView tvHeaderCommentNumDown, tvHeaderCommentNumUp;
    private ImageView ivNoStockHeaderProductImage;
    private TextView tvNoStockHeaderProductName, tvNoStockHeaderBrandName, tvNoStockHeaderProductSize;
    /**
     * Shared by reference with productDetailAdapter and read by the span-size provider and
     * ItemOffsetDecoration. After every change the code calls notifyDataSetChanged so the adapter
     * and the layout math see the same list.
     */
    List<ProductCommentBean> commentList;
    /**
     * Each of these lists is rebuilt with a blank ProductBean as its first element. The span and
     * offset calculations treat that element as the full-width row that opens the section, so
     * dropping it would shift every card into the wrong column.
     */
    List<ProductBean> relatedProductList, recommendedProductList;
    NewProductDetailAdapter productDetailAdapter;
    ProductDetailBean productDetail;
    /**
     * Filled in updateButtons by copying references from sku_info and sale_sku_info. Setting
     * isSelected on an element here therefore also changes the matching SkuBean inside
     * productDetail.
     */
    List<SkuBean> skuList, saleSkuList;
    /**
     * Paging info from the last comment response. The adapter's "more" click compares page with
     * totalPage to decide whether another page exists.
     */
    PageBean commentPage;

    ProductEdgeAdapter edgeAdapter;
    /**
     * Backing lists of the drawer adapter: edgeProductList holds inner products, and
     * edgeRelatedProductList holds related products trimmed to the server's maxCount.
     */
    List<ProductBean> edgeProductList, edgeRelatedProductList;
    /**
     * Cached recommendation response; null means nothing has been fetched yet. Both the drawer
     * path and the list path fill it, and onResume nulls it so that a refresh fetches again.
     */
    ProductDetailRecommendBean recommendBean;
    /**
     * Stage flags for the load-more listener: the first trigger loads comments and the second
     * loads recommendations. Each flag is reset when its request fails, so the next trigger
     * retries that stage.
     */
    boolean commentLoaded = false, recommendLoaded = false;
    /**
     * Read from the intent. When true, refreshProductView never picks the out-of-stock header; the
     * no-stock header's own click uses this to reopen the page in full form.
     */
    private boolean noStockNormal = false;
    /**
     * Defaults to 0 when the intent carries no id. It is sent as a string in every product request
     * and compared with the product ids carried by events.
     */
    int productId;
    private String productPath;
    private String reason;
    /**
     * Id of the chosen size, or -1 when none is chosen. selectSku sets it, clearSkuSelection
     * resets it, and showBuyDialog passes it to the bottom sheet.
     */
    private int selectedSkuId = -1;
    private NewProductDetailInnerAdapter innerProductAdapter;
    List<InnerProductBean> innerProductList;
    private boolean showInner = true;
    private NewProductDetailBottomSheetDialog bottomSheetDialog;
    /**
     * The pattern "0" prints no fractional digits; it is used for the seat-count texts.
     */
    private DecimalFormat slotFormat;
    /**
     * Both are set in initViews before any scrolling. pictureHeight is the height of the header
     * picture box, and titleBarHeight is the divisor that turns scroll distance into title fade
     * progress.
     */
    private int pictureHeight = 0, titleBarHeight = 0;
    /**
     * Whether the page index label should show while the first pager page is selected.
     * setPictureIndexVisibility updates it and onPageSelected reads it.
     */
    private boolean firstPictureSelected = true;
    private ProductDetailVideoFragment videoFragment;
    /**
     * Current hover slide animator. animateHoverImage builds a new one only when none exists or
     * the direction changes, and onDestroy cancels it.
     */
    private ValueAnimator hoverAnimator;
    /**
     * Coupons fetched once before the first rent dialog. The field stays null after a failed or
     * empty fetch, so the next rent tap asks again.
     */
    List<CouponList.UserCanGetCouponDetailVOListBean> couponList;
    /**
     * Never reset by onResume, so the upload happens at most once per activity instance, even
     * after a refresh.
     */
    boolean innerLoadRequested; // 套组商品只提交一次
    /**
     * Drives two effects. The hover corner image slides away while the list moves and returns
     * after it rests, and the header parallax and title fade follow each scroll step.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The hover animation runs only when refreshProductView has made the hover image
            // visible, which is also when it sets the Boolean tag that animateHoverImage reads.
            if (ivProductHover.getVisibility() == View.VISIBLE) {
                // Every state change cancels the pending return, so the image comes back only one
                // second after scrolling last stopped.
                rvProductDetail.removeCallbacks(hideHoverRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rvProductDetail.postDelayed(hideHoverRunnable, 1000);
                } else {
                    // Any non-idle state slides the image right by 35dp and fades it; false
                    // selects this outward direction.
                    animateHoverImage(ivProductHover, CommonUtils.dipToPx(YiApplication.getInstance(), 35), 300, false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With the out-of-stock header shown, the title bar is already fixed and opaque, so
            // the scroll effects and the one-time inner product upload are both skipped.
            if (viewNoStockHeader.getVisibility() == View.VISIBLE) {
                return;
            }
            updateHeaderScroll(recyclerView);

            // 首次滚动且有套组商品时提交套组商品
            if (!innerLoadRequested && CommonUtils.isNotEmpty(innerProductList)) {
                // The flag is set before the request, so later scroll callbacks do not send it
                // again, whether or not the request succeeds.
                innerLoadRequested = true;
                ApiRequest.getInstance().uploadInnerProducts(String.valueOf(productId), innerProductList, lifecycleDestroy());
            }
        }
    };
    /**
     * Posted one second after scrolling settles. It slides the hover image back to its resting
     * position by passing left = true.
     */
    Runnable hideHoverRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivProductHover.getVisibility() == View.VISIBLE)
                animateHoverImage(ivProductHover, CommonUtils.dipToPx(YiApplication.getInstance(), 35), 300, true);
        }
    };

    /**
     * Shows a card dialog. Its close button only dismisses it; its order button dismisses it and
     * opens the member purchase screen for this product path.
     */
    private void showTightInventoryDialog() {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_product_tight_inventory_layout, null);
        RelativeLayout rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
        QMUIRoundButton btnGoOrder = (QMUIRoundButton) view.findViewById(R.id.btnGoOrder);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        btnGoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                ActivityNavigator.toMemberPurchase(mActivity, 0, productPath);
            }
        });
        dialog.setView(view);
        dialog.showDialog();
    }

    /**
     * Fetches one more page of comments and appends it to commentList, unlike loadFirstComments,
     * which replaces the list. It is triggered from the adapter's "more" control with a page size
     * of 5.
     */
    void loadComments(int page, int pageSize) {
        // A visible loading view means another request is running, so this call is dropped rather
        // than queued.
        if (lvCommentLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        lvCommentLoading.setVisibility(View.VISIBLE);
        lvCommentLoading.start();
        ApiRequest.getInstance().getProductComments(String.valueOf(productId), page, pageSize, lifecycleDestroy(), new ResultCallback<ProductCommentTotilBean>() {
            @Override
            public void onNext(ProductCommentTotilBean productCommentTotilBean) {
                lvCommentLoading.setVisibility(View.GONE);
                lvCommentLoading.stop();
                // The page info is stored even when the page holds no comments, so the adapter
                // knows when page has reached totalPage.
                commentPage = productCommentTotilBean.pageInfo;
                if (CommonUtils.isNotEmpty(productCommentTotilBean.feedbackList)) {
                    commentList.addAll(productCommentTotilBean.feedbackList);
                }
                productDetailAdapter.setPageBean(commentPage);
                productDetailAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ResultException ex) {
                lvCommentLoading.setVisibility(View.GONE);
                lvCommentLoading.stop();
                ToastUtils.showSlotToast(ex.getMsg());
            }
        });
    }

    /**
     * 角标动画
     */
    void animateHoverImage(final ImageView ivHoverImage, final int offsetLength, int duration, boolean left) {
        // Invalid input makes the call a no-op, so no animator is built for a null view, a zero
        // offset or a zero duration.
        if (ivHoverImage == null || offsetLength <= 0 || duration <= 0)
            return;
        // The RecyclerView tag holds the direction of the last started animation as a Boolean. A
        // null tag would fail this unboxing, so refreshProductView sets it to true before the
        // hover image becomes visible.
        boolean isHideAnim = (boolean) rvProductDetail.getTag();
        // A new animator is built only on the first call or when the direction flips. Repeated
        // calls in the same direction are ignored, and the previous animator is not cancelled
        // here.
        if (hoverAnimator == null || isHideAnim != left) {
            int[] range = null;
            if (left) {
                // left = true moves the image from offsetLength back to 0; if the translation is
                // already 0, there is nothing to bring back.
                if (ivHoverImage.getTranslationX() == 0) {
                    return;
                }
                range = new int[]{offsetLength, 0};
            } else {
                // left = false moves the image from 0 out to offsetLength; if it is already fully
                // out, the call is skipped.
                if (ivHoverImage.getTranslationX() == offsetLength) {
                    return;
                }
                range = new int[]{0, offsetLength};
            }
            hoverAnimator = ValueAnimator.ofInt(range);
            hoverAnimator.setDuration(duration);
            hoverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    // Opacity falls linearly with distance and is floored at 0.2. With
                    // offsetLength 100 px, a value of 50 gives alpha 0.5 (image alpha 127), and
                    // 100 gives the floor 0.2 (image alpha 51).
                    float alpha = 1 - curValue * 1.0f / offsetLength;
                    if (alpha < 0.2f)
                        alpha = 0.2f;
                    ivHoverImage.setTranslationX(curValue);
                    ivHoverImage.setImageAlpha((int) (alpha * 255));
                }
            });
            // Recorded before start, so the next call compares against the direction that is now
            // running.
            rvProductDetail.setTag(left);
            hoverAnimator.start();
        }
    }

    //滚动时刻的头部动效
    void updateHeaderScroll(RecyclerView recyclerView) {
        // Parallax and title fade are computed from the first visible child only while that child
        // is the header (adapter position 0). Once the header has scrolled off, the title bar is
        // pinned opaque white.
        View view = recyclerView.getChildAt(0);
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == 0) {
            // For the header, bottom - (height - pictureHeight) equals pictureHeight minus how far
            // the header has moved up. slipHeight below is therefore that upward distance: 0 when
            // untouched, 200 after scrolling 200 px.
            float disHeight = view.getBottom() - (view.getHeight() - pictureHeight);
            //滑动的间距
            float slipHeight = pictureHeight - disHeight;
            // While the picture area is partly scrolled, scrolling its container to -0.65 *
            // slipHeight pushes the picture content down, so it rises at only 35% of the list
            // speed. With slipHeight 200, the container scrolls to -130.
            if (slipHeight > 0 && slipHeight < pictureHeight) {
                double dis = -0.65 * slipHeight;
                rlHeaderProductPicture.scrollTo(0, (int) dis);
            } else if (rlHeaderProductPicture.getScrollY() != 0) {
                rlHeaderProductPicture.scrollTo(0, 0);
            }
            // Fade progress. slipHeight 102 with titleBarHeight 204 gives ratio 0.5, so the second
            // title is half transparent and the main title half opaque. The ratio is passed on
            // without clamping.
            float ratio = slipHeight / titleBarHeight;
            llSecondTitle.setAlpha(1 - ratio);
            llTitle.setBackgroundColor(ColorEvaluator.evaluate(ratio, getResources().getColor(R.color.colorWhite)));
            llTitle.setAlpha(ratio);

        } else {
            // When the header is not the first visible child, the title is solid white and the
            // second title is fully hidden.
            llTitle.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llTitle.setAlpha(1);
            llSecondTitle.setAlpha(0);
        }
    }


    /**
     * Loads the inner products of a clicked inner product, using that product's own id and path,
     * into the drawer and opens it. The related list is emptied, so the drawer shows only these
     * items.
     */
    void loadEdgeProducts(String productId, String path) {
        if (lvCommentLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        lvCommentLoading.setVisibility(View.VISIBLE);
        lvCommentLoading.start();
        // Unlike the other recommendation calls, which pass null as the third argument, this call
        // passes "1".
        ApiRequest.getInstance().getProductRecommend(productId, path, "1",
                lifecycleDestroy(), new ResultCallback<ProductDetailRecommendBean>() {
            @Override
            public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
                lvCommentLoading.stop();
                lvCommentLoading.setVisibility(View.GONE);
                if (CommonUtils.isNotEmpty(productDetailRecommendBean.innerProducts)) {
                    ProductBean.updateWishInfo(productDetailRecommendBean.innerProducts,
                            AppConfig.searchHistory);
                    // innerMaxCount caps the drawer size. With innerMax 4 and six products, the
                    // first four are shown; with two products, both are. A value not above 0
                    // leaves the drawer untouched and unopened.
                    int innerMax = NumberUtils.parseIntOrDefault(productDetailRecommendBean.innerMaxCount);
                    if (innerMax > 0) {
                        edgeRelatedProductList.clear();
                        edgeProductList.clear();
                        if (innerMax <= productDetailRecommendBean.innerProducts.size()) {
                            edgeProductList.addAll(productDetailRecommendBean.innerProducts.subList(0,
                                    innerMax));
                        } else {
                            edgeProductList.addAll(productDetailRecommendBean.innerProducts);
                        }
                        edgeAdapter.notifyDataSetChanged();

                        // Opens the drawer only if it is closed. The drawer listener then unlocks
                        // swiping so the user can drag it shut.
                        if (!dlNewProductDetail.isDrawerOpen(Gravity.END)) {
                            dlNewProductDetail.openDrawer(Gravity.END);
                        }
                    }
                }
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToast(ex.getMsg());
                lvCommentLoading.stop();
                lvCommentLoading.setVisibility(View.GONE);
            }
        });
    }

    //显示类型
    private void showProductTypes(List<ProductInfoBean.ProductTypeListBean> typeListBeanList) {
        // Rebuilds the detail rows from scratch on each call. A row whose url is set gets a
        // trailing arrow image and opens that url on tap.
        llHeaderProductDetail.removeAllViews();
        if (CommonUtils.isNotEmpty(typeListBeanList)) {
            int temp = 0;
            for (final ProductInfoBean.ProductTypeListBean typeListBean : typeListBeanList) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.ll_productdetail_type_item, null);
                TextView tvTypeTitle = (TextView) v.findViewById(R.id.tvTypeTitle);
                TextView tvType = (TextView) v.findViewById(R.id.tvTypeTip);
                // Only the first row's value, which is the product type row built in
                // updateHeaderDetails, uses the condensed font.
                if (temp == 0) {
                    tvType.setTypeface(FontManager.getRobotoCondensedRegular());
                }
                LinearLayout llProductType = (LinearLayout) v.findViewById(R.id.llProductType);
                tvTypeTitle.setText(typeListBean.title);
                if (!TextUtils.isEmpty(typeListBean.url)) {
                    // The value is wrapped by the yies_seat format, and the image span then covers
                    // the final character of the formatted text with the arrow drawable.
                    SpannableString spannableString = new SpannableString(getString(R.string.yies_seat, typeListBean.content));
                    Drawable drawable = getResources().getDrawable(R.mipmap.product_arrow_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable, -100);
                    spannableString.setSpan(verticalImageSpan, spannableString.length() - 1, spannableString.length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvType.setText(spannableString);
                    llProductType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NoticeJumpHelper.jump(mActivity, typeListBean.url);
                            ProductDetailTracker.trackProductDetailsCategory();
                        }
                    });
                } else {
                    tvType.setText(typeListBean.content);
                }
                llHeaderProductDetail.addView(v);
                temp++;
            }
        }
    }

    /**
     * Single choice: clear every flag in the list, then mark the chosen SKU and remember its id.
     * Because the list elements are shared with productDetail.sku_info, the size chips read the
     * new flag when redrawn.
     */
    private void selectSku(List<SkuBean> skuBeanList, SkuBean skuBean) {
        for (SkuBean skuBean1 : skuBeanList) {
            skuBean1.isSelected = false;
        }
        skuBean.isSelected = true;
        selectedSkuId = skuBean.sku_id;
    }

    /**
     * The selected state lets the follow button's drawable reflect "following"; the text switches
     * between the two string resources.
     */
    private void updateBrandFollow(boolean follow) {
        if (follow) {
            tvHeaderProductBrandFollow.setText(getString(R.string.yies_brand_follow_simple));
            tvHeaderProductBrandFollow.setSelected(true);
        } else {
            tvHeaderProductBrandFollow.setText(getString(R.string.yies_brand_nofollow));
            tvHeaderProductBrandFollow.setSelected(false);
        }
    }

    /**
     * Called when the buy dialog closes. An empty or null list skips everything, including the
     * reset of selectedSkuId and the chip redraw.
     */
    void clearSkuSelection(List<SkuBean> skuBeanList) {
        if (CommonUtils.isNotEmpty(skuBeanList)) {
            for (SkuBean skuBean1 : skuBeanList) {
                skuBean1.isSelected = false;
            }
            selectedSkuId = -1;
            updateSizeButtons();
        }
    }

    /**
     * The rent path (isRent true) fetches coupons once and caches them before opening the sheet.
     * The sale path, and later rent taps, open the sheet with whatever couponList currently holds.
     */
    private void loadCouponsThenShowDialog(final boolean isRent) {
        if (couponList == null && isRent) {
            ApiRequest.getInstance().getProductCoupons("PRODUCT_DETAIL", "" + productDetail.product_info.product_id,
                    productDetail.hasNew, "" + productDetail.product_info.newSalePrice,
                    productDetail.promotionPrice, lifecycleDestroy(), new ResultCallback<CouponList>(mActivity) {
                        @Override
                        public void onNext(CouponList couponList) {
                            // A null response opens no dialog; any other response opens the rent
                            // sheet with the fresh coupons.
                            if (couponList != null) {
                                NewProductDetailActivity.this.couponList = couponList.userCanGetCouponDetailVOList;
                                showBuyDialog(true);
                            }
                        }

                        @Override
                        protected void onError(ResultException ex) {
                            // A failed coupon fetch still opens the sheet, with couponList left
                            // null so the next rent tap retries.
                            showBuyDialog(true);
                        }
                    });
        } else {
            showBuyDialog(isRent);
        }
    }

    /**
     * Finds every view, wires the click listeners, sizes the title spacers and picture area, and
     * configures the drawer. It reads views from the content view, so it needs setContentView to
     * have run.
     */
    private void initViews() {
        //定义新的header
        View v = LayoutInflater.from(mActivity).inflate(R.layout.ll_newproductdetail_header, null);
        // The header is inflated without a parent and attached only later by setHeaderView, so its
        // children must be looked up through these two containers, not through findViewById on the
        // activity.
        viewStockHeader = v.findViewById(R.id.viewStockHeader);
        viewNoStockHeader = v.findViewById(R.id.viewNoStockHeader);

        //初始化控件
        rvProductDetail = (LoadMoreRecycleView) findViewById(R.id.rvProductDetail);
        llTitle = (LinearLayout) findViewById(R.id.llTitle);
        rlProductClose = (RelativeLayout) findViewById(R.id.rlProductClose);
        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        ivRightGifForGuide = (ImageView) findViewById(R.id.iv_RightGifForGuide);
        rlOnlineService = (RelativeLayout) findViewById(R.id.rlOnlineService);
        tvProductBrand = (TextView) findViewById(R.id.tvProductBrand);
        tvProductTitle = (AlwaysMarqueeTextView) findViewById(R.id.tvProductTitle);
        llProductTitle = (LinearLayout) findViewById(R.id.llProductTitle);
        viewProductTitle = findViewById(R.id.viewProductTitle);
        rlWish = (RelativeLayout) findViewById(R.id.rlWish);
        lavWishAdd = (LottieAnimationView) findViewById(R.id.lavWishAdd);
        lavWishCancel = (LottieAnimationView) findViewById(R.id.lavWishCancel);
        tvWish = (TextView) findViewById(R.id.tvWish);
        tvBuyClothes = (TextView) findViewById(R.id.tvBuyClothes);
        tvAddClothes = (TextView) findViewById(R.id.tvAddClothes);
        tvPromotionText = (TextView) findViewById(R.id.tvPromotionText);
        tipsHasNew = (ImageView) findViewById(R.id.ivHasNew);
        ivProductHover = (ImageView) findViewById(R.id.ivProductHover);
        ivProductDetailPageGuide = (ImageView) findViewById(R.id.ivProductDetailPageGuide);
        mFlProductDetailPageGuide = (FrameLayout) findViewById(R.id.fmProductDetailPageGuide);
        lvCommentLoading = (LoadingView) findViewById(R.id.lvCommentLoading);
        llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
        rlNewSuitcase = (RelativeLayout) findViewById(R.id.rlNewSuitcase);
        dlNewProductDetail = (DrawerLayout) findViewById(R.id.dlNewProductDetail);
        rvProductEdge = (LoadMoreRecycleView) findViewById(R.id.rvProductEdge);
        rlProductContent = (RelativeLayout) findViewById(R.id.rlProductContent);
        llSecondTitle = (LinearLayout) findViewById(R.id.llSecondTitle);
        viewSecondProductTitle = findViewById(R.id.viewSecondProductTitle);
        rlSecondProductClose = (RelativeLayout) findViewById(R.id.rlSecondProductClose);
        ivSecondShare = (ImageView) findViewById(R.id.ivSecondShare);
        ivRightGuideGif = (ImageView) findViewById(R.id.ivRight_GifForGuide);
        // Both guide images get the same remote GIF; updateButtonsLabels decides whether they
        // become visible.
        GlideImageLoader.loadImage(mActivity, "https://img.shop.example/appConfig/redbox.gif", ivRightGuideGif);
        GlideImageLoader.loadImage(mActivity, "https://img.shop.example/appConfig/redbox.gif", ivRightGifForGuide);
        ivSecondServiceSecond = (ImageView) findViewById(R.id.ivSecondService);
        mFlProductGuide = (FrameLayout) findViewById(R.id.flProductGuide);
        bvSuitcase = (BadgeView) findViewById(R.id.bvSuitcase);

        // The flash-sale widgets live inside the stock header, and updateSecKillViews fills them.
        tvSecKillBtn = (RelativeLayout) viewStockHeader.findViewById(R.id.llSecBuy);
        tvSecKillPrice = (TextView) viewStockHeader.findViewById(R.id.tvSecPrice);
        tvSecKillDesc = (TextView) viewStockHeader.findViewById(R.id.tvSecDescription);
        tvSecKillMarketPrice = (TextView) viewStockHeader.findViewById(R.id.tvSecMarketPrice);
        tvSecKillComingTime = (CountDownView) viewStockHeader.findViewById(R.id.countDown);
        tvSecKillOriginalPrice = (TextView) viewStockHeader.findViewById(R.id.tvSecOriginalPrice);
        ivSecKillBg = (ImageView) viewStockHeader.findViewById(R.id.ivSecBg);

        vpHeaderProductPicture = (CanScrollViewPager) viewStockHeader.findViewById(R.id.vpHeaderProductPicture);
        tvHeaderProductPicture = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductPicture);
        tvHeaderPriceMemberFree = (TextView) viewStockHeader.findViewById(R.id.tvHeaderPriceMemberFree);
        tvHeaderPriceOne = (TextView) viewStockHeader.findViewById(R.id.tvHeaderPriceOne);
        tvHeaderPriceTwo = (TextView) viewStockHeader.findViewById(R.id.tvHeaderPriceTwo);
        tvHeaderProductLabel = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductLabel);
        tvHeaderProductDes = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductDes);
        tvHeaderCommentNumDown = (TextView) viewStockHeader.findViewById(R.id.tvHeaderCommentNumDown);
        tvHeaderCommentNumUp = (TextView) viewStockHeader.findViewById(R.id.tvHeaderCommentNumUp);
        flHeaderProductSize = (FlexboxLayout) viewStockHeader.findViewById(R.id.flHeaderProductSize);
        tvHeaderProductRemark = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductRemark);
        tvHeaderProductBrand = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductBrand);
        tvHeaderSizeHtml = (TextView) viewStockHeader.findViewById(R.id.tvHeaderSizeHtml);
        civHeaderProductBrand = (CircleImageView) viewStockHeader.findViewById(R.id.civHeaderProductBrand);
        ivHeaderProductBrandLogo = (ImageView) viewStockHeader.findViewById(R.id.ivHeaderProductBrandLogo);
        tvBrandDesc = (TextView) viewStockHeader.findViewById(R.id.tvBrandDesc);
        rvBrandLabel = (RecyclerView) viewStockHeader.findViewById(R.id.rvBrandLabel);
        // Brand labels scroll horizontally in a single row.
        rvBrandLabel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        ivHeaderBanner = (ImageView) viewStockHeader.findViewById(R.id.ivHeaderBanner);
        tvHeaderProductBrandFollow = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductBrandFollow);
        flHeaderProductTag = (FlexboxLayout) viewStockHeader.findViewById(R.id.flHeaderProductTag);
        rlHeaderProductPicture = (RelativeLayout) viewStockHeader.findViewById(R.id.rlHeaderProductPicture);
        llHeaderProductBrandInfo = (LinearLayout) viewStockHeader.findViewById(R.id.llHeaderProductBrandInfo);
        llHeaderProductDetail = (LinearLayout) viewStockHeader.findViewById(R.id.llHeaderProductDetail);
        rbHeaderCommentUp = (Stars) viewStockHeader.findViewById(R.id.rbHeaderCommentUp);
        rbHeaderCommentDown = (Stars) viewStockHeader.findViewById(R.id.rbHeaderCommentDown);
        llHeaderSizeDetailAll = (LinearLayout) viewStockHeader.findViewById(R.id.llHeaderSizeDetailAll);
        llHeaderCommentUp = (LinearLayout) viewStockHeader.findViewById(R.id.llHeaderCommentUp);

        tvHeaderProductSeat = (TextView) viewStockHeader.findViewById(R.id.tvHeaderProductSeat);
        viewHeaderProductSeat = viewStockHeader.findViewById(R.id.viewHeaderProductSeat);
        bubbleHeaderProductSeat = (BubbleTextView) viewStockHeader.findViewById(R.id.bubbleHeaderProductSeat);

        llSingleRentChangeMember = (LinearLayout) viewStockHeader.findViewById(R.id.llSingleRentChangeMember);
        ivSingleRentChangeMember = (ResizeImageView) viewStockHeader.findViewById(R.id.ivSingleRentChangeMember);
        tvSingleRentChangeMember = (TextView) viewStockHeader.findViewById(R.id.tvSingleRentChangeMember);
        tvSingleRentPrice = (TextView) viewStockHeader.findViewById(R.id.tvSingleRentPrice);
        tvSingleRentPromotionTag = (TextView) viewStockHeader.findViewById(R.id.tvSingleRentPromotionTag);

        ivHeaderProductLabel = (ImageView) viewStockHeader.findViewById(R.id.ivHeaderProductLabel);

        llHeaderSizeDetail = (NewSizeDetailLinearLayout) viewStockHeader.findViewById(R.id.llHeaderSizeDetail);
        llHeaderInnerProduct = (LinearLayout) viewStockHeader.findViewById(R.id.llHeaderInnerProduct);
        rvHeaderInnerProduct = (RecyclerView) viewStockHeader.findViewById(R.id.rvHeaderInnerProduct);

        // Widgets of the compact out-of-stock header, filled by updateNoStockViews.
        ivNoStockHeaderProductImage = (ImageView) viewNoStockHeader.findViewById(R.id.ivNoStockHeaderProductImage);
        tvNoStockHeaderProductName = (TextView) viewNoStockHeader.findViewById(R.id.tvNoStockHeaderProductName);
        tvNoStockHeaderBrandName = (TextView) viewNoStockHeader.findViewById(R.id.tvNoStockHeaderBrandName);
        tvNoStockHeaderProductSize = (TextView) viewNoStockHeader.findViewById(R.id.tvNoStockHeaderProductSize);

        // Each of these views routes to the onClick switch below.
        rlProductClose.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlOnlineService.setOnClickListener(this);
        tvHeaderCommentNumUp.setOnClickListener(this);
        tvHeaderProductBrandFollow.setOnClickListener(this);
        ivHeaderBanner.setOnClickListener(this);
        rlWish.setOnClickListener(this);
        tvBuyClothes.setOnClickListener(this);
        tvAddClothes.setOnClickListener(this);
        tvHeaderSizeHtml.setOnClickListener(this);
        bubbleHeaderProductSeat.setOnClickListener(this);
        viewNoStockHeader.setOnClickListener(this);
        rlNewSuitcase.setOnClickListener(this);
        ivProductDetailPageGuide.setOnClickListener(this);
        rlSecondProductClose.setOnClickListener(this);
        ivSecondServiceSecond.setOnClickListener(this);
        ivSecondShare.setOnClickListener(this);
        ivSingleRentChangeMember.setOnClickListener(this);
        llHeaderProductBrandInfo.setOnClickListener(this);
        mFlProductGuide.setOnClickListener(this);
        // Attaches the inflated header as adapter position 0, which the span, offset and scroll
        // code all treat as the header.
        rvProductDetail.setHeaderView(v);
        // Stops the inner product list from taking nested scroll, so the outer list scrolls as one
        // page.
        rvHeaderInnerProduct.setNestedScrollingEnabled(false);

        //沉浸式状态栏
        if (StatusBarUtils.isStatusBarSupported()) {
            // With a translucent status bar, both title spacer views take the status bar height,
            // so the title content sits below it.
            ViewGroup.LayoutParams viewParm = viewProductTitle.getLayoutParams();
            viewParm.height = CommonUtils.getStatusBarHeight(mActivity);
            viewProductTitle.setLayoutParams(viewParm);
            viewSecondProductTitle.setLayoutParams(viewParm);
            StatusBarUtils.setTransparent(this);
            // Here the title bar height includes the status bar. At density 3 with a 72 px status
            // bar, 44dp gives 132 px, so titleBarHeight is 204.
            titleBarHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 44) + CommonUtils.getStatusBarHeight(mActivity);
        } else {
            viewProductTitle.setVisibility(View.GONE);
            viewSecondProductTitle.setVisibility(View.GONE);
            titleBarHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 44);

        }
        // The badge text is 9sp; the numeric first argument of setBackground is passed as-is to
        // the badge view.
        bvSuitcase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        bvSuitcase.setBackground(9, getResources().getColor(R.color.main_primary));
        // 设置侧滑菜单的遮罩颜色
        dlNewProductDetail.setScrimColor(Color.parseColor("#4c000000"));
        // Locked closed at rest, so an edge swipe cannot open the drawer; it opens only through
        // openDrawer calls.
        dlNewProductDetail.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlNewProductDetail.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                dlNewProductDetail.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Once the drawer is open, swiping is allowed so the user can drag it shut;
                // onDrawerClosed locks it again.
                dlNewProductDetail.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The page content moves left by the drawer's revealed width. A 300 px drawer at
                // slideOffset 0.5 shifts it by 150 px.
                int moveDistance = (int) (drawerView.getMeasuredWidth() * slideOffset);
                rlProductContent.setTranslationX(-moveDistance);
            }
        });

        //头部调整
        pictureHeight = (int) (ScreenUtils.getInstance().getScreenWidth() * 1.25f);
        // The picture box is 1.25 times the screen width tall, so a 1080 px wide screen gives 1350
        // px. updateHeaderScroll uses the same pictureHeight.
        ViewGroup.LayoutParams lp1 = rlHeaderProductPicture.getLayoutParams();
        lp1.height = pictureHeight;
        rlHeaderProductPicture.setLayoutParams(lp1);
        vpHeaderProductPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads productDetail, which is set before updateHeaderDetails installs the pager
                // adapter, so page events only arrive after a detail response.
                if (CommonUtils.isNotEmpty(productDetail.product_info.picture)) {
                    try {
                        // Returning to page 0 shows the video page: the index label hides and the
                        // fragment resumes. When firstPictureSelected is true, the label stays
                        // visible on page 0 and the video fragment is told to hide.
                        if (position == 0 && !firstPictureSelected) {
                            tvHeaderProductPicture.setVisibility(View.GONE);
                            if (videoFragment != null) {
                                videoFragment.onShow();
                            }
                        } else {
                            tvHeaderProductPicture.setVisibility(View.VISIBLE);
                            if (videoFragment != null) {
                                videoFragment.onHide();
                            }
                        }
                        // The label shows position + 1 over the page count, so position 2 of 5
                        // reads 3/5. Any exception, such as a missing adapter, leaves the label
                        // unchanged.
                        int totalCount = vpHeaderProductPicture.getAdapter().getCount();
                        int index = position % totalCount;
                        tvHeaderProductPicture.setText((index + 1) + "/" + totalCount);
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    //上报顾客看过的商品
    void reportUploadedProducts(List<ProductBean> productList) {
        // Reports products the user has seen. An empty list sends nothing, and both the response
        // and any error are ignored.
        if (!CommonUtils.isNotEmpty(productList)) {
            return;
        }
        ApiRequest.getInstance().uploadShownProducts(String.valueOf(productId), productList, lifecycleDestroy(),
                new ResultCallback<String>() {
                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    protected void onError(ResultException ex) {

                    }
                });
    }

    /**
     * Builds a fresh bottom sheet on each call with the current SKUs, selection, reason and
     * coupons; isRent picks rent or sale mode.
     */
    void showBuyDialog(final boolean isRent) {
        bottomSheetDialog = new NewProductDetailBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        bottomSheetDialog.setData(this, mFlProductDetailPageGuide, ivProductDetailPageGuide, bvSuitcase
                , productDetail, skuList, saleSkuList, isRent, selectedSkuId, reason, couponList);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing clears the selection in the list that matches the mode (saleSkuList
                // for rent, skuList otherwise), which also redraws the size chips.
                clearSkuSelection(isRent ? saleSkuList : skuList);
            }
        });
        bottomSheetDialog.showDialog();
    }

    /**
     * Creates the backing lists and wires the main list, the drawer list and the inner product
     * list. The lists must exist before the first detail response, because the adapters and the
     * span math hold them.
     */
    private void initRecyclerViews() {
        commentList = new ArrayList<>();
        relatedProductList = new ArrayList<>();

        recommendedProductList = new ArrayList<>();
        // Seeds each product section with its blank first element, the full-width row that opens
        // the section.
        relatedProductList.add(new ProductBean());
        recommendedProductList.add(new ProductBean());
        saleSkuList = new ArrayList<>();
        skuList = new ArrayList<>();
        edgeProductList = new ArrayList<>();
        edgeRelatedProductList = new ArrayList<>();
        innerProductList = new ArrayList<>();
        slotFormat = new DecimalFormat("0");
        rvProductDetail.addOnScrollListener(scrollListener);
        // Two columns: product cards take one span each, while the header, comments and section
        // rows take both.
        rvProductDetail.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // Span sizes assume the adapter order header, comments, related list, recommended list.
        // With three comments and five related entries: position 0 is the header (2), 1 to 3 are
        // comments (2), 4 is the related blank (2), 5 to 8 are related cards (1), 9 is the
        // recommended blank (2), and later positions are cards (1).
        rvProductDetail.setSpanSizeListener(new LoadMoreRecycleView.SpanSizeProvider() {
            @Override
            public int setSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }

                // newPosition counts items after the header, so indices below commentList.size()
                // are comments.
                int newPosition = position - 1;
                //如果有用户反馈
                if (CommonUtils.isNotEmpty(commentList)) {
                    if (newPosition < commentList.size()) {
                        return 2;
                    }

                    // The first index after the comments is the related list's blank element.
                    if (newPosition == commentList.size()) {
                        return 2;
                    }
                    if (newPosition < commentList.size() + relatedProductList.size()) {
                        return 1;
                    }
                    // The index just past the related list is the recommended list's blank
                    // element.
                    if (newPosition == commentList.size() + relatedProductList.size()) {
                        return 2;
                    }
                    return 1;
                } else {
                    // Without comments, the related blank element sits directly after the header.
                    if (newPosition == 0) {
                        return 2;
                    }
                    if (newPosition < relatedProductList.size()) {
                        return 1;
                    }
                    if (newPosition == relatedProductList.size()) {
                        return 2;
                    }
                    return 1;
                }
            }
        });

        // Outer card edges get 14dp and inner edges 5.5dp; ItemOffsetDecoration decides which side
        // is which.
        rvProductDetail.addItemDecoration(new ItemOffsetDecoration(CommonUtils.dipToPx(YiApplication.getInstance(), 14),
                CommonUtils.dipToPx(YiApplication.getInstance(), 5.5f)));
        // The adapter keeps these same list instances, so every later clear or addAll must be
        // followed by notifyDataSetChanged.
        productDetailAdapter = new NewProductDetailAdapter(mActivity, commentList, relatedProductList, recommendedProductList);
        rvProductDetail.setAdapter(productDetailAdapter);

        // The activity's toString is handed over as a tag, the same string this class compares
        // with event tags in its subscribers.
        edgeAdapter = new ProductEdgeAdapter(mActivity, edgeProductList, edgeRelatedProductList, mActivity.toString());
        edgeAdapter.setSimilarMode(showInner);
        rvProductEdge.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvProductEdge.setAdapter(edgeAdapter);

        innerProductAdapter = new NewProductDetailInnerAdapter(mActivity, innerProductList, mActivity.toString());
        rvHeaderInnerProduct.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvHeaderInnerProduct.setAdapter(innerProductAdapter);


        // Each load-more trigger advances one stage: comments, then recommendations, then
        // load-more is switched off. The flags are set before each request, and failures reset
        // them so the next trigger repeats that stage.
        rvProductDetail.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!commentLoaded) {
                    commentLoaded = true;
                    loadFirstComments();
                    return;
                }
                if (!recommendLoaded) {
                    recommendLoaded = true;
                    loadRecommendedProducts();
                    return;
                }
                rvProductDetail.setMoreEnabled(false);
            }
        });
        productDetailAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the next page only while one exists: page 1 of 3 requests page 2, and page
                // 3 of 3 does nothing.
                if (commentPage != null && commentPage.page < commentPage.totalPage) {
                    int page = commentPage.page + 1;
                    loadComments(page, 5);
                }
            }
        });

        //长按标题显示productId
        llProductTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed after the id toast.
                ToastUtils.showSlotToastWithContext(mActivity, String.valueOf(productId));
                return false;
            }
        });

        // Tapping an inner product loads that product's own inner products into the drawer.
        innerProductAdapter.setAdapterListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ProductDetailTracker.trackDetailCollocation();
                InnerProductBean innerProductBean = innerProductList.get(position);
                loadEdgeProducts(innerProductBean.productVO.productId,
                        innerProductBean.productVO.path);
            }
        });
    }

    /**
     * Sale add path. The checks run in the order login, preheat, stock, presale time, and only the
     * first failing check is reported.
     */
    private void addToCart() {
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
            return;
        }
        if (productDetail.product_info.isPreHeat == 1) {
            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_preheat_tip));
        } else if (productDetail.product_info.stocknum <= 0) {
            // The out-of-stock text depends on whether the buy button is showing, that is, whether
            // the product can be bought at a promotion price.
            ToastUtils.showSlotToast(getString(tvBuyClothes.getVisibility() == View.VISIBLE ? R.string.yies_no_rent_available_at_the_moment : R.string.yies_productdetail_no_clothes));
        } else if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
            // A presale item whose sale_time is still after server_time cannot be added yet.
            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_presaledisplay));
        } else {
            // When handleVipAddClick has handled the tap, the sheet is not opened.
            if (handleVipAddClick()) return;
            loadCouponsThenShowDialog(false);
        }
    }

    /**
     * Returns true when a VIP prompt replaced the normal action; that requires both
     * isVipPriceHidden and needVipPrompt to be true.
     */
    private boolean handleVipAddClick() {
        boolean vipShown = isVipPriceHidden() && needVipPrompt();
        if (vipShown) {
            // The click count is persisted in preferences, so it keeps growing across sessions.
            int count = DefaultInfoPrefs.getInstance().getInt("PRODUCT_CLOTHES_ADD_CLICK_COUNT", 0);
            count++;
            DefaultInfoPrefs.getInstance().putInt("PRODUCT_CLOTHES_ADD_CLICK_COUNT", count);
            // Counts 1, 3 and 4 show the dialog; count 2 and every count from 5 on open the member
            // purchase screen directly.
            if (count == 1 || count == 3 || count == 4) {
                showTightInventoryDialog();
            } else {
                ActivityNavigator.toMemberPurchase(mActivity, 0, productPath);
            }
        }
        return vipShown;
    }

    /**
     * Rent path: only login and presale timing are checked before coupons are loaded and the rent
     * sheet opens.
     */
    private void buyNow() {
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
            return;
        }
        if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
            ToastUtils.showToast(mActivity, getString(R.string.yies_productdetail_presaledisplay));
            return;
        }
        loadCouponsThenShowDialog(true);
    }

    /**
     * Refreshes the inner product section only when refreshProductView will pick the stock header;
     * in the out-of-stock case the section keeps whatever it showed before.
     */
    private void updateInnerProducts() {
        int hasInner = NumberUtils.parseIntOrDefault(productDetail.product_info.hasRel);
        int preHeat = productDetail.product_info.isPreHeat;
        // && binds tighter than ||, so stock above 0 alone is enough, or else isCanBuy 1 together
        // with a promotion price. Stock 0, isCanBuy 1 and promotionPrice "99" still count as
        // available.
        boolean isStockArgEnable = productDetail.product_info.stocknum > 0 || productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice);
        // This is the exact negation of the out-of-stock header test in refreshProductView.
        if (isStockArgEnable || hasInner <= 0 || preHeat != 0 || noStockNormal) {
            if (showInner && CommonUtils.isNotEmpty(productDetail.innerProducts)) {
                llHeaderInnerProduct.setVisibility(View.VISIBLE);
                // Wish flags are synced from the shared searchHistory set before the list is
                // copied.
                InnerProductBean.updateWishInfo(productDetail.innerProducts, AppConfig.searchHistory);
                innerProductList.clear();
                innerProductList.addAll(productDetail.innerProducts);
                innerProductAdapter.notifyDataSetChanged();
            } else {
                llHeaderInnerProduct.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Chooses the header. A product that is out of stock, has related items, is not preheating and
     * was not opened with nostocknormal gets the compact header; every other product gets the full
     * stock page with bottom buttons.
     */
    private void refreshProductView() {
        //添加标题
        tvProductTitle.setText(productDetail.product_info.product_name);
        tvProductBrand.setText(productDetail.product_info.brand_name);
        RelativeLayout.LayoutParams productRecyclerViewParams = (RelativeLayout.LayoutParams) rvProductDetail.getLayoutParams();
        int hasInner = NumberUtils.parseIntOrDefault(productDetail.product_info.hasRel);
        int preHeat = productDetail.product_info.isPreHeat;
        boolean isStockArgEnable = productDetail.product_info.stocknum > 0 || productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice);
        //无库存且有关联商品时显示缺货头部
        if (!isStockArgEnable && hasInner > 0 && preHeat == 0 && !noStockNormal) {
            // Compact mode: no bottom bar and no hover image, a solid title bar, and load-more
            // off. The list sits below the title bar, and recommendations are loaded directly.
            viewNoStockHeader.setVisibility(View.VISIBLE);
            viewStockHeader.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.GONE);
            ivProductHover.setVisibility(View.GONE);
            llTitle.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llTitle.setAlpha(1);
            llSecondTitle.setVisibility(View.GONE);

            productRecyclerViewParams.bottomMargin = 0;
            productRecyclerViewParams.topMargin = titleBarHeight;
            rvProductDetail.setMoreEnabled(false);
            loadRecommendProducts();
            updateNoStockViews();
        } else {
            viewNoStockHeader.setVisibility(View.GONE);
            viewStockHeader.setVisibility(View.VISIBLE);
            llBottomLayout.setVisibility(View.VISIBLE);
            updateSecKillViews();
            llTitle.setBackgroundColor(Color.TRANSPARENT);
            llTitle.setAlpha(0);
            llSecondTitle.setVisibility(View.VISIBLE);
            // Full mode leaves room for the 48dp bottom bar. The list starts just below the status
            // bar when translucency is supported, because the title overlays the header.
            productRecyclerViewParams.bottomMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 48);
            productRecyclerViewParams.topMargin = StatusBarUtils.isTranslucentSupported(YiApplication.getInstance()) ? CommonUtils.getStatusBarHeight(mActivity) : 0;
            rvProductDetail.setMoreEnabled(true);
            // The hover image appears only when it has an image url; tapping it opens the redirect
            // url.
            if (productDetail.hoverItem != null && !TextUtils.isEmpty(productDetail.hoverItem.imageUrl)) {
                GlideImageLoader.loadImage(mActivity, productDetail.hoverItem.imageUrl, ivProductHover);
                ivProductHover.setVisibility(View.VISIBLE);
                ivProductHover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.jump(mActivity, productDetail.hoverItem.redirectUrl);
                    }
                });
                // Initial direction for animateHoverImage; the tag must hold a Boolean before any
                // scroll reaches that method.
                rvProductDetail.setTag(true);
            } else {
                ivProductHover.setVisibility(View.GONE);
            }
            updateButtons();
        }
        // Applied once, after either branch has changed the margins.
        rvProductDetail.setLayoutParams(productRecyclerViewParams);
    }

    //更新价格、头部与按钮
    private void updateButtons() {
        // Copies fresh SKU lists, then updates prices, header, buttons, wish guide, size chips and
        // comment header in that order. The size chips need skuList filled first, because their
        // clicks select through it.
        skuList.clear();
        if (productDetail.sku_info != null) {
            skuList.addAll(productDetail.sku_info);
        }
        saleSkuList.clear();
        if (productDetail.sale_sku_info != null) {
            saleSkuList.addAll(productDetail.sale_sku_info);
        }

        updatePriceViews();
        updateHeaderDetails();
        updateButtonsLabels();
        showWishGuide();
        updateSizeButtons();
        updateCommentHeader();
    }

    /**
     * Three price layouts: authenticated users, unauthenticated users in the home experiment, and
     * other unauthenticated users. The single-rent promotion card below is decided separately.
     */
    private void updatePriceViews() {
        ProductInfoBean productInfo = productDetail.product_info;
        if (AppConfig.getInstance().isAuthenticated()) {
            tvHeaderPriceMemberFree.setVisibility(View.GONE);
            tvHeaderPriceOne.setVisibility(View.VISIBLE);
            tvHeaderPriceTwo.setVisibility(View.VISIBLE);
            tvSingleRentPrice.setVisibility(View.GONE);
            tvSingleRentPromotionTag.setVisibility(View.GONE);
            if (productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice)) {
                tvHeaderPriceOne.setTextColor(Color.parseColor("#ff544b"));
                // A parse failure keeps the value at 0 and is only logged. If newSalePrice fails
                // to parse, promotionPrice is not parsed either, and both stay 0.
                double price1 = 0;
                double price2 = 0;
                try {
                    price1 = Double.parseDouble(productDetail.product_info.newSalePrice);
                    price2 = Double.parseDouble(productDetail.promotionPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A range shows when new items exist and newSalePrice exceeds promotionPrice.
                // Promotion "199" with new price "299" reads ¥199~299.
                if (productDetail.hasNew > 0 && price1 > price2) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("¥").append(productDetail.promotionPrice).append("~").append(productDetail.product_info.newSalePrice);
                    tvHeaderPriceOne.setText(sb.toString());
                } else {
                    tvHeaderPriceOne.setText("¥" + productDetail.promotionPrice);
                }
                tvHeaderPriceTwo.setTextColor(Color.parseColor("#cccccc"));
                tvHeaderPriceTwo.setText("¥" + productDetail.product_info.market_price);
                // The market price is struck through next to the promotion price.
                tvHeaderPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // Without a promotion price, the market price is shown plainly with a fixed
                // caption instead of a strike-through.
                tvHeaderPriceOne.setText("¥" + productDetail.product_info.market_price);
                tvHeaderPriceOne.setTextColor(Color.parseColor("#6698b6"));
                tvHeaderPriceTwo.setText("市场价");
                tvHeaderPriceTwo.setTextColor(Color.parseColor("#999999"));
            }
            //座位数
            if (productDetail.product_info.slot > 1) {
                // The seat count shows only when it is above 1, formatted without decimals.
                viewHeaderProductSeat.setVisibility(View.VISIBLE);
                tvHeaderProductSeat.setVisibility(View.VISIBLE);
                String seat = getString(R.string.yies_productdetail_seat, slotFormat.format(productDetail.product_info.slot));
                tvHeaderProductSeat.setText(seat);
            } else {
                viewHeaderProductSeat.setVisibility(View.GONE);
                tvHeaderProductSeat.setVisibility(View.GONE);
            }
            //评论
            if (NumberUtils.parseIntOrDefault(productDetail.product_info.feedBackCount) > 0 && !(NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore) <= 0)) {
                // The rating row needs both a positive count and a positive score.
                llHeaderCommentUp.setVisibility(View.VISIBLE);
                float starCount = NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore);
                rbHeaderCommentUp.setRating(starCount);
                tvHeaderCommentNumUp.setText(productDetail.product_info.feedBackCount);
            } else {
                llHeaderCommentUp.setVisibility(View.GONE);
            }

            // The seat bubble guide can appear only on this authenticated path.
            showSeatGuide();
        } else {
            if (AppConfig.getInstance().isHomeExperimentEnabled()) {
                tvHeaderPriceMemberFree.setVisibility(View.GONE);
                tvHeaderPriceTwo.setVisibility(View.GONE);
                // Without single-rent price text, the main price view is hidden entirely.
                if (TextUtils.isEmpty(productInfo.singleRentPriceText)) {
                    tvHeaderPriceOne.setVisibility(View.GONE);
                } else {
                    tvHeaderPriceOne.setVisibility(View.VISIBLE);
                    tvHeaderPriceOne.setTextColor(getResources().getColor(R.color.main_primary));
                    tvHeaderPriceOne.setTextSize(12);
                    SpannableString spannableString = new SpannableString("¥" + productInfo.singleRentPriceText + productInfo.singleRentPriceUnitText);
                    // The 20dip span covers the currency sign and the price digits, while the unit
                    // stays at 12sp. Text "39" gives index 3, which enlarges "¥39".
                    int firstIndex = productInfo.singleRentPriceText.length() + 1;
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                    spannableString.setSpan(sizeSpan, 0, firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvHeaderPriceOne.setText(spannableString);
                }
                tvSingleRentPrice.setVisibility(View.VISIBLE);
                // The market price is struck through as the reference for the single-rent price.
                tvSingleRentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvSingleRentPrice.setText("¥" + productDetail.product_info.market_price);
                if (!TextUtils.isEmpty(productInfo.singleRentPromotionTag)) {
                    tvSingleRentPromotionTag.setVisibility(View.VISIBLE);
                    tvSingleRentPromotionTag.setText(productInfo.singleRentPromotionTag);
                } else {
                    tvSingleRentPromotionTag.setVisibility(View.GONE);
                }
            } else {
                tvHeaderPriceTwo.setVisibility(View.VISIBLE);
                // The member-free label shows only when the item cannot be bought at a promotion
                // price. The right padding below separates it from a promotion price shown beside
                // it.
                tvHeaderPriceMemberFree.setVisibility(productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice) ? View.GONE : View.VISIBLE);
                if (productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice)) {
                    tvHeaderPriceOne.setVisibility(View.VISIBLE);
                    tvHeaderPriceMemberFree.setPadding(0, 0, CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0);
                    tvHeaderPriceOne.setTextColor(Color.parseColor("#ff544b"));
                    double price1 = 0;
                    double price2 = 0;

                    try {
                        price1 = Double.parseDouble(productDetail.product_info.newSalePrice);
                        price2 = Double.parseDouble(productDetail.promotionPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (productDetail.hasNew > 0 && price1 > price2) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("¥").append(productDetail.promotionPrice).append("~").append(productDetail.product_info.newSalePrice);
                        tvHeaderPriceOne.setText(sb.toString());
                    } else {
                        tvHeaderPriceOne.setText("¥" + productDetail.promotionPrice);
                    }
                } else {
                    tvHeaderPriceOne.setVisibility(View.GONE);
                    tvHeaderPriceMemberFree.setPadding(0, 0, 0, 0);
                }
                tvHeaderPriceTwo.setTextColor(Color.parseColor("#cccccc"));
                tvHeaderPriceTwo.setText("¥" + productDetail.product_info.market_price);
                tvHeaderPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //座位数
                if (productDetail.product_info.slot > 1) {
                    viewHeaderProductSeat.setVisibility(View.VISIBLE);
                    tvHeaderProductSeat.setVisibility(View.VISIBLE);
                    String seat = getString(R.string.yies_productdetail_seat, slotFormat.format(productDetail.product_info.slot));
                    tvHeaderProductSeat.setText(seat);
                } else {
                    viewHeaderProductSeat.setVisibility(View.GONE);
                    tvHeaderProductSeat.setVisibility(View.GONE);
                }
                tvSingleRentPrice.setVisibility(View.GONE);
                tvSingleRentPromotionTag.setVisibility(View.GONE);
            }
            llHeaderCommentUp.setVisibility(View.GONE);
        }

        // Unauthenticated users with a single-rent picture get the promotion card; its text is
        // highlighted when a highlight substring is given.
        if (!AppConfig.getInstance().isAuthenticated() && !TextUtils.isEmpty(productInfo.singleRentDetailPicUrl)) {
            llSingleRentChangeMember.setVisibility(View.VISIBLE);
            MultiTransformation cornersTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
            GlideImageLoader.loadTransformedImage(mActivity, productInfo.singleRentDetailPicUrl, cornersTransform, ivSingleRentChangeMember);
            if (TextUtils.isEmpty(productInfo.singleRentOrderPostageText)) {
                tvSingleRentChangeMember.setVisibility(View.GONE);
            } else {
                tvSingleRentChangeMember.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(productInfo.singleRentOrderPostageHighlightText)) {
                    tvSingleRentChangeMember.setText(productInfo.singleRentOrderPostageText);
                } else {
                    try {
                        SpannableString spannableString = new SpannableString(productInfo.singleRentOrderPostageText);
                        // With text "abc123" and highlight "123", the span covers indices 3 to 6.
                        // If the highlight is not found, indexOf returns -1, setSpan throws, and
                        // the catch leaves the view's previous text in place.
                        int firstIndex = productInfo.singleRentOrderPostageText.indexOf(productInfo.singleRentOrderPostageHighlightText);
                        int lastIndex = firstIndex + productInfo.singleRentOrderPostageHighlightText.length();
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff544b"));
                        // 高亮文字着色
                        spannableString.setSpan(foregroundColorSpan, firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvSingleRentChangeMember.setText(spannableString);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            llSingleRentChangeMember.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the compact header with the name, brand, size summary and a thumbnail requested at 79
     * by 99 dp.
     */
    private void updateNoStockViews() {
        int imgWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 79);
        int imgHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 99);

        tvNoStockHeaderProductName.setText(productDetail.product_info.product_name);
        tvNoStockHeaderBrandName.setText(productDetail.product_info.brand_name);
        tvNoStockHeaderProductSize.setText(SkuBean.getSkuSize(productDetail.sku_info, true));
        GlideImageLoader.loadImage(mActivity, ImageUrlUtils.getResizedUrl(productDetail.product_info.thumb_pic, imgWidth, imgHeight), ivNoStockHeaderProductImage);
    }

    /**
     * Builds the picture pager, status label, description, brand block, banner, detail rows and
     * size table from productDetail.
     */
    private void updateHeaderDetails() {
        //主图
        List<Fragment> fragments = new ArrayList<>();
        ProductInfoBean.ProductVideoBean productVideoBean = productDetail.product_info.video;
        // A video with a cover picture becomes page 0 and the videoFragment that onPageSelected
        // shows and hides.
        if (productVideoBean != null && !TextUtils.isEmpty(productVideoBean.videoCoverPicture)) {
            // Autoplay is on only when the inner section is off and the server marks the product
            // as having inner products.
            boolean isAutoPlay = !showInner && "1".equals(productDetail.hasInnerProducts);
            videoFragment = ProductDetailVideoFragment.newInstance(productVideoBean.videoCoverPicture, productDetail.product_info.video, isAutoPlay);
            fragments.add(videoFragment);
        }
        if (CommonUtils.isNotEmpty(productDetail.product_info.picture)) {
            for (int i = 0; i < productDetail.product_info.picture.size(); i++) {
                String url = productDetail.product_info.picture.get(i);
                // Without a video page, the first picture becomes the videoFragment and carries
                // whatever video info the product has; the remaining pictures become plain pages.
                if (i == 0 && fragments.size() == 0) {
                    boolean isAutoPlay = !showInner && "1".equals(productDetail.hasInnerProducts);
                    videoFragment = ProductDetailVideoFragment.newInstance(url, productDetail.product_info.video, isAutoPlay);
                    fragments.add(videoFragment);
                } else {
                    fragments.add(ProductDetailVideoFragment.newInstance(url, null, false));
                }
            }
            // Keeps every page alive, so the video page is not torn down when the user pages away.
            vpHeaderProductPicture.setOffscreenPageLimit(fragments.size());
            tvHeaderProductPicture.setText("1/" + fragments.size());
            // The adapter is set only when pictures exist, so a video alone, with no pictures, is
            // not paged.
            vpHeaderProductPicture.setAdapter(new ProductDetailStatePagerAdapter(getSupportFragmentManager(), fragments));
        }

        StringBuffer sb;
        // The label background must be a GradientDrawable; its colour is changed in place for the
        // grey labels.
        GradientDrawable drawable = (GradientDrawable) tvHeaderProductLabel.getBackground();
        if (!"1".equals(productDetail.product_info.soldOut)) {
            // Label precedence: preheat, then stock exhausted, priority choice, share photo,
            // is_star 2, is_new, is_star 1. The first match wins, and no match hides both label
            // views.
            if (productDetail.product_info.isPreHeat == 1) {
                //预热
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setBackgroundResource(R.mipmap.big_preheat);
            } else if (productDetail.product_info.stocknum <= 0) {
                //归还
                tvHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setVisibility(View.GONE);
                // Grey text on a light fill marks the out-of-stock label.
                tvHeaderProductLabel.setText(getString(R.string.yies_return));
                tvHeaderProductLabel.setTextColor(Color.parseColor("#AAAAAA"));
                drawable.setColor(Color.parseColor("#F3F3F3"));
            } else if (productDetail.product_info.priorityChoice == 1) {
                //优选
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setImageResource(R.mipmap.prioritychoice_big);
            } else if (productDetail.product_info.hasSharePhoto == 1) {
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setBackgroundResource(R.mipmap.big_usephoto);
            } else if (productDetail.product_info.is_star == 2) {
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setBackgroundResource(R.mipmap.big_winter);
            } else if (productDetail.product_info.is_new == 1) {
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setBackgroundResource(R.mipmap.big_justnow);
            } else if (productDetail.product_info.is_star == 1) {
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.VISIBLE);
                ivHeaderProductLabel.setBackgroundResource(R.mipmap.big_same);
            } else {
                tvHeaderProductLabel.setVisibility(View.GONE);
                ivHeaderProductLabel.setVisibility(View.GONE);
            }
        } else {
            // soldOut "1" overrides every other label.
            tvHeaderProductLabel.setVisibility(View.VISIBLE);
            ivHeaderProductLabel.setVisibility(View.GONE);
            tvHeaderProductLabel.setText(getString(R.string.yies_suitcase_done));
            tvHeaderProductLabel.setTextColor(Color.parseColor("#AAAAAA"));
            drawable.setColor(Color.parseColor("#F3F3F3"));
        }

        sb = new StringBuffer();
        // The description reads brand name, a space, then product name.
        sb.append(productDetail.product_info.brand_name).append(" ").append(productDetail.product_info.product_name);
        tvHeaderProductDes.setText(sb.toString());
        if (!TextUtils.isEmpty(productDetail.size_url)) {
            tvHeaderSizeHtml.setVisibility(View.VISIBLE);
        } else {
            tvHeaderSizeHtml.setVisibility(View.GONE);
        }
        if (productDetail.brandInfo != null) {
            llHeaderProductBrandInfo.setVisibility(View.VISIBLE);
            tvHeaderProductBrand.setText(productDetail.brandInfo.brandName);
            // Requests the brand cover at twice 64dp per side.
            int size = CommonUtils.dipToPx(YiApplication.getInstance(), 64) * 2;
            String imgUrl = ImageUrlUtils.getResizedUrl(productDetail.brandInfo.coverUrl, size, size);
            Glide.with(mActivity).load(imgUrl).apply(RequestOptions.placeholderOf(R.mipmap.seat_home_type).error(R.mipmap.seat_home_type).dontAnimate()).into(civHeaderProductBrand);
            //黑白LOGO处理
            if (!TextUtils.isEmpty(productDetail.brandInfo.logoColor) && "1".equals(productDetail.brandInfo.logoColor)) {
                // logoColor "1" gives a tinted fill with logoImgUrl on top, "2" gives a clear fill
                // with blackLogoImage, and any other value shows no logo overlay.
                civHeaderProductBrand.setFillColor(Color.parseColor("#21616161"));
                ivHeaderProductBrandLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mActivity, productDetail.brandInfo.logoImgUrl, android.R.color.transparent, ivHeaderProductBrandLogo);
            } else if (!TextUtils.isEmpty(productDetail.brandInfo.logoColor) && "2".equals(productDetail.brandInfo.logoColor)) {
                civHeaderProductBrand.setFillColor(Color.TRANSPARENT);
                ivHeaderProductBrandLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mActivity, productDetail.brandInfo.blackLogoImage, android.R.color.transparent, ivHeaderProductBrandLogo);
            } else {
                civHeaderProductBrand.setFillColor(Color.TRANSPARENT);
                ivHeaderProductBrandLogo.setVisibility(View.GONE);
            }
            tvBrandDesc.setText(productDetail.brandInfo.brandProfile);
            if (CommonUtils.isNotEmpty(productDetail.brandInfo.productTagVOList)) {
                rvBrandLabel.setVisibility(View.VISIBLE);
                // A new SlimAdapter bound to the brand tags is created on every refresh.
                rvBrandLabel.setAdapter(SlimAdapter.create().register(R.layout.ll_product_brand_label,
                        new net.idik.lib.slimadapter.SlimInjector<ProductTagVOListBean>() {
                            @Override
                            public void onInject(ProductTagVOListBean item, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                                injector.text(R.id.tvLabel, item.tagText);
                            }
                        }).updateData(productDetail.brandInfo.productTagVOList));
            } else {
                rvBrandLabel.setVisibility(View.GONE);
            }
            // isFollow "1" means followed; any other value shows the not-followed text.
            updateBrandFollow("1".equals(productDetail.brandInfo.isFollow));
        } else {
            llHeaderProductBrandInfo.setVisibility(View.GONE);
        }
        if (productDetail.bannerInfo != null && !TextUtils.isEmpty(productDetail.bannerInfo.imageUrl)) {
            ivHeaderBanner.setVisibility(View.VISIBLE);
            // The height keeps the banner's aspect ratio at full screen width: width 750 and
            // height 200 on a 1080 px screen give 288 px.
            int h = (int) (ScreenUtils.getInstance().getScreenWidth() * NumberUtils.parseFloatOrDefault(productDetail.bannerInfo.height) / NumberUtils.parseFloatOrDefault(productDetail.bannerInfo.width));
            ViewGroup.LayoutParams layoutParams = ivHeaderBanner.getLayoutParams();
            layoutParams.height = h;
            ivHeaderBanner.setLayoutParams(layoutParams);
            GlideImageLoader.loadBannerImage(mActivity, productDetail.bannerInfo.imageUrl, ivHeaderBanner);
        } else {
            ivHeaderBanner.setVisibility(View.GONE);
        }
        flHeaderProductTag.setVisibility(View.GONE);

        // Detail rows in display order: type with a jump link, then material, remark, seat note,
        // and finally any rows the server provides.
        List<ProductInfoBean.ProductTypeListBean> typeListBeanList = new ArrayList<>();
        String learnMoreUrl = "http://www.shop.example?jumpNativeType=21&jumpNativeId=" + productDetail.product_info.type_name;
        typeListBeanList.add(productDetail.product_info.addProductTypeList(getString(R.string.yies_productdetail_type),//类型
                productDetail.product_info.type_name, learnMoreUrl));
        //面料成分
        if (!TextUtils.isEmpty(productDetail.product_info.material_name)) {
            // <br> tags in the material text become line breaks.
            typeListBeanList.add(productDetail.product_info.addProductTypeList(getString(R.string.yies_productdetail_material),
                    productDetail.product_info.material_name.replace("<br>", "\n"), null));
        }
        //更多产品说明
        if (!TextUtils.isEmpty(productDetail.product_info.remark)) {
            // The remark appears both as a detail row and in its own text view.
            typeListBeanList.add(productDetail.product_info.addProductTypeList(getString(R.string.yies_productdetail_extend_one),
                    productDetail.product_info.remark, null));
            tvHeaderProductRemark.setVisibility(View.VISIBLE);
            tvHeaderProductRemark.setText(productDetail.product_info.remark);
        } else {
            tvHeaderProductRemark.setVisibility(View.GONE);
        }
        //座位数
        if (productDetail.product_info.slot > 1) {
            String seat = getString(R.string.yies_product_toastseat, slotFormat.format(productDetail.product_info.slot));
            typeListBeanList.add(productDetail.product_info.addProductTypeList(getString(R.string.yies_productdetail_extend_two), seat, null));
        }
        if (CommonUtils.isNotEmpty(productDetail.product_info.typeList)) {
            typeListBeanList.addAll(productDetail.product_info.typeList);
        }
        showProductTypes(typeListBeanList);
        // The size table shows only when there are size detail rows. Exceptions inside the custom
        // view are swallowed, so the rest of the header still renders.
        if (productDetail.newSizeInfo != null && CommonUtils.isNotEmpty(productDetail.newSizeInfo.newProductSizeDetail)) {
            llHeaderSizeDetailAll.setVisibility(View.VISIBLE);
            try {
                llHeaderSizeDetail.setDetailSize(productDetail.newSizeInfo);
            } catch (Exception ignored) {
            }
        } else {
            llHeaderSizeDetailAll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the flash-sale strip only for promotionType SECKILL_PROMOTION; every other type hides
     * it.
     */
    private void updateSecKillViews() {
        ProductInfoBean productInfo = productDetail.product_info;
        if ("SECKILL_PROMOTION".equals(productInfo.promotionType)) {
            // 秒杀模块
            tvSecKillBtn.setVisibility(View.VISIBLE);
            tvSecKillPrice.setText("¥" + productDetail.promotionPrice);
            // INVISIBLE rather than GONE keeps the strip's layout in place when a field is empty.
            tvSecKillOriginalPrice.setVisibility(TextUtils.isEmpty(productInfo.salePrice) ? View.INVISIBLE : View.VISIBLE);
            tvSecKillOriginalPrice.setText("后恢复 ¥" + productInfo.salePrice);
            tvSecKillMarketPrice.setVisibility(TextUtils.isEmpty(productInfo.market_price) ? View.INVISIBLE : View.VISIBLE);
            tvSecKillMarketPrice.setText(SpannableBuilder.create("市场价 ¥").append(productInfo.market_price + "").strikethrough().build());
            // A non-positive duration hides the countdown, but setStopTime still receives the
            // value.
            tvSecKillComingTime.setVisibility(productInfo.duration <= 0 ? View.INVISIBLE : View.VISIBLE);
            tvSecKillComingTime.setTextViewPadding(CommonUtils.dipToPx(mActivity, 3), CommonUtils.dipToPx(mActivity, 1), CommonUtils.dipToPx(mActivity, 3), CommonUtils.dipToPx(mActivity, 1));
            tvSecKillComingTime.setNotationViewPadding(CommonUtils.dipToPx(mActivity, 2), CommonUtils.dipToPx(mActivity, 0), CommonUtils.dipToPx(mActivity, 2), CommonUtils.dipToPx(mActivity, 0));
            tvSecKillComingTime.setStopTime(productInfo.duration);
            tvSecKillComingTime.setOnClickListenerForCountDown(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the countdown reloads the whole product detail.
                    getDefaultData();
                }
            });
            tvSecKillDesc.setVisibility(TextUtils.isEmpty(productInfo.saledNum) ? View.INVISIBLE : View.VISIBLE);
            tvSecKillDesc.setText("已售" + productInfo.saledNum + "件");

            GlideImageLoader.loadImage(mActivity, productInfo.promotionUrl, ivSecKillBg);
        } else {
            tvSecKillBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True when the user is not logged in or not authenticated.
     */
    private boolean needVipPrompt() {
        return !AppConfig.getInstance().isLoggedIn()
                || !AppConfig.getInstance().isAuthenticated();
    }

    private boolean isVipPriceHidden() {
        return false;
    }

    //更新按钮
    private void updateButtonsLabels() {
        // This method only ever makes the guide GIFs visible; it never hides them.
        if (UserPrefs.getInstance().hasOwnLine()) {
            ivRightGifForGuide.setVisibility(View.VISIBLE);
            ivRightGuideGif.setVisibility(View.VISIBLE);
        }

        // The buy button requires isCanBuy 1 and a promotion price, the same test used for the
        // price layout.
        tvBuyClothes.setVisibility(productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice) ? View.VISIBLE : View.GONE);
        //直播触发直接跳转选码
        if (tvBuyClothes.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(reason) && reason.contains("直播弹窗")) {
            // A reason containing the marker text taps the buy button programmatically, which runs
            // buyNow through onClick. This repeats on every detail reload while reason holds that
            // text.
            tvBuyClothes.callOnClick();
        }
        //加入购物袋，判断库存和预热
        if (productDetail.product_info.isPreHeat == 1) {
            // Preheat takes priority over stock for the add button label.
            tvAddClothes.setText(getString(R.string.yies_productdetail_preheat));
            tvAddClothes.setBackgroundColor(getResources().getColor(R.color.text_color_light));
        } else if (productDetail.product_info.stocknum > 0) {
            CharSequence text;
            TextView btn = tvAddClothes;
            if (isVipPriceHidden() && needVipPrompt()) {
                String price = "¥" + productDetail.product_info.market_price;
                SpannableString ssWithVip = new SpannableString(price + ResourceUtils.getString(R.string.yies_product_novip));
                text = ssWithVip;
                ssWithVip.setSpan(new CurrencySymbolSpan(), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ssWithVip.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // The normal add state sets the main button background, replacing the flat colour
                // that the other branches apply.
                tvAddClothes.setBackground(ResourceUtils.getDrawable(R.drawable.btn_box_main));
                text = getString(R.string.yies_productdetail_add);
            }
            btn.setText(text);
        } else {
            // Out of stock: the text again depends on whether buying at a promotion price is
            // possible.
            tvAddClothes.setText(getString(productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice) ? R.string.yies_no_rent_available_at_the_moment : R.string.yies_productdetail_no_clothes));
            tvAddClothes.setBackgroundColor(getResources().getColor(R.color.text_color_light));
        }

        // The wish state is recomputed from the shared searchHistory set by product id, replacing
        // whatever isWish the server sent.
        productDetail.product_info.isWish = AppConfig.searchHistory.contains(String.valueOf(productId));
        tvWish.setSelected(productDetail.product_info.isWish);
        lavWishAdd.setVisibility(productDetail.product_info.isWish ? View.GONE : View.VISIBLE);
        lavWishCancel.setVisibility(productDetail.product_info.isWish ? View.VISIBLE : View.GONE);
        lavWishAdd.setProgress(0);
        lavWishCancel.setProgress(0);
        tvWish.setText(productDetail.product_info.isWish ? R.string.yies_product_detail_wished : R.string.yies_product_detail_add_wish);

        // A promotion text replaces the new-item tip; tipsHasNew is updated only when there is no
        // promotion text.
        if (!TextUtils.isEmpty(productDetail.product_info.promotionText)) {
            tvPromotionText.setVisibility(View.VISIBLE);
            tvPromotionText.setText(productDetail.product_info.promotionText);
        } else {
            tvPromotionText.setVisibility(View.GONE);
            tipsHasNew.setVisibility(productDetail.hasNew > 0 && productDetail.isCanBuy == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lower rating row: score and count show when both are positive. Otherwise the row is hidden,
     * and the fixed placeholder text is set only when no comments are loaded.
     */
    private void updateCommentHeader() {
        //评论
        if (NumberUtils.parseIntOrDefault(productDetail.product_info.feedBackCount) > 0 && !(NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore) <= 0)) {
            rbHeaderCommentDown.setVisibility(View.VISIBLE);
            float starCount = NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore);
            rbHeaderCommentDown.setRating(starCount);
            tvHeaderCommentNumDown.setText(productDetail.product_info.feedBackCount);
        } else if (CommonUtils.isNotEmpty(commentList)) {
            rbHeaderCommentDown.setVisibility(View.GONE);
            tvHeaderCommentNumDown.setVisibility(View.GONE);
        } else {
            rbHeaderCommentDown.setVisibility(View.GONE);
            tvHeaderCommentNumDown.setText("暂无商品评价");
        }
    }


    /**
     * Rebuilds one chip per SKU from productDetail.sku_info on every call; each chip's selection
     * comes from that SKU's isSelected.
     */
    private void updateSizeButtons() {
        if (CommonUtils.isNotEmpty(productDetail.sku_info)) {
            flHeaderProductSize.setVisibility(View.VISIBLE);
            flHeaderProductSize.removeAllViews();
            for (final SkuBean bean : productDetail.sku_info) {
                View fl2 = LayoutInflater.from(this).inflate(R.layout.fl_new_main_size, null);
                TextView tvSize2 = (TextView) fl2.findViewById(R.id.tvSize);
                // A SKU with no stock gets a disabled chip.
                if (bean.stock <= 0) {
                    tvSize2.setEnabled(false);
                } else {
                    tvSize2.setEnabled(true);
                }
                tvSize2.setSelected(bean.isSelected);
                tvSize2.setText(SkuBean.getSize(this, bean.size));
                tvSize2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same checks as addToCart, except that the stock message does not vary.
                        if (!AppConfig.getInstance().isLoggedIn()) {
                            ActivityNavigator.toLogin(mActivity, "");
                            return;
                        }
                        if (productDetail.product_info.isPreHeat == 1) {
                            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_preheat_tip));
                        } else if (productDetail.product_info.stocknum <= 0) {
                            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_no_clothes));
                        } else if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
                            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_presaledisplay));
                        } else {
                            if (handleVipAddClick()) return;
                            // Select the SKU, redraw the chips, then open the sale sheet with that
                            // size preselected through selectedSkuId.
                            selectSku(skuList, bean);
                            updateSizeButtons();
                            ProductDetailTracker.trackChooseSize(0);
                            loadCouponsThenShowDialog(false);
                        }
                    }
                });
                flHeaderProductSize.addView(fl2);
            }
        } else {
            flHeaderProductSize.setVisibility(View.GONE);
        }

    }

    //首次进入时显示心愿引导
    private void showWishGuide() {
        // Shows the wish guide overlay only when getBooleanDefaultTrue returns false for the key,
        // and stores true at once, so the overlay appears a single time until the flag changes.
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideProductDetailWish"))
            return;
        DefaultInfoPrefs.getInstance().putBoolean("guideProductDetailWish", true);
        mFlProductGuide.setVisibility(View.VISIBLE);
    }

    private void showSeatGuide() {
        // Same one-time pattern for the seat bubble, applied only to products with more than one
        // seat.
        if (productDetail.product_info.slot > 1 && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideNewProductSeat")) {
            DefaultInfoPrefs.getInstance().putBoolean("guideNewProductSeat", true);
            SpringUtils.popIn(bubbleHeaderProductSeat);
        }
    }

    //网络加载
    //第一页评论
    void loadFirstComments() {
        // Loads page 1 with five comments and replaces commentList; the first load-more stage
        // calls it.
        ApiRequest.getInstance().getProductComments(String.valueOf(productId), 1, 5, lifecycleDestroy(), new ResultCallback<ProductCommentTotilBean>() {
            @Override
            public void onNext(ProductCommentTotilBean productCommentTotilBean) {
                commentPage = productCommentTotilBean.pageInfo;
                commentList.clear();
                if (CommonUtils.isNotEmpty(productCommentTotilBean.feedbackList)) {
                    commentList.addAll(productCommentTotilBean.feedbackList);
                }
                productDetailAdapter.setPageBean(commentPage);
                productDetailAdapter.notifyDataSetChanged();
                // The footer returns to pull-to-load, so the next trigger can fetch
                // recommendations.
                rvProductDetail.showPullToLoad();
                // The lower header rating depends on whether comments exist.
                updateCommentHeader();
            }

            @Override
            protected void onError(ResultException ex) {
                // Clearing the flag lets the next load-more attempt the comments again.
                commentLoaded = false;
                ToastUtils.showSlotToast(ex.getMsg());
                rvProductDetail.showPullToLoad();
            }
        });
    }

    //推荐商品
    void loadRecommendedProducts() {
        // Fills the related and recommended sections and the drawer lists, then starts the
        // five-second exposure report. A recommendBean already cached by the drawer path is reused
        // without a request.
        if (recommendBean == null) {
            ApiRequest.getInstance().getProductRecommend(String.valueOf(productId), productPath, null, lifecycleDestroy(), new ResultCallback<ProductDetailRecommendBean>() {
                @Override
                public void onNext(ProductDetailRecommendBean recommendBean) {
                    // Wish flags are synced from searchHistory before the products are displayed.
                    ProductBean.updateWishInfo(recommendBean.recommendedProducts, AppConfig.searchHistory);
                    ProductBean.updateWishInfo(recommendBean.relatedProducts, AppConfig.searchHistory);
                    ProductBean.updateWishInfo(recommendBean.innerProducts, AppConfig.searchHistory);
                    NewProductDetailActivity.this.recommendBean = recommendBean;
                    relatedProductList.clear();
                    relatedProductList.add(new ProductBean());
                    if (recommendBean.relatedProducts != null) {
                        relatedProductList.addAll(recommendBean.relatedProducts);
                    }
                    recommendedProductList.clear();
                    recommendedProductList.add(new ProductBean());
                    if (recommendBean.recommendedProducts != null) {
                        recommendedProductList.addAll(recommendBean.recommendedProducts);
                    }

                    productDetailAdapter.notifyDataSetChanged();
                    // Stops the footer; the third load-more stage then disables loading.
                    rvProductDetail.hideFooterAndStop();

                    //边栏
                    if (CommonUtils.isNotEmpty(recommendBean.innerProducts)) {
                        // Inner products replace the drawer list only when there are some.
                        edgeProductList.clear();
                        edgeProductList.addAll(recommendBean.innerProducts);
                    }
                    // maxCount caps the related items in the drawer: 3 out of 10 gives the first
                    // three. A value not above 0 leaves the previous drawer list in place.
                    int maxCount = NumberUtils.parseIntOrDefault(recommendBean.maxCount);
                    if (maxCount > 0) {
                        edgeRelatedProductList.clear();
                        if (CommonUtils.isNotEmpty(recommendBean.relatedProducts)) {
                            if (maxCount <= recommendBean.relatedProducts.size()) {
                                edgeRelatedProductList.addAll(recommendBean.relatedProducts.subList(0, maxCount));
                            } else {
                                edgeRelatedProductList.addAll(recommendBean.relatedProducts);
                            }
                        }
                    }
                    edgeAdapter.notifyDataSetChanged();

                    // Starts the repeating exposure report, which onDestroy removes.
                    rvProductDetail.postDelayed(recommendRefreshRunnable, 5 * 1000);
                }

                @Override
                protected void onError(ResultException ex) {
                    // Reset so that the next trigger repeats this stage.
                    recommendLoaded = false;
                    ToastUtils.showSlotToast(ex.getMsg());
                    rvProductDetail.showPullToLoad();
                }
            });
        } else {
            if (recommendBean == null) return;
            // Cached path: only the two sections are rebuilt, because the drawer lists were set
            // when the cache was filled.
            relatedProductList.clear();
            relatedProductList.add(new ProductBean());
            if (CommonUtils.isNotEmpty(recommendBean.relatedProducts)) {
                relatedProductList.addAll(recommendBean.relatedProducts);
            }
            recommendedProductList.clear();
            recommendedProductList.add(new ProductBean());
            if (CommonUtils.isNotEmpty(recommendBean.recommendedProducts)) {
                recommendedProductList.addAll(recommendBean.recommendedProducts);
            }
            productDetailAdapter.notifyDataSetChanged();
            rvProductDetail.hideFooterAndStop();
            rvProductDetail.postDelayed(recommendRefreshRunnable, 5 * 1000);
        }
    }

    /**
     * Fetches recommendations when the drawer is requested before any were loaded, fills the
     * drawer lists and the cache, and opens the drawer only if there is something to show.
     */
    private void loadRecommendationsAndOpenDrawer() {
        if (lvCommentLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        lvCommentLoading.setVisibility(View.VISIBLE);
        lvCommentLoading.start();
        ApiRequest.getInstance().getProductRecommend(String.valueOf(productId), productPath,
                null, lifecycleDestroy(), new ResultCallback<ProductDetailRecommendBean>() {
            @Override
            public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
                lvCommentLoading.stop();
                lvCommentLoading.setVisibility(View.GONE);
                ProductBean.updateWishInfo(productDetailRecommendBean.recommendedProducts,
                        AppConfig.searchHistory);
                ProductBean.updateWishInfo(productDetailRecommendBean.relatedProducts,
                        AppConfig.searchHistory);
                ProductBean.updateWishInfo(productDetailRecommendBean.innerProducts,
                        AppConfig.searchHistory);
                // Cached so that loadRecommendedProducts later reuses this response instead of
                // requesting again.
                recommendBean = productDetailRecommendBean;
                //边栏
                if (CommonUtils.isNotEmpty(productDetailRecommendBean.innerProducts)) {
                    edgeProductList.clear();
                    edgeProductList.addAll(productDetailRecommendBean.innerProducts);
                }
                int maxCount = NumberUtils.parseIntOrDefault(productDetailRecommendBean.maxCount);
                if (maxCount > 0) {
                    edgeRelatedProductList.clear();
                    if (CommonUtils.isNotEmpty(productDetailRecommendBean.relatedProducts)) {
                        if (maxCount <= productDetailRecommendBean.relatedProducts.size()) {
                            edgeRelatedProductList.addAll(productDetailRecommendBean.relatedProducts.subList(0,
                                    maxCount));
                        } else {
                            edgeRelatedProductList.addAll(productDetailRecommendBean.relatedProducts);
                        }
                    }
                }
                edgeAdapter.notifyDataSetChanged();

                if (CommonUtils.isNotEmpty(edgeProductList) || CommonUtils.isNotEmpty(edgeRelatedProductList)) {
                    if (!dlNewProductDetail.isDrawerOpen(Gravity.END)) {
                        dlNewProductDetail.openDrawer(Gravity.END);
                    }
                }
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToast(ex.getMsg());
                lvCommentLoading.stop();
                lvCommentLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every five seconds, collects products to report from both sections and reschedules itself
     * until onDestroy removes it.
     */
    Runnable recommendRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(relatedProductList) && !CommonUtils.isNotEmpty(recommendedProductList)) {
                return;
            }
            // The last element of each list decides whether that list is reported again: unless it
            // is both shown on screen and already uploaded, ProductBean.getUploadProduct picks
            // from the whole list.
            ProductBean relatedProduct = relatedProductList.get(relatedProductList.size() - 1);
            ProductBean recommendedProduct = recommendedProductList.get(recommendedProductList.size() - 1);

            List<ProductBean> productList = new ArrayList<>();
            if (!relatedProduct.isShowInScreen || !relatedProduct.isShowInUpload) {
                productList.addAll(ProductBean.getUploadProduct(relatedProductList));
            }
            if (!recommendedProduct.isShowInScreen || !recommendedProduct.isShowInUpload) {
                productList.addAll(ProductBean.getUploadProduct(recommendedProductList));
            }

            //上传请求
            reportUploadedProducts(productList);

            // Reposts itself on the RecyclerView, so only removeCallbacks ends the cycle.
            rvProductDetail.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Out-of-stock variant: fills only the two sections and starts the exposure report, leaving
     * the drawer lists and the load-more footer untouched.
     */
    private void loadRecommendProducts() {
        ApiRequest.getInstance().getProductRecommend(String.valueOf(productId), productPath, null,
                lifecycleDestroy(), new ResultCallback<ProductDetailRecommendBean>() {
                    @Override
                    public void onNext(ProductDetailRecommendBean recommendBean) {
                        ProductBean.updateWishInfo(recommendBean.recommendedProducts,
                                AppConfig.searchHistory);
                        ProductBean.updateWishInfo(recommendBean.relatedProducts,
                                AppConfig.searchHistory);
                        NewProductDetailActivity.this.recommendBean = recommendBean;
                        relatedProductList.clear();
                        relatedProductList.add(new ProductBean());
                        if (CommonUtils.isNotEmpty(recommendBean.relatedProducts)) {
                            relatedProductList.addAll(recommendBean.relatedProducts);
                        }
                        recommendedProductList.clear();
                        recommendedProductList.add(new ProductBean());
                        if (CommonUtils.isNotEmpty(recommendBean.recommendedProducts)) {
                            recommendedProductList.addAll(recommendBean.recommendedProducts);
                        }

                        productDetailAdapter.notifyDataSetChanged();

                        rvProductDetail.postDelayed(recommendRefreshRunnable, 5 * 1000);
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotToast(ex.getMsg());
                    }
                });
    }

    /**
     * Counts VIP checks that found no VIP. It is never reset, so the limit applies once per
     * activity instance.
     */
    int payRetryCount = 0;

    /**
     * 检验用户的VIP身份
     */
    void checkVipStatus() {
        // Polls user info after a payment until is_vip is "1", then saves the user and reloads the
        // detail. Counter values 1 to 5 retry immediately, so up to six requests are sent before
        // the failure toast.
        ApiRequest.getInstance().getUserInfo(lifecycleDestroy(), new ResultCallback<UserInfoBean>() {

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                if ("1".equals(userInfoBean.is_vip)) {
                    UserPrefs.getInstance().saveUserInfo(userInfoBean);
                    getDefaultData();
                } else {
                    payRetryCount++;
                    if (payRetryCount <= 5) {
                        checkVipStatus();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_pay_failer));
                    }
                }
            }

            @Override
            protected void onError(ResultException ex) {
                // A failed request shows a toast and reloads the detail without retrying.
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.vip_check_failed));
                getDefaultData();
            }
        });
    }

    /**
     * 加入心愿单结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWishResult(AddWishEvent event) {
        // Wish-add results reach every subscribed page, and each page updates its own views and
        // lists. Only the page whose toString matches the event tag adds the id to searchHistory
        // or shows the error.
        if (event.isSuccess()) {
            // The header wish views change only when the event concerns this product.
            if (String.valueOf(productId).equals(event.getProductId())) {
                tvWish.setText(R.string.yies_product_detail_wished);
                lavWishAdd.setVisibility(View.VISIBLE);
                lavWishCancel.setVisibility(View.GONE);
                lavWishAdd.setProgress(0);
                lavWishAdd.playAnimation();
                productDetail.product_info.isWish = true;
            }
            // recommendBean's lists hold the same objects as the sections and the drawer, so a
            // change is redrawn in both adapters.
            if (recommendBean != null) {
                if (ProductBean.updateWishInfo(recommendBean.relatedProducts, event.getProductId(), true)) {
                    productDetailAdapter.notifyDataSetChanged();
                    edgeAdapter.notifyDataSetChanged();
                }
                if (ProductBean.updateWishInfo(recommendBean.recommendedProducts, event.getProductId(), true)) {
                    productDetailAdapter.notifyDataSetChanged();

                }
            }
            if (ProductBean.updateWishInfo(edgeProductList, event.getProductId(), true)) {
                edgeAdapter.notifyDataSetChanged();
                productDetailAdapter.notifyDataSetChanged();
            }

            if (InnerProductBean.updateWishInfo(innerProductList, event.getProductId(), true)) {
                innerProductAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.add(event.getProductId());
            }
        } else {
            //添加失败
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    /**
     * 删除心愿结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // Mirrors AddWishResult for removals, including the tag check before searchHistory is
        // changed.
        if (event.isSuccess()) {
            if (String.valueOf(productId).equals(event.getProductId())) {
                tvWish.setText(R.string.yies_product_detail_add_wish);
                lavWishCancel.setVisibility(View.VISIBLE);
                lavWishAdd.setVisibility(View.GONE);
                lavWishCancel.setProgress(0);
                lavWishCancel.playAnimation();
                productDetail.product_info.isWish = false;
            }
            // 更新数据
            if (recommendBean != null) {
                if (ProductBean.updateWishInfo(recommendBean.relatedProducts, event.getProductId(), false)) {
                    productDetailAdapter.notifyDataSetChanged();
                    edgeAdapter.notifyDataSetChanged();
                }
                if (ProductBean.updateWishInfo(recommendBean.recommendedProducts, event.getProductId(), false)) {
                    productDetailAdapter.notifyDataSetChanged();
                }
            }
            if (ProductBean.updateWishInfo(edgeProductList, event.getProductId(), false)) {
                edgeAdapter.notifyDataSetChanged();
                productDetailAdapter.notifyDataSetChanged();
            }
            if (InnerProductBean.updateWishInfo(innerProductList, event.getProductId(), false))
                innerProductAdapter.notifyDataSetChanged();

            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.remove(event.getProductId());
            }
        } else {
            //删除失败
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    /**
     * 心愿单批量删除结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // A batch wish removal clears the wish flags in every list; the header animates only if it
        // was showing the wished state.
        if (event.isSuccess()) {
            if (tvWish.isSelected()) {
                tvWish.setSelected(false);
                tvWish.setText(R.string.yies_product_detail_add_wish);
                lavWishCancel.setVisibility(View.VISIBLE);
                lavWishAdd.setVisibility(View.GONE);
                lavWishCancel.setProgress(0);
                lavWishCancel.playAnimation();
                productDetail.product_info.isWish = false;
            }
            // 更新数据
            if (recommendBean != null) {
                ProductBean.resetWishInfo(recommendBean.relatedProducts);
                ProductBean.resetWishInfo(recommendBean.recommendedProducts);
            }

            ProductBean.resetWishInfo(edgeProductList);
            InnerProductBean.resetWishInfo(innerProductList);

            productDetailAdapter.notifyDataSetChanged();
            edgeAdapter.notifyDataSetChanged();
            innerProductAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessResult(CodeNameHolder event) {

        // A payment started from this page (event name equal to this activity's string) triggers
        // VIP polling; payments started elsewhere only mark the page for reload.
        if (mActivity.toString().equals(event.getName())) {
            checkVipStatus();
        } else {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        // A login or logout elsewhere triggers a reload on the next resume.
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent event) {
        needRefresh = true;
    }

    /**
     * 衣橱商品移入心愿单后需要刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        // Only a successful move requests a refresh; a failed one keeps any refresh already pending.
        if (event.isSuccess()) {
            needRefresh = true;
        }
    }

    /**
     * 删除晒衣评价之后需要刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookShowFeedbackDeleteResult(ProductCommentEvent event) {
        needRefresh = true;
    }

    /**
     * 购买衣品成功界面通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyClothesSuccessResult(KeyValueHolder event) {
        //购买成功返回单品详情通知toast
        if (event.getValue().equals(String.valueOf(productId))) {
            // Only a purchase of this product shows the toast and marks a reload; the value is
            // compared with productId as a string.
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
            needRefresh = true;
        }
    }


    /**
     * 关注品牌结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowBrandResult(DescriptionEvent event) {
        if (event.isSuccess()) {
            // A success started from this activity flips the stored follow state. Failure toasts
            // are filtered by tag as well.
            if (productDetail.brandInfo == null || !toString().equals(event.getDescription())) {
                return;
            }
            // The stored follow state is flipped locally rather than read again from the server.
            if ("1".equals(productDetail.brandInfo.isFollow)) {
                productDetail.brandInfo.isFollow = "0";
            } else {
                productDetail.brandInfo.isFollow = "1";
            }
            updateBrandFollow("1".equals(productDetail.brandInfo.isFollow));
        } else {
            if (toString().equals(event.getDescription()))
                ToastUtils.showToast(mActivity, event.getErrorMsg());
        }
    }


    /**
     * 点亮点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // Only like results tagged with this page count, and only the first comment with a
        // matching id gains a like.
        if (event.isSuccess() && event.getTag().equals(mActivity.toString())) {
            for (ProductCommentBean commentBean : commentList) {
                if (commentBean.id.equals(event.getCommentId())) {
                    commentBean.likeCount++;
                    commentBean.userLiked = 1;
                    break;
                }
            }
            productDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        if (event.isSuccess() && event.getTag().equals(mActivity.toString())) {
            for (ProductCommentBean commentBean : commentList) {
                if (commentBean.id.equals(event.getCommentId())) {
                    commentBean.likeCount--;
                    // Clamps at zero: a count of 0 goes to -1 and then back to 0.
                    commentBean.likeCount = Math.max(commentBean.likeCount, 0);
                    commentBean.userLiked = 0;
                    break;
                }
            }
            productDetailAdapter.notifyDataSetChanged();
        }
    }

    //打开边栏
    public void openEdgeDrawer() {
        // Opens the drawer, fetching recommendations first when none are cached. With a cache but
        // empty drawer lists, nothing opens.
        ProductDetailTracker.trackFindSimilarItems();
        if (recommendBean == null) {
            loadRecommendationsAndOpenDrawer();
        } else if (CommonUtils.isNotEmpty(edgeProductList) || CommonUtils.isNotEmpty(edgeRelatedProductList)) {
            dlNewProductDetail.openDrawer(Gravity.END);
        }
    }

    public void setPictureIndexVisibility(int visibility) {
        // Records the label choice for page 0 and applies it at once if page 0 is the current
        // page.
        firstPictureSelected = visibility == View.VISIBLE;
        if (vpHeaderProductPicture.getCurrentItem() == 0) {
            tvHeaderProductPicture.setVisibility(visibility);
        }
    }

    // 查看商品大图
    public void showPictures() {
        // Opens the picture browser only after the detail has loaded.
        if (productDetail != null && null != productDetail.product_info) {
            ProductDetailTracker.trackModelPic();
            ActivityNavigator.toPictureBrowser(mActivity, productDetail.product_info.picture);
        }
    }

    //获取数据
    @Override
    public void getDefaultData() {
        // Requests the product detail. On success it stores the response, updates the inner
        // products and then the header, and reports completion to the base class.
        super.getDefaultData();
        ApiRequest.getInstance().getProductDetail(String.valueOf(productId),
                productPath, lifecycleDestroy(), new ResultCallback<ProductDetailBean>() {

            @Override
            public void onNext(ProductDetailBean productDetailBean) {
                productDetail = productDetailBean;
                ProductDetailTracker.trackProductDetailInfo(productId, productDetail.hasNew > 0);
                updateInnerProducts();
                refreshProductView();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // Error code 102 shows the missing-product toast and closes the page; all other
                // errors go to the base class's refreshData.
                if (e.getCode() == 102) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_product_no));
                    finish();
                } else {
                    refreshData();
                }
            }
        });
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when it returns true, the page stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Paired ids run the same action, for example both close buttons finish the page.
        switch (v.getId()) {
            case R.id.rlNewSuitcase:
                ProductDetailTracker.trackCloset();
                ActivityNavigator.toSuitcase(this.mActivity);
                break;
            case R.id.rlProductClose:
            case R.id.rlSecondProductClose:
                finish();
                break;
            case R.id.rlShare:
            case R.id.ivSecondShare:
                ShareTracker.trackInviteFriendsProductShare("CommdityDetail");
                if (UserPrefs.getInstance().hasOwnLine()) {
                    // Both share buttons are disabled while the guide share request runs and
                    // re-enabled on success or error, so a second tap cannot send a second
                    // request.
                    rlShare.setEnabled(false);
                    ivSecondShare.setEnabled(false);
                    ApiRequest.getInstance().getShareForGuide("1", productId + "", "", lifecycleDestroy(), new ResultCallback<ShareForGuideBean>(mActivity) {
                        @Override
                        public void onNext(ShareForGuideBean bean) {
                            bean.setShareId(productId + "");
                            bean.setShareType("1");
                            NoticeJumpHelper.jumpGuideShare(bean, mActivity);
                            rlShare.setEnabled(true);
                            ivSecondShare.setEnabled(true);
                        }

                        @Override
                        protected void onError(ResultException ex) {
                            rlShare.setEnabled(true);
                            ivSecondShare.setEnabled(true);
                            ToastUtils.showSlotToast(ex.getMsg());
                        }
                    });
                    return;
                }
                // Regular share: the dialog opens every time, but the server share record is sent
                // only once.
                showShareDlg(WebShareBean.getProductShareBean(productDetail.share_info,
                        productDetail.product_info));
                if (!shareRecorded) {
                    ApiRequests.getInstance().shareProduct(String.valueOf(productId), mActivity.toString());
                    shareRecorded = true;
                }

                break;

            case R.id.rlOnlineService:
            case R.id.ivSecondService:
                ProductDetailTracker.trackContactCustomerService();
                // Customer service receives a text made of name, brand, type and colour, plus the
                // thumbnail, detail url and market price of this product.
                String url = AppConfig.getInstance().getProductDetailUrl(String.valueOf(productId));
                StringBuffer sb = new StringBuffer();
                sb.append(productDetail.product_info.product_name)
                        .append("\n")
                        .append(productDetail.product_info.brand_name)
                        .append("  ")
                        .append(productDetail.product_info.type_name)
                        .append("  ")
                        .append(productDetail.product_info.color_name);

                ActivityNavigator.toOnlineService(mActivity, "商品详情页", sb.toString(), AppConfig.welcomePageId,
                        productDetail.product_info.thumb_pic,
                        url,
                        "¥" + productDetail.product_info.market_price,
                        String.valueOf(productDetail.product_info.product_id), true, "productdetail");
                break;
            case R.id.rlWish:
                // The current isWish value decides between add and remove. The result arrives
                // later through AddWishResult or DelWishResult, which update the views.
                if (productDetail.product_info.isWish) {
                    ProductDetailTracker.trackCollectionWish(2, 0);
                    ApiRequests.getInstance().delWish(String.valueOf(productId), toString());
                } else {
                    ProductDetailTracker.trackCollectionWish(2, 1);
                    ApiRequests.getInstance().addWish(String.valueOf(productId), productDetail.product_info.product_name, toString(), productDetail.path);
                    // An add also records a behaviour entry carrying the entry reason.
                    ApiRequests.getInstance().recordBehavior(19, productId, null, reason);
                }

                break;
            case R.id.tvHeaderSizeHtml:
                ProductDetailTracker.trackSizeDetails(0);
                ActivityNavigator.toWebView((Context) mActivity, "", productDetail.size_url);
                // Marks the size guide flag once the size page has been opened.
                DefaultInfoPrefs.getInstance().putBoolean("guideProductDetailSizeNewFlag", true);
                break;
            case R.id.llHeaderProductBrandInfo:
                ProductDetailTracker.trackBrand(1);
                ActivityNavigator.toBrandDetail(mActivity, String.valueOf(productDetail.product_info.brand_id),
                        productDetail.product_info.brand_name);
                break;
            //关注品牌
            case R.id.tvHeaderProductBrandFollow:
                // Requests the opposite of the current follow state; FollowBrandResult flips the
                // stored state when the result tagged with this page arrives.
                if (AppConfig.getInstance().isLoggedIn()) {
                    if ("1".equals(productDetail.brandInfo.isFollow)) {
                        ProductDetailTracker.trackFocusBrand(0);
                        ApiRequests.getInstance().followBrand(String.valueOf(productDetail.product_info.brand_id), "0", mActivity.toString());
                    } else {
                        ProductDetailTracker.trackFocusBrand(1);
                        ApiRequests.getInstance().followBrand(String.valueOf(productDetail.product_info.brand_id), "1", mActivity.toString());
                    }
                } else {
                    ActivityNavigator.toLogin(mActivity, "");
                }

                break;
            case R.id.tvAddClothes:
                ProductDetailTracker.trackElementWithLocation("RentIt", 0);
                addToCart();
                break;
            case R.id.tvBuyClothes:
                // The purchase tracking below runs only once the detail has loaded.
                if (productDetail != null) {
                    ProductDetailTracker.trackBuyIt(0, productId, productDetail.hasNew > 0);
                    // When reason contains the marker text, the rest of the string is sent as
                    // fromRoomId with the purchase event to the analytics SDK.
                    if (!TextUtils.isEmpty(reason) && reason.contains("直播")) {
                        String fromRoomId = reason.replace("直播", "");
                        if (!TextUtils.isEmpty(reason)) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("fromRoomId", fromRoomId);
                                //上传购买事件
                                SensorsDataAPI.sharedInstance().track("saleProduct", object);
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
                buyNow();
                break;
            case R.id.ivProductDetailPageGuide:
                ivProductDetailPageGuide.setVisibility(View.GONE);
                mFlProductDetailPageGuide.setVisibility(View.GONE);
                break;
            case R.id.flProductGuide:
                mFlProductGuide.setVisibility(View.GONE);
                break;
            case R.id.viewNoStockHeader:
                // Opens a fresh copy of this page for the same product with nostocknormal set,
                // which forces the full stock layout.
                Intent intent = new Intent(mActivity, NewProductDetailActivity.class);
                intent.putExtra("productid", productId);
                intent.putExtra("reason", reason);
                intent.putExtra("path", productPath);
                intent.putExtra("nostocknormal", true);
                startActivity(intent);
                break;
            case R.id.bubbleHeaderProductSeat:
                bubbleHeaderProductSeat.setVisibility(View.GONE);
                break;
            case R.id.ivSingleRentChangeMember:
                NoticeJumpHelper.jump(mActivity, productDetail.product_info.singleRentDetailJumpUrl);
                break;
            case R.id.ivHeaderBanner:
                if (productDetail.bannerInfo != null) {
                    NoticeJumpHelper.jump(mActivity, productDetail.bannerInfo.link);
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs in order: layout, intent extras, analytics for the entry source, then views, lists,
        // the first detail request, EventBus registration and a behaviour record.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newproductdetail);
        StatusBarUtils.setLightMode(mActivity, false);
        HideTopbar();
        // Intent keys productid, reason, path and nostocknormal; the no-stock header click sends
        // the same keys.
        productId = getIntent().getIntExtra("productid", 0);
        reason = getIntent().getStringExtra("reason");
        productPath = getIntent().getStringExtra("path");
        noStockNormal = getIntent().getBooleanExtra("nostocknormal", false);
        // On opening, the marker text is removed from reason and the remainder is reported as
        // fromRoomId.
        if (!TextUtils.isEmpty(reason) && reason.contains("直播")) {
            String fromRoomId = reason.replace("直播", "");
            if (!TextUtils.isEmpty(reason)) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("fromRoomId", fromRoomId);
                    //上报直播来源
                    SensorsDataAPI.sharedInstance().track("productDetail", object);
                } catch (JSONException e) {
                }
            }
        }

        // initRecyclerViews uses rvProductDetail, rvProductEdge, rvHeaderInnerProduct and
        // llProductTitle, all found by initViews; the detail callback then writes into the
        // adapters created there.
        initViews();
        initRecyclerViews();
        getDefaultData();
        EventBus.getDefault().register(this);
        // 数据统计
        ApiRequests.getInstance().recordBehavior(1, productId, null, reason);
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed first, so neither the exposure report nor the hover return
        // runs on a destroyed page; removeCallbacks drops every pending posting.
        rvProductDetail.removeCallbacks(recommendRefreshRunnable);
        rvProductDetail.removeCallbacks(hideHoverRunnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the hover animator and stops the flash-sale countdown, so neither keeps updating
        // views after destruction.
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
            hoverAnimator = null;
        }
        if (tvSecKillComingTime != null) {
            tvSecKillComingTime.stopCountDown();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with the drawer open closes only the drawer; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && dlNewProductDetail.isDrawerOpen(Gravity.END)) {
            dlNewProductDetail.closeDrawer(Gravity.END);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count is refreshed on every resume, because the bag can change on other
        // screens.
        bvSuitcase.setText(String.valueOf(AppConfig.getInstance().getSuitcaseCount()));
        // A pending refresh resets everything derived from the previous detail, then reloads. The
        // dialog and drawer close, the recommendation cache and drawer lists are cleared, the
        // load-more stages reset, and the sections return to their blank first elements.
        if (needRefresh) {
            needRefresh = false;
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            if (dlNewProductDetail.isDrawerOpen(Gravity.END)) {
                dlNewProductDetail.closeDrawer(Gravity.END);
            }
            recommendBean = null;
            edgeRelatedProductList.clear();
            edgeProductList.clear();
            edgeAdapter.notifyDataSetChanged();
            commentLoaded = false;
            recommendLoaded = false;
            commentList.clear();
            recommendedProductList.clear();
            // The blank first elements are restored so the span and offset math stays aligned.
            recommendedProductList.add(new ProductBean());
            relatedProductList.clear();
            relatedProductList.add(new ProductBean());
            // innerProductList refills when the new detail arrives; innerLoadRequested is left as
            // it is.
            innerProductList.clear();
            productDetailAdapter.notifyDataSetChanged();
            // Resets the load-more widget so the comment stage can trigger again.
            rvProductDetail.resetLoadMore();
            getDefaultData();
        }
    }

    /**
     * Gives the two-column product cards asymmetric horizontal margins: outer edges get the larger
     * offset and the gutter gets two smaller ones. The header, comments and blank section rows get
     * no offsets.
     */
    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int leftOffset;
        private int rightOffset;

        public ItemOffsetDecoration(int leftOffset, int rightOffset) {
            this.leftOffset = leftOffset;
            this.rightOffset = rightOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the same item order as the span-size provider.
            int position = parent.getChildAdapterPosition(view);
            //头部
            if (position == 0) {
                return;
            }

            int newPosition = position - 1;
            //如果有用户反馈
            if (CommonUtils.isNotEmpty(commentList)) {
                // With three comments and five related entries, related cards sit at newPosition 4
                // to 7. Position 4 gives offset 1, which is odd, so left is 14dp and right 5.5dp
                // (left column); 5 gives offset 2, even, so the margins swap (right column). The
                // strict > excludes the blank element at newPosition 3.
                if (newPosition > commentList.size() && newPosition < commentList.size() + relatedProductList.size()) {
                    if ((newPosition - commentList.size()) % 2 == 1) {
                        outRect.left = leftOffset;
                        outRect.right = rightOffset;
                    } else {
                        outRect.right = leftOffset;
                        outRect.left = rightOffset;
                    }
                    return;
                }
                // The same rule applies to recommended cards, counted from the recommended blank
                // element.
                if (newPosition > commentList.size() + relatedProductList.size() && newPosition < commentList.size() + relatedProductList.size() + recommendedProductList.size()) {
                    if ((newPosition - commentList.size() - relatedProductList.size()) % 2 == 1) {
                        outRect.left = leftOffset;
                        outRect.right = rightOffset;
                    } else {
                        outRect.right = leftOffset;
                        outRect.left = rightOffset;
                    }
                    return;
                }
            } else {
                // Without comments, the related blank element is newPosition 0, so cards start at
                // 1 and odd positions form the left column.
                if (newPosition > 0 && newPosition < relatedProductList.size()) {
                    if (newPosition % 2 == 1) {
                        outRect.left = leftOffset;
                        outRect.right = rightOffset;
                    } else {
                        outRect.right = leftOffset;
                        outRect.left = rightOffset;
                    }
                    return;
                } else if (newPosition > relatedProductList.size() && newPosition < relatedProductList.size() + recommendedProductList.size()) {
                    // Recommended cards are counted from the recommended blank element at
                    // relatedProductList.size(), so the first card after it lands in the left
                    // column.
                    if ((newPosition - relatedProductList.size()) % 2 == 1) {
                        outRect.left = leftOffset;
                        outRect.right = rightOffset;
                    } else {
                        outRect.right = leftOffset;
                        outRect.left = rightOffset;
                    }
                    return;
                }
            }
        }
    }
}
