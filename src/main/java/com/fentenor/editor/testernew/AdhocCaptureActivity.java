/*
 * Plugs this app's scanner layout into the base CaptureActivity by overriding its hooks: one
 * returns the layout id, and the others look up the container, crop area, scan line and preview
 * surface by id. Each getter casts the findViewById result, so adhoc_activity_capture must contain
 * those ids with those view types. AdhocDebugActivity starts this screen for a result and reads a
 * "result" string extra from it.
 */
package com.fentenor.editor.testernew;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.adhocsdk.editor.zxing.client.android.activity.CaptureActivity;

public class AdhocCaptureActivity extends CaptureActivity {
    @Override
    public int getLayoutId() {
        return  R.layout.adhoc_activity_capture;
    }

    @Override
    public RelativeLayout getScanContainer() {
        return (RelativeLayout) findViewById(R.id.capture_container);
    }

    @Override
    public RelativeLayout getScanCropView() {
        return (RelativeLayout) findViewById(R.id.capture_crop_view);
    }

    @Override
    public ImageView getScanLine() {
        return (ImageView) findViewById(R.id.capture_scan_line);
    }

    @Override
    public SurfaceView getScanPreview() {
        return (SurfaceView) findViewById(R.id.capture_preview);
    }

}
