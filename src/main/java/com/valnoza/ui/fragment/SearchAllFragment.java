/*
 * Shows search results for a key and type in a two-column staggered grid, with a drop-down filter
 * menu built from the filter rows that come back with the first page. Every load goes through
 * requestProducts, whose mode (1 first page, 3 next page, 4 after filters are applied) decides in
 * handleResult how the reply is merged into productList, the list the adapter also shows. A task
 * posted on the RecyclerView every 5 seconds uploads the products that have become fully visible,
 * keeping sentCount as the end of the uploaded prefix. The host activity talks to the fragment
 * through the FilterViewCallback methods, each forwarding to a CommentFilterListener method. A
 * search-key change that arrives while the fragment is hidden or has no views is held in
 * pendingLoad and pendingSearchKey until onFilterClosed or initView. initView must run before any
 * request, since it creates every view the callbacks touch.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.FilterCallback;
import com.valnoza.ui.adapter.ProductForSearchAdapter;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SearchResultBean;
import com.valnoza.ui.view.CommentFilterListener;
import com.valnoza.ui.view.CommentSearchFilterView;
import com.valnoza.ui.view.DropDownMenu;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAllFragment extends LazyFragment implements CommentFilterListener, com.valnoza.ui.view.FilterViewCallback {
    private String searchType;
    private String searchKey;
    private String channelFrom;
    DropDownMenu dropDownMenu;
    private List<String> tabTitles = new ArrayList<>();
    List<ProductListBean> productList = new ArrayList<>();
    private List<CommentSearchFilterView> filterMenus = new ArrayList<>();
    private HashMap<Integer, Boolean> selectedStates = new HashMap<>();
    private View mainView;
    private LinearLayout dropDownContainer;
    LoadMoreRecycleView recyclerView;
    ProductForSearchAdapter productAdapter;
    private StaggeredGridLayoutManager layoutManager;
    PageBean pageInfo;
    private View emptyView;
    FilterCallback hostCallback;
    Handler handler = new Handler();
    private View.OnClickListener closeListener;
    /**
     * Two filter values sent as the tenth and eleventh request arguments; they are replaced when
     * filters are applied and reset to an empty pair when the search key changes, and a null slot
     * is sent as "".
     */
    private String[] filterValues = new String[2];
    /**
     * Extra key/value pairs sent with every product request; replaced by the applied filter map
     * and cleared when the search key changes.
     */
    private HashMap<String, String> extraParams = new HashMap<>();
    /**
     * Count of products at the head of productList already handed to the upload call, so the next
     * upload starts at this index.
     */
    int sentCount = 0;
    /**
     * Reposts itself every 5 seconds while the list is non-empty and sentCount is below the
     * adapter's item count; once everything is reported it returns without reposting, so the chain
     * stops until restartPeriodicSend or a next-page load posts it again.
     */
    private Runnable periodicSendTask = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(productList)) {return;}
            if (sentCount < productAdapter.getItemCount()) {
                sendVisibleProducts();
            } else {
                return;
            }
            //每隔5秒
            recyclerView.postDelayed(this, 5000L);
        }
    };

    public static SearchAllFragment newInstance(String type, String key) {
        return newInstance(type, key, null);
    }

    /**
     * The three values are stored under the keys initView reads back; channel is null when the
     * two-argument overload is used.
     */
    public static SearchAllFragment newInstance(String type,String key,String channel) {
        SearchAllFragment fragment = new SearchAllFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_TYPE", type);
        args.putString("CHANNEL_FROM", channel);
        args.putString("SEARCH_KEY", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one tab per filter row except rows with showPosition 2, plus a trailing "筛选" tab.
     * position counts only the shown rows, so it indexes filterMenus and the selection map alike:
     * rows with showPosition 1, 2, 1 give tabs 0 and 1 for the first and third rows and tab 2 for
     * the trailing tab.
     */
    private void setupDropDownMenu(List<FilterListBean> filterList) {
        List<View> popupViews = new ArrayList<>();
        tabTitles.clear();
        filterMenus.clear();
        int position = 0;
        HashMap<Integer,Boolean> selectStates = new HashMap<>();
        ArrayList<Drawable> drawables = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            FilterListBean filterListBean = filterList.get(i);
            if (filterListBean.showPosition == 2) {
                continue;
            }
            tabTitles.add(filterListBean.rowName);
            CommentSearchFilterView fView = new CommentSearchFilterView(this, filterListBean.filterType, position);
            fView.setData(filterListBean);
            List<FilterListItemBean> filterItemBeanList = filterListBean.dataList;
            // A tab counts as selected when any of its items has isSelect; the loop stops at the
            // first selected item, and a row with an empty dataList gets no entry at all.
            for (FilterListItemBean filterItem : filterItemBeanList) {
                selectStates.put(position, false);
                if (filterItem.isSelect) {
                    selectStates.put(position, true);
                    break;
                }
            }
            filterMenus.add(fView);
            popupViews.add(fView.getRootView());
            drawables.add(mActivity.getResources().getDrawable(R.drawable.search_selector_dowm));
            position++;
        }

        // The trailing tab's popup is a blank View, and its selected state starts out false.
        tabTitles.add("筛选");
        drawables.add(mActivity.getResources().getDrawable(R.drawable.search_selector_choose));
        View filterView = new View(mActivity);
        popupViews.add(filterView);

        selectStates.put(position, false);
        // mainView, holding the result list and the empty view, is handed over as the menu's
        // content beneath the tabs.
        dropDownMenu.setDropDownMenu(tabTitles, drawables, popupViews, selectStates, mainView);
    }

    /**
     * When isListFirst is false, the visible part of the current list is uploaded first, before
     * sentCount is reset to 0. Removing pending callbacks before posting keeps a single chain of
     * the periodic task running.
     */
    private void restartPeriodicSend(boolean isListFirst) {
        if (!isListFirst) {
            sendVisibleProducts();
        }
        sentCount = 0;
        recyclerView.removeCallbacks(periodicSendTask);
        recyclerView.postDelayed(periodicSendTask, 5000L);
    }

    /**
     * 进行可见商品数据的上传
     */
    void sendVisibleProducts() {
        // The grid has two spans, so the array receives the last fully visible position in each
        // span; the larger one plus 1 is how many items from the top have been shown. Example:
        // spans report 7 and 8, so currentLastPos is 9; with sentCount 4 the items 4 to 8 are
        // uploaded and sentCount becomes 9.
        int[] currentPos = new int[2];
        layoutManager.findLastCompletelyVisibleItemPositions(currentPos);
        int currentLastPos = Math.max(currentPos[0], currentPos[1]) + 1;
        try {
            if (currentLastPos > sentCount) {
                // Clamping to the list size keeps subList inside the list when the adapter reports
                // more positions than productList holds.
                int ownMaxPosition = currentLastPos < productList.size() ? currentLastPos : productList.size();
                List<ProductListBean> sendData = productList.subList(sentCount, ownMaxPosition);
                // sentCount moves on before the request is made, so each slice is handed to the
                // upload call once.
                sentCount = ownMaxPosition;
                if (CommonUtils.isNotEmpty(sendData)) {
                    ApiRequest.getInstance().uploadRentalProducts(sendData, lifecycleDestroy(), new ResultCallback<String>() {

                        @Override
                        public void onNext(String s) {
                            onSent(s);
                        }

                        @Override
                        protected void onError(ResultException msg) {

                        }

                        public void onSent(String s) {

                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * With no page info yet, it only restores the pull-to-load footer; isBottom 1 shows the
     * no-more footer; otherwise it asks for the next page of 30 in mode 3 without a loading
     * dialog.
     */
    private void loadNextPage() {
        if (pageInfo == null) {
            recyclerView.showPullToLoad();
            return;
        }
        int curPage = pageInfo.page;
        if (pageInfo.isBottom == 1) {
            recyclerView.showNoMore();
        } else {
            requestProducts(curPage + 1, 30, 3, false);
        }
    }

    @Override
    public void onFilterCleared() {
        // Only runs once data has been initiated and the menu exists; the menu stays hidden for
        // 500 ms while the loading state shows, then both are reversed in the delayed task.
        if (isDataInitiated && dropDownMenu != null) {
            dropDownMenu.setVisibility(View.INVISIBLE);
            //新增数据请求假降低效果
            startNetAssessData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endNetAssessData();
                    dropDownMenu.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * @param page           请求页码
     * @param limit          请求页大小
     * @param movementMethod 移动类型，1首次加载，3加载更多，4选择筛选后加载
     * @param load           是否需要loading
     */
    public void requestProducts(int page, int limit, int movementMethod, boolean load) {
        // Arguments are positional: page, limit, key, type, the two filter values with null turned
        // into "", channelFrom and extraParams. The loading dialog is bound to the activity only
        // when load is true.
        ApiRequest.getInstance().loadFilteredProducts(
                page,
                limit,
                0,
                searchKey,
                "",
                searchType,
                "",
                "",
                "",
                TextUtils.isEmpty(filterValues[0]) ? "" : filterValues[0],
                TextUtils.isEmpty(filterValues[1]) ? "" : filterValues[1],
                "", "", "", "", "", channelFrom,
                extraParams,
                lifecycleDestroy(),
                new ResultCallback<SearchResultBean>(load ? mActivity : null) {
                    // On failure the loading state ends first; mode 1 calls refreshData, mode 4
                    // empties the list and shows the empty view, mode 3 restores the pull-to-load
                    // footer, and every mode shows the error message in a toast.
                    @Override
                    protected void onError(ResultException msg) {
                        endNetAssessData();
                        if (movementMethod == 1) {
                            refreshData();
                        } else if (movementMethod == 4) {
                            productList.clear();
                            productAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (movementMethod == 3) {
                            recyclerView.showPullToLoad();
                        }
                        ToastUtils.showSlotToast(msg.getMsg());
                    }

                    @Override
                    public void onNext(SearchResultBean searchResultBean) {
                        handleResult(searchResultBean);
                    }


                    // A null reply only ends the loading state. Otherwise the list is shown again,
                    // pageInfo is kept for loadNextPage, and the host is told whether searchType
                    // is "short_list" in either letter case.
                    private void handleResult(SearchResultBean searchBean) {
                        endNetAssessData();
                        if (searchBean == null) {return;}
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.hideFooter();
                        pageInfo = searchBean.pageInfo;
                        hostCallback.showFilterResult("short_list".equals(searchBean.searchType) || "SHORT_LIST".equals(searchBean.searchType), searchBean.searchTitle);

                        // Mode 1 rebuilds the filter menu from complexFilterRowList, or shows the
                        // plain content when there are no rows, and replaces the whole list.
                        if (movementMethod == 1) {
                            List<FilterListBean> complexFilterRowList = searchBean.complexFilterRowList;
                            if (CommonUtils.isNotEmpty(complexFilterRowList)) {
                                hostCallback.showFilterList(complexFilterRowList);
                                setupDropDownMenu(complexFilterRowList);
                            } else {
                                //不存在筛选条件
                                dropDownMenu.setDropDownMenu(mainView);
                            }
                            List<ProductListBean> proList = searchBean.productList;
                            productList.clear();
                            if (CommonUtils.isNotEmpty(proList)) {
                                productList.addAll(proList);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            //数据上报做一下特殊处理
                            restartPeriodicSend(true);
                        } else if (movementMethod == 3) {
                            // Mode 3 appends and reposts the periodic task without resetting
                            // sentCount, so only the newly shown items get uploaded.
                            List<ProductListBean> proList = searchBean.productList;
                            if (CommonUtils.isNotEmpty(proList)) {
                                productList.addAll(proList);
                            }
                            productAdapter.notifyDataSetChanged();
                            recyclerView.showPullToLoad();
                            recyclerView.removeCallbacks(periodicSendTask);
                            recyclerView.postDelayed(periodicSendTask, 5000L);
                        } else if (movementMethod == 4) {
                            List<ProductListBean> proList = searchBean.productList;
                            // This runs while productList still holds the previous results, so the
                            // visible part of the old list is uploaded before it is cleared and
                            // sentCount returns to 0.
                            restartPeriodicSend(false);
                            productList.clear();
                            if (CommonUtils.isNotEmpty(proList)) {
                                productList.addAll(proList);
                                recyclerView.scrollToPosition(0);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                        // This final notify covers modes 1 and 4; mode 3 has already notified
                        // above.
                        productAdapter.notifyDataSetChanged();
                    }
                });
    }


    // FilterViewCallback (SearchResultActivity's, TabPageChangeListener3's and SearchFilterPanel's calls) through the
    // CommentFilterListener members above and below.
    @Override public void updateItemText(int position, String filter) { onTitleChanged(position, filter); }
    @Override public void updateItemChecked(int position, boolean isSelected) { onItemSelectionChanged(position, isSelected); }
    @Override public void showError(String key) { onTextChanged(key, null); }
    @Override public void setFilterItems(List<FilterListBean> filters, boolean isReset) { onFilterDataLoaded(filters, isReset); }
    @Override public void applyFilterValues(String[] titles, HashMap<String, String> pairs) { onFiltersApplied(titles, pairs); }
    @Override public void setLoading(boolean isLoading) { }
    @Override public void setEmptyVisible(boolean isVisible) { onSelectionAnimated(isVisible); }
    @Override public void showContent2() { onFilterClosed(); }
    @Override public void hideContent() { onFilterCleared(); }
    @Override public boolean isFilterChanged() { return hasActiveFilter(); }
    @Override public void onFilterResult(boolean saved) { onFilterToggled(saved); }

    @Override
    public void onTitleChanged(int position, String title) {
        // position is not passed on; only the title text reaches the menu.
        dropDownMenu.setTabText(title);
    }

    @Override
    public void onItemSelectionChanged(int position, boolean select) {
        dropDownMenu.setTabSelected(position, select);
    }

    private boolean pendingKeyChange;
    private String pendingSearchKey;
    /**
     * The channel is replaced only when refer is non-empty, and both filter inputs are cleared.
     * When the fragment is initiated and visible, page 1 reloads at once with a dialog; otherwise
     * pendingLoad records whether data was already initiated, so onFilterClosed reloads later, and
     * the key is kept for initView.
     */
    @Override
    public void onTextChanged(String text,String refer) {
        searchKey = text;
        if(!TextUtils.isEmpty(refer)){
            channelFrom = refer;
        }
        extraParams.clear();
        filterValues = new String[2];
        pendingLoad = isDataInitiated;
        if (isDataInitiated && isVisibleToUser) {
            pendingLoad = false;
            requestProducts(1, 30, 1, true);
        } else {
            pendingKeyChange = true;
            pendingSearchKey = searchKey;
        }
    }

    @Override
    public void onFilterDataLoaded(List<FilterListBean> filterList, boolean curState) {
        HashMap<Integer, Boolean> selectStates = new HashMap<>();

        if (filterList.size() == 0) {return;}
        int position = 0;
        for (int i = 0; i < filterList.size(); i++) {
            FilterListBean filterListBean = filterList.get(i);
            if (filterListBean == null || filterListBean.showPosition == 2 || filterListBean.dataList == null) {
                continue;
            }
            List<FilterListItemBean> filterItemBeanList = filterListBean.dataList;
            for (FilterListItemBean filterItem : filterItemBeanList) {
                // Each item overwrites the entry, and the loop stops at the first selected one, so
                // the tab ends up true if any item is selected and false otherwise.
                selectStates.put(position, filterItem.isSelect);
                if (filterItem.isSelect) {
                    break;
                }
            }
            filterMenus.get(position).setData(filterListBean);
            position++;
        }
        selectStates.put(position, curState);
        for (Integer index : selectStates.keySet()) dropDownMenu.setTabSelected(index, selectStates.get(index));
    }

    @Override
    public void onFilterToggled(boolean open) {
        if (dropDownMenu != null) {
            hostCallback.setFilterEnabled(true);
            if (open) {
                dropDownMenu.closeMenu();
            }
        }
    }

    @Override
    public void onFiltersApplied(String[] filterValues, HashMap<String, String> FilterValues2) {
        this.filterValues = filterValues;
        this.extraParams = FilterValues2;
        requestProducts(1, 30, 4, true);
    }

    /**
     * Set when the search key changes after data was initiated but the fragment could not reload
     * at once; onFilterClosed consumes it and hasActiveFilter reports it.
     */
    private boolean pendingLoad;

    @Override
    public void onFilterClosed() {
        if (pendingLoad) {
            loadData();
        }
        pendingLoad = false;
    }

    @Override
    public void onSelectionAnimated(boolean inAnim) {
        if (isDataInitiated && dropDownMenu != null && dropDownMenu.isMenuOpen()) {
            dropDownMenu.setCloseListenter(inAnim ? closeListener : null);
            dropDownMenu.closeMenu();
        }
    }

    @Override
    public boolean hasActiveFilter() {
        return pendingLoad;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_search_all;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        searchType = bundle.getString("SEARCH_TYPE");
        searchKey = bundle.getString("SEARCH_KEY");
        channelFrom = bundle.getString("CHANNEL_FROM");
        if(pendingKeyChange && !TextUtils.isEmpty(pendingSearchKey)){
            searchKey = pendingSearchKey;
            pendingKeyChange = false;
        }
        hostCallback = (FilterCallback) mActivity;
        dropDownMenu = (DropDownMenu) mView.findViewById(R.id.dropDownMenu);
        dropDownContainer = (LinearLayout) dropDownMenu.getChildAt(0);
        //init main view
        mainView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_main_view, null);
        recyclerView = (LoadMoreRecycleView) mainView.findViewById(R.id.rvProductList);
        emptyView = mainView.findViewById(R.id.flEmpty);
        productAdapter = new ProductForSearchAdapter(getActivity(), productList);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);
        // Every item except the one at the last adapter position gets a 10 dp top offset and 5.5
        // dp side offsets; the last one gets none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildPosition(view);
                int count = parent.getAdapter().getItemCount();
                if (pos + 1 == count) {return;}
                outRect.top = CommonUtils.dip2px(mActivity, 10.0f);
                outRect.left = CommonUtils.dip2px(mActivity, 5.5f);
                outRect.right = CommonUtils.dip2px(mActivity, 5.5f);
            }
        });
        recyclerView.setLoadingMoreListener(() -> loadNextPage());
        // Opening any drawer tab calls the host's onFilterCleared; the tab index is ignored.
        dropDownMenu.setmOnDrawerOpen(new com.valnoza.ui.view.PositionCallback() {
            @Override
            public void notifyPosition(int index) {
                hostCallback.onFilterCleared();
            }
        });
        closeListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The host's filter control is enabled only when the view passed to onClick is
                // non-null.
                hostCallback.setFilterEnabled(v != null);
            }
        };
        dropDownMenu.setCloseListenter(closeListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each vertical scroll delta is forwarded to the host.
                hostCallback.onFilterSelected(dy);
            }
        });
    }

    @Override
    public void loadData() {
        startNetAssessData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestProducts(1, 30, 1, false);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView.removeCallbacks(periodicSendTask);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
