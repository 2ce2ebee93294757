/*
 * Shows a list of product categories in a ListView, fetched once through a TypeListRequest whose
 * callback receives the fragment. The same types list is held by the fragment and by TypeAdapter,
 * so the TypeBean helpers change it in place and the adapter is then told to redraw. The host can
 * copy the selection out, restore it from a saved list or clear it. An Otto producer reports a
 * BrandChangeEvent that carries whether any category is selected. Page timing is reported to
 * MobclickAgent under "type" between onResume and onPause.
 */
package com.valnoza.ui.main.category.fragment.type;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.squareup.otto.Produce;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.other.event.BrandChangeEvent;
import com.valnoza.ui.main.category.fragment.type.adapter.TypeAdapter;
import com.valnoza.ui.main.category.fragment.type.bean.TypeBean;
import com.valnoza.ui.main.category.fragment.type.request.TypeListRequest;

import java.util.ArrayList;
import java.util.List;

public class TypeFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private View rootView;
    private RelativeLayout errorLayout;
    private Button retryButton;
    private ListView typeListView;
    /**
     * Created in initViews and shared by reference with typeAdapter. Until onCreateView first runs
     * it is null.
     */
    List<TypeBean> types;

    TypeAdapter typeAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for initViews and loadTypes. onAttach runs before onCreateView, so it is set by the
        // time they use it.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, wired and loaded only once. Later calls reuse it together with its
        // loaded list, so no second request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_fragment, container, false);
            initViews();
            loadTypes();

        }
        // A cached view may still belong to its previous container, and a View can have only one
        // parent, so it is detached before it is returned.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("type");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
        retryButton = (Button) rootView.findViewById(R.id.error_retry);
        typeListView = (ListView) rootView.findViewById(R.id.type_list);
        types = new ArrayList<>();
        typeAdapter = new TypeAdapter(activity, types);
        typeListView.setAdapter(typeAdapter);

        // The listener receives the fragment itself, so it can reach the fragment's types and
        // adapter.
        typeListView.setOnItemClickListener(new TypeItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 加载品类信息
     */
    private void loadTypes() {
        // The callback receives the fragment, so results are delivered back to this instance.
        RequestManager.getInstance(activity)
                .addRequest(new TypeListRequest(new TypeListCallback(this)));

    }

    /**
     * 选择品类 通知事件
     */
    @Produce
    public BrandChangeEvent selectTypeChangeEvent() {
        // Otto calls a producer to hand the current state to a new BrandChangeEvent subscriber,
        // but only while this object is registered on the bus. The flag is computed afresh from
        // types each time.
        return new BrandChangeEvent(2, TypeBean.isTypeSelect(types));
    }


    /**
     * 填充数据
     */
    public void fillSelectedTypes(List<TypeBean> types2) {
        // Clears types2 and refills it with the selected beans, so the caller can keep them and
        // pass them to resetSelectedTypes later.
        TypeBean.getSelectType(types, types2);
    }

    /**
     * 重置选中的品类
     */
    public void resetSelectedTypes(List<TypeBean> types2) {
        TypeBean.resetSelectType(types, types2);
        // typeAdapter is null until onCreateView has run. In that case the flags are still changed
        // but nothing is redrawn.
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除筛选
     */
    public void clearSelection() {
        // Clears every selection flag in place. The adapter then redraws the unchecked rows.
        TypeBean.initType(types);
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }


}
