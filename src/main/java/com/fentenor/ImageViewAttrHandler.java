/*
 * Applies remote property records to an ImageView. Only type code 1020 is handled, and within it
 * the property key picks one of three actions: set the image source, paint a solid background
 * color, or remove the drawable. Unlike CheckBoxAttrHandler, applyAttribute does not call the
 * parent handler first.
 */
package com.fentenor;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

public class ImageViewAttrHandler extends BaseViewAttrHandler {

    @Override
    void applyAttribute(View view, PropertyBean bean, ChangeRecord change) {
        ImageView imageView = (ImageView) view;
        int type = AttrTypeResolver.resolveType(bean.getType());

        switch (type) {
            case 1020:
                applyImageAttr(imageView, bean, change);
        }
    }

    public void applyImageAttr(ImageView view, PropertyBean property, ChangeRecord change) {
        int key = AttrKeyResolver.resolveKey(property.getKey());

        switch (key) {
            case 10001:
                applyImageSource(view, property, change);
                break;
            case 10002:
                applyBackgroundColor(view, property, change);
                break;
            case 10003:
                clearImage(view, property, change);
            default:
                break;
        }
    }

    @Override
    public boolean accepts(View view) {
        return view instanceof ImageView;
    }

    public void applyImageSource(ImageView view, PropertyBean property, ChangeRecord change) {
        ImageAttrApplier.apply(view, property);
    }

    /**
     * The value is a decimal ARGB int, so "-16777216" (0xFF000000) gives an opaque black
     * background.
     */
    public void applyBackgroundColor(ImageView view, PropertyBean property, ChangeRecord change) {
        String color = property.getValue();
        view.setBackground(new ColorDrawable(Integer.parseInt(color)));
    }

    public void clearImage(ImageView view, PropertyBean property, ChangeRecord change) {
        // Only the foreground drawable is cleared; a background set by applyBackgroundColor stays.
        view.setImageDrawable(null);
    }
}
