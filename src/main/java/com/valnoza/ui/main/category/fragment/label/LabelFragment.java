/*
 * Shows a grid of labels and a counter of how many are picked out of three, and loads the labels
 * once through a LabelRequest whose callback holds this fragment. The view is built and the
 * request sent only on the first onCreateView; later calls return the cached view. As a
 * LabelCountListener it receives the new count through setSelectedCount, which stores it and
 * updates the counter text.
 */
package com.valnoza.ui.main.category.fragment.label;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.category.fragment.label.adapter.LabelAdapter;
import com.valnoza.ui.main.category.fragment.label.bean.LabelBean;
import com.valnoza.ui.main.category.fragment.label.request.LabelRequest;

import java.util.List;

public class LabelFragment extends Fragment implements View.OnClickListener, LabelCountListener {

    List<LabelBean> labels;
    LabelAdapter labelAdapter;
    GridView labelGrid;
    private TextView countText;
    private Button confirmButton;

    private int selectedCount;

    private View rootView;
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // loadLabels hands activity to RequestManager, and onAttach runs before onCreateView, so
        // activity is set before the request goes out.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_label, container, false);
            initViews();
            loadLabels();
        }
        // Detaching the cached view from its old container lets it be returned again without
        // Android rejecting a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("label");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("label");
    }

    private void initViews() {
        labelGrid = (GridView) rootView.findViewById(R.id.label_grid);
        countText = (TextView) rootView.findViewById(R.id.countText);
        confirmButton = (Button) rootView.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);

        // The counter starts at zero of three before any labels arrive.
        selectedCount = 0;
        countText.setText("0/3");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void loadLabels() {
        RequestManager.getInstance(activity).addRequest(new LabelRequest(new LabelDataCallback(this)));
    }

    @Override
    public void setSelectedCount(int count) {
        this.selectedCount = count;
        countText.setText(this.selectedCount + "/3");
    }
}
