/*
 * Holds a serializable benefit icon with a name and URL; toString prints both in quotes, so a null
 * field appears as 'null'.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 所有等级会员特权实体
 */
public class CardBenefitBean implements Serializable {

    public String iconName;
    public String iconUrl;

    @Override
    public String toString() {
        return "CardBenefitBean{" +
                "iconName='" + iconName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
