/*
 * Runs a brand hall screen whose pinned-section list combines hall entries, banners, lookbooks,
 * filter tags and an alphabetical brand list, with an index side bar, pull-to-refresh and a tag
 * filter. The first load sends two requests, the hall collection with type 1 and the brand info.
 * Each reply arrives as an EventBus event whose note must equal this.toString(), and onDataLoaded
 * builds the index only after the second success. buildBrandIndex flattens two per-letter JSON
 * maps (brand_list and dress_brandlist) into header and brand rows, plus maps from each letter to
 * its header row. brandMode picks which list fills displayedBrands and which map the side bar
 * uses. Filter requests carry a "filterEvent" suffix on the note and are debounced by 800 ms
 * through a Handler.
 */
package com.valnoza.ui.fragment;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.adapter.BrandHallAdapter;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.BrandHallBean;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.bean.BrandLookBookBean;
import com.valnoza.ui.bean.BrandTagBean;
import com.valnoza.ui.event.product.BrandCollectionEvent;
import com.valnoza.ui.event.product.BrandInfoEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.WaveSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBrandFragment extends LazyFragment {

    PinnedSectionListView listView;
    private WaveSideBar sideBar;
    TextView sideBarHint;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;

    private BrandHallAdapter brandAdapter;

    private BrandInfoBean brandInfo;

    List<BrandHallBean> hallList;
    private List<BrandBannerBean> bannerList;
    private List<BrandLookBookBean> lookBookList;
    private List<BrandBean> brandList;
    private List<BrandBean> dressBrandList;
    private List<BrandBean> displayedBrands;
    List<BrandTagBean> tagList;

    Map<String, Integer> brandIndexMap;
    Map<String, Integer> dressIndexMap;

    /**
     * True means displayedBrands holds brand_list rows and the side bar looks up brandIndexMap;
     * false means the dress list and dressIndexMap.
     */
    boolean brandMode = true;
    private Handler handler = new Handler();

    /**
     * The note gets a "filterEvent" suffix so that BrandFilterResult takes the reply, not
     * BrandDataResult, even though both subscribe to BrandInfoEvent.
     */
    private Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            ApiRequests.getInstance().requestBrands(BrandTagBean.getFilterIds(tagList), HomeBrandFragment.this.toString() + "filterEvent");
        }
    };

    @Override
    public int getResID() {
        return R.layout.fm_home_brand;
    }

    @Override
    public void initView() {
        loadingView = (LoadingView) mView.findViewById(R.id.filterLoadingView);
        listView = (PinnedSectionListView) mView.findViewById(R.id.lvBrandHall);
        sideBar = (WaveSideBar) mView.findViewById(R.id.sbBrandHall);
        sideBarHint = (TextView) mView.findViewById(R.id.tvSideBar);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlBrand);
        // The bar has 28 entries: index 0 scrolls to the top, indexes 1 to 26 stand for the
        // letters A to Z, and the last entry "#" looks up the "Others" key.
        sideBar.setIndexItems("推荐", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

        setupContent();
        EventBus.getDefault().register(this);
    }

    private void setupContent() {
        hallList = new ArrayList<>();
        brandList = new ArrayList<>();
        brandIndexMap = new HashMap<>();
        dressIndexMap = new HashMap<>();
        bannerList = new ArrayList<>();
        lookBookList = new ArrayList<>();
        dressBrandList = new ArrayList<>();
        displayedBrands = new ArrayList<>();
        tagList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 21) {
            sideBar.setNestedScrollingEnabled(true);
        }

        listView.setShadowVisible(false);

        // The adapter is given these list instances, and all later updates refill them in place
        // before calling notifyDataSetChanged.
        brandAdapter = new BrandHallAdapter(mActivity, displayedBrands, hallList, bannerList, lookBookList, tagList);
        listView.setAdapter(brandAdapter);

        // 索引栏回调
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectStart() {
                sideBarHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSelectIndexItem(String index, int arrayIndex) {
                if (brandMode) {
                    if (brandIndexMap == null) {
                        return;
                    }
                    // arrayIndex 0 is the first entry and always jumps to row 0, ahead of the hall
                    // entries.
                    if (arrayIndex != 0) {
                        if (index.equals("#")) {
                            Integer position = brandIndexMap.get("Others");
                            if (position != null) {
                                //偏移品牌馆条目数 + 1
                                listView.setSelection(position + hallList.size() + 1);
                            }
                        } else {
                            // The letter is derived from the bar index; for example, arrayIndex 3
                            // gives 65 + 3 - 1 = 68, which is 'C'. If brandIndexMap maps C to 10
                            // and hallList has 4 entries, the list selects row 10 + 4 + 1 = 15.
                            String key = String.valueOf((char) (65 + arrayIndex - 1));
                            Integer position = brandIndexMap.get(key);
                            if (position != null) {
                                //偏移品牌馆条目数 + 1
                                listView.setSelection(position + hallList.size() + 1);
                            }
                        }
                    } else {
                        listView.setSelection(0);
                    }
                } else {
                    if (dressIndexMap == null) {
                        return;
                    }
                    // Same lookup as the brand branch, but against dressIndexMap, because the
                    // dress list has its own header positions.
                    if (arrayIndex != 0) {
                        if (index.equals("#")) {
                            Integer position = dressIndexMap.get("Others");
                            if (position != null) {
                                //偏移品牌馆条目数 + 1
                                listView.setSelection(position + hallList.size() + 1);
                            }
                        } else {
                            String key = String.valueOf((char) (65 + arrayIndex - 1));
                            Integer position = dressIndexMap.get(key);
                            if (position != null) {
                                //偏移品牌馆条目数 + 1
                                listView.setSelection(position + hallList.size() + 1);
                            }
                        }
                    } else {
                        listView.setSelection(0);
                    }
                }

                // The hint shows the touched label even when that letter has no section and the
                // list did not move.
                sideBarHint.setText(index);
            }

            @Override
            public void onSelectEnd() {
                sideBarHint.setVisibility(View.GONE);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Type 2 makes BrandHallResult take its refresh branch, which updates the hall data
            // and ends the refresh animation without touching loadedCount.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //品牌馆刷新
                ApiRequest.getInstance().postBrandCollectionEvent(2, HomeBrandFragment.this.toString());
            }
        });
        //按钮点击 显示 brand_list 品牌
        brandAdapter.setNormalBrandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to brand_list mode so that later side-bar touches use
                // brandIndexMap.
                brandMode = true;
                displayedBrands.clear();
                displayedBrands.addAll(brandList);
                brandAdapter.notifyDataSetChanged();
                brandAdapter.setOpenByBrandId(true);
            }
        });
        //按钮点击 筛选
        brandAdapter.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Repeated taps within 800 ms cancel the pending request, so only the last tap
                // sends one. The loading view, shown right away, is hidden in BrandFilterResult.
                handler.removeCallbacks(filterRunnable);
                handler.postDelayed(filterRunnable, 800L);
            }
        });
        //按钮点击 显示 dress_brandlist 品牌
        brandAdapter.setGownBrandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the dress list; side-bar touches now use dressIndexMap.
                brandMode = false;
                displayedBrands.clear();
                displayedBrands.addAll(dressBrandList);
                brandAdapter.notifyDataSetChanged();
                brandAdapter.setOpenByBrandId(false);
            }
        });
    }

    @Override
    public void loadData() {
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 37);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending filter request so filterRunnable does not run after the fragment is
        // destroyed.
        handler.removeCallbacks(filterRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts successful replies to the two first-load requests; the index is built only when it
     * reaches exactly 2.
     */
    private int loadedCount = 0;

    /**
     * A failure from either request calls refreshData and does not advance the count.
     * buildBrandIndex reads brandInfo, so it has to wait until BrandDataResult has stored it.
     */
    private void onDataLoaded(boolean success) {
        if (!success) {
            refreshData();
            return;
        }
        loadedCount++;
        if (loadedCount == 2) {
            buildBrandIndex();
            endNetAssessData();
        }
    }

    @Override
    public void getDefaultData() {
        // Both requests go out together with the same note, and type 1 marks the hall request as
        // the first load for BrandHallResult.
        super.getDefaultData();
        //品牌馆数据
        ApiRequest.getInstance().postBrandCollectionEvent(1, this.toString());
        //筛选和侧边栏数据
        ApiRequests.getInstance().requestBrands1(this.toString());
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    private void scrollToHallEnd() {
        // Runs only when MainActivity asks for it and hall entries exist. Clearing the flag first
        // stops later resumes from jumping again. The target row equals the hall entry count, the
        // row just past the hall entries.
        if (mActivity instanceof MainActivity && ((MainActivity) mActivity).needAnimate() && CommonUtils.isNotEmpty(hallList)) {
            ((MainActivity) mActivity).setNeedAnimate(false);
            listView.setSelection(hallList.size());
        }
    }

    /**
     * Goes through A to Z and then "Others", parsing each key's JSON array into BrandBean rows.
     * Each non-empty group gets a type-1 header row in front of it and is_last set on its final
     * brand. For example, if A has 2 brands, B has none and C has 1, the result is [A header, a1,
     * a2, C header, c1].
     */
    private void buildBrandIndex() {
        brandList.clear();
        dressBrandList.clear();
        for (int i = 0; i < 26; i++) {
            String key = String.valueOf((char) (65 + i));
            try {
                // A missing key makes getAsJsonArray return null and toString throw; the catch
                // then skips that letter in the brand list only; the dress list is read
                // separately.
                List<BrandBean> temp = ApiClient.gson.fromJson(brandInfo.brand_list.getAsJsonArray(key).toString(), new TypeToken<List<BrandBean>>() {
                }.getType());
                if (CommonUtils.isNotEmpty(temp)) {
                    temp.get(temp.size() - 1).is_last = true;
                    brandList.add(new BrandBean(1, key));
                    brandList.addAll(temp);
                }
            } catch (Exception e) {
            }
            try {
                List<BrandBean> temp = ApiClient.gson.fromJson(brandInfo.dress_brandlist.getAsJsonArray(key).toString(), new TypeToken<List<BrandBean>>() {
                }.getType());
                if (CommonUtils.isNotEmpty(temp)) {
                    temp.get(temp.size() - 1).is_last = true;
                    dressBrandList.add(new BrandBean(1, key));
                    dressBrandList.addAll(temp);
                }
            } catch (Exception e) {
            }
        }
        // "Others" is appended after all the letters, so the "#" entry of the side bar lands on
        // the final section.
        try {
            List<BrandBean> temp = ApiClient.gson.fromJson(brandInfo.brand_list.getAsJsonArray("Others").toString(), new TypeToken<List<BrandBean>>() {
            }.getType());
            if (CommonUtils.isNotEmpty(temp)) {
                temp.get(temp.size() - 1).is_last = true;
                brandList.add(new BrandBean(1, "Others"));
                brandList.addAll(temp);
            }
        } catch (Exception e) {
        }
        try {
            List<BrandBean> temp = ApiClient.gson.fromJson(brandInfo.dress_brandlist.getAsJsonArray("Others").toString(), new TypeToken<List<BrandBean>>() {
            }.getType());
            if (CommonUtils.isNotEmpty(temp)) {
                temp.get(temp.size() - 1).is_last = true;
                dressBrandList.add(new BrandBean(1, "Others"));
                dressBrandList.addAll(temp);
            }
        } catch (Exception e) {
        }
        brandIndexMap.clear();
        for (BrandBean bean : brandList) {
            // Only header rows go into the map, keyed by their letter or "Others". In the example
            // above, that gives A to 0 and C to 3.
            if (bean.type == 1) {
                brandIndexMap.put(bean.brandName, brandList.indexOf(bean));
            }
        }
        dressIndexMap.clear();
        for (BrandBean bean : dressBrandList) {
            if (bean.type == 1) {
                dressIndexMap.put(bean.brandName, dressBrandList.indexOf(bean));
            }
        }
        // Every rebuild, whether from the first load or a filter, resets the view to brand_list
        // mode.
        brandMode = true;
        displayedBrands.clear();
        displayedBrands.addAll(brandList);
        brandAdapter.notifyDataSetChanged();
        brandAdapter.setOpenByBrandId(true);
    }

    /**
     * Handles the first brand-info reply: it keeps the whole BrandInfoBean and replaces the filter
     * tags, then reports to onDataLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BrandDataResult(BrandInfoEvent event) {
        if (!this.toString().equals(event.getNote())) {
            return;
        }
        boolean success = false;
        if (event.isSuccess()) {
            success = true;
            brandInfo = event.getBrandInfo();
            tagList.clear();
            // Tags are cleared even when the new tag list is empty, so old tags never outlive a
            // successful reply.
            if (CommonUtils.isNotEmpty(brandInfo.brandtag_list)) {
                tagList.addAll(brandInfo.brandtag_list);
            }
        }
        onDataLoaded(success);
    }

    /**
     * Hides the loading view whatever the outcome. On success it copies only the three brand lists
     * into the brandInfo stored by BrandDataResult, keeping its tags, then rebuilds. brandInfo
     * must already have been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BrandFilterResult(BrandInfoEvent event) {
        if (!(this.toString() + "filterEvent").equals(event.getNote())) {
            return;
        }
        hideLoading();
        if (event.isSuccess()) {
            brandInfo.brand_list = event.getBrandInfo().brand_list;
            brandInfo.dress_brandlist = event.getBrandInfo().dress_brandlist;
            brandInfo.hot_list = event.getBrandInfo().hot_list;
            buildBrandIndex();
        } else {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BrandHallResult(BrandCollectionEvent event) {
        if (!this.toString().equals(event.getNote())) {
            return;
        }
        // Type 1 is the first load, which is counted through onDataLoaded; any other type comes
        // from pull-to-refresh.
        if (event.getRequestType() == 1) {
            boolean success = false;
            if (event.isSuccess()) {
                success = true;
                // Each part is replaced only when the reply holds a non-empty version, so an empty
                // part keeps the previous content.
                if (CommonUtils.isNotEmpty(event.getBrandCollection().brandCollection)) {
                    hallList.clear();
                    hallList.addAll(event.getBrandCollection().brandCollection);
                }
                if (CommonUtils.isNotEmpty(event.getBrandCollection().brandBanner)) {
                    bannerList.clear();
                    bannerList.addAll(event.getBrandCollection().brandBanner);
                }
                if (CommonUtils.isNotEmpty(event.getBrandCollection().lookbook)) {
                    lookBookList.clear();
                    lookBookList.addAll(event.getBrandCollection().lookbook);
                }
            }
            // No redraw here: buildBrandIndex calls notifyDataSetChanged once both first-load
            // replies have succeeded.
            onDataLoaded(success);
        } else {
            // A failed refresh leaves the old hall content in place, and finishRefresh still
            // receives the success flag, so the refresh indicator is stopped either way.
            if (event.isSuccess()) {
                if (CommonUtils.isNotEmpty(event.getBrandCollection().brandCollection)) {
                    hallList.clear();
                    hallList.addAll(event.getBrandCollection().brandCollection);
                }
                if (CommonUtils.isNotEmpty(event.getBrandCollection().brandBanner)) {
                    bannerList.clear();
                    bannerList.addAll(event.getBrandCollection().brandBanner);
                }
                if (CommonUtils.isNotEmpty(event.getBrandCollection().lookbook)) {
                    lookBookList.clear();
                    lookBookList.addAll(event.getBrandCollection().lookbook);
                }

                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
            }
            //将品牌馆更新进行显示
            refreshLayout.finishRefresh(event.isSuccess());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //按需滚动到品牌馆条目之后
        scrollToHallEnd();
    }
}
