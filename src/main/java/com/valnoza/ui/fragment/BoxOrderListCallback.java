/*
 * Turns a loaded pair of box info and order list into pages of the header flipper in
 * SuitcaseFragment. Each box in use, and then each order, that has at least one product image gets
 * one page with a horizontal image strip, an item count and a status line. When the pair holds
 * nothing to show, the header is detached from the closet list and hidden. The flipper starts
 * flipping only when more than one page exists. A failed load hides the header without touching
 * the flipper.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.network.result.Pair;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class BoxOrderListCallback extends ResultSubscriber<Pair<BoxAllInfoBean, CiZuOrderDetailListBean>> {
    final SuitcaseFragment fragment;

    BoxOrderListCallback(SuitcaseFragment suitcaseFragment, Context activity) {
        super(activity);
        this.fragment = suitcaseFragment;
    }

    /**
     * Called from onNext on each successful load. Box pages are added before order pages, so boxes
     * always come first in the flipper.
     */
    public void showBoxAndOrders(Pair<BoxAllInfoBean, CiZuOrderDetailListBean> data) {
        fragment.headerView.setVisibility(View.VISIBLE);
        // Pages from the previous load are removed first; without this, every reload would append
        // another copy of each page.
        fragment.headerFlipper.removeAllViews();

        final BoxAllInfoBean boxAllInfoBean = data.first;
        // The order half is held as Object and cast where it is used; a null second element just
        // skips the order pages.
        Object orderDetailBean = data.second;

        if (boxAllInfoBean != null && CommonUtils.isNotEmpty(boxAllInfoBean.boxesInUse)) {
            List<BoxListBean> boxInfoList = boxAllInfoBean.boxesInUse;

            for (int i = 0; i < boxInfoList.size(); i++) {
                // A fresh URL list for each box, so each page's adapter gets only that box's
                // thumbnails.
                List<String> imageUrlList = new ArrayList<>();
                List<BoxDetailInfoBean> boxDetailList = boxInfoList.get(i).detailInfo;

                // A box whose detail list is null or empty gets no page, so the flipper can stay
                // empty even when boxes exist.
                if (CommonUtils.isNotEmpty(boxDetailList)) {
                    for (int j = 0; j < boxDetailList.size(); j++) {
                        imageUrlList.add(boxDetailList.get(j).thumbPic);
                    }
                    View headItemView = LayoutInflater.from(fragment.mActivity).inflate(R.layout.view_suitcase_image, null);
                    RecyclerView recyclerView = (RecyclerView) headItemView.findViewById(R.id.recyclerview);
                    TextView tvExceptionStatus = (TextView) headItemView.findViewById(R.id.tv_exception_status);
                    TextView tvOrderStatus = (TextView) headItemView.findViewById(R.id.tv_order_status);
                    TextView tvItemCount = (TextView) headItemView.findViewById(R.id.tv_item_count);
                    // The count is the number of collected URLs, one per detail entry, null URLs
                    // included.
                    tvItemCount.setText("共" + imageUrlList.size() + "件商品,查看详情");
                    // Box status is matched on its display text. The exception text hides the
                    // normal status label and shows the exception label; any other text is shown
                    // after a fixed prefix.
                    if ("订单异常".equals(boxInfoList.get(i).statusDesc)) {
                        tvOrderStatus.setVisibility(View.GONE);
                        tvExceptionStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderStatus.setText("衣箱" + boxInfoList.get(i).statusDesc);
                    }

                    // Box strips use a reversed horizontal layout, so the first image sits at the
                    // end edge; order strips below use a plain horizontal layout.
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.mActivity, LinearLayoutManager.HORIZONTAL, true));
                    recyclerView.setAdapter(new SuitcaseImageAdapter(fragment, imageUrlList));

                    // Each box page takes its click listener from SuitcaseFragment$7$1, built with
                    // this callback.
                    headItemView.setOnClickListener(new SuitcaseFragment$7$1(this));
                    fragment.headerFlipper.addView(headItemView);
                }
            }
        }

        // Orders follow the same page recipe but take images from each order's single-rent product
        // list.
        if (orderDetailBean != null && CommonUtils.isNotEmpty(((CiZuOrderDetailListBean) orderDetailBean).orderDetailList)) {
            final List<CiZuOrderDetailListBean.OrderDetailListBean> orderDetailListBeenList = ((CiZuOrderDetailListBean) orderDetailBean).orderDetailList;

            for (int i = 0; i < orderDetailListBeenList.size(); i++) {
                List<String> imageUrlList = new ArrayList<>();
                List<SingleRentProductDetailListBean> singleRentProductDetailList = orderDetailListBeenList.get(i).singleRentProductDetailList;
                if (CommonUtils.isNotEmpty(singleRentProductDetailList)) {
                    for (int j = 0; j < singleRentProductDetailList.size(); j++) {
                        imageUrlList.add(singleRentProductDetailList.get(j).productImage);
                    }
                    View headItemView = LayoutInflater.from(fragment.mActivity).inflate(R.layout.view_suitcase_image, null);
                    RecyclerView recyclerView = (RecyclerView) headItemView.findViewById(R.id.recyclerview);
                    TextView tvExceptionStatus = (TextView) headItemView.findViewById(R.id.tv_exception_status);
                    TextView tvOrderStatus = (TextView) headItemView.findViewById(R.id.tv_order_status);
                    TextView tvItemCount = (TextView) headItemView.findViewById(R.id.tv_item_count);
                    tvItemCount.setText("共" + imageUrlList.size() + "件商品,查看详情");

                    // Unlike boxes, orders are tested on the status code rather than the display
                    // text, and the label shows orderStatusContent.
                    if ("ORDER_ABNORMAL".equals(orderDetailListBeenList.get(i).orderStatus)) {
                        tvOrderStatus.setVisibility(View.GONE);
                        tvExceptionStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderStatus.setText("衣箱" + orderDetailListBeenList.get(i).orderStatusContent);
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(new SuitcaseImageAdapter(fragment, imageUrlList));

                    // Order pages use SuitcaseFragment$7$2 as their click listener instead.
                    headItemView.setOnClickListener(new SuitcaseFragment$7$2(this));
                    fragment.headerFlipper.addView(headItemView);
                }
            }
        }

        // A single page stays still; flipping starts only with two or more pages.
        if (fragment.headerFlipper.getChildCount() > 0) {
            if (fragment.headerFlipper.getChildCount() > 1) {
                fragment.headerFlipper.startFlipping();
            }
        } else {
            // With no pages, the header is detached from the closet list, the adapter is set again
            // and the header container is hidden.
            fragment.closetList.setHeaderView(null);
            fragment.closetList.setAdapter(fragment.closetAdapter);
            fragment.headerView.setVisibility(View.GONE);
        }
        // Runs in every case, so the closet list redraws with or without the header.
        fragment.closetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException e) {
        // A failed load hides and detaches the header but leaves any flipper pages from an earlier
        // load in place.
        fragment.headerView.setVisibility(View.GONE);
        fragment.closetList.setHeaderView(null);
        fragment.closetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Pair<BoxAllInfoBean, CiZuOrderDetailListBean> pair) {
        showBoxAndOrders(pair);
    }
}
