/*
 * Shows a page with a header holding a week-topic banner and the top three leaderboard entries.
 * Below the header is a tabbed pager of two PopularityLookFragment pages, of types 0 and 1.
 * onCreate builds the views and registers the activity on the default EventBus. Matching
 * SharePhotoListEvent results then arrive on the main thread and fill the header and the bottom
 * link button from a SharePhotoListBean. onPageShown asks the first fragment to load its feed, and
 * onDestroy unregisters the activity and clears the static weekTopicTitle.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.UserManager;
import com.valnoza.other.CircleTransform;
import com.valnoza.ui.adapter.PopularityLookPagerAdapter;
import com.valnoza.ui.bean.BtnContentBean;
import com.valnoza.ui.bean.ImageTagBean;
import com.valnoza.ui.bean.LeaderBoardBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.event.api.SharePhotoListEvent;
import com.valnoza.ui.fragment.PopularityLookFragment;
import com.valnoza.utils.LinkUtils;
import com.valnoza.utils.LoginUtils;
import com.valnoza.widget.PagerSlidingTabStrip;
import com.valnoza.widget.mhvp.MagicHeaderViewPager;
import com.valnoza.widget.mhvp.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularityLookActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rootLayout;
    MagicHeaderViewPager headerViewPager;
    ImageView publishImage;
    List<PopularityLookFragment> fragments;
    private PopularityLookPagerAdapter pagerAdapter;
    private RelativeLayout publishLayout;
    private TextView publishText;
    /**
     * Last button data received from an event; onClick reads it again when the publish row is
     * tapped.
     */
    private com.valnoza.ui.bean.BtnContentBean btnContent;
    /**
     * Static, so it is shared by all instances and readable without one; it keeps the title from
     * the last event that carried a week topic until onDestroy resets it to "".
     */
    public static String weekTopicTitle = "";//一周话题
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_popularity_look);
        initBaseView();
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rlRootView);
        publishText = (TextView) findViewById(R.id.tvPublic);
        publishImage = (ImageView) findViewById(R.id.ivPublish);
        publishLayout = (RelativeLayout) findViewById(R.id.rlPublish);
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        // The anonymous subclass supplies the header height and the tab row, both 40 dp, so
        // getHeaderHeight matches the height the tab row is given in setupTabs.
        headerViewPager = new MagicHeaderViewPager(this) {

            @Override
            public int getHeaderHeight() {
                return SizeUtils.dpToPx(PopularityLookActivity.this.context, 40.0f);
            }

            @Override
            protected void setupTabs(LinearLayout tabsContainer) {
                // Inflated without a parent, so the row's size comes from the LayoutParams passed
                // to addView on the next line.
                ViewGroup tabsArea = (ViewGroup) LayoutInflater.from(PopularityLookActivity.this.context).inflate(R.layout.layout_popularity_look_tab, null);
                tabsContainer.addView(tabsArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(PopularityLookActivity.this.context, 40.0f)));
                PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) tabsArea.findViewById(R.id.tabs);
                // Hands the inflated row and its tab strip back to the pager through its setters.
                setTabsArea(tabsArea);
                setPagerSlidingTabStrip(tabStrip);
            }
        };
        headerViewPager.setOnScrollListener(new PopularityLookScrollListener(this));
        headerViewPager.setOnPageChangeListener(new PopularityLookPageChangeListener(this));
        LinearLayout layout_parent = (LinearLayout) findViewById(R.id.vpParent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout_parent.addView(headerViewPager, params);
        // bindContent later finds ivImage, ciHead and the other header views through the
        // activity's findViewById; this works because the pager holding this header was attached
        // to vpParent just above.
        headerViewPager.addHeaderView(LayoutInflater.from(context).inflate(R.layout.list_item_popularity_look_head2, null));
        fragments = new ArrayList<>();
        // Type 0 goes first, and onPageShown loads the fragment at index 0, so the order of these
        // two adds decides which page loads on show.
        fragments.add(createFragment(0));
        fragments.add(createFragment(1));
        pagerAdapter = new PopularityLookPagerAdapter(getSupportFragmentManager(), fragments);
        headerViewPager.setPagerAdapter(pagerAdapter);
        publishLayout.setOnClickListener(this);
        publishImage.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        hideLoadingView();
        // Registered at the end of setup and paired with the unregister in onDestroy, so events
        // reach this instance only while it is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * The type travels in the arguments Bundle under "Fragment_TYPE".
     */
    private PopularityLookFragment createFragment(int type) {
        PopularityLookFragment fragment = new PopularityLookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Fragment_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        weekTopicTitle = "";
    }

    int tabIndex = 0;
    int lastTabIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SharePhotoList(SharePhotoListEvent event) {
        // Only events with shareType 1 and loadType 0 are handled; any other event changes nothing
        // on this screen. A success with null data still shows the content view, leaving the
        // header as inflated.
        if (event.getShareType() == 1 && event.getLoadType() == 0) {
            if (event.isSuccess()) {
                if (event.getData() != null) {
                    if (event.getData().weekTopic != null) {
                        // Assigned only when a week topic is present, so an event without one
                        // keeps the earlier title.
                        weekTopicTitle = event.getData().weekTopic.title;
                    }
                    bindContent(event.getData());
                    updateBottomButton(event.getData());
                }
                showContentView();
            } else {
                showErrorView();
            }
        }
    }

    private void updateBottomButton(SharePhotoListBean bean) {
        btnContent = bean.btnContent;
        // The row is hidden unless text and url are both non-empty; for example, text "Join" with
        // an empty url hides it.
        if (btnContent == null || TextUtils.isEmpty(btnContent.text) || TextUtils.isEmpty(btnContent.url)) {
            publishLayout.setVisibility(View.GONE);
        } else {
            publishLayout.setVisibility(View.VISIBLE);
            publishText.setText(btnContent.text);
        }
    }

    public void bindContent(SharePhotoListBean shareBean) {
        ImageView image = (ImageView) findViewById(R.id.ivImage);
        ImageView image_rank = (ImageView) findViewById(R.id.ivRanking);
        ImageView image_head = (ImageView) findViewById(R.id.ciHead);
        TextView tv_name = (TextView) findViewById(R.id.tvUserName);

        ImageView image1 = (ImageView) findViewById(R.id.ivImage1);
        ImageView image_rank1 = (ImageView) findViewById(R.id.ivRanking1);
        ImageView image_head1 = (ImageView) findViewById(R.id.ciHead1);
        TextView tv_name1 = (TextView) findViewById(R.id.tvUserName1);

        ImageView image2 = (ImageView) findViewById(R.id.ivImage2);
        ImageView image_rank2 = (ImageView) findViewById(R.id.ivRanking2);
        ImageView image_head2 = (ImageView) findViewById(R.id.ciHead2);
        TextView tv_name2 = (TextView) findViewById(R.id.tvUserName2);
        ImageView ivWeekTopic = (ImageView) findViewById(R.id.ivWeekTopic);
        // With no topic or no image path the banner is hidden. Otherwise the image is loaded with
        // common_bg_light passed to b and a, and the banner gets a click listener holding the
        // whole bean.
        if (shareBean.weekTopic == null || TextUtils.isEmpty(shareBean.weekTopic.imagePath)) {
            ivWeekTopic.setVisibility(View.GONE);
        } else {
            ivWeekTopic.setVisibility(View.VISIBLE);
            Picasso.with(context).load(shareBean.weekTopic.imagePath).b(R.color.common_bg_light).a(R.color.common_bg_light).into(ivWeekTopic);
            ivWeekTopic.setOnClickListener(new WeekTopicClickListener(this, shareBean));
        }
        // List positions map to fixed slots: index 0 to the unsuffixed views as rank 1, index 1 to
        // the "1" views as rank 2, and index 2 to the "2" views as rank 3. Entries from index 3 on
        // are ignored, and with fewer than three entries the remaining slots are left untouched.
        for (int i = 0; i < shareBean.leaderBoardList.size(); i++) {
            LeaderBoardBean bean = shareBean.leaderBoardList.get(i);
            com.valnoza.ui.bean.ImageTagBean imageTag = new com.valnoza.ui.bean.ImageTagBean(bean.productName, bean.productLink, bean.xIndex, bean.yIndex);
            if (i == 0) {
                bindLeaderItem(
                        1,
                        image,
                        image_rank,
                        image_head,
                        tv_name,
                        bean,
                        bean.picture,
                        imageTag);
            }
            if (i == 1) {
                bindLeaderItem(
                        2,
                        image1,
                        image_rank1,
                        image_head1,
                        tv_name1,
                        bean,
                        bean.picture,
                        imageTag);
            }
            if (i == 2) {
                bindLeaderItem(
                        3,
                        image2,
                        image_rank2,
                        image_head2,
                        tv_name2,
                        bean,
                        bean.picture,
                        imageTag);
            }
        }
    }

    /**
     * 绑定图片列表
     */
    private void bindLeaderItem(int rank, ImageView image,
                                ImageView image_rank, ImageView image_head, TextView tv_name,
                                LeaderBoardBean bean, String imageUrl,
                                final com.valnoza.ui.bean.ImageTagBean imageTag) {

        // An empty picture URL skips the load, so the view keeps whatever it already showed.
        if (!TextUtils.isEmpty(bean.picture)) {
            Picasso.with(context).load(bean.picture).b(R.color.common_bg_light).a(R.color.common_bg_light).into(image);
        }
        tv_name.setText(bean.nickname);
        if (!TextUtils.isEmpty(bean.headImg)) {
            Picasso.with(context).load(bean.headImg).b(R.mipmap.avatar).a(R.mipmap.avatar).transform(new CircleTransform()).into(image_head);
        }
        // Only rank 1 shows the ranking badge; ranks 2 and 3 hide it.
        image_rank.setVisibility(rank == 1 ? View.VISIBLE : View.GONE);
        // The image listener gets a one-item list holding imageUrl, which callers pass as
        // bean.picture, together with a tag built from the product name, link and x/y indexes.
        final ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        image.setOnClickListener(new LeaderImageClickListener(this, list, imageTag));
        ((View) image_head.getParent()).setOnClickListener(new LeaderHeadClickListener(this, bean));
    }

    @Override
    public void onClick(View v) {
        // Checks the same condition that updateBottomButton uses for visibility, so a tap opens a
        // link only when btnContent exists and has both text and url.
        if (v.getId() == R.id.rlPublish) {
            if (btnContent != null && !TextUtils.isEmpty(btnContent.text) && !TextUtils.isEmpty(btnContent.url)) {
                LinkUtils.openUrl(context, btnContent.url);
            }
        } else if (v.getId() == R.id.ivPublish) {
            // A logged-in user goes to DressShareActivity; otherwise login starts with an empty
            // string argument.
            if (UserManager.getInstance().isLogin()) {
                startActivity(new Intent(context, DressShareActivity.class));
            } else {
                LoginUtils.startLogin(context, "");
            }
        }
        // This is a separate if rather than an else-if, but the three ids differ, so at most one
        // branch acts on a click.
        if (v.getId() == R.id.rlBack) {   //返回
            finish();
        }
    }


    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // After the base class runs, the loading view is also set INVISIBLE, which hides it but
        // still keeps its layout space.
        if (loadingView != null) //隐藏加载图标
            loadingView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onPageShown() {
        super.onPageShown();
        // Index 0 is the type 0 fragment added in initViews, and loadFeed is called on it with
        // true.
        PopularityLookFragment fragment = fragments.get(0);
        if (fragment != null)
            fragment.loadFeed(true);
    }
}
