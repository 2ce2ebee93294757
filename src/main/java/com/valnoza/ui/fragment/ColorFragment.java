/*
 * Shows a grid of category colours with a header grid of "hot" colours, and lets the user toggle
 * colours on and off. initView builds both grids, requests the colour list, and registers for
 * events. ColorDataResult fills both lists when the response tagged with this instance arrives. It
 * then reapplies the stored selection from the sticky CategoryParamHolder that FilterColorResult
 * keeps. Each toggle refreshes both adapters and posts a SizeFlagHolder that carries
 * ColorBean.isColorSelect(colorList).
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.CategoryColorAdapter;
import com.valnoza.ui.adapter.HotColorAdapter;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.event.product.ColorListEvent;
import com.valnoza.ui.event.other.CategoryParamHolder;
import com.valnoza.ui.event.other.SizeFlagHolder;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.widget.HeaderAndFooterGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorFragment extends BaseFragment {

    /**
     * Inflated header that holds the hot-colour grid; it scrolls as the first row of
     * headerGridView.
     */
    private View headerView;

    private HeaderAndFooterGridView headerGridView;

    private GridView hotColorGridView;

    /**
     * Filled in place by ColorDataResult and never reassigned, because both adapters keep a
     * reference to these exact list instances.
     */
    List<ColorBean> colorList, hotColorList;

    CategoryColorAdapter colorAdapter;

    HotColorAdapter hotColorAdapter;

    /**
     * Last category parameters from the sticky CategoryParamHolder; it stays null until one has
     * been posted.
     */
    private CategoryParamBean categoryParam;

    @Override
    public int getResID() {
        return R.layout.fm_category_color;
    }

    @Override
    public void initView() {
        headerView = View.inflate(mActivity, R.layout.ll_category_color_header, null);
        headerGridView = (HeaderAndFooterGridView) mView.findViewById(R.id.gvColor);
        hotColorGridView = (GridView) headerView.findViewById(R.id.gvHotColor);
        // The header must be added before setAdapter on the next lines.
        headerGridView.addHeaderView(headerView);
        colorList = new ArrayList<>();
        colorAdapter = new CategoryColorAdapter(mActivity, colorList);

        headerGridView.setAdapter(colorAdapter);

        hotColorList = new ArrayList<>();
        hotColorAdapter = new HotColorAdapter(mActivity, hotColorList);
        hotColorGridView.setAdapter(hotColorAdapter);

        headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position is used directly as the colorList index.
                ColorBean colorBean = colorList.get(position);
                // Flips the flag in place, so a second tap on the same cell deselects it.
                colorBean.isSelected = !colorBean.isSelected;
                colorAdapter.notifyDataSetChanged();
                hotColorAdapter.notifyDataSetChanged();
                // The flag is computed from colorList, the full list, even when the tap came from
                // the hot grid.
                EventBus.getDefault().post(new SizeFlagHolder(4, ColorBean.isColorSelect(colorList)));
            }
        });
        hotColorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColorBean colorBean = hotColorList.get(position);
                colorBean.isSelected = !colorBean.isSelected;
                hotColorAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SizeFlagHolder(4, ColorBean.isColorSelect(colorList)));
            }
        });
        getDefaultData();
        // Registering here also delivers any already-posted sticky CategoryParamHolder to
        // FilterColorResult straight away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The fragment's toString() is sent as the request note; ColorDataResult uses it to ignore
        // responses meant for other instances.
        ApiRequests.getInstance().requestColors(this.toString());
    }

    /**
     * Marks colours in colorList that match categoryParam.colorID and redraws both grids. It is a
     * no-op until categoryParam exists, and the adapter null checks allow calls before initView.
     */
    public void applySelectedColor() {
        if (categoryParam == null) return;
        ColorBean.resetSelectType(colorList, categoryParam.colorID);
        if (colorAdapter != null)
            colorAdapter.notifyDataSetChanged();
        if (hotColorAdapter != null)
            hotColorAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ColorDataResult(ColorListEvent colorListEvent) {
        // Events whose note differs from this instance's tag belong to another fragment's request
        // and are dropped.
        if (!this.toString().equals(colorListEvent.getNote())) return;

        if (colorListEvent.isSuccess()) {
            endNetAssessData();
            colorList.clear();
            colorList.addAll(colorListEvent.getColors());
            colorAdapter.notifyDataSetChanged();
            hotColorList.clear();
            // Rebuilds the hot list from the freshly loaded colorList, so the header never shows
            // stale entries.
            ColorBean.getHotType(colorList, hotColorList);
            hotColorAdapter.notifyDataSetChanged();
            // Recomputes the header grid's height now that its item count has changed.
            ListViewUtils.setGridViewHeight(hotColorGridView, 4);
            // The selection is reapplied after the lists are replaced, because the new ColorBean
            // objects arrive unselected.
            applySelectedColor();
        } else {
            // On failure, control passes to the base class's refreshData.
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("color");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("color");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FilterColorResult(CategoryParamHolder categoryParamHolder) {
        // Only stores the parameters; they take effect on the next applySelectedColor call.
        categoryParam = categoryParamHolder.getCategoryParam();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
