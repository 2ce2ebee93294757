/*
 * Shows a lazily loaded, paged list of editorial topics, 10 per request. Initial load,
 * pull-to-refresh and load-more share loadTopics and are told apart by a type code. An empty first
 * page is shown through a sentinel item with its own layout. A back-to-top button appears after
 * scrolling one screen height and is shifted by the parent HomeFragment's app bar offset, which it
 * subscribes to in initView and leaves in onDestroy.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.ScrollSpeedLinearLayoutManger;
import com.google.android.material.appbar.AppBarLayout;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 首页 专题
 */
public class HomeTopicFragment extends LazyFragment implements AppBarLayout.OnOffsetChangedListener {

    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView topicList;
    ImageView backToTopButton;

    /**
     * Paging info from the last successful response; it stays null until then, and load-more
     * treats null as having no more pages.
     */
    PageBean pageInfo;
    SlimAdapter adapter;
    /**
     * Raw list that holds either EditorialBean items or the single emptyMarker; the adapter picks
     * the row layout by item type.
     */
    List topics;
    /**
     * Centre-crops and then rounds only the top corners by 6dp, matching card images.
     */
    MultiTransformation imageOptions;

    final Object emptyMarker = new Object();
    /**
     * Set by the back-to-top click so the scroll event it causes hides the button instead of
     * showing it; onScrolled resets it after each event.
     */
    boolean scrollToTopPressed = false;

    @Override
    public int getResID() {
        return R.layout.fm_home_topic;
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlHomeTopic);
        topicList = (LoadMoreRecycleView) mView.findViewById(R.id.lmrTopic);
        backToTopButton = mView.findViewById(R.id.ivTopicTop);

        // The same transformation instance is reused for every row image.
        imageOptions = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0, RoundedCornersTransformation.CornerType.TOP));
        topicList.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext()));
        topicList.addScrollObserver(scrollListener);

        adapter = createAdapter();
        topics = new ArrayList();
        adapter.updateData(topics);
        topicList.setAdapter(adapter);
        topicList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    topicList.showNoMore();
                    return;
                }
                // When the current page reaches the total, the footer shows no more; for example,
                // page 5 of 5 stops here.
                if (pageInfo.page >= pageInfo.totalPage) {
                    topicList.showNoMore();
                } else {
                    // The next page is requested without changing the stored page. For example,
                    // page 2 of 5 asks for page 3.
                    loadTopics(pageInfo.page + 1, 10, 3);
                }

            }
        });
        // Hides the load-more footer before reloading page 1 as a refresh (type 2).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                topicList.hideFooter();
                loadTopics(1, 10, 2);
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTopPressed = true;
                topicList.scrollToPosition(0);
            }
        });

        // Subscribes to the parent's app bar offsets so the back-to-top button can follow the
        // collapsing header.
        if(getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment)getParentFragment()).addOffsetListener(this);
        }
    }

    /**
     * Initial load of page 1 with type 1, which on success calls endNetAssessData.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadTopics(1, 10, 1);
    }

    /**
     * AppBarLayout reports 0 when expanded and negative values as it collapses. Negating it moves
     * the button down by that amount; for example, an offset of -120 gives translationY 120.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        backToTopButton.setTranslationY(-verticalOffset);
    }

    /**
     * Unsubscribes from the scroll observer and the parent's offsets before super, matching the
     * subscriptions made in initView.
     */
    @Override
    public void onDestroy() {
        topicList.removeScrollObserver(scrollListener);
        if(getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment)getParentFragment()).removeOffsetListener(this);
        }

        super.onDestroy();
    }

    /**
     * 加载专题列表
     * refreshType: 1 初始化加载, 2 下拉刷新, 3 加载更多
     */
    void loadTopics(final int page, final int pageSize, final int refreshType) {
        // Responses are bound to lifecycleDestroy(). refreshType selects the handling: 1 is
        // initial, 2 is refresh, 3 is load-more.
        ApiRequest.getInstance().loadRangeByIds(page, pageSize, lifecycleDestroy(), new ResultCallback<EditorialsPageBean>() {
            @Override
            public void onNext(EditorialsPageBean editorialsPageBean) {
                // An initial load replaces the list; an empty page shows the sentinel row and the
                // no-more footer.
                if (refreshType == 1) {//初始化加载
                    pageInfo = editorialsPageBean.pageInfo;//总页码
                    topics.clear();//先清除原数据
                    if (CommonUtils.isNotEmpty(editorialsPageBean.editorials)) {
                        topics.addAll(editorialsPageBean.editorials);
                    } else {
                        topics.add(emptyMarker);
                        topicList.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                    endNetAssessData();
                } else if (refreshType == 3) {//加载更多
                    pageInfo = editorialsPageBean.pageInfo;//总页码
                    if (CommonUtils.isNotEmpty(editorialsPageBean.editorials)) {
                        topics.addAll(editorialsPageBean.editorials);
                    }
                    adapter.notifyDataSetChanged();
                    topicList.showPullToLoad();
                } else if (refreshType == 2) {//下拉刷新
                    // A refresh replaces the list like an initial load, but hides the footer when
                    // there is data and ends the refresh spinner.
                    pageInfo = editorialsPageBean.pageInfo;//总页码
                    topics.clear();//先清除原数据
                    if (CommonUtils.isNotEmpty(editorialsPageBean.editorials)) {
                        topicList.hideFooter();
                        topics.addAll(editorialsPageBean.editorials);
                    } else {
                        topics.add(emptyMarker);
                        topicList.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // On failure the current list is kept. An initial failure calls refreshData, a
                // load-more failure restores the footer so it can retry, and a refresh failure
                // ends the spinner.
                if (refreshType == 1) {//初始化
                    refreshData();
                } else if (refreshType == 3) {
                    topicList.showPullToLoad();
                } else if (refreshType == 2) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    private ScrollObserver scrollListener = new ScrollObserver() {
        @Override
        public void onScrollStart() {

        }

        @Override
        public void onScrolled(int scrolledY, boolean scrollingUp, boolean scrollingDown) {
            // The button is visible once the scroll reaches one screen height; for example, on a
            // 1920px screen, 2000 shows it and 1500 hides it.
            if(!scrollToTopPressed && scrolledY >= ResourceUtils.getScreenHeight()){
                backToTopButton.setVisibility(View.VISIBLE);
            }else{
                backToTopButton.setVisibility(View.GONE);
            }
            scrollToTopPressed = false;
        }

        @Override
        public void onScrollStateChanged(ScrollState state) {

        }
    };

    private SlimAdapter createAdapter() {
        // Card images fill the screen width minus 15dp margins on both sides at a 0.479 aspect.
        // For example, a 1080px screen with 45px margins gives 990×474, and that size is requested
        // from the image URL helper.
        final int width = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 15) * 2;
        final int height = (int) (width * 0.479f);
        SlimAdapter slimAdapter = SlimAdapter.create();
        slimAdapter.register(R.layout.list_item_home_topic,
                new SlimInjector<EditorialsPageBean.EditorialBean>() {
                    @Override
                    public void onInject(final EditorialsPageBean.EditorialBean data, IViewInjector viewHolder) {
                        final LinearLayout topicContent = viewHolder.findViewById(R.id.llTopicContent);
                        TextView topicTitle = viewHolder.findViewById(R.id.tvTopic);
                        ResizeImageView topicImage = viewHolder.findViewById(R.id.ivTopic);
                        TextView lookNum = viewHolder.findViewById(R.id.tvLookNum);
                        lookNum.setTypeface(FontManager.getRobotoCondensedRegular());

                        topicTitle.setText(data.editorialTitle);
                        // A null reading count hides the counter, and any value is shown through a
                        // format string.
                        if (data.readingCount == null) {
                            lookNum.setVisibility(View.GONE);
                        } else {
                            lookNum.setVisibility(View.VISIBLE);
                            lookNum.setText(getString(R.string.yies_pre_seat, data.readingCount));
                        }
                        GlideImageLoader.loadImageWithPlaceholder(mActivity, ImageUrlUtils.getSizedUrl(data.imagePath, width, height),R.drawable.seat_top_shape, imageOptions, topicImage);
                        topicContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole card opens the topic's url through NoticeJumpHelper.
                                NoticeJumpHelper.openUrl(mActivity, data.url);
                            }
                        });
                    }
                })
                .register(R.layout.list_item_home_topic_empty, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object data, IViewInjector viewHolder) {
                        //空界面不处理数据
                    }
                });

        return slimAdapter;
    }

    @Override
    public void loadData() {
        // Loads the first page and then asks NoticeJumpHelper to show notice 42 for this tab.
        getDefaultData();

        NoticeJumpHelper.showNoticeById(mActivity, 42);
    }
}
