/*
 * Routes a list view to the renderer that can draw into it, checking the AbsListView renderer
 * before the RecyclerView one, then attaches a scroll listener and renders against the current
 * activity. createDefault wires up the two built-in renderers.
 */
package com.fentenor;

import android.app.Activity;
import android.view.ViewGroup;

public class ListRenderManager {

    private ListRenderer absRenderer;
    private ListRenderer recyclerRenderer;

    public ListRenderManager(ListRenderer absRenderer,ListRenderer recyclerRenderer){
        this.absRenderer = absRenderer;
        this.recyclerRenderer = recyclerRenderer;
    }

    /**
     * Returns null for views neither renderer accepts, such as a plain LinearLayout, or a
     * RecyclerView while the feature switch disallows it.
     */
    private ListRenderer pickRenderer(ViewGroup viewGroup){
        if(absRenderer.canHandle(viewGroup)){
            return absRenderer;
        }else if(recyclerRenderer.canHandle(viewGroup)){
            return recyclerRenderer;
        }
        return null;
    }

    public static ListRenderManager createDefault(){
        AbsListViewRenderImpl absListViewRender = new AbsListViewRenderImpl();
        RecyclerViewRenderImpl recyclerRenderer = new RecyclerViewRenderImpl();
        return new ListRenderManager(absListViewRender,recyclerRenderer);
    }

    public void handleDataItem(ViewGroup viewGroup,ListChangeData changeData){
        AdhocLog.debug("ListRenderManager","handleDataItem: ");
        // Any throwable from picking, listener setup or rendering is logged and swallowed, so a
        // failed list never propagates to the caller.
        try {
            ListRenderer renderer = pickRenderer(viewGroup);
            if(renderer != null){
                // The scroll listener is attached before rendering on every call; both renderers
                // skip it if the registry already holds one for the view.
                renderer.attachScrollListener(viewGroup);

                Activity activity = RenderManager.getInstance().getCurrentActivity();

                if(changeData.getChanges() != null){
                    AdhocLog.debug("ListRenderManager","handleDataItem -------- change size =  "+changeData.getChanges().size());
                }else{
                    AdhocLog.debug("ListRenderManager","handleDataItem -------- change is empty.  ");
                }

                if(changeData.getStats() != null){
                    AdhocLog.debug("ListRenderManager","handleDataItem -------- stat size =  "+changeData.getStats().size());
                }else{
                    AdhocLog.debug("ListRenderManager","handleDataItem -------- stat is empty.  ");

                }

                renderer.render(activity,viewGroup,changeData);
            }
        }catch (Throwable t){
            AdhocLog.error(t);
        }
    }
}
