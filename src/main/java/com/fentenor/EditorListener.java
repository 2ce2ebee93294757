package com.fentenor;

import android.app.Activity;

/**
 * Keeps the experiment editor's picture of the app current: while the tester edits (editor
 * mode), each screen change sends the screen's snapshot to the editor server.
 */
public class EditorListener {

    public void onScreenChanged(Activity activity, boolean editing) {
        if (!editing || activity == null) {
            return;
        }
        FileUploader uploader = FileUploader.getInstance();
        uploader.attach(activity);
        uploader.onPause(activity);
        uploader.upload();
    }
}
