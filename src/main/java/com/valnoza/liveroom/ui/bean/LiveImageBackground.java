/*
 * Serializable holder for a list of image URL strings in a public field.
 */
package com.valnoza.liveroom.ui.bean;

import java.io.Serializable;
import java.util.List;

public class LiveImageBackground implements Serializable {
    public List<String> imageUrls;
}
