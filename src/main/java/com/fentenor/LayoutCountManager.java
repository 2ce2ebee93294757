/*
 * Remembers, per Activity, the view count seen at the last immediate render, so
 * RenderViewChangeListener can tell whether the view tree changed size.
 */
package com.fentenor;

import android.app.Activity;

import java.util.HashMap;

public class LayoutCountManager {

    /**
     * Entries keep strong Activity references until removeActivity is called on destroy.
     */
    private HashMap<Activity, Integer> activityCounts = new HashMap<Activity, Integer>();


    LayoutCountManager() {

    }

    public static LayoutCountManager getInstance() {
        return LayoutCountHolder.instance;
    }

    public void removeActivity(Activity activity) {
        activityCounts.remove(activity);
    }

    public void setCount(Activity activity, int count) {
        activityCounts.put(activity, count);
    }

    /**
     * Activities never recorded report 0.
     */
    public int getCount(Activity activity) {
        return activityCounts.containsKey(activity) ? activityCounts.get(activity) : 0;
    }


}
