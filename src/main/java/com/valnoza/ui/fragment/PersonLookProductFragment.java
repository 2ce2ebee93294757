/*
 * Shows the products tied to a followed user in a two-column grid, ten per page. The first page is
 * loaded lazily through loadData and getDefaultData, and later pages through loadPage when the
 * list scrolls to its end. Each page's wish flags are set from AppConfig.searchHistory. EventBus
 * wish events keep those flags in step afterwards. Events tagged with this fragment's toString()
 * also update searchHistory or show the error. The fragment registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonLookProductFragment extends LazyFragment {
    LoadMoreRecycleView productList;

    List<ProductBean> products;
    PageBean pageInfo;
    ProductAdapter adapter;
    private String followUid;

    @Override
    public int getResID() {
        return R.layout.fm_person_look;
    }

    @Override
    public void initView() {
        followUid = getArguments().getString("followUid");
        productList = (LoadMoreRecycleView) mView.findViewById(R.id.rvLookPerson);
        products = new ArrayList<>();
        // The adapter receives this fragment's toString(), the same value the wish handlers
        // compare event tags against.
        adapter = new ProductAdapter(mActivity,
                CommonUtils.dp2px(mActivity, 25), products, toString());
        productList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(mActivity, 2);
        productList.setLayoutManager(gridLayoutManager);
        productList.addItemDecoration(new ProductItemDecoration(
                CommonUtils.dp2px(mActivity, 14),
                CommonUtils.dp2px(mActivity, 5.5f),
                CommonUtils.dp2px(mActivity, 28),
                true));
        productList.setAdapter(adapter);
        productList.setLoadingMoreListener(
                new LoadMoreRecycleView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Same paging rule as the review list: with page 1 of 4 it loads page 2;
                        // once page reaches totalPage, or pageInfo is still null, it calls
                        // noMoreData().
                        if (pageInfo == null) {
                            productList.noMoreData();
                        } else {
                            int page = pageInfo.page;
                            if (page >= pageInfo.totalPage) {
                                productList.noMoreData();
                            } else {
                                loadPage(++page, 10);
                            }
                        }
                    }
                });

        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        getDefaultData();
    }

    public void loadPage(int pageNo, int pageRow) {
        ApiRequest.getInstance().loadUserFeedback(pageNo, pageRow, followUid,
                lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {

                    @Override
                    public void onNext(CategoryInfoBean result) {
                        // Wish state from searchHistory is applied to the new page before it joins
                        // the shown list.
                        ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                        pageInfo = result.pageInfo;
                        products.addAll(result.productList);
                        adapter.notifyDataSetChanged();
                        // loadMoreComplete runs on both success and failure, so the footer never
                        // stays in its loading state.
                        productList.loadMoreComplete();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                        productList.loadMoreComplete();
                    }
                });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Always asks for page 1 with 10 rows and clears the list on success, so a repeat call
        // replaces the shown items rather than appending them.
        ApiRequest.getInstance().loadUserFeedback(1, 10, followUid,
                lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {

                    @Override
                    public void onNext(CategoryInfoBean result) {
                        ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                        pageInfo = result.pageInfo;
                        products.clear();
                        products.addAll(result.productList);
                        adapter.notifyDataSetChanged();
                        endNetAssessData();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        e.printStackTrace();
                        // On failure the trace is printed and refreshData() is called in place of
                        // endNetAssessData().
                        refreshData();
                    }
                });
    }

    /**************** add wish ***********************/

    /**
     * add wish result event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // Every fragment showing the product updates its flag. Only the fragment whose tag matches
        // adds the id to the shared searchHistory, so the id is added once per request.
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(products, event.getProductId(), true))
                adapter.notifyDataSetChanged();

            if (toString().equals(event.getTag()))
                AppConfig.searchHistory.add(event.getProductId());
        } else {
            // Failure toasts appear only in the fragment that made the request.
            if (toString().equals(event.getTag()))
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * del wish result event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(products, event.getProductId(), false))
                adapter.notifyDataSetChanged();

            // As with adding, only the requesting fragment removes the id from searchHistory.
            if (toString().equals(event.getTag()))
                AppConfig.searchHistory.remove(event.getProductId());
        } else {
            if (toString().equals(event.getTag()))
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * del all wish event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // A successful DoneEvent clears the wish flag on every loaded product.
        if (event.isSuccess()) {
            ProductBean.resetWishInfo(products);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
