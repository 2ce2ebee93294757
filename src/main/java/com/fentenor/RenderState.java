package com.fentenor;

/**
 * Whether rendering is switched on, and whether a list render is under way.
 */
public class RenderState {
    private volatile boolean enabled = true;
    private int depth = 0;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized void begin() {
        depth++;
    }

    public synchronized void end() {
        if (depth > 0) {
            depth--;
        }
    }

    /** Enabled and not inside a render. */
    public synchronized boolean isReady() {
        return enabled && depth == 0;
    }
}
