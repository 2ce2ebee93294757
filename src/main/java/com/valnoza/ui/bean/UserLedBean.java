/*
 * Groups three int ids, one per avatar style. The only constructor sets all three in that argument
 * order, and there is no no-arg constructor.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 设置账户头像的时候需要
 */
public class UserLedBean implements Serializable {
    public int phone_id;//大头像id
    public int text_id;//文字头像id
    public int number_id;//数字头像id

    public UserLedBean(int phone_id, int text_id, int number_id) {
        this.phone_id = phone_id;
        this.text_id = text_id;
        this.number_id = number_id;
    }
}
