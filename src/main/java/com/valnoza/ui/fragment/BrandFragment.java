/*
 * Brand picker for a filter page. It requests the brand list tagged with its own toString(). On a
 * matching BrandDataEvent it builds a flat list of letter headers and brand rows plus a separate
 * hot-brand list, hands both to the BrandSelectFrameLayout, and restores ticks from the last
 * filter parameters. Those parameters arrive through a sticky CategoryParamEvent, so the latest
 * one is delivered as soon as initView registers with EventBus. A click toggles a brand, syncs it
 * across the two lists through BrandBean.commmSelect, redraws, and posts a SelectChangeEvent
 * saying whether anything is still selected.
 */
package com.valnoza.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.network.ApiManager;
import com.valnoza.network.GsonProvider;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.event.result.BrandDataEvent;
import com.valnoza.ui.event.other.CategoryParamEvent;
import com.valnoza.ui.event.other.SelectChangeEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.brandselect.BrandSelectFrameLayout;
import com.valnoza.widget.brandselect.BrandHeaderListener;
import com.valnoza.widget.brandselect.BrandItemListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌筛选
 */
public class BrandFragment extends BaseFragment implements BrandHeaderListener, BrandItemListener {

    private BrandSelectFrameLayout brandSelectLayout;
    /**
     * Flat list built by fillBrandList: index 0 is the "全部" header, index 1 the "All" row, then
     * each letter header followed by its brands, then "Others". The click handlers rely on index 1
     * being "All".
     */
    private List<BrandBean> allBrands;//品牌列表
    /**
     * Filled from the response's hot_list and passed to the layout as its second list.
     */
    private List<BrandBean> selectedBrands;//常用品牌
    /**
     * Last filter parameters from the sticky event, read by restoreFilterBrands; null until one
     * has been posted.
     */
    private CategoryParamBean filterParam;

    /**
     * 设置页面布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fm_category_brand;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        brandSelectLayout = (BrandSelectFrameLayout) mView.findViewById(R.id.flSelect);
        brandSelectLayout.setHeaderListener(this);
        brandSelectLayout.setItemListener(this);
        allBrands = new ArrayList<>();
        selectedBrands = new ArrayList<>();

        //触发网络请求（品牌列表）
        loadData();
        EventBus.getDefault().register(this);
    }

    /**
     * 筛选页品牌选择器头部列表事件监听
     */
    @Override
    public void onHeaderBrandClick(int groupPosition, BrandBean brand) {
        //---------------------------
        //[功能]常用品牌选中时，取消全部选中
        if (allBrands.get(1).isSelected) {
            // Index 1 is the "All" row, so picking a single brand drops the catch-all tick. This
            // needs fillBrandList to have run first, or get(1) throws.
            allBrands.get(1).isSelected = false;
        }
        brand.isSelected = !brand.isSelected;
        //[功能]全部品牌选中时联动(反向)
        BrandBean.commmSelect(allBrands, brand);
        brandSelectLayout.refresh();
        //通知筛选页刷新
        EventBus.getDefault().post(new SelectChangeEvent(3, BrandBean.isBrandSelect(allBrands) || BrandBean.isBrandSelect(selectedBrands)));
    }

    /**
     * 筛选页品牌选择器-列表每行监听事件
     */
    @Override
    public void onBrandItemClick(int groupPosition, BrandBean brand) {
        // Only type 0 rows are brands. Type 1 rows are the "全部", letter and "Others" headers made
        // in fillBrandList, and clicks on them do nothing.
        if (brand.type == 0) {
            //---------------------------
            //[功能]选中“全部”时，其他品牌取消选中
            if (groupPosition == 2) {
                // This check runs before the toggle below, so !isSelected means "All" is about to
                // become selected. Both lists are reset through initBrand first, then "All" is
                // ticked. Deselecting "All" leaves the other entries as they are.
                if (!brand.isSelected) {
                    BrandBean.initBrand(allBrands);
                    BrandBean.initBrand(selectedBrands);
                }
            } else {
                if (allBrands.get(1).isSelected) {
                    allBrands.get(1).isSelected = false;
                }
            }
            //---------------------------
            brand.isSelected = !brand.isSelected;
            //[功能]全部品牌选中时联动
            BrandBean.commmSelect(selectedBrands, brand);
            brandSelectLayout.refresh();
            //通知筛选页刷新
            EventBus.getDefault().post(new SelectChangeEvent(3, BrandBean.isBrandSelect(allBrands) || BrandBean.isBrandSelect(selectedBrands)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计
        MobclickAgent.onPageStart("brand");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计
        MobclickAgent.onPageEnd("brand");
    }

    @Override
    public void onDestroy() {
        //注销监听事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 通知获取品牌列表
     */
    @Override
    public void loadData() {
        super.loadData();
        // The fragment's toString() is the request tag. BrandDataResult ignores replies with a
        // different tag, so another instance's request does not fill this list.
        ApiManager.getInstance().loadBrands(toString());
    }

    /**
     * 筛选品牌选择框联动：为筛选页提供筛选项"品牌"
     */
    public void applySelectedBrands(List<BrandBean> brands) {
        BrandBean.getSelectBrand(allBrands, selectedBrands, brands);
    }

    /**
     * 重置选栏（重置筛选）
     */
    public void resetBrands() {
        BrandBean.initBrand(allBrands);
        BrandBean.initBrand(selectedBrands);
        if (null != brandSelectLayout) {
            brandSelectLayout.refresh();
        }
    }

    /**
     * 按筛选选栏恢复显示（重置筛选）
     */
    public void restoreFilterBrands() {
        BrandBean.resetSelectBrand(allBrands, filterParam);
        BrandBean.resetSelectBrand(selectedBrands, filterParam);
        if (null != brandSelectLayout) {
            brandSelectLayout.refresh();
        }
    }

    /**
     * 填充品牌列表
     */
    private void fillBrandList(BrandInfoBean hotBrand) {
        allBrands.add(new BrandBean(1, "全部"));
        BrandBean last = new BrandBean(0, "All");
        last.is_last = true;
        allBrands.add(last);
        // Letters A to Z are read in order as arrays keyed by the letter; for example, i = 2 gives
        // the key "C".
        for (int i = 0; i < 26; i++) {
            String word = String.valueOf((char) ('A' + i));
            try {
                List<BrandBean> brands = GsonProvider.gson.fromJson(hotBrand.brand_list.getAsJsonArray(word).toString(), new TypeToken<List<BrandBean>>() {
                }.getType());
                if (CommonUtils.isListNotEmpty(brands)) {
                    // The final brand of each non-empty group is flagged is_last. An empty array
                    // adds only the header.
                    BrandBean lastB = brands.get(brands.size() - 1);
                    lastB.is_last = true;
                }
                // The header is added only after parsing succeeds. A letter missing from the
                // response makes getAsJsonArray return null, so toString throws and that letter is
                // skipped with neither header nor rows.
                allBrands.add(new BrandBean(1, word));
                allBrands.addAll(brands);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            List<BrandBean> otherBrands = GsonProvider.gson.fromJson(hotBrand.brand_list.getAsJsonArray("Others").toString(), new TypeToken<List<BrandBean>>() {
            }.getType());
            if (CommonUtils.isListNotEmpty(otherBrands)) {
                BrandBean lastB = otherBrands.get(otherBrands.size() - 1);
                lastB.is_last = true;
            }
            allBrands.add(new BrandBean(1, "Others"));
            allBrands.addAll(otherBrands);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared first, so a repeated success replaces the hot brands instead of appending to
        // them.
        selectedBrands.clear();
        selectedBrands.addAll(hotBrand.hot_list);

        brandSelectLayout.setAdapter(allBrands, selectedBrands);
    }

    /**
     * 获取品牌列表回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BrandDataResult(BrandDataEvent event) {
        if (toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // Order matters here: fillBrandList must add the entries before
                // restoreFilterBrands can tick them from filterParam.
                onLoadSuccess();
                //填充品牌列表
                fillBrandList(event.getBrandInfo());
                //重置选栏（重置筛选）
                restoreFilterBrands();
            } else {
                onLoadFailed();
            }
        }
    }

    //监听筛选变动（处理重置筛选反显）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FilterBrandResult(CategoryParamEvent event) {
        this.filterParam = event.getParam();
    }
}
