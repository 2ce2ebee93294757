/*
 * Shows a shared product list: a header with banner text and image above a two-column grid of
 * products, loaded from one network call keyed by the share record passed in the intent. onCreate
 * finds the views, builds the grid and adapter, then requests data. The response callback fills
 * the shared product list, refreshes the adapter and binds the header. Scrolling fades the top
 * title bar in as the header leaves the screen. The share button downloads the share image on an
 * IO thread, builds a WebShareBean and hands it to shareWXFriend on the main thread.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.observable.ColorEvaluator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import rx.functions.Func1;
import rx.Subscriber;

public class ShareProductActivity extends BaseActivity implements View.OnClickListener {

    private String shareRecord;
    TextView shareProductTitle;
    private TextView headerTip;
    TextView headerTitle;
    private TextView headerSubTitle;
    View headerTitleView;
    private LoadMoreRecycleView recyclerView;
    private ResizeImageView headerImage;
    LinearLayout titleLayout;
    private View statusBarView;
    private RelativeLayout closeLayout;
    private ImageView shareImage;

    SlimAdapter adapter;
    List<UserFavorListBean.FavorProductBean> products;
    UserFavorListBean.FavorProductBannerBean bannerInfo;
    UserFavorListBean.FavorProductShareBean shareInfo;
    int scrollThreshold;

    /**
     * Opens this screen; the extra key must match the one read back in onCreate.
     */
    public static void start(
            Activity activity,
            String shareRecord) {
        Intent intent = new Intent(activity, ShareProductActivity.class);
        intent.putExtra("shareRecordParam", shareRecord);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shareproduct);
        HideTopbar();

        // Read before getDefaultData, which sends this value as the request key.
        this.shareRecord = getIntent().getStringExtra("shareRecordParam");
        // initViews must run first because initRecyclerView uses the recyclerView field it sets,
        // and getDefaultData comes last because its callback writes into products and adapter.
        initViews();
        initRecyclerView();
        getDefaultData();
    }

    private void initViews() {
        // The header is inflated without a parent and given to the list as its header view, so it
        // scrolls away with the products and sits at adapter position 0.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_shareproduct_header, null);

        headerTitle = (TextView) headerView.findViewById(R.id.tvHeaderTitle);
        headerTip = (TextView) headerView.findViewById(R.id.tvHeaderTip);
        headerImage = (ResizeImageView) headerView.findViewById(R.id.rivHeaderShareProduct);
        headerSubTitle = (TextView) headerView.findViewById(R.id.tvHeaderSubTip);
        headerTitleView = headerView.findViewById(R.id.viewHeaderTitle);

        recyclerView = (LoadMoreRecycleView) findViewById(R.id.rvShareProduct);
        shareProductTitle = (TextView) findViewById(R.id.tvShareProductTitle);
        titleLayout = (LinearLayout) findViewById(R.id.llShareProductTitle);
        statusBarView = findViewById(R.id.viewShareProductTitle);
        closeLayout = (RelativeLayout) findViewById(R.id.rlShareProductClose);
        shareImage = (ImageView) findViewById(R.id.ivShareProduct);

        recyclerView.setHeaderView(headerView);

        shareImage.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        // Scroll distance over which the title bar goes from transparent to opaque: 49% of screen
        // width, e.g. 1080 px gives 529 px after truncation to int.
        scrollThreshold = (int) (ResourceUtils.getScreenWidth() * 0.49f);
        // With a translucent status bar the spacer view is set to the status bar height so the
        // title row sits below it; otherwise the spacer is removed.
        if (StatusBarUtils.isTranslucentSupported()) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
            statusBarView.setLayoutParams(layoutParams);
            StatusBarUtils.setTranslucent(this);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        recyclerView.addOnScrollListener(scrollListener);
        // The title has no width until laid out, so the listener waits for a positive width,
        // removes itself so it runs once, then sizes headerTitleView to the title width plus 4dp
        // (e.g. 200 px + 12 px at density 3 gives 212 px) and only then shows it.
        headerTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (headerTitle.getWidth() <= 0) {
                    return;
                }
                ViewUtils.removeOnGlobalLayoutListener(headerTitle, this);
                ViewGroup.LayoutParams layoutParams = headerTitleView.getLayoutParams();
                layoutParams.width = headerTitle.getWidth() + CommonUtils.dip2px(YiApplication.getInstance(), 4f);
                headerTitleView.setLayoutParams(layoutParams);
                headerTitleView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    private void initRecyclerView() {
        products = new ArrayList<>();
        adapter = createAdapter();
        // Outer edges get 14dp and the gap between the two columns 12dp, split by
        // ProductSpacingDecoration.
        recyclerView.addItemDecoration(new ProductSpacingDecoration(CommonUtils.dip2px(YiApplication.getInstance(), 14f), CommonUtils.dip2px(YiApplication.getInstance(), 12f)));
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadProductStock(shareRecord, lifecycleDestroy(), new ResultCallback() {

            // Refills the same products list the adapter was given in createAdapter rather than
            // replacing it, then refreshes the grid and the header.
            public void handleFavorList(UserFavorListBean o) {
                shareInfo = o.shareInfo;
                bannerInfo = o.bannerInfo;
                products.clear();
                products.addAll(o.productShareList);
                adapter.notifyDataSetChanged();
                bindHeaderData();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure refreshData is called instead of binding anything, so products,
                // bannerInfo and shareInfo keep their previous values.
                refreshData();
            }

            @Override
            public void onNext(Object obj) {
                // The callback delivers an untyped object; it is cast to the response bean here.
                handleFavorList((UserFavorListBean)obj);
            }
        });
    }

    void bindHeaderData() {
        // Without banner data the header keeps whatever it showed before.
        if (bannerInfo == null) {
            return;
        }
        GlideImageLoader.loadBgImage(mActivity, bannerInfo.imgUrl, headerImage);
        headerTitle.setText(bannerInfo.userName);
        headerTip.setText(bannerInfo.title);
        shareProductTitle.setText(bannerInfo.header);
        headerSubTitle.setText(bannerInfo.subTitle);
    }

    private SlimAdapter createAdapter() {
        // One transformation instance is shared by every item: center crop first, then 6dp rounded
        // corners with zero margin.
        final MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(
                YiApplication.getInstance(), 6f), 0));
        return SlimAdapter.create()
                .register(R.layout.list_shareproduct_item,  new SlimInjector<UserFavorListBean.FavorProductBean>() {

                    @Override
                    public void onInject(UserFavorListBean.FavorProductBean data, IViewInjector viewHolder) {
                        bindProductItem(data, viewHolder);
                    }

                    private void bindProductItem(UserFavorListBean.FavorProductBean data, IViewInjector viewHolder) {
                        ResizeImageView productImage = (ResizeImageView) viewHolder.findViewById(R.id.ivProduct);
                        TextView productBrand = (TextView) viewHolder.findViewById(R.id.tvProductBrand);
                        TextView productName = (TextView) viewHolder.findViewById(R.id.tvProductName);
                        TextView productSize = (TextView) viewHolder.findViewById(R.id.tvProductSize);

                        GlideImageLoader.loadDefaultImageWithTransform(mActivity, data.thumbPic, transformation, productImage);
                        productBrand.setText(data.brandName);
                        productName.setText(data.productName);
                        // The size line is built from the SKU size list by
                        // UserFavorListBean.getSkuString.
                        productSize.setText(UserFavorListBean.getSkuString(data.skuSizeList));
                    }
                }).updateData(products);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShareProductClose:
                finish();
                break;
            case R.id.ivShareProduct:
                shareProduct();
                break;
        }
    }

    private void shareProduct() {
        // Does nothing until data has loaded a shareInfo with a non-empty image URL.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.shareImgUrl)) {
            return;
        }
        // The single empty-string item only triggers the map step; the blocking Glide download
        // inside it is why the work is subscribed on the IO scheduler.
        rx.Observable.just("")
                .map(new Func1<String, WebShareBean>() {
                    @Override
                    public WebShareBean call(String s) {
                        try {
                            Bitmap bitmap = Glide.with(mActivity).asBitmap().load(shareInfo.shareImgUrl).submit().get();
                            WebShareBean webBean = new WebShareBean();
                            webBean.bmpAry = ImageCompressor.bitmapToBytes(bitmap);
                            webBean.shareType = "2";
                            webBean.fileType = 2;
                            webBean.message = shareInfo.desc;
                            webBean.appletPath = shareInfo.url;
                            webBean.title = shareInfo.desc;
                            webBean.url = shareInfo.appletWebUrl;
                            return webBean;
                        } catch (Exception e) {
                            // Any exception during download or conversion is turned into a null
                            // result instead of an error, so onNext still runs and shareWXFriend
                            // receives null.
                            return null;
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleDestroy())
                .subscribe(new Subscriber<WebShareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WebShareBean webShareBean) {
                        shareWXFriend(webShareBean);
                    }
                });
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // While the header (position 0) is the first child, offset works out to threshold minus
        // the scrolled distance, so alpha equals scrolled distance over threshold: with threshold
        // 529, scrolling 264 px gives about 0.5, and 0 px gives a fully transparent bar. Once the
        // header is off screen the bar is solid white and the title fully opaque.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            float alpha = 1.0f;
            View firstView = recyclerView.getChildAt(0);
            if(recyclerView.getChildAdapterPosition(firstView) == 0) {
                float bottom = firstView.getBottom();
                float top = firstView.getHeight() - scrollThreshold;
                float offset = bottom - top;
                alpha = (scrollThreshold - offset) / scrollThreshold;
                titleLayout.setBackgroundColor(ColorEvaluator.getColorWithAlpha(alpha,
                        getResources().getColor(R.color.colorWhite)));
                shareProductTitle.setAlpha(alpha);
            } else {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                shareProductTitle.setAlpha(alpha);
            }

        }
    };
    /**
     * Adds horizontal spacing to grid items so both outer edges are wider than the inner gap.
     */
    private class ProductSpacingDecoration extends RecyclerView.ItemDecoration {

        private int edgeSpacing;
        private int gapSpacing;

        public ProductSpacingDecoration(int edgeSpacing, int gapSpacing) {
            this.edgeSpacing = edgeSpacing;
            this.gapSpacing = gapSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0 is the header, which gets no extra offsets.
            if (position == 0) {
                return;
            }
            // Odd positions get the wide edge on the left and half the gap on the right; even
            // positions mirror this. Two neighbours each contribute gapSpacing / 2, so 12 px gives
            // a 6 + 6 = 12 px gap.
            if (position % 2 == 1) {
                outRect.left = edgeSpacing;
                outRect.right = gapSpacing / 2;
            } else {
                outRect.left = gapSpacing / 2;
                outRect.right = edgeSpacing;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener that addOnScrollListener attached in initViews.
        recyclerView.removeOnScrollListener(scrollListener);
    }
}
