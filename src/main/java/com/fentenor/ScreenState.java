/*
 * Holds one of four screen lifecycle states in a volatile int, and start, pause, stop and reset
 * move it to active, paused, stopped and init, logging the value before and after each change. Any
 * transition is allowed from any state, and no order of calls is enforced.
 */
package com.fentenor;

public class ScreenState {
    /**
     * Starts at init, so isActive, isPaused and isStopped all return false until one of the
     * transition methods runs.
     */
    private volatile int state = STATUS_INIT;
    private static final int STATUS_INIT = 0;
    private static final int STATUS_ACTIVE = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_STOPPED = 3;

    private void setState(int state) {
        AdhocLog.debug("RealScreen", "setState -------- before state =  " + this.state);
        this.state = state;
        AdhocLog.debug("RealScreen", "setState -------- after state = " + this.state);
    }

    public boolean isActive() {
        return state == STATUS_ACTIVE;
    }

    public boolean isPaused() {
        return state == STATUS_PAUSED;
    }

    public boolean isStopped() {
        return state == STATUS_STOPPED;
    }

    public void start() {
        setState(STATUS_ACTIVE);
    }

    public void stop() {
        setState(STATUS_STOPPED);
    }

    public void pause() {
        setState(STATUS_PAUSED);
    }

    public void reset() {
        setState(STATUS_INIT);
    }
}
