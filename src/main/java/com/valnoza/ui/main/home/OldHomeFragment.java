/*
 * Runs the home tab of MainActivity: it builds a list screen with a header and a footer, sends
 * several home-page network requests in parallel, and switches between loading, content and error
 * states as they return. The root view is inflated once and reused across view recreations.
 * onActivityCreated performs one-time setup in a fixed order: bind views, read header views, build
 * adapters, then load data. handleLoadState counts successful results and, once the expected
 * number arrives, shows the content, checks for an update and applies reminder data to the product
 * list. A banner timer and a login broadcast receiver are owned here and released in onDestroy.
 */
package com.valnoza.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.util.db.ReminderDatabase;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.core.YiApplication;
import com.valnoza.other.WrapLinearLayoutManager;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.category.adapter.CategoryAdapter;
import com.valnoza.ui.main.common.topic.TopicActivity;
import com.valnoza.ui.main.common.topic.adapter.TopicAdapter;
import com.valnoza.ui.main.home.adapter.BannerPagerAdapter;
import com.valnoza.ui.main.home.adapter.HomeProductAdapter;
import com.valnoza.ui.main.home.request.HomeActivityRequest;
import com.valnoza.ui.main.home.request.HomeBannerRequest;
import com.valnoza.ui.main.home.request.HomeCategoryRequest;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.home.request.HomeProductRequest;
import com.valnoza.ui.main.home.request.HomeRecommendRequest;
import com.valnoza.ui.main.home.request.HomeTopicListRequest;
import com.valnoza.ui.main.home.request.HomeTopicRequest;
import com.valnoza.ui.main.home.bean.BannerBean;
import com.valnoza.ui.main.home.bean.MainShareBean;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.home.bean.TopicBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.ui.main.me.setting.request.VersionRequest;
import com.valnoza.ui.main.me.setting.bean.VersionBean;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.HorizontalListView;
import com.valnoza.widget.LoopViewPager;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Home screen fragment; it also handles clicks for the retry button, both topic entries, the
 * footer tab entry and the app-market image.
 */
public class OldHomeFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    /**
     * True only between the first inflation of rootView and the end of one-time setup in
     * onActivityCreated, so that setup runs once per fragment instance.
     */
    private boolean needsInit=false;
    private View headerView;
    private View footView;
    CustomDialog versionDialog;
    private TextView topicLabel;
    HorizontalListView horizontalList;
    /**
     * Number of successful load results since the last retry; it is compared with 4 or 5 in
     * handleLoadState and reset only by the retry button.
     */
    private int loadedCount=0;
    BannerBean selectedBanner;
    private LoginSuccessReceiver loginReceiver;
    HeaderAndFooterRecycleView recyclerView;
    MainActivity activity;
    TopicAdapter topicAdapter;
    LoopViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    ImageView loadingIcon;
    private ImageView extraImage;
    private TextView titleView;
    private RelativeLayout errorLayout;
    ImageView appMarketImage;
    private RotateAnimation rotateAnimation;
    private RecyclerView topicRecycler;
    private RelativeLayout topicEntry;
    private CirclePageIndicator bannerIndicator;
    private Button retryButton;
    private RelativeLayout tabEntry;
    List<BannerBean> banners;
    HomeProductAdapter recommendAdapter;
    List<ProductBean> recommendProducts;
    List<TopicBean> topics;
    List<ProductBean> products;
    /**
     * Created with a reference to this fragment; the banner timer task also receives the fragment
     * and drives page changes from there.
     */
    Handler handler = new BannerHandler(this);
    CategoryAdapter categoryAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment may only be hosted by MainActivity; any other host throws
        // ClassCastException here.
        activity= (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so the layout and all bound views survive
        // when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
            needsInit=true;
        }
        ViewGroup parent= (ViewGroup) rootView.getParent();
        // A cached rootView may still be attached to the previous container, and a View cannot be
        // added to two parents, so it is detached before being returned.
        if (parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews reads views from headerView and footView, which bindViews
        // inflates, and setupAdapters uses horizontalList and topicRecycler, which initViews
        // assigns.
        if (needsInit) {
            bindViews(); //绑定布局
            initViews(); //初始化布局
            setupAdapters(); //初始化适配器
            loadData();
            needsInit=false;

            titleView.setText(getString(R.string.app_name));
            // Registered on the activity, not the fragment, so onDestroy must unregister it
            // through the same activity.
            loginReceiver=new LoginSuccessReceiver(this);
            IntentFilter intentFilter=new IntentFilter("android.intent.action.valnoza.login.success");
            activity.registerReceiver(loginReceiver,intentFilter);
        }
    }

    private void bindViews() {
        titleView= (TextView) rootView.findViewById(R.id.rightText_center);
        recyclerView= (HeaderAndFooterRecycleView) rootView.findViewById(R.id.fragment_main_home_recyclerview);
        errorLayout= (RelativeLayout) rootView.findViewById(R.id.error_layout);
        loadingIcon= (ImageView) rootView.findViewById(R.id.error_loadingimage);
        retryButton= (Button) rootView.findViewById(R.id.error_retry);
        // The header and footer are inflated without a parent; they join the hierarchy only when
        // setupAdapters hands them to recyclerView.
        headerView=View.inflate(activity,R.layout.home_header,null);
        footView=View.inflate(activity,R.layout.home_footview,null);

        retryButton.setOnClickListener(this);
    }

    private void setupAdapters() {
        products=new ArrayList<>();
        categoryAdapter=new CategoryAdapter(activity,products);

        // products starts empty and the same list is shared with categoryAdapter, so loaders fill
        // it in place rather than replacing it.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        recyclerView.setHeaderView(headerView);
        recyclerView.setFootView(footView);
        recyclerView.setAdapter(categoryAdapter);

        recommendProducts=new ArrayList<>();
        recommendAdapter=new HomeProductAdapter(activity,recommendProducts);
        horizontalList.setAdapter(recommendAdapter);

        topics=new ArrayList<>();
        topicAdapter=new TopicAdapter(activity,topics);
        topicRecycler.setLayoutManager(new WrapLinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        topicRecycler.setAdapter(topicAdapter);


        horizontalList.setOnItemClickListener(new ProductItemClickListener(this));

        recyclerView.setLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.error_retry:
                if (ListUtils.isNetworkAvailable(activity)) {
                    // Resetting the counter before reloading lets the success threshold in
                    // handleLoadState be reached again from zero.
                    loadedCount=0;
                    loadData();
                } else {
                    ToastUtils.show(activity, getString(R.string.error_network_new));
                }
                break;
            case R.id.stection_topic:
            case R.id.topic_entry:
                activity.startActivity(new Intent(activity, TopicActivity.class));
                break;
            case R.id.tab_entry:
                activity.selectTab(1);
                break;
            case R.id.appmarket_image:
                // Opens the page of whichever banner was last stored in selectedBanner.
                AppMarketUtils.openWebPage(activity,selectedBanner.title,selectedBanner.url);
                break;
        }
    }

    private void rateApp(int flag) {
        AppMarketUtils.openMarket(activity,flag);
    }

    final void setupBanner() {
        // Does nothing for a null or empty banner list.
        if (ListUtils.isNotEmpty(banners)) {
            int count=banners.size();
            //如果只有两个元素，就把它们再加一遍
            if (count==2){
                // A two-item list becomes four (A, B, A, B). The local count still holds 2, so the
                // indicator shows two dots.
                banners.add(banners.get(0));
                banners.add(banners.get(1));
            }
            bannerAdapter=new BannerPagerAdapter(activity,banners);
            bannerPager.setAdapter(bannerAdapter);
            // The start position is the largest multiple of the list size not above 20000, so it
            // lines up with the first banner. Example: size 3 gives 20000 % 3 = 2, so position
            // 19998; size 4 gives 20000.
            bannerPager.setCurrentItem(20000 - 20000 % banners.size());

            // A single banner gets no auto-scroll and no indicator.
            if (count>1) {
                //启动自动轮播
                startBannerTimer();

                bannerIndicator.setViewPager(bannerPager,count);
            }
        }
    }

    private Timer bannerTimer;

    private void startBannerTimer() {
        // First tick after 1000 ms, then every 3000 ms. Each call replaces the previous Timer.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        // java.util.Timer runs its task on its own background thread, not the main thread.
        bannerTimer.schedule(new BannerTimerTask(this),1000,3000);
    }

    private void initViews() {
        bannerPager= (LoopViewPager) headerView.findViewById(R.id.home_banner_pager);
        bannerIndicator= (CirclePageIndicator) headerView.findViewById(R.id.home_banner_indicator);
        extraImage= (ImageView) headerView.findViewById(R.id.home_extra_pic);
        topicEntry= (RelativeLayout) headerView.findViewById(R.id.topic_entry);
        topicLabel = (TextView) headerView.findViewById(R.id.stection_topic);
        horizontalList = (HorizontalListView) headerView.findViewById(R.id.horizontal_list);
        topicRecycler= (RecyclerView) headerView.findViewById(R.id.more_topic);
        appMarketImage= (ImageView) headerView.findViewById(R.id.appmarket_image);

        tabEntry = (RelativeLayout) footView.findViewById(R.id.tab_entry);

        topicEntry.setOnClickListener(this);
        topicLabel.setOnClickListener(this);
        tabEntry.setOnClickListener(this);
        appMarketImage.setOnClickListener(this);
    }

    private void loadData() {
        showLoading();
        // All requests are queued at once, and their callbacks may return in any order. Only the
        // later load steps depend on how many have succeeded.
        RequestManager.getInstance(activity).addRequest(new HomeBannerRequest(new CategoryCallback(this)).setShouldCache(false));
        RequestManager.getInstance(activity).addRequest(new HomeCategoryRequest(new TopicCallback(this)).setPage(1).setPageSize(5).setShouldCache(false));
        RequestManager.getInstance(activity).addRequest(new HomeTopicRequest(new ActivityCallback(this)).setPage(1).setPageSize(3).setShouldCache(true));
        RequestManager.getInstance(activity).addRequest(new HomeActivityRequest(new ProductCallback(this)).setShouldCache(false));
        requestRecommend();
        //用户登录才请求
        if (YiApplication.getInstance().isLogin())
            RequestManager.getInstance(activity).addRequest(new HomeProductRequest(new UserProductCallback(this)).setUid(""+ UserPrefs.getInstance(activity).getValue("uid")).setShouldCache(false));
        RequestManager.getInstance(activity).addRequest(new HomeTopicListRequest(new TopicListCallback(this)).setShouldCache(false));

    }

    /**
     * Counts only successful results and completes the load when the count hits the threshold
     * exactly. Results after that point change nothing because the equality no longer holds. Any
     * single failure switches to the error screen, even after the content is already visible.
     */
    private void handleLoadState(boolean result){
        if (result) {
            loadedCount++;
            if (YiApplication.getInstance().isLogin() && loadedCount==5) {//登录时，共请求5个模块数据
                showContent();
                //请求检查更新
                requestVersion();
                //加载提醒信息
                loadReminder();
            }else  if (!YiApplication.getInstance().isLogin() &&  loadedCount == 4) {//未登录时，只请求其他4个模块数据
                showContent();
                //请求检查更新
                requestVersion();
                //加载提醒信息
                loadReminder();
            }
        } else {
            showError();
        }
    }

    private void requestRecommend() {
        RequestManager.getInstance(activity).addRequest(new HomeRecommendRequest(new RecommendCallback(this)).setShouldCache(false));
    }

    private void requestVersion() {
        RequestManager.getInstance(activity).addRequest(new VersionRequest(new VersionCallback(this)).setVersion(ListUtils.getVersion(activity)).setShouldCache(false));
    }

    /**
     * Sends a paged event request with no callback, so its response is not handled here.
     */
    final void requestEvent(int pageNum,int pageSize) {
        RequestManager.getInstance(activity).addRequest(new HomeEventRequest().setPage(pageNum).setPageSize(pageSize));
    }

    private void showVersionDialog(final VersionBean item) {
        // The dialog, its text and its listeners are built only on the first call. Later calls
        // just show the same dialog again, still bound to the first item.
        if (versionDialog == null) {
            versionDialog = new CustomDialog(activity, R.style.CustomDialogStyle, false);
            View vcontent = View.inflate(activity, R.layout.common_version_dialog_layout, null);
            Button rightBtn = (Button) vcontent.findViewById(R.id.common_version_rightBtn);
            Button leftBtn = (Button) vcontent.findViewById(R.id.leftButton_common_dialog);
            TextView contentTv = (TextView) vcontent.findViewById(R.id.common_version_label_center_text_1);
            LinearLayout dialogContent = (LinearLayout) vcontent.findViewById(R.id.version_content);
            Button laterUpdateBtn = (Button) vcontent.findViewById(R.id.laterUpdate_version_dialog);
            LinearLayout laterUpdate= (LinearLayout) vcontent.findViewById(R.id.laterUpdate_version_dialog_layout);
            // A type of 2 hides the "later" option, leaving only cancel and update.
            laterUpdate.setVisibility(item.type == 2 ? View.GONE : View.VISIBLE);
            contentTv.setText(item.content);
            //宽度为屏幕的4/5
            int width = activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5; // 得到宽度
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dialogContent.getLayoutParams();
            linearParams.width = width;
            dialogContent.setLayoutParams(linearParams);
            leftBtn.setOnClickListener(new VersionCancelListener(this,item));
            rightBtn.setOnClickListener(new VersionUpdateListener(this,item, laterUpdateBtn));
            laterUpdate.setOnClickListener(new VersionLaterListener(this,laterUpdateBtn));

            versionDialog.setContentView(vcontent);
        }
        // Skipping show() while visible avoids a second show on an already open dialog.
        if (!versionDialog.isShowing())
            versionDialog.show();
    }

    private void showShareDialog(MainShareBean shareBean) {
        // Unlike the version dialog, a new share dialog is built on every call.
        final CustomDialog shareDialog = new CustomDialog(activity, R.style.CustomDialogStyle);

        View vcontent = View.inflate(activity, R.layout.home_share_dialog_layout, null);
        LinearLayout dialogClose = (LinearLayout) vcontent.findViewById(R.id.share_top_dialog_close);
        RelativeLayout dialogContainer = (RelativeLayout) vcontent.findViewById(R.id.home_dialog_container);
        LinearLayout shareLayout = (LinearLayout) vcontent.findViewById(R.id.adv_layout_share);
        ImageView shareImage = (ImageView) vcontent.findViewById(R.id.share_image);
        shareImage.setBackgroundResource(android.R.color.transparent);

        // Uses the no_grid drawable both while loading and when shareBean.pic fails to load.
        Picasso.with(activity).load(shareBean.pic).placeholder(R.drawable.no_grid).error(R.drawable.no_grid).into(shareImage);

        dialogClose.setOnClickListener(new ShareCloseListener(this,shareDialog));
        shareLayout.setOnClickListener(new ShareClickListener(this,shareDialog, shareBean));

        //强制dialog占屏幕比例
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Integer division: a 1080×1920 display gives a height of 1920 * 2 / 3 = 1280 and a width
        // of 1080 * 6 / 7 = 925.
        int height = display.getHeight() * 2 / 3;
        int width = display.getWidth() * 6 / 7;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dialogContainer.getLayoutParams();
        linearParams.height = height;
        linearParams.width = width;
        dialogContainer.setLayoutParams(linearParams);

        shareDialog.setContentView(vcontent);
        shareDialog.show();
    }

    private void loadReminder() {
        ReminderDatabase reminderDatabase = new ReminderDatabase(activity);
        // Reads every stored reminder, then closes the database before using the list, so the
        // database is not held open across the update.
        List<ReminderSkuBean> list = reminderDatabase.getAll();
        reminderDatabase.close();
        // Marks the shared products list with reminder state; categoryAdapter reads the same list.
        ProductBean.updateReminderInfo(products, list);
    }

    /**
     * Both flags are set outside this code and checked on the next onResume; each triggers one
     * recommend request and is then cleared.
     */
    boolean pendingRecommendRefresh=false;
    boolean pendingReload=false;
    @Override
    public void onResume() {
        super.onResume();
        if (pendingRecommendRefresh) {
            requestRecommend();
            pendingRecommendRefresh=false;
        }
        if (pendingReload){
            requestRecommend();
            pendingReload=false;
        }
        // Runs on every resume, so reminders changed on other screens show on return. refresh()
        // redraws the shared product list.
        loadReminder();
        categoryAdapter.refresh();
        // The page-start call here is paired with the page-end call in onPause for the same "home"
        // page name.
        MobclickAgent.onPageStart("home");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further banner ticks after destruction. Setting it to null lets a later
        // startBannerTimer create a fresh Timer.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        // Unregistering a receiver twice throws IllegalArgumentException, so the field is cleared
        // after the first unregister.
        if (loginReceiver!=null){
            activity.unregisterReceiver(loginReceiver);
            loginReceiver=null;
        }
    }

    /**
     * Hides both the list and the error layout so only the spinner shows.
     */
    final private  void showLoading(){
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
        // The animation is built once and reused: one full turn per 1000 ms around the icon's
        // centre, repeated with no end until showContent or showError cancels it.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new RotateAnimationListener(this));
        }
        loadingIcon.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    final private void showContent(){
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Cancelling and then clearing the animation stops the spin and detaches it, so a later
        // showLoading can attach it again.
        if (rotateAnimation!=null)
            rotateAnimation.cancel();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    final private void showError(){
        // Shows the error layout, which holds the retry button; the list stays hidden until a
        // retry reaches the success threshold.
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (rotateAnimation!=null)
            rotateAnimation.cancel();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }
}
