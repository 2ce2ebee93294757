/*
 * Keeps a static, add-ordered list of live activities, whose last entry is the top, plus one FIFO
 * queue per capped page type. addActivity appends to the list. For a capped type whose queue is
 * full, it first finishes that type's oldest activity and then queues the new one. removeActivity
 * takes an activity out of its queue and out of the list. The lookup methods read the list from
 * the top down, and all callers share this one static state.
 */
package com.valnoza.base;

import android.app.Activity;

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

/**
 * 管理Activity栈，同类页面超出数量时结束最早打开的
 */
public class ActivityStackManager {
    private static final String TAG = ActivityStackManager.class.getSimpleName();
    /**
     * Ordered by addActivity calls. An activity finished because of a cap stays here until
     * removeActivity is called for it.
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * Each queue holds the live activities of one page type, oldest at the head. The caps in
     * addActivity are 3 for the two product detail types, 2 for search results and brand, and 1
     * for the two suitcase types.
     */
    private static Queue<Activity> newSuitcaseActivities = new LinkedList<>();
    private static Queue<Activity> searchProductResultActivities = new LinkedList<>();
    private static Queue<Activity> brandActivities = new LinkedList<>();
    private static Queue<Activity> suitcaseActivities = new LinkedList<>();
    private static Queue<Activity> newProductDetailActivities = new LinkedList<>();
    private static Queue<Activity> productDetailActivities = new LinkedList<>();

    public static Activity getTopActivity() {
        // Returns null on an empty list rather than throwing.
        return activityList.size() == 0 ? null : activityList.get(activityList.size() - 1);
    }
    public static Activity getPreviousActivity() {
        // Needs at least two entries; with the list [A, B, C] it returns B.
        return activityList.size() <= 1 ? null : activityList.get(activityList.size() - 2);
    }

    /**
     * 根据类名查找Activity，如果没有则返回null
     *
     * @param className 类名
     * @return Activity或者null
     */
    public static Activity findActivity(String className) {
        if (activityList.size() == 0) return null;
        // Scans from the top, so the most recently added match wins. The name compared is the
        // runtime class's fully qualified name, so a subclass does not match its parent's name.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 添加Activity到栈中，同类页面超出数量时结束最早的一个
     */
    public static List<Activity> addActivity(Activity activity) {
        // Only the first matching instanceof branch runs, so an activity is counted in at most one
        // queue. Activities of any other type are only appended to the list.
        if (activity instanceof NewProductDetailActivity) {
            // Example: with three new product detail pages open, adding a fourth polls and
            // finishes the oldest, then offers the new one, so the queue stays at three.
            if (newProductDetailActivities.size() >= 3) {
                Activity firstActivity = newProductDetailActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            newProductDetailActivities.offer(activity);
        } else if (activity instanceof ProductDetailActivity) {
            if (productDetailActivities.size() >= 3) {
                Activity firstActivity = productDetailActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            productDetailActivities.offer(activity);
        } else if (activity instanceof SearchProductResultActivity) {
            if (searchProductResultActivities.size() >= 2) {
                Activity firstActivity = searchProductResultActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            searchProductResultActivities.offer(activity);
        } else if (activity instanceof BrandActivity) {
            if (brandActivities.size() >= 2) {
                Activity firstActivity = brandActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            brandActivities.offer(activity);
        } else if (activity instanceof SuitcaseActivity) {
            if (suitcaseActivities.size() >= 1) {
                Activity firstActivity = suitcaseActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            suitcaseActivities.offer(activity);
        } else if (activity instanceof NewSuitcaseActivity) {
            if (newSuitcaseActivities.size() >= 1) {
                Activity firstActivity = newSuitcaseActivities.poll();
                if (firstActivity != null)
                    firstActivity.finish();
            }
            newSuitcaseActivities.offer(activity);
        }
        // Appended even when its type's cap caused a finish, and only after that finish was
        // requested.
        activityList.add(activity);
        // The returned list is the static list itself, so callers see and share later changes.
        return activityList;
    }

    /**
     * 移除Activity
     */
    public static List<Activity> removeActivity(Activity activity) {
        // Removing an activity that is not in its queue or in the list leaves them unchanged.
        if (activity instanceof NewProductDetailActivity) {
            newProductDetailActivities.remove(activity);
        } else if (activity instanceof ProductDetailActivity) {
            productDetailActivities.remove(activity);
        } else if (activity instanceof SearchProductResultActivity) {
            searchProductResultActivities.remove(activity);
        } else if (activity instanceof BrandActivity) {
            brandActivities.remove(activity);
        } else if (activity instanceof SuitcaseActivity) {
            suitcaseActivities.remove(activity);
        } else if (activity instanceof NewSuitcaseActivity) {
            newSuitcaseActivities.remove(activity);
        }
        activityList.remove(activity);
        return activityList;
    }

    /**
     * 结束全部Activity
     */
    public static void finishAll() {
        // Only requests finish on each entry. The list and queues empty only as removeActivity is
        // called for each activity.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }
}
