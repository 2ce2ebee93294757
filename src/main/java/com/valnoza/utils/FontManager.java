/*
 * Lazily loads four bundled fonts from the app's assets and caches each Typeface in a static
 * field, so later calls return the same object. If loading throws, the exception is swallowed and
 * the getter returns null. Because the field stays null, the next call tries to load again.
 */
package com.valnoza.utils;

import android.graphics.Typeface;

import com.valnoza.core.YiApplication;

/**
 * desc 字体管理
 */
public class FontManager {


    /**
     * Each field remains null until its getter first loads the font successfully.
     */
    private static Typeface ubuntuLight;

    private static Typeface ubuntuMedium;
    private static Typeface robotoCondensedRegular;
    private static Typeface robotoCondensedBold;
    
    public static Typeface getUbuntuMedium() {
        if (ubuntuMedium == null) {
            try {
                // Uses the application's assets, so callers pass no Context.
                ubuntuMedium = Typeface.createFromAsset(YiApplication.getInstance()
                        .getAssets(), "fonts/Ubuntu-Medium.ttf");
            } catch (Exception ex) {
            }
        }
        return ubuntuMedium;
    }

    public static Typeface getUbuntuLight() {
        if (ubuntuLight == null) {
            try {
                ubuntuLight = Typeface.createFromAsset(YiApplication.getInstance()
                        .getAssets(), "fonts/Ubuntu-Light.ttf");
            } catch (Exception ex) {
            }
        }
        return ubuntuLight;
    }

    public static Typeface getRobotoCondensedRegular() {
        if (robotoCondensedRegular == null) {
            try {
                robotoCondensedRegular = Typeface
                        .createFromAsset(YiApplication.getInstance().getAssets(),
                                "fonts/RobotoCondensed-Regular.ttf");
            } catch (Exception ex) {
            }
        }
        return robotoCondensedRegular;
    }

    public static Typeface getRobotoCondensedBold() {
        if (robotoCondensedBold == null) {
            try {
                robotoCondensedBold = Typeface
                        .createFromAsset(YiApplication.getInstance().getAssets(),
                                "fonts/RobotoCondensed-Bold.ttf");
            } catch (Exception ex) {
            }
        }
        return robotoCondensedBold;
    }
}
