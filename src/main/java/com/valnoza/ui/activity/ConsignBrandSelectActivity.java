/*
 * Lets the user pick a brand within the category from the "category_id" extra and returns it as
 * the "brand_bean" extra with RESULT_OK. The full brand response is flattened into one list: a
 * header row (type 1) for each letter A–Z that has brands, then an "Others" header, each followed
 * by its brands (type 0). letterIndexMap records where each header sits, and the side bar uses it
 * to jump. Typing schedules a server search 500 ms after the last change and shows the results in
 * a second list, while emptying the field brings the full list back. onCreate runs initViews
 * before initListeners, because initListeners attaches adapters to the list views that initViews
 * looks up.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.ConsignBrandAdapter;
import com.valnoza.ui.bean.ConsignBrandBean;
import com.valnoza.ui.bean.ConsignBrandInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.SimpleTextWatcher;
import com.valnoza.widget.WaveSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConsignBrandSelectActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEditText;
    /**
     * Debounces searches through searchRunnable. onDestroy drops any pending search so none fires
     * after the screen is gone.
     */
    Handler handler = new Handler();
    PinnedSectionListView brandListView;
    PinnedSectionListView searchListView;
    private List<ConsignBrandBean> brandList;
    private List<ConsignBrandBean> searchResultList;
    private ConsignBrandAdapter brandAdapter;
    WaveSideBar sideBar;
    TextView sideBarHint;
    /**
     * Maps a header name, a letter or "Others", to that header's position in brandList. The side
     * bar maps "#" to the "Others" entry.
     */
    Map<String, Integer> letterIndexMap;
    ImageView clearButton;
    /**
     * -1, the default when the "brand_id" extra is absent, means nothing is preselected.
     */
    private int selectedBrandId;
    private int categoryId;
    private LoadingView loadingView;

    /**
     * 加载动画显示
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * 加载动画隐藏
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_consign_brand_select);
        // Both extras default to -1 when missing. categoryId is passed to every brand request as
        // it stands.
        selectedBrandId = getIntent().getIntExtra("brand_id", -1);
        categoryId = getIntent().getIntExtra("category_id", -1);
        initViews();
        initListeners();

        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on this handler, including a queued
        // searchRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // A null search text asks for the category's full brand list. The search path sends the
        // typed text in this slot.
        ApiRequest.getInstance().loadConsignBrands(categoryId, null, lifecycleDestroy(), new ResultCallback<ConsignBrandInfoBean>() {
            @Override
            protected void onError(ResultException ex) {
                ex.printStackTrace();
                refreshData();
            }

            @Override
            public void onSuccess(ConsignBrandInfoBean brandInfoBean) {
                bindBrandList(brandInfoBean);
                endNetAssessData();
            }
        });
    }

    private void initViews() {
        setTitle("选择品牌");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, view -> {
            finish();
        });
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        brandListView = (PinnedSectionListView) findViewById(R.id.plvBrand);
        searchListView = (PinnedSectionListView) findViewById(R.id.plvSearchBrand);
        brandListView.setShadowVisible(false);
        searchListView.setShadowVisible(false);
    }

    /**
     * Rebuilds brandList in place, so the adapter created in initListeners, which holds the same
     * list, only needs notifyDataSetChanged.
     */
    void bindBrandList(ConsignBrandInfoBean brandInfoBean) {
        brandList.clear();
        for (int i = 0; i < 26; i++) {
            // 65 + i gives the letters 'A' to 'Z' as JSON keys. For example, a response with A:[x,
            // y] and C:[z] yields [header A, x, y, header C, z].
            String key = String.valueOf((char) (65 + i));
            try {
                // A letter missing from the response makes this line throw, and the empty catch
                // skips that letter. A letter with an empty array adds no header.
                List<ConsignBrandBean> brands = ApiClient.gson.fromJson(brandInfoBean.brandInfo.getAsJsonArray(key).toString(), new TypeToken<List<ConsignBrandBean>>(){}.getType());
                if (CommonUtils.isNotEmpty(brands)) {
                    brandList.add(new ConsignBrandBean(1, key));
                    brandList.addAll(brands);
                }
            } catch (Exception e) { }
        }
        try {
            List<ConsignBrandBean> brands = ApiClient.gson.fromJson(brandInfoBean.brandInfo.getAsJsonArray("Others").toString(), new TypeToken<List<ConsignBrandBean>>(){}.getType());
            if (CommonUtils.isNotEmpty(brands)) {
                brandList.add(new ConsignBrandBean(1, "Others"));
                brandList.addAll(brands);
            }
        } catch (Exception e) { }
        letterIndexMap.clear();
        // Continuing the example, this stores A→0 and C→3, using the position indexOf finds for
        // each header.
        for (ConsignBrandBean brand : brandList) {
            if (brand.type == 1) {
                letterIndexMap.put(brand.brandName, brandList.indexOf(brand));
            }
        }
        brandAdapter.notifyDataSetChanged();

        // Marks the first row whose brandId matches and scrolls it 20 dp below the top. If no row
        // matches, selectedPos stays 0 and the list scrolls to its start.
        if (selectedBrandId != -1) {
            if (CommonUtils.isNotEmpty(brandList)) {
                int selectedPos = 0;
                for (int i = 0; i < brandList.size(); i++) {
                    ConsignBrandBean brandBean = brandList.get(i);
                    if (brandBean.brandId == selectedBrandId) {
                        brandBean.isSelect = true;
                        selectedPos = i;
                        break;
                    }
                }

                brandListView.setSelectionFromTop(selectedPos, CommonUtils.dipToPx(mActivity, 20.0F));
            }
        }
    }

    private void initListeners() {
        // Creates the lists and the map that the data callbacks later fill. The response callback
        // must not run before this, and onCreate calls getDefaultData afterwards.
        letterIndexMap = new HashMap<>();
        searchResultList = new ArrayList<>();
        brandList = new ArrayList<>();
        brandAdapter = new ConsignBrandAdapter(brandList);
        brandListView.setAdapter(brandAdapter);
        // The search list gets no adapter here. bindSearchResults sets a new one for every result.
        searchListView.setOnItemClickListener((adapterView, view, pos, l) -> onSearchItemClick(adapterView, view, pos, l));
        brandListView.setOnItemClickListener((adapterView, view, pos, l) -> onBrandItemClick(adapterView, view, pos, l));
        clearButton = (ImageView) findViewById(R.id.ivClear);
        clearButton.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text only cancels a pending search and sends no
                // request.
                if (editable.toString().trim().length() <= 0) {
                    handler.removeCallbacks(searchRunnable);
                    return;
                }
                // Each change pushes the search 500 ms further out. Typing "gu" quickly sends one
                // request for "gu" half a second after the last key.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This checks the untrimmed length, so only a truly empty field restores the side
                // bar and full list. Whitespace-only text leaves the search list showing.
                if (s.length() <= 0) {
                    sideBar.setVisibility(View.VISIBLE);
                    brandListView.setVisibility(View.VISIBLE);
                    searchListView.setVisibility(View.GONE);
                }
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        sideBar = (WaveSideBar) findViewById(R.id.sbBrandHall);
        sideBarHint = (TextView) findViewById(R.id.tvSideBar);
        // "#" stands for the "Others" group, which has no letter of its own.
        sideBar.setIndexItems("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectStart() {
                sideBarHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSelectIndexItem(String index, int pos) {
                if (letterIndexMap == null) {
                    return;
                }

                // Position 0, the "A" item, always jumps to the top, even when there is no "A"
                // header.
                if (pos == 0) {
                    brandListView.setSelection(0);
                } else {
                    if (index.equals("#")) {
                        Integer value = letterIndexMap.get("Others");
                        if (value != null) {
                            brandListView.setSelection(value);
                        }
                    } else {
                        // A letter with no header in the map leaves the list where it is, but the
                        // hint still shows the letter.
                        Integer value = letterIndexMap.get(index);
                        if (value != null) {
                            brandListView.setSelection(value);
                        }
                    }
                }

                sideBarHint.setText(index);
            }

            @Override
            public void onSelectEnd() {
                sideBarHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Groups the search response into type 1 headers and type 0 brands, the same way bindBrandList
     * does, but into searchResultList. It does not touch letterIndexMap, since the side bar is
     * hidden during a search.
     */
    void bindSearchResults(ConsignBrandInfoBean brandInfoBean) {
        searchResultList.clear();
        for (int i = 0; i < 26; i++) {
            String key = String.valueOf((char) (65 + i));
            try {
                List<ConsignBrandBean> brands = ApiClient.gson.fromJson(brandInfoBean.brandInfo.getAsJsonArray(key).toString(), new TypeToken<List<ConsignBrandBean>>(){}.getType());
                if (CommonUtils.isNotEmpty(brands)) {
                    searchResultList.add(new ConsignBrandBean(1, key));
                    searchResultList.addAll(brands);
                }
            } catch (Exception e) { }
        }
        try {
            List<ConsignBrandBean> brands = ApiClient.gson.fromJson(brandInfoBean.brandInfo.getAsJsonArray("Others").toString(), new TypeToken<List<ConsignBrandBean>>(){}.getType());
            if (CommonUtils.isNotEmpty(brands)) {
                searchResultList.add(new ConsignBrandBean(1, "Others"));
                searchResultList.addAll(brands);
            }
        } catch (Exception e) { }

        // An empty result becomes a single type 2 row carrying a no-results message. selectBrand
        // ignores that row when tapped.
        if (!CommonUtils.isNotEmpty(searchResultList)) {
            searchResultList.add(new ConsignBrandBean(2, "搜索无结果，平台会陆续更新品牌库，敬请期待！"));
        }

        ConsignBrandAdapter brandAdapter = new ConsignBrandAdapter(searchResultList);
        searchListView.setAdapter(brandAdapter);
    }

    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchBrands();
        }
    };

    void searchBrands() {
        showLoading();
        // Reads the field when the debounced runnable fires, so it uses the latest trimmed text
        // rather than the text at scheduling time.
        ApiRequest.getInstance().loadConsignBrands(categoryId, searchEditText.getText().toString().trim(), lifecycleDestroy(), new ResultCallback<ConsignBrandInfoBean>() {
            @Override
            protected void onError(ResultException ex) {
                hideLoading();
                ToastUtils.showSlotTipToast(ex.getMsg());
            }

            @Override
            public void onSuccess(ConsignBrandInfoBean brandInfoBean) {
                hideLoading();
                // The full list is hidden only when results arrive. After a failed search the
                // previous view stays and the error message is toasted.
                sideBar.setVisibility(View.GONE);
                brandListView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
                bindSearchResults(brandInfoBean);
            }
        });
    }

    private void onBrandItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        selectBrand(brandList, pos);
    }

    private void onSearchItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        selectBrand(searchResultList, pos);
    }

    /**
     * Header rows (type 1) and the no-results row (type 2) are ignored. Only a brand row (type 0)
     * ends the screen, returning that bean under "brand_bean".
     */
    private void selectBrand(List<ConsignBrandBean> brandArray, int pos) {
        if (CommonUtils.isNotEmpty(brandArray)) {
            ConsignBrandBean itemData = brandArray.get(pos);
            if (itemData.type == 0) {
                Intent intent = new Intent();
                intent.putExtra("brand_bean", itemData);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    // join point reported to the click analytics aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Built once for the class, because the activity itself is the click listener for the
        // clear button.
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConsignBrandSelectActivity.java", ConsignBrandSelectActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignBrandSelectActivity", "android.view.View", "v", "", "void"), 320);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Clearing the text triggers the watcher, which restores the full list, hides the
                // clear button and cancels any pending search. The keyboard is then hidden.
                if (view.getId() == R.id.ivClear) {
                    searchEditText.setText("");
                    CommonUtils.hideSoftInput(mActivity);
                }
            } finally {
                // Runs in finally so the aspect records the click even when the body throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows without wrapping checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, letting a checked Throwable leave onClick without
        // being wrapped.
        throw (T) thrown;
    }

}
