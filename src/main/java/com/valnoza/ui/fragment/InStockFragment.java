/*
 * Coupon stock tab that binds its layout's RecyclerView; its lazy loadData does nothing, so the
 * list never gets an adapter or data.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;

/**
 * 优惠券 库存
 */

public class InStockFragment extends LazyFragment {
    private RecyclerView couponList;

    @Override
    public int getResID() {
        return R.layout.fm_coupon_instock;
    }

    @Override
    public void initView() {
        getArguments();
        couponList = (RecyclerView) mView.findViewById(R.id.rvShowCoupon);

    }

    @Override
    public void loadData() {

    }

}
