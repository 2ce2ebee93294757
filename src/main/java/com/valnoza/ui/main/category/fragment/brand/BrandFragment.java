/*
 * Shows a brand picker that loads the brand list once, on first view creation, through a request
 * whose callback holds this fragment. It keeps the full brand list shown by the layout and a list
 * of selected brands. Click handlers toggle a brand's flag, post a BrandChangeEvent computed from
 * the full list, update a list through BrandBean.commmSelect and refresh the layout. Host code can
 * copy the selection out, restore it from a copy or clear it.
 */
package com.valnoza.ui.main.category.fragment.brand;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Produce;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.other.event.BrandChangeEvent;
import com.valnoza.other.event.EventBusHelper;
import com.valnoza.ui.main.category.fragment.brand.bean.BrandBean;
import com.valnoza.ui.main.category.fragment.brand.request.BrandListRequest;
import com.valnoza.widget.brandselect.BrandHeaderListener;
import com.valnoza.widget.brandselect.BrandItemListener;
import com.valnoza.widget.brandselect.BrandSelectFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌的Fragment
 */
public class BrandFragment extends Fragment implements BrandHeaderListener, BrandItemListener {

    private View rootView;

    /**
     * Captured in onAttach and used as the context for the brand request.
     */
    private Activity activity;

    BrandSelectFrameLayout brandSelectLayout;

    List<BrandBean> brandBeanList, selectedBrandList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the request sent only once. Later calls reuse rootView, which
        // must first be detached from its old parent because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brand, container, false);
            initViews();
            loadBrands();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // The page start here pairs with the page end in onPause for the analytics library.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("brand");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("brand");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        brandSelectLayout = (BrandSelectFrameLayout) rootView.findViewById(R.id.ll_brand_select);
        brandSelectLayout.setHeaderListener(this);
        brandSelectLayout.setItemListener(this);
        brandBeanList = new ArrayList<>();
        // Both lists are created with the view, so methods that read them depend on onCreateView
        // having run.
        selectedBrandList = new ArrayList<>();
    }

    /**
     * 获取推荐品牌的列表
     */
    private void loadBrands() {
        RequestManager.get(activity).execute(new BrandListRequest(new BrandListCallback(this)));
    }

    @Override
    public void onBrandHeaderClick(int position, BrandBean model) {
        // Any header click deselects the entry at index 1, so the full list must have at least two
        // entries.
        if (brandBeanList.get(1).isSelected) {
            brandBeanList.get(1).isSelected = false;
        }
        model.isSelected = !model.isSelected;
        EventBusHelper.getInstance().post(selectBrandChangeEvent());
        BrandBean.commmSelect(brandBeanList, model);
        brandSelectLayout.refresh();
    }

    @Override
    public void onBrandItemClick(int position, BrandBean model) {
        // Only items of type 0 react. At position 2, an unselected item first resets both lists
        // through initBrand and is then toggled. For other positions, index 1 is deselected
        // instead.
        if (model.type == 0) {
            if (position == 2) {
                if (!model.isSelected) {
                    //点击全部，将品牌选中初始化
                    BrandBean.initBrand(brandBeanList);
                    BrandBean.initBrand(selectedBrandList);
                }
            } else if (brandBeanList.get(1).isSelected) {
                brandBeanList.get(1).isSelected = false;
            }
            model.isSelected = !model.isSelected;
            EventBusHelper.getInstance().post(selectBrandChangeEvent());
            BrandBean.commmSelect(selectedBrandList, model);
            //刷新选中状态
            brandSelectLayout.refresh();
        }
    }

    /**
     * Otto calls this producer when a subscriber registers, to hand it the current state. The
     * click handlers also call it directly to build the event they post.
     */
    @Produce
    public BrandChangeEvent selectBrandChangeEvent() {
        return new BrandChangeEvent(3, BrandBean.isBrandSelect(brandBeanList));
    }

    /**
     * 获取被选中的品牌
     *
     * @param tempselectedBrandList 装选中品牌的列表
     */
    public void collectSelectedBrands(List<BrandBean> tempselectedBrandList) {
        // Fills the caller's list from the full and selected lists.
        BrandBean.getSelectBrand(brandBeanList, selectedBrandList, tempselectedBrandList);
    }

    /**
     * 还原品牌选中的情况
     *
     * @param tempselectedBrandList 选中的品牌备份
     */
    public void restoreBrandSelection(List<BrandBean> tempselectedBrandList) {
        BrandBean.resetSelectBrand(brandBeanList, tempselectedBrandList);
        // The refresh is skipped when the layout has not been created yet.
        if (brandSelectLayout != null) {
            brandSelectLayout.refresh();
        }
    }

    /**
     * 清空品牌选中
     */
    public void clearBrandSelection() {
        BrandBean.initBrand(brandBeanList);
        BrandBean.initBrand(selectedBrandList);
        if (brandSelectLayout != null) {
            brandSelectLayout.refresh();
        }
    }

}
