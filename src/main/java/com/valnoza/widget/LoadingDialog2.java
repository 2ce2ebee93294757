/*
 * Shows a modal loading dialog, built from dialog_loading2, with an animated GIF loaded through
 * Glide and optional text. Each constructor stores its settings, inflates the layout and calls
 * initView, which builds the AlertDialog once. show and dismiss act on it, and the alias methods
 * forward to them. Every mutator returns this for chaining.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnoza.R;

public class LoadingDialog2 {

    private Context context;
    private ViewGroup rootView;
    private AlertDialog dialog;
    private boolean cancelable;
    private String message;
    /**
     * This initializer runs before the constructor bodies, so only the theme-taking constructors
     * replace this default style.
     */
    private int theme = R.style.AppTheme_DialogOverlay;

    public LoadingDialog2(Context context, String message, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        // The message-taking constructors keep the default theme.
        this.rootView = (ViewGroup) View.inflate(context, R.layout.dialog_loading2, null);
        initView(context);
    }

    // Callers that pass a dialog style instead of a message (no text is shown).
    public LoadingDialog2(Context context, int theme, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.theme = theme;
        this.rootView = (ViewGroup) View.inflate(context, R.layout.dialog_loading2, null);
        initView(context);
    }

    public LoadingDialog2(Context context, int theme) {
        // Defaults to cancelable.
        this(context, theme, true);
    }

    public LoadingDialog2(Context context, boolean cancelable) {
        // The cast picks the String constructor rather than the int one. This leaves message null,
        // so no text is shown.
        this(context, (String) null, cancelable);
    }

    private void initView(Context context) {
        // Theme and cancelable must be set before this call, because the built dialog does not see
        // later changes to those fields.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, theme);
        builder.setCancelable(cancelable);
        builder.setView(rootView);
        dialog = builder.create();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.loading_image);
        TextView textView = (TextView) rootView.findViewById(R.id.loading_text);
        textView.setText(message);
        // The loading_image view receives the GIF, so the dialog animates without further calls.
        Glide.with(context).asGif().load(R.mipmap.icon_loading_bls).into(imageView);
    }

    public LoadingDialog2 show() {
        dialog.show();
        return this;
    }

    public LoadingDialog2 dismiss() {
        // Does nothing if the dialog is already hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    // Other names the screens use for show/dismiss.

    public LoadingDialog2 showDialog() {
        return show();
    }

    public LoadingDialog2 showLoading() {
        return show();
    }

    public LoadingDialog2 dismissDialog() {
        return dismiss();
    }

    public LoadingDialog2 dismissLoading() {
        return dismiss();
    }

    public LoadingDialog2 hideLoading() {
        return dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public boolean isLoadingShowing() {
        return isShowing();
    }
}
