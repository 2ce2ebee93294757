/*
 * Shows a grid of types with a header that holds a second grid of sub-types, loads the types once
 * through a ColorRequest, and lets a parent read and change which types are selected. The root
 * view is inflated and wired only on the first onCreateView, so initViews and loadColors run once
 * per fragment instance. Later calls reuse the same views and lists. TypeDataCallback and both
 * click listeners receive this fragment, and the selection helpers at the bottom work on the types
 * list that backs typeAdapter.
 */
package com.valnoza.ui.main.category.fragment.color;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.squareup.otto.Produce;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.other.event.BrandChangeEvent;
import com.valnoza.ui.main.category.fragment.color.adapter.SubTypeAdapter;
import com.valnoza.ui.main.category.fragment.color.adapter.TypeAdapter;
import com.valnoza.ui.main.category.fragment.color.request.ColorRequest;
import com.valnoza.ui.main.category.fragment.type.bean.TypeBean;
import com.valnoza.widget.HeaderAndFooterGridView;

import java.util.ArrayList;
import java.util.List;

public class ColorFragment extends Fragment {

    private RelativeLayout emptyLayout;
    GridView subGrid;

    List<TypeBean> types;
    List<TypeBean> subTypes;

    TypeAdapter typeAdapter;
    SubTypeAdapter subTypeAdapter;

    private Button actionButton;

    private View rootView;
    private Activity activity;

    private HeaderAndFooterGridView headerGrid;
    private View headerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initViews passes activity to the header inflation and both adapters, and onAttach runs
        // before onCreateView, so it is set in time.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached rootView when the fragment's view is recreated, which keeps loaded
        // data and selections.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_color, container, false);
            initViews();
            loadColors();
        }
        // The cached view may still sit under its previous container. It is detached because
        // Android rejects adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        headerView = View.inflate(activity, R.layout.layout_color_header, null);
        headerGrid = (HeaderAndFooterGridView) rootView.findViewById(R.id.main_gv);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.top_fl);
        actionButton = (Button) rootView.findViewById(R.id.confirm_btn);
        // The sub-type grid lives inside the header layout, so it is looked up on headerView
        // rather than rootView.
        subGrid = (GridView) headerView.findViewById(R.id.sub_gv);

        headerGrid.addHeaderView(headerView);

        // types and subTypes back the two adapters. They stay null until the first onCreateView
        // runs initViews.
        types = new ArrayList<>();
        typeAdapter = new TypeAdapter(activity, types);
        headerGrid.setAdapter(typeAdapter);

        subTypes = new ArrayList<>();
        subTypeAdapter = new SubTypeAdapter(activity, subTypes);
        subGrid.setAdapter(subTypeAdapter);

        headerGrid.setOnItemClickListener(new ColorItemClickListener(this));
        subGrid.setOnItemClickListener(new SubColorItemClickListener(this));
    }

    private void loadColors() {
        RequestManager.getInstance(activity).addRequest(new ColorRequest(new TypeDataCallback(this)));
    }

    /**
     * Otto producer that builds a fresh BrandChangeEvent with code 4 and whether any entry in
     * types is selected at call time.
     */
    @Produce
    public BrandChangeEvent selectColorChangeEvent() {
        return new BrandChangeEvent(4, TypeBean.isTypeSelect(types));
    }

    /**
     * Hands the fragment's types and the caller's list to TypeBean.getSelectType; the grid is not
     * redrawn here.
     */
    public void applySelectedTypes(List<TypeBean> selectedTypes) {
        TypeBean.getSelectType(types, selectedTypes);
    }

    /**
     * Rewrites the selection in types from selectedTypes and then redraws the grid. The adapter
     * null check covers calls made before the views exist.
     */
    public void resetSelectedTypes(List<TypeBean> selectedTypes) {
        TypeBean.resetSelectType(types, selectedTypes);
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection through TypeBean.initType and redraws the grid once the adapter exists.
     */
    public void initTypes() {
        TypeBean.initType(types);
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }
}
