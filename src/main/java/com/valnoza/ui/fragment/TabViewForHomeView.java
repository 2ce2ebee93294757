/*
 * Frame layout that, on first request, finds the first ChildRecyclerViewForHome among its
 * descendants and keeps it for later calls.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.widget.ChildRecyclerViewForHome;

import java.util.ArrayList;
import java.util.List;

public class TabViewForHomeView extends FrameLayout{

    private ChildRecyclerViewForHome childRecyclerView;

    private List<ProductListBean> productList = new ArrayList<ProductListBean>();
    public TabViewForHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabViewForHomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ChildRecyclerViewForHome getChildRecyclerViewForHome(){
        // A null result is not cached, so the search repeats on each call until a match exists.
        if (childRecyclerView == null) {
            childRecyclerView = findChildRecyclerView(this);
        }
        return childRecyclerView;
    }

    /**
     * Searches depth-first in child order, so a match nested inside an earlier child wins over a
     * direct later child; returns null when there is no match.
     */
    private static ChildRecyclerViewForHome findChildRecyclerView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ChildRecyclerViewForHome) {
                return (ChildRecyclerViewForHome) child;
            }
            if (child instanceof ViewGroup) {
                ChildRecyclerViewForHome found = findChildRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
