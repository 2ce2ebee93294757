/*
 * Shows the usage guide as five pages in a ViewPager with a circle indicator. The pages are built
 * in code from string and mipmap resources. onCreate inflates the layout, binds the views, makes
 * the status bar transparent and then fills the pager. Building the pages also stores "newled" as
 * true in AppSettingsStore, which WelcomeActivity reads to decide whether the guide still needs to
 * be shown. The back button, the finish button and the Back key only finish this screen and start
 * nothing else.
 */
package com.valnoza.ui.welcome;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.welcome.adapter.LedPagerAdapter;
import com.valnoza.ui.bean.LedBean;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：使用说明
 */
public class KnowActivity extends FragmentActivity implements View.OnClickListener{

    private TextView backButton;


    RelativeLayout topBar;

    private ViewPager pager;

    private CirclePageIndicator pageIndicator;
    LinearLayout bottomBar;

    TextView nextButton;

    TextView titleText;

    TextView subtitleText;

    TextView finishButton;

    private LedPagerAdapter adapter;

    List<LedBean> ledList;

    /**
     * This holds this activity for use as a Context. It must be set before bindViews, which reads
     * the status bar height through it.
     */
    private KnowActivity activity;

    private StatusBarHelper statusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know);
        activity = this;
        bindViews();

        initStatusBar();
        initLedPages();
    }

    private void initStatusBar() {
        // On KitKat and later the window draws under a translucent status bar and navigation bar.
        // That is why bindViews pushes the back button down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarAlpha(0.0F);
        }
    }
    /**
     * 绑定控件
     */
    private void bindViews() {
        backButton = (TextView) findViewById(R.id.text_back);
        nextButton = (TextView) findViewById(R.id.text_next);
        titleText = (TextView) findViewById(R.id.text_title);
        subtitleText = (TextView) findViewById(R.id.text_subtitle);
        finishButton = (TextView) findViewById(R.id.text_finish);


        topBar = (RelativeLayout) findViewById(R.id.top_layout);
        pager = (ViewPager) findViewById(R.id.vp_led);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.view_indicator);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_layout);

        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            // The status bar height is added to the margin from the layout. For example, a 16px
            // margin with a 24px status bar becomes 40px.
            backBtnParams.topMargin += CommonUtils.getStatusBarHeight(activity);
            backButton.setLayoutParams(backBtnParams);
        }
    }

    /**
     * 初始化引导页面
     */
    private void initLedPages() {
        ledList = new ArrayList<>();
        ledList.add(new LedBean(getString(R.string.led_word_title_1),getString(R.string.led_word_subtitle_1),R.mipmap.ic_home_guide_1));
        ledList.add(new LedBean(getString(R.string.led_word_title_4),getString(R.string.led_word_subtitle_4),R.mipmap.ic_home_guide_2));
        ledList.add(new LedBean(getString(R.string.led_word_title_2),getString(R.string.led_word_subtitle_2),R.mipmap.ic_home_guide_3));
        ledList.add(new LedBean(getString(R.string.led_word_title_3),getString(R.string.led_word_subtitle_3),R.mipmap.ic_home_guide_4));
        // The last page has an empty subtitle.
        ledList.add(new LedBean(getString(R.string.led_word_title_5),"",R.mipmap.ic_home_guide_5));

        adapter = new LedPagerAdapter(activity,ledList);
        pager.setAdapter(adapter);

        // The page count is passed explicitly and equals the five entries added above.
        pageIndicator.setViewPager(pager, ledList.size());

        // The flag is written as soon as the pages are built, so it is set even if the user leaves
        // at once.
        AppSettingsStore.getInstance(activity).putBoolean("newled", true);
        pager.addOnPageChangeListener(new KnowPageListener(this));
    }


    /*
    点击事件
     */
    @Override
    public void onClick(View v) {
        // The back and finish buttons both just close the screen, returning to whatever activity
        // is below it.
        switch (v.getId()){
            case R.id.text_back:
            case R.id.text_finish:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
        boolean result;
        // Only the Back key is handled here: it finishes the screen and returns true to consume
        // the event. Other keys go to the default handling.
        if(keyCode != KeyEvent.KEYCODE_BACK) {
            result = super.onKeyUp(keyCode, event);
        } else {
            finish();
            result = true;
        }
        return result;
    }
}
