/*
 * Describes a topic page: titles in two languages, share texts and links, the ordered postingParts
 * that make up its content, a floating HoverItem with image, link and text, and a byte array
 * bmpAry.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {

    public String titleZh;
    public String titleEn;
    public String shareDescription;
    public String shareTitle;
    public String shareImgUrl;
    public String sharePageUrl;
    public List<TopicPartBean> postingParts;
    public HoverItem hoverItem;
    public byte[] bmpAry;

    public class HoverItem implements Serializable{
        public String imageUrl;
        public String redirectUrl;
        public String displayText;
    }
}
