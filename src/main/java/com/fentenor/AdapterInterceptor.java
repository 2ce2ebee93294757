package com.fentenor;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter interceptor for onBindViewHolder of a proxied RecyclerView adapter.
 * It delegates to the original adapter and applies the list changes and stats to the bound item views.
 */
public class AdapterInterceptor extends RecyclerView.Adapter {

    private ListChangeData absListBean;
    private RecyclerView.Adapter originalAdapter;
    /**
     * The generated subclass instance. It stays null until setProxyAdapter, so a bind before that
     * copies from null.
     */
    private RecyclerView.Adapter proxyAdapter;
    private ObjectCopier proxyHelper;
    private RecyclerView recyclerView;

    public AdapterInterceptor(RecyclerView.Adapter objectToProxy, RecyclerView recyclerView) {
        this.originalAdapter = objectToProxy;
        this.recyclerView = recyclerView;
        proxyHelper = new ObjectCopier();
    }

    /**
     * Applies every change record whose row position equals the bound position, in list order, so
     * several records for one row all apply. A null itemView or no bean does nothing.
     */
    private void applyClickBindings(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.itemView == null || absListBean == null) {
            return;
        }
        List<ChangeRecord> changeRecords = absListBean.getChanges();
        if (changeRecords != null) {
            for (int i = 0; i < changeRecords.size(); i++) {
                ChangeRecord recordTmp = changeRecords.get(i);
                ListRowInfo rowInfo = ListRowInfo.of(recordTmp);
                if (rowInfo.getPosition() != position) {
                    continue;
                }
                ItemBinder.bindChange(viewHolder.itemView, recordTmp, rowInfo);
            }
        }
    }

    /**
     * Same position matching as applyClickBindings, but for the stats list.
     */
    private void applyTouchBindings(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.itemView == null || absListBean == null) {
            return;
        }
        List<ListStatItem> absStatItems = absListBean.getStats();
        if (absStatItems != null) {
            for (int i = 0; i < absStatItems.size(); i++) {
                ListStatItem absStatItem = absStatItems.get(i);
                ListRowInfo rowInfo = ListRowInfo.of(absStatItem);
                if (rowInfo.getPosition() != position) {
                    continue;
                }
                ItemBinder.bindStat(viewHolder.itemView, absStatItem, rowInfo);
            }
        }
    }

    public void setProxyAdapter(RecyclerView.Adapter proxyAdapter) {
        this.proxyAdapter = proxyAdapter;
        if (proxyAdapter != null) {
            // For the generated subclass the superclass is the original adapter class. Passing
            // null clears the proxy.
            Class<?> clz = proxyAdapter.getClass().getSuperclass();
            AdhocLog.d("AdapterInterceptor", "setNewProxyAdapter -------- super class = " + clz.getName());
        }
    }

    public void setAbsListBean(ListChangeData absListBean) {
        this.absListBean = absListBean;
        AdhocLog.d("AdapterInterceptor", "setAbsListBean: ");
    }

    @Override
    public int getItemCount() {
        AdhocLog.d("AdapterInterceptor", "getItemCount: ");
        // With no original adapter the list reports 0 items.
        return originalAdapter != null ? originalAdapter.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        AdhocLog.d("AdapterInterceptor", "getItemViewType -------- " + position);
        return originalAdapter != null ? originalAdapter.getItemViewType(position) : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdhocLog.d("AdapterInterceptor", "Intercepted onBindViewHolder." + position);
        try {
            // Holders are recycled, so anything applied for an earlier position is reverted before
            // the new position is bound.
            AbsListAdapterInterceptor.revertItems(holder.itemView);
            if (originalAdapter != null) {
                AdhocLog.d("AdapterInterceptor", "onBindViewHolder -------- newProxyAdapter");
                // Proxy fields are copied into the original only at the two ends. With 10 items
                // that is positions 0 and 9, not every bind.
                if (position == 0 || position == getItemCount() - 1) {
                    AdhocLog.d("AdapterInterceptor", "onBindViewHolder -------- newProxyAdapter start");
                    proxyHelper.copyFields(proxyAdapter, originalAdapter);
                    AdhocLog.d("AdapterInterceptor", "onBindViewHolder -------- newProxyAdapter end");
                }
                // The original binds first and the changes are applied after it, so they overwrite
                // what the original set.
                originalAdapter.onBindViewHolder(holder, position);
            }
            applyClickBindings(holder, position);
            applyTouchBindings(holder, position);
        } catch (final Throwable e) {
            // A failure is only logged. The holder may be left partly bound.
            AdhocLog.e(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdhocLog.d("AdapterInterceptor", "onCreateViewHolder: viewType = " + viewType);
        Log.e("AdapterInterceptor", "1111onCreateViewHolder: viewType = " + viewType);
        if(originalAdapter != null){
            return originalAdapter.onCreateViewHolder(parent, viewType);
        }else{
            return null;
        }
    }

    /**
     * Override registerAdapterDataObserver
     *
     * @param observer The new observer to be registered .
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // No observers are kept here; they are all passed to the original adapter.
        AdhocLog.d("AdapterInterceptor", "registerAdapterDataObserver -------- ");
        if (originalAdapter != null) {
            originalAdapter.registerAdapterDataObserver(observer);
        }
    }

    /**
     * Override unregisterAdapterDataObserver
     *
     * @param observer The new observer to be unregistered .
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        AdhocLog.d("AdapterInterceptor", "unregisterAdapterDataObserver -------- ");
        if (originalAdapter != null) {
            originalAdapter.unregisterAdapterDataObserver(observer);
        }
    }
}
