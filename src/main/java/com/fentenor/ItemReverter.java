package com.fentenor;

import java.util.List;

/**
 * Puts recycled list views back as they were before a visual change, so the change lands only on
 * its own row.
 */
public class ItemReverter {

    public void revert(List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof ExposureTracker.ExposedItem) {
                ((ExposureTracker.ExposedItem) item).revert();
            }
        }
    }
}
