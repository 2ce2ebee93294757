/*
 * Renders list-level changes onto an AbsListView. render wraps its work in the render state's
 * begin/end and, when the adapter isn't yet a proxy, schedules a one-off adapter swap on the main
 * thread. It also pushes change and stat records onto the rows currently on screen through
 * setListValues. attachScrollListener installs one AbsListViewScrollListener per view. Whether
 * values are pushed immediately, after the swap, or both depends on whether exposure tracking is
 * enabled.
 */
package com.fentenor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.List;

public class AbsListViewRenderImpl implements ListRenderer {

    /**
     * Main-looper handler, so the delayed adapter swap runs on the UI thread whatever thread
     * render is called from.
     */
    private Handler handler;
    /**
     * The latest scheduled swap, kept so a newer render can cancel it before it fires; at most one
     * swap is pending per renderer.
     */
    private Runnable pendingRunnable;

    public AbsListViewRenderImpl(){
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = null;
    }

    /**
     * Callers must pass an AbsListView, because the proxy check casts without testing the type;
     * ListRenderManager only routes views for which canHandle returned true. With exposure
     * tracking off and a proxy adapter already in place, neither branch runs setListValues.
     */
    @Override
    public void render(final Activity activity, final ViewGroup viewGroup, final ListChangeData changeData) {
        RenderManager.getInstance().getRenderState().begin();
        if(!AbsListAdapterSwitcher.isProxyAdapter((AbsListView) viewGroup)){
            AdhocLog.debug("AbsListViewRenderImpl","swizzleViewAdapter -------- ");
            // Cancels any swap still waiting from an earlier call: two renders 40 ms apart leave
            // only the second swap, which runs 100 ms after that second call.
            if(null != pendingRunnable){
                handler.removeCallbacks(pendingRunnable);
            }
            pendingRunnable = null;
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    AbsListAdapterSwitcher.swizzleAdapter(activity,(AbsListView)viewGroup,changeData);
                    if(!ExposureTracker.getInstance().isEnabled()){
                        setListValues(viewGroup,changeData.getChanges(),changeData.getStats());
                    }
                }
            };
            // Runs the swap about 100 ms later on the main thread, after this method has returned.
            handler.postDelayed(pendingRunnable,100);
            // With exposure tracking off, values go onto the rows now and again inside the
            // runnable once the adapter has been swapped.
            if(!ExposureTracker.getInstance().isEnabled()){
                setListValues(viewGroup,changeData.getChanges(),changeData.getStats());
            }
        }
        // With exposure tracking on, values are pushed exactly once per call here, whether or not
        // a swap was scheduled.
        if(ExposureTracker.getInstance().isEnabled()){
            setListValues(viewGroup,changeData.getChanges(),changeData.getStats());
        }
        RenderManager.getInstance().getRenderState().end();
    }

    /**
     * Installs a scroll listener only when the registry holds none for this view, so repeated
     * calls keep the first one rather than replacing it.
     */
    @Override
    public void attachScrollListener(ViewGroup viewGroup) {
        if(!canHandle(viewGroup)){
            return;
        }
        AbsListView absListView = (AbsListView)viewGroup;
        Object scrollListener = ListenerRegistry.getListener(absListView);
        if(scrollListener == null){
            ListenerRegistry.setListener(absListView,new AbsListViewScrollListener());
        }
    }

    /**
     * Binds each record whose row is on screen to its child view. Rows map to children by offset
     * from the first visible position: with positions 3 to 8 visible, row 5 binds child 2 and row
     * 9 is skipped. Null lists are skipped, and records for off-screen rows are dropped, not
     * queued.
     */
    public void setListValues(final ViewGroup viewGroup,final List<ChangeRecord> changeRecords,final List<ListStatItem> listStatItems){
        if(!canHandle(viewGroup)){
            return;
        }
        AbsListView absListView = (AbsListView)viewGroup;
        int first_visiable = absListView.getFirstVisiblePosition();
        int last_visiable = absListView.getLastVisiblePosition();
        if(changeRecords != null){
            for(int i = 0; i <changeRecords.size(); i++){
                ChangeRecord changeRecord = changeRecords.get(i);

                ListRowInfo listRowInfo = ListRowInfo.from(changeRecord);
                AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- row = "+listRowInfo.getRow());
                AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- first_visiable = "+first_visiable);
                AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- last_visiable = "+last_visiable);
                PropertyBean[] propertyBeans = changeRecord.getProperties();
                if(propertyBeans != null){
                    for(PropertyBean propertyBean : propertyBeans){
                        AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- key = "+propertyBean.getKey());
                        AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- value = "+propertyBean.getValue());
                    }
                }else{
                    AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- propertyBeans is null");
                }

                AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- "+ listRowInfo.getRow());
                if(listRowInfo.getRow() < first_visiable || listRowInfo.getRow() >last_visiable){
                    AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- continue ");
                    continue;
                }
                View childAt = absListView.getChildAt(listRowInfo.getRow() - first_visiable);
                // Debug-only dump of every attached child's class; it changes nothing.
                for(int k=0;k<absListView.getChildCount();k++){
                    AdhocLog.debug("AbsListViewRenderImpl","setListValue -------- absListView child view = "+k+"////name = "+absListView.getChildAt(k).getClass().getName());
                }
                ItemBinder.bind(childAt,changeRecord,listRowInfo);
            }
        }

        // Stat items use the same visible-range filter and offset mapping as change records.
        if(listStatItems != null){
            for(int i = 0; i <listStatItems.size(); i++) {
                ListStatItem statItem = listStatItems.get(i);
                ListRowInfo listRowInfo = ListRowInfo.from(statItem);
                if (listRowInfo.getRow() < first_visiable || listRowInfo.getRow() > last_visiable) {
                    continue;
                }
                View childAt = absListView.getChildAt(listRowInfo.getRow() - first_visiable);
                ItemBinder.bind(childAt,statItem,listRowInfo);
            }
        }
    }

    /**
     * Accepts any non-null AbsListView subclass, such as ListView or GridView.
     */
    @Override
    public boolean canHandle(View viewGroup) {
        if(viewGroup == null){
            return false;
        }
        return viewGroup instanceof AbsListView;
    }
}
