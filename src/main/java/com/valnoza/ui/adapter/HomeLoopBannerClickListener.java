/*
 * Handles a click on one home banner: it opens the banner's URL, then sends an analytics $AppClick
 * event describing where the banner sits. The event's element type depends on whether the
 * adapter's activity is a MainActivity. The event also carries the adapter's title as the
 * collection id, plus a one-based index path built from the adapter's selected index and this
 * banner's position. JSON errors while building the event are ignored, so they cannot block the
 * navigation that already happened. The click-tracking aspect then receives the join point.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

class HomeLoopBannerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ HomeBannerAdapter adapter;
    final /* synthetic */ HomePageCollectionBean collection;
    final /* synthetic */ int position;

    static {
        initStaticParts();
    }

    HomeLoopBannerClickListener(HomeBannerAdapter homeBannerAdapter, HomePageCollectionBean homePageCollectionBean, int i) {
        this.adapter = homeBannerAdapter;
        this.collection = homePageCollectionBean;
        this.position = i;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("HomeLoopAdapter.java", HomeLoopBannerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.HomeLoopBannerClickListener", "android.view.View", "v", "", "void"),
                98);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Navigation goes first; if openUrl throws, the analytics event is skipped, but
                // the finally block still runs.
                NoticeHelper.openUrl(this.adapter.activity, this.collection.url);
                try {
                    JSONObject jSONObject = new JSONObject();
                    // A MainActivity host reports HomeClickReport; any other activity reports
                    // RentHomeClickReport.
                    if (this.adapter.activity instanceof MainActivity) {
                        jSONObject.put("$element_type", "HomeClickReport");
                    } else {
                        jSONObject.put("$element_type", "RentHomeClickReport");
                    }
                    jSONObject.put("homeItemType", "13");
                    jSONObject.put("homeCollectionId", this.adapter.title);
                    // Both parts are one-based: a selectedIndex of 0 and a position of 2 give
                    // "1-3".
                    jSONObject.put("homeIndexPath", (this.adapter.selectedIndex + 1) + "-" + (this.position + 1));
                    // Only JSONException is caught here; any other failure from track propagates
                    // to the outer handler after tracking runs.
                    SensorsDataAPI.sharedInstance().track("$AppClick", jSONObject);
                } catch (JSONException e) {
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
