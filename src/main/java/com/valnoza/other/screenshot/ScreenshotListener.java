package com.valnoza.other.screenshot;

/**
 * Screenshot Listener
 */
public interface ScreenshotListener {

    /**
     * callback
     *
     * @param path  path of new screenshot file
     * @param id    id
     * @param token tag given when registering
     */
    void onScreenshot(String path, long id, String token);
}
