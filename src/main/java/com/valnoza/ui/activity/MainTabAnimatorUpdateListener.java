package com.valnoza.ui.activity;

class MainTabAnimatorUpdateListener implements com.nineoldandroids.a.ar {
    final MainActivity activity;

    MainTabAnimatorUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.nineoldandroids.a.ak animation) {
        // The animator must produce Float values; anything else fails this cast.
        float value = (Float) animation.h();
        com.nineoldandroids.b.a_2.a(activity.bottomTabLayout, value);
    }
}
