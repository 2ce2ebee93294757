/*
 * Pairs a size label with a selected flag and converts between the full size list and a selected
 * subset. Index 0 of the full list is the "all" entry. When it is selected, getSelectSize returns
 * an empty string and the subset holds only that entry. Otherwise each selected entry from index 1
 * on is added, and its SkuBean.getSize(i) value is joined with commas.
 */
package com.valnoza.ui.main.category.bean;

import android.text.TextUtils;

import com.valnoza.ui.main.home.bean.SkuBean;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 尺码的实体
 */
public class SizeBean implements Serializable {

    public String sizeName;
    public boolean isSelect;

    public SizeBean(String sizeName, boolean isSelect) {
        this.sizeName = sizeName;
        this.isSelect = isSelect;
    }

    public static void resetSelect(List<SizeBean> sizesList) {
        if (CommonUtils.isNotEmpty(sizesList)) {
            for (SizeBean model : sizesList) {
                model.isSelect = false;
            }
        }
    }

    /**
     * 获得商品的尺码
     *
     * @param sizeBeen   全部的尺码
     * @param sizeSelect 选中的尺码
     * @return 选中尺码以逗号分隔的字符串
     */
    public static String getSelectSize(List<SizeBean> sizeBeen, List<SizeBean> sizeSelect) {
        StringBuffer selectSize = new StringBuffer();
        // The output list is cleared first, so afterwards it mirrors only the current selection.
        sizeSelect.clear();
        //全部尺码有数据
        if (CommonUtils.isNotEmpty(sizeBeen)) {
            //全部尺码选中并且选中了全部（由于全部同时只能点击其中一个，这里就不计算有没有点别的了）
            if (sizeBeen.get(0).isSelect) {
                sizeSelect.add(sizeBeen.get(0));
                return selectSize.toString();
            }
            for (int i = 1, len = sizeBeen.size(); i < len; i++) {
                SizeBean size = sizeBeen.get(i);
                if (size.isSelect) {
                    selectSize.append(SkuBean.getSize(i));
                    selectSize.append(",");
                    sizeSelect.add(size);
                }
            }
            String strSelectSize = selectSize.toString();
            if (!TextUtils.isEmpty(strSelectSize)) {
                // Drops the trailing comma. For example, with entries 1 and 3 selected the buffer
                // is getSize(1),getSize(3), and the string keeps both values without the final
                // comma.
                strSelectSize = strSelectSize.substring(0, selectSize.length() - 1);
            }
            return strSelectSize;
        } else {
            return selectSize.toString();
        }
    }

    /**
     * Restores the flags from a saved subset. An entry is selected only if sizeSelect contains it,
     * and since equals is not overridden here that means the same object.
     */
    public static void getSubmitSelectSize(List<SizeBean> sizeBeen, List<SizeBean> sizeSelect) {
        if (CommonUtils.isNotEmpty(sizeBeen)) {
            for (SizeBean size : sizeBeen) {
                if (sizeSelect.contains(size)) {
                    size.isSelect = true;
                } else {
                    size.isSelect = false;
                }
            }
        }
    }

}
