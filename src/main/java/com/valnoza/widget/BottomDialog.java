/*
 * Shows caller content in a Dialog pinned to the bottom of the screen, built from the
 * dialog_bottom layout with the bottom-sheet style and animation. The constructor inflates the
 * layout and then sets up the window, content container and cancel view in initDialog. setView
 * swaps what sits in the container, and the show, dismiss and cancel methods drive the shared
 * dialog. The alias methods only forward to these.
 */
package com.valnoza.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valnoza.R;

public class BottomDialog {

    private Context context;
    private ViewGroup rootView;
    private LinearLayout contentLayout;
    private View cancelView;
    /**
     * Package-private, so other classes in this package can reach the dialog directly.
     */
    Dialog dialog;

    public BottomDialog(Context context) {
        this.context = context;
        this.rootView = (ViewGroup) View.inflate(context, R.layout.dialog_bottom, null);
        // The only constructor passes true, so the dialog can always be closed with back or an
        // outside touch.
        initDialog(true);
    }

    private void initDialog(boolean cancelable) {
        dialog = new Dialog(this.context, R.style.BottomDialogTheme);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing these flags lets the window take key focus and interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // setSoftInputMode replaces the whole mode, so this call's value is the one that stays in
        // effect.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(rootView);
        // dialog_bottom must contain a LinearLayout with this id and a view with
        // bottom_dialog_cancel, or setup fails.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.bottom_dialog_content);
        cancelView = rootView.findViewById(R.id.bottom_dialog_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Since the constructor passes true, the cancel view takes the dismiss path, which
                // closes the dialog without firing a cancel listener.
                if(cancelable){
                    dismiss();
                }else {
                    cancel();
                }
            }
        });
    }

    public BottomDialog show() {
        dialog.show();
        return this;
    }

    public BottomDialog setView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public BottomDialog dismiss() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        return this;
    }

    public BottomDialog cancel() {
        if(dialog.isShowing()){
            dialog.cancel();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BottomDialog setContentView(View view) {
        return setView(view);
    }

    public BottomDialog showDialog() {
        return show();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
