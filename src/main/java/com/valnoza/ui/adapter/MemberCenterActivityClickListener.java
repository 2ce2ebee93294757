/*
 * Opens the points shop activity detail screen for one member center activity item. The field
 * named activity holds the item bean, while adapter.activity is the host that launches the screen.
 * The bean's item id is sent as the item_id extra. The screen is started for a result with request
 * code 1, so the host's result callback can identify it by that code. The tracking aspect is
 * notified after the launch from a finally block.
 */
package com.valnoza.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.bean.MemberCenterActivityBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MemberCenterActivityClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ MemberActivityAdapter adapter;
    /**
     * This field is the item bean, not an Android Activity; it supplies only itemId.
     */
    final /* synthetic */ MemberCenterActivityBean activity;

    static {
        initStaticParts();
    }

    MemberCenterActivityClickListener(MemberActivityAdapter memberCenterAdapter, MemberCenterActivityBean memberCenterActivityBean) {
        this.adapter = memberCenterAdapter;
        this.activity = memberCenterActivityBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("MemberCenterAdapter.java", MemberCenterActivityClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.MemberCenterActivityClickListener", "android.view.View", "v", "",
                "void"), 61);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                Intent intent = new Intent(this.adapter.activity, PointShopActDetailActivity.class);
                intent.putExtra("item_id", this.activity.itemId);
                // Request code 1 is what the host's onActivityResult receives when the detail
                // screen finishes.
                this.adapter.activity.startActivityForResult(intent, 1);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike propagate out of onClick untouched.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
