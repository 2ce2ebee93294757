/*
 * Shows a brand hall list with two alternative A–Z groupings, ordinary brands and dress brands,
 * plus collection, banner, lookbook and tag rows held in lists handed to one adapter. At start
 * both requests are started together; each success bumps a counter, and the list is built only
 * once both have succeeded, while any failure goes to refreshData. parseBrandData turns the
 * per-letter JSON of the brand response into flat lists with header rows and records each header's
 * position, which the side bar uses to scroll. Pull-to-refresh reloads only the collection data,
 * and tag filter taps reload only the brand data after a short delay.
 */
package com.valnoza.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.BrandHallAdapter;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.ui.bean.BrandHallBean;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.bean.BrandLookBookBean;
import com.valnoza.ui.bean.BrandTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.WaveSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandHallActivity extends BaseActivity {
    private LoadingView loadingView;
    PinnedSectionListView pinnedListView;
    private WaveSideBar sideBar;
    TextView sideBarText;
    SmartRefreshLayout refreshLayout;

    BrandHallAdapter adapter;

    List<BrandHallBean> hallItems;
    private List<BrandBean> brandItems;
    /**
     * Maps each header name, a letter or Others, to that header's index inside brandItems rather
     * than inside the list view; the side bar adds the offset of the rows above.
     */
    Map<String, Integer> brandIndexMap;
    /**
     * The list object given to the adapter; it is only refilled in place with a copy of brandItems
     * or dressItems, so the adapter keeps seeing the same object.
     */
    private List<BrandBean> displayItems;
    private List<BrandBean> dressItems;
    /**
     * Same kind of map as brandIndexMap, but for header positions inside dressItems.
     */
    Map<String, Integer> dressIndexMap;

    List<BrandBannerBean> bannerItems;
    List<BrandLookBookBean> lookbookItems;
    List<BrandTagBean> tagItems;

    BrandInfoBean brandInfo;
    /**
     * Chooses which index map the side bar consults; set by the two mode clicks and reset to true
     * on each rebuild.
     */
    boolean showingBrands = true;

    /**
     * Incremented only in onDataLoaded, on each successful initial request.
     */
    private int loadCount = 0;

    private Handler handler = new Handler();
    // reloads the brand list with the currently selected tag filters
    private Runnable filterTask = new Runnable() {
        @Override
        public void run() {
            List<String> ids = BrandTagBean.getFilterIds(tagItems);
            // Type 4 makes the callback rebuild the lists at once instead of joining the count of
            // the two initial requests.
            loadBrandInfo(ids, 4);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_brandhall);
        initViews();
        setupList();
        // Runs after setupList because the request callbacks write into the lists and adapter
        // created there.
        getDefaultData();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_brandhall));
        loadingView = (LoadingView) findViewById(R.id.filterLoadingView);
        pinnedListView = (PinnedSectionListView) findViewById(R.id.lvBrandHall);
        sideBar = (WaveSideBar) findViewById(R.id.sbBrandHall);
        sideBarText = (TextView) findViewById(R.id.tvSideBar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlBrand);

        sideBar.setIndexItems("推荐", "A", "B", "C", "D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 37);
        loadCollection(1);
        // Type 1 on both calls marks them as the initial pair counted by onDataLoaded; no tag ids
        // are passed here.
        loadBrandInfo(null, 1);
    }

    /**
     * Type 1 is the initial load reported to onDataLoaded; type 2 is pull-to-refresh, which
     * redraws the adapter and ends the refresh animation itself; any other value only updates the
     * lists.
     */
    void loadCollection(final int type) {
        ApiRequest.getInstance().loadProfileDetails(lifecycleDestroy(), new ResultCallback<BrandCollectionBean>() {
            @Override
            protected void onError(ResultException ex) {
                if (type == 1) {
                    onDataLoaded(false);
                } else if (type == 2) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onNext(BrandCollectionBean result) {
                // Each list is replaced only when the response has entries for it, so an empty or
                // missing section keeps the previous rows instead of clearing them.
                if (CommonUtils.isNotEmpty(result.brandCollection)) {
                    hallItems.clear();
                    hallItems.addAll(result.brandCollection);
                }
                if (CommonUtils.isNotEmpty(result.brandBanner)) {
                    bannerItems.clear();
                    bannerItems.addAll(result.brandBanner);
                }
                if (CommonUtils.isNotEmpty(result.lookbook)) {
                    lookbookItems.clear();
                    lookbookItems.addAll(result.lookbook);
                }

                if (type == 1) {
                    onDataLoaded(true);
                } else if (type == 2) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * Type 1 stores the response and tags and reports to onDataLoaded without parsing, since
     * parsing waits for both initial requests; type 4 keeps the existing tags and rebuilds the
     * lists right away. For any other type only the failure path acts.
     */
    void loadBrandInfo(List<String> ids, final int type) {
        ApiRequest.getInstance().loadByIdList(ids, lifecycleDestroy(), new ResultCallback<BrandInfoBean>() {
            @Override
            protected void onError(ResultException ex) {
                if (type == 1) {
                    onDataLoaded(false);
                } else {
                    hideLoading();
                    refreshData();
                }
            }

            @Override
            public void onNext(BrandInfoBean result) {
                if (type == 1) {
                    brandInfo = result;
                    // Tags are cleared even when the response has none, so stale tags never
                    // outlive a response without them.
                    tagItems.clear();
                    if (CommonUtils.isNotEmpty(brandInfo.brandtag_list)) {
                        tagItems.addAll(brandInfo.brandtag_list);
                    }
                    onDataLoaded(true);
                } else if (type == 4) {
                    hideLoading();
                    brandInfo = result;
                    parseBrandData();
                }
            }
        });
    }

    // both initial requests must succeed before the list is built
    void onDataLoaded(boolean loaded) {
        if (loaded) {
            // The pre-increment checks the new count: the first success makes it 1 and does
            // nothing, the second makes it 2 and builds once; a later success would reach 3 and be
            // ignored.
            if (++loadCount == 2) {
                parseBrandData();
                endNetAssessData();
            }
        } else {
            // A single failure of either initial request lands here, whatever the other request
            // does.
            refreshData();
        }
    }

    private void setupList() {
        hallItems = new ArrayList<>();
        brandItems = new ArrayList<>();
        brandIndexMap = new HashMap<>();
        dressIndexMap = new HashMap<>();

        bannerItems = new ArrayList<>();
        lookbookItems = new ArrayList<>();
        dressItems = new ArrayList<>();
        displayItems = new ArrayList<>();
        tagItems = new ArrayList<>();

        // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            sideBar.setNestedScrollingEnabled(true);
        }
        adapter = new BrandHallAdapter(mActivity, displayItems,
                hallItems, bannerItems, lookbookItems, tagItems);
        pinnedListView.setAdapter(adapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectStart() {
                sideBarText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSelectIndex(String index, int pos) {
                // list positions are offset by the collection rows and the header row
                if (showingBrands) {
                    if (brandIndexMap == null) {
                        return;
                    }
                    // Position 0 is the first index item, which is not a letter, and scrolls the
                    // list to the top.
                    if (pos != 0) {
                        Integer idx;
                        if (index.equals("#")) {
                            idx = brandIndexMap.get("Others");
                            if (idx != null) {
                                int s = idx + hallItems.size() + 1;
                                pinnedListView.setSelection(s);
                            }
                        } else {
                            // Index items after the first run A to Z at positions 1 to 26, so pos
                            // 3 gives 3 + 65 - 1 = 68, the char C.
                            int code = pos + 'A' - 1;
                            String i = String.valueOf((char) code);
                            idx = brandIndexMap.get(i);
                            if (idx != null) {
                                // Example: with 3 collection rows and the C header at index 5 of
                                // brandItems, the list scrolls to 5 + 3 + 1 = 9. A letter with no
                                // header leaves the list in place, though the bubble text still
                                // updates.
                                int s = idx + hallItems.size() + 1;
                                pinnedListView.setSelection(s);
                            }
                        }
                    } else {
                        pinnedListView.setSelection(0);
                    }
                } else {
                    // Same mapping as the branch above, but against the headers of dressItems
                    // while dress brands are shown.
                    if (dressIndexMap == null) {
                        return;
                    }
                    if (pos != 0) {
                        Integer idx;
                        if (index.equals("#")) {
                            idx = dressIndexMap.get("Others");
                            if (idx != null) {
                                int s = idx + hallItems.size() + 1;
                                pinnedListView.setSelection(s);
                            }
                        } else {
                            int code = pos + 'A' - 1;
                            String i = String.valueOf((char) code);
                            idx = dressIndexMap.get(i);
                            if (idx != null) {
                                int s = idx + hallItems.size() + 1;
                                pinnedListView.setSelection(s);
                            }
                        }
                    } else {
                        pinnedListView.setSelection(0);
                    }
                }
                sideBarText.setText(index);
            }

            @Override
            public void onSelectEnd() {
                sideBarText.setVisibility(View.GONE);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh reloads only the collection rows; brand lists and tags stay as they are.
                loadCollection(2);
            }
        });
        adapter.setNormalBrandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingBrands = true;
                // Refilled in place rather than reassigned because this list object is the one the
                // adapter was built with.
                displayItems.clear();
                displayItems.addAll(brandItems);
                adapter.notifyDataSetChanged();
                adapter.setOpenByBrandId(true);
            }
        });
        adapter.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Each tap shows the loader and restarts an 800 ms timer, so a burst of taps sends
                // one request with the tags as they stand when it fires.
                handler.removeCallbacks(filterTask);
                handler.postDelayed(filterTask, 800);
            }
        });
        adapter.setGownBrandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches both the displayed rows and the side bar lookup to the dress grouping.
                showingBrands = false;
                displayItems.clear();
                displayItems.addAll(dressItems);
                adapter.notifyDataSetChanged();
                adapter.setOpenByBrandId(false);
            }
        });
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * Rebuilds brandItems and dressItems from brandInfo: for each letter A to Z and then Others, a
     * non-empty group becomes a header bean of type 1 named after the key, followed by its entries
     * with the last one flagged is_last. It then records each header's index and returns the view
     * to the brand grouping, even if dresses were showing.
     */
    void parseBrandData() {

        brandItems.clear();
        dressItems.clear();

        for (int i = 0; i < 26; ++i) {
            String l = String.valueOf((char) ('A' + i));

            // a failure within one letter, such as a missing key, skips that letter's brand group
            // only; its dress group is read separately.
            try {
                JsonArray brandsJson = brandInfo.brand_list.getAsJsonArray(l);
                String json = brandsJson.toString();
                List<BrandBean> brands = ApiClient.gson.fromJson(json,
                        new TypeToken<List<BrandBean>>() {
                        }.getType());
                if (CommonUtils.isNotEmpty(brands)) {
                    brands.get(brands.size() - 1).is_last = true;
                    // add top tab
                    brandItems.add(new BrandBean(1, l));
                    brandItems.addAll(brands);
                }
            } catch (Exception e) {
            }
            try {
                JsonArray dressBrandsJson = brandInfo.dress_brandlist.getAsJsonArray(l);
                String dressJson = dressBrandsJson.toString();
                List<BrandBean> dressBrands = ApiClient.gson.fromJson(dressJson,
                        new TypeToken<List<BrandBean>>() {
                        }.getType());
                if (CommonUtils.isNotEmpty(dressBrands)) {
                    dressBrands.get(dressBrands.size() - 1).is_last = true;
                    // add top tab
                    dressItems.add(new BrandBean(1, l));
                    dressItems.addAll(dressBrands);
                }
            } catch (Exception e) {
            }
        }
        // Others is read after the letters so its group sits last in both lists, matching the #
        // item at the end of the side bar.
        try {
            JsonArray brandsJson = brandInfo.brand_list.getAsJsonArray("Others");
            String json = brandsJson.toString();
            List<BrandBean> brands = ApiClient.gson.fromJson(json,
                    new TypeToken<List<BrandBean>>() {
                    }.getType());
            if (CommonUtils.isNotEmpty(brands)) {
                brands.get(brands.size() - 1).is_last = true;
                // add top tab
                brandItems.add(new BrandBean(1, "Others"));
                brandItems.addAll(brands);
            }
        } catch (Exception e) {
        }
        try {
            JsonArray dressBrandsJson = brandInfo.dress_brandlist.getAsJsonArray("Others");
            String dressJson = dressBrandsJson.toString();
            List<BrandBean> dressBrands = ApiClient.gson.fromJson(dressJson,
                    new TypeToken<List<BrandBean>>() {
                    }.getType());
            if (CommonUtils.isNotEmpty(dressBrands)) {
                dressBrands.get(dressBrands.size() - 1).is_last = true;
                // add top tab
                dressItems.add(new BrandBean(1, "Others"));
                dressItems.addAll(dressBrands);
            }
        } catch (Exception e) {
        }

        brandIndexMap.clear();
        // Only header beans of type 1 are indexed, by their position in brandItems; for example,
        // if A has two brands, A's header is at 0 and B's header at 3.
        for (BrandBean bean : brandItems) {
            if (bean.type == 1) {
                brandIndexMap.put(bean.brandName, brandItems.indexOf(bean));
            }
        }

        dressIndexMap.clear();
        for (BrandBean bean : dressItems) {
            if (bean.type == 1) {
                dressIndexMap.put(bean.brandName, dressItems.indexOf(bean));
            }
        }
        // Every rebuild returns to brand mode, so the display and the side bar agree with
        // brandIndexMap.
        showingBrands = true;
        displayItems.clear();
        displayItems.addAll(brandItems);
        adapter.notifyDataSetChanged();
        adapter.setOpenByBrandId(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending filter reload so it cannot start a request after the activity is gone.
        handler.removeCallbacks(filterTask);
    }
}
