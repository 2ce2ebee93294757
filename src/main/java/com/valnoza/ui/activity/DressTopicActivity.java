/*
 * Shows a topic as swipeable parts with a progress bar and tappable product tags over the current
 * part. onCreate reads the posting extras, binds views, then getDefaultData loads a TopicBean; on
 * success setupPager builds the pager from postingParts, jumps to the requested index and wires
 * its listeners. When a page is selected, or the adapter reports that the current page's part has
 * loaded, showPart sets the tip text and redraws the tags through addProductTags. A guide overlay,
 * stepped by the know button, is shown once depending on a stored flag.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.DressTopicPagerAdapter;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.StatusBarHelper;
import com.valnoza.widget.PictureTagView;

import java.util.List;

public class DressTopicActivity extends BaseActivity {

    /**
     * Overlay that taps on pager items toggle between VISIBLE and INVISIBLE.
     */
    RelativeLayout mongoliaLayout;
    /**
     * Holds the ripple and tag views for the current part only; showPart empties it on every call.
     */
    private RelativeLayout mongoliaTagLayout;
    ProgressBar progressBar;
    private TextView tipText;
    /**
     * Extras from the launching intent; id, reason and path go to the load request, and
     * postingIndex picks the starting page.
     */
    private String postingId, postingReason, postingIndex, postingPath;
    ViewPager viewPager;
    private DressTopicPagerAdapter pagerAdapter;
    TopicBean topicBean;
    private RelativeLayout titleBar, closeButton;
    private RelativeLayout guideLayout;
    private LinearLayout knowButton;
    private ImageView tipImage, nextImage;
    private TextView nextText;
    /**
     * 0 means the first guide screen is showing, 1 the second; a tap at step 1 hides the guide.
     */
    private int guideStep = 0;

    /**
     * On KitKat and later the status bar becomes translucent, and its tint is white at zero alpha.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setStatusBarTintEnabled(true);
        helper.setStatusBarAlpha(0f);
        helper.setStatusBarTintColor(getResources().getColor(R.color.colorWhite));
    }


    @Override
    public boolean isTransparentAndDarkModeStatusBarEnable() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.ac_dresstopic);
        HideTopbar();

        postingId = getIntent().getStringExtra("PostingId");
        postingReason = getIntent().getStringExtra("PostingReason");
        postingIndex = getIntent().getStringExtra("PostingIndex");
        postingPath = getIntent().getStringExtra("PostingPath");

        bindViews();
        //加载话题数据
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 31);
    }

    /**
     * Clears old tags first so a page switch never leaves the previous part's tags; after setting
     * the text it stops when there are no products or either part dimension is 0, which also keeps
     * addProductTags from dividing by a zero partWidth.
     */
    void showPart(TopicPartBean partBean) {
        List<TopicProductBean> products = partBean.products;
        tipText.setText(partBean.text);
        //清空标签
        mongoliaTagLayout.removeAllViews();
        if (!CommonUtils.isNotEmpty(products)) {
            return;
        }
        double partWidth = NumberUtils.parseDoubleOrDefault(partBean.partWidth);
        double partHeight = NumberUtils.parseDoubleOrDefault(partBean.partHeight);
        if(partWidth == 0d || partHeight == 0d){
            return;
        }
        addProductTags(partBean);
    }

    private void bindViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rlDressTopicTitle);
        closeButton = (RelativeLayout) findViewById(R.id.rlDressTopicClose);
        viewPager = (ViewPager) findViewById(R.id.vpDressTopic);
        tipText = (TextView) findViewById(R.id.tvDressTopicTip);
        mongoliaLayout = (RelativeLayout) findViewById(R.id.rlMongolia);
        mongoliaTagLayout = (RelativeLayout) findViewById(R.id.rlMongoliaTag);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        guideLayout = (RelativeLayout) findViewById(R.id.rlDressTopicGuide);
        knowButton = (LinearLayout) findViewById(R.id.llKnow);
        tipImage = (ImageView) findViewById(R.id.ivTip);
        nextImage = (ImageView) findViewById(R.id.ivNext);
        nextText = (TextView) findViewById(R.id.tvNext);

        //标题栏状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the content draws under it, so the title bar is pushed
            // down by the status bar height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin += CommonUtils.getStatusBarHeight(mActivity);
            titleBar.setLayoutParams(layoutParams);
        }
        progressBar.setProgress(0);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap swaps the image and text to the second guide screen instead of
                // closing it.
                if (guideStep == 0) {
                    guideStep = 1;
                    tipImage.setBackgroundResource(R.mipmap.wear_fit_slide_next_page);
                    nextImage.setBackgroundResource(R.mipmap.guide_know);
                    nextText.setText(getString(R.string.yies_homeguide_know));
                } else
                    guideLayout.setVisibility(View.GONE);
            }
        });
    }

    private void addProductTags(TopicPartBean partBean) {
        List<TopicProductBean> products = partBean.products;
        // Tags are placed against the full screen; below KitKat the status bar is not translucent,
        // so its height is taken off.
        double viewWidth = ResourceUtils.getScreenWidth();
        double viewHeight = ResourceUtils.getScreenHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            viewHeight = viewHeight - CommonUtils.getStatusBarHeight(mActivity);
        }

        double partWidth = NumberUtils.parseDoubleOrDefault(partBean.partWidth);
        double partHeight = NumberUtils.parseDoubleOrDefault(partBean.partHeight);
        // Scales the part's height to its on-screen height at full screen width, e.g. a 750 by
        // 1000 part on a 1080-wide screen becomes 1440 high.
        partHeight = viewWidth*partHeight/partWidth;
        for (final TopicProductBean product : products) {
            // Products with no name get no tag or ripple.
            if (TextUtils.isEmpty(product.productName)) {
                continue;
            }
            double width = NumberUtils.parseDoubleOrDefault(product.xIndex);
            double height = NumberUtils.parseDoubleOrDefault(product.yIndex);

            // xIndex and yIndex are percentages: xIndex of the screen width, yIndex of the scaled
            // part height, plus half the leftover height so the part is treated as vertically
            // centered. Example: yIndex 50, partHeight 1440, viewHeight 1920 gives 720 + 240 =
            // 960.
            double tagMarginLeft = width * viewWidth / 100d;
            double tagMarginTop = height * partHeight / 100d + (viewHeight - partHeight) / 2d;
            PictureTagView tagView = new PictureTagView(mActivity);
            tagView.setText(product.productName, (float) tagMarginLeft, (float) tagMarginTop);
            tagView.setTagOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, product.productLink);
                }
            });

            LottieAnimationView rippleView = new LottieAnimationView(mActivity);
            rippleView.setRepeatCount(ValueAnimator.INFINITE);
            rippleView.setAnimation("product_ripple.json");
            // The ripple is 20dp square and shifted 10dp left and up, so its center sits on the
            // tag point.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dipToPx(mActivity, 20),
                    CommonUtils.dipToPx(mActivity, 20));
            layoutParams.leftMargin = (int) tagMarginLeft - CommonUtils.dipToPx(mActivity, 10);
            layoutParams.topMargin = (int) tagMarginTop - CommonUtils.dipToPx(mActivity, 10);
            rippleView.setLayoutParams(layoutParams);
            // The ripple is added before the tag, so the tag draws on top of it.
            mongoliaTagLayout.addView(rippleView);
            mongoliaTagLayout.addView(tagView);
            rippleView.playAnimation();
        }
    }


    void setupPager(){
        //新用户引导
        if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue(
                "dressTopicGuide")) {
            DefaultInfoPrefs.getInstance().putBoolean(
                    "dressTopicGuide", true);
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new DressTopicPagerAdapter((BaseActivity) mActivity, topicBean.postingParts);
        viewPager.setAdapter(pagerAdapter);

        //选中某一段
        try {
            // The first page's progress is one part's share, e.g. 4 parts gives 25; the catch
            // swallows any exception here, including division by zero for an empty part list.
            progressBar.setProgress(100 / topicBean.postingParts.size());
            int index = NumberUtils.parseIntOrDefault(postingIndex);
            // Index 0, an unparsable value or an out-of-range index leaves the first page; e.g.
            // index 2 of 4 parts selects the third page with progress 75.
            if (index > 0 && index < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(index);
                progressBar.setProgress((index+1) * 100 / pagerAdapter.getCount());
            }
        }catch (Exception ignored){}

        pagerAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                if (mongoliaLayout.getVisibility() == View.VISIBLE) {
                    mongoliaLayout.setVisibility(View.INVISIBLE);
                } else {
                    mongoliaLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Registered after the setCurrentItem above, so the starting page is not reported here and
        // its tags come from the part-loaded listener below.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPart(topicBean.postingParts.get(position));
                // Progress counts the current page as done, e.g. position 1 of 4 parts gives 50.
                progressBar.setProgress((position + 1) * 100 / topicBean.postingParts.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter.setPartLoadedListener(new DressTopicPagerAdapter.PartLoadedListener() {
            @Override
            public void onPartLoaded(int position, TopicPartBean part) {
                // A part can finish loading after the user has swiped on, so only the current
                // page's part is drawn.
                if(position != viewPager.getCurrentItem()){
                    return;
                }
                showPart(part);
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadOrderDeliveryState(postingId, postingReason, postingPath, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
                // Any load error goes to refreshData; the pager is not set up.
                refreshData();
            }

            @Override
            public void onNext(Object o) {
                onTopicLoaded((TopicBean) o);
            }

            public void onTopicLoaded(TopicBean bean) {
                // Must be stored before setupPager, which reads postingParts from it.
                topicBean = bean;
                setupPager();
                endNetAssessData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
