/*
 * Callback interface that receives a progress value as a float.
 */
package com.valnoza.widget.progresswheel;

public interface ProgressListener {
    void onProgress(float f);
}
