/*
 * One block of show entries with its button text and an isShowNext flag held as an int.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class FitListBean implements Serializable {
    /**
     * showInfo : []
     * buttonText : 查看更多
     */

    public int isShowNext;
    public String buttonText;
    public List<ShowInfoBean> showInfo;

}
