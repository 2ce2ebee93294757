/*
 * Runs after the delay posted by FilterAnimEndListener and, only if the animated bean is selected
 * at that moment, asks the owner's callback to show its empty state.
 */
package com.valnoza.ui.view;

class DelayedSelectRunnable implements Runnable {
    final FilterAnimEndListener outer;

    DelayedSelectRunnable(FilterAnimEndListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.bean.isSelect) {
            outer.owner.owner.callback.setEmptyVisible(true);
        }
    }
}
