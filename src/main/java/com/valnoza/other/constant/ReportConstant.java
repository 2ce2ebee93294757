package com.valnoza.other.constant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description：统计用的全局变量
 */
public class ReportConstant {

    /**
     * One cap for every SizeLinkedHashMap, so extras and properties each keep at most 3 entries.
     */
    private static int maxEntries = 3;

    public static ReportConstant getInstance() {
        return ReportConstantHolder.instance;
    }

    /**
     * Holder class delays creating the singleton until getInstance() first touches it.
     */
    public static class ReportConstantHolder {
        public static ReportConstant instance = new ReportConstant();
    }

    /**
     * Keeps insertion order and drops the oldest entry once a put takes size past maxEntries.
     * Putting k1, k2, k3, k4 leaves k2, k3, k4. Re-putting an existing key keeps its old position.
     */
    public class SizeLinkedHashMap extends LinkedHashMap {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > maxEntries;
        }
    }

    // 跳转类型
    private String jumpType;
    // 跳转地址
    private String jumpUrl;
    // 模块
    private String module;
    // 位置
    private String position;
    // 推荐理由
    private String recommendReason;
    // 操作
    private String operation;
    // 元件
    private String element;
    // 弹窗
    private String popup;
    // 标签
    private String label;
    // 标签ID
    private String labelId;
    // page home 首页，try 试穿直通车，membership 会员馆专区
    private String page;
    // 跳转窗口
    private String jumpWindow;

    private Map<String, String> extras = new SizeLinkedHashMap();
    /**
     * The 3-entry cap also applies to puts made on this field directly.
     */
    public Map<String, String> properties = new SizeLinkedHashMap();

    private ReportConstant() {
        super();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void putExtra(String key, String value) {
        // A fourth distinct key silently evicts the oldest, and getExtra() then returns null for
        // it.
        extras.put(key, value);
    }

    public String getOperation() {
        return operation;
    }

    public void setJumpWindow(String jumpWindow) {
        this.jumpWindow = jumpWindow;
    }

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getJumpWindow() {
        return jumpWindow;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getModule() {
        return module;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getElement() {
        return element;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getPopup() {
        return popup;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getLabel() {
        return label;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
