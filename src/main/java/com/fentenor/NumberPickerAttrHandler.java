/*
 * Applies remote property records to a NumberPicker, which is a LinearLayout. The parent handler
 * first applies gravity and orientation, then type code 1023 sets the maximum and 1024 the
 * minimum. Each bound comes from its own record, and values that ActivityChecker.isNumeric rejects
 * are ignored.
 */
package com.fentenor;

import android.view.View;
import android.widget.NumberPicker;

public class NumberPickerAttrHandler extends LinearLayoutAttrHandler {

    @Override
    void applyAttribute(View view, PropertyBean bean, ChangeRecord change) {
        super.applyAttribute(view, bean, change);
        NumberPicker datePicker = (NumberPicker) view;
        int type = AttrTypeResolver.resolveType(bean.getType());

        switch (type) {
            case 1023:
                applyMaxValue(datePicker, bean);
                break;
            case 1024:
                applyMinValue(datePicker, bean);
                break;
        }
    }

    public void applyMaxValue(NumberPicker view, PropertyBean property) {
        String sValue = property.getValue();
        if (ActivityChecker.isNumeric(sValue)) {
            view.setMaxValue(Integer.parseInt(sValue));
        }
    }

    @Override
    public boolean accepts(View view) {
        return view instanceof NumberPicker;
    }

    public void applyMinValue(NumberPicker view, PropertyBean property) {
        String sValue = property.getValue();
        if (ActivityChecker.isNumeric(sValue)) {
            view.setMinValue(Integer.parseInt(sValue));
        }
    }
}
