/*
 * Renders list changes onto a RecyclerView. render brackets its work with the render state's begin
 * and end, and schedules an adapter swap 100 ms later when the adapter is not yet a proxy. It also
 * binds change and stat records to the visible rows immediately. Unlike the AbsListView renderer
 * it keeps no handle on the scheduled swap, so each call on a non-proxy adapter queues another
 * one.
 */
package com.fentenor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerViewRenderImpl implements ListRenderer {


    /**
     * Main-looper handler, so the swap runs on the UI thread.
     */
    private Handler handler;

    public RecyclerViewRenderImpl(){
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The proxy check casts without testing the type, so only views accepted by canHandle may be
     * passed; ListRenderManager ensures that.
     */
    @Override
    public void render(final Activity activity, final ViewGroup viewGroup, final ListChangeData changeData) {
        RenderManager.getInstance().getRenderState().begin();
        if(!RecyclerAdapterSwitcher.isProxyAdapter((RecyclerView)viewGroup)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerAdapterSwitcher.swizzleAdapter(activity,(RecyclerView)viewGroup,changeData);
                }
            },100);
        }
        // Values are bound right away against the current adapter, before the delayed swap.
        setListValues(viewGroup,changeData.getChanges(),changeData.getStats());
        RenderManager.getInstance().getRenderState().end();
    }

    /**
     * Also casts unconditionally; a scroll listener is registered only if none is stored for this
     * view.
     */
    @Override
    public void attachScrollListener(ViewGroup viewGroup) {
        AdhocLog.debug("RecyclerViewRenderImpl","setOnScrollerListener -------- ");
        RecyclerView recyclerView = (RecyclerView) viewGroup;
        Object scrollListener = ListenerRegistry.getListener(recyclerView);

        if(scrollListener == null){
            ListenerRegistry.setListener(viewGroup,new RecyclerViewScrollListener());
        }
    }

    /**
     * Requires both the feature switch and an actual RecyclerView; with the switch off, even a
     * RecyclerView is refused.
     */
    @Override
    public boolean canHandle(View viewGroup) {
        if(viewGroup == null){
            return false;
        }
        return FeatureSwitch.isRecyclerViewSupported() && viewGroup instanceof RecyclerView;
    }

    /**
     * Binds records to on-screen children using positions from ViewUtils; nothing happens without
     * a layout manager or when either position is the no-position marker. Example: with first
     * visible 5 and last 9, row 7 binds child 2 and row 10 is skipped.
     */
    public void setListValues(final ViewGroup viewGroup,final List<ChangeRecord> changeRecords,List<ListStatItem> listStatItems){
        if(canHandle(viewGroup)){
            AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- ");
            RecyclerView recyclerView = (RecyclerView)viewGroup;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager == null){
                AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- layoutManager is null");
                return;
            }
            AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- layoutManager = "+layoutManager.getClass().getName());


            int first_visiable = ViewUtils.getFirstPosition(recyclerView);
            int last_visiable = ViewUtils.getLastPosition(recyclerView);

            AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- first_visiable = "+first_visiable);
            AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- last_visiable = "+last_visiable);

            // Positions are checked before use, so a list with no laid-out rows binds nothing.
            if(ViewUtils.isNoPosition(first_visiable) || ViewUtils.isNoPosition(last_visiable)){
                return;
            }

            if(changeRecords != null){
                for(int i = 0; i <changeRecords.size(); i++){
                    AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- changing position = "+i);

                    ChangeRecord changeRecord = changeRecords.get(i);

                    ListRowInfo listRowInfo = ListRowInfo.from(changeRecord);

                    AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- row = "+listRowInfo.getRow());

                    if(listRowInfo.getRow() < first_visiable || listRowInfo.getRow() > last_visiable){
                        continue;
                    }
                    View childAt = recyclerView.getChildAt(listRowInfo.getRow() - first_visiable);

                    // A null child is only logged and is still passed to ItemBinder.bind.
                    if(childAt == null){
                        AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- childAt is null");
                    }else{
                        AdhocLog.debug("RecyclerViewRenderImpl","setListValue -------- childAt is not null");
                    }
                    ItemBinder.bind(childAt,changeRecord,listRowInfo);
                }
            }

            // Stat items reuse the same window and offset mapping.
            if(listStatItems != null){
                for(int i = 0; i <listStatItems.size(); i++) {
                    ListStatItem statItem = listStatItems.get(i);
                    ListRowInfo listRowInfo = ListRowInfo.from(statItem);
                    if (listRowInfo.getRow() < first_visiable || listRowInfo.getRow() > last_visiable) {
                        continue;
                    }
                    View childAt = recyclerView.getChildAt(listRowInfo.getRow() - first_visiable);
                    ItemBinder.bind(childAt,statItem,listRowInfo);
                }
            }
        }
    }
}
