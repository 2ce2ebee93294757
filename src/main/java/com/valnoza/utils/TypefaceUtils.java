/*
 * Loads four bundled fonts from the application's assets on first request and caches each in a
 * static field, so later calls reuse the same Typeface. A failed load is swallowed: the getter
 * returns null and tries again on its next call.
 */
package com.valnoza.utils;

import android.graphics.Typeface;

import com.valnoza.core.YiApplication;

public class TypefaceUtils {

    private static Typeface ubuntuMedium = null;
    private static Typeface ubuntuLight = null;
    private static Typeface robotoCondensedRegular = null;
    private static Typeface robotoCondensedBold = null;

    public static Typeface getUbuntuMedium() {
        if (ubuntuMedium == null) {
            try {
                ubuntuMedium = Typeface.createFromAsset(YiApplication.getInstance().getAssets(), "fonts/Ubuntu-Medium.ttf");
            } catch (Exception e) {
            }
        }

        // Null when the asset could not be loaded.
        return ubuntuMedium;
    }

    public static Typeface getUbuntuLight() {
        if (ubuntuLight == null) {
            try {
                ubuntuLight = Typeface.createFromAsset(YiApplication.getInstance().getAssets(), "fonts/Ubuntu-Light.ttf");
            } catch (Exception e) {
            }
        }

        return ubuntuLight;
    }

    public static Typeface getRobotoCondensedRegular() {
        if (robotoCondensedRegular == null) {
            try {
                robotoCondensedRegular = Typeface.createFromAsset(YiApplication.getInstance().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            } catch (Exception e) {
            }
        }

        return robotoCondensedRegular;
    }

    public static Typeface getRobotoCondensedBold() {
        if (robotoCondensedBold == null) {
            try {
                robotoCondensedBold = Typeface.createFromAsset(YiApplication.getInstance().getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            } catch (Exception e) {
            }
        }

        return robotoCondensedBold;
    }
}
