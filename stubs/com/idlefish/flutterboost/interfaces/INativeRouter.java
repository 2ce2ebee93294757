// Stand-in for Flutter Boost (com.idlefish:flutterboost 1.x, not on Maven Central): interface interfaces.INativeRouter.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
