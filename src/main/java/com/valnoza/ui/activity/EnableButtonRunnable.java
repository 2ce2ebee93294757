/*
 * Posted task that turns the follow button back on, reaching it through the click listener's
 * activity reference.
 */
package com.valnoza.ui.activity;

class EnableButtonRunnable implements Runnable {
    final NewPersonalLookShowFollowClickListener outer;

    EnableButtonRunnable(NewPersonalLookShowFollowClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.followButton.setEnabled(true);
    }
}
