/*
 * Holds a count and a list of recommended topics, and joins the topic ids into one comma-separated
 * string.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class RecoTopicStyleBean implements Serializable{

    public String count;
    public List<RecoTopicBean> recoTopic;

    public static String getRecoTopicIds(List<RecoTopicBean> listBean) {
        StringBuffer sb = new StringBuffer();
        if (CommonUtils.isNotEmpty(listBean)) {
            for (RecoTopicBean bean : listBean) {
                sb.append(bean.recoTopicId);
                sb.append(",");
            }
        }
        String s = sb.toString();
        // Drops the trailing comma. For ids a and b the buffer holds "a,b," and the result is
        // "a,b". A null or empty list yields an empty string, and a null id is appended as the
        // text "null".
        return TextUtils.isEmpty(s) ? s : s.substring(0, sb.length() - 1);
    }

    public class RecoTopicBean implements Serializable{

        public String recoTopicId;
        public String recoTopicImage;
    }
}
