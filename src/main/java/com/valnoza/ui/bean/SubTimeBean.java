/*
 * Holds start and finish date strings plus pay-type and renewal codes.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SubTimeBean implements Serializable {

    public String finish_date;
    public String start_date;
    public int pay_type;
    public int is_renew;//0.无需续费，1.自动续费 2.手动续费
}
