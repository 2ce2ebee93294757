package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserWalletDepositBean implements Serializable{
    public String amount;//金额
    public String desc;//提示文字描述
    public String buttonText;//按钮文字描述
    public String specialText;//特殊文字描述
    /**
     * Compare with the ints 2 and -2; no other values are listed.
     */
    public int buttonStatus;//按钮状态  2启用，-2禁用
    public int payType;//0-不退，1-全额可退，2按比例可退
    public String reparationId;
}
