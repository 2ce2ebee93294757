/*
 * Shows coupon items in a two-column grid filled from the network. onCreate sets the layout and
 * builds the grid and back button in initView before calling getDefaultData, so recyclerView
 * exists by the time the callback creates the adapter from the loaded bean's normalItems. A child
 * activity returning RESULT_OK for request code 1 shows the buy-success toast.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.MemberCenterAdapter;
import com.valnoza.ui.bean.PointItemMainBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

public class AddClothesCouponActivity extends BaseActivity {

    RecyclerView recyclerView;

    private void initView(){
        setTitle("加衣券");
        recyclerView = (RecyclerView) findViewById(R.id.rvAddClothesCoupon);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildLayoutPosition(view);
                // Even layout positions sit in the left column of the two-span grid and get the
                // wide 23dp margin on their outer left; odd ones mirror it, so position 3 gets
                // 10dp left and 23dp right. Every item gets 20dp below.
                if(itemPosition % 2 == 0){
                    outRect.left = CommonUtils.dipToPx(mActivity,23f);
                    outRect.right = CommonUtils.dipToPx(mActivity,10f);
                }else{
                    outRect.left = CommonUtils.dipToPx(mActivity,10f);
                    outRect.right = CommonUtils.dipToPx(mActivity,23f);
                }
                outRect.bottom = CommonUtils.dipToPx(mActivity,20f);

            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The adapter is set only once data arrives, so the grid stays empty until then; on
        // failure the error message is toasted and refreshData is called.
        ApiRequest.getInstance().loadBrandById(2,lifecycleDestroy(), new ResultCallback() {
            public void onDataLoaded(PointItemMainBean data) {
                recyclerView.setAdapter(new MemberCenterAdapter(mActivity,data.normalItems));
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException exception) {
                ToastUtils.showToast(mActivity, exception.getMsg());
                refreshData();
            }

            // Responses arrive here untyped and are cast to PointItemMainBean before handling, so
            // any other type would throw ClassCastException.
            @Override
            public void onNext(Object o) {
                onDataLoaded((PointItemMainBean) o);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK){
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_buy_success));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addclothescoupon);
        initView();
        getDefaultData();
    }
}
