/*
 * Colours the status bar and switches its icons between light and dark across API levels and the
 * ROMs RomUtils detects. setDarkStatusBar tries setMiuiDarkMode, then setMeizuDarkMode, then the
 * KitKat visibility bit, and finally the Marshmallow light-status-bar flag. It caches the first
 * route that works in darkModeType, and later calls and restoreDarkStatusBar replay that route.
 * The cache is static, so every activity shares it for the life of the process.
 */
package com.valnoza.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    public static float statusBarAlpha = -1.0f;
    public static float statusBarAlphaDark = -1.0f;

    private static int cachedValue = -1;

    private static int darkModeType = 0x0;// 0x0:无，0x1：Miui，0x2：Meizu，0x3：KitKat，0x4：Marshmallow

    /**
     * Starts from the requested base flag and copies in each listed fullscreen, hide-navigation or
     * immersive flag the decor view already has, so switching icon mode keeps the current
     * fullscreen state. Example: base LIGHT_STATUS_BAR on a window already FULLSCREEN gives
     * LIGHT_STATUS_BAR | FULLSCREEN.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static int buildVisibilityFlags(Window window, int baseVisibilityFlag) {
        int resultFlag = baseVisibilityFlag;

        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_FULLSCREEN);
        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        resultFlag = addVisibilityFlag(window, resultFlag, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        return resultFlag;
    }

    /**
     * A flag is copied only when all of its bits are already set on the decor view; otherwise the
     * base is returned unchanged.
     */
    public static int addVisibilityFlag(Window window, int baseVisibilityFlag, int flagToAdd) {
        return ((window.getDecorView().getSystemUiVisibility() & flagToAdd) == flagToAdd) ?
            baseVisibilityFlag | flagToAdd :
            baseVisibilityFlag;
    }

    /**
     * 0x40000000 is ARGB with alpha 0x40, about 25% opaque black.
     */
    public static void setStatusBarDefault(Activity activity) {
        // translucent black
        setStatusBarColor(activity, 0x40000000);
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT) public static void setStatusBarColor(Activity activity,
        @ColorInt int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // When isEmui, isMiui or isFlyme is true, the bar is only made translucent and the color
        // argument is not applied.
        if (RomUtils.isEmui() || RomUtils.isMiui() || RomUtils.isFlyme()) {
            activity.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Layout-fullscreen with layout-stable lets content lie under the status bar. This
            // call replaces every system UI flag set earlier, including a light-status-bar flag.
            final Window window = activity.getWindow();
            // clean the flag first
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // add the flag if supported
                if (isSupportDarkIcon()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // On API 23 and up, when isSupportDarkIcon is true, the bar is transparent
                    // whatever color was passed.
                    color = Color.TRANSPARENT;
                } else {
                    // NOTE: set non-translucent
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } else {
                // clean the translucent flag if needed
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Takes effect because every branch above has cleared the translucent flag and set
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.setStatusBarColor(color);
        }
    }

    public static boolean isSupportDarkIcon() {
        return !RomUtils.isVivo() && !RomUtils.isOppo();
    }

    /**
     * Calls the window's setExtraFlags(value, mask) through reflection. Dark passes the dark-mode
     * bit as both value and mask; light passes 0 with that mask to clear it. A null window, or any
     * missing class, field or method, returns false.
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * True only for MiuiV5 to MiuiV8; other versions fall through to the later routes.
     */
    private static boolean isOtherRom() {
        return RomUtils.isMiuiV5() || RomUtils.isMiuiV6() || RomUtils.isMiuiV7() || RomUtils.isMiuiV8();
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity 需要设置的activity
     * @return boolean 成功执行返回true
     */
    public static boolean setDarkStatusBar(@NonNull Activity activity) {
        // isOppo devices are refused before any attempt, so nothing is cached for them.
        if (RomUtils.isOppo()) {
            return false;
        }

        // A cached route is replayed without detection, and if it fails later, no other route is
        // tried.
        if (darkModeType != 0) {
            return setDarkStatusBarByType(activity, darkModeType);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        boolean result = false;
        int type = 0;
        if (isOtherRom()) {
            result = setMiuiDarkMode(activity.getWindow(), true);
            type = 0x1;
        }
        if (result) {
            darkModeType = type;
            return true;
        }

        // Tried on every ROM. setMeizuDarkMode applies the Marshmallow flags first, so they are
        // set even when it returns false. Example: on a device without the Meizu fields at API 23,
        // this fails, isFlyme is false, and the Marshmallow branch below caches 0x4.
        result = setMeizuDarkMode(activity.getWindow(), true);
        type = 0x2;
        if (result) {
            darkModeType = type;
            return true;
        }

        // Only tried when isFlyme is true, and setKitKatDarkMode succeeds only on API 19 to 22.
        if (RomUtils.isFlyme()) {
            result = setKitKatDarkMode(activity.getWindow(), true);
            type = 0x3;
        }
        if (result) {
            darkModeType = type;
            return true;
        }

        // Below API 23 with no working route, false is returned and nothing is cached, so
        // detection runs again on the next call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // This route always reports success, so 0x4 is cached on every API 23+ device that gets
        // this far.
        setMarshmallowDarkMode(activity.getWindow(), true);
        darkModeType = 0x4;
        return true;
    }

    private static boolean setDarkStatusBarByType(Activity activity, int type) {
        if (type == 0x1) {
            return setMiuiDarkMode(activity.getWindow(), true);
        } else if (type == 0x2) {
            return setMeizuDarkMode(activity.getWindow(), true);
        } else if (type == 0x3) {
            return setKitKatDarkMode(activity.getWindow(), true);
        } else if (type == 0x4) {
            return setMarshmallowDarkMode(activity.getWindow(), true);
        }
        return false;
    }

    /**
     * KitKat 到 Marshmallow 之前设置状态栏字体模式
     * @param window window
     * @param darkMode true：dark-mode
     * @return bool
     */
    public static boolean setKitKatDarkMode(Window window, boolean darkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (darkMode) {
            // Only bit 0x10 is set or cleared; every other visibility bit is read back and kept.
            systemUiVisibility |= 0x00000010;
        } else {
            systemUiVisibility &= ~0x00000010;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        return true;
    }

    public static boolean restoreDarkStatusBar(Activity activity) {
        // With no route cached, true is returned without changing the window.
        if (darkModeType == 0x0) {
            return true;
        }
        if (darkModeType == 0x1) {
            return setMiuiDarkMode(activity.getWindow(), false);
        } else if (darkModeType == 0x2) {
            return setMeizuDarkMode(activity.getWindow(), false);
        } else if (darkModeType == 0x3) {
            return setKitKatDarkMode(activity.getWindow(), false);
        } else if (darkModeType == 0x4) {
            return setMarshmallowDarkMode(activity.getWindow(), false);
        }
        return true;
    }

    /**
     * 魅族状态栏字体颜色处理
     *
     * @param window window
     * @param dark true：深色字体
     * @return 成功执行返回true
     */
    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        // Applies the Marshmallow flags whatever follows. It then sets or clears the
        // MEIZU_FLAG_DARK_STATUS_BAR_ICON bit inside the meizuFlags field of the layout params
        // through reflection and writes the params back. It returns false when those fields are
        // missing or the window is null.
        setMarshmallowDarkMode(window, dark);

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * android 6.0 设置状态栏字体
     *
     * @param window window
     * @param dark true：深色字体
     * @return true
     */
    @TargetApi(Build.VERSION_CODES.M) private static boolean setMarshmallowDarkMode(Window window,
        boolean dark) {
        // Replaces the whole visibility value: dark gives LIGHT_STATUS_BAR and light gives
        // LAYOUT_STABLE, each plus the fullscreen-type flags already present. Any other flag is
        // dropped, LAYOUT_STABLE among them when dark is true.
        window.getDecorView()
            .setSystemUiVisibility(buildVisibilityFlags(window,
                dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        return true;
    }
}
