/*
 * Holds one system label with its id, name and type, plus a selection flag, along with static
 * helpers that copy a selection onto a list or turn a list into strings. getSelected sets the
 * flags on a list from a chosen subset. The three string helpers then read only the entries whose
 * isSelected is true, producing an id list, a name list or a labels[] query fragment.
 */
package com.valnoza.ui.main.category.fragment.label.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 系统标签
 */
public class LabelBean implements Serializable {

    public int label_id;
    public String label_name;
    public int type;

    //临时选中的改变
    public boolean isSelected = false;

    /**
     * Encodes str with the platform default charset and decodes those bytes as newCharset. It
     * returns null for a null str, or when decoding throws, as it does for an unknown charset
     * name.
     */
    public static String changeCharset(String str, String newCharset) {
        if (str != null) {
            //用默认字符编码解码字符串。
            byte[] bs = str.getBytes();
            //用新的字符编码生成字符串
            try {
                return new String(bs, newCharset);
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Comma-joins the ids of flagged labels, so flagged ids 3 and 8 give "3,8". No flagged
     * entries, or an empty list, give an empty string.
     */
    public static String getSelectedID(List<LabelBean> selectedDataList) {
        StringBuffer sbLabelId = new StringBuffer();

        if (CommonUtils.isNotEmpty(selectedDataList)) {
            for (LabelBean label : selectedDataList) {
                if (label.isSelected) {
                    sbLabelId.append(label.label_id).append(",");
                }
            }

            String strId = sbLabelId.toString();
            if (!TextUtils.isEmpty(strId)) {
                strId = strId.substring(0, sbLabelId.length() - 1);
            }
            return strId;
        }
        return sbLabelId.toString();

    }

    /**
     * Follows the same pattern with names and a slash, so flagged names A and B give "A/B".
     */
    public static String getSelectedName(List<LabelBean> selectedDataList) {
        StringBuffer sbLabelName = new StringBuffer();
        if (CommonUtils.isNotEmpty(selectedDataList)) {
            for (LabelBean label : selectedDataList) {
                if (label.isSelected) {
                    sbLabelName.append(label.label_name).append("/");
                }
            }
            String strName = sbLabelName.toString();
            if (!TextUtils.isEmpty(strName)) {
                strName = strName.substring(0, sbLabelName.length() - 1);
            }
            return strName;
        }
        return sbLabelName.toString();


    }

    /**
     * Joins flagged ids as labels[]=id pairs separated by &. For ids 3 and 8 it builds
     * "labels[]=3&labels[]=8&" and returns "3&labels[]=8".
     */
    public static String getLabelID(List<LabelBean> selectedDataList) {
        StringBuffer sbLabelId = new StringBuffer();

        if (CommonUtils.isNotEmpty(selectedDataList)) {
            for (LabelBean label : selectedDataList) {
                if (label.isSelected) {
                    sbLabelId.append("labels").append("[]").append("=").append(label.label_id).append("&");
                }
            }

            String strId = sbLabelId.toString();
            if (!TextUtils.isEmpty(strId)) {
                // drop the leading "labels[]=" and the trailing "&"
                strId = strId.substring(9, sbLabelId.length() - 1);
            }
            return strId;
        }
        return sbLabelId.toString();

    }

    /**
     * Clears every flag in sceneDataList, then sets it only where label_id matches an entry of
     * sceneSelectedData. A null selection list leaves all flags false.
     */
    public static void getSelected(List<LabelBean> sceneDataList, List<LabelBean> sceneSelectedData) {
        if (CommonUtils.isNotEmpty(sceneDataList)) {
            for (LabelBean scene : sceneDataList) {
                scene.isSelected = false;
                if (sceneSelectedData == null) {
                    continue;
                }
                for (LabelBean sceneSelect : sceneSelectedData) {
                    if (sceneSelect.label_id == scene.label_id) {
                        scene.isSelected = true;
                        break;
                    }
                }
            }
        }
    }
}
