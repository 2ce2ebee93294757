/*
 * Models one content part of a topic and flattens part lists for display. resetTopicPartData walks
 * the parts in order and expands each part of type "1" into one row per product: the original part
 * becomes the first row, and blank TopicPartBean rows follow it. All rows of one expansion share
 * pos, the index of the first row, while locationPos counts 0, 1, 2 within the group.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicPartBean implements Serializable {

    public int locationPos; //自己的标记（0，1.） 商品对为一个（0：前面，1：后面）
    public String partType;    //内容类型（商品对为一个）

    public String partWidth;
    public String partHeight;
    public String imgUrl; //图片位置 用于解析内容，长款增大短的等比放大
    public String eventId;    //关联id
    public String text; //文字内容0
    public String linkUrl;
    public List<TopicProductBean> products;
    public TopicItemBean successInfo;
    public JsonObject partParam;
    public List<TopicItemBean> itemList;
    public String postingId;
    public String postingText;
    public String postingTextpl;
    public String postingTextpr;


    public int pos; //标记，单商品对使用，用于累加，每次拆分新增一个，同一个时候标记一致
    /**
     * Builds a placeholder row holding only locationPos and partType; all other fields stay null
     * or zero.
     */
    public TopicPartBean(int count, String type) {
        locationPos = count;
        partType = type;
    }

    public ShareBean shareInfo; //活动分享

    public class TopicItemBean implements Serializable {
        public String imgUrl; //图片位置 用于解析内容，长款增大短的等比放大
        public String partWidth;
        public String partHeight;
        public String linkUrl; //链接
        public String successImgUrl;
        public String successImgJump;
        public String feedbackType;
    }

    /**
     * 将类型为"1"的楼层按商品拆分为多条，其余楼层原样保留
     */
    public static List<TopicPartBean> resetTopicPartData(List<TopicPartBean> topicPartList){
        List<TopicPartBean> list = new ArrayList<>();
        TopicPartBean bean;
        for (int i = 0; i < topicPartList.size(); i++) {
            bean = topicPartList.get(i);
            if ("1".equals(bean.partType)) {
                // A type "1" part with no products is dropped and adds no row at all.
                if (CommonUtils.isNotEmpty(bean.products)) {
                    int pos = list.size();
                    // The incoming bean is changed in place, so the caller's list also sees the
                    // new locationPos and pos.
                    bean.locationPos = 0;
                    bean.pos = pos;
                    list.add(bean);
                    // Example: a type "1" part landing at output index 1 with 3 products yields
                    // rows with locationPos 0, 1 and 2, all with pos 1; only the first row keeps
                    // the products.
                    for (int j = 1; j < bean.products.size(); j ++){
                        TopicPartBean tpBean = new TopicPartBean(j, bean.partType);
                        tpBean.pos = pos;
                        list.add(tpBean);
                    }
                }
            } else {
                list.add(bean);
            }
        }
        return list;
    }
}
