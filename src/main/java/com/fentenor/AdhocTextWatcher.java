/*
 * Keeps a TextView showing one fixed string by reverting any change that produces different text,
 * except while EditorUtils reports visual editing as enabled. detachWatcher reads the TextView's
 * private listener list through reflection to report whether an AdhocTextWatcher is already
 * attached, and can remove it.
 */
package com.fentenor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

public class AdhocTextWatcher implements TextWatcher {

    public TextView watchedView;
    public String lockedText;

    public AdhocTextWatcher(String str, TextView textView) {
        lockedText = str;
        watchedView = textView;
    }

    /**
     * Returns true as soon as the first AdhocTextWatcher is found, after removing it if
     * removeWatcher is set. A null view, a missing field or list, no match, or any error during
     * the scan all give false.
     */
    public static boolean detachWatcher(TextView view, boolean removeWatcher) {
        if (view == null) {
            return false;
        }

        Field field = null;
        try {
            // ReflectUtils starts the mListeners lookup from the view's runtime class, so
            // subclasses of TextView are handled too.
            field = ReflectUtils.getField(view.getClass(), "mListeners", "android.widget.TextView");
        } catch (NoSuchFieldException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (field == null) {
            return false;
        }

        try {
            Object list = ReflectUtils.getFieldValue(field, view);
            if (list == null) {
                return false;
            }

            for (Object watcher : (List<?>) list) {
                if (!(watcher instanceof AdhocTextWatcher)) {
                    continue;
                }

                if (removeWatcher) {
                    view.removeTextChangedListener((TextWatcher) watcher);
                }
                // Returning right after the removal matters, because the loop is iterating the
                // same list the removal just changed. Carrying on could raise a
                // ConcurrentModificationException.
                return true;
            }
        } catch (IllegalAccessException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (Throwable ignore) {
        }

        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        AdhocLog.d("AdhocTextWatcher", "onTextChanged: " + text.toString());
        // 可视化编辑中，不要设置文案
        if (EditorUtils.isAutoExpEnabled()) {
            return;
        }
        String str = text.toString();
        if ((!str.equals(this.lockedText))) {
            // The watcher is detached around setText because setText fires onTextChanged again,
            // and this keeps the revert from re-entering this method.
            this.watchedView.removeTextChangedListener(this);
            this.watchedView.setText(this.lockedText);
            this.watchedView.addTextChangedListener(this);
        }
    }
}
