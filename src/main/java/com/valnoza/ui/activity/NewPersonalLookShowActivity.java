/*
 * Shows the detail page of one user-posted photo review: the poster's header, a photo pager, view
 * and like counts, liker avatars, the review text, a set of the products worn, grouped product
 * suggestions, and an end-side drawer of similar products. onCreate must run initViews before
 * readIntentExtras, because the load started there binds into views and adapter lists that
 * initViews creates. The response is kept in detail, and each later change reads from it and
 * writes back to it: likes, follows and wish flags arrive as EventBus events. Handlers update
 * those flags in place and refresh only the affected views. A FlagHolder event sets needRefresh,
 * and the next onResume reloads the whole page.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.constant.UserPhotoTracker;
import com.valnoza.ui.adapter.NewPersonLookProductDetailAdapter;
import com.valnoza.ui.adapter.NewPopularityProductDetailChildListAdapter;
import com.valnoza.ui.adapter.NewProductDetailInnerAdapter;
import com.valnoza.ui.adapter.ProductEdgeAdapter;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductDetailChildListItemBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.ui.bean.SharePhotoDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 新的晒图详情页
 */

public class NewPersonalLookShowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extras "feedback_id", "share_uid" and "shareDetailPath" and passed
     * unchanged to loadOrderSummary on every load, including reloads from onResume; any of them is
     * null when its extra is absent.
     */
    private String feedbackId;
    private String shareUid;
    private String sharePath;
    /**
     * 详情数据
     */
    SharePhotoDetailBean detail;

    /**
     * 滑动layout
     */
    DrawerLayout drawerLayout;
    /**
     * Drawer list of similar products; it is filled only by loadRecommendProducts and uses the
     * edgeProducts list owned by this activity.
     */
    private RecyclerView edgeList;
    /**
     * Main content. It gets a status-bar-height top padding on translucent devices and is shifted
     * left while the drawer slides.
     */
    FrameLayout contentLayout;
    /**
     * loading
     */
    LoadingView commentLoading;
    //有没有其他操作 需要刷新界面
    private boolean needRefresh;
    /**
     * 列表
     */
    private HeaderAndFooterRecycleView lookShowList;
    /**
     * 头部套装展示
     */
    private RecyclerView innerList;
    /**
     * One-click "wish all" button for the product set; refreshWishAllButton disables it once every
     * inner product is wished.
     */
    private TextView addWishText;
    /**
     * Shows the number of inner products through a formatted string resource.
     */
    private TextView innerAllText;
    private LinearLayout innerProductLayout;
    /**
     * 头部布局
     */
    private ViewPager picturePager;
    /**
     * Holds "current/total" for the photo pager; the page listener and bindComment both write it
     * from pictureUrls.size().
     */
    private TextView pageIndicator;
    /**
     * Rebuilt from scratch by refreshLikeUsers: at most five overlapping avatars plus a "more"
     * view.
     */
    private LinearLayout likeUsersLayout;
    private TextView viewCountText;
    /**
     * Header like count in the form "N个赞"; likeCountTopText is the bar copy formatted by
     * formatLikeCount, and the two are always updated together.
     */
    private TextView likeCountText;
    private TextView likeCountTopText;
    /**
     * Selected state mirrors detail.feedbackDetail.userLiked == 1; clicks go to onClick, which
     * only sends a request, and the state changes when the like event returns.
     */
    FrameLayout likeAction;
    private FrameLayout productAction;
    /**
     * Compact title bar with the poster's avatar and name, shown only after the list has scrolled
     * at least 42dp.
     */
    LinearLayout productTitleLayout;
    private TextView productTitleText;
    private ImageView productTitleImage;
    private TextView nameText;
    private ImageView crownImage;
    /**
     * Follow toggle. Its selected state and text are changed both by its own click handler and by
     * FollowUserResult.
     */
    private TextView attendText;
    private CircleImageView levelImage;
    private TextView commentText;
    /**
     * Separator between height and size, visible only when both are visible.
     */
    private View divider;
    private TextView heightText;
    private TextView sizeText;
    private RelativeLayout userHeadLayout;
    private ImageView avatarImage;
    /**
     * Poster's tag image; it is shown while the poster is not followed and hidden after a follow.
     */
    private ImageView photoTagImage;
    /**
     * Photo area, hidden when the review has no pictures.
     */
    private ConstraintLayout tagPictureLayout;
    private RelativeLayout innerProductAllLayout;
    /**
     * 晒图图片
     */
    private List<String> pictureUrls;
    /**
     * 晒图搭配
     */
    private List<ProductDetailChildListItemBean> childItems;
    /**
     * 晒图搭配 适配器
     */
    private NewPersonLookProductDetailAdapter lookAdapter;
    /**
     * 成套展示
     */
    List<InnerProductBean> innerProducts;
    /**
     * 成套展示 适配器
     */
    private NewProductDetailInnerAdapter innerAdapter;
    /**
     * 同款单品
     */
    List<ProductBean> edgeProducts;
    /**
     * 同款单品 适配器
     */
    ProductEdgeAdapter edgeAdapter;

    /**
     * 高亮内容中的话题文字，点击跳转
     */
    private SpannableString highlightTopicLinks(String content, String topicText, final String topicJumpUrl) {
        // Empty content or topic returns the text unstyled. An empty topic must be rejected:
        // indexOf("") matches at every position and klen 0 would never advance start, so the loop
        // would not end.
        SpannableString msp = new SpannableString(content);
        if (TextUtils.isEmpty(content)) {
            return msp;
        }

        if (TextUtils.isEmpty(topicText)) {
            return msp;
        }

        // Spans are non-overlapping, and the search resumes just past each match. For example,
        // with content "#A# hi #A#" (length 10) and topic "#A#" (klen 3), the first match gives
        // span [0,3) and start 3. The second gives span [7,10) and start 10, which ends the loop.
        int start = 0;
        int klen = topicText.length();
        int idx;
        while (start < content.length() && (idx = content.indexOf(topicText, start)) != -1) {
            start = idx + klen;
            // Each match gets its own ClickableSpan opening the same URL. Taps reach it only if
            // the TextView uses LinkMovementMethod, which bindComment sets.
            msp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NoticeJumpHelper.openUrl(mActivity, topicJumpUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding without calling super drops the default link colour and
                    // underline, so the topic is drawn only in this colour.
                    ds.setColor(Color.parseColor("#ff6a00"));
                }
            }, idx, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    /**
     * A count of zero or below yields only "赞 ", while 12 yields "赞 12".
     */
    private String formatLikeCount(int count) {
        return "赞 " + (count > 0 ? count : "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_personal_look_show);
        initViews();
        readIntentExtras();
        // Registering here pairs with the unregister in onDestroy; every @Subscribe handler below
        // depends on it.
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 55);

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event handler touches views of a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with the end drawer open closes the drawer and consumes the key instead of leaving
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set only by LoginQuitResult. The page reloads once on the next resume,
        // and the flag is then cleared whether or not a reload happened.
        if (needRefresh) {
            getDefaultData();
        }
        needRefresh = false;
    }

    private void readIntentExtras() {
        feedbackId = getIntent().getStringExtra("feedback_id");
        shareUid = getIntent().getStringExtra("share_uid");
        sharePath = getIntent().getStringExtra("shareDetailPath");
        // The first load starts here, after initViews, so its callback can bind into existing
        // views and lists.
        getDefaultData();
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    private void initViews() {
        // The page hides the shared top bar and uses its own back and share buttons from the
        // layout.
        HideTopbar();
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rlShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTracker.trackInviteFriendsUgcs();
                // The share is tracked before shareFirstPicture checks login, so taps by
                // logged-out users are counted too.
                shareFirstPicture();
            }
        });

        drawerLayout = findViewById(R.id.dlNewProductDetail);
        edgeList = findViewById(R.id.rvProductEdge);
        contentLayout = findViewById(R.id.rlProductContent);
        commentLoading = findViewById(R.id.lvCommentLoading);

        lookShowList = findViewById(R.id.rvLookShow);
        lookShowList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The header is inflated against lookShowList with attachToRoot false so its layout params
        // resolve; setHeaderView then places it in the list.
        View headLayout = LayoutInflater.from(mActivity).inflate(R.layout.new_personal_look_show_head_layout, lookShowList, false);
        innerList = headLayout.findViewById(R.id.rvHeaderInnerProduct);

        // Nested scrolling is turned off so the inner product list moves with the outer list
        // instead of scrolling on its own.
        innerList.setNestedScrollingEnabled(false);
        innerAllText = headLayout.findViewById(R.id.tvHeaderInnerProductAll);
        addWishText = headLayout.findViewById(R.id.tvHeaderInnerProductAddWish);
        innerProductLayout = headLayout.findViewById(R.id.llHeaderInnerProduct);
        lookShowList.setHeaderView(headLayout);
        lookShowList.setFootView(new View(mActivity));

        picturePager = headLayout.findViewById(R.id.vpTagPicture);
        pageIndicator = headLayout.findViewById(R.id.tvPageIndicator);
        likeUsersLayout = headLayout.findViewById(R.id.flLikeUsers);
        viewCountText = headLayout.findViewById(R.id.tvViewCount);
        likeCountText = headLayout.findViewById(R.id.tvLikeCount);
        // Unlike the header views above, these come from the activity layout, outside the
        // scrolling list, so they stay on screen.
        likeCountTopText = findViewById(R.id.tvLikeCount2);
        likeAction = findViewById(R.id.fmLikeAction);
        productAction = findViewById(R.id.fmProductAction);
        productTitleLayout = findViewById(R.id.llProductTitle);
        productTitleText = findViewById(R.id.tvProductTitle);
        productTitleImage = findViewById(R.id.ivProductTitle);

        nameText = headLayout.findViewById(R.id.tvName);
        crownImage = headLayout.findViewById(R.id.ivCrown);
        attendText = headLayout.findViewById(R.id.tvAttend);
        heightText = headLayout.findViewById(R.id.tvTall);
        divider = headLayout.findViewById(R.id.view1);
        sizeText = headLayout.findViewById(R.id.tvSize);
        levelImage = headLayout.findViewById(R.id.civLevel);
        commentText = headLayout.findViewById(R.id.tvCommentTip);
        userHeadLayout = headLayout.findViewById(R.id.rlUserHead);
        innerProductAllLayout = headLayout.findViewById(R.id.rlInnerProductAll);
        avatarImage = headLayout.findViewById(R.id.ivPhoto);
        photoTagImage = headLayout.findViewById(R.id.ivPhotoTag);
        tagPictureLayout = headLayout.findViewById(R.id.cslTagPicture);
        // Keeps up to four photo pages on each side of the current one alive, so swiping back does
        // not reload them.
        picturePager.setOffscreenPageLimit(4);
        // This list instance is shared with the page listener and each pager adapter; bindComment
        // clears and refills it in place instead of replacing it.
        pictureUrls = new ArrayList<>();

        picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so position 2 of 5 pictures shows "3/5".
                pageIndicator.setText((position + 1) + "/" + pictureUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        childItems = new ArrayList<>();
        // childItems is owned here and handed to the adapter, so later clear/add calls must be
        // followed by notifyDataSetChanged.
        lookAdapter = new NewPersonLookProductDetailAdapter(mActivity, childItems);
        lookShowList.setAdapter(lookAdapter);
        lookShowList.setScrollObserver(new ScrollObserver() {

            @Override
            public void onScrollChanged(int currentTop, boolean isTouchOnTouch, boolean isTop) {

                // The 42dp threshold is converted to pixels on each scroll; on a 3x density screen
                // it is 126px, so the title bar appears once currentTop reaches 126.
                productTitleLayout.setVisibility(currentTop >= CommonUtils.dipToPx(YiApplication.getInstance(), 42) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

        edgeProducts = new ArrayList<>();
        // The activity's toString() text is passed as a tag; the wish handlers compare
        // this.toString() with event.getSourceTag() to decide which page shows errors and updates
        // searchHistory.
        edgeAdapter = new ProductEdgeAdapter(mActivity, edgeProducts, new ArrayList<>(), mActivity.toString());
        edgeList.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        edgeList.setAdapter(edgeAdapter);

        innerProducts = new ArrayList<>();
        innerAdapter = new NewProductDetailInnerAdapter(mActivity, innerProducts, mActivity.toString());
        innerList.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        innerList.setAdapter(innerAdapter);

        if (StatusBarUtils.isTranslucentSupported()) {
            // With a translucent status bar the content would sit under it, so it is padded down
            // by the bar's height.
            contentLayout.setPadding(0, CommonUtils.getStatusBarHeight(mActivity), 0, 0);
            //设置透明状态栏
            StatusBarUtils.setTranslucentStatusBar(this);
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
        // Tapping an inner product asks for similar items for that product's id and path; on
        // success loadRecommendProducts opens the drawer.
        innerAdapter.setAdapterListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ProductDetailTracker.trackFindSimilarItems();
                InnerProductBean bean = innerProducts.get(position);
                loadRecommendProducts(bean.productVO.productId, bean.productVO.path);
            }
        });

        // 0x4c alpha is about 30% black over the content while the drawer is out.
        drawerLayout.setScrimColor(Color.parseColor("#4c000000"));
        // Locked closed so users cannot swipe it open; only openDrawer in loadRecommendProducts
        // opens it. onDrawerOpened unlocks it so it can be swiped shut, and onDrawerClosed locks
        // it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 to 1, so a 300px drawer at offset 0.5 shifts the content
                // 150px left, pushing it aside instead of covering it.
                int rightMargin = (int) (drawerView.getMeasuredWidth() * slideOffset);
                contentLayout.setTranslationX(-rightMargin);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        // These three views route to onClick(View), which dispatches on view id.
        likeAction.setOnClickListener(this);
        productAction.setOnClickListener(this);
        addWishText.setOnClickListener(this);
    }

    private void shareFirstPicture() {

        // Sharing requires login; logged-out users are sent to login with an empty return URL.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            return;
        }

        // Only the first photo is shared, and nothing happens without photos. pictureUrls is
        // non-empty only after bindComment, which runs after detail is set, so the poster code can
        // read detail.
        if (CommonUtils.isNotEmpty(pictureUrls)) {
            shareLookShowImage(pictureUrls.get(0));
        }
    }

    /**
     * 图片分享
     */
    private void shareLookShowImage(String url) {
        // The map runs on the io scheduler because Glide's submit().get() blocks until the bitmap
        // is loaded. Any failure in loading, poster building or compression is rethrown unchecked
        // so it reaches onError on the main thread. The chain is composed with lifecycleDestroy().
        rx.Observable.just(url).map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String url) {
                try {
                    ShareImageBuilder b = new ShareImageBuilder();
                    Bitmap picture = b.createInvitePoster(Glide.with(YiApplication.getInstance()).asBitmap().load(url).submit().get(), detail.userShareDataBean.newShareImage);
                    WebShareBean bean = new WebShareBean();
                    bean.bmpAry = ImageCompressor.compressBitmap(picture);
                    bean.shareType = "1";
                    bean.fileType = 2;
                    bean.message = detail.userShareDataBean.newShareImage.momentShareText;
                    bean.isAddPoint = true;
                    return bean;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<WebShareBean>lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onNext(WebShareBean webShareBean) {
                ((BaseActivity) mActivity).showShareDlg(webShareBean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every failure in the chain ends in this single "分享失败" toast.
                ToastUtils.showSlotToastWithContext(mActivity, "分享失败");
            }
        });
    }

    /**
     * 获取同款单品
     */
    void loadRecommendProducts(String productID, String productPath) {

        // The loading view's visibility is the in-flight guard: a second tap while a request is
        // pending is ignored, and both callbacks hide it again so the guard resets.
        if (commentLoading.getVisibility() == View.VISIBLE)
            return;

        commentLoading.setVisibility(View.VISIBLE);
        commentLoading.start();
        //发送请求
        ApiRequest.getInstance().loadGroupedOrders(productID, productPath, "1", lifecycleDestroy(), new ResultCallback<ProductDetailRecommendBean>() {
            @Override
            public void onNext(ProductDetailRecommendBean bean) {
                commentLoading.stop();
                commentLoading.setVisibility(View.GONE);
                // An empty result only hides the loading view; the previous drawer list stays and
                // the drawer is not opened.
                if (CommonUtils.isNotEmpty(bean.innerProducts)) {
                    // Wish flags are set from AppConfig.searchHistory, the id collection
                    // AddWishResult and DelWishResult keep in step.
                    ProductBean.updateWishInfo(bean.innerProducts, AppConfig.searchHistory);
                    // A positive innerMaxCount caps the list. With 6 and 10 products the first 6
                    // are shown; with 20 and 10 all 10 are shown. A count that is not positive
                    // leaves the list and drawer untouched.
                    int maxCount = NumberUtils.parseIntOrDefault(bean.innerMaxCount);
                    if (maxCount > 0) {
                        edgeProducts.clear();
                        if (maxCount <= bean.innerProducts.size()) {
                            edgeProducts.addAll(bean.innerProducts.subList(0, maxCount));
                        } else {
                            edgeProducts.addAll(bean.innerProducts);
                        }
                        edgeAdapter.notifyDataSetChanged();
                        // Opening only when closed avoids restarting the drawer animation for a
                        // repeat result.
                        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.openDrawer(Gravity.END);
                        }
                    }
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
                commentLoading.stop();
                commentLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Every call reloads the whole detail with the same three intent values; the success path
        // replaces detail and rebinds every section.
        ApiRequest.getInstance().loadOrderSummary(feedbackId, shareUid, sharePath, lifecycleDestroy(), new ResultCallback<SharePhotoDetailBean>() {
            @Override
            public void onNext(SharePhotoDetailBean bean) {
                // detail is replaced wholesale; bindFeedbackDetail and all event handlers read
                // from this instance.
                detail = bean;
                bindFeedbackDetail();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(NewPersonalLookShowActivity.this.mActivity, e.getMsg());
                refreshData();
            }

        });
    }

    /**
     * 绑定晒图详情数据
     */
    void bindFeedbackDetail() {

        // The header is bound first; it also refills pictureUrls and the like counts from the new
        // detail.
        bindComment(mActivity, detail.feedbackDetail);
        // Sections are rebuilt only when at least one list is non-empty, so if both are empty the
        // previous sections stay. When both exist, "推荐搭配" comes before "相似单品".
        if (CommonUtils.isNotEmpty(detail.recommendedProductList)
                || CommonUtils.isNotEmpty(detail.relatedProducts)) {
            childItems.clear();
            ProductBean.updateWishInfo(detail.recommendedProductList, AppConfig.searchHistory);
            ProductBean.updateWishInfo(detail.relatedProducts, AppConfig.searchHistory);
            if (CommonUtils.isNotEmpty(detail.recommendedProductList)) {
                childItems.add(new ProductDetailChildListItemBean(detail.recommendedProductList, "推荐搭配"));
            }
            if (CommonUtils.isNotEmpty(detail.relatedProducts)) {
                childItems.add(new ProductDetailChildListItemBean(detail.relatedProducts, "相似单品"));
            }
            lookAdapter.notifyDataSetChanged();
        }


        if (CommonUtils.isNotEmpty(detail.productInfos)) {
            innerProductLayout.setVisibility(View.VISIBLE);
            // The "all" row is pointless for a single product, so it is hidden when exactly one
            // exists.
            innerProductAllLayout.setVisibility(detail.productInfos.size() == 1 ? View.GONE : View.VISIBLE);
            InnerProductBean.updateWishInfo(detail.productInfos, AppConfig.searchHistory);
            innerProducts.clear();
            innerProducts.addAll(detail.productInfos);
            innerAllText.setText(getString(R.string.yies_person_look_show_innerall, innerProducts.size()));
            // The wish-all button state is computed from the refilled list before the adapter
            // redraws.
            refreshWishAllButton();
            innerAdapter.notifyDataSetChanged();
        } else {
            innerProductLayout.setVisibility(View.GONE);
        }
        likeAction.setSelected(detail.feedbackDetail.userLiked == 1);
    }

    /**
     * 刷新成套展示中全加心按钮
     */
    private void refreshWishAllButton() {
        // When every inner product is wished, the button shows the "down" text and is disabled, so
        // a one-click wish cannot be repeated.
        if (InnerProductBean.isAllWish(innerProducts)) {
            addWishText.setText(getString(R.string.yies_productdetail_inneraddwishall_down));
            addWishText.setEnabled(false);
        } else {
            addWishText.setText(getString(R.string.yies_productdetail_inneraddwishall));
            addWishText.setEnabled(true);
        }
    }

    /**
     * 绑定晒图用户抬头
     */
    private void bindComment(final Activity mActivity, final ProductCommentBean comment) {

        // The same avatar goes to the header and to the compact title bar, with the avatar mipmap
        // as placeholder.
        GlideImageLoader.loadCircleImage(mActivity, comment.headImg, R.mipmap.avatar, avatarImage);
        GlideImageLoader.loadCircleImage(mActivity, comment.headImg, R.mipmap.avatar, productTitleImage);

        if (!TextUtils.isEmpty(comment.userTagImage)) {
            photoTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(mActivity, comment.userTagImage, photoTagImage);
        } else {
            photoTagImage.setVisibility(View.GONE);
        }

        nameText.setText(comment.nickName);
        productTitleText.setText(comment.nickName);
        // Only a crowned value of exactly "1" shows the crown.
        crownImage.setVisibility("1".equals(comment.crowned) ? View.VISIBLE : View.GONE);

        // 是否匿名
        if (comment.anonymous.equals("0") && !AppConfig.getInstance().getUid().equalsIgnoreCase(comment.uid)) {
            // Reached only for a non-anonymous review ("0") by someone other than the current user
            // (uid compared ignoring case); otherwise the follow button is hidden.
            attendText.setVisibility(View.VISIBLE);
            if (comment.isFollowed == 1) {
                attendText.setSelected(true);
                attendText.setText("已关注");
            } else {
                attendText.setSelected(false);
                attendText.setText("+ 关注");
            }

            // The click flips comment.isFollowed and the button at once, without waiting for a
            // response, and sends requestCouponDetail with "1" for follow or "0" for unfollow.
            // FollowUserResult later brings the state in line with the event.
            attendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                        return;
                    }

                    // A uid of "0" is rejected before any state changes.
                    if ("0".equals(comment.uid)) {
                        ToastUtils.showSlotToastWithContext(mActivity, "请选择有效关注目标");
                        return;
                    }

                    if (comment.isFollowed == 1) {
                        //已经关注 点击取消关注
                        comment.isFollowed = 0;
                        attendText.setSelected(false);
                        attendText.setText("+ 关注");

                        UserPhotoTracker.trackFocusUser(0);
                        ApiRequests.getInstance().requestCouponDetail(comment.uid, "0", "");
                        if (!TextUtils.isEmpty(comment.userTagImage)) {
                            photoTagImage.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadDefaultImage(mActivity, comment.userTagImage, photoTagImage);
                        }
                    } else {
                        //没有关注 点击关注
                        comment.isFollowed = 1;
                        attendText.setSelected(true);
                        attendText.setText("已关注");

                        UserPhotoTracker.trackFocusUser(1);
                        ApiRequests.getInstance().requestCouponDetail(comment.uid, "1", "");
                        if (!TextUtils.isEmpty(comment.userTagImage)) {
                            photoTagImage.setVisibility(View.GONE);
                            GlideImageLoader.loadDefaultImage(mActivity, comment.userTagImage, photoTagImage);
                        }
                    }
                    // 解决快速点击问题
                    attendText.setEnabled(false);
                    // The button is disabled for 600ms after each tap so rapid repeat taps cannot
                    // send conflicting follow and unfollow requests.
                    attendText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            attendText.setEnabled(true);
                        }
                    }, 600);
                }
            });
        } else {
            attendText.setVisibility(View.GONE);
        }

        // A showDetail of zero hides height, size and divider together.
        int show = NumberUtils.parseIntOrDefault(comment.showDetail);
        // 是否显示身高
        if (show != 0 && !TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) {
            // A height of "0" counts as absent, the same as empty.
            heightText.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0");
            // DecimalFormat("0") rounds to a whole number, so a height of "165.6" is shown as
            // "166cm".
            heightText.setText(decimalFormat.format(NumberUtils.parseDoubleOrDefault(comment.height)) + "cm");
        } else {
            heightText.setVisibility(View.GONE);
        }
        // 是否显示尺码
        if (show != 0 && !TextUtils.isEmpty(comment.userSize)) {
            sizeText.setVisibility(View.VISIBLE);
            // The raw size code is turned into display text by SkuBean.getCommentSize and prefixed
            // with "常穿".
            sizeText.setText("常穿" + SkuBean.getCommentSize(mActivity, comment.userSize));
        } else {
            sizeText.setVisibility(View.GONE);
        }

        if (show != 0
                && !TextUtils.isEmpty(comment.userSize)
                && !TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) {
            // These conditions combine the height and size checks above, so the divider shows only
            // when both values are shown.
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        // 是否是y女郎
        if (comment.isYgirl == 1) {
            // isYgirl == 1 shows the ygirl badge in the level image.
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(R.mipmap.ygirl);
        } else {
            levelImage.setVisibility(View.GONE);
        }

        // #话题#
        if (comment.jumpInfo != null) {
            // The review is trimmed on both ends; topic links apply only when jumpInfo exists, and
            // LinkMovementMethod is what lets the spans receive taps.
            commentText.setText(highlightTopicLinks(comment.review.trim(), comment.jumpInfo.topicText,
                    comment.jumpInfo.topicJumpUrl));
            commentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            commentText.setText(comment.review.trim());
        }

        // 用户点击
        userHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is tracked, but only a non-anonymous review opens the poster's page,
                // and login is required first.
                UserPhotoTracker.trackHeadPortrait(1);
                if (!"0".equals(comment.anonymous)) {
                    return;
                }
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                    return;
                }
                ActivityNavigator.openPersonLookDefault(mActivity, comment.uid);
            }
        });

        // 晒图
        pictureUrls.clear();
        // The shared list is refilled in place, so the page listener's pictureUrls.size() stays
        // correct after a reload.
        if (CommonUtils.isNotEmpty(comment.picture)) {
            pictureUrls.addAll(comment.picture);
            tagPictureLayout.setVisibility(View.VISIBLE);
        } else {
            tagPictureLayout.setVisibility(View.GONE);
        }
        // A new adapter is set on each bind, which resets the pager to the first page; the
        // indicator is reset to match.
        LookImagePagerAdapter pictureAdapter = new LookImagePagerAdapter(mActivity, pictureUrls, comment.path);
        picturePager.setAdapter(pictureAdapter);
        pageIndicator.setText(1 + "/" + pictureUrls.size());
        // The view count comes pre-formatted as readCountStr; the like counts use
        // likeReviewUserCount.
        viewCountText.setText(detail.readCountStr + "次浏览");
        likeCountText.setText(detail.likeReviewUserCount + "个赞");
        likeCountTopText.setText(formatLikeCount(detail.likeReviewUserCount));

        // 绑定点赞用户
        refreshLikeUsers();
    }

    /**
     * 刷新喜欢列表
     */
    private void refreshLikeUsers() {

        // A null liker list counts as empty. With no likers the layout becomes INVISIBLE, keeping
        // its space, rather than GONE.
        int size = detail.likeReviewUserInfos == null ? 0 : detail.likeReviewUserInfos.size();
        if (size > 0) {
            likeUsersLayout.setVisibility(View.VISIBLE);
            likeUsersLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                // Only indexes 0 to 4 get an avatar; later entries are skipped. Each avatar is
                // 30dp, and every one after the first overlaps its neighbour by 7dp.
                if (i <= 4) {
                    final LikeReviewUserInfoBean userInfo = detail.likeReviewUserInfos.get(i);
                    CircleImageView headView = new CircleImageView(mActivity);
                    headView.setBorderColor(0xffffffff);
                    headView.setBorderOverlay(true);
                    headView.setBorderWidth(CommonUtils.dipToPx(mActivity, 1));
                    headView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserPhotoTracker.trackHeadPortrait(0);
                            if (AppConfig.getInstance().isLoggedIn()) {
                                ActivityNavigator.openPersonLookDefault(mActivity, String.valueOf(userInfo.uid));
                            } else {
                                ActivityNavigator.openLoginWithUrl(mActivity, "");
                            }
                        }
                    });
                    GlideImageLoader.loadImage(mActivity, userInfo.headImg, R.mipmap.avatar, headView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dipToPx(mActivity, 30f), CommonUtils.dipToPx(mActivity, 30f));
                    if (i > 0) {
                        params.leftMargin = CommonUtils.dipToPx(mActivity, -7);
                    }
                    headView.setLayoutParams(params);
                    likeUsersLayout.addView(headView);
                }
            }

            // The "more" view, which opens the full liker list, appears only past five likers;
            // with 7 likers there are 5 avatars and the more view.
            if (size > 5) {
                View moreRoot = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_group_more, likeUsersLayout, false);
                moreRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserPhotoTracker.trackLikeList();
                        ActivityNavigator.openUserLikeList(mActivity, detail.feedbackDetail.id);
                    }
                });
                likeUsersLayout.addView(moreRoot);
            }
        } else {
            likeUsersLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新点赞数据
     *
     * @param isAdd 是否增加
     */
    private void updateLikeUsers(boolean isAdd) {
        // Unlike removes the first entry whose uid matches the current user. The break right after
        // the remove ends the loop, so the iterator is not advanced over the changed list.
        if (!isAdd) {
            for (LikeReviewUserInfoBean item : detail.likeReviewUserInfos) {
                if (item.uid.equals(AppConfig.getInstance().getUid())) {
                    detail.likeReviewUserInfos.remove(item);
                    break;
                }
            }
        } else {
            if (detail.likeReviewUserInfos == null) {
                detail.likeReviewUserInfos = new ArrayList<>();
            }
            LikeReviewUserInfoBean userInfo = new LikeReviewUserInfoBean();
            userInfo.uid = AppConfig.getInstance().getUid();
            userInfo.headImg = UserPrefs.getInstance().getString("headImg");
            userInfo.nickname = UserPrefs.getInstance().getString("nickname");
            // The current user is inserted at index 0 so their avatar appears first. Its fields
            // come from the stored uid and from UserPrefs.
            detail.likeReviewUserInfos.add(0, userInfo);
        }
        // Both paths rebuild the avatar row from the updated list.
        refreshLikeUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWishResult(AddWishEvent event) {
        // On success, every list holding the product gets its wish flag set. For a child section,
        // updateChildItemWish animates the on-screen item or falls back to a full redraw. Only the
        // page whose tag matches the event's source adds the id to searchHistory, so it is added
        // once.
        if (event.isSuccess()) {
            for (ProductDetailChildListItemBean item : childItems) {
                if (ProductBean.updateWishInfo(item.items, (event.getProductId()), true)) {
                    updateChildItemWish(NumberUtils.parseIntOrDefault(event.getProductId()), true);
                }
            }
            if (ProductBean.updateWishInfo(edgeProducts, (event.getProductId()), true)) {
                edgeAdapter.notifyDataSetChanged();
            }
            if (InnerProductBean.updateWishInfo(innerProducts, (event.getProductId()), true)) {
                refreshWishAllButton();
                innerAdapter.notifyDataSetChanged();
            }
            if (this.toString().equals(event.getSourceTag())) {
                AppConfig.searchHistory.add((event.getProductId()));
            }
        } else {
            // A failed wish shows its error only on the page that sent it.
            if (this.toString().equals(event.getSourceTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // The same as AddWishResult with the flag cleared. The source page removes the id from
        // searchHistory.
        if (event.isSuccess()) {
            for (ProductDetailChildListItemBean item : childItems) {
                if (ProductBean.updateWishInfo(item.items, (event.getProductId()), false)) {
                    updateChildItemWish(NumberUtils.parseIntOrDefault(event.getProductId()), false);
                }
            }
            if (ProductBean.updateWishInfo(edgeProducts, (event.getProductId()), false)) {
                edgeAdapter.notifyDataSetChanged();
            }
            if (InnerProductBean.updateWishInfo(innerProducts, (event.getProductId()), false)) {
                refreshWishAllButton();
                innerAdapter.notifyDataSetChanged();
            }
            if (this.toString().equals(event.getSourceTag())) {
                AppConfig.searchHistory.remove((event.getProductId()));
            }
        } else {
            if (this.toString().equals(event.getSourceTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // A successful DoneEvent clears wish flags in all three lists and redraws every adapter
        // and the wish-all button.
        if (event.isSuccess()) {
            for (ProductDetailChildListItemBean item : childItems) {
                ProductBean.resetWishInfo(item.items);
            }
            ProductBean.resetWishInfo(edgeProducts);
            InnerProductBean.resetWishInfo(innerProducts);

            refreshWishAllButton();
            edgeAdapter.notifyDataSetChanged();
            innerAdapter.notifyDataSetChanged();
            lookAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        //取消点赞返回
        // Only a result for this page's post changes it.
        if (event.isSuccess() && detail != null && detail.feedbackDetail.id.equals(event.getReviewId())) {
            detail.feedbackDetail.userLiked = 0;
            detail.likeReviewUserCount--;
            // The count is clamped so a repeated cancel cannot show a negative total; from 0, a
            // cancel stays at 0.
            detail.likeReviewUserCount = Math.max(0, detail.likeReviewUserCount);
            likeCountText.setText(detail.likeReviewUserCount + "个赞");
            likeCountTopText.setText(formatLikeCount(detail.likeReviewUserCount));
            likeAction.setSelected(false);
            updateLikeUsers(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        //点赞结果返回
        if (event.isSuccess() && detail != null && detail.feedbackDetail.id.equals(event.getReviewId())) {
            // The like only counts up, since it passed the same review-id check.
            detail.feedbackDetail.userLiked = 1;
            detail.likeReviewUserCount++;
            likeCountText.setText(detail.likeReviewUserCount + "个赞");
            likeCountTopText.setText(formatLikeCount(detail.likeReviewUserCount));
            likeAction.setSelected(true);
            updateLikeUsers(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        if (event.isSuccess()) {
            // Events without a uid or status are ignored, as are events for anyone but this
            // review's poster.
            if (TextUtils.isEmpty(event.getUid()) || TextUtils.isEmpty(event.getFollowStatus())) {
                return;
            }
            if (detail == null || detail.feedbackDetail == null || !event.getUid().equals(detail.feedbackDetail.uid)) {
                return;
            }

            // "1" means followed and hides the tag image; any other status means not followed and
            // shows it, matching the click handler in bindComment.
            if ("1".equals(event.getFollowStatus())) {
                detail.feedbackDetail.isFollowed = 1;
                attendText.setSelected(true);
                attendText.setText("已关注");
                photoTagImage.setVisibility(View.GONE);
            } else {
                detail.feedbackDetail.isFollowed = 0;
                attendText.setSelected(false);
                attendText.setText("+ 关注");
                photoTagImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateChildItemWish(int productId, boolean isWish) {

        // When this page is not on top, the item cannot be animated, so the adapter is redrawn
        // instead and the change shows on return.
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity == null || topActivity != mActivity) {
            lookAdapter.notifyDataSetChanged();
            return;
        }
        // The lookup matches only a view whose tag equals this Integer product id. If the product
        // is scrolled off screen no view is found and the list is redrawn.
        View childView = lookShowList.findViewWithTag(productId);
        // 商品不在屏幕上时找不到对应的view
        RecyclerView.ViewHolder viewHolder = childView == null ? null : lookShowList.findContainingViewHolder(childView);
        if (childView == null || viewHolder == null) {
            lookAdapter.notifyDataSetChanged();
        } else {
            // The tagged view sits inside the section row's rcChild list. Only a ProductHolder
            // found there plays the wish animation; any other holder is left as is.
            RecyclerView childRecycle = viewHolder.itemView.findViewById(R.id.rcChild);
            RecyclerView.ViewHolder childHolder = childRecycle.findContainingViewHolder(childView);
            if (childHolder instanceof NewPopularityProductDetailChildListAdapter.ProductHolder) {
                ((NewPopularityProductDetailChildListAdapter.ProductHolder) childHolder).updateWishAnimation(isWish);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        // Any FlagHolder event marks the page stale; onResume reloads it once.
        needRefresh = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fmProductAction) {
            // Opens the review's product link through NoticeJumpHelper.
            NoticeJumpHelper.openUrl(mActivity, detail.feedbackDetail.productLink);
        }
        if (v.getId() == R.id.fmLikeAction) {
            if (!AppConfig.getInstance().isLoggedIn()) {
                ActivityNavigator.openLoginWithUrl(mActivity, "");
            } else {
                // The tap only sends the like or cancel request. The like icon and counts change
                // when the matching like event comes back to the handlers above.
                if (detail.feedbackDetail.userLiked == 1) {
                    UserPhotoTracker.trackLike(0);
                    ApiRequests.getInstance().cancelLikeReview(detail.feedbackDetail.id, "");
                } else {
                    UserPhotoTracker.trackLike(1);
                    ApiRequests.getInstance().likeReview(detail.feedbackDetail.id, "");
                }
                // 解决快速点击问题
                likeAction.setEnabled(false);
                // The like button is disabled for 600ms to absorb rapid repeat taps.
                likeAction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        likeAction.setEnabled(true);
                    }
                }, 600);
            }
        } else if (v.getId() == R.id.tvHeaderInnerProductAddWish) {
            // The loop taps the wish button of each unwished inner product whose holder is
            // currently bound. Positions without a holder are skipped, and results return through
            // AddWishResult. Any exception is swallowed, and the tracker call after the loop is
            // then skipped.
            try {
                for (int i = 0, itemCount = innerAdapter.getItemCount(); i < itemCount; i++) {
                    if (!innerProducts.get(i).isWish) {
                        NewProductDetailInnerAdapter.NewProductDetailInnerHolder holder
                                = (NewProductDetailInnerAdapter.NewProductDetailInnerHolder) innerList.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            holder.wishButton.callOnClick();
                        }
                    }
                }
                ProductDetailTracker.trackOneClickFavorite();
            } catch (Exception e) {

            }
        }
    }
}
