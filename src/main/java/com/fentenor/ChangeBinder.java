package com.fentenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Applies a change's properties to a view, keeping the view's former values so the change can be
 * reverted (ItemReverter) when a list recycles the view.
 */
public class ChangeBinder {
    private final Set<View> bound = new HashSet<View>();

    public void bind(View view, ChangeRecord change) {
        if (bound.add(view)) {
            apply(view, change);
        }
    }

    /** Ends one render pass: the next pass binds every view again. */
    public void clear() {
        bound.clear();
    }

    static void apply(View view, ChangeRecord change) {
        PropertyBean[] properties = change.getProperties();
        if (properties == null) {
            return;
        }
        Map<String, Object> originals = new HashMap<String, Object>();
        for (PropertyBean p : properties) {
            try {
                applyOne(view, p, originals);
            } catch (RuntimeException e) {
                AdhocLog.w("ChangeBinder", "bad property " + p + ": " + e);
            }
        }
        Activity activity = RenderManager.getInstance().getCurrentActivity();
        ExposureTracker.getInstance().getTracker().record(activity, view, originals, change.getExperimentId());
    }

    private static void applyOne(View view, PropertyBean p, Map<String, Object> originals) {
        String name = p.getKey();
        String value = p.getValue();
        // A property that already has its value is left alone, so re-rendering after the layout
        // that a change caused changes nothing and lays out nothing again.
        if ("visibility".equals(name)) {
            int visibility = "gone".equals(value) ? View.GONE : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE;
            if (view.getVisibility() != visibility) {
                originals.put(name, view.getVisibility());
                view.setVisibility(visibility);
            }
        } else if ("backgroundColor".equals(name)) {
            int color = Color.parseColor(value);
            Drawable bg = view.getBackground();
            if (!(bg instanceof ColorDrawable) || ((ColorDrawable) bg).getColor() != color) {
                originals.put(name, bg);
                view.setBackgroundColor(color);
            }
        } else if ("text".equals(name) && view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!value.contentEquals(tv.getText())) {
                originals.put(name, tv.getText());
                tv.setText(value);
            }
        } else if ("textColor".equals(name) && view instanceof TextView) {
            TextView tv = (TextView) view;
            int color = Color.parseColor(value);
            if (tv.getCurrentTextColor() != color || tv.getTextColors().isStateful()) {
                originals.put(name, tv.getTextColors());
                tv.setTextColor(color);
            }
        } else if ("textSize".equals(name) && view instanceof TextView) {
            TextView tv = (TextView) view;
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value),
                    tv.getResources().getDisplayMetrics());
            if (Math.abs(tv.getTextSize() - px) > 0.01f) {
                originals.put(name, tv.getTextSize());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            }
        } else if ("image".equals(name) && view instanceof ImageView && !showsImage(view, value)) {
            File file = ImageAttrApplier.cacheFile(value);
            if (file != null && file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    originals.put(name, ((ImageView) view).getDrawable());
                    ((ImageView) view).setImageBitmap(bitmap);
                    view.setTag(TAG_IMAGE, value);
                }
            }
        }
    }

    private static final int TAG_IMAGE = 0x7e0adc01;

    /** The image view already shows the picture of that URL. */
    private static boolean showsImage(View view, String url) {
        return url.equals(view.getTag(TAG_IMAGE));
    }

    /** Puts back the values {@link #apply} replaced. */
    static void restore(View view, Map<String, Object> originals) {
        for (Map.Entry<String, Object> e : originals.entrySet()) {
            String name = e.getKey();
            Object value = e.getValue();
            if ("visibility".equals(name)) {
                view.setVisibility((Integer) value);
            } else if ("backgroundColor".equals(name)) {
                ViewUtils.setBackgroundCompat(view, (Drawable) value);
            } else if ("text".equals(name)) {
                ((TextView) view).setText((CharSequence) value);
            } else if ("textColor".equals(name)) {
                ((TextView) view).setTextColor((android.content.res.ColorStateList) value);
            } else if ("textSize".equals(name)) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) value);
            } else if ("image".equals(name)) {
                ((ImageView) view).setImageDrawable((Drawable) value);
                view.setTag(TAG_IMAGE, null);
            }
        }
    }
}
