/*
 * Shows a paged lookbook list with pull-to-refresh and load-more, backed by one SlimAdapter over
 * dataList. Each request is tagged with mActivity.toString() as its note and a mode code: 1 for
 * the first load, 2 for pull-to-refresh and 3 for load-more. LookbookPostingPageResult drops
 * events with another note and branches on the code. It replaces or appends rows and stores the
 * reply's pageInfo, which onLoadMore then reads to decide whether another page exists. An empty
 * first page or refresh shows a single placeholder row instead of entries.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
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
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.LookbookPostingPageBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.event.product.LookbookPostingEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搭配列表
 */
public class LookBookActivity extends BaseActivity {

    LoadMoreRecycleView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private SlimAdapter adapter;

    /**
     * Raw list holding either LookbooksBean entries or the lone emptyPlaceholder; the adapter
     * chooses a layout by each item's type.
     */
    private List dataList;

    /**
     * A single shared sentinel object, so every empty state inserts the same item and renders the
     * empty layout registered for Object.
     */
    private final Object emptyPlaceholder = new Object();

    /**
     * 图片变换
     */
    MultiTransformation imageOptions;

    /**
     * Stays null until a successful reply with a body; onLoadMore treats null as no further pages.
     */
    PageBean pageInfo;

    private void initView() {

        setTitle("LOOKBOOK");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlHomeTopic);
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.lmrTopic);

        //这是图片加载属性
        imageOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6f), 0, RoundedCornersTransformation.CornerType.TOP));

        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(mActivity));

        adapter = createAdapter();
        dataList = new ArrayList();
        adapter.updateData(dataList);
        recyclerView.setAdapter(adapter);


        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    recyclerView.showNoMore();
                    return;
                }
                // When the last loaded page has reached totalPage, for example page 5 of 5, no
                // request is sent and the footer shows no more.
                if (pageInfo.page >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    // The page is pre-incremented before sending, so page 2 asks for page 3 with
                    // 10 items; a failed load-more reply steps it back.
                    ApiRequests.getInstance().requestLookbookPage(++pageInfo.page, 10, mActivity.toString(), 3);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The footer is hidden so a no-more state from an earlier load is not shown while
                // the list reloads from page 1.
                recyclerView.hideFooter();
                ApiRequests.getInstance().requestLookbookPage(1, 10, mActivity.toString(), 2);
            }
        });

    }

    /**
     * 创建通用适配器
     *
     * @return 通用适配器
     */
    private SlimAdapter createAdapter() {
        // Thumbnail size is the screen width minus 15dp on each side, with height at 0.479 of
        // that; a 1080px screen at 3x density gives 1080 - 90 = 990 by (int) 474.21 = 474.
        final int width = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 15f) * 2;
        final int height = (int) (width * 0.479f);
        return SlimAdapter.create()
                //主体数据适配器
                .register(R.layout.list_item_home_topic, new SlimInjector<LookbookPostingPageBean.LookbooksBean>() {
                    @Override
                    public void onInject(final LookbookPostingPageBean.LookbooksBean data, IViewInjector injector) {
                        LinearLayout contentLayout = (LinearLayout) injector.findViewById(R.id.llTopicContent);
                        TextView tvTopic = (TextView) injector.findViewById(R.id.tvTopic);
                        ResizeImageView ivTopic = (ResizeImageView) injector.findViewById(R.id.ivTopic);
                        TextView tvLookNum = (TextView) injector.findViewById(R.id.tvLookNum);

                        tvTopic.setText(data.editorialTitle);
                        // A null reading count hides the label rather than showing an empty value.
                        if (data.readingCount == null) {
                            tvLookNum.setVisibility(View.GONE);
                        } else {
                            tvLookNum.setVisibility(View.VISIBLE);
                            tvLookNum.setText(getString(R.string.yies_pre_seat, data.readingCount));
                        }

                        //布局图片
                        GlideImageLoader.loadImageWithPlaceholder(mActivity, ImageUrlUtils.buildThumbnailUrl(data.imagePath, width, height), R.drawable.seat_top_shape, imageOptions, ivTopic);

                        contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The whole content block opens the entry's url, not just the
                                // image.
                                NoticeJumpHelper.openUrl(mActivity, data.url);
                            }
                        });
                    }
                })
                .register(R.layout.list_item_home_topic_empty, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object data, IViewInjector injector) {

                    }
                });
    }

    /**
     * 搭配列表分页数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookbookPostingPageResult(LookbookPostingEvent event) {
        // Every screen instance receives every LookbookPostingEvent, so replies to another
        // instance's requests are dropped by comparing notes.
        if (!mActivity.toString().equals(event.getNote())) {
            return;
        }
        //第一次加载
        if (event.getCount() == 1) {
            // A successful reply with no body leaves the list untouched but still calls
            // endNetAssessData; a failed one calls refreshData.
            if (event.isSuccess()) {
                if (event.getPosting() != null) {
                    LookbookPostingPageBean temp = event.getPosting();
                    pageInfo = temp.pageInfo;
                    dataList.clear();
                    // Without entries the list is reduced to the placeholder and load-more is shut
                    // off with the no-more footer.
                    if (CommonUtils.isNotEmpty(temp.lookbooks)) {
                        dataList.addAll(temp.lookbooks);
                    } else {
                        dataList.add(emptyPlaceholder);
                        recyclerView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();

                }
                endNetAssessData();
            } else {
                refreshData();
            }
        } else if (event.getCount() == 3) {
            //加载更多
            if (event.isSuccess()) {
                if (event.getPosting() != null) {
                    LookbookPostingPageBean temp = event.getPosting();
                    pageInfo = temp.pageInfo;
                    // An empty page appends nothing, yet pageInfo is still replaced from the
                    // reply, so onLoadMore compares against the new totals.
                    if (CommonUtils.isNotEmpty(temp.lookbooks)) {
                        dataList.addAll(temp.lookbooks);
                    }
                    adapter.notifyDataSetChanged();

                }
                // The footer is reset to pull-to-load after each load-more response.
                recyclerView.showPullToLoad();
            } else {
                // The page advanced before the request is stepped back so it is asked for again.
                if (pageInfo != null) {
                    pageInfo.page--;
                }
                recyclerView.showPullToLoad();
            }
        } else if (event.getCount() == 2) {
            //下拉刷新
            if (event.isSuccess()) {
                if (event.getPosting() != null) {
                    LookbookPostingPageBean temp = event.getPosting();
                    pageInfo = temp.pageInfo;
                    dataList.clear();
                    if (CommonUtils.isNotEmpty(temp.lookbooks)) {
                        // Entries on refresh clear any footer left over from the previous list.
                        recyclerView.hideFooter();
                        dataList.addAll(temp.lookbooks);
                    } else {
                        dataList.add(emptyPlaceholder);
                        recyclerView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Called on both success and failure so the refresh indicator always stops.
            refreshLayout.finishRefresh();
        }

    }

    /**
     * 获取数据
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The first load always asks for page 1 with 10 items and mode 1, so the reply goes to the
        // first-load branch.
        ApiRequests.getInstance().requestLookbookPage(1, 10, mActivity.toString(), 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_look_book);
        initView();

        getDefaultData();
        EventBus.getDefault().register(this);

        NoticeJumpHelper.showNoticeById(mActivity, 57);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
