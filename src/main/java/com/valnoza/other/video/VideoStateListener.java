/*
 * Declares four no-argument callbacks for playback start, stop, pause and resume.
 */
package com.valnoza.other.video;

public interface VideoStateListener {

    void onPlayStarted();

    void onPlayStopped();

    void onPlayPaused();

    void onPlayResumed();
}
