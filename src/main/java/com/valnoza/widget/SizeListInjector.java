/*
 * Renders one cell of the size list column. It shows the size text, replacing "f" in either case
 * with a fixed label, and sets the condensed font. The entry found last in sizes gets its own
 * bottom background, and every other entry uses the left background.
 */
package com.valnoza.widget;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductDetailSizeBean;
import com.valnoza.utils.TypefaceUtils;

import java.util.List;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SizeListInjector implements net.idik.lib.slimadapter.SlimInjector {

    final NewSizeDetailLinearLayout layout;
    final List sizes;

    SizeListInjector(NewSizeDetailLinearLayout layout, List sizes) {
        super();
        this.layout = layout;
        this.sizes = sizes;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        ProductDetailSizeBean size = (ProductDetailSizeBean) data;
        TextView sizeText = (TextView) injector.findViewById(R.id.size);
        LinearLayout sizeFrame = (LinearLayout) injector.findViewById(R.id.sizeFrame);
        if ("f".equalsIgnoreCase(size.size)) {
            sizeText.setText("均码");
        } else {
            sizeText.setText(size.size);
        }
        Typeface typeface = TypefaceUtils.getRobotoCondensedRegular();
        sizeText.getPaint().setTypeface(typeface);
        // The last-entry test looks the bean up in sizes with indexOf, a scan of the list on every
        // bind.
        if (sizes.indexOf(size) == sizes.size() - 1) {
            sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_bottom_left);
        } else {
            sizeFrame.setBackgroundResource(R.drawable.new_product_size_cell_bg_left);
        }
    }
}
