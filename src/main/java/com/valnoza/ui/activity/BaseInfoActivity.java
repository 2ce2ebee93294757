/*
 * Lets the user pick a single size from a list and submit it. fromJumpNative, read in onCreate
 * before initViews, decides whether the list starts with the selected or the default sizes, and
 * whether the button reads done or continues to the sku step. Row taps keep at most one size
 * selected, and the button is enabled only while one is. Submission goes through ApiRequests
 * tagged with this activity's toString; the matching UrlEvent saves the size to UserPrefs and
 * either closes or opens SizeInfoActivity with the jumpUrl extra.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.ReceiveSizeAdapter;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.ui.event.other.UrlEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ListFillUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private ListView sizeListView;
    private TextView nextButton;
    List<SizeBean> sizes;
    private String jumpUrl;
    ReceiveSizeAdapter sizeAdapter;
    /**
     * True when opened with the "fromJumpNative" extra; the screen then only closes after saving.
     */
    private boolean fromJumpNative;

    private void initViews() {
        nextButton = (TextView) findViewById(R.id.tvNext);
        sizeListView = (ListView) findViewById(R.id.lvSize);
        sizes = new ArrayList<>();
        // The button state is refreshed only for the prefilled selected list; the default list
        // keeps the state the layout gives it.
        if (fromJumpNative) {
            ListFillUtils.fillSelectedSizes(mActivity, sizes);
            updateNextButtonState();
        } else {
            ListFillUtils.fillDefaultSizes(mActivity, sizes);
        }
        sizeAdapter = new ReceiveSizeAdapter(mActivity, sizes);
        sizeListView.setAdapter(sizeAdapter);

        sizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps the selection single.
                for (SizeBean size : sizes) {
                    size.isSelect = false;
                }
                sizes.get(position).isSelect = true;
                sizeAdapter.notifyDataSetChanged();
                updateNextButtonState();
            }
        });
        if (fromJumpNative) {
            nextButton.setText(getString(R.string.yies_done));
        } else {
            nextButton.setText(R.string.yies_base_info_choose_sku);
        }
        nextButton.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }


    /**
     * Enables the button when any size is selected, and disables it otherwise.
     */
    void updateNextButtonState() {
        boolean hasSelect = false;
        for (SizeBean bean : sizes) {
            if (bean.isSelect) {
                hasSelect = true;
                break;
            }
        }
        nextButton.setEnabled(hasSelect);
    }

    private void submitSize() {
        // Only the size is filled in; the last argument is the tag that UpdateUserInfoResult
        // compares against.
        ApiRequests.getInstance().submitProductDetail(getSelectedSize(), null, null, null, null, null, null, null, null,
                null, null, null, mActivity.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoResult(UrlEvent event) {
        // Results posted for other instances are skipped.
        if (!mActivity.toString().equals(event.getUrl())) {
            return;
        }
        if (event.isSuccess()) {
            // The size is saved as "default_size" only after the server reports success; a failure
            // just shows its message.
            UserPrefs.getInstance().putString("default_size", getSelectedSize());

            if (fromJumpNative) {
                finish();
            } else {
                finish();
                Intent intent = new Intent(mActivity, SizeInfoActivity.class);
                intent.putExtra("jumpUrl", jumpUrl);
                startActivity(intent);
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    public String getSelectedSize() {
        return SizeBean.getSelectSize(sizes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                submitSize();
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_baseinfo);
        HideTopbar();
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        // Read before initViews, which branches on it.
        fromJumpNative = getIntent().getBooleanExtra("fromJumpNative", false);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
