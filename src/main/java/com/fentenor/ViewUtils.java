/*
 * Static helpers the visual editor uses to inspect and change views. They read RecyclerView
 * positions, capture a view as a half-scale bitmap and compress it to JPEG near 90 KB, and find
 * the deepest view holding the current touch by reading ViewGroup's private touch-target field
 * through reflection. They also read and set hints, using an enclosing TextInputLayout when
 * present, and build a JSON description of the screen. buildViewTree wraps the tree from
 * ViewTreeBuilder with density, screen size in dp, orientation and activity names.
 */
package com.fentenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import com.google.android.material.textfield.TextInputLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewUtils {
    private static Map<String, Field[]> fieldCache = new HashMap<>();

    public static int getOrientation(Activity activity) {
        // Configuration orientation 2 is landscape and maps to 1; portrait and any other value map
        // to 0.
        return activity.getResources().getConfiguration().orientation == 2 ? 1 : 0;
    }

    public static int getFirstPosition(RecyclerView recyclerView) {
        // Scans children from index 0 upward to the child count; a null or empty view gives -1.
        return recyclerView != null ? getRecyclerPosition(recyclerView, 0, recyclerView.getChildCount(), true) : -1;
    }

    public static boolean isNoPosition(int position) {
        return position == RecyclerView.NO_POSITION;
    }

    public static int getLastPosition(RecyclerView recyclerView) {
        // Scans from the last child down; a max of -1 stops the loop only after index 0 has been
        // checked.
        return recyclerView != null ? getRecyclerPosition(recyclerView, recyclerView.getChildCount() - 1, -1, true) : -1;
    }

    public static int getRecyclerPosition(RecyclerView rv, int i, int max, boolean compareToMax) {
        int position;
        if (rv == null) {
            position = -1;
        } else {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm != null && rv.getChildCount() != 0) {
                //按照i到max递增找，或i到max递减找
                int step = (i > max) ? -1 : 1;

                for (; ; ) {

                    if (i == max) {
                        //没找到
                        position = -1;
                        break;
                    }

                    // The first non-null child wins and its adapter position from the layout
                    // manager is the result; null children are skipped.
                    View findView = lm.getChildAt(i);
                    if (null != findView) {
                        position = lm.getPosition(findView);
                        break;
                    }
                    AdhocLog.debug("ViewUtils", "getFirstRecyclerPosition: child view is null.");
                    i += step;
                }
            } else {
                position = -1;
            }
        }
        return position;
    }

    public static Bitmap captureView(View view) throws Throwable {
        Bitmap screenShot;

        if (view == null) {
            screenShot = null;
        } else {
            long startTime = System.currentTimeMillis();
            // Uses the view's current size, so a view not yet laid out, with width or height 0,
            // yields null.
            screenShot = createViewBitmap(view, view.getWidth(), view.getHeight());

            if (screenShot == null) {
                AdhocLog.debug("ViewUtils", "bitmap null");
            } else if (Build.VERSION.SDK_INT >= 12) {
                long countTime = System.currentTimeMillis() - startTime;
                String timeLog = "view 获取图片消耗时间:".concat(String.valueOf(countTime));
                String sizeLog = " 图片大小:".concat(String.valueOf((screenShot.getByteCount() >> 10)))
                        + "k count " + screenShot.getByteCount();
                AdhocLog.debug("ViewUtils", timeLog + sizeLog);
            }
        }

        return screenShot;
    }

    public static Bitmap createViewBitmap(View v, int width, int height) throws Throwable {
        Bitmap bitmap = null;

        if (height != 0 && width != 0) {
            // The bitmap is half the view size in each dimension and the canvas is scaled by 0.5
            // so the whole view fits; a 1080x1920 view gives a 540x960 ARGB_4444 bitmap at 2 bytes
            // per pixel.
            bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(bitmap);
            c.scale(0.5F, 0.5F);
            v.draw(c);
        }

        return bitmap;
    }

    public static View findTouchTarget(ViewGroup vp) throws NoSuchFieldException, IllegalAccessException {
        Object o;
        View v = vp;
        View child;
        // Walks down from vp: at each level it reads mFirstTouchTarget. A null target makes that
        // group the result; otherwise its child is taken, and the walk continues into the child if
        // it is a ViewGroup or stops if it is a plain View. A null vp returns null.
        do{
            if(v == null){
                child = v;
                break;
            }else{
                // The field is hidden in ViewGroup, so on a platform without it
                // NoSuchFieldException reaches the caller.
                Field mFirstTouchTarget = ReflectUtils.getField(ViewGroup.class, "mFirstTouchTarget");
                o = ReflectUtils.getFieldValue(mFirstTouchTarget,v);
                if(o == null){
                    child = v;
                    break;
                }else{
                    child = (View) ReflectUtils.getFieldValue(ReflectUtils.getField(o.getClass(), "child"),o);
                    if (child instanceof ViewGroup) {
                        v = child;
                    } else if ((child instanceof View)) {
                        break;
                    }
                }
            }
        }while (true);

        return child;
    }

    public static ByteArrayOutputStream compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 70;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        int breakCount = 0;
        //限制控制在90KB
        while ((stream.toByteArray().length >> 10) > 90 && quality > 0) {
            breakCount++;
            stream.reset();
            quality = quality - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        AdhocLog.debug("ViewUtils", "图片处理之后大小" + (stream.toByteArray().length >> 10));
        // The input bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        AdhocLog.debug("ViewUtils", "图片处理" + breakCount + "次");

        return stream;
    }

    public static String getHint(TextView tv) {
        String hint;

        // When the design library is present and the TextView sits two levels inside a
        // TextInputLayout, that layout's hint is read, since the layout is what shows it; a null
        // hint becomes an empty string.
        if (ComponentChecker.hasDesignLibrary() && tv.getParent() != null && tv.getParent().getParent() instanceof TextInputLayout) {
            TextInputLayout parent = (TextInputLayout) tv.getParent().getParent();
            hint = (parent.getHint() == null) ? "" : parent.getHint().toString();
        } else {
            hint = (tv.getHint() == null) ? "" : tv.getHint().toString();
        }

        return hint;
    }

    /**
     * 构建view的树
     */
    public static JSONObject buildViewTree(View view, Activity activity) {
        long startTime = System.currentTimeMillis();
        JSONObject windowObj = new JSONObject();
        JSONObject abtestObj = null;
        try {
            // Tree-building errors are logged and the method goes on, so the windows entry may
            // hold a partly filled object.
            ViewTreeBuilder.getInstance().buildTree(windowObj, 0, view, activity, 1, 1);
        } catch (JSONException exception) {
            AdhocLog.info(exception);
        }
        long endTime = System.currentTimeMillis();
        AdhocLog.info(endTime - startTime + " getViewTree time");

        abtestObj = new JSONObject();
        JSONArray windowsArray = new JSONArray();
        float density = activity.getResources().getDisplayMetrics().density;
        try {
            abtestObj.put("dpi", (double) density);
            // The decor view size is converted from pixels to dp through ActivityChecker.pxToDp.
            abtestObj.put("screenWidth", ActivityChecker.pxToDp(activity.getWindow().getDecorView().getWidth()));
            abtestObj.put("screenHeight", ActivityChecker.pxToDp(activity.getWindow().getDecorView().getHeight()));
            windowsArray.put(windowObj);
            abtestObj.put("windows", windowsArray);
            JSONObject position = new JSONObject();
            position.put("orientation", ViewUtils.getOrientation(activity));
            position.put("activity", RenderManager.getInstance().getActivityNames());
            abtestObj.put("position", position);
        } catch (JSONException exception) {
            AdhocLog.info(exception.toString());
        }
        return abtestObj;
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16 (Jelly Bean); older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setHintCompat(TextView tv, String text) {
        // Uses the same TextInputLayout rule as getHint, so reading and writing a hint touch the
        // same view.
        if (ComponentChecker.hasDesignLibrary() && tv.getParent() != null && tv.getParent().getParent() instanceof TextInputLayout) {
            TextInputLayout parent = (TextInputLayout) tv.getParent().getParent();
            parent.setHint(text);
        } else {
            tv.setHint(text);
        }
    }
}
