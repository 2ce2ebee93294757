/*
 * Reads screen size and app resources through the application instance, so callers need no
 * Context. Resources are fetched once by ensureResources and cached in a static field that the
 * color, string and drawable getters read.
 */
package com.valnoza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import com.valnoza.core.YiApplication;

/**
 * 获得配置信息的一些工具方法.
 * 
 */
public class ResourceUtils {

	/**
	 * Stays null until the first resource getter calls ensureResources.
	 */
	private static Resources resources = null;

	public static int getScreenWidth() {
		WindowManager wm = (WindowManager) YiApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		int width = 0;
		// API 13 and later fill a Point through Display.getSize; older releases fall back to
		// Display.getWidth.
		if (Build.VERSION.SDK_INT >= 13) {
			Point screenSize = new Point();
			wm.getDefaultDisplay().getSize(screenSize);
			width = screenSize.x;
		} else {
			width = wm.getDefaultDisplay().getWidth();
		}
		return width;
	}

	public static int getColor(int colorId) {
		ensureResources();
		return resources.getColor(colorId);
	}

	public static String getFormattedString(int id, Object... args) {
		ensureResources();
		// args fill the format placeholders of the string resource.
		return resources.getString(id, args);
	}

	public static int getScreenHeight() {
		WindowManager wm = (WindowManager) YiApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		int height = 0;
		// Same version split as getScreenWidth, reading the y side of the Point.
		if (Build.VERSION.SDK_INT >= 13) {
			Point screenSize = new Point();
			wm.getDefaultDisplay().getSize(screenSize);
			height = screenSize.y;
		} else {
			height = wm.getDefaultDisplay().getHeight();
		}
		return height;
	}

	public static String getString(int resId) {
		ensureResources();
		return resources.getString(resId);
	}

	public static Drawable getDrawable(int resId) {
		ensureResources();
		return resources.getDrawable(resId);
	}

	private static void ensureResources() {
		if (resources == null) {
			resources = YiApplication.getInstance().getResources();
		}
	}


	public static String formatString(int id, Object... args) {
		return getFormattedString(id, args);
	}

}
