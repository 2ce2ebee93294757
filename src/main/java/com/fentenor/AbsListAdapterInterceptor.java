/*
 * Wraps an existing ListAdapter so that each row it produces can be restyled from server-supplied
 * change data. All ListAdapter methods forward to the wrapped adapter unchanged, and only getView
 * adds work. It first undoes earlier changes on a recycled row through the exposure tracker. It
 * then asks the wrapped adapter for the row, and finally applies the change records and stat items
 * from the bean whose row index equals the position. setBean supplies that data; until a non-null
 * bean is set, rows pass through untouched.
 */
package com.fentenor;

import android.app.Activity;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.List;

public class AbsListAdapterInterceptor implements ListAdapter {

    /**
     * Wrapped adapter; the constructor dereferences it, so it must not be null, and every
     * ListAdapter call is forwarded to it.
     */
    private ListAdapter adapter;

    /**
     * Change data set through setBean; while it is null no row is rendered.
     */
    private ListChangeData bean;

    AbsListAdapterInterceptor(ListAdapter adapter) {
        AdhocLog.logInfo("AbsListInterceptor", "AbsListAdapterInterceptor -------- init" + "  adapter name = " + adapter.getClass().getName());
        this.adapter = adapter;
    }

    /**
     * Undoes the tracked changes on a view about to be reused. Nothing happens for a null view or
     * when no activity is current. Otherwise the items the tracker reports as exposed for that
     * activity and container are handed to ItemReverter, even when that list is null.
     */
    public static void revertItems(View container) {
        if (container == null) return;
        Activity activity = RenderManager.getInstance().getCurrentActivity();
        if (activity == null) return;
        List reverList = ExposureTracker.getInstance().getTracker().getExposedItems(activity, container);
        if (reverList == null) {
            AdhocLog.logInfo("AbsListInterceptor", "revertItems -------- revert list is empty.");
        } else {
            AdhocLog.logInfo("AbsListInterceptor", "revertItems -------- revert list size = " + reverList.size());
        }
        new ItemReverter().revert(reverList);
    }

    /**
     * Applies each change record whose ListRowInfo index equals index to the row view through
     * ItemRenderer.bindItem. With changes for rows 0, 3 and 3, rendering position 3 binds the
     * second and third records and position 1 binds none.
     */
    private void renderItems(View view, int index) {
        if (view == null) return;

        if (bean == null) return;

        List<ChangeRecord> changes = bean.getChanges();

        if (changes == null || changes.isEmpty()) {
            return;
        }
        AdhocLog.logInfo("AbsListInterceptor", "renderItems -------- resettag start");
        AdhocLog.logInfo("AbsListInterceptor", "renderItems -------- resettag end");

        for (int i = 0; i < changes.size(); i++) {
            ChangeRecord changeRecord = changes.get(i);
            ListRowInfo pathProvider = ListRowInfo.of(changeRecord);
            // Only changes that target this row are rendered
            if (pathProvider.getIndex() == index) {
                ItemRenderer.bindItem(view, changeRecord, pathProvider);
            }
        }
    }

    /**
     * Same matching as renderItems, but over the bean's stat items, passing the parent list on to
     * ItemRenderer.bindGroupItem; an empty list simply binds nothing.
     */
    private void renderGroupItems(View view, int position, ViewGroup parent) {
        if (view == null) return;

        if (bean == null) return;

        List<ListStatItem> changes = bean.getStatItems();
        if (changes == null) {
            return;
        }


        for (int i = 0; i < changes.size(); i++) {
            ListStatItem changeRecord = changes.get(i);
            ListRowInfo pathProvider = ListRowInfo.of(changeRecord);
            if (pathProvider.getIndex()== position) {
                ItemRenderer.bindGroupItem(view, changeRecord, pathProvider,parent);
            }
        }

    }


    /**
     * Replaces the data used by later getView calls; rows already returned keep what was bound to
     * them until they are requested again.
     */
    public void setBean(ListChangeData bean) {
        this.bean = bean;
        if (bean != null && bean.getChanges() != null) {
            AdhocLog.logInfo("AbsListInterceptor", "setAbsListBean -------- change size = " + bean.getChanges().size());
        }
    }


    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * Order matters: the recycled convertView is reverted before the wrapped adapter fills it, and
     * changes are rendered only afterwards, so the wrapped adapter's own binding does not
     * overwrite them. Any Throwable is logged, and the row is still returned if the wrapped
     * adapter produced one, even when rendering failed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View result = null;
        try {
            AdhocLog.logInfo("AbsListInterceptor", "getView -------- " + position);
            AdhocLog.logInfo("AbsListInterceptor", "view count -------- " + getCount());
            // baseView 复用前需要还原
            revertItems(convertView);
            result = adapter.getView(position, convertView, parent);

            // baseView 复用后需按照服务器标记重新标记
            renderItems(result, position);

            renderGroupItems(result, position, parent);

            return result;
        } catch (Throwable throwable) {
            Log.e("AbsListInterceptor", "getView -------- failed at position " + position, throwable);
            if (result != null) {
                return result;
            }
            // Without a row from the wrapped adapter a blank View keeps the list drawing; this
            // needs a current activity as its context.
            return new View(RenderManager.getInstance().getCurrentActivity());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
