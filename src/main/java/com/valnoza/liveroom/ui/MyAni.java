package com.valnoza.liveroom.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the live room's notice list (who entered, who bought): rows come in and go out with the
 * list's default fade and move, a little faster so a burst of notices keeps up.
 */
public class MyAni extends DefaultItemAnimator {

    public MyAni() {
        setAddDuration(150);
        setRemoveDuration(150);
        setMoveDuration(150);
    }
}
