/*
 * Groups review quality tags under a title. getCommentQualitTag turns each key of a qualityTagInfo
 * JSON object into one bean, whose tagTitle is the key and whose qualityTag list Gson parses from
 * that key's array. getCommentQualitTagInfo then picks one bean from that list by the group value
 * of its first tag.
 */
package com.valnoza.ui.bean;

import com.google.gson.reflect.TypeToken;
import com.valnoza.network.ApiClient;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 标签信息bean
 */
public class CommentQualityTagInfoBean implements Serializable {

    public String tagTitle;
    public List<CommentQualityTagBean> qualityTag;

    public static List<CommentQualityTagInfoBean> getCommentQualitTag(JSONObject data) {
        try {
            // A missing or JSON-null qualityTagInfo, or any exception during parsing, reaches the
            // null return below rather than an empty list.
            if (!data.isNull("qualityTagInfo")) {
                JSONObject jsonObject = data.optJSONObject("qualityTagInfo");
                Iterator<String> iterator = jsonObject.keys();
                List<CommentQualityTagInfoBean> qualityTagInfoBeen = new ArrayList<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    CommentQualityTagInfoBean tagInfoBean = new CommentQualityTagInfoBean();
                    tagInfoBean.tagTitle = key;
                    Type type = new TypeToken<List<CommentQualityTagBean>>() {
                    }.getType(); //创建一个 Type
                    // If a key's value is not an array, optJSONArray returns null and toString
                    // throws; the catch then discards the whole result and the method returns
                    // null.
                    tagInfoBean.qualityTag = ApiClient.gson.fromJson(jsonObject.optJSONArray(key).toString(), type);
                    qualityTagInfoBeen.add(tagInfoBean);
                }
                return qualityTagInfoBeen;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CommentQualityTagInfoBean getCommentQualitTagInfo(List<CommentQualityTagInfoBean> beans, int group) {
        if (!CommonUtils.isNotEmpty(beans))
            return null;
        for (CommentQualityTagInfoBean item : beans) {
            // Only the first tag's group is compared, as a string; for example, group 2 matches a
            // bean whose first tag has group "2".
            if (CommonUtils.isNotEmpty(item.qualityTag) && item.qualityTag.get(0).group.equals(String.valueOf(group))) {
                return item;
            }
        }
        return null;
    }
}
