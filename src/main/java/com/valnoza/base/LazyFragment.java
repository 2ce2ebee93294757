/*
 * Runs loadData once, after both the view is created and the fragment is visible to the user,
 * whichever happens last. Both onActivityCreated and setUserVisibleHint set their flag and call
 * prepareFetchData.
 */
package com.valnoza.base;

import android.os.Bundle;

/**
 * Fragment懒加载,Fragment第一次可见时才会执行loadData();
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean isVisibleToUser;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
    }

    protected void prepareFetchData(boolean forceUpdate) {
        // All three conditions are needed: visible, view created, and either no load yet or
        // forceUpdate true. Passing true reloads a fragment that has already loaded.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();

            isDataInitiated = true;
        }
    }
}
