/*
 * Keeps a static record of open activities in the order they were pushed, plus per-type FIFO
 * queues that cap how many instances of certain screens may exist at once. push appends every
 * activity to the shared list and, for capped types, finishes the oldest instance once the cap is
 * reached. remove takes an activity out of both its queue and the list. Lookups read the list from
 * the newest end. All state is static and unsynchronized, and an activity stays referenced until
 * remove is called for it.
 */
package com.valnoza.base;

import android.app.Activity;

import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.ui.activity.BrandActivity;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.SearchProductResultActivity;
import com.valnoza.ui.activity.SuitcaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ActivityStack {
    private static final String TAG = "a";
    /**
     * Push-ordered list: the last element is the most recently pushed activity, and it is what
     * getTopActivity returns.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * The queues hold only capped activity types, oldest at the head; poll therefore always evicts
     * the earliest still-tracked instance.
     */
    private static Queue<Activity> newSuitcaseActivities = new LinkedList<>();
    private static Queue<Activity> searchResultActivities = new LinkedList<>();
    private static Queue<Activity> brandActivities = new LinkedList<>();
    private static Queue<Activity> suitcaseActivities = new LinkedList<>();
    private static Queue<Activity> newProductDetailActivities = new LinkedList<>();
    private static Queue<Activity> productDetailActivities = new LinkedList<>();

    /**
     * 根据类名获取Activity实例
     *
     * @param className this.getClass().getName()
     */
    public static Activity findByClassName(String className) {
        if (activities.size() == 0)
            return null;
        // Scans from newest to oldest, so when several instances share the class the most recently
        // pushed one is returned; names must match exactly, so subclasses do not match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 向Activity栈中推入一个Activity
     */
    public static List<Activity> push(Activity activity) {
        //保护内存防止内存溢出
        if (activity instanceof NewProductDetailActivity) {
            // Cap of 3: for example, pushing a fourth NewProductDetailActivity polls and finishes
            // the oldest one and then offers the new one, leaving three. The finished activity
            // stays in activities until remove is called for it.
            if (newProductDetailActivities.size() >= 3) {
                Activity poll = newProductDetailActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            newProductDetailActivities.offer(activity);
        } else if (activity instanceof ProductDetailActivity) {
            if (productDetailActivities.size() >= 3) {
                Activity poll = productDetailActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            productDetailActivities.offer(activity);
        } else if (activity instanceof SearchProductResultActivity) {
            // Search results and brand pages are capped at two live instances each.
            if (searchResultActivities.size() >= 2) {
                Activity poll = searchResultActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            searchResultActivities.offer(activity);
        } else if (activity instanceof BrandActivity) {
            if (brandActivities.size() >= 2) {
                Activity poll = brandActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            brandActivities.offer(activity);
        } else if (activity instanceof SuitcaseActivity) {
            // Cap of 1: a new suitcase screen always finishes the previous one.
            if (suitcaseActivities.size() >= 1) {
                Activity poll = suitcaseActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            suitcaseActivities.offer(activity);
        } else if (activity instanceof NewSuitcaseActivity) {
            if (newSuitcaseActivities.size() >= 1) {
                Activity poll = newSuitcaseActivities.poll();
                if (poll != null) {
                    poll.finish();
                }
            }
            newSuitcaseActivities.offer(activity);
        }

        // Every activity is added here whether or not it is capped; the returned value is the
        // static list itself, so callers who change it change the stack.
        activities.add(activity);
        return activities;
    }

    /**
     * 获得上个Activity的实例
     */
    public static Activity getPreviousActivity() {
        // Needs at least two entries; with one or none there is no previous activity, and null is
        // returned.
        if (activities.size() <= 1) return null;
        return activities.get(activities.size() - 2);
    }

    /**
     * 获得顶上的Activity
     */
    public static Activity getTopActivity() {
        if (activities.size() == 0)
            return null;
        return activities.get(activities.size() - 1);
    }

    /**
     * 从栈中删除一个Activity
     */
    public static List<Activity> remove(Activity activity) {
        // Uses the same branch order as push so the activity leaves the same queue it joined;
        // Queue.remove is a no-op if it is no longer there, for example after eviction.
        if (activity instanceof NewProductDetailActivity) {
            newProductDetailActivities.remove(activity);
        } else if (activity instanceof ProductDetailActivity) {
            productDetailActivities.remove(activity);
        } else if (activity instanceof SearchProductResultActivity) {
            searchResultActivities.remove(activity);
        } else if (activity instanceof BrandActivity) {
            brandActivities.remove(activity);
        } else if (activity instanceof SuitcaseActivity) {
            suitcaseActivities.remove(activity);
        } else if (activity instanceof NewSuitcaseActivity) {
            newSuitcaseActivities.remove(activity);
        }

        activities.remove(activity);
        Activity liveRoom = ActivityStack.findByClassName(LiveRoomActivity.class.getName());
        if (null != liveRoom) {
            ActivityStack.getTopActivity();
            ActivityStack.getPreviousActivity();
        }
        return activities;
    }

    public static void finishAll() {
        // Calls finish on each tracked activity, oldest first; entries leave the list only when
        // remove is called for them.
        for (Activity act : activities) {
            act.finish();
        }
    }
}
