// Stand-in for the Flutter engine's io.flutter.embedding.android.FlutterView (io.flutter is not on Maven Central and
// needs its native engine). Only its RenderMode is named by the app; the view shows nothing.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public enum RenderMode {
        surface,
        texture
    }

    public FlutterView(Context context) {
        super(context);
    }
}
