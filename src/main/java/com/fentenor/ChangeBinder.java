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
        if ("visibility".equals(name)) {
            originals.put(name, view.getVisibility());
            view.setVisibility("gone".equals(value) ? View.GONE
                    : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE);
        } else if ("backgroundColor".equals(name)) {
            originals.put(name, view.getBackground());
            view.setBackgroundColor(Color.parseColor(value));
        } else if ("text".equals(name) && view instanceof TextView) {
            originals.put(name, ((TextView) view).getText());
            ((TextView) view).setText(value);
        } else if ("textColor".equals(name) && view instanceof TextView) {
            originals.put(name, ((TextView) view).getTextColors());
            ((TextView) view).setTextColor(Color.parseColor(value));
        } else if ("textSize".equals(name) && view instanceof TextView) {
            originals.put(name, ((TextView) view).getTextSize());
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value));
        } else if ("image".equals(name) && view instanceof ImageView) {
            File file = ImageAttrApplier.cacheFile(value);
            if (file != null && file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    originals.put(name, ((ImageView) view).getDrawable());
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            }
        }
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
            }
        }
    }
}
