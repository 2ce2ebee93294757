/*
 * Shows a paged list of editorial topics that the user can refresh by pulling down and extend by
 * scrolling to the end. onCreate sets the layout, wires the views in initViews, and then asks for
 * page 1 through getDefaultData. loadPage fetches one page and, depending on its mode, either
 * replaces or appends to the shared items list, stores the server's pageInfo, and resets the
 * footer or the refresh indicator. When a replacing load returns no editorials, a sentinel object
 * takes their place, and the adapter draws it with the empty layout. A scroll observer shows the
 * back-to-top button once the list has scrolled past one screen height.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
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
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class HomeTopicActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView recyclerView;
    ImageView backToTopView;

    SlimAdapter adapter;
    /**
     * Holds EditorialBean entries or the emptyPlaceholder sentinel. The adapter picks a layout for
     * each element by the types registered in createAdapter.
     */
    List items;
    /**
     * A single sentinel instance. Only mode 1 and mode 2 add it, and only after clearing the list,
     * so at most one copy is ever present.
     */
    final Object emptyPlaceholder = new Object();

    /**
     * Stays null until the first successful response, and while it is null, load-more just shows
     * the no-more footer.
     */
    PageBean pageInfo;

    MultiTransformation imageTransform;

    /**
     * Set by the back-to-top click so that the next scroll event hides the button even when the
     * offset is still large.
     */
    boolean scrollToTopPending = false;

    private void initViews() {

        setTitle("专题");

        refreshLayout = findViewById(R.id.srlHomeTopic);
        recyclerView = findViewById(R.id.lmrTopic);
        backToTopView = findViewById(R.id.ivTopicTop);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // CenterCrop runs first, so the 6dp rounding (margin 0, top corners only) is applied to
        // the already cropped bitmap.
        imageTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6f), 0, RoundedCornersTransformation.CornerType.TOP));

        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(mActivity));
        recyclerView.addScrollObserver(scrollListener);

        adapter = createAdapter();
        items = new ArrayList();
        // loadPage later changes this same list in place and calls notifyDataSetChanged instead of
        // passing a new list. Reassigning items would therefore break that link.
        adapter.updateData(items);

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    recyclerView.showNoMore();
                    return;
                }

                // For example, page 3 of totalPage 3 ends paging, while page 2 of 3 requests page
                // 3 in mode 3.
                if (pageInfo.page >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    // The next page is requested without changing the counter. A successful
                    // response then replaces pageInfo with the value the server sends.
                    loadPage(pageInfo.page + 1, 10, 3);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Hides the footer before paging restarts at page 1. mode 2 then decides whether
                // the footer should show again.
                recyclerView.hideFooter();
                loadPage(1, 10, 2);
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before scrolling, because scrollToPosition triggers
                // onScrolled, which reads the flag and then clears it.
                scrollToTopPending = true;
                recyclerView.scrollToPosition(0);
            }
        });
    }

    // mode：1 首次加载，2 下拉刷新，3 加载更多
    void loadPage(final int page, final int limit, final int mode) {
        ApiRequest.getInstance().loadRangeByIds(page, limit, lifecycleDestroy(), new ResultCallback<EditorialsPageBean>() {

            @Override
            public void onNext(EditorialsPageBean data) {
                // Initial load: replaces the contents, and endNetAssessData is called only on this
                // success path.
                if (mode == 1) {
                    pageInfo = data.pageInfo;
                    items.clear();
                    if (CommonUtils.isNotEmpty(data.editorials)) {
                        items.addAll(data.editorials);
                    } else {
                        items.add(emptyPlaceholder);
                        recyclerView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                    endNetAssessData();
                } else if (mode == 3) {
                    // pageInfo is updated even when the page is empty, so the next load-more
                    // starts from the page the server reported.
                    pageInfo = data.pageInfo;
                    if (CommonUtils.isNotEmpty(data.editorials)) {
                        items.addAll(data.editorials);
                    }
                    adapter.notifyDataSetChanged();
                    // Returns the footer to its pull-to-load state, ready for the next load-more.
                    recyclerView.showPullToLoad();
                } else if (mode == 2) {
                    pageInfo = data.pageInfo;
                    items.clear();
                    if (CommonUtils.isNotEmpty(data.editorials)) {
                        // The footer is hidden only when data arrived. An empty refresh shows the
                        // no-more footer next to the placeholder instead.
                        recyclerView.hideFooter();
                        items.addAll(data.editorials);
                    } else {
                        items.add(emptyPlaceholder);
                        recyclerView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                    // Stops the pull-down spinner. onError does the same, so a refresh always
                    // ends.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (mode == 1) {
                    // If the first load fails, control passes to the base class's refreshData.
                    refreshData();
                } else if (mode == 3) {
                    // pageInfo is left unchanged here, so the next load-more asks for the same
                    // page again.
                    recyclerView.showPullToLoad();
                } else if (mode == 2) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private SlimAdapter createAdapter() {
        // The image spans the screen minus 15dp on each side, and its height is 0.479 of that
        // width. For example, a 1080px screen at density 3 gives 1080 - 2*45 = 990px wide and
        // (int)(990*0.479) = 474px high.
        final int imageWidth = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 15f) * 2;
        final int imageHeight = (int) (imageWidth * 0.479f);
        return SlimAdapter.create()
                .register(R.layout.list_item_home_topic,
                        new SlimInjector<EditorialsPageBean.EditorialBean>() {

                            @Override
                            public void onInject(final EditorialsPageBean.EditorialBean item, IViewInjector holder) {
                                LinearLayout llTopicContent = (LinearLayout) holder.findViewById(R.id.llTopicContent);
                                TextView tvTopic = (TextView) holder.findViewById(R.id.tvTopic);
                                ResizeImageView ivTopic = (ResizeImageView) holder.findViewById(R.id.ivTopic);
                                TextView tvLookNum = (TextView) holder.findViewById(R.id.tvLookNum);

                                // The typeface is set on every bind because rows are recycled.
                                tvLookNum.setTypeface(FontManager.getRobotoCondensedRegular());
                                tvTopic.setText(item.editorialTitle);
                                // A null count hides the view. VISIBLE is set again explicitly
                                // because a recycled row may have been hidden earlier.
                                if (item.readingCount == null) {
                                    tvLookNum.setVisibility(View.GONE);
                                } else {
                                    tvLookNum.setVisibility(View.VISIBLE);
                                    tvLookNum.setText(getString(R.string.yies_pre_seat, item.readingCount));
                                }
                                // The thumbnail URL is requested at the computed row size, and the
                                // result is cropped and rounded by imageTransform.
                                GlideImageLoader.loadImageWithPlaceholder(mActivity, ImageUrlUtils.buildThumbnailUrl(item.imagePath, imageWidth, imageHeight), R.drawable.seat_top_shape, imageTransform, ivTopic);
                                llTopicContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NoticeJumpHelper.openUrl(mActivity, item.url);
                                    }
                                });
                            }
                        })
                .register(R.layout.list_item_home_topic_empty, new SlimInjector<Object>() {
                    // The empty layout is static, so this injector has nothing to bind.
                    // Registering it still lets the sentinel Object be drawn.
                    @Override
                    public void onInject(Object data, IViewInjector holder) {
                    }
                });
    }

    /**
     * Added to recyclerView in initViews and removed in onDestroy.
     */
    private ScrollObserver scrollListener = new ScrollObserver() {

        @Override
        public void onScrollStateChanged(ScrollState newState) {

        }

        @Override
        public void onScrollStart() {
        }

        @Override
        public void onScrolled(int computedVerticalScrollOffset, boolean scrolledUp, boolean scrolledDown) {
            // The button stays hidden until the offset reaches one screen height. For example,
            // with a screen 1920px high, an offset of 1000 hides it and 2500 shows it, unless a
            // back-to-top click is pending.
            if (scrollToTopPending || computedVerticalScrollOffset < ResourceUtils.getScreenHeight()) {
                backToTopView.setVisibility(View.GONE);
            } else {
                backToTopView.setVisibility(View.VISIBLE);
            }
            // The flag is cleared after one event, so only the scroll event that follows the click
            // is forced to hide the button.
            scrollToTopPending = false;
        }
    };

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadPage(1, 10, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_hometopic);
        // initViews must run before getDefaultData, because loadPage uses adapter, items,
        // recyclerView and refreshLayout.
        initViews();
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 42);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the observer so the recycler no longer calls into this activity after it is
        // destroyed.
        recyclerView.removeScrollObserver(scrollListener);
    }
}
