/*
 * Listener for debug experiment requests: onStart first, then onSuccess with the response body or
 * onFailed with a message.
 */
package com.fentenor.editor;

public interface IAdhocDebug {
    void onStart();

    void onFailed(String errorMessage);

    void onSuccess(String responseData);
}
