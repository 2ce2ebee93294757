/*
 * Runs a first-run guide of four card images in a gallery pager, then opens MainActivity. onCreate
 * sets up the window, builds the pager with one indicator per image, and sets two preference
 * flags. Each page change moves the indicator highlight, recolours the root background and resizes
 * the pager. On the last page the indicators are swapped for the fading welcome button. The skip
 * text and that button both call jumpToMain, which forwards any push event from the launching
 * intent and finishes this screen.
 */
package com.valnoza.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.other.ZoomOutSlideTransformer;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.StatusBarHelper;
import com.valnoza.widget.GalleryViewPager;

/**
 * 启动页面
 */
public class WelcomeVideoActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout rootLayout;
    GalleryViewPager viewPager;
    LinearLayout indicatorLayout;
    Button welcomeButton;
    TextView skipText;
    private AnimatorSet buttonAnimator;
    int cardWidth;
    private StatusBarHelper statusBarHelper;

    /**
     * Indexed by the selected page position in onPageSelected, so it needs at least as many
     * entries as guideImages.
     */
    String[] backgroundColors = {
        "#FFF4ED", "#FFF2F2", "#ECF2F9", "#F4F4F4", "#FFD8C5"
    };

    int[] guideImages = {
        R.mipmap.new_user_guid_1, R.mipmap.new_user_guid_2,
        R.mipmap.new_user_guid_3, R.mipmap.new_user_guid_4
    };

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView(R.layout.ac_welcomevideo);
        HideTopbar();
        initViews();

        // Both flags are written as true each time this screen is created, before the user has
        // finished the guide.
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        DefaultInfoPrefs.getInstance().putBoolean("ledOldUser", true);

    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarAlpha(0f);
        }
    }

    private void initViews() {
        welcomeButton = (Button) findViewById(R.id.btnWelcome);
        skipText = (TextView) findViewById(R.id.tvVideoJump);
        rootLayout = (FrameLayout) findViewById(R.id.fl);
        viewPager = (GalleryViewPager) findViewById(R.id.vpCardType);
        indicatorLayout = (LinearLayout) findViewById(R.id.llEmptyIndicator);

        // The row must hold exactly one indicator per guide image, because highlightIndicator
        // looks children up by page position.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < guideImages.length; i++) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.ll_welcome_indicator, null);
            indicatorLayout.addView(view);
        }

        welcomeButton.setOnClickListener(this);
        skipText.setOnClickListener(this);

        // With a translucent status bar the content starts at the very top, so the skip text is
        // pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            FrameLayout.LayoutParams skipParams = (FrameLayout.LayoutParams) skipText.getLayoutParams();
            skipParams.topMargin = CommonUtils.getStatusBarHeight(mActivity);
            skipText.setLayoutParams(skipParams);
        }

        // With four pages, a limit of 3 keeps every page instantiated while swiping.
        viewPager.setOffscreenPageLimit(3);

        // The card is 280/375 of the display width, and the pager keeps a 280:510 ratio.
        // Multiplying before dividing keeps integer precision; a 1080 px display gives
        // 1080*280/375 = 806 and a height of 806*510/280 = 1468.
        cardWidth = getWindowManager().getDefaultDisplay().getWidth() * 280 / 375;
        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerParams.height = cardWidth * 510 / 280;
        viewPagerParams.width = cardWidth;
        viewPager.setLayoutParams(viewPagerParams);

        CardPagerAdapter adapter = new CardPagerAdapter();
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        viewPager.setAdapter(adapter);

        // The page listener is attached only afterwards, so page 0 is highlighted here by hand.
        highlightIndicator(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                if (position < indicatorLayout.getChildCount()) {
                    highlightIndicator(position);
                }

                rootLayout.setBackgroundColor(Color.parseColor(backgroundColors[position]));

                int height;
                // The last page is 479 units high instead of 510; with an 806 px card that is
                // 806*479/280 = 1378 px. Other pages restore the skip text, indicators and hidden
                // button, which undoes the last page's state when the user swipes back.
                if (position == guideImages.length - 1) {
                    height = cardWidth * 479 / 280;
                    startButtonAnimation();
                } else {
                    height = cardWidth * 510 / 280;
                    skipText.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    welcomeButton.setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = height;
                viewPager.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The indicator row's tag holds the currently highlighted child, so each call can turn the
     * previous one back into a dot. The new child hides its dot and fades its line image in from
     * alpha 0.
     */
    void highlightIndicator(int position) {
        View view = indicatorLayout.getChildAt(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivInvalidLine);
        view.findViewById(R.id.pointView).setVisibility(View.INVISIBLE);
        View previous = (View) indicatorLayout.getTag();
        if (previous != null) {
            ImageView previousLine = (ImageView) previous.findViewById(R.id.ivInvalidLine);
            previous.findViewById(R.id.pointView).setVisibility(View.VISIBLE);
            previousLine.setVisibility(View.INVISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(0f);
        imageView.animate().alpha(1f);
        indicatorLayout.setTag(view);
    }

    /**
     * Fades the button from alpha 0 to 1 over 1200 ms; the set is kept so onDestroy can cancel it.
     */
    void startButtonAnimation() {
        indicatorLayout.setVisibility(View.GONE);
        welcomeButton.setVisibility(View.VISIBLE);
        float offset = CommonUtils.dipToPx(YiApplication.getInstance(), 40);
        welcomeButton.setTranslationY(offset);

        ObjectAnimator transY = ObjectAnimator.ofFloat(welcomeButton, "translationY", 0, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(welcomeButton, "alpha", 0.f, 1.f);

        buttonAnimator = new AnimatorSet();
        buttonAnimator.playTogether(transY, alpha);
        buttonAnimator.setDuration(1200);
        buttonAnimator.start();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvVideoJump:
            case R.id.btnWelcome:
                jumpToMain();
                break;
        }
    }

    private void jumpToMain() {
        Intent gotoMain = new Intent(mActivity, MainActivity.class);
        // The push event, when the launching intent has one, is passed on under the same key.
        JPushEvent jPushEvent = (JPushEvent) getIntent().getSerializableExtra(JPushEvent.JPUSHEVENT);
        if (jPushEvent != null) {
            gotoMain.putExtra(JPushEvent.JPUSHEVENT, jPushEvent);
        }
        startActivity(gotoMain);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Each page key is the inflated view itself, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            view = View.inflate(mActivity, R.layout.list_welcome_item, null);
            ImageView mImageView = view.findViewById(R.id.ivCard);
            mImageView.setImageResource(guideImages[position]);
            container.addView(view);
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key's release keeps the user on the guide, so leaving goes through
        // the skip text or the welcome button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
