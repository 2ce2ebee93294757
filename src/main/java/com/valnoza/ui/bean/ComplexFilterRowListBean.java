package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 复杂筛选子bean
 */
public class ComplexFilterRowListBean implements Serializable {

    /**
     * rowName : 筛选行一标题
     * showPosition : 0
     * searchName : 查询参数
     * specialFilter : {"key":"val"}
     * filterType : 0
     * dataList : [{"type":0,"value":"1","isSelect":0,"text":"筛选项一"}]
     */

    public String rowName;
    public int showPosition;
    public String searchName;
    /**
     * specialFilter is kept as a raw Gson JsonObject, such as {"key":"val"}, rather than mapped to
     * fields.
     */
    public JsonObject specialFilter;
    public int filterType;
    public List<DataListBean> dataList;
}
