package com.dorlavan.adsdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;

/**
 * Loads the SDK's pictures by name: a drawable of the app with that name, else the asset
 * "adsdk/NAME.png"; null when neither is there.
 */
public class ResourceUtils {

    public static Bitmap loadBitmap(String name, View view, Resources res) {
        if (name == null) {
            return null;
        }
        String resName = name.replace('.', '_');
        int id = res.getIdentifier(resName, "drawable", view.getContext().getPackageName());
        if (id != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(res, id);
            if (bitmap != null) {
                return bitmap;
            }
        }
        try {
            InputStream in = view.getContext().getAssets().open("adsdk/" + name + ".png");
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
