/*
 * Holds the single ScreenshotMonitor, created when this class initializes.
 */
package com.valnoza.other.screenshot;

class ScreenshotMonitorHolder {
    final static ScreenshotMonitor monitor = new ScreenshotMonitor();
}
