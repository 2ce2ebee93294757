package com.fentenor;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The SDK's hooks into views and windows: the listeners it attaches, the window roots it reads
 * from WindowManagerGlobal, popups, and adapter replacement.
 */
public class ListenerRegistry {
    private static final Map<View, Object> scrollListeners = new WeakHashMap<View, Object>();
    private static final Map<Window, WeakReference<Activity>> windows = new WeakHashMap<Window, WeakReference<Activity>>();

    /** Remembers which activity a window belongs to. */
    public static void registerWindow(Window window, Activity activity) {
        if (window != null) {
            synchronized (windows) {
                windows.put(window, new WeakReference<Activity>(activity));
            }
        }
    }

    /**
     * The listener on {@code view}: the scroll listener the SDK attached to a list, else the
     * view's click listener; null when there is none.
     */
    public static Object getListener(View view) {
        if (view == null) {
            return null;
        }
        synchronized (scrollListeners) {
            Object listener = scrollListeners.get(view);
            if (listener != null) {
                return listener;
            }
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return null;
        }
        return listenerInfoField(view, "mOnClickListener");
    }

    /** Attaches the SDK's scroll listener, keeping the list's own one as its delegate. */
    public static void setListener(View view, Object listener) {
        if (view instanceof AbsListView && listener instanceof AbsListViewScrollListener) {
            AbsListViewScrollListener ours = (AbsListViewScrollListener) listener;
            try {
                Field f = ReflectUtils.getField(AbsListView.class, "mOnScrollListener");
                ours.setDelegate((AbsListView.OnScrollListener) ReflectUtils.getFieldValue(f, view));
            } catch (Exception e) {
                AdhocLog.w(e);
            }
            ((AbsListView) view).setOnScrollListener(ours);
        } else if (view instanceof RecyclerView && listener instanceof RecyclerView.OnScrollListener) {
            ((RecyclerView) view).addOnScrollListener((RecyclerView.OnScrollListener) listener);
        } else {
            return;
        }
        synchronized (scrollListeners) {
            scrollListeners.put(view, listener);
        }
    }

    public static View.OnTouchListener getTouchListener(View view) {
        return (View.OnTouchListener) listenerInfoField(view, "mOnTouchListener");
    }

    private static Object listenerInfoField(View view, String name) {
        try {
            Object info = ReflectUtils.getFieldValue(ReflectUtils.getField(View.class, "mListenerInfo"), view);
            if (info == null) {
                return null;
            }
            return ReflectUtils.getFieldValue(ReflectUtils.getField(info.getClass(), name), info);
        } catch (Exception e) {
            return null;
        }
    }

    public static void replaceAdapter(AbsListView listView, ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public static void replaceAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.swapAdapter(adapter, false);
    }

    /** The roots of every window of the process (activity, dialogs, popups), oldest first. */
    public static View[] getRootViews(WindowManager wm) {
        Object list = globalField("mViews");
        if (list instanceof List) {
            return ((List<?>) list).toArray(new View[0]);
        }
        if (list instanceof View[]) {
            return (View[]) list;
        }
        return new View[0];
    }

    public static WindowManager.LayoutParams[] getLayoutParams(WindowManager wm) {
        Object list = globalField("mParams");
        if (list instanceof List) {
            return ((List<?>) list).toArray(new WindowManager.LayoutParams[0]);
        }
        if (list instanceof WindowManager.LayoutParams[]) {
            return (WindowManager.LayoutParams[]) list;
        }
        return new WindowManager.LayoutParams[0];
    }

    public static WindowManager.LayoutParams[] getRootParams(WindowManager wm) {
        return getLayoutParams(wm);
    }

    private static Object globalField(String name) {
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Object global = cls.getMethod("getInstance").invoke(null);
            Field field = ReflectUtils.getDeclaredField(cls, name);
            synchronized (global) {
                Object value = field.get(global);
                return value instanceof List ? new java.util.ArrayList<Object>((List<?>) value) : value;
            }
        } catch (Throwable e) {
            AdhocLog.w(e);
            return null;
        }
    }

    /** A popup window's root (PopupWindow's decor view). */
    public static boolean isPopupView(View view) {
        return view != null && view.getClass().getName().startsWith(PopupWindow.class.getName() + "$");
    }

    /** The PopupWindow that owns a popup root. */
    public static Object getPopupRoot(View popupView) {
        try {
            return ReflectUtils.getFieldValue(ReflectUtils.getField(popupView.getClass(), "this$0"), popupView);
        } catch (Exception e) {
            return null;
        }
    }

    public static View getPopupContent(Object popupRoot) {
        return popupRoot instanceof PopupWindow ? ((PopupWindow) popupRoot).getContentView() : null;
    }
}
