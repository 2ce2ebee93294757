package com.fentenor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.fentenor.adhocsdk.AdhocTracker;

/**
 * View paths and binding of visual-experiment entries to views.
 *
 * <p>A path names a view from a root: segments joined by "/", each {@code SimpleClassName[i]}
 * (the i-th child of its parent) or {@code #idName} (the first view below with that id). The
 * first segment is the root itself. ViewTreeBuilder writes paths in this form.
 */
public class ItemBinder {

    /** The view at {@code viewPath} under {@code root}, or null. */
    public static View findView(String target, View root, String viewPath) {
        if (root == null || TextUtils.isEmpty(viewPath)) {
            return null;
        }
        String[] segments = viewPath.split("/");
        View current = root;
        for (int s = 1; s < segments.length && current != null; s++) {
            String segment = segments[s];
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.startsWith("#")) {
                current = findById(current, segment.substring(1));
            } else {
                current = childAt(current, segment);
            }
        }
        return current;
    }

    /** The path segment of {@code view} within its parent. */
    static String segmentOf(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getParent() instanceof ViewGroup) {
            return name + "[" + ((ViewGroup) view.getParent()).indexOfChild(view) + "]";
        }
        return name + "[0]";
    }

    private static View childAt(View parent, String segment) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        int open = segment.indexOf('[');
        int close = segment.indexOf(']');
        if (open < 0 || close < open) {
            return null;
        }
        String name = segment.substring(0, open);
        int index;
        try {
            index = Integer.parseInt(segment.substring(open + 1, close));
        } catch (NumberFormatException e) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        if (index >= 0 && index < group.getChildCount()) {
            View child = group.getChildAt(index);
            if (child.getClass().getSimpleName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    private static View findById(View root, String idName) {
        if (root.getId() != View.NO_ID && idName.equals(idNameOf(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findById(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String idNameOf(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The view inside a row that the row info names (the row itself for an empty path). */
    static View findInRow(View rowView, ListRowInfo rowInfo) {
        if (rowView == null) {
            return null;
        }
        if (rowInfo == null || TextUtils.isEmpty(rowInfo.getItemPath())) {
            return rowView;
        }
        return findView(null, rowView, rowInfo.getItemPath());
    }

    public static void bind(View rowView, ChangeRecord change, ListRowInfo rowInfo) {
        bindChange(rowView, change, rowInfo);
    }

    public static void bind(View rowView, ListStatItem stat, ListRowInfo rowInfo) {
        bindStat(rowView, stat, rowInfo);
    }

    public static void bindChange(View rowView, ChangeRecord change, ListRowInfo rowInfo) {
        View view = findInRow(rowView, rowInfo);
        if (view != null && change != null) {
            ChangeBinder.apply(view, change);
        }
    }

    public static void bindStat(View rowView, ListStatItem stat, ListRowInfo rowInfo) {
        View view = findInRow(rowView, rowInfo);
        if (view != null && stat != null) {
            attachStat(view, stat);
        }
    }

    /** Clicks on {@code view} are tracked as the stat's event; the view's own listeners stay. */
    static void attachStat(View view, ListStatItem stat) {
        View.AccessibilityDelegate existing = view.getAccessibilityDelegate();
        if (existing instanceof ClickStat) {
            ((ClickStat) existing).stat = stat;
        } else {
            view.setAccessibilityDelegate(new ClickStat(existing, stat));
        }
    }

    /** performClick sends TYPE_VIEW_CLICKED through the view's delegate. */
    private static class ClickStat extends View.AccessibilityDelegate {
        private final View.AccessibilityDelegate previous;
        ListStatItem stat;

        ClickStat(View.AccessibilityDelegate previous, ListStatItem stat) {
            this.previous = previous;
            this.stat = stat;
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && stat != null) {
                AdhocTracker.track(stat.getEventName(), 1);
            }
            if (previous != null) {
                previous.sendAccessibilityEvent(host, eventType);
            } else {
                super.sendAccessibilityEvent(host, eventType);
            }
        }
    }
}
