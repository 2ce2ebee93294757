/*
 * Shows a horizontal list of collection items under the shared header. Pulling past the list's end
 * drags a BezierView, and lifting the finger while that view reports it is triggered opens the
 * header's list URL. Each bind builds a new layout manager, adapter and over-scroll setup. The
 * item decoration is added only once, in the constructor.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.bezier.BezierView;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.HomePageCollectionItemAdapter;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.overscroll.OverScrollDecor;
import com.valnoza.widget.overscroll.OverScrollHelper;
import com.valnoza.widget.overscroll.OverScrollListener;

/**
 * 展品收集布局
 */

public class TypeCollectionHolder extends HomeCommonHolder {

    private RecyclerView collectionList;
    private BezierView bezierView;

    public TypeCollectionHolder(View itemView, RecyclerView.ItemDecoration itemDecoration) {
        super(itemView);
        collectionList = (RecyclerView) itemView.findViewById(R.id.rvCollection);
        bezierView = (BezierView) itemView.findViewById(R.id.bivCollection);

        // The decoration is added here rather than in bindCollection, so rebinding a recycled
        // holder does not stack extra copies.
        collectionList.addItemDecoration(itemDecoration);
    }

    protected void bindCollection(final Activity activity, final HomeItemBean collectionBean) {

        // Passing true lets a showTitle value of 0 hide the header.
        bindCommon(activity, collectionBean, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(YiApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        collectionList.setLayoutManager(layoutManager);
        HomePageCollectionItemAdapter adapter = new HomePageCollectionItemAdapter(activity, collectionBean.collectionItems);
        collectionList.setAdapter(adapter);

        // Over-scroll handling is set up on every bind, and both listeners below are attached to
        // the returned decor.
        OverScrollDecor monitor = OverScrollHelper.setUpOverScroll(collectionList, 1);

        monitor.setOverScrollUpdateListener(new OverScrollListener() {
            @Override
            public void onOverScrollUpdate(OverScrollDecor decor, int state, float offset) {
                // Only zero or negative offsets reach the BezierView, doubled. An offset of -30
                // becomes dragBy(-60). Positive offsets are ignored.
                if (offset <= 0) {
                    bezierView.dragBy(offset * 2);
                }
            }
        });

        monitor.setOverScrollTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A URL opens only on ACTION_UP, only if the BezierView reports triggered, and
                // only when renderInfo is non-null. Otherwise nothing happens.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (bezierView.isTriggered()) {
                        if (collectionBean.renderInfo != null) {
                            NoticeJumpHelper.openUrl(activity, collectionBean.renderInfo.showListButtonUrl);
                        }
                    }
                }
                // True is returned for every action, not just ACTION_UP.
                return true;
            }
        });
    }

}
