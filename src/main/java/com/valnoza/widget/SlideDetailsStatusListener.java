/*
 * Notified with the status of a slide-details layout when it changes.
 */
package com.valnoza.widget;

public interface SlideDetailsStatusListener {

    void onStatusChanged(SlideDetailsLayout.Status status);
}
