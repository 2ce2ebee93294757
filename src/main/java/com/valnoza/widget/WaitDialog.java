/*
 * Wraps a full-screen, non-cancelable Dialog with a spinning loading image and a message line.
 * initView must run first: until it does, show, dismiss and the setters do nothing, because dialog
 * and messageView are null. DownloadProgressRunnable drives it by calling initView, setCancelable,
 * show and then setMessage for each progress report.
 */
package com.valnoza.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

public class WaitDialog {
    private Dialog dialog;
    private TextView messageView;

    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    /**
     * Each call builds a new dialog and animation and replaces the previous ones without
     * dismissing them.
     */
    public void initView(Context context, String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_wait, null);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.container);
        ImageView imageView = (ImageView)view.findViewById(R.id.iv_loading);
        messageView = (TextView)view.findViewById(R.id.tv_message);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        imageView.startAnimation(anim);
        dialog = new Dialog(context, R.style.dialog);
        // Starts non-cancelable, and setCancelable can change this later.
        dialog.setCancelable(false);
        // Only the container layout becomes the dialog content, stretched to fill the window.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(-1, -1));
    }

    public void setMessage(String messageView) {
        if(this.messageView != null) {
            // Shows the text view if it is hidden, so setting a message always makes it visible.
            if(this.messageView.getVisibility() == View.GONE) {
                this.messageView.setVisibility(View.VISIBLE);
            }
            this.messageView.setText(messageView);
        }
    }

    public void setCancelable(boolean cancelable) {
        if(dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        // The dialog is kept after dismiss, so show can display it again.
        if(dialog != null) {
            dialog.dismiss();
        }

    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }
}
