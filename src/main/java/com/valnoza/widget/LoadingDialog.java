/*
 * Wraps an AlertDialog whose content is an inflated layout holding a LoadingView. Each constructor
 * inflates its layout and then calls init. init builds the dialog with the chosen theme and
 * cancelable flag, and starts the view. Show, dismiss and cancel then pair the dialog's visibility
 * with starting and stopping that view. These calls return this, so they can be chained.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;

/**
 * loading dialog
 * Usage：
 * create, then show while loading,
 * finally dismiss or cancel
 */
public class LoadingDialog {

    private Context context;

    private int theme;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private boolean cancelable = true;
    private ViewGroup contentView;
    private LoadingView loadingView;

    /**
     * @param context  context
     * @param theme    Theme
     * @param cancelable cancelable
     */
    public LoadingDialog(Context context, int theme, boolean cancelable) {
        this.context = context;
        this.theme = theme;
        this.cancelable = cancelable;

        // The layout must contain a view with id loading_view, because init casts it to
        // LoadingView.
        this.contentView = (ViewGroup) View.inflate(context, R.layout.simple_loading_dialog, null);

        init();
    }

    /**
     * @param context  context
     * @param theme    Theme
     */
    public LoadingDialog(Context context, int theme) {
        // Default cancelable
        this(context, theme, true);
    }

    /**
     * upgrade dialog
     * @param context    context
     * @param cancelable cancelable
     */
    public LoadingDialog(Context context, boolean cancelable) {
        this.context = context;
        // This constructor uses the fixed UpgradeLoadingDialog style and the upgrade layout
        // instead of a theme from the caller.
        this.theme = R.style.UpgradeLoadingDialog;
        this.cancelable = cancelable;

        this.contentView = (ViewGroup) View.inflate(context, R.layout.upgrade_loading_dialog, null);

        init();
    }

    private void init() {
        builder = new AlertDialog.Builder(context, theme);
        builder.setCancelable(cancelable);

        builder.setView(contentView);
        dialog = builder.create();

        loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
        // The view is started here already, before the dialog is first shown.
        loadingView.start();
    }

    /**
     * show dialog
     */
    public LoadingDialog show() {
        dialog.show();
        // The view is started again on every show, because dismiss and cancelDialog stop it.
        loadingView.start();
        return this;
    }

    /**
     * dismiss dialog
     */
    public LoadingDialog dismiss() {
        // Because of the isShowing check, a repeated dismiss only stops the view again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        loadingView.stop();
        return this;
    }

    /**
     * cancel dialog
     */
    public LoadingDialog cancelDialog() {
        if (dialog.isShowing()) {
            // Unlike dismiss, cancel calls the dialog's cancel listener before the dialog closes.
            dialog.cancel();
        }
        loadingView.stop();
        return this;
    }

    /**
     * dialog is showing
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    // Other names the screens use for show/dismiss.

    public LoadingDialog showDialog() {
        return show();
    }

    public LoadingDialog showLoading() {
        return show();
    }

    public LoadingDialog dismissDialog() {
        return dismiss();
    }

    public LoadingDialog hide() {
        return dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
