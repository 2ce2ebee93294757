/*
 * Holds the one AutoStatTrack, built when the JVM first initializes this class.
 */
package com.fentenor;

class AutoStatTrackHolder {

    static final AutoStatTrack instance = new AutoStatTrack();
}
