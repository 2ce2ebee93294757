/*
 * Serializable record of a pay_type with renewal flag and start and finish date strings, plus a
 * static lookup of the finish date that belongs to a given plan.
 */
package com.valnoza.ui.main.common.pay.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class SubTimeBean implements Serializable {
    public int pay_type;
    public int is_renew;
    public String start_date;
    public String finish_date;

    /**
     * Returns finish_date of the first entry whose pay_type equals the plan's, e.g. plan type 3
     * against entries of types 1 and 3 gives the second entry's date; "" when the list is
     * rejected, the plan is null or nothing matches.
     */
    public static String getFinishDate(List<SubTimeBean> subTimeBeans, PayBean payBean) {
        String finish_date = "";
        if (CommonUtils.isNotEmpty(subTimeBeans) && payBean != null) {
            for (SubTimeBean stb : subTimeBeans) {
                if (stb.pay_type == payBean.pay_type) {
                    finish_date = stb.finish_date;
                    break;
                }
            }
        }
        return finish_date;
    }
}
