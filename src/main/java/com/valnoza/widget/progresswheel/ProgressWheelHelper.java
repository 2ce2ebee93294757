package com.valnoza.widget.progresswheel;

import android.content.Context;

/** The wheel settings holder ({@link ProgressWheelUpdater}) under the name the screens use: attach = bind. */
public class ProgressWheelHelper extends ProgressWheelUpdater {

    public ProgressWheelHelper(Context context) {
        super(context);
    }

    public void attach(ProgressWheel wheel) {
        bindWheel(wheel);
    }
}
