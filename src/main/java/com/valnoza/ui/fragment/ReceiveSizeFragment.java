/*
 * Shows the sizes loaded by CategoryUtils in a list, with the first entry selected at start. Each
 * tap toggles that entry's selection flag. The adapter shares the same sizes list, so flag changes
 * appear after notifyDataSetChanged, and getSelectedSize reads that list.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.adapter.SizeAdapter;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.utils.TypefaceUtils;
import com.valnoza.utils.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码选择
 */
public class ReceiveSizeFragment extends BaseFragment {

    private TextView tv_title;
    private ListView lv_size;
    private SizeAdapter sizeAdapter;
    private List<SizeBean> sizes;

    @Override
    public int getLayoutId() {
        return R.layout.fm_receivesize;
    }


    @Override
    public void initView() {
        tv_title = (TextView) mView.findViewById(R.id.tvTextEn);
        lv_size = (ListView) mView.findViewById(R.id.lvSize);
        sizes = new ArrayList<>();
        CategoryUtils.loadSizes(mActivity,sizes);
        // Requires loadSizes to add at least one entry, since an empty list would make get(0)
        // throw.
        sizes.get(0).isSelect = true;
        sizeAdapter = new SizeAdapter(mActivity, sizes);
        lv_size.setAdapter(sizeAdapter);
        tv_title.setTypeface(TypefaceUtils.getTypeface());
        lv_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the click to the GrowingIO agent before the fragment's own handling.
                VdsAgent.onItemClick(this, parent, view, position, id);
                SizeBean bean = sizes.get(position);
                // Toggling without clearing the others lets several sizes be selected at once and
                // lets the first one be deselected.
                bean.isSelect = !bean.isSelect;
                sizeAdapter.notifyDataSetChanged();
            }
        });
    }

    public String getSelectedSize() {
        // Delegates to SizeBean over the whole list, so the result reflects every toggle made so
        // far.
        return SizeBean.getSelectSize(sizes);
    }
}
