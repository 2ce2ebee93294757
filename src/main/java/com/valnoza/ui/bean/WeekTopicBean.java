package com.valnoza.ui.bean;

import java.io.Serializable;

public class WeekTopicBean implements Serializable {
    public String id;//	页面ID	int		是
    public String imagePath;//	封面图片		是
    /**
     * Width and height are strings and may be absent; parse them with a fallback.
     */
    public String coverWidth;//	封面图片宽	string	前端自适应大屏手机，可以不传	是	  150
    public String coverHeight;//	封面图片高	string	同上	是	  150
    public String title;//	分享文字	string		是	  身体感受-油嫩嫩
    public String reason;//	推荐理由描述		是
    public String url;//	网页路径
    public String shareImgUrl;//	分享图片的url
    public String showTitle;//	H5中是否展示 title的标识参数
}
