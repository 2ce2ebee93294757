/*
 * Holds what a payment success view needs: an id, image and jump links, a message and a button
 * label, all as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PaySuccessInfoBean implements Serializable {

    public String id;
    public String successImgUrl;
    public String successJumpUrl;
    public String url;
    public String weexJumpUrl;
    public String message;
    public String buttonMessage;


}
