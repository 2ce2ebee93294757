/*
 * Holds one user's account fields as public fields with no behaviour. It is Serializable, so
 * instances can be passed through Java serialization.
 */
package com.valnoza.ui.main.common.login.bean;

import java.io.Serializable;

/**
 * 用户实体
 *
 */

public class UserInfoBean implements Serializable {

    /**
     * Fields named is_* are ints. Date fields such as birthday, modify_time and pay_end_date are
     * plain strings, and nothing here checks or converts them.
     */
    public int uid;
    public String password;
    public String nickname;
    public String mobile;
    public int is_vip;
    public String labels;
    public String profession;
    public String birthday;
    public String email;
    public int is_email;
    public int type;
    public String heavy;
    public String modify_time;
    public String add_time;
    public int is_aut;
    public String tall;
    public String default_size;
    public String default_addr;
    public String sex;
    public String uuid;
    public int is_new;
    public String invitation_code;
    public String referee_uid;
    public int member_type;
    public String have_nub_end_date;
    public int pay_have_nub;
    public String pay_end_date;

}
