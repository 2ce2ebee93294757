/*
 * Home-list holder for a horizontal collection strip paired with a BezierView. The item decoration
 * is added once, in the constructor. Each bind sets a new horizontal layout manager and adapter,
 * then attaches a ScrollController to the list. Scroll positions from that controller drive the
 * bezier drag through BezierScrollListener. Release touches go to RenderInfoTouchListener, which
 * opens the render-info URL only when the bezier view reports triggered.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zenneto.bezier.BezierView;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.HomeCollectionAdapter;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.widget.scroll.ScrollController;
import com.valnoza.widget.scroll.ScrollHelper;

/**
 * 利用贝塞尔曲线实现的列表界面
 */
public class TypeBezierHolder extends CommonHolder {

    private RecyclerView recyclerView;
    /**
     * Package-visible so BezierScrollListener and RenderInfoTouchListener can reach it.
     */
    BezierView bezierView;

    public TypeBezierHolder(View itemView, RecyclerView.ItemDecoration itemDecoration) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        bezierView = (BezierView) itemView.findViewById(R.id.bezier_view);
        // Added here rather than in bindCollection, so rebinding the holder does not stack
        // duplicate offsets.
        recyclerView.addItemDecoration(itemDecoration);
    }

    protected void bindCollection(Activity activity, HomeItemBean bean) {
        bindCommon(activity, bean, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(YiApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        HomeCollectionAdapter adapter = new HomeCollectionAdapter(activity, bean.collectionItems);
        recyclerView.setAdapter(adapter);

        // The controller's scroll and touch callbacks both rely on this holder's bezierView, so
        // the view must already be found in the constructor.
        ScrollController controller = ScrollHelper.attach(this.recyclerView, 1);
        controller.addScrollListener(new BezierScrollListener(this));
        controller.addTouchListener(new RenderInfoTouchListener(this, bean, activity));
    }

}
