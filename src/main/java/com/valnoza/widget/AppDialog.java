/*
 * Wraps an AlertDialog, built with a caller-chosen theme, around the inflated dialog_base layout,
 * and puts caller content into its bottom_dialog_content container. The constructors fill the
 * fields and then call initDialog, which builds the dialog once. After that, setView swaps the
 * content and show, dismiss and cancel drive the dialog. Every mutator returns this, so calls can
 * be chained.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnoza.R;

public class AppDialog {

    private Context context;
    private ViewGroup rootView;
    private LinearLayout contentLayout;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private boolean cancelable = true;
    private int theme;

    public AppDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.rootView = (ViewGroup) View.inflate(context, R.layout.dialog_base, null);
        initDialog();
    }

    public AppDialog(Context context, int theme, boolean cancelable) {
        this.context = context;
        this.theme = theme;
        // Must be assigned before initDialog runs, because the builder copies cancelable when the
        // dialog is created.
        this.cancelable = cancelable;
        this.rootView = (ViewGroup) View.inflate(context, R.layout.dialog_base, null);
        initDialog();
    }

    private void initDialog() {
        builder = new AlertDialog.Builder(this.context, theme);
        builder.setCancelable(cancelable);
        builder.setView(rootView);
        // The dialog is created only once, here, so changing theme or cancelable afterwards has no
        // effect on it.
        dialog = builder.create();
        // dialog_base must hold a LinearLayout with this id; otherwise the cast fails or setView
        // throws on null.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.bottom_dialog_content);
    }

    public AppDialog show() {
        dialog.show();
        return this;
    }

    public AppDialog setView(View view) {
        // Clearing first keeps exactly one content view. Passing a view that already has a parent
        // makes addView throw.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public AppDialog setView(View view, LinearLayout.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        return this;
    }

    public AppDialog dismiss() {
        // Guarded so that calling this on a hidden dialog does nothing. cancel below does the
        // same, but also fires any cancel listener.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public AppDialog cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public AppDialog dismissDialog() {
        return dismiss();
    }
}
