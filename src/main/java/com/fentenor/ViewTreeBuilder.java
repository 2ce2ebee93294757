package com.fentenor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a view tree as JSON for the experiment editor: each view's class, id, path (in
 * ItemBinder's path form), frame in dp and text, with its children.
 */
public class ViewTreeBuilder {

    ViewTreeBuilder() {
    }

    private static class Holder {
        static final ViewTreeBuilder INSTANCE = new ViewTreeBuilder();
    }

    public static ViewTreeBuilder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Writes {@code view} and its subtree into {@code out}.
     *
     * @param depth depth of {@code view} below the root (0 for the root)
     * @param scaleX, scaleY scale of the parent, applied to the frame
     */
    public void buildTree(JSONObject out, int depth, View view, Activity activity, float scaleX, float scaleY)
            throws JSONException {
        build(out, depth, view, activity, scaleX, scaleY, view == null ? "" : ItemBinder.segmentOf(view));
    }

    private void build(JSONObject out, int depth, View view, Activity activity, float scaleX, float scaleY, String path)
            throws JSONException {
        if (view == null) {
            return;
        }
        float sx = scaleX * view.getScaleX();
        float sy = scaleY * view.getScaleY();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        out.put("class", view.getClass().getName());
        out.put("path", path);
        out.put("depth", depth);
        String id = ItemBinder.idNameOf(view);
        if (id != null) {
            out.put("id", id);
        }
        out.put("x", ActivityChecker.pxToDp(loc[0]));
        out.put("y", ActivityChecker.pxToDp(loc[1]));
        out.put("width", ActivityChecker.pxToDp((int) (view.getWidth() * sx)));
        out.put("height", ActivityChecker.pxToDp((int) (view.getHeight() * sy)));
        out.put("visibility", view.getVisibility());
        if (view instanceof TextView) {
            out.put("text", String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            JSONArray children = new JSONArray();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                JSONObject childObj = new JSONObject();
                build(childObj, depth + 1, child, activity, sx, sy, path + "/" + ItemBinder.segmentOf(child));
                children.put(childObj);
            }
            out.put("children", children);
        }
    }
}
