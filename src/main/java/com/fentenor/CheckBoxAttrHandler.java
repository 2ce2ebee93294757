/*
 * Applies remote property records to a CheckBox. Shared attributes go through BaseAttrHandler
 * first, then type code 1025 sets the checked state.
 */
package com.fentenor;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxAttrHandler extends BaseAttrHandler {

    @Override
    void applyAttribute(View view, PropertyBean bean, ChangeRecord change) {
        super.applyAttribute(view, bean, change);
        CheckBox checkBox = (CheckBox) view;
        int type = AttrTypeResolver.resolveType(bean.getType());

        switch (type) {
            case 1025:
                applyChecked(checkBox, bean);
                break;
            default:
                break;
        }
    }

    /**
     * An empty value leaves the state unchanged. Boolean.parseBoolean gives true only for "true"
     * in any case, so "TRUE" checks the box while "1" or "yes" unchecks it.
     */
    public void applyChecked(CheckBox view, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNotEmpty(value)) {
            view.setChecked(Boolean.parseBoolean(value));
        }
    }

    @Override
    public boolean accepts(View view) {
        return view instanceof CheckBox;
    }
}
