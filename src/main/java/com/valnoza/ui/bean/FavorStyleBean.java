/*
 * Holds a list of style entries and joins their ids into one comma-separated string.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class FavorStyleBean implements Serializable {
    public class FavorStyleInfoBean implements Serializable {
        public String id;
        public String name;
        public String imageUrl;
        public String desc;
    }


    public static String getSelectStyleInfo(List<FavorStyleInfoBean> list) {
        // Every entry is joined, with no selection check; for example, ids 2 and 5 give "2,5". A
        // null or empty list returns null, not an empty string.
        if (!CommonUtils.isNotEmpty(list))
            return null;

        StringBuffer buffer = new StringBuffer();
        for (FavorStyleInfoBean bean : list) {
                buffer.append(bean.id);
                buffer.append(",");
        }

        if (buffer.length() == 0)
            return null;

        return buffer.substring(0, buffer.length() - 1).toString();
    }

    public List<FavorStyleInfoBean> showInfo;
}
