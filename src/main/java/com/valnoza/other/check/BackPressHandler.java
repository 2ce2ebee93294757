package com.valnoza.other.check;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Hands the back key to the fragments on screen: a fragment that is a {@link Condition} takes care of it when
 * its check is satisfied (a web page going back, for one).
 */
public final class BackPressHandler {

    private BackPressHandler() {
    }

    /** True when a fragment of the activity took care of the back key. */
    public static boolean handleBackPressed(FragmentActivity activity) {
        return handle(activity.getSupportFragmentManager());
    }

    /** True when a child fragment of the fragment took care of the back key. */
    public static boolean handle(Fragment fragment) {
        return fragment.isAdded() && handle(fragment.getChildFragmentManager());
    }

    private static boolean handle(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof Condition && fragment.isVisible() && ((Condition) fragment).isSatisfied()) {
                return true;
            }
        }
        return false;
    }
}
