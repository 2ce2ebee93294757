// Stand-in for Flutter Boost (com.idlefish:flutterboost 1.x, not on Maven Central): class containers.BoostFlutterActivity, the screen that hosts a
// Flutter page. No Flutter engine can run here, so it is a plain Activity that shows no Flutter content.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

public class BoostFlutterActivity extends Activity {
}
