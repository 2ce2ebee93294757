/*
 * Opens the image preview with all of ImagePagerAdapter's image URLs when a pager page is tapped,
 * and reports the tap to the Sensors Analytics aspect. The adapter is read at click time, so the
 * preview gets the imageUrls list and context the adapter holds at that moment.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PicturePreviewClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final ImagePagerAdapter adapter;

    static {
        initPointcut();
    }

    PicturePreviewClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("PictureAdapter.java", PicturePreviewClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.PicturePreviewClickListener", "android.view.View", "v", "", "void"), 76);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // The model-picture report is sent only when the adapter's looping flag is false,
                // and the preview opens in both cases.
                if (!this.adapter.looping) {
                    ProductDetailReport.reportModelPicClick();
                }
                // The adapter's context is cast to Activity, so the adapter must hold an Activity
                // context or this cast throws ClassCastException.
                NavigationUtils.startImagePreview((Activity) this.adapter.context, this.adapter.imageUrls);
            } finally {
                // In finally, so the aspect is called even if the cast or the navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
