/*
 * Feeds list change and stat records into the ViewDataHandler pipeline and hands each resolved
 * list view to a ListRenderManager. renderData clears stored entries when RenderDataManager
 * reports fresh data, adds both lists, then renders. handleChange locates the target view and
 * renders into it.
 */
package com.fentenor;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListDataHandler extends ViewDataHandler {

    private ListRenderManager renderManager;
    public ListDataHandler(ListRenderManager manager){
        this.renderManager = manager;
    }

    public void renderData(String activityName, List<ChangeRecord> changeList, List<ListStatItem> list, View decorView) {
        // Clearing and then marking the data old means only the first render after new data
        // discards the previous entries.
        if(RenderDataManager.getInstance().isNewData()){
            clearData();
            RenderDataManager.getInstance().markOld();
        }
        addEntries(changeList);
        addEntries(list);
        renderViews(activityName,decorView);
    }

    @Override
    protected boolean handleChange(ListChangeData changeData, String activityName,View decorView) {
        List list = null;
        if(changeData.getChanges() != null && !changeData.getChanges().isEmpty()){
            list = changeData.getChanges();
        }else if(changeData.getStats() != null && !changeData.getStats().isEmpty()){
            list = changeData.getStats();
        }
        if(list != null && !list.isEmpty()){
            // Only the first record's view path is read, and changes win over stats when both are
            // non-empty.
            String viewPath = ((ListEntry) list.get(0)).getViewPath();
            View findView = findView(activityName,viewPath,decorView);

            if(findView instanceof ViewGroup){
                ViewGroup adapterView = (ViewGroup)findView;
                renderManager.handleDataItem(adapterView,changeData);
            }
        }
        return false;
    }
}
