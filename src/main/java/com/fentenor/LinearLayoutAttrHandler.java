/*
 * Applies remote property records to a LinearLayout. Type code 1011 sets gravity and 1021 sets
 * orientation, each only from values ActivityChecker.isNumeric accepts. NumberPickerAttrHandler
 * extends this class to reuse both.
 */
package com.fentenor;

import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutAttrHandler extends BaseViewAttrHandler {

    @Override
    void applyAttribute(View view, PropertyBean bean, ChangeRecord change) {
        LinearLayout layout = (LinearLayout) view;
        int type = AttrTypeResolver.resolveType(bean.getType());

        switch (type) {
            case 1011:
                applyGravity(layout, bean);
                break;
            case 1021:
                applyOrientation(layout, bean);
                break;
            default:
                break;
        }
    }

    /**
     * "1" selects vertical and "0" horizontal. Any other number, or a value isNumeric rejects,
     * leaves the orientation unchanged.
     */
    public void applyOrientation(LinearLayout view, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNumeric(value)) {
            switch (Integer.parseInt(value)) {
                case 1:
                    view.setOrientation(LinearLayout.VERTICAL);
                    break;
                case 0:
                    view.setOrientation(LinearLayout.HORIZONTAL);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean accepts(View view) {
        return view instanceof LinearLayout;
    }

    /**
     * The number goes straight to setGravity as Gravity flags, so "17" (0x11) centers children
     * both ways.
     */
    public void applyGravity(LinearLayout view, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNumeric(value)) {
            view.setGravity(Integer.parseInt(value));
        }
    }
}
