package com.fentenor;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the views that visual experiments changed on each screen (the "exposed" items, kept
 * with their former values), the editor mode (tracking: the tester edits the screen live), and
 * renders that wait for a dialog window to be drawn. Listeners hear when the screen changes.
 */
public class ExposureTracker {
    private final Tracker tracker = new Tracker();
    private final List<EditorListener> listeners = new CopyOnWriteArrayList<EditorListener>();
    private volatile boolean tracking = false;
    private volatile boolean pending = false;
    private volatile boolean shown = false;
    private WeakReference<Activity> resumed = new WeakReference<Activity>(null);

    ExposureTracker() {
    }

    private static class Holder {
        static final ExposureTracker INSTANCE = new ExposureTracker();
    }

    public static ExposureTracker getInstance() {
        return Holder.INSTANCE;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void registerListener(EditorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Visualization is initialized (a listener registered). */
    public boolean isEnabled() {
        return !listeners.isEmpty();
    }

    /** Editor mode: the tester's live changes are rendered instead of the stored ones. */
    public boolean isTracking() {
        return tracking;
    }

    public void setAutoExpEnabled(boolean enabled) {
        tracking = enabled;
        refresh();
    }

    public void onCreated(Activity activity) {
        shown = false;
    }

    public void onResumed(Activity activity) {
        resumed = new WeakReference<Activity>(activity);
        // A screen that comes back waits for its window before rendering again.
        pending = true;
        notifyChanged(activity);
    }

    public void onPaused(Activity activity) {
        pending = false;
    }

    public void onStopped(Activity activity, boolean allowed) {
        if (!allowed) {
            tracker.forget(activity);
        }
    }

    public void onDestroyed(Activity activity) {
        tracker.forget(activity);
        if (resumed.get() == activity) {
            resumed = new WeakReference<Activity>(null);
        }
    }

    public boolean hasPending() {
        return pending;
    }

    /** A window was drawn: the waiting render runs now. */
    public void flushPending() {
        if (pending) {
            pending = false;
            RenderManager.getInstance().refreshIfAllowed();
        }
    }

    public void markShown() {
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    /** The screen's layout changed. */
    public void refresh() {
        notifyChanged(resumed.get());
    }

    public void onScrollIdle() {
        RenderManager.getInstance().refreshIfAllowed();
    }

    public void onScrollStop() {
        onScrollIdle();
    }

    private void notifyChanged(Activity activity) {
        if (activity == null) {
            return;
        }
        for (EditorListener listener : listeners) {
            listener.onScreenChanged(activity, tracking);
        }
    }

    /** One changed view and the values it had before. */
    public static class ExposedItem {
        final WeakReference<Activity> activity;
        final WeakReference<View> view;
        final java.util.Map<String, Object> originals;
        final String experimentId;

        ExposedItem(Activity activity, View view, java.util.Map<String, Object> originals, String experimentId) {
            this.activity = new WeakReference<Activity>(activity);
            this.view = new WeakReference<View>(view);
            this.originals = originals;
            this.experimentId = experimentId;
        }

        public void revert() {
            View v = view.get();
            if (v != null) {
                ChangeBinder.restore(v, originals);
            }
            getInstance().tracker.remove(this);
        }
    }

    /** The exposed items of all screens. */
    public static class Tracker {
        private final List<ExposedItem> items = new ArrayList<ExposedItem>();

        synchronized void record(Activity activity, View view, java.util.Map<String, Object> originals, String experimentId) {
            if (view == null || originals.isEmpty()) {
                return;
            }
            // A view changed again keeps the values it had before its first change.
            for (ExposedItem item : items) {
                if (item.view.get() == view) {
                    for (java.util.Map.Entry<String, Object> e : originals.entrySet()) {
                        if (!item.originals.containsKey(e.getKey())) {
                            item.originals.put(e.getKey(), e.getValue());
                        }
                    }
                    return;
                }
            }
            items.add(new ExposedItem(activity, view, originals, experimentId));
        }

        synchronized void remove(ExposedItem item) {
            items.remove(item);
        }

        /** The items of {@code activity} whose view is {@code container} or inside it. */
        public synchronized List<ExposedItem> getExposedItems(Activity activity, View container) {
            List<ExposedItem> result = new ArrayList<ExposedItem>();
            for (ExposedItem item : items) {
                View v = item.view.get();
                if (v != null && item.activity.get() == activity && isInside(v, container)) {
                    result.add(item);
                }
            }
            return result;
        }

        synchronized void forget(Activity activity) {
            Iterator<ExposedItem> it = items.iterator();
            while (it.hasNext()) {
                ExposedItem item = it.next();
                if (item.activity.get() == activity || item.view.get() == null) {
                    it.remove();
                }
            }
        }

        private static boolean isInside(View view, View container) {
            if (view == container) {
                return true;
            }
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent == container) {
                    return true;
                }
                parent = parent.getParent();
            }
            return false;
        }
    }
}
