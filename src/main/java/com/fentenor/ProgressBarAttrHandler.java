/*
 * Applies remote property records to a ProgressBar. Type codes 1026, 1027 and 1028 set
 * indeterminate mode, the progress and the maximum, each from a separate record, and non-numeric
 * progress or max values are ignored.
 */
package com.fentenor;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarAttrHandler extends BaseViewAttrHandler {

    @Override
    void applyAttribute(View view, PropertyBean bean, ChangeRecord change) {
        ProgressBar progressBar = (ProgressBar) view;
        int type = AttrTypeResolver.resolveType(bean.getType());

        switch (type) {
            case 1026:
                applyIndeterminate(progressBar, bean);
                break;
            case 1027:
                applyProgress(progressBar, bean);
                break;
            case 1028:
                applyMax(progressBar, bean);
                break;
            default:
                break;
        }
    }

    /**
     * ProgressBar clamps progress into its current range. With a maximum of 100, a value of "150"
     * shows 100, and a later max record does not restore the clipped amount.
     */
    public void applyProgress(ProgressBar view, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNumeric(value)) {
            view.setProgress(Integer.parseInt(value));
        }
    }

    @Override
    public boolean accepts(View view) {
        return view instanceof ProgressBar;
    }

    public void applyMax(ProgressBar view, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNumeric(value)) {
            view.setMax(Integer.parseInt(value));
        }
    }

    /**
     * An empty value is ignored; anything other than "true" in any case turns indeterminate mode
     * off.
     */
    public void applyIndeterminate(ProgressBar mView, PropertyBean property) {
        String value = property.getValue();
        if (ActivityChecker.isNotEmpty(value)) {
            mView.setIndeterminate(Boolean.parseBoolean(value));
        }
    }
}
