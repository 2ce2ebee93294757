/*
 * Process-wide owner of the render data store. refresh replaces the store's contents from a JSON
 * payload, and getChanges and getStats read the records for one page. Store access is synchronized
 * on this instance, while the needRefresh and dataIsNew flags are volatile and read without the
 * lock. needRefresh asks checkNeedRefresh, called from onActivityResumed, to reload from
 * FlagManager. dataIsNew is set on every load and cleared only by markOld.
 */
package com.fentenor;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;

import java.util.List;

import org.json.JSONObject;

public class RenderDataManager {
    private static final RenderDataManager instance = new RenderDataManager();

    private volatile boolean needRefresh = false; // 主视图窗口是否需要更新
    private volatile boolean dataIsNew;
    private RenderDataStore store = new RenderDataStore();

    public static RenderDataManager getInstance() {
        return instance;
    }

    private void setDataIsNew(boolean newData) {
        this.dataIsNew = newData;
    }

    /**
     * 获取配置的变化记录
     *
     * @param target
     *            当前页面
     * @return 读取动态命令
     */
    public synchronized List<ChangeRecord> getChanges(String target) {
        // Empty page names give null here, not the empty list the store itself would return.
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        return store.getChanges(target);
    }

    /**
     *
     * 重新加载渲染数据。
     *
     */
    public synchronized void refresh(JSONObject result) {
        // A null payload leaves the current data in place; resetData is what empties the store.
        if (result == null) {
            return;
        }

        // The flag is reset first, so this block runs once each time the flag is raised rather
        // than on every refresh.
        if (FlagManager.isAutoExpNeedTrackUv()) {
            FlagManager.resetAutoExpNeedTrackUv();
            ExperimentFlags2.enabled = true;
            AdhocTracker.track("Event-GET_EXPERIMENT_FLAGS", 1);
        }

        AdhocLog.d("RenderDataManager", "refresh -------- ");
        // Every refresh that gets past the null check clears a pending reload request, whichever
        // caller triggered it.
        needRefresh = false;
        markNew();
        store.load(result);
    }

    public void setNeedRefresh(boolean mIsNeedRefresh) {
        AdhocLog.d("RenderDataManager", "setmIsNeedRefresh -------- mIsNeedRefresh = " + mIsNeedRefresh);
        needRefresh = mIsNeedRefresh;
    }

    public synchronized List<ListStatItem> getStats(String target) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        return store.getStats(target);
    }

    public void checkNeedRefresh() {
        AdhocLog.d("RenderDataManager", "checkNeedRefresh -------- 111");
        // The reload is skipped while ExposureTracker is tracking. needRefresh then stays set, so
        // a later resume tries again.
        if (isNeedRefresh()) {
            if (!ExposureTracker.getInstance().isTracking()) {
                AdhocLog.d("RenderDataManager", "checkNeedRefresh -------- 222");
                // The stored "__visualexperiment__" entry is dropped before the flags are read
                // back and loaded.
                ExperimentStorage.getInstance().remove("__visualexperiment__");
                refresh(FlagManager.getAutoVisualFlags());
            }
        }
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public synchronized boolean isStoreEmpty() {
        return store.isEmpty();
    }

    public boolean isNewData() {
        AdhocLog.d("RenderDataManager", "isNewData -------- " + dataIsNew);
        return dataIsNew;
    }

    public void markOld() {
        AdhocLog.d("RenderDataManager", "mergeIsOld: ");
        setDataIsNew(false);
    }

    public void markNew() {
        AdhocLog.d("RenderDataManager", "toNewData: ");
        setDataIsNew(true);
    }

    /**
     * Unlike refresh(null), this empties the store and still marks the data as new.
     */
    public synchronized void resetData() {
        markNew();
        store.load(null);
    }
}
