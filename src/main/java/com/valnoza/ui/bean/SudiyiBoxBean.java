/*
 * Holds one box location with its address, coordinates and distance as strings, a per-size count
 * block, and a client-side nearest flag. Static helpers look up a box in a list and set that flag.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class SudiyiBoxBean implements Serializable {
    public String address;
    public String boxName;
    public String boxUsableStatus;
    public String code;
    public String distance;//与用户的距离
    public String isFull;
    public String latitude;
    public String longitude;
    public SudiyiBoxTypeBean boxType;

    public boolean isDistanceSmall = false;//是否是距离最近的盒子

    public class SudiyiBoxTypeBean implements Serializable {
        public String bigCount;
        public String mediumCount;
        public String smallCount;
        public String status;
    }

    public int getAllBox() {
        if (boxType != null) {
            // Adds bigCount and mediumCount after converting each with NumberUtils.stringToInt,
            // and returns 0 when boxType is null.
            return NumberUtils.stringToInt(boxType.bigCount) + NumberUtils.stringToInt(boxType.mediumCount);
        }
        return 0;
    }

    public static SudiyiBoxBean getSudiyiBox(List<SudiyiBoxBean> boxBeans, String boxCode) {
        // Returns null for an empty list or an empty boxCode, so callers must handle null.
        if (!CommonUtils.isListNotEmpty(boxBeans)) {
            return null;
        }
        if (TextUtils.isEmpty(boxCode)) {
            return null;
        }
        for (SudiyiBoxBean bean : boxBeans) {
            if (boxCode.equals(bean.toString())) {
                return bean;
            }
        }
        return null;
    }

    public static void resetDistanceSmall(List<SudiyiBoxBean> boxBeans) {
        if (!CommonUtils.isListNotEmpty(boxBeans)) {
            return;
        }
        // Flags only the first element, and flags on the others are left as they were.
        SudiyiBoxBean boxBean = boxBeans.get(0);
        boxBean.isDistanceSmall = true;
    }
}
