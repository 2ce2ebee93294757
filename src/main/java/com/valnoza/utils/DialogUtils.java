/*
 * Shows two kinds of MaterialDialog and forwards their callbacks to small listener interfaces: a
 * centred confirm dialog with a negative and a positive button, and a plain selectable item list.
 * Both methods build and show the dialog in one call and keep no reference to it. Button colours
 * come from app colour resources through ResourceUtils.
 */
package com.valnoza.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;

public class DialogUtils {

    public interface DialogConfirmListener {
        void onConfirm();
        void onCancel();
    }

    public interface DialogItemListener {
        void onItemSelected(MaterialDialog materialDialog, View view, int which, CharSequence text);
    }

    /**
     * The title argument becomes the dialog body text and the content argument becomes the
     * negative button label; no separate title is set. A null listener fails only once a button is
     * pressed.
     */
    public static void showConfirmDialog(Context context, String title, String content, String confirmText, final DialogConfirmListener listener) {
        new MaterialDialog.Builder(context)
                .content(title)
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .dividerColor(ResourceUtils.getColor(R.color.transparent))
                .negativeText(content)
                .negativeColor(ResourceUtils.getColor(R.color.text_color_light))
                .positiveText(confirmText)
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                          // Only the negative and positive buttons are routed to the listener; no
                          // neutral handler is overridden.
                          @Override
                          public void onNegative(MaterialDialog dialog) {
                              listener.onCancel();
                          }

                          @Override
                          public void onPositive(MaterialDialog dialog) {
                              listener.onConfirm();
                          }
                      }
                )
                .show();
    }

    public static void showListDialog(Context context, CharSequence  items[], final DialogItemListener listener) {
        new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the zero-based position in items and text is that entry, so for
                        // items {"A", "B"} choosing B gives which 1 and text "B".
                        listener.onItemSelected(dialog, itemView, which, text);
                    }
                })
                .show();
    }
}
