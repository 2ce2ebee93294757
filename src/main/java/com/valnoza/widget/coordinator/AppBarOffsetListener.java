package com.valnoza.widget.coordinator;

import com.google.android.material.appbar.AppBarLayout;

/** Hears an AppBarLayout's vertical offset (the material AppBarLayout's listener under the app's name). */
public interface AppBarOffsetListener extends AppBarLayout.OnOffsetChangedListener {
}
