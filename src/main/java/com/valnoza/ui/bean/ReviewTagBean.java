/*
 * Describes one review tag and splits a server tag list into positive and negative groups by
 * rating.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewTagBean implements Serializable {
    /**
     * 标签名称
     */
    public String tag;
    /**
     * 分组
     */
    public int group;
    /**
     * 评分
     */
    public int rate;
    /**
     * 标签类型 1：服装相关，2：快递/物流，3：服务
     */
    public int type;
    /**
     * 是否显示 1：显示 2：不显示
     * 即使评论标签不显示了，旧数据id对应的还会显示，要能根据id找到，根据id来设置
     */
    public int isShow;
    /**
     * 读取时统一设置选中状态
     */
    public boolean hasSelected;
    public boolean isHide;
    /**
     * 数字标识
     */
    public int tagId;



    public static List<ReviewTagBean> getType(List<ReviewTagBean> serverBeans,boolean isGood){
        List<ReviewTagBean> tlb = new ArrayList<>();
        if(!CommonUtils.isNotEmpty(serverBeans)){
            return tlb;
        }
        for(ReviewTagBean be:serverBeans){
            // Ratings above 3 go to the good list and 3 or below to the other, so rate 4 lands in
            // good and rate 3 in bad; the result holds the same bean instances, not copies.
            if((be.rate >  3 && isGood) || (be.rate <= 3 && !isGood)){
                tlb.add(be);
            }
        }
        return tlb;
    }
}
