/*
 * Shows every brand grouped by initial letter with a sidebar index, marks the ones the user
 * follows, and toggles a follow when a row is tapped. getDefaultData fires two requests, one for
 * the full brand list and one for the followed list, each tagged with this activity's toString.
 * The EventBus handlers drop any event carrying another tag. Each successful response bumps
 * loadCount; when both have arrived, buildBrandList flattens the JSON into allItems with a header
 * row per section and records each header's position in brandIndexMap for the sidebar. A follow
 * result flips the tapped brand's state and refreshes the adapter.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.event.other.DescriptionEvent;
import com.valnoza.ui.event.product.BrandInfoEvent;
import com.valnoza.ui.event.product.FollowBrandEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.WaveSideBar;
import com.valnoza.widget.brandselect.BrandListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注的品牌
 */
public class FollowBrandActivity extends BaseActivity {

    PinnedSectionListView brandListView;
    private WaveSideBar sideBar;
    TextView sideBarHint;

    /**
     * Counts successful responses since the last getDefaultData; the list is built only when it
     * reaches exactly 2.
     */
    private int loadCount = 0;
    // 品牌列表 适配器
    private BrandListAdapter brandAdapter;
    // 用户选择的品牌
    BrandBean selectedBrand;

    // leter key , value is index of listview
    Map<String, Integer> brandIndexMap;
    // all brand items
    List<BrandBean> allItems;
    // 欲购列表 brand
    private List<BrandBean> wishBrands;
    // 品牌信息bean
    private BrandInfoBean brandInfo;

    private void initViews() {
        setTitle(R.string.yies_followbrand);
        brandListView = (PinnedSectionListView) findViewById(R.id.lvFollowBrand);
        sideBar = (WaveSideBar) findViewById(R.id.sbFollowBrand);
        sideBarHint = (TextView) findViewById(R.id.tvSideBar);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The tapped row is kept in selectedBrand so FollowBrandResult knows which brand
                // to flip; a later tap before the result arrives replaces it.
                selectedBrand = allItems.get(position);
                // Sends "0" when the brand is currently marked selected and "1" otherwise, with
                // this activity's toString as the tag echoed back in DescriptionEvent.
                if (selectedBrand.isSelected) {
                    ApiRequests.getInstance().requestStringResult(String.valueOf(selectedBrand.id), "0", mActivity.toString());
                } else {
                    ApiRequests.getInstance().requestStringResult(String.valueOf(selectedBrand.id), "1", mActivity.toString());
                }
            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both responses report here, and their order does not matter since only the count is checked;
     * any failure calls refreshData instead of building.
     */
    private void onDataLoaded(boolean isSuccess) {
        if (isSuccess) {
            loadCount++;
            // Example: the brand list arrives (count 1), then the followed list arrives (count 2),
            // so the list is built once and the loading state is ended.
            if (loadCount == 2) {
                buildBrandList();
                endNetAssessData();
            }
        } else {
            refreshData();
        }
    }

    private void initData() {
        allItems = new ArrayList<>();
        wishBrands = new ArrayList<>();
        brandIndexMap = new HashMap<>();

        // 添加右侧字母索引
        sideBar.setIndexItems("推荐", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        // 装载适配器
        brandAdapter = new BrandListAdapter(mActivity, allItems);
        brandAdapter.setShowSelectIcon(true);
        brandListView.setAdapter(brandAdapter);
        // 点击右侧字符索引，滚动到指定位置
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {

            @Override
            public void onSelectEnd() {
                sideBarHint.setVisibility(View.GONE);
            }

            @Override
            public void onSelectStart() {
                sideBarHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSelectIndexItem(String s, int position) {
                if (brandIndexMap == null) {
                    return;
                }
                // Sidebar positions map onto the index items: 0 is the recommend entry and jumps
                // to the top; 1 to 26 become letters via 64 + position (position 1 gives 65, "A";
                // position 3 gives "C"); "#" jumps to the Others header.
                if (position == 0) { //推荐的
                    brandListView.setSelection(0);
                } else if (!s.equals("#")) {
                    char ch = (char) (64 + position);
                    String letter = String.valueOf(ch);
                    Integer selection = brandIndexMap.get(letter);
                    // A letter with no header in brandIndexMap, for instance one absent from the
                    // response, leaves the list where it is.
                    if (selection != null) {
                        brandListView.setSelection(selection);
                    }
                } else {
                    Integer others = brandIndexMap.get("Others");
                    if (others != null) {
                        brandListView.setSelection(others);
                    }
                }
                // The hint shows the touched label whether or not the list moved.
                sideBarHint.setText(s);

            }
        });

    }

    /**
     * 将数据装入关注的brand中
     */
    private void buildBrandList() {
        // Codes 65 to 90 give the keys "A" to "Z", read in order so the sections appear
        // alphabetically.
        for (int i = 0; i < 26; i++) {
            char tempChar = (char) (65 + i);
            String key = String.valueOf(tempChar);
            try {
                // A letter absent from brand_list yields null, and the exception from toString is
                // swallowed, so that letter gets no header; an array that is present but empty
                // still gets a header with no rows.
                JsonArray brands = brandInfo.brand_list.getAsJsonArray(key);
                List<BrandBean> list = ApiClient.gson.fromJson(brands.toString(), new TypeToken<List<BrandBean>>() {
                }.getType());
                if (CommonUtils.isNotEmpty(list)) {
                    // The last brand of each section is flagged with is_last.
                    list.get(list.size() - 1).is_last = true;
                }
                allItems.add(new BrandBean(1, key));
                // Brands pass through resetListAll together with wishBrands, which must already be
                // loaded; this is why building waits for both responses.
                allItems.addAll(BrandBean.resetListAll(list, wishBrands));
            } catch (Exception e) {
            }
        }
        try {
            // Others is read after the letters, so its section, and the "#" sidebar target, comes
            // last; a failure here is only logged.
            JsonArray brands = brandInfo.brand_list.getAsJsonArray("Others");
            List<BrandBean> list = ApiClient.gson.fromJson(brands.toString(), new TypeToken<List<BrandBean>>() {
            }.getType());
            if (CommonUtils.isNotEmpty(list)) {
                list.get(list.size() - 1).is_last = true;
            }
            allItems.add(new BrandBean(1, "Others"));
            allItems.addAll(BrandBean.resetListAll(list, wishBrands));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header rows are those with type 1, keyed by brandName; for example, if A is the first
        // section and has 3 brands, "A" maps to 0 and "B" to 4.
        for (BrandBean bean : allItems) {
            if (bean.type == 1) {
                brandIndexMap.put(bean.brandName, allItems.indexOf(bean));
            }
        }
        brandAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BrandDataResult(BrandInfoEvent data) {
        // Events meant for other instances are ignored by comparing against the tag sent in
        // getDefaultData.
        if (!this.toString().equals(data.getNote()))
            return;
        boolean isSuccess = false;
        if (data.isSuccess()) {
            isSuccess = true;
            brandInfo = data.getBrandInfo();
        }
        onDataLoaded(isSuccess);
    }

    // 用户关注品牌结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowBrandResult(DescriptionEvent result) {
        if (!this.toString().equals(result.getDescription()))
            return;
        if (result.isSuccess()) {
            // The state is flipped locally on success without reloading, and resetListCommonBrand
            // then applies it across allItems.
            selectedBrand.isSelected = !selectedBrand.isSelected;
            BrandBean.resetListCommonBrand(allItems, selectedBrand);
            brandAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, result.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowWishResult(FollowBrandEvent result) {
        if (!this.toString().equals(result.getNote()))
            return;
        boolean isSuccess = false;
        if (result.isSuccess()) {
            isSuccess = true;
            // Replaced rather than appended, so a reload does not duplicate followed brands.
            wishBrands.clear();
            wishBrands.addAll(result.getFollowBrand().brandInfo);
        }
        onDataLoaded(isSuccess);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Resetting the counter makes a reload wait for both responses again.
        loadCount = 0;
        ApiRequests.getInstance().requestBrands1(this.toString());
        ApiRequests.getInstance().requestFollowBrands(this.toString());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_followbrand);
        initViews();
        initData();
        // Registered before getDefaultData so responses posted right away are not missed.
        EventBus.getDefault().register(this);
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity , 48) ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so no result event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
