/*
 * Shows a selectable list of product types for a filter screen. initView sends a type request
 * tagged with this fragment's toString(), and TypeDataResult accepts only the reply carrying the
 * same tag. That reply fills the list and re-marks the type chosen last time. The earlier choice
 * arrives as a sticky CategoryParamHolder, delivered as soon as the fragment registers. Each tap
 * toggles one type and posts whether any type is now selected.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.CategoryTypeAdapter;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.event.product.TypeListEvent;
import com.valnoza.ui.event.other.SizeFlagHolder;
import com.valnoza.ui.event.other.CategoryParamHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索器类型选择
 */
public class TypeFragment extends BaseFragment {

    //EventBus 获取类型选择类
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FilterTypeResult(final CategoryParamHolder holder) {
        // Stored only; applyTypeSelection applies it when the next list arrives.
        categoryParam = holder.getCategoryParam();
    }

    //EventBus 获取类型列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TypeDataResult(final TypeListEvent event) {
        // Ignores replies meant for other instances that use the same event type.
        if(!toString().equals(event.getNote()))
            return;
        // A failed reply calls refreshData and leaves the list unchanged.
        if (event.isSuccess()) {
            endNetAssessData();
            typeList.clear();
            typeList.addAll(event.getTypes());
            applyTypeSelection();
            typeAdapter.notifyDataSetChanged();
        } else
            refreshData();
    }

    /**
     * 根据上一次的选择，重新设置选中的类型
     */
    public void applyTypeSelection() {
        // Does nothing until the sticky holder has been received.
        if(categoryParam == null)
            return;
        TypeBean.resetSelectType(typeList, categoryParam.typeID);
        // Checked because this public method may run before initView creates the adapter.
        if(typeAdapter!=null)
            typeAdapter.notifyDataSetChanged();
    }

    //类型ListView
    private ListView typeListView;
    //类型适配器
    CategoryTypeAdapter typeAdapter;
    //类型列表数据
    List<TypeBean> typeList;
    //前一次的筛选条件
    private CategoryParamBean categoryParam;

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestTypes(toString());
    }

    @Override
    public int getResID() {
        return R.layout.fm_category_type;
    }

    @Override
    public void initView() {
        typeListView = (ListView) mView.findViewById(R.id.lvType);
        typeList = new ArrayList<>();
        typeAdapter = new CategoryTypeAdapter(mActivity, typeList);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TypeBean typeBean = typeList.get(position);
                // Toggles the tapped type only, so several types can be selected at once.
                typeBean.isSelected = !typeBean.isSelected;
                typeAdapter.notifyDataSetChanged();
                // Posted after every tap, with code 2 and the result of TypeBean.isTypeSelect over
                // the whole list.
                EventBus.getDefault().post(new SizeFlagHolder(2, TypeBean.isTypeSelect(typeList)));
            }
        });
        // The request is sent before register, so the sticky holder arrives after the request has
        // gone out.
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Page-timing analytics under the name "type", started in onResume.
        super.onPause();
        //umeng统计
        MobclickAgent.onPageEnd("type");
    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng统计
        MobclickAgent.onPageStart("type");
    }
}
