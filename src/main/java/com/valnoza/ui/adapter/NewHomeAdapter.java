/*
 * Drives the home page's parent RecyclerView. Each HomeItemBean in items becomes one row whose
 * view type is mapped from its itemType, and when tags is non-empty one extra row at the end hosts
 * a tab strip and a ViewPager of TabForHomeFragment pages. onCreateViewHolder and onBindViewHolder
 * dispatch on that view type to nested holders, several of which host their own horizontal
 * SlimAdapter list or a looping pager. The shared scrollListener resizes the tab strip's margins
 * and starts heart animations on visible live rows. Attach and detach callbacks keep
 * livingHolders, assortHolder and splitAttached in step with what is on screen.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.MultiTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.liveroom.ui.like.TCHeartLayout;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeListTagsBean;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.ui.contract.DataCallback;
import com.valnoza.ui.fragment.NewHomeFragment;
import com.valnoza.ui.fragment.TabForHomeFragment;
import com.valnoza.ui.view.CountDownView;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.network.NetworkUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.ChildRecyclerViewForHome;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoopViewPager;
import com.valnoza.widget.PagerSlidingTabStripForHome;
import com.valnoza.widget.PagerSlidingTabStripForNewHomeFragment;
import com.valnoza.widget.ParentRecyclerViewForHome;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页适配器
 */
public class NewHomeAdapter extends RecyclerView.Adapter {


    /**
     * Set only when a row of view type 999 is created.
     */
    private NavigatorHolder navigatorHolder;
    /**
     * Applied to the navigator tab strip only if it is non-null at the moment a NavigatorHolder is
     * built.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Its child FragmentManager hosts the tab pages; clearFragments empties that manager when the
     * tab row detaches.
     */
    private NewHomeFragment fragment;
    /**
     * One row per entry; the constructor stores the caller's list reference, so later edits to it
     * show once the adapter is notified.
     */
    private List<HomeItemBean> items;
    /**
     * Whether this is non-empty decides if the trailing tab row exists; setupTabs builds one tab
     * per entry.
     */
    private List<HomeListTagsBean> tags;
    /**
     * True while a SplitHolder is attached to the window, false after it detaches.
     */
    private boolean splitAttached;

    /**
     * Live rows currently attached to the window; onScrolled starts the heart animation of those
     * inside the visible range.
     */
    private List<LivingHolder> livingHolders = new ArrayList<>();
    private LivingHolder currentLivingHolder;
    private View.OnClickListener headerClickListener;
    private View.OnClickListener refreshClickListener;
    /**
     * One rebound SpringSystem, created in the constructor and shared by every indicator spring.
     */
    private com.facebook.rebound.SpringSystem springSystem;
    private List<String> navigatorTitles;
    /**
     * Read once in the constructor; split rows divide it evenly among their images.
     */
    private int screenWidth;

    /**
     * Controls the empty-header text; setHeaderVisible changes it and rebinds every row.
     */
    private boolean headerVisible = false;
    /**
     * Half the width left after 14dp side margins and an 11dp gap. On a 1080px screen at density
     * 3: (1080 - 42*2 - 33) / 2 = 481.
     */
    private int itemWidth;
    private boolean pendingRefresh = false;
    /**
     * Click handlers cast this to Activity, and the live row's "more" click casts it to
     * DataCallback when the default home page is off, so it must implement whatever those paths
     * need.
     */
    Context context;

    /**
     * Center-crops and then rounds corners by 6dp. NewingItemBinder and SecKillItemBinder reuse it
     * through package access.
     */
    MultiTransformation roundedOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0f), 0));
    private String source;
    /**
     * Pages of the tab row, rebuilt by setupTabs and indexed by tab position in the page listener
     * and getCurrentRecyclerView.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment's page helper must already hold its parent RecyclerView, because scrollListener
     * is attached to it here.
     */
    public NewHomeAdapter(Context context, NewHomeFragment fragment, List<HomeItemBean> items,
                          List<HomeListTagsBean> tags, String source) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        // With null or empty tags, five default tabs are built, so the trailing tab row is present
        // from the start.
        if(!CommonUtils.isNotEmpty(tags))
            fillDefaultTags();
        else
            this.tags = tags;
        this.source = source;
        springSystem = com.facebook.rebound.SpringSystem.create();
        screenWidth = ResourceUtils.getScreenWidth();
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dip2px(context, 14f) * 2
                - CommonUtils.dip2px(context, 11f)) / 2;
        // Screen height minus the filter-bar dimension, 50dp and 49dp.
        availableHeight = ResourceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.dress_filter_height)
                - CommonUtils.dip2px(context, 50f) - CommonUtils.dip2px(context, 49f);
        parentRecyclerView = fragment.getPageHelper().getParentRecyclerView();
        // The same listener also goes onto the current tab's child list in getChildRecyclerView;
        // the instanceof checks in onScrolled tell the two sources apart.
        parentRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Set when the tab row is created or bound and cleared when it detaches; while it is null,
     * onScrolled skips the margin work and getChildRecyclerView returns null.
     */
    private AssortHolder assortHolder;
    /**
     * Shared by the parent list and the current tab's child list. Child scrolls forward shrink the
     * tab strip's top and bottom margins, parent scrolls back grow them, and each scroll event
     * re-checks which live rows are visible.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int margin;
            if (null != assortHolder) {
                LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) assortHolder.tabStrip.getLayoutParams();
                if(recyclerView instanceof ChildRecyclerViewForHome) {
                    // A forward child scroll subtracts dy from both margins, down to a floor of
                    // 6dp. At density 3, a 48px margin with dy 10 becomes 38; once it reaches 18px
                    // it stays there.
                    if(dy > 0) {
                        margin = Math.max(CommonUtils.dp2px(6f), layoutParams.topMargin - dy);
                        layoutParams.setMargins(0, margin, 0, margin);
                    }
                }else if(recyclerView instanceof ParentRecyclerViewForHome) {
                    // A backward parent scroll (dy < 0) adds |dy| back, capped at 16dp. At density
                    // 3, 30px with dy -20 becomes 48, the cap.
                    if(dy < 0) {
                        margin = Math.min(CommonUtils.dp2px(16f), layoutParams.topMargin - dy);
                        layoutParams.setMargins(0, margin, 0, margin);
                    }
                }
                // Pins the strip's height to its first child's measured height once that child has
                // been laid out, that is, once its height is above 0.
                int height = assortHolder.tabStrip.getChildAt(0).getHeight();
                if(height > 0 && height != layoutParams.height) {
                  layoutParams.height = height;
                }
                assortHolder.tabStrip.setLayoutParams(layoutParams);
            }
            // A live row inside this range gets startHeartAnimation on every scroll event; that
            // call returns at once if hearts are already running.
            int firstPos = parentRecyclerView.getLinearLayoutManager().findFirstVisibleItemPosition();
            int lastPos = parentRecyclerView.getLinearLayoutManager().findLastVisibleItemPosition();
            if(CommonUtils.isNotEmpty(livingHolders)) {
                for(LivingHolder holder: livingHolders) {
                    int pos = parentRecyclerView.getChildLayoutPosition(holder.itemView);
                    if(firstPos <= pos && pos <= lastPos) {
                        if(holder != null)
                            holder.startHeartAnimation();
                    }
                }
            }
        }
    };
    /**
     * Runs one spring from its default start of 0 to 1, feeding alpha and scale through
     * mapValueFromRangeToRange with the bounds 1..0 to 1..0.5. With a linear mapping, a value of 0
     * gives 0.5 and 1 gives full size.
     */
    private void springShow(final ImageView imageView) {
        springSystem.createSpring().setSpringConfig(com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(80.0, 3.0)).addListener(new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                float value = (float) spring.getCurrentValue();
                float scale = CommonUtils.mapValueFromRangeToRange(value, 1f, 0f, 1f, .5f);
                imageView.setAlpha(scale);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        }).setEndValue(1.0);
    }

    /**
     * Clears the layout first, so a rebind replaces the indicators instead of adding to them, then
     * inflates one indicator per loop page.
     */
    private void addIndicators(LinearLayout indicatorLayout, int len) {
        indicatorLayout.removeAllViews();
        for(int i = 0; i < len; i++) {
            indicatorLayout.addView(LayoutInflater.from(context).inflate(R.layout.ll_home_indicator, null));
        }
    }

    /**
     * The layout's tag holds the indicator image shown now. The old one is hidden before the new
     * one is stored, so at most one is visible. The new image starts at alpha 0 when it springs in.
     */
    private void switchIndicator(LinearLayout indicatorLayout, ImageView imageView, boolean spring) {
        View v = (View) indicatorLayout.getTag();
        if (null != v) {
            v.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(spring ? 0 : 1);
        if (spring) {
            springShow(imageView);
        }
        indicatorLayout.setTag(imageView);
    }

    /**
     * An empty titleZh leaves the holder's default spanned title in place. The "more" click
     * reports an event and then either opens LiveRoomActivity or, when the default home page is
     * off, calls onLoadFailure on the context.
     */
    private void bindLivingItem(LivingHolder holder, final int position) {
        final HomeItemBean item = items.get(position);
        if(!TextUtils.isEmpty(item.titleZh))
            holder.titleView.setText(item.titleZh);
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_type", "HomeClickReport");
                    jsonObject.put("homeCollectionId", item.id);
                    jsonObject.put("homeIndexPath", position + 1);
                    jsonObject.put("homeItemType", "18");
                    jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                }

                //跳转直播页
                if (AppConfig.getInstance().isDefaultHomePage()) {
                    Intent intent = new Intent(context, LiveRoomActivity.class);
                    context.startActivity(intent);
                } else {
                    ((DataCallback) context).onLoadFailure();
                }

            }
        });
        // collectionItems must be non-null. A single entry switches the cards to one wide layout;
        // more than one uses the holder's smaller fixed size with a 10dp right gap.
        List<HomePageCollectionBean> beans = item.collectionItems;
        final boolean single = beans.size() == 1;
        holder.livingRecycler.setAdapter(SlimAdapter.create().register(R.layout.ll_home_living_list_item, new SlimInjector() {
            public void bind(final HomePageCollectionBean homePageCollectionBean, IViewInjector injector) {

                RelativeLayout rlItem = (RelativeLayout) injector.findViewById(R.id.rlItem);
                ImageView imgBag = (ImageView) injector.findViewById(R.id.imgBag);
                TextView tvLookNum = (TextView) injector.findViewById(R.id.tvLookNum);
                TextView tvTitle = (TextView) injector.findViewById(R.id.tvTitle);
                ImageView imgLiving = (ImageView) injector.findViewById(R.id.imgLiving);
                CircleImageView anchor_iv_head_icon = (CircleImageView) injector.findViewById(R.id.anchor_iv_head_icon);
                TextView tvRoomTitle = (TextView) injector.findViewById(R.id.tvRoomTitle);
                TCHeartLayout heartLayout = (TCHeartLayout) injector.findViewById(R.id.heart_layout);
                int itemWidth = (int) (ResourceUtils.getScreenWidth() * 1.0f - CommonUtils.dp2px(48f));
                tvTitle.setText(homePageCollectionBean.title);
                tvRoomTitle.setText(homePageCollectionBean.subtitle);
                tvLookNum.setText(homePageCollectionBean.lineCount);

                LinearLayout.LayoutParams rlLayoutParams = (LinearLayout.LayoutParams)rlItem.getLayoutParams();
                RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams)imgBag.getLayoutParams();
                // Wide card: screen width minus 48dp, at a 327:140 aspect. On 1080px at density 3:
                // width 1080 - 144 = 936, height 936*140/327 = 400.
                if (single) {
                    rlLayoutParams.width = itemWidth;
                    rlLayoutParams.height = itemWidth * 140 / 327;
                    imgLayoutParams.width = itemWidth;
                    imgLayoutParams.height = itemWidth * 140 / 327;
                } else {
                    // Multi-card size comes from LivingHolder: on a 1080px screen, 518 x 305.
                    rlLayoutParams.width = holder.itemWidth;
                    rlLayoutParams.height = holder.itemHeight;
                    rlLayoutParams.rightMargin = CommonUtils.dp2px(10f);
                    imgLayoutParams.width = holder.itemWidth;
                    imgLayoutParams.height = holder.itemHeight;
                }
                rlItem.setLayoutParams(rlLayoutParams);
                imgBag.setLayoutParams(imgLayoutParams);

                GlideImageLoader.loadDefaultImageWithTransform(context,homePageCollectionBean.editorialThumbnail,roundedOptions, imgBag);
                GlideImageLoader.loadDefaultImage(context,homePageCollectionBean.circleImg,anchor_iv_head_icon);
                // Reports the tap with item type 18 and the 1-based row position, then opens the
                // card's URL. The context must be an Activity.
                imgBag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("$element_type", "HomeClickReport");
                            jsonObject.put("homeItemType", "18");
                            jsonObject.put("homeCollectionId", item.id);
                            jsonObject.put("homeIndexPath", position + 1);
                            jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                        } catch (JSONException e) {
                        }

                        //H5 广告跳转
                        NoticeJumpHelper.openUrl((Activity) context, homePageCollectionBean.url);
                    }
                });
            }

            @Override
            public void onInject(Object o, IViewInjector injector) {
                bind((HomePageCollectionBean) o, injector);
            }
        }).updateData(beans));
    }

    /**
     * The row's subtitle becomes the title text, and item.title is loaded as an image into
     * titleImage. Each product cell is bound by a NewingItemBinder that carries this row's holder,
     * item and position.
     */
    private void bindNewingItem(NewingHolder holder, final int position) {
        final HomeItemBean item = items.get(position);
        if(!TextUtils.isEmpty(item.subtitle))
            holder.titleView.setText(item.subtitle);
        GlideImageLoader.loadDefaultImage(context, item.title, holder.titleImage);
        holder.recycler.setAdapter(SlimAdapter.create().register(R.layout.ll_home_seckill_list_item, new NewingItemBinder(this, holder, item, position)).updateData(item.searchItems));
    }

    /**
     * The container's visibility is settled here, before SlimAdapter binds any cell, because
     * SecKillItemBinder reads it to decide whether the first two cells hide their name and
     * subtitle.
     */
    private void bindSecKillItem(SecKillHolder holder, final int position) {
        final HomeItemBean item = items.get(position);
        holder.container.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(item.titleZh))
            holder.titleView.setText(item.titleZh);
        // A negative countdown leaves the view's current text untouched.
        if (item.countdownSeconds >= 0) {
            //有秒就设置时间
            holder.countDown.setTimeText(item.countdownSeconds);

        }
        //无待售
        holder.container.setVisibility(CommonUtils.isNotEmpty(item.searchItems)?View.VISIBLE:View.GONE);
        // An empty or null searchItems list hides the whole container (set just above) and binds
        // no cells.
        holder.recycler.setAdapter(SlimAdapter.create().register(R.layout.ll_home_seckill_list_item, new SecKillItemBinder(this, item, holder, position)).updateData(item.searchItems));
    }

    /**
     * Splits the screen width evenly across the row's images. Each tap opens the image's URL and
     * reports a path made of the row number and the image number.
     */
    private void bindSplitItem(SplitHolder holder, final int position) {
        final HomeItemBean item = items.get(position);
        holder.splitRecycler.setAdapter(SlimAdapter.create().register(R.layout.ll_home_split_child_item, new SlimInjector() {
            public void bind(final HomeSerarchItemBean searchItem, IViewInjector injector) {
                ImageView ivSplit = (ImageView) injector.findViewById(R.id.ivSplit);
                GlideImageLoader.loadBgImage(context, searchItem.imgUrl, ivSplit);
                // Each image takes an equal share of the screen width and keeps the cover's
                // aspect. With 3 images on 1080px, each is 360 wide; a 750x300 cover makes it
                // 300*360/750 = 144 high. A missing or zero cover width gives height 0.
                int width = screenWidth / item.searchItems.size();
                int height = NumberUtils.toInt(item.coverWidth) == 0 ? 0 : NumberUtils.toInt(item.coverHeight) * width / NumberUtils.toInt(item.coverWidth);
                ViewGroup.LayoutParams lp = ivSplit.getLayoutParams();
                lp.width = Math.max(0, width);
                lp.height = Math.max(0, height);
                ivSplit.setLayoutParams(lp);
                ivSplit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //H5 广告跳转
                        NoticeJumpHelper.openUrl((Activity) context, searchItem.url);

                        // indexOf finds the first equal entry, so duplicates report the first
                        // one's column. Example: row at adapter position 3, second image, gives
                        // the path "4-2".
                        int pos = item.searchItems.indexOf(searchItem);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("$element_type", "HomeClickReport");
                            jsonObject.put("homeItemType", "5");
                            jsonObject.put("homeCollectionId", item.id);
                            jsonObject.put("homeIndexPath", (position + 1) + "-" + (pos + 1));
                            jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                        } catch (JSONException e) {
                        }
                    }
                });

            }

            @Override
            public void onInject(Object o, IViewInjector injector) {
                bind((HomeSerarchItemBean) o, injector);
            }
        }).updateData(item.searchItems));
    }

    /**
     * Does nothing when tags already has entries. Otherwise it builds five tags with empty search
     * keys, icon URLs numbered 1 to 5 for the unchecked (_0) and checked (_1) states, and titles
     * from names in order.
     */
    private void fillDefaultTags() {
        if(!CommonUtils.isNotEmpty(tags)) {
            tags = new ArrayList<>();
            String[] names = {"猜你喜欢", "包袋配饰", "真实晒图", "羽绒服", "连衣裙"};
            for(int i = 1; i < 6; i++) {
                HomeListTagsBean bean = new HomeListTagsBean();
                bean.searchKey = "";
                bean.titleUnChecked = "https://images.example/" +
                        "appConfig/rent" + i + "_0.png";
                bean.titleChecked = "https://images.example/" +
                        "appConfig/rent" + i + "_1.png";
                bean.viceTitle = names[i - 1];
                tags.add(bean);
            }
        }
    }
    /**
     * Screen space below the filter bar and two fixed bars, computed once in the constructor.
     */
    private int availableHeight;

    public int getProductIndex(ProductBean productBean) {
        return -1;
    }
    /**
     * Taken from the fragment's page helper in the constructor; also handed to every tab fragment
     * and checked by the live rows' heart scroll listener.
     */
    private ParentRecyclerViewForHome parentRecyclerView;

    public AssortHolder getAssortHolder() {
        return assortHolder;
    }

    public void setHeaderClickListener(View.OnClickListener listener) {
        headerClickListener = listener;
    }

    private AdapterClickListener adapterCallback;

    public void setAdapterCallback(AdapterClickListener callback) {
        adapterCallback = callback;
    }

    public void setTags(List<HomeListTagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Rebinds every row, not just the header, because the header's position is not tracked here.
     */
    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Removing the listener before adding it keeps it registered only once, however often this is
     * called for the same child list.
     */
    public ChildRecyclerViewForHome getChildRecyclerView() {
        if (null != assortHolder) {
            ChildRecyclerViewForHome recyclerView = assortHolder.getCurrentRecyclerView();
            if(null != recyclerView) {
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
            return recyclerView;
        }

        return null;
    }

    public void setRefreshClickListener(View.OnClickListener listener) {
        this.refreshClickListener = listener;
    }

    public void setNavigatorTitles(List<String> titles) {
        this.navigatorTitles = titles;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing row, which is the tab row when items exist. Example: 4
        // items with tags gives 5 rows, and position 4 is that trailing row.
        return items.size() + (CommonUtils.isNotEmpty(tags)?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps server item types to view types: 999 stays 999 (navigator), 3 and 0 become 0
        // (banner), 5 becomes 6 (split), 13 becomes 1 (loop), 16 becomes 8 (seckill), 18 stays 18
        // (live) and 17 stays 17 (newing). Any other type, or a null bean, becomes 7, which
        // onCreateViewHolder turns into an empty placeholder.
        if (position < items.size()) {
            HomeItemBean homeItemBean = items.get(position);
            if (homeItemBean != null) {
                // 将 itemType 转换为列表的 viewType
                int type = NumberUtils.toInt(homeItemBean.itemType);
                if (type == 999)
                    return 999;
                if (type == 3 || type == 0)
                    return 0;
                if (type == 5)
                    return 6;
                if (type == 13)
                    return 1;
                if (type == 16)
                    return 8;
                if (type == 18)
                    return 18;
                if (type == 17)
                    return 17;
                return 7;
            } else {
                return 7;
            }
        } else {
            // 列表末尾：无数据时为空头部，否则为分类 tab
            if(items.size() == 0)
                return 3;
            else
                return 9;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtils.log("[recyclerView]--->onAttachedToRecyclerView");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The navigator needs no per-bind work; its constructor wires the tab strip and pager.
        if (holder instanceof NavigatorHolder) {

        } else if (holder instanceof HeaderHolder) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.emptyHeaderText.setVisibility(headerVisible?View.VISIBLE:View.GONE);
            headerHolder.emptyHeaderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != refreshClickListener) refreshClickListener.onClick(v);
                }
            });
        } else if (holder instanceof BannerVideoHolder) {
            // The container takes the full screen width and the cover's aspect. A 750x400 cover on
            // 1080px gives 1080*400/750 = 576 high. A missing or zero dimension collapses the row
            // to height 0 with both image and video hidden.
            BannerVideoHolder bannerVideoHolder = (BannerVideoHolder) holder;
            final HomeItemBean bannerVideoItemBean = items.get(position);
            final ProductInfoBean.ProductVideoBean video = bannerVideoItemBean.video;
            int theWidth = NumberUtils.toInt(bannerVideoItemBean.coverWidth);
            int theHeight = NumberUtils.toInt(bannerVideoItemBean.coverHeight);
            ViewGroup.LayoutParams layoutParams = bannerVideoHolder.videoContainer.getLayoutParams();
            if (theWidth > 0 && theHeight > 0) {
                layoutParams.width = ResourceUtils.getScreenWidth();
                layoutParams.height = layoutParams.width * theHeight / theWidth;
                bannerVideoHolder.videoContainer.setLayoutParams(layoutParams);
                // Without a video the static banner fills the container; with one, the cover image
                // becomes the player's thumbnail.
                if (null == video) {
                    bannerVideoHolder.videoLayout.setVisibility(View.GONE);
                    bannerVideoHolder.bannerImage.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams bannerImageParams = (FrameLayout.LayoutParams) bannerVideoHolder.bannerImage.getLayoutParams();
                    bannerImageParams.width = layoutParams.width;
                    bannerImageParams.height = layoutParams.height;
                    bannerVideoHolder.bannerImage.setLayoutParams(bannerImageParams);
                    GlideImageLoader.loadImageSized(context, bannerVideoItemBean.imagePath, layoutParams.width, layoutParams.height, bannerVideoHolder.bannerImage);

                } else {
                    bannerVideoHolder.bannerImage.setVisibility(View.GONE);
                    bannerVideoHolder.videoLayout.setVisibility(View.VISIBLE);
                    bannerVideoHolder.videoPlayer.setUp(video.videoUrl, "");
                    GlideImageLoader.loadImageSized(context, bannerVideoItemBean.imagePath, layoutParams.width, layoutParams.height, bannerVideoHolder.videoPlayer.thumbImageView);
                    // Autoplay depends on the network type the holder sampled when it was created,
                    // not on the current one.
                    if (bannerVideoHolder.isWifi)
                        bannerVideoHolder.videoPlayer.startVideo();

                }


            } else {
                bannerVideoHolder.bannerImage.setVisibility(View.GONE);
                bannerVideoHolder.videoLayout.setVisibility(View.GONE);
                layoutParams.height = 0;
            }
            bannerVideoHolder.videoContainer.setLayoutParams(layoutParams);

            // Only the static banner is clickable here; it is hidden whenever a video is shown.
            // The event carries item type 3 and the 1-based row position.
            bannerVideoHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //H5 广告跳转
                    NoticeJumpHelper.openUrl((Activity) context, bannerVideoItemBean.url);

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("$element_type", "HomeClickReport");
                        jsonObject.put("homeItemType", "3");
                        jsonObject.put("homeCollectionId", bannerVideoItemBean.id);
                        jsonObject.put("homeIndexPath", position + 1);
                        jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                        SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                    } catch (JSONException e) {
                    }

                }
            });
        } else if (holder instanceof LoopHolder) {
            // Copies the collection into the holder's loopItems and sizes the pager. An empty or
            // null collection hides the whole loop row.
            LoopHolder loopHolder = (LoopHolder) holder;
            HomeItemBean loopItemBean = items.get(position);
            if (CommonUtils.isNotEmpty(loopItemBean.collectionItems)) {
                loopHolder.loopRoot.setVisibility(View.VISIBLE);
                loopHolder.loopItems.clear();
                loopHolder.loopItems.addAll(loopItemBean.collectionItems);
                // A single page shows no indicators.
                if (loopItemBean.collectionItems.size() == 1) {
                    loopHolder.indicatorLayout.setVisibility(View.GONE);
                } else {
                    loopHolder.indicatorLayout.setVisibility(View.VISIBLE);
                    addIndicators(loopHolder.indicatorLayout, loopHolder.loopItems.size());
                }
                // Starts the looping pager far from 0 so it can scroll both ways, on a multiple of
                // the page count so that page 0 shows first. With 3 pages: 20000 % 3 = 2, giving
                // 19998. Pagers already past 10000 keep their place on rebind.
                if (loopHolder.loopPager.getCurrentItem() < 10000) {
                    loopHolder.loopPager.setCurrentItem(20000 - 20000 % loopItemBean.collectionItems.size());
                }
                // The default aspect is 375:240. With loopWidth 996 (1080px at density 3), the
                // height is 996*240/375 = 637, and the root becomes 637 + 2*30 = 697 high.
                if (NumberUtils.toInt(loopItemBean.coverWidth) == 0)
                    loopHolder.loopHeight = loopHolder.loopWidth * 240 / 375; // 像素
                else
                    loopHolder.loopHeight = loopHolder.loopWidth * NumberUtils.toInt(loopItemBean.coverHeight) / NumberUtils.toInt(loopItemBean.coverWidth); // 像素
                loopHolder.loopRoot.getLayoutParams().height = loopHolder.loopHeight + 2 * loopHolder.loopPaddingV;
                loopHolder.loopRoot.getLayoutParams().width = loopHolder.loopWidth + 2 * loopHolder.loopPaddingH;
                loopHolder.loopAdapter.setSize(loopHolder.loopWidth, loopHolder.loopHeight);
                loopHolder.loopAdapter.setGroupPosition(position);
                loopHolder.loopAdapter.setCollectionId(loopItemBean.id);
                // Maps the virtual pager index back to a real page, then marks that page's
                // indicator without a spring.
                int currentItem = loopHolder.loopPager.getCurrentItem() % loopItemBean.collectionItems.size();

                if (currentItem < loopHolder.indicatorLayout.getChildCount()) {
                    ImageView imageView = (ImageView) loopHolder.indicatorLayout.getChildAt(currentItem).findViewById(R.id.ivInvalidLine);
                    switchIndicator(loopHolder.indicatorLayout, imageView, false);
                }
                loopHolder.loopAdapter.notifyDataSetChanged();
            } else {
                loopHolder.loopRoot.setVisibility(View.GONE);
            }
        } else if (holder instanceof RefreshPosHolder) {
            RefreshPosHolder refreshPosHolder = (RefreshPosHolder) holder;
            // Forwards the click with the position captured at bind time.
            refreshPosHolder.refreshPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != adapterCallback)
                        adapterCallback.onClickFromAdapter(v, position);
                }
            });
        } else if (holder instanceof SplitHolder) {
            bindSplitItem((SplitHolder) holder, position);
        } else if (holder instanceof SecKillHolder) {
            bindSecKillItem((SecKillHolder) holder, position);
        } else if (holder instanceof NewingHolder) {
            bindNewingItem((NewingHolder) holder, position);
        } else if (holder instanceof LivingHolder) {
            bindLivingItem((LivingHolder)holder, position);
        } else if (holder instanceof AssortHolder) {
            //tab
            assortHolder = (AssortHolder) holder;
            assortHolder.setupTabs();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each view type from getItemViewType has a branch here, except 7 and any unknown type,
        // which get an empty View.
        if (viewType == 999) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_navigator_item, null);
            navigatorHolder = new NavigatorHolder(v);
            return navigatorHolder;
        } else if (viewType == 3) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_dressheader_title_item, null);
            return new HeaderHolder(v);
        } else if (viewType == 0) {
            //bannder带视频
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_banner_item, parent, false);
            return new BannerVideoHolder(v);
        } else if (viewType == 5) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_dress_refreshpos_item, null);
            return new RefreshPosHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_loop_item, null);
            return new LoopHolder(v);
        } else if (viewType == 8) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_seckill_item, parent, false);
            return new SecKillHolder(v);
        } else if (viewType == 17) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_newing_item, parent, false);
            return new NewingHolder(v);
        } else if (viewType == 18) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_living_item, parent, false);
            return new LivingHolder(v);
        } else if (viewType == 6) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_split_item, parent, false);
            return new SplitHolder(v);
        } else if (viewType == 9) {
            View v = LayoutInflater.from(context).inflate(R.layout.ll_home_assort_item, parent, false);
            assortHolder = new AssortHolder(v);
            LogUtils.log("CreateViewHolder--->AssortHolder ");
            return assortHolder;
        }
        return new PlaceholderHolder(new View(context));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtils.log("[recyclerView]--->onDetachedFromRecyclerView");
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A live row joins livingHolders here and leaves it on detach, so the scroll listener only
        // animates rows on screen.
        boolean isAssort = holder instanceof AssortHolder;
        if (holder instanceof LivingHolder) {
            LivingHolder livingHolder = (LivingHolder) holder;
            livingHolders.add(livingHolder);
            LogUtils.log("TCHeartLayout--->add");
        }
        if(holder instanceof SplitHolder) {
            splitAttached = true;
        }
        if (holder instanceof BannerVideoHolder) {
            BannerVideoHolder bannerVideoHolder = (BannerVideoHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Releases every video player, but only when this banner was showing its video rather than
        // the static image.
        if (holder instanceof BannerVideoHolder) {
            BannerVideoHolder bannerVideoHolder = (BannerVideoHolder) holder;
            if (bannerVideoHolder.videoLayout.getVisibility() == View.VISIBLE)
                JzvdStd.releaseAllVideos();
        } else if (holder instanceof AssortHolder) {
            // Dropping the tab row empties the child FragmentManager's lists and clears
            // assortHolder, so margin changes and getChildRecyclerView stop until the row binds
            // again.
            if (null != assortHolder) {
                LogUtils.log("--->AssortHolder");
                assortHolder.clearFragments();
                assortHolder = null;
            }
        } else if (holder instanceof LivingHolder) {
            // Stops the hearts and removes their runnable and scroll listener so nothing keeps
            // posting once the row is off screen.
            LivingHolder livingHolder = (LivingHolder) holder;
            livingHolders.remove(livingHolder);
            LogUtils.log("TCHeartLayout--->remove");
            livingHolder.stopHeartAnimation();
        } else if(holder instanceof SplitHolder) {
            splitAttached = false;
        }
    }

    /**
     * Holds a newing row's title views and horizontal list. The fixed cell image size is 75/375 of
     * the screen width at a 75:94 aspect: on 1080px, 216 x 270.
     */
    public class NewingHolder extends RecyclerView.ViewHolder {
        private ImageView titleImage;
        private TextView titleView;
        private RecyclerView recycler;
        int itemWidth, itemHeight;

        NewingHolder(View v) {
            super(v);
            titleImage = v.findViewById(R.id.ivTitele);
            titleView = v.findViewById(R.id.tvTitle);
            recycler = v.findViewById(R.id.rvForNewing);
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemWidth = ResourceUtils.getScreenWidth() * 75 / 375;
            itemHeight = itemWidth * 94 / 75;
        }
    }



    /**
     * The row's layout root itself must be a RecyclerView; it is cast directly and given a
     * horizontal layout.
     */
    class SplitHolder extends RecyclerView.ViewHolder{
        RecyclerView splitRecycler;
        SplitHolder(View itemView) {
            super(itemView);
            splitRecycler = (RecyclerView) itemView;
            splitRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Holds a live row's horizontal list and runs its floating-heart animation. Cards are 180/375
     * of the screen width at a 180:106 aspect: on 1080px, 518 x 305.
     */
    public class LivingHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView moreView;
        private RecyclerView livingRecycler;
        List<TCHeartLayout> heartLayouts = new ArrayList<>();
        private int itemWidth, itemHeight;
        private LinearLayoutManager layoutManager;

        LivingHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tvTitle);
            moreView = (TextView) v.findViewById(R.id.tvMore);
            livingRecycler = (RecyclerView) v.findViewById(R.id.rvLiving);
            titleView.setText(SpannableBuilder.create("WEARHUB").append("直播").setForegroundColor(Color.parseColor("#FE3761")).build());
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            livingRecycler.setLayoutManager(layoutManager);
            itemWidth = ResourceUtils.getScreenWidth() * 180 / 375;
            itemHeight = itemWidth * 106 / 180;
        }
        private HeartRunnable heartRunnable;
        private boolean heartRunning;
        private RecyclerView.OnScrollListener heartScrollListener;

        /**
         * Returns true if hearts are already running or have just started. Returns false without
         * starting when a visible position has no laid-out holder; on an empty list the visible
         * range is -1..-1, which finds no holder. The next parent scroll event tries again.
         */
        public boolean startHeartAnimation() {
            if(heartRunning)
                return true;
            LogUtils.log("TCHeartLayout--->floatingHeartAnimation");
            heartLayouts.clear();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            for(int i = firstPosition; i <= lastPosition; i++) {
                RecyclerView.ViewHolder holder = livingRecycler.findViewHolderForLayoutPosition(i);
                if(null == holder || null == holder.itemView)
                    return false;
                TCHeartLayout heartLayout =  holder.itemView.findViewById(R.id.heart_layout);
                heartLayouts.add(heartLayout);
            }

            // Once the parent list is idle, horizontal scrolls swap the tracked heart layouts for
            // those now visible, clearing hearts from the ones dropped.
            livingRecycler.addOnScrollListener(heartScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    if(parentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        for (TCHeartLayout heartLayout : heartLayouts) {
                            heartLayout.removeAllViews();
                        }
                        heartLayouts.clear();
                        for (int i = firstPosition; i <= lastPosition; i++) {
                            RecyclerView.ViewHolder holder = livingRecycler.findViewHolderForLayoutPosition(i);
                            if (null == holder)
                                continue;
                            TCHeartLayout heartLayout = holder.itemView.findViewById(R.id.heart_layout);
                            heartLayouts.add(heartLayout);
                        }
                    }
                }
            });
            // Posts only one HeartRunnable at a time; it reschedules itself.
            if(null == heartRunnable) {
                heartRunnable = new HeartRunnable();
                livingRecycler.post(heartRunnable);
            }
            heartRunning = true;
            return true;
        }
        /**
         * Returns early if the hearts are not running. Otherwise it clears hearts, cancels the
         * pending runnable, removes the scroll listener and clears currentLivingHolder, so a later
         * startHeartAnimation starts fresh.
         */
        public void stopHeartAnimation() {
            if(!heartRunning)
                return;
            LogUtils.log("TCHeartLayout--->clearAnimation");
            for(TCHeartLayout heartLayout: heartLayouts) {
                heartLayout.removeAllViews();
            }
            heartRunning = false;
            livingRecycler.removeCallbacks(heartRunnable);
            livingRecycler.removeOnScrollListener(heartScrollListener);
            heartRunnable = null;
            currentLivingHolder = null;
        }


        /**
         * Re-posts itself every 300 ms before adding one heart to each tracked layout, so the loop
         * continues until stopHeartAnimation removes the callback.
         */
        class HeartRunnable implements Runnable{
            @Override
            public void run() {
                livingRecycler.postDelayed(this, 300L);
                for (TCHeartLayout heartLayout : heartLayouts) {
                    heartLayout.addFavorForHome();
                }
            }
        }

    }

    /**
     * Holds a seckill row's countdown, container and horizontal list, with the same 75/375 cell
     * image size as NewingHolder.
     */
    public class SecKillHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;
        LinearLayout container;
        private TextView titleView;
        public CountDownView countDown;
        int itemWidth, itemHeight;

        SecKillHolder(View v) {
            super(v);
            recycler = (RecyclerView) v.findViewById(R.id.rvForSecKill);
            container = (LinearLayout) v.findViewById(R.id.llSecKill);
            titleView = (TextView) v.findViewById(R.id.tvItemName);
            countDown = (CountDownView) v.findViewById(R.id.countDown);
            countDown.setTextViewPadding(CommonUtils.dp2px(3f), CommonUtils.dp2px(1f), CommonUtils.dp2px(3f), CommonUtils.dp2px(1f));
            countDown.setNotationViewPadding(CommonUtils.dp2px(2f), CommonUtils.dp2px(0f), CommonUtils.dp2px(2f), CommonUtils.dp2px(0f));
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemWidth = ResourceUtils.getScreenWidth() * 75 / 375;
            itemHeight = itemWidth * 94 / 75;
        }
    }


    /**
     * navigatorTitles is read once, here, so setNavigatorTitles must run before this holder is
     * created. The pager holds one blank page per title, only to drive the tab strip.
     */
    class NavigatorHolder extends RecyclerView.ViewHolder {
        ViewPager navigatorPager;
        PagerSlidingTabStripForNewHomeFragment tabStrip;

        NavigatorHolder(View v) {
            super(v);
            tabStrip = (PagerSlidingTabStripForNewHomeFragment) v.findViewById(R.id.tabsName);
            navigatorPager = (ViewPager) v.findViewById(R.id.vp);
            if (null != pageChangeListener)
                tabStrip.setOnPageChangeListener(pageChangeListener);
            navigatorPager.setAdapter(new MyPagerAdapter(navigatorTitles));
            tabStrip.setViewPager(navigatorPager);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView emptyHeaderText;

        HeaderHolder(View v) {
            super(v);
            emptyHeaderText = (TextView) v.findViewById(R.id.tvHeaderAboveEmpty);
        }
    }

    /**
     * The network type is sampled once, when the holder is created; onBindViewHolder uses it to
     * decide autoplay.
     */
    class BannerVideoHolder extends RecyclerView.ViewHolder {

        private MyJzvdStd videoPlayer;
        private ImageView bannerImage;
        private FrameLayout videoContainer;
        private LinearLayout videoLayout;
        private boolean isWifi;

        BannerVideoHolder(View v) {
            super(v);
            bannerImage = (ImageView) v.findViewById(R.id.ivBanner);
            videoContainer = (FrameLayout) v.findViewById(R.id.flVideoContent);
            videoLayout = (LinearLayout) v.findViewById(R.id.llVideo);
            videoPlayer = (MyJzvdStd) v.findViewById(R.id.mjsVideo);
            videoPlayer.timeView.setVisibility(View.GONE);
            int networkType = NetworkUtils.getNetworkType(YiApplication.getInstance());
            isWifi = NetworkUtils.isWifi(networkType);
            videoPlayer.setShowNoWifiType(true);
            videoPlayer.setMediaInterface(JZMediaIjk.class);
        }

    }

    /**
     * loopWidth is the screen width minus 14dp on each side. loopHeight is still 0 when
     * HomeLoopAdapter is built, so onBindViewHolder sets the real size through setSize.
     */
    class LoopHolder extends RecyclerView.ViewHolder {
        private FrameLayout loopRoot;
        private LoopViewPager loopPager;
        private LinearLayout indicatorLayout;
        private List<HomePageCollectionBean> loopItems;
        private HomeLoopAdapter loopAdapter;
        private int loopPaddingH = CommonUtils.dip2px(YiApplication.getInstance(), 14f); // 像素
        private int loopPaddingV = CommonUtils.dip2px(YiApplication.getInstance(), 10f); // 像素
        private int loopWidth = ResourceUtils.getScreenWidth() - 2 * loopPaddingH; // 像素
        private int loopHeight;

        LoopHolder(View itemView) {
            super(itemView);
            loopRoot = (FrameLayout) itemView.findViewById(R.id.flLoop);
            loopPager = (LoopViewPager) itemView.findViewById(R.id.vpLoop);
            indicatorLayout = (LinearLayout) itemView.findViewById(R.id.llIndicator);

            loopItems = new ArrayList<>();
            loopAdapter = new HomeLoopAdapter((Activity) context, loopItems, loopWidth, loopHeight);
            loopPager.setAdapter(loopAdapter);


            loopPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Maps the virtual page index to a real page with a modulo and springs its
                    // indicator in; an empty loopItems list skips the update.
                    if (CommonUtils.isNotEmpty(loopItems)) {
                        int currentItem = i % loopItems.size();

                        if (currentItem < indicatorLayout.getChildCount()) {
                            ImageView imageView = (ImageView) indicatorLayout.getChildAt(currentItem).findViewById(R.id.ivInvalidLine);
                            switchIndicator(indicatorLayout, imageView, true);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }


    }

    class RefreshPosHolder extends RecyclerView.ViewHolder {
        RelativeLayout refreshPos;

        RefreshPosHolder(View v) {
            super(v);
            refreshPos = (RelativeLayout) v.findViewById(R.id.rlDressRefreshPos);
        }
    }

    class PlaceholderHolder extends RecyclerView.ViewHolder {
        PlaceholderHolder(View v) { super(v); }
    }

    /**
     * Counts 0 pages for null or empty titles. Each page is a blank View, and destroyItem removes
     * the same View that instantiateItem added.
     */
    public class MyPagerAdapter extends PagerAdapter {
        List<String> titles;
        public MyPagerAdapter(List<String> titles) {
            this.titles = titles;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return CommonUtils.isNotEmpty(titles)?titles.size():0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CommonUtils.isNotEmpty(titles)?titles.get(position):"";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View rootView = new View(context);
            container.addView(rootView);
            return rootView;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    //中部tab
    public class  AssortHolder extends RecyclerView.ViewHolder {
        public PagerSlidingTabStripForHome tabStrip;
        public CanScrollViewPager viewPager;
        private HomeTabViewPagerAdapter tabPagerAdapter;
        private List<String> tabTitles = new ArrayList<>();
        private List<String[]> tabIcons = new ArrayList<>();
        private ViewPager.OnPageChangeListener pageListener  = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Records the tab in the adapter's currentTab, reports the tab title and index, and
            // scrolls the new tab's list to the top when it is idle.
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_type", "HomeProductListTabClick");
                    jsonObject.put("$element_content", tabTitles.get(position));
                    jsonObject.put("indexRow", position);
                    jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                }
                if(fragments.size() > position) {
                    ((TabForHomeFragment) fragments.get(position)).scrollToTopIfIdle();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };



        public AssortHolder(View itemView) {
            super(itemView);
            tabStrip = itemView.findViewById(R.id.pstsSuitcase);
            viewPager = itemView.findViewById(R.id.vpDataTab);
            viewPager.addOnPageChangeListener(pageListener);
        }

        /**
         * Rebuilds every fragment, title and icon pair from tags, so tags must be non-null here.
         * It restores currentTab if it is still in range; otherwise it resets to 0. Example:
         * currentTab 4 with 3 tags becomes 0.
         */
        public void setupTabs() {
            LogUtils.log("AssortHolder init...");
            fragments.clear();
            tabTitles.clear();
            tabIcons.clear();
            for (int i = 0; i < tags.size(); i++) {
                HomeListTagsBean bean = tags.get(i);
                String[] icons = new String[]{bean.titleUnChecked, bean.titleChecked};
                tabIcons.add(icons);
                tabTitles.add(bean.viceTitle);
                TabForHomeFragment tabForHomeFragment = TabForHomeFragment.newInstance(bean.searchKey, i);
                tabForHomeFragment.setParentRecyclerView(parentRecyclerView);
                fragments.add(tabForHomeFragment);
            }
            // The adapter uses the home fragment's child FragmentManager, which clearFragments
            // later empties.
            tabPagerAdapter = new HomeTabViewPagerAdapter(fragment.getChildFragmentManager(), context, fragments, tabIcons, tabTitles);
            viewPager.setAdapter(tabPagerAdapter);
            tabStrip.setViewPager(viewPager);
            if(fragments.size() > currentTab) {
                viewPager.setCurrentItem(currentTab);
            } else {
                currentTab = 0;
            }

        }

        // 通过反射清空 FragmentManager 中保存的 Fragment
        @SuppressWarnings("unchecked")
        public void clearFragments() {
            LogUtils.log("clearFragment");
            Class fragmentManagerClass = fragment.getChildFragmentManager().getClass();
            try {
                Field added = fragmentManagerClass.getDeclaredField("mAdded");
                added.setAccessible(true);
                ArrayList<Fragment> fragmentList = (ArrayList<Fragment>) added.get(fragment.getChildFragmentManager());
                fragmentList.clear();

                Field active = fragmentManagerClass.getDeclaredField("mActive");
                active.setAccessible(true);

                HashMap<String, Fragment> fragmentHashMap = (HashMap<String, Fragment>) active.get(fragment.getChildFragmentManager());
                fragmentHashMap.clear();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads the adapter's assortHolder rather than this holder, so that field must be set.
         * Returns null when the pager's current index has no fragment.
         */
        public ChildRecyclerViewForHome getCurrentRecyclerView() {
            int currenItem = assortHolder.viewPager.getCurrentItem();
            if(fragments.size() > currenItem) {
                return ((TabForHomeFragment) fragments.get(currenItem)).getChildRecyclerView();
            }
            return null;
        }

        /**
         * Scrolls every tab fragment's list to the top.
         */
        public void refreshFragments() {
            for(int i = 0; i < fragments.size(); i++) {
                ((TabForHomeFragment)fragments.get(i)).scrollToTop();
            }
        }
    }

    /**
     * Selected tab index, kept on the adapter so it survives the tab row being rebuilt.
     */
    public int currentTab;
}
