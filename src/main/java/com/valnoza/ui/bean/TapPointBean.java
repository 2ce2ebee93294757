/*
 * Describes a point by name, stage and show_type, with a lookup that finds a point by its name.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class TapPointBean implements Serializable {

    public String name; //网点名
    public String stage;    //网点
    public String show_type;

    public static TapPointBean getStage(List<TapPointBean> list, String tapPoint) {
        if (!CommonUtils.isNotEmpty(list)) return null;
        if(TextUtils.isEmpty(tapPoint)) return null;
        for (TapPointBean bean : list) {
            // Matching is exact and case-sensitive; the first bean with that name is returned, and
            // a list without one yields null.
            if (bean.name.equals(tapPoint)) {
                return bean;
            }
        }
        return null;
    }
}
