/*
 * Holds a single field, the point toast data for the response.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserLikeReviewBean implements Serializable{

    public ToastShowBean pointToastVO;
}
