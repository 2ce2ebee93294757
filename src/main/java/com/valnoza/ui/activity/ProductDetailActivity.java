/*
 * Shows one product's detail page: it reads the product id and source from the launching intent,
 * requests the product detail, then binds the fixed header (title bars, prices, picture pager,
 * rent banner, size chips) and fills one mixed item list shown in a two-column grid. The list is
 * built in loadCommentsAndBuildList, either directly or after loadUserMayLike has put
 * recommendation items at its start when the product counts as out of stock with related items.
 * EventBus results for wishes, likes, brand follows, login, location and payment either patch the
 * loaded data in place or set needsRefresh, which onResume turns into a full reload. Scrolling
 * drives the title-bar fade, header parallax, jump-tab highlighting and the sliding hover badge,
 * and the size chips and bottom buttons open a bottom sheet for renting or buying.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.MultiTransformation;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.ui.adapter.BottomDividerBean;
import com.valnoza.ui.adapter.ProductDetailAdapter;
import com.valnoza.ui.adapter.ProductDetailStatePagerAdapter;
import com.valnoza.ui.bean.BannerInfoBean;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductBrandInfoBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailCombineBean;
import com.valnoza.ui.bean.ProductDetailCommentAllBean;
import com.valnoza.ui.bean.ProductDetailLoadingBean;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DescriptionEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.KeyValueHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.fragment.ProductDetailVideoFragment;
import com.valnoza.ui.holder.ProductDetailRecommendLoadingHolder;
import com.valnoza.ui.holder.ProductRecommendLoadingListener;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.NewProductDetailBottomSheetDialog;
import com.valnoza.widget.ProductDetailItemDecoration;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.observable.ColorEvaluator;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the single click listener for the header and bottom buttons, and it is
 * registered on EventBus from onCreate until onDestroy. Most handlers dereference productDetail,
 * so they assume the first detail response has arrived.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "productid" extra, 0 when missing. Sent as a string to every request and
     * compared as a string with the product ids carried by wish and purchase events.
     */
    int productId;//商品Id
    /**
     * Read from the "reason" extra and passed to behavior records and the bottom sheet. When it
     * contains "直播", the rest of the string is reported as a room id; when it equals "直播" exactly,
     * updateButtons clicks the buy button by itself.
     */
    private String reason;//区域来源（场景）
    /**
     * Read from the "path" extra and sent with the detail and recommendation requests.
     */
    private String sourcePath;//上一个页面从哪里来的
    /**
     * Replaced on each successful detail response; stays null until the first one arrives.
     */
    ProductDetailBean productDetail;//商品详细信息
    /**
     * Height of the picture area in pixels, 1.25 times the screen width, so 1080 px wide gives
     * 1350 px. Also the span over which updateTitleAlpha measures header scrolling.
     */
    private int headerHeight = 0;//头部高度
    /**
     * Divisor for the title-bar fade: 44dp plus the status bar height when the status bar is
     * translucent, 44dp alone otherwise.
     */
    private int titleBarHeight;//标题高度

    private TextView wishText;//单独收藏文字
    private TextView brandText;//顶部品牌名
    private View statusBarView;//顶部toolbar背景占位view
    private View secondTitleView;//透明toolbar背景占位view
    private ImageView secondShareIcon;//分享图标
    private ImageView secondServiceIcon;//客服图标
    /**
     * Floating badge from productDetail.hoverItem; slideHoverImage moves it between translation 0
     * and 35dp while the list scrolls.
     */
    ImageView hoverImage;//悬浮图标
    /**
     * Shown only when the product has a new-item sale (hasNew > 0) and is buyable; aligned under
     * the buy button by alignToBuyButton.
     */
    ImageView newBadgeIcon;//最新标签图标

    private RelativeLayout closeButtonLayout;//关闭按钮
    private RelativeLayout shareButtonLayout;//分享按钮
    private RelativeLayout onlineServiceLayout;//客服按钮
    private RelativeLayout secondCloseLayout;//透明toolbar关闭按钮
    private RelativeLayout newSuitcaseLayout;//新衣箱
    private RelativeLayout wishLayout;//收藏按钮
    private RelativeLayout headerPictureLayout;//图片部分layout

    /**
     * Visible only when isCanBuy is 1 and a promotion price exists; otherwise it is made INVISIBLE
     * so it keeps its place in the layout.
     */
    QMUIRoundButton buyButton;//购买按钮
    private QMUIRoundButton addButton;//租借按钮
    /**
     * Takes the place of addButton whenever the buy button is not visible.
     */
    private QMUIRoundButton addClothesLongButton;//租借长按钮(买按钮不存在时才显示)

    private UbuntuTextView priceOne;//头部第一个价格
    private UbuntuTextView priceTwo;//头部第二个价格

    private LinearLayout jumpTabLayout;//快速跳转标题部分
    /**
     * Shows the app-wide badge count; refreshed on each onResume and also handed to the bottom
     * sheet.
     */
    private BadgeView suitcaseBadge;//顶部toolbar衣箱个数view

    private LinearLayout titleBar;//标题背景母view
    private LinearLayout secondTitleBar;//标题背景透明view
    private LinearLayout titleLayout;//无库存时显示标题

    private AlwaysMarqueeTextView titleText;//滚动文字标题

    /**
     * The two Lottie views are shown one at a time: the add animation while the product is not
     * wished, the cancel animation while it is.
     */
    private LottieAnimationView wishAddAnimation;//添加至单独收藏动画
    private LottieAnimationView wishCancelAnimation;//取消单独收藏动画

    private TextView priceMemberFree;//非会员显示免费
    private TextView productSeat;//席位数
    private ImageView productLabelIcon;//大尺寸图标
    private ResizeImageView singleRentChangeMemberImage;//轻租承租变更图片
    private TextView productLabel;//普通标签text
    private TextView singleRentChangeMemberText;//轻租承租变更描述横栏
    private TextView singleRentPromotionTag;//优惠标签
    private TextView productDescription;//商品描述
    private View productSeatView;//席位前显示“|”
    /**
     * Guide bubble for the seat count; popped in once by showSeatGuide and hidden when tapped.
     */
    private BubbleTextView seatBubble;//席位引导
    private LinearLayout singleRentChangeMemberLayout;//轻租承租变更横栏
    private TextView productRemark;//商品详情
    /**
     * Tap target that scrolls the list to the size-detail item; its parent is moved sideways in
     * bindSizes to sit just after the size chips.
     */
    TextView sizeDetailJump;//版型推荐标签
    ImageView sizeDetailMask;//版型推荐标签右边渐变
    private TextView singleRentPrice;// new Rental Price + Unit under new price
    TextView promotionText;//主要显示活动文字

    /**
     * Pages are ProductDetailVideoFragment instances built in bindPictures; page 0 may carry the
     * video.
     */
    private CanScrollViewPager pictureViewPager;//头部图片轮播
    private TextView pictureIndexText;//头部图片index
    RecyclerView sizeRecycler;//头部尺寸部分
    /**
     * Main list with the inflated header at adapter position 0, so the item at detailItems index i
     * sits at position i + 1. Its tag holds the Boolean direction of the last hover slide.
     */
    LoadMoreRecycleView productDetailRecycler;//商品详情列表
    private TextView noStockText;//无库存文字
    /**
     * Holds whichever fragment was given the video: the cover fragment, or the first picture when
     * no cover exists. The page listener calls onShow/onHide on it.
     */
    ProductDetailVideoFragment videoFragment;//商品视频fragment
    /**
     * Built once over detailItems, so changing that list and calling notifyDataSetChanged is how
     * every handler updates the page.
     */
    ProductDetailAdapter detailAdapter;//商品详情adapter
    /**
     * Two columns; getSpanSize decides which items take one column and which take both.
     */
    private GridLayoutManager gridLayoutManager;//列表gridlayout
    /**
     * updateDecorationParity sets its startWithRight flag from the list size just before
     * recommendation items are appended.
     */
    private ProductDetailItemDecoration itemDecoration;//Margin支持类

    /**
     * Raw list holding every item type the adapter renders: brand, section titles, companion
     * items, reviews, detail blocks, picture URL strings, banners, recommendations, loading and
     * divider beans. Cleared and rebuilt on each detail load.
     */
    List detailItems;//详情列表集合
    /**
     * Keeps a second recommendation request from starting while one runs or after one has
     * succeeded.
     */
    boolean isLoadingRecommend;//是否加载推荐产品
    /**
     * Coupons fetched once, the first time a purchase sheet is opened, and reused by later
     * purchase sheets.
     */
    List<CouponList.UserCanGetCouponDetailVOListBean> couponList;//优惠券集合
    /**
     * Last recommendation response, kept so wish events can update its product list.
     */
    ShortListV2ResultBean shortListResult;
    /**
     * The single placeholder item at the end of the list while recommendations load; reused across
     * reloads, and its isLoading flag switches between the loading and retry looks.
     */
    ProductDetailLoadingBean recommendLoadingBean;

    /**
     * Limits the share report to the first share tap of this activity instance.
     */
    private boolean hasShared = false;//是否分享商品
    /**
     * True when the product has no stock, has related items, is not in pre-heat and the
     * "nostocknormal" extra was not set. This mode shows a static title instead of jump tabs and
     * puts the recommendations first.
     */
    boolean isNoStockRelated;//是否无库存相关产品
    /**
     * From the "nostocknormal" extra; forces the normal layout even for out-of-stock products with
     * related items.
     */
    boolean showNoStockNormal = false;//显示需求
    /**
     * Makes loadInnerProducts report the companion items only once per activity, even across
     * reloads.
     */
    private boolean innerProductsRequested;//搭配单品已请求
    /**
     * Whether the picture index should show on page 0; setIndexVisibility updates it and the page
     * listener reads it.
     */
    private boolean isFirstPicture = true;
    /**
     * Sku id picked from the size chips, -1 when none; passed to the bottom sheet and reset when
     * the sheet closes.
     */
    private int selectedSkuId = -1; //选中的尺寸
    /**
     * Rental sizes shown as chips; saleSkuList holds the sizes offered for purchase. Both are
     * refilled from the detail response.
     */
    List<SkuBean> skuList;
    List<SkuBean> saleSkuList;
    /**
     * Set by events that make the loaded data stale; onResume clears it and reloads.
     */
    private boolean needsRefresh;
    /**
     * Pattern "0" formats the seat count with no decimals, for example 3 becomes "3".
     */
    private DecimalFormat priceFormat;//价格格式化

    /**
     * Last started hover slide; used by slideHoverImage to skip repeats and cancelled in
     * onDestroy.
     */
    private ValueAnimator hoverAnimator;
    /**
     * Scroll offset in pixels below which a list item counts as hidden under the title bar: 15dp
     * plus the status bar height when translucent.
     */
    private int topOffset;
    /**
     * Most recent bottom sheet, kept so onResume can dismiss it before a reload.
     */
    private NewProductDetailBottomSheetDialog bottomSheetDialog;
    /**
     * Number of membership checks after a payment started here; reset on each such payment.
     */
    int payRetryCount = 0;

    /**
     * 调整按钮位置
     */
    private void alignToBuyButton(final View view) {
        //判断按钮是否展示,不展示不进行对齐
        if (buyButton.getVisibility() != View.VISIBLE) return;
        // Waits for layout so the buy button has a real screen position before the view is placed.
        buyButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Screen x of the buy button; it stays 0 until the button has been laid out.
                int offsetS[] = new int[2];
                buyButton.getLocationOnScreen(offsetS);
                int buyWidth = (int) (buyButton.getWidth() * 1.0f / 2);//购买按钮一半宽度
                int viewWidth = (int) (view.getWidth() * 1.0f / 2);//最新标签一半宽度
                // The listener stays attached until the button reports an x above 0, so a pass
                // before layout does not end the alignment.
                if (offsetS[0] > 0)
                    buyButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Centers the view under the buy button: with the button at x 600 and 300 wide and
                // the view 80 wide, the left margin is 600 + 150 - 40 = 710.
                int offsetx = offsetS[0] + buyWidth - viewWidth;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = offsetx;
                view.setLayoutParams(layoutParams);
                // Visibility is changed on a later frame, after the new margin has been applied,
                // so the view does not first appear at its old place.
                newBadgeIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        // The promotion text, when chosen, is always shown; the new badge shows
                        // only for buyable products with a new-item sale and otherwise stays
                        // INVISIBLE.
                        if (view.getId() == promotionText.getId()) {
                            promotionText.setVisibility(View.VISIBLE);
                        } else {
                            newBadgeIcon.setVisibility(productDetail.hasNew > 0 && productDetail.isCanBuy == 1 ? View.VISIBLE : View.INVISIBLE);
                        }

                    }
                });
            }
        });

    }

    //滑动显示弹窗
    void slideHoverImage(final ImageView hoverImage, final int distance, int duration, boolean isHide) {
        // Does nothing without a view, a positive distance or a positive duration.
        if (hoverImage == null || distance <= 0 || duration <= 0) return;
        // The tag holds the direction of the last started slide; showHoverImage seeds it with true
        // when the badge is shown.
        Object tag = productDetailRecycler.getTag();
        boolean oldFlag = (boolean) tag;
        // A second request in the same direction as the last started slide is ignored once any
        // slide has run.
        if (hoverAnimator != null && oldFlag == isHide) return;
        int[] translationX = null;
        // With isHide true the badge moves from distance back to 0; with isHide false it moves
        // from 0 out to distance. A view already at the target offset is left alone.
        if (isHide) {
            if (hoverImage.getTranslationX() == 0) return;
            translationX = new int[]{distance, 0};
        } else {
            if (hoverImage.getTranslationX() == distance) return;
            translationX = new int[]{0, distance};
        }
        hoverAnimator = ValueAnimator.ofInt(translationX);
        hoverAnimator.setDuration(duration);
        hoverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Fades with the offset and never below 20 %: with distance 105 px and value 52,
                // alpha is 1 - 52/105, about 0.50; at 105 it would be 0 and is raised to 0.2.
                float hoverAlpha = 1.0f - value * 1.0f / distance;
                if (hoverAlpha < 0.2f)
                    hoverAlpha = 0.2f;
                hoverImage.setTranslationX(value);
                hoverImage.setImageAlpha((int) (hoverAlpha * 255));
            }
        });
        // Stored before start so the next call can compare its direction with this one.
        productDetailRecycler.setTag(isHide);
        hoverAnimator.start();
    }

    //收藏添加动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWishResult(AddWishEvent event) {
        // Only successful adds update the page; failures are toasted only when this screen sent
        // the request.
        if (event.isSuccess()) {
            // Event product ids are strings, so the int id is turned into a string before
            // comparing.
            if ((String.valueOf(productId)).equals(event.getProductId())) {
                wishText.setText(R.string.yies_product_detail_wished);
                wishAddAnimation.setVisibility(View.VISIBLE);
                wishCancelAnimation.setVisibility(View.GONE);
                wishAddAnimation.setProgress(0);
                wishAddAnimation.playAnimation();
                // Keeps the local flag in step so the next wish tap sends a remove.
                productDetail.product_info.isWish = true;
            }
            // Wish marks on recommended and companion items are updated too, and the list is
            // redrawn only when one of them changed.
            if (shortListResult != null && ProductBean.updateWishInfo(shortListResult.productList, event.getProductId(), true)) {
                detailAdapter.notifyDataSetChanged();
            }
            if (InnerProductBean.updateWishInfo(productDetail.innerProducts, event.getProductId(), true)) {
                detailAdapter.notifyDataSetChanged();
            }
            // The tag is the activity's toString, so only requests sent from this instance add the
            // id to AppConfig.searchHistory, the set updateButtons reads the wish state from.
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.add(event.getProductId());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyClothesSuccessResult(KeyValueHolder holder) {
        // Flags a reload on the next onResume when the purchase event names this product.
        if (holder.getValue().equals(String.valueOf(productId))) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
            needsRefresh = true;
        }
    }

    //取消点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        // Only like removals sent from this activity instance are applied.
        if (event.isSuccess() && event.getTag().equals(mActivity.toString())) {
            // Updates the first review with the matching id: one like fewer, never below 0, and
            // marked as not liked.
            for (Object s : detailItems) {
                if (s instanceof ProductCommentBean) {
                    if (((ProductCommentBean) s).id.equals(event.getCommentId())) {
                        ((ProductCommentBean) s).likeCount--;
                        ((ProductCommentBean) s).likeCount = Math.max(((ProductCommentBean) s).likeCount, 0);
                        ((ProductCommentBean) s).userLiked = 0;
                        break;
                    }
                }
            }
            // Redraws the list even when no review matched.
            detailAdapter.notifyDataSetChanged();
        }
    }

    //删除单独收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // On success the bottom wish button is reset only if it is still selected; the recommended
        // and companion lists are passed to their resetWishInfo helpers either way.
        if (event.isSuccess()) {
            if (wishText.isSelected()) {
                wishText.setSelected(false);
                wishText.setText(R.string.yies_product_detail_add_wish);
                wishCancelAnimation.setVisibility(View.VISIBLE);
                wishAddAnimation.setVisibility(View.GONE);
                wishCancelAnimation.setProgress(0);
                wishCancelAnimation.playAnimation();
                // Keeps the flag consistent so the next wish tap sends an add.
                productDetail.product_info.isWish = false;
            }
            if (shortListResult != null) {
                ProductBean.resetWishInfo(shortListResult.productList);
            }
            InnerProductBean.resetWishInfo(productDetail.innerProducts);
            detailAdapter.notifyDataSetChanged();
        }
    }

    //收藏取消动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // Mirror of AddWishResult for removals: the cancel animation plays, items are unmarked and
        // the id leaves AppConfig.searchHistory.
        if (event.isSuccess()) {
            if ((String.valueOf(productId)).equals(event.getProductId())) {
                wishText.setText(R.string.yies_product_detail_add_wish);
                wishCancelAnimation.setVisibility(View.VISIBLE);
                wishAddAnimation.setVisibility(View.GONE);
                wishCancelAnimation.setProgress(0);
                wishCancelAnimation.playAnimation();
                productDetail.product_info.isWish = false;
            }
            if (shortListResult != null && ProductBean.updateWishInfo(shortListResult.productList, event.getProductId(), false)) {
                detailAdapter.notifyDataSetChanged();
            }
            if (InnerProductBean.updateWishInfo(productDetail.innerProducts, event.getProductId(), false)) {
                detailAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                // Only removals sent from this instance change the shared wish set.
                AppConfig.searchHistory.remove(event.getProductId());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    //关注与取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowBrandResult(DescriptionEvent event) {
        // The event's description carries the tag of the activity that sent the follow request.
        if (event.isSuccess()) {
            // A success started from this activity toggles the local follow flag between "1" and
            // "0".
            if (productDetail.brandInfo != null && toString().equals(event.getDescription())) {
                productDetail.brandInfo.isFollow = "1".equals(productDetail.brandInfo.isFollow) ? "0" : "1";
                detailAdapter.notifyDataSetChanged();
            }
        } else {
            // Failures are toasted only on the screen that started the request.
            if (toString().equals(event.getDescription())) {
                ToastUtils.showToast(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent event) {
        // Any location change marks the page stale; the reload happens in onResume.
        needsRefresh = true;
    }

    //登录退出成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        // Login and logout both change prices and buttons, so the page reloads on resume.
        needsRefresh = true;
    }

    //删除评论成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookShowFeedbackDeleteResult(ProductCommentEvent event) {
        // A deleted review changes the review section, so the whole list is rebuilt on resume.
        needsRefresh = true;
    }

    //衣箱移入收藏成功后刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        // A failed move leaves any pending refresh as it is.
        if (event.isSuccess()) {
            // Items moved from the suitcase to the wish list change wish state, so a reload is
            // flagged.
            needsRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessResult(CodeNameHolder holder) {
        // The holder name equals this activity's toString when the payment started from this
        // screen; then membership is polled right away, otherwise a reload waits for onResume.
        if (mActivity.toString().equals(holder.getName())) {
            //支付成功，查询是否是会员
            payRetryCount = 0;
            refreshVipStatus();
        } else {
           needsRefresh = true;
        }
    }

    //添加点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // Mirror of the cancel handler: the first matching review gains one like and is marked
        // liked.
        if (event.isSuccess() && event.getTag().equals(mActivity.toString())) {
            for (Object s : detailItems) {
                if (s instanceof ProductCommentBean) {
                    if (((ProductCommentBean) s).id.equals(event.getCommentId())) {
                        ((ProductCommentBean) s).likeCount++;
                        ((ProductCommentBean) s).userLiked = 1;
                        break;
                    }
                }
            }
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查看模特图
     */
    public void openModelPictures() {
        // Opens the gallery with the product pictures once the detail is loaded.
        if (productDetail != null && productDetail.product_info != null) {
            ProductDetailTracker.trackModelPic();
            ActivityNavigator.toPictureGallery(mActivity, productDetail.product_info.picture);
        }
    }

    /**
     * 设置index显示或隐藏
     */
    public void setIndexVisibility(int visibility) {
        // Records the wish for page 0 and applies it at once only while page 0 is showing; the
        // page listener applies it later otherwise.
        isFirstPicture = visibility == View.VISIBLE ? true : false;
        if (pictureViewPager.getCurrentItem() == 0) {
            pictureIndexText.setVisibility(visibility);
        }

    }

    /**
     * 获取数据刷新
     */
    @Override
    public void getDefaultData() {
        // Every load rebuilds the page from scratch: it is called from onCreate, from onResume
        // when needsRefresh is set, and after a membership check.
        super.getDefaultData();
        ApiRequest.getInstance().getProductDetail(String.valueOf(productId), sourcePath, lifecycleDestroy(), new ResultCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean productDetail) {
                ProductDetailActivity.this.productDetail = productDetail;
                // hasRel arrives as a string; NumberUtils.parseIntOrDefault turns it into a
                // number.
                int hasRel = NumberUtils.parseIntOrDefault(productDetail.product_info.hasRel);
                int isPreHeat = productDetail.product_info.isPreHeat;
                // Counts as out of stock unless stock is positive or the product can be bought at
                // a promotion price. For example stocknum 0, isCanBuy 1 and promotionPrice "99"
                // give false.
                boolean isNoStock = productDetail.product_info.stocknum > 0 || (productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice)) ? false : true;
                // Must be set before the bind methods below, which read it for the title, no-stock
                // text and size jump.
                isNoStockRelated = isNoStock && hasRel > 0 && isPreHeat == 0 && !showNoStockNormal;
                // The list is emptied before anything is added, so a reload never duplicates
                // items.
                detailItems.clear();
                skuList.clear();
                if (productDetail.sku_info != null) {
                    skuList.addAll(productDetail.sku_info);
                }
                saleSkuList.clear();
                if (productDetail.sale_sku_info != null) {
                    saleSkuList.addAll(productDetail.sale_sku_info);
                }
                // Reports the view together with whether a new-item sale exists.
                ProductDetailTracker.trackProductDetailInfo(productId, productDetail.hasNew > 0);
                loadInnerProducts();
                skuList.clear();
                if (productDetail.sku_info != null) {
                    skuList.addAll(productDetail.sku_info);
                }
                // Header parts are bound before the list; the list itself waits for the review
                // request.
                bindTitleInfo();
                bindPrice();
                bindPictures();
                bindRentInfo();
                bindSizes();
                showHoverImage();
                // Out-of-stock products with related items first load recommendations, which are
                // placed at the top of the list.
                if (isNoStockRelated) {
                    loadUserMayLike();
                } else {
                    loadCommentsAndBuildList(false);
                }

            }

            @Override
            protected void onError(ResultException e) {
                // Error code 102 toasts the product-missing message and closes the page; other
                // errors go to refreshData.
                if (e.getCode() == 102) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_product_no));
                    finish();
                } else {
                    refreshData();
                }
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        //点击埋点切面
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            try {
                // Paired ids share a branch because the opaque and transparent title bars each
                // have their own close, share and service buttons.
                switch (v.getId()) {
                    case R.id.rlProductClose:
                    case R.id.rlSecondProductClose:
                        //关闭
                        finish();
                        break;
                    case R.id.rlShare:
                    case R.id.ivSecondShare:
                        //分享
                        ShareTracker.trackInviteFriendsProduct();
                        // The share dialog opens on every tap; the share report is sent once per
                        // activity instance.
                        showShareDlg(WebShareBean.getProductShareBean(productDetail.share_info,productDetail.product_info));
                        if (!hasShared) {
                            ApiRequests.getInstance().shareProduct(String.valueOf(productId), mActivity.toString());
                            hasShared = true;
                        }
                        break;
                    case R.id.ivSingleRentChangeMember:
                        //轻租承租变更
                        NoticeJumpHelper.openUrl(mActivity, productDetail.product_info.singleRentDetailJumpUrl);
                        break;
                    case R.id.rlOnlineService:
                    case R.id.ivSecondService:
                        //客服
                        ProductDetailTracker.trackContactCustomerService();
                        // The customer-service chat gets a summary of name, brand, type and color,
                        // the thumbnail, the product page URL and the market price.
                        String pageUrl = AppConfig.getInstance().getProductUrl(String.valueOf(productId));
                        StringBuffer buffer = new StringBuffer().append(productDetail.product_info.product_name).append("\n")
                                .append(productDetail.product_info.brand_name).append("  ").append(productDetail.product_info.type_name).append("  ").append(productDetail.product_info.color_name);
                        ActivityNavigator.toCustomerService(mActivity, "商品详情页", buffer.toString(), AppConfig.welcomePageId,
                                productDetail.product_info.thumb_pic, pageUrl, "¥" + productDetail.product_info.market_price, String.valueOf(productDetail.product_info.product_id), true, "productdetail");
                        break;
                    case R.id.rlNewSuitcase:
                        //新衣箱
                        ProductDetailTracker.trackCloset();
                        ActivityNavigator.toSuitcase(mActivity);
                        break;
                    case R.id.tvAddClothes:
                    case R.id.qllAddClothes:
                        //添加到衣箱
                        ProductDetailTracker.trackElementWithLocation("RentIt", 0);
                        onAddClothesClick();
                        break;
                    case R.id.bubbleHeaderProductSeat:
                        //选择席位bubble点击
                        seatBubble.setVisibility(View.GONE);
                        break;
                    case R.id.tvJumpSizeDetail:
                        // 版型推荐
                        for (Object obj : detailItems) {
                            if (obj instanceof ProductDetailBean.NewSizeInfoBean) {
                                productDetailRecycler.stopScroll();
                                gridLayoutManager.scrollToPositionWithOffset(detailItems.indexOf(obj) + 1, topOffset + CommonUtils.dipToPx(mActivity, 20));
                                break;
                            }
                        }
                        break;
                    case R.id.rlWish:
                        //单独收藏
                        if (productDetail.product_info.isWish) {
                            ProductDetailTracker.trackCollectionWish(2, 0);
                            ApiRequests.getInstance().removeWish(String.valueOf(productId), mActivity.toString());
                        } else {
                            ProductDetailTracker.trackCollectionWish(2, 1);
                            ApiRequests.getInstance().addWish(String.valueOf(productId), productDetail.product_info.product_name, mActivity.toString(), productDetail.path);
                            // Adding to the wish list also records behavior type 19 with the
                            // source reason.
                            ApiRequests.getInstance().recordBehavior(19,productId,null,reason);
                        }
                        break;
                    case R.id.tvBuyClothes:
                        //立即购买
                        if (productDetail != null) {
                            ProductDetailTracker.trackBuyIt(0, productId, productDetail.hasNew > 0);
                            //直播来源时上报直播间ID
                            if (!TextUtils.isEmpty(reason) && reason.contains("直播")) {
                                String roomId = reason.replace("直播", "");
                                if (!TextUtils.isEmpty(reason)) {
                                    try {
                                        JSONObject properties = new JSONObject();
                                        properties.put("fromRoomId", roomId);
                                        SensorsDataAPI.sharedInstance().track("saleProduct", properties);
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                        }
                        // The checks and the sheet are in onBuyClothesClick.
                        onBuyClothesClick();
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows whatever the handler threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_detail);
        StatusBarUtils.setDarkText(mActivity, false);
        HideTopbar();
        // Extras are read before any request, since the detail request needs the id and path.
        productId = getIntent().getIntExtra("productid", 0);
        reason = getIntent().getStringExtra("reason");
        sourcePath = getIntent().getStringExtra("path");
        showNoStockNormal = getIntent().getBooleanExtra("nostocknormal", false);
        //直播来源时上报直播间ID
        if (!TextUtils.isEmpty(reason) && reason.contains("直播")) {
            String roomId = reason.replace("直播", "");
            if (!TextUtils.isEmpty(reason)) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("fromRoomId", roomId);
                    SensorsDataAPI.sharedInstance().track("productDetail", properties);
                } catch (JSONException e) {
                }
            }
        }
        // Views and the list must exist before getDefaultData, because its callbacks bind to them.
        initViews();
        initRecycler();
        getDefaultData();
        // Registered after the first request is sent; events arriving before this are not seen.
        EventBus.getDefault().register(this);
        // Records behavior type 1, a page view, with the source reason.
        ApiRequests.getInstance().recordBehavior(1,productId,null,reason);

    }

    @Override
    public void onDestroy() {
        // Removes a pending hover slide so it cannot run after the views are gone.
        productDetailRecycler.removeCallbacks(hideHoverRunnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (hoverAnimator != null) {
            // Stops a running slide so its listener stops touching the badge.
            hoverAnimator.cancel();
            hoverAnimator = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count can change on other screens, so it is re-read on every resume.
        suitcaseBadge.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        if (needsRefresh) {
            needsRefresh = false;
            // An open sheet holds the old detail and sizes, so it is closed before the reload.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            detailAdapter.notifyDataSetChanged();
            productDetailRecycler.hideFooter();
            // Clearing the flag lets the rebuilt list load its recommendations again.
            isLoadingRecommend = false;
            getDefaultData();
        }
    }

    /**
     * 调整状态栏
     */
    private void adjustStatusBar() {
        // On translucent status bars the placeholders take the status bar height and both offsets
        // include it. For example with a 72 px status bar and 3x density, titleBarHeight is 132 +
        // 72 = 204 px and topOffset is 45 + 72 = 117 px.
        if (StatusBarUtils.isTranslucentSupported()) {
            //显示状态栏占位
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = CommonUtils.getStatusBarHeight(mActivity);
            statusBarView.setLayoutParams(params);
            secondTitleView.setLayoutParams(params);
            StatusBarUtils.setTranslucent(this);
            titleBarHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 44) + CommonUtils.getStatusBarHeight(mActivity);
            topOffset = CommonUtils.dipToPx(mActivity, 15) + CommonUtils.getStatusBarHeight(mActivity);
        } else {
            // Without translucency the placeholders are removed and the offsets cover the title
            // bar only.
            statusBarView.setVisibility(View.GONE);
            secondTitleView.setVisibility(View.GONE);
            titleBarHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 44);
            topOffset = CommonUtils.dipToPx(mActivity, 15);
        }

    }

    private void initViews() {
        brandText = (TextView) findViewById(R.id.tvProductBrand);
        titleText = (AlwaysMarqueeTextView) findViewById(R.id.tvProductTitle);
        statusBarView = findViewById(R.id.viewProductTitle);
        secondTitleView = findViewById(R.id.viewSecondProductTitle);
        secondShareIcon = (ImageView) findViewById(R.id.ivSecondShare);
        secondServiceIcon = (ImageView) findViewById(R.id.ivSecondService);
        suitcaseBadge = (BadgeView) findViewById(R.id.bvSuitcase);
        titleBar = (LinearLayout) findViewById(R.id.llTitle);
        secondTitleBar = (LinearLayout) findViewById(R.id.llSecondTitle);
        jumpTabLayout = (LinearLayout) findViewById(R.id.llProductJump);

        closeButtonLayout = (RelativeLayout) findViewById(R.id.rlProductClose);
        shareButtonLayout = (RelativeLayout) findViewById(R.id.rlShare);
        onlineServiceLayout = (RelativeLayout) findViewById(R.id.rlOnlineService);
        secondCloseLayout = (RelativeLayout) findViewById(R.id.rlSecondProductClose);
        newSuitcaseLayout = (RelativeLayout) findViewById(R.id.rlNewSuitcase);

        //底部按钮
        wishText = (TextView) findViewById(R.id.tvWish);
        wishAddAnimation = (LottieAnimationView) findViewById(R.id.lavWishAdd);
        wishCancelAnimation = (LottieAnimationView) findViewById(R.id.lavWishCancel);
        wishLayout = (RelativeLayout) findViewById(R.id.rlWish);
        buyButton = (QMUIRoundButton) findViewById(R.id.tvBuyClothes);
        addButton = (QMUIRoundButton) findViewById(R.id.tvAddClothes);
        addClothesLongButton = (QMUIRoundButton) findViewById(R.id.qllAddClothes);
        newBadgeIcon = (ImageView) findViewById(R.id.ivHasNew);
        promotionText = (TextView) findViewById(R.id.tvPromotionText);

        titleLayout = (LinearLayout) findViewById(R.id.llProductTitle);
        hoverImage = (ImageView) findViewById(R.id.ivProductHover);

        //头部布局
        View header = LayoutInflater.from(mActivity).inflate(R.layout.ll_productdetail_header, null);
        headerPictureLayout = (RelativeLayout) header.findViewById(R.id.rlHeaderProductPicture);
        pictureViewPager = (CanScrollViewPager) header.findViewById(R.id.vpHeaderProductPicture);
        pictureIndexText = (TextView) header.findViewById(R.id.tvHeaderProductPicture);
        priceMemberFree = (TextView) header.findViewById(R.id.tvHeaderPriceMemberFree);
        priceOne = header.findViewById(R.id.tvHeaderPriceOne);
        priceTwo = header.findViewById(R.id.tvHeaderPriceTwo);
        productSeatView = header.findViewById(R.id.viewHeaderProductSeat);
        productSeat = (TextView) header.findViewById(R.id.tvHeaderProductSeat);
        singleRentPrice = (TextView) header.findViewById(R.id.tvSingleRentPrice);
        productLabelIcon = (ImageView) header.findViewById(R.id.ivHeaderProductLabel);
        productLabel = (TextView) header.findViewById(R.id.tvHeaderProductLabel);
        singleRentPromotionTag = (TextView) header.findViewById(R.id.tvSingleRentPromotionTag);
        seatBubble = (BubbleTextView) header.findViewById(R.id.bubbleHeaderProductSeat);
        productDescription = (TextView) header.findViewById(R.id.tvHeaderProductDes);
        singleRentChangeMemberLayout = (LinearLayout) header.findViewById(R.id.llSingleRentChangeMember);
        singleRentChangeMemberImage = (ResizeImageView) header.findViewById(R.id.ivSingleRentChangeMember);
        singleRentChangeMemberText = (TextView) header.findViewById(R.id.tvSingleRentChangeMember);
        productRemark = (TextView) header.findViewById(R.id.tvHeaderProductRemark);
        sizeRecycler = (RecyclerView) header.findViewById(R.id.rvProductSize);
        sizeDetailJump = (TextView) header.findViewById(R.id.tvJumpSizeDetail);
        sizeDetailMask = (ImageView) header.findViewById(R.id.ivSizeDetailMask);
        noStockText = (TextView) header.findViewById(R.id.tvNoStock);

        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Runs after the views are found, since it resizes the status bar placeholders.
        adjustStatusBar();
        // Needs headerPictureLayout, so it follows the header lookups.
        initPictureViewPager();
        suitcaseBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        suitcaseBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        productDetailRecycler = (LoadMoreRecycleView) findViewById(R.id.rvProductDetail);
        // From here on, list positions are detailItems indexes plus one.
        productDetailRecycler.setHeaderView(header);
        //点击监听
        closeButtonLayout.setOnClickListener(this);
        secondCloseLayout.setOnClickListener(this);
        shareButtonLayout.setOnClickListener(this);
        secondShareIcon.setOnClickListener(this);

        onlineServiceLayout.setOnClickListener(this);
        secondServiceIcon.setOnClickListener(this);
        newSuitcaseLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addClothesLongButton.setOnClickListener(this);
        sizeDetailJump.setOnClickListener(this);
        singleRentChangeMemberImage.setOnClickListener(this);
        seatBubble.setOnClickListener(this);
        // A long press on the product title toasts the numeric product id.
        productDescription.setOnLongClickListener(v -> onTitleLongClick(v));

    }

    /**
     * 初始化图片viewpager
     */
    private void initPictureViewPager() {
        // Picture area is 4:5, 1.25 times the screen width; 1080 px wide gives 1350 px.
        headerHeight = (int) (ScreenUtils.getInstance().getScreenWidth() * 1.25f);
        ViewGroup.LayoutParams layoutParams = headerPictureLayout.getLayoutParams();
        layoutParams.height = headerHeight;
        headerPictureLayout.setLayoutParams(layoutParams);
        pictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Returns early in effect when the product has no pictures; exceptions in the
                // block are ignored.
                if (CommonUtils.isNotEmpty(productDetail.product_info.picture)) {
                    try {
                        // Page 0 hides the index and resumes the video only when
                        // setIndexVisibility last hid it; every other page shows the index and
                        // pauses the video.
                        if (i == 0 && !isFirstPicture) {
                            pictureIndexText.setVisibility(View.GONE);
                            if (videoFragment != null)
                                videoFragment.onShow();
                        } else {
                            pictureIndexText.setVisibility(View.VISIBLE);
                            if (videoFragment != null)
                                videoFragment.onHide();
                        }
                        int pageCount = pictureViewPager.getAdapter().getCount();
                        // The modulo keeps the index in range; with 5 pages, page 2 shows "3/5".
                        int pageIndex = i % pageCount;
                        pictureIndexText.setText((pageIndex + 1) + "/" + pageCount);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private boolean onTitleLongClick(View v) {
        ToastUtils.showSlotToast(String.valueOf(productId));
        return true;
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        // The title-bar back button closes the page like the close buttons.
        setLeftButton(R.mipmap.arrow_back, v -> onCloseClick(v));
        priceFormat = new DecimalFormat("0");
        detailItems = new ArrayList();
        saleSkuList = new ArrayList();
        skuList = new ArrayList();

        // Created once and reused by every rebuild, so the loading state set in onLoadMore
        // survives a notify.
        recommendLoadingBean = new ProductDetailLoadingBean(true);

        //监听滑动
        productDetailRecycler.addOnScrollListener(scrollListener);
        itemDecoration = new ProductDetailItemDecoration();
        productDetailRecycler.addItemDecoration(itemDecoration);
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        productDetailRecycler.setLayoutManager(gridLayoutManager);
        // Span sizes come from getSpanSize so recommendation cards share a row and everything else
        // takes the full width.
        productDetailRecycler.setSpanSizeListener(position -> getSpanSize(position));
        detailAdapter = new ProductDetailAdapter(mActivity, detailItems, new ProductRecommendLoadingListener() {
            @Override
            public void onRetry(ProductDetailRecommendLoadingHolder holder) {
                loadRecommendProducts();
            }

            @Override
            public void onLoadMore(ProductDetailRecommendLoadingHolder holder) {
                // Load-more clears the guard, shows the loading look and starts a request.
                isLoadingRecommend = false;
                recommendLoadingBean.isLoading = true;
                detailAdapter.notifyDataSetChanged();
                loadRecommendProducts();
            }
        });
        productDetailRecycler.setAdapter(detailAdapter);
    }

    //滑动
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only acts while the hover badge is shown.
            if (hoverImage.getVisibility() == View.VISIBLE) {//弹窗显示，需要滚动时判断显示方式
                // Any scroll state change cancels a pending return of the badge.
                productDetailRecycler.removeCallbacks(hideHoverRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    // One second after the list stops, the badge slides back to offset 0.
                    productDetailRecycler.postDelayed(hideHoverRunnable, 1000);
                } else {//滚动加速消失
                    // While scrolling, the badge slides out by 35dp over 300 ms and fades.
                    slideHoverImage(hoverImage, CommonUtils.dipToPx(YiApplication.getInstance(), 35), 300, false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The title bar fades on every scroll; tab highlighting is skipped in the no-stock
            // layout, which has no tabs.
            updateTitleAlpha(recyclerView);
            if (!isNoStockRelated) {
                updateTitleForScroll(recyclerView);
            }
        }
    };

    //弹窗消失
    Runnable hideHoverRunnable = new Runnable() {
        @Override
        public void run() {
            // Brings the badge back only if it is still visible.
            if (hoverImage.getVisibility() == View.VISIBLE) {
                slideHoverImage(hoverImage, CommonUtils.dipToPx(YiApplication.getInstance(), 35), 300, true);
            }
        }
    };

    /**
     * 获取具体的spancount
     */
    private int getSpanSize(final int position) {
        // Position 0 is the header, so position p reads detailItems index p - 1. Recommendation
        // cards (ProductBean) take one of the two columns; all other items take both. With an
        // empty list every position spans 2.
        if (CommonUtils.isNotEmpty(detailItems)) {
            int itemSize = position - 1;
            Object object = detailItems.get(itemSize);
            if (object instanceof ProductBean)
                return 1;
            else
                return 2;
        }
        return 2;
    }

    /**
     * 点赞和评价条目
     */
    void loadCommentsAndBuildList(final boolean fetchRecommend) {
        // Asks for page 1 with 3 reviews; the rest of the list is assembled in this callback, so
        // the order below is the order on screen, after any recommendations added by
        // loadUserMayLike.
        ApiRequest.getInstance().getProductComments(String.valueOf(productId), 1, 3, lifecycleDestroy(), new ResultCallback<ProductCommentTotilBean>() {
            @Override
            public void onSuccess(ProductCommentTotilBean productCommentTotilBean) {
                //加入品牌
                if (productDetail.brandInfo != null) {
                    if (productDetail.product_info != null) {
                        productDetail.brandInfo.brandId = productDetail.product_info.brand_id;
                    }
                    detailItems.add(productDetail.brandInfo);
                }
                //加入单品数据
                if (CommonUtils.isNotEmpty(productDetail.innerProducts)) {
                    //加入搭配单品标题
                    detailItems.add(new ProductDetailTitleSectionBean("搭配单品", 1));
                    detailItems.addAll(productDetail.innerProducts);
                }
                //加入点赞和评价
                List<ProductCommentBean> appraisalData = productCommentTotilBean.feedbackList;
                // The review title (type 2) carries the score, the count and whether the page has
                // no reviews; it is added even when there are none.
                detailItems.add(new ProductDetailTitleSectionBean("商品评价", 2, NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore), productDetail.product_info.feedBackCount, !CommonUtils.isNotEmpty(appraisalData)));
                if (CommonUtils.isNotEmpty(appraisalData)) {
                    detailItems.addAll(appraisalData);
                    // A "see more" item is added only when the reviews fill more than one page.
                    if (productCommentTotilBean.pageInfo != null && productCommentTotilBean.pageInfo.totalPage > 1) {//查看更多评论
                        detailItems.add(new ProductDetailCommentAllBean("查看更多评价", String.valueOf(productId), NumberUtils.parseFloatOrDefault(productDetail.product_info.feedBackScore), productDetail.product_info.feedBackCount));
                    }
                }
                //加入详情内容
                ProductDetailCombineBean content = new ProductDetailCombineBean();
                //尺码
                content.newSizeInfo = productDetail.newSizeInfo;
                //细节
                content.recommendSizeInfo = productDetail.recommendSizeInfo;
                content.productInfoBean = productDetail.product_info;
                content.sizeUrl = productDetail.size_url;
                detailItems.add(content);
                /**加入版型推荐*/
                if (productDetail.newSizeInfo != null) {
                    productDetail.newSizeInfo.sizeUrl = productDetail.size_url;
                    detailItems.add(productDetail.newSizeInfo);
                }
                /**加入banner数据*/
                if (productDetail.bannerInfo != null) {
                    detailItems.add(productDetail.bannerInfo);
                }
                //加入图片
                if (productDetail.product_info != null) {
                    // Detail pictures are added as plain URL strings, which updateTabSelection
                    // maps to the detail tab.
                    if (CommonUtils.isNotEmpty(productDetail.product_info.picture))
                        detailItems.addAll(productDetail.product_info.picture);
                }
                /**加入footer*/
                if (productDetail.userMayLike == 1 && !fetchRecommend) {
                    detailItems.add(new ProductDetailTitleSectionBean("猜你喜欢", 3));
                    // The parity is taken after the title is added and before the loading item and
                    // cards.
                    updateDecorationParity();
                    detailItems.add(recommendLoadingBean);
                } else {
                    detailItems.add(new BottomDividerBean());
                }
                detailAdapter.notifyDataSetChanged();
                // Buttons are set up only once the list is built, and this may click the buy
                // button for the "直播" reason.
                updateButtons();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
                e.printStackTrace();
            }
        });
    }

    /**
     * 加载推荐商品
     */
    void loadRecommendProducts() {
        // Only one recommendation request runs at a time. The flag is cleared again in
        // onLoadMore, in the onResume reload and when the request fails.
        if (!isLoadingRecommend) {
            isLoadingRecommend = true;
            ApiRequest.getInstance().getRecommendProducts(String.valueOf(productId), sourcePath, lifecycleDestroy(), new ResultCallback<ShortListV2ResultBean>() {
                @Override
                public void onSuccess(ShortListV2ResultBean result) {
                    shortListResult = result;
                    // New cards get their wish marks from AppConfig.searchHistory before they are
                    // shown.
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    uploadBrowsedProducts(result.productList);
                    // The loading item is replaced by the cards; the guard stays set, so no second
                    // request starts.
                    detailItems.remove(recommendLoadingBean);
                    detailItems.addAll(result.productList);
                    detailAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onError(ResultException e) {
                    // Clearing the guard and the loading flag shows the retry look and allows
                    // another request.
                    isLoadingRecommend = false;
                    recommendLoadingBean.isLoading = false;
                    detailAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 加载单品
     */
    void loadInnerProducts() {
        // Sent once per activity and only when companion items exist.
        if (!innerProductsRequested && CommonUtils.isNotEmpty(productDetail.innerProducts)) {
            innerProductsRequested = true;
            ApiRequest.getInstance().reportInnerProducts(String.valueOf(productId), productDetail.innerProducts, lifecycleDestroy());
        }
    }

    /**
     * 上传浏览产品
     */
    void uploadBrowsedProducts(final List<ProductBean> recommendList) {
        // Nothing is reported for an empty or missing list.
        if (!CommonUtils.isNotEmpty(recommendList))
            return;
        // The report gets its own list with the same items; the response is ignored.
        List<ProductBean> products = new ArrayList<>();
        products.addAll(recommendList);
        ApiRequest.getInstance().reportBrowsedProducts(String.valueOf(productId), products, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            protected void onError(ResultException e) {
            }
        });
    }

    /**
     * 显示悬浮色块
     */
    void showHoverImage() {
        // The badge shows only when the hover item has an image URL.
        if (productDetail.hoverItem != null && !TextUtils.isEmpty(productDetail.hoverItem.imageUrl)) {
            GlideImageLoader.loadDefaultImage(mActivity, productDetail.hoverItem.imageUrl, hoverImage);
            hoverImage.setVisibility(View.VISIBLE);
            hoverImage.setOnClickListener(v -> onHoverClick(v));
            // Seeds the tag that slideHoverImage reads, so its first comparison has a value.
            productDetailRecycler.setTag(true);
        } else {
            hoverImage.setVisibility(View.GONE);
        }

    }

    //加载所需数据
    void loadUserMayLike() {
        // In this path recommendations are placed first, with their title, before
        // loadCommentsAndBuildList appends the rest.
        if (productDetail.userMayLike == 1) {
            ApiRequest.getInstance().getRecommendProducts(String.valueOf(productId), sourcePath, lifecycleDestroy(), new ResultCallback<ShortListV2ResultBean>() {
                @Override
                public void onSuccess(ShortListV2ResultBean result) {
                    shortListResult = result;
                    ProductBean.updateWishInfo(shortListResult.productList, AppConfig.searchHistory);
                    uploadBrowsedProducts(shortListResult.productList);
                    /**加入猜你喜欢标题*/
                    detailItems.add(new ProductDetailTitleSectionBean("猜你喜欢", 3));
                    // Parity is fixed from the list size after the title, just before the cards
                    // are added.
                    updateDecorationParity();
                    detailItems.addAll(result.productList);
                    // Passing true leaves out the recommendation footer, since the cards are
                    // already in the list.
                    loadCommentsAndBuildList(true);
                }

                @Override
                protected void onError(ResultException e) {
                    // A failed recommendation request sends the page to refreshData instead of
                    // building the list.
                    refreshData();
                }
            });
        } else {
            // Without recommendations the list is built directly, also without a footer.
            loadCommentsAndBuildList(true);
        }
    }


    /**
     * 显示等宽隔层
     */
    void updateDecorationParity() {
        // True when the list size is odd, for example 7 items including the title.
        itemDecoration.startWithRight = detailItems.size() % 2 == 1;
    }

    /**
     * 绑定标题信息
     */
    void bindTitleInfo() {
        //展示标题
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        // The opaque title bar starts fully transparent over the picture; updateTitleAlpha fades
        // it in as the header scrolls away.
        titleBar.setAlpha(0);
        secondTitleBar.setVisibility(View.VISIBLE);
        titleText.setText(productDetail.product_info.product_name);
        brandText.setText(productDetail.product_info.brand_name);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productDetailRecycler.getLayoutParams();
        // With translucency the list starts below the status bar.
        params.topMargin = StatusBarUtils.isTranslucentEnabled(YiApplication.getInstance()) ? CommonUtils.getStatusBarHeight(mActivity) : 0;
        productDetailRecycler.setLayoutParams(params);
        // The no-stock layout shows a static title bar and no jump tabs.
        if (isNoStockRelated) {
            titleLayout.setVisibility(View.VISIBLE);
            jumpTabLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.GONE);
            jumpTabLayout.setVisibility(View.VISIBLE);
            // Old tabs are removed so a reload does not add them twice.
            jumpTabLayout.removeAllViews();
            // Tab order sets the indexes used by scrollToSection and updateTabSelection: 0 商品, 1
            // 评价, 2 详情, and 3 推荐 only when the product has recommendations.
            List<String> textList = new ArrayList() {{
                add("商品");
                add("评价");
                add("详情");
            }};
            if (productDetail.userMayLike == 1) {
                textList.add("推荐");
            }
            for (String text : textList) {
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.ll_product_detail_jump_item, jumpTabLayout, false);
                Button tvJump = itemView.findViewById(R.id.tvJump);
                tvJump.setText(text);
                // Each tab passes its label; the index is looked up again on click.
                tvJump.setOnClickListener(v -> onJumpTabClick(text, textList, v));
                jumpTabLayout.addView(itemView);
            }
            // The first tab starts selected.
            selectJumpTab(0);
        }
    }

    /**
     * 根据滚动位置更新标题
     */
    void updateTitleForScroll(RecyclerView recyclerView) {
        // The first child's adapter position decides the tab; position 0 means the header is still
        // on screen.
        View firstVisibleItemView = recyclerView.getChildAt(0);
        int firstVisibleItem = recyclerView.getChildAdapterPosition(firstVisibleItemView);
        if (firstVisibleItem == 0) {
            selectJumpTab(0);
        } else {
            // If the first visible row has scrolled under the title bar, the next row decides;
            // index p is the item at position p + 1. Otherwise index p - 1, the row itself,
            // decides.
            Object object = firstVisibleItemView.getBottom() <= topOffset ? detailItems.get(firstVisibleItem) : detailItems.get(firstVisibleItem - 1);
            updateTabSelection(object);
        }
    }

    private void updateTabSelection(Object object) {
        // Brand and companion items map to tab 0, reviews to tab 1, detail blocks and picture
        // strings to tab 2, and recommendation cards to tab 3. Section titles map by type: 3 to
        // tab 3 and 2 to tab 1.
        if (object instanceof InnerProductBean || object instanceof ProductBrandInfoBean) {
            //商品
            selectJumpTab(0);
        } else if (object instanceof ProductCommentBean || object instanceof ProductDetailCommentAllBean) {
            //评论
            selectJumpTab(1);
        } else if (object instanceof ProductDetailCombineBean || object instanceof String || object instanceof ProductDetailBean.NewSizeInfoBean || object instanceof BannerInfoBean) {
            //详情
            selectJumpTab(2);
        } else if (object instanceof ProductDetailTitleSectionBean) {
            //分组标题：猜你喜欢或商品评价
            if (((ProductDetailTitleSectionBean) object).type == 3) {
                selectJumpTab(3);
            } else if (((ProductDetailTitleSectionBean) object).type == 2) {
                selectJumpTab(1);
            }
        } else {
            if (object instanceof ProductBean) {
                selectJumpTab(3);
            }
        }
    }

    /**
     * 更新底部按钮
     */
    void updateButtons() {
        // Buy is offered only at a promotion price; INVISIBLE keeps its space so the other buttons
        // do not shift.
        buyButton.setVisibility(productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice) ? View.VISIBLE : View.INVISIBLE);
        if (buyButton.getVisibility() == View.VISIBLE) {
            // Opening from a source whose reason is exactly "直播" runs the buy click on each list
            // build, including its tracking.
            if ("直播".equals(reason)) {
                buyButton.callOnClick();
            }
            // With a buy button, the short rent button sits beside it; without one, the long rent
            // button takes the row.
            addClothesLongButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            addClothesLongButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        }
        // Pre-heat takes priority over stock: both rent buttons show the pre-heat text on the
        // muted background.
        if (productDetail.product_info.isPreHeat == 1) {//预热
            addButton.setText(getString(R.string.yies_productdetail_preheat));
            addClothesLongButton.setText(getString(R.string.yies_productdetail_preheat));
            ((RoundButtonDrawable) addButton.getBackground()).setColor(getResources().getColor(R.color.refund_bg));
            ((RoundButtonDrawable) addClothesLongButton.getBackground()).setColor(getResources().getColor(R.color.refund_bg));
        } else if (productDetail.product_info.stocknum > 0) {//是否有库存
            if (isPromotionDisabled() && isNotVipOrLoggedOut()) {
                String marketPrice = "¥" + productDetail.product_info.market_price;
                SpannableString buttonText = new SpannableString(marketPrice + ResourceUtils.getString(R.string.yies_product_novip));
                buttonText.setSpan(new CurrencySymbolSpan(), 0, marketPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                buttonText.setSpan(new StrikethroughSpan(), 0, marketPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                addButton.setText(buttonText);
                addClothesLongButton.setText(buttonText);
            } else {
                ((RoundButtonDrawable) addButton.getBackground()).setColor(getResources().getColor(R.color.main_primary));
                ((RoundButtonDrawable) addClothesLongButton.getBackground()).setColor(getResources().getColor(R.color.main_primary));
                addButton.setText(getString(R.string.yies_productdetail_add));
                addClothesLongButton.setText(getString(R.string.yies_productdetail_add));
            }
        } else {
            // Out of stock: the buttons show their own no-stock texts on the muted background.
            addButton.setText(getString(R.string.yies_no_rent_available_at_the_moment));
            addClothesLongButton.setText(getString(R.string.yies_productdetail_no_clothes));
            ((RoundButtonDrawable) addButton.getBackground()).setColor(getResources().getColor(R.color.refund_bg));
            ((RoundButtonDrawable) addClothesLongButton.getBackground()).setColor(getResources().getColor(R.color.refund_bg));
        }
        // 单独收藏
        productDetail.product_info.isWish = AppConfig.searchHistory.contains(String.valueOf(productId));
        wishText.setSelected(productDetail.product_info.isWish);
        // The animation for the next toggle is made visible and both are rewound to frame 0.
        wishAddAnimation.setVisibility(productDetail.product_info.isWish ? View.GONE : View.VISIBLE);
        wishCancelAnimation.setVisibility(productDetail.product_info.isWish ? View.VISIBLE : View.GONE);
        wishAddAnimation.setProgress(0);
        wishCancelAnimation.setProgress(0);
        wishText.setText(productDetail.product_info.isWish ? R.string.yies_product_detail_wished : R.string.yies_product_detail_add_wish);
        //new icon
        View alignView = null;
        // With promotion text, that text is aligned under the buy button and the new badge stays
        // hidden; otherwise the new badge is aligned and the text is hidden.
        if (!TextUtils.isEmpty(productDetail.product_info.promotionText)) {
            newBadgeIcon.setVisibility(View.INVISIBLE);
            promotionText.setText(productDetail.product_info.promotionText);
            alignView = promotionText;
        } else {
            promotionText.setVisibility(View.INVISIBLE);
            alignView = newBadgeIcon;
        }

        // Does nothing when the buy button is not visible, so neither the text nor the badge is
        // then shown.
        alignToBuyButton(alignView);
    }


    /**
     * 绑定租赁信息
     */
    void bindRentInfo() {
        ProductInfoBean productInfo = productDetail.product_info;
        // The rent-change banner is hidden for authenticated users and when there is no banner
        // picture.
        if (AppConfig.getInstance().isAuthenticated() || TextUtils.isEmpty(productInfo.singleRentDetailPicUrl)) {
            singleRentChangeMemberLayout.setVisibility(View.GONE);
        } else {
            singleRentChangeMemberLayout.setVisibility(View.VISIBLE);
            // Center-crops the banner and rounds its corners by 6dp.
            MultiTransformation<Bitmap> glideRoundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
            GlideImageLoader.loadDefaultImageWithTransform(mActivity, productInfo.singleRentDetailPicUrl, glideRoundTransform, singleRentChangeMemberImage);
            if (TextUtils.isEmpty(productInfo.singleRentOrderPostageText)) {
                singleRentChangeMemberText.setVisibility(View.GONE);
            } else {
                singleRentChangeMemberText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(productInfo.singleRentOrderPostageHighlightText)) {
                    singleRentChangeMemberText.setText(productInfo.singleRentOrderPostageText);
                } else {
                    try {
                        SpannableString spannableString = new SpannableString(productInfo.singleRentOrderPostageText);
                        // Colors the first match of the highlight text. For "Orders over 99 ship
                        // free" with highlight "99", start is 12 and end 14. A highlight not found
                        // gives -1, setSpan throws, and the catch shows the plain text.
                        int start = productInfo.singleRentOrderPostageText.indexOf(productInfo.singleRentOrderPostageHighlightText);
                        int end = start + productInfo.singleRentOrderPostageHighlightText.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        singleRentChangeMemberText.setText(spannableString);
                    } catch (Exception e) {
                        singleRentChangeMemberText.setText(productInfo.singleRentOrderPostageText);
                    }

                }
            }
        }
    }

    /**
     * 绑定图片数据
     */
    void bindPictures() {
        List<Fragment> fragments = new ArrayList<>();
        ProductInfoBean.ProductVideoBean videoBean = productDetail.product_info.video;
        // A video with a cover becomes page 0.
        if (videoBean != null && !TextUtils.isEmpty(videoBean.videoCoverPicture)) {
            videoFragment = ProductDetailVideoFragment.newInstance(videoBean.videoCoverPicture, productDetail.product_info.video, false);
            fragments.add(videoFragment);
        }
        if (CommonUtils.isNotEmpty(productDetail.product_info.picture)) {
            for (int i = 0; i < productDetail.product_info.picture.size(); i++) {
                String uri = productDetail.product_info.picture.get(i);
                ProductDetailVideoFragment imageFragment = null;
                // Without a video page, the first picture becomes page 0 and is given the video
                // bean, and that fragment is kept as videoFragment.
                if (i == 0 && fragments.size() == 0) {
                    videoFragment = ProductDetailVideoFragment.newInstance(uri, productDetail.product_info.video, false);
                    imageFragment = videoFragment;
                } else {
                    imageFragment = ProductDetailVideoFragment.newInstance(uri, null, false);
                }
                fragments.add(imageFragment);
            }
            // All pages are kept alive, and the index starts at "1/N" with N counting the video
            // page. The adapter is set only when pictures exist.
            pictureViewPager.setOffscreenPageLimit(fragments.size());
            pictureIndexText.setText("1/" + fragments.size());
            pictureViewPager.setAdapter(new ProductDetailStatePagerAdapter(getSupportFragmentManager(), fragments));
        }
        // The no-stock notice follows the related-items mode, not the stock count alone.
        noStockText.setVisibility(isNoStockRelated ? View.VISIBLE : View.GONE);
        // Label precedence: sold out first, then pre-heat, no stock, priority choice, shared
        // photo, is_star 2, new, is_star 1, and no label. Text labels recolor the shared
        // background drawable; the rest use icons.
        GradientDrawable gradientDrawable = (GradientDrawable) productLabel.getBackground();
        if (!"1".equals(productDetail.product_info.soldOut)) {
            if (productDetail.product_info.isPreHeat == 1) {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setBackgroundResource(R.mipmap.big_preheat);
            } else if (productDetail.product_info.stocknum <= 0) {
                productLabel.setVisibility(View.VISIBLE);
                productLabelIcon.setVisibility(View.GONE);
                productLabel.setText(getString(R.string.yies_return));
                productLabel.setTextColor(Color.parseColor("#AAAAAA"));
                gradientDrawable.setColor(Color.parseColor("#F3F3F3"));
            } else if (productDetail.product_info.priorityChoice == 1) {//优选
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setImageResource(R.mipmap.prioritychoice_big);
            } else if (productDetail.product_info.hasSharePhoto == 1) {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setBackgroundResource(R.mipmap.big_usephoto);
            } else if (productDetail.product_info.is_star == 2) {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setBackgroundResource(R.mipmap.big_winter);
            } else if (productDetail.product_info.is_new == 1) {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setBackgroundResource(R.mipmap.big_justnow);
            } else if (productDetail.product_info.is_star == 1) {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.VISIBLE);
                productLabelIcon.setBackgroundResource(R.mipmap.big_same);
            } else {
                productLabel.setVisibility(View.GONE);
                productLabelIcon.setVisibility(View.GONE);
            }
        } else {
            productLabel.setVisibility(View.VISIBLE);
            productLabelIcon.setVisibility(View.GONE);
            productLabel.setText(getString(R.string.yies_suitcase_done));
            productLabel.setTextColor(Color.parseColor("#AAAAAA"));
            gradientDrawable.setColor(Color.parseColor("#F3F3F3"));
        }
        // Brand and name in one line; a long press on it toasts the product id.
        productDescription.setText(productDetail.product_info.brand_name + " " + productDetail.product_info.product_name);
        if (!TextUtils.isEmpty(productDetail.product_info.remark)) {
            productRemark.setVisibility(View.VISIBLE);
            productRemark.setText(productDetail.product_info.remark);
        } else {
            productRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定价格
     */
    void bindPrice() {
        ProductInfoBean productInfo = productDetail.product_info;//商品信息
        // Authenticated users see the buy price or market price in the header, never the
        // single-rent price.
        if (AppConfig.getInstance().isAuthenticated()) {
            priceMemberFree.setVisibility(View.GONE);
            priceOne.setVisibility(View.VISIBLE);
            priceTwo.setVisibility(View.VISIBLE);
            singleRentPrice.setVisibility(View.GONE);
            singleRentPromotionTag.setVisibility(View.GONE);
            if (productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice)) {
                priceOne.setTextColor(Color.parseColor("#ff544b"));
                // A price that fails to parse leaves 0, which makes v > v2 false and shows the
                // single promotion price.
                double v = 0, v2 = 0;
                try {
                    v = Double.parseDouble(productDetail.product_info.newSalePrice);
                    v2 = Double.parseDouble(productDetail.promotionPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // With a new-item sale priced above the promotion price, a range is shown:
                // promotion "199" and new "299" give "¥199~299".
                if (productDetail.hasNew > 0 && v > v2) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("¥").append(productDetail.promotionPrice)
                            .append("~").append(productDetail.product_info.newSalePrice + "");
                    priceOne.setText(sb.toString());
                } else {
                    priceOne.setText("¥" + productDetail.promotionPrice);
                }
                priceTwo.setTextColor(Color.parseColor("#cccccc"));
                priceTwo.setText("¥" + productDetail.product_info.market_price);
                // The market price is struck through next to the sale price.
                priceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // Without a promotion price the market price is shown in blue with a "市场价"
                // caption.
                priceOne.setText("¥" + productDetail.product_info.market_price);
                priceOne.setTextColor(Color.parseColor("#6698b6"));
                priceTwo.setText("市场价");
                priceTwo.setTextColor(Color.parseColor("#999999"));
            }
            // The seat count shows only above 1 seat.
            if (productDetail.product_info.slot > 1) {
                productSeatView.setVisibility(View.VISIBLE);
                productSeat.setVisibility(View.VISIBLE);
                String seatString = getString(R.string.yies_productdetail_seat, priceFormat.format(productDetail.product_info.slot));
                productSeat.setText(seatString);
            } else {
                productSeatView.setVisibility(View.GONE);
                productSeat.setVisibility(View.GONE);
            }
            showSeatGuide();
        } else {
            // Non-authenticated users in the home experiment see the single-rent price, with the
            // struck market price below it.
            if (AppConfig.getInstance().isHomeExperimentEnabled()) {
                priceMemberFree.setVisibility(View.GONE);
                priceTwo.setVisibility(View.GONE);
                if (TextUtils.isEmpty(productInfo.singleRentPriceText))
                    priceOne.setVisibility(View.GONE);
                else {
                    priceOne.setVisibility(View.VISIBLE);
                    priceOne.setTextColor(getResources().getColor(R.color.main_primary));
                    priceOne.setTextSize(12);
                    SpannableString spanString = new SpannableString("¥" + productInfo.singleRentPriceText + productInfo.singleRentPriceUnitText);
                    // Enlarges the currency sign and number to 20dp: "¥" + "59" + "/day" gives end
                    // 3, so "¥59" is large and the unit stays 12sp.
                    int end = productInfo.singleRentPriceText.length() + 1;
                    spanString.setSpan(new AbsoluteSizeSpan(20, true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceOne.setText(spanString);
                }
                singleRentPrice.setVisibility(View.VISIBLE);
                singleRentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                singleRentPrice.setText("¥" + productDetail.product_info.market_price);
                if (!TextUtils.isEmpty(productInfo.singleRentPromotionTag)) {
                    singleRentPromotionTag.setVisibility(View.VISIBLE);
                    singleRentPromotionTag.setText(productInfo.singleRentPromotionTag);
                    // Returning here keeps the promotion tag visible; the hide below runs for
                    // every other non-authenticated case.
                    return;
                }
            } else {
                // Other non-authenticated users see the "free for members" note unless a promotion
                // price is shown, plus the struck market price and seat count.
                priceTwo.setVisibility(View.VISIBLE);
                priceMemberFree.setVisibility(productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice) ? View.GONE : View.VISIBLE);
                if (productDetail.isCanBuy == 1 && !TextUtils.isEmpty(productDetail.promotionPrice)) {
                    priceOne.setVisibility(View.VISIBLE);
                    // The note gets 6dp of right padding only when a price follows it.
                    priceMemberFree.setPadding(0, 0, CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0);
                    priceOne.setTextColor(Color.parseColor("#ff544b"));
                    double v = 0, v2 = 0;
                    try {
                        v = Double.parseDouble(productDetail.product_info.newSalePrice);
                        v2 = Double.parseDouble(productDetail.promotionPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (productDetail.hasNew > 0 && v > v2) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("¥").append(productDetail.promotionPrice)
                                .append("~").append(productDetail.product_info.newSalePrice + "");
                        priceOne.setText(sb.toString());
                    } else {
                        priceOne.setText("¥" + productDetail.promotionPrice);
                    }
                } else {
                    priceOne.setVisibility(View.GONE);
                    priceMemberFree.setPadding(0, 0, 0, 0);
                }
                priceTwo.setTextColor(Color.parseColor("#cccccc"));
                priceTwo.setText("¥" + productDetail.product_info.market_price);
                priceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (productDetail.product_info.slot > 1) {
                    productSeatView.setVisibility(View.VISIBLE);
                    productSeat.setVisibility(View.VISIBLE);
                    String seatString = getString(R.string.yies_productdetail_seat, priceFormat.format(productDetail.product_info.slot));
                    productSeat.setText(seatString);
                } else {
                    productSeatView.setVisibility(View.GONE);
                    productSeat.setVisibility(View.GONE);
                }
                singleRentPrice.setVisibility(View.GONE);
            }
            singleRentPromotionTag.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定尺寸
     */
    void bindSizes() {
        // The size row is set up only when sku_info has entries.
        if (CommonUtils.isNotEmpty(productDetail.sku_info)) {
            sizeRecycler.setVisibility(View.VISIBLE);
            // Measures once the chips are laid out; passes with width 0 leave the listener
            // attached.
            sizeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (sizeRecycler.getMeasuredWidth() == 0) return;
                    ViewUtils.removeLayoutListener(sizeRecycler, this);
                    // Room left for the chips. For a 1080 px screen at 3x with a 200 px jump
                    // button: 1080 - 84 - 200 = 796. A 900 px row is clipped to 766 px, the fade
                    // mask shows, and the jump button moves to 706 px; a 600 px row moves it to
                    // 582 px.
                    int limitW = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 28) - sizeDetailJump.getMeasuredWidth();
                    if (sizeRecycler.getMeasuredWidth() > limitW) {
                        sizeDetailMask.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = sizeRecycler.getLayoutParams();
                        layoutParams.width = limitW - CommonUtils.dipToPx(mActivity, 10);
                        sizeRecycler.setLayoutParams(layoutParams);
                        ((View) sizeDetailJump.getParent()).setTranslationX(limitW - CommonUtils.dipToPx(mActivity, 30));
                    } else {
                        sizeDetailMask.setVisibility(View.GONE);
                        ((View) sizeDetailJump.getParent()).setTranslationX(sizeRecycler.getMeasuredWidth() - CommonUtils.dipToPx(mActivity, 6));
                    }
                }
            });
            // Chips are bound to skuList, which selectSku and clearSkuSelection change before
            // notifying this adapter.
            sizeRecycler.setAdapter(SlimAdapter.create().register(R.layout.fl_main_size, new net.idik.lib.slimadapter.SlimInjector() {
                @Override
                public void onInject(Object data, IViewInjector holder) {
                    injectSize((SkuBean) data, holder);
                }

                private void injectSize(final SkuBean skuBean, IViewInjector holder) {
                    TextView tvSize = (TextView) holder.findViewById(R.id.tvSize);
                    // Sizes without stock are shown disabled.
                    tvSize.setEnabled(skuBean.stock > 0);
                    tvSize.setText(SkuBean.getSize(mActivity, skuBean.size));
                    tvSize.setOnClickListener(v -> onSizeClick(skuBean, v));
                }

                private void onSizeClick(SkuBean skuBean, View v) {
                    // Checks run in order: login, pre-heat, stock, presale not yet started. Only a
                    // passing tap selects the size and opens the rental sheet.
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.toLogin(mActivity, "");
                    } else if (productDetail.product_info.isPreHeat == 1) {
                        ToastUtils.showSlotToast(getString(R.string.yies_productdetail_preheat_tip));
                    } else if (productDetail.product_info.stocknum <= 0) {
                        ToastUtils.showSlotToast(getString(R.string.yies_productdetail_no_clothes));
                    } else if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
                        ToastUtils.showSlotToast(getString(R.string.yies_productdetail_presaledisplay));
                    } else {
                        selectSku(skuList, skuBean);
                        ProductDetailTracker.trackChooseSize(0);
                        loadCouponsThenShowSheet(false);
                    }
                }
            }).updateData(skuList));
        }
        ((View) sizeDetailJump.getParent()).setVisibility(productDetail.newSizeInfo != null && CommonUtils.isNotEmpty(productDetail.newSizeInfo.newProductSizeDetail) && !isNoStockRelated ? View.VISIBLE : View.GONE);

    }

    /**
     * 加入衣箱事件
     */
    private void onAddClothesClick() {
        // Same checks as a size tap; the no-stock message depends on which rent button is showing.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
        } else if (productDetail.product_info.isPreHeat == 1) {
            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_preheat_tip));
        } else if (productDetail.product_info.stocknum <= 0) {
            ToastUtils.showSlotToast(getString(addClothesLongButton.getVisibility() == View.VISIBLE ? R.string.yies_productdetail_no_clothes : R.string.yies_no_rent_available_at_the_moment));
        } else if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
            ToastUtils.showSlotToast(getString(R.string.yies_productdetail_presaledisplay));
        } else if (!tryShowTightInventory()) {
            // The rental sheet opens only when tryShowTightInventory did not take the tap.
            loadCouponsThenShowSheet(false);
        }
    }

    /**
     * 点击跳转详情
     */
    private void onHoverClick(View v) {
        // Opens the hover item's redirect link.
        NoticeJumpHelper.openUrl(mActivity, productDetail.hoverItem.redirectUrl);
    }

    void loadCouponsThenShowSheet(boolean purchase) {
        // Coupons are fetched only for purchases and only until one request has filled couponList.
        // A failed request still opens the sheet without coupons; a success with no body opens
        // nothing.
        if (couponList == null && purchase) {
            ApiRequest.getInstance().getProductCoupons("PRODUCT_DETAIL", "" + productDetail.product_info.product_id, productDetail.hasNew, productDetail.product_info.newSalePrice + "",
                    productDetail.promotionPrice, lifecycleDestroy(), new ResultCallback<CouponList>(mActivity) {
                        @Override
                        public void onSuccess(CouponList couponList) {
                            if (couponList != null) {
                                ProductDetailActivity.this.couponList = couponList.userCanGetCouponDetailVOList;
                                showPurchaseSheet(true);
                            }
                        }

                        @Override
                        protected void onError(ResultException e) {
                            showPurchaseSheet(true);
                        }
                    });
        } else {
            // Rentals, and purchases with coupons already fetched, open the sheet at once.
            showPurchaseSheet(purchase);
        }
    }

    private void showTightInventoryDialog() {
        CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.ll_product_tight_inventory_layout, null);
        RelativeLayout rlClose = v.findViewById(R.id.rlClose);
        QMUIRoundButton btnGoOrder = v.findViewById(R.id.btnGoOrder);
        rlClose.setOnClickListener(v1 -> {
            onTightInventoryClose(cardDialog, v1);
        });
        btnGoOrder.setOnClickListener(v1 -> {
            onTightInventoryGoOrder(cardDialog, v1);
        });
        cardDialog.setContent(v);
        cardDialog.display();
    }

    void showPurchaseSheet(boolean purchase) {
        // A new sheet is built on each opening and kept so onResume can dismiss it.
        bottomSheetDialog = new NewProductDetailBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        FrameLayout baseLayout = new FrameLayout(mActivity);
        ImageView imageView = new ImageView(mActivity);
        // The sheet receives both size lists, the chosen sku, the mode, the reason and the
        // coupons.
        bottomSheetDialog.setData(this, baseLayout, imageView, suitcaseBadge, productDetail, skuList, saleSkuList, purchase, selectedSkuId, reason, couponList);
        // Closing the sheet clears the selection on the list the sheet used.
        bottomSheetDialog.setOnDismissListener(dialog -> onBottomSheetDismiss(purchase, dialog));
        bottomSheetDialog.bindData();

    }

    // 固定返回false，相关分支不会执行
    private boolean isPromotionDisabled() {
        return false;
    }

    private boolean tryShowTightInventory() {
        if (isPromotionDisabled() && isNotVipOrLoggedOut()) {
            int count = DefaultInfoPrefs.getInstance().getInt("PRODUCT_CLOTHES_ADD_CLICK_COUNT", 0);
            count = count + 1;
            DefaultInfoPrefs.getInstance().putInt("PRODUCT_CLOTHES_ADD_CLICK_COUNT", count);
            if (count == 1 || count == 3 || count == 4) {//第1，3，4次显示弹窗
                showTightInventoryDialog();
            } else {
                //跳转会员页面
                ActivityNavigator.toMemberCenter(mActivity, 0);
            }
            return true;
        }
        return false;
    }

    private boolean isNotVipOrLoggedOut() {
        // True when the user is logged out or logged in without authentication.
        return !AppConfig.getInstance().isLoggedIn() || !AppConfig.getInstance().isAuthenticated();
    }

    private void onTightInventoryClose(CardDialog dialog, View v) {
        dialog.close();
    }

    private void onTightInventoryGoOrder(CardDialog dialog, View v) {
        dialog.close();
        ActivityNavigator.toMemberCenter(mActivity, 0);
    }

    /**
     * 渲染购买事件
     */
    private void onBuyClothesClick() {
        // Buying checks only login and the presale start, not stock or pre-heat.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
        } else if (productDetail.product_info.presaleDisplay == 1 && productDetail.product_info.sale_time > productDetail.product_info.server_time) {
            ToastUtils.showToast(mActivity, getString(R.string.yies_productdetail_presaledisplay));
        } else {
            loadCouponsThenShowSheet(true);
        }
    }

    /**
     * 显示席位引导
     */
    private void showSeatGuide() {
        // Pops the bubble only when the product has more than one seat and the stored flag is
        // false, then stores true so it does not pop again.
        if (productDetail.product_info.slot > 1 && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideNewProductSeat")) {
            DefaultInfoPrefs.getInstance().putBoolean("guideNewProductSeat", true);
            SpringUtils.popIn(seatBubble);
        }
    }

    /**
     * 更新标题透明度
     */
    void updateTitleAlpha(RecyclerView recyclerView) {
        View firstVisibleItemView = recyclerView.getChildAt(0);
        int firstVisibleItem = recyclerView.getChildAdapterPosition(firstVisibleItemView);
        int distance = 0;
        float alpha = 0;
        if (firstVisibleItem == 0) {
            // Pixels of the picture area scrolled away. With a 2000 px header, a 1350 px picture
            // and a header bottom at 1800, the picture still shows 1800 - 650 = 1150 px, so
            // distance is 200.
            distance = headerHeight - (firstVisibleItemView.getBottom() - (firstVisibleItemView.getHeight() - headerHeight));
            if (distance > 0 && distance < headerHeight) {
                // Moves the picture down by 65 % of the scroll, so it appears to move at 35 %
                // speed; it resets once outside that range.
                headerPictureLayout.scrollTo(0, -(int) (distance * 0.65));
            } else if (headerPictureLayout.getScrollY() != 0) {
                headerPictureLayout.scrollTo(0, 0);
            }
            // Fades over one title-bar height: 200 / 204 px gives about 0.98, so the opaque bar is
            // nearly solid and the transparent bar nearly gone.
            alpha = distance * 1.0f / titleBarHeight;
            secondTitleBar.setAlpha(1 - alpha);
            titleBar.setBackgroundColor(ColorEvaluator.withAlpha(alpha, getResources().getColor(R.color.colorWhite)));
            titleBar.setAlpha(alpha);
        } else {
            // Once the header is off screen the title bar is fully opaque.
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            titleBar.setAlpha(1);
            secondTitleBar.setAlpha(0);
        }
    }


    /**
     * 选中jumpbar
     */
    private void selectJumpTab(int index) {
        // Indexes past the last tab are ignored, for example 3 when there is no recommendation
        // tab, or any index in the no-stock layout.
        if (index > jumpTabLayout.getChildCount() - 1) return;
        for (int i = 0; i < jumpTabLayout.getChildCount(); i++) {
            Button tvJump = jumpTabLayout.getChildAt(i).findViewById(R.id.tvJump);
            tvJump.setTypeface(Typeface.defaultFromStyle(i == index ? Typeface.BOLD : Typeface.NORMAL));
            jumpTabLayout.getChildAt(i).setSelected(i == index);
        }

    }

    /**
     * 滚动跳转
     */
    private void scrollToSection(int position) {
        // Index 0 returns to the top; the others find the first matching item and scroll its
        // position (index + 1) just below the title bar.
        if (position == 0) {
            productDetailRecycler.stopScroll();
            gridLayoutManager.scrollToPositionWithOffset(0, 0);
        } else if (position == 1) {//评论
            for (Object obj : detailItems) {
                if (obj instanceof ProductDetailTitleSectionBean && ((ProductDetailTitleSectionBean) obj).type == 2) {
                    productDetailRecycler.stopScroll();
                    // Scrolls to the review title of type 2.
                    gridLayoutManager.scrollToPositionWithOffset(detailItems.indexOf(obj) + 1, topOffset);
                    break;
                }
            }
        } else if (position == 3) {//推荐
            for (Object obj : detailItems) {
                if (obj instanceof ProductDetailTitleSectionBean && ((ProductDetailTitleSectionBean) obj).type == 3) {
                    productDetailRecycler.stopScroll();
                    // Scrolls to the recommendation title of type 3.
                    gridLayoutManager.scrollToPositionWithOffset(detailItems.indexOf(obj) + 1, topOffset);
                    break;
                }
            }
        } else if (position == 2) {//商品尺寸信息
            for (Object obj : detailItems) {
                if (obj instanceof ProductDetailCombineBean) {
                    productDetailRecycler.stopScroll();
                    // Scrolls to the combined detail block.
                    gridLayoutManager.scrollToPositionWithOffset(detailItems.indexOf(obj) + 1, topOffset);
                    break;
                }
            }
        }

    }

    /**
     * tab点击
     */
    private void onJumpTabClick(String text, List<String> textList, View view) {
        // Taps are ignored while the title bar is at most 30 % visible, which is when the tabs are
        // barely seen over the picture.
        if (titleBar.getAlpha() <= 0.3f) return;
        int index = textList.indexOf(text);
        ProductDetailTracker.trackContentClick(text);//点击了详情页跳转按钮
        scrollToSection(index);
    }

    /**
     * 关闭底部弹窗
     */
    private void onBottomSheetDismiss(boolean isPromotion, DialogInterface dialog) {
        // A purchase sheet clears the sale sizes; a rental sheet clears the rental chips.
        clearSkuSelection(isPromotion ? saleSkuList : skuList);
    }

    private void clearSkuSelection(List<SkuBean> list) {
        // Does nothing for an empty list; otherwise unselects all, resets selectedSkuId to -1 and
        // redraws the chips.
        if (!CommonUtils.isNotEmpty(list)) return;
        for (SkuBean skuBean : list) {
            skuBean.isSelected = false;
        }
        selectedSkuId = -1;
        sizeRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 选中尺寸
     */
    void selectSku(List<SkuBean> skuList, SkuBean skuBean) {
        // Single choice: every size is unselected before the tapped one is marked.
        for (SkuBean skuBean2 : skuList) {
            skuBean2.isSelected = false;
        }
        skuBean.isSelected = true;
        selectedSkuId = skuBean.sku_id;
        sizeRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 关闭页面
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Static description of onClick, built once in the static block and used to build a join point
     * for each click.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        Factory factory = new Factory("ProductDetailActivity.java", ProductDetailActivity.class);
        // Describes the public onClick(View v) method returning void, so the aspect can record it.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ProductDetailActivity", "android.view.View", "v", "", "void"), 1148);

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //完成支付刷新会员状态
    void refreshVipStatus() {
        //支付成功，查询是否是会员
        ApiRequest.getInstance().getUserInfo(lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // Members get their saved user info updated and the page reloaded; non-members
                // cause another check.
                if ("1".equals(userInfoBean.is_vip)) {
                    //重新保存用户信息
                    UserPrefs.getInstance().saveUserInfo(userInfoBean);
                    //刷新会员状态
                    getDefaultData();
                } else {
                    // Polls again while the account is not yet a member, up to 5 retries after the
                    // first call. The counter is reset for each payment started from this
                    // screen. A request error ends polling with a toast and a reload.
                    payRetryCount++;
                    // Five more checks after the first one; then the pay-failed message shows and
                    // the page is not reloaded.
                    if (payRetryCount <= 5) {
                        refreshVipStatus();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_pay_failer));
                    }
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed check shows its message and reloads the page with the current user
                // data.
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.vip_check_failed));
                getDefaultData();
            }
        });
    }
}
