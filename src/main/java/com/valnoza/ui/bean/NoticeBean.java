/*
 * Holds one notice as a plain serializable data object, with all values kept as public, mutable
 * String fields and no getters, setters or checks, so callers read and write the fields directly.
 * Two groups of int constants sit alongside the fields, and nothing in the class ties them to any
 * field. Because the location vid field is a String, it must be converted before comparing it with
 * the int VID constants.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the Java runtime derives one from the class structure;
 * adding, removing or renaming members changes it and can stop previously serialized instances
 * from being read back.
 */
public class NoticeBean implements Serializable {
    /**
     * VID 位置
     */
    public static final int VID_0 = 0;
    /**
     * Each VID constant's value matches the number in its name, so VID_1 is 1. Code should still
     * reference the constant by name rather than repeat the literal.
     */
    public static final int VID_1 = 1;
    public static final int VID_2 = 2;
    public static final int VID_3 = 3;
    public static final int VID_4 = 4;
    public static final int VID_5 = 5;
    public static final int VID_6 = 6;
    public static final int VID_7 = 7;
    public static final int VID_8 = 8;
    public static final int VID_9 = 9;
    public static final int VID_10 = 10;
    public static final int VID_11 = 11;
    public static final int VID_12 = 12;
    /**
     * The VID values are not declared in numeric order: 50, 51 and 73 appear between 12 and 13,
     * and 79 between 15 and 16.
     */
    public static final int VID_50 = 50;
    public static final int VID_51 = 51;
    public static final int VID_73 = 73;
    public static final int VID_13 = 13;
    public static final int VID_14 = 14;
    public static final int VID_15 = 15;
    public static final int VID_79 = 79;
    public static final int VID_16 = 16;

    /**
     * location 位置
     */
    public static final int PARAM_0 = 0;
    /**
     * The PARAM values overlap with the VID values, for example both groups contain 0 through 16,
     * so a bare int does not show which group it came from.
     */
    public static final int PARAM_1 = 1;
    public static final int PARAM_2 = 2;
    public static final int PARAM_3 = 3;
    public static final int PARAM_4 = 4;
    public static final int PARAM_5 = 5;
    public static final int PARAM_6 = 6;
    public static final int PARAM_7 = 7;
    /**
     * After 7, the PARAM group has no 8 and uses 2222 instead. Later it has 999 but no 10 through
     * 12, no 51 and no 73.
     */
    public static final int PARAM_2222 = 2222;
    public static final int PARAM_9 = 9;
    public static final int PARAM_999 = 999;
    public static final int PARAM_13 = 13;
    public static final int PARAM_14 = 14;
    public static final int PARAM_15 = 15;
    public static final int PARAM_16 = 16;
    public static final int PARAM_17 = 17;
    public static final int PARAM_18 = 18;
    public static final int PARAM_19 = 19;
    public static final int PARAM_20 = 20;
    public static final int PARAM_21 = 21;
    public static final int PARAM_22 = 22;
    public static final int PARAM_23 = 23;
    public static final int PARAM_24 = 24;
    public static final int PARAM_25 = 25;
    public static final int PARAM_26 = 26;
    public static final int PARAM_27 = 27;
    public static final int PARAM_28 = 28;
    public static final int PARAM_29 = 29;
    public static final int PARAM_30 = 30;
    public static final int PARAM_31 = 31;
    public static final int PARAM_32 = 32;
    public static final int PARAM_33 = 33;
    public static final int PARAM_34 = 34;
    public static final int PARAM_35 = 35;
    public static final int PARAM_36 = 36;
    public static final int PARAM_37 = 37;
    public static final int PARAM_38 = 38;
    public static final int PARAM_39 = 39;
    public static final int PARAM_40 = 40;
    public static final int PARAM_41 = 41;
    public static final int PARAM_42 = 42;
    public static final int PARAM_43 = 43;
    public static final int PARAM_44 = 44;
    public static final int PARAM_45 = 45;
    public static final int PARAM_46 = 46;
    public static final int PARAM_47 = 47;
    public static final int PARAM_48 = 48;
    public static final int PARAM_49 = 49;
    public static final int PARAM_50 = 50;
    public static final int PARAM_52 = 52;
    public static final int PARAM_53 = 53;
    public static final int PARAM_54 = 54;
    public static final int PARAM_55 = 55;
    public static final int PARAM_56 = 56;
    public static final int PARAM_57 = 57;
    public static final int PARAM_58 = 58;
    public static final int PARAM_59 = 59;
    public static final int PARAM_60 = 60;
    public static final int PARAM_61 = 61;
    public static final int PARAM_62 = 62;
    public static final int PARAM_63 = 63;
    public static final int PARAM_64 = 64;
    public static final int PARAM_65 = 65;
    public static final int PARAM_66 = 66;
    public static final int PARAM_67 = 67;
    /**
     * The value 69 is declared only under the spelling PRARM_69, so references to it must use that
     * exact name.
     */
    public static final int PRARM_69 = 69;
    public static final int PARAM_68 = 68;
    public static final int PARAM_70 = 70;
    public static final int PARAM_71 = 71;
    public static final int PARAM_72 = 72;
    public static final int PARAM_74 = 74;
    public static final int PARAM_75 = 75;
    public static final int PARAM_76 = 76;
    public static final int PARAM_77 = 77;
    public static final int PARAM_78 = 78;
    public static final int PARAM_79 = 79;

    /**
     * 主键id
     */
    public String id;

    /**
     * 显示期限
     */
    public String showPeriod;

    /**
     * 文本内容
     */
    public String content;

    /**
     * 高亮显示文本
     */
    public String highlightText;

    /**
     * 主文字
     */
    public String primaryText;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 显示类型
     */
    public String showType;

    /**
     * 图片路径
     */
    public String img;

    /**
     * 宽
     */
    public String width;

    /**
     * 高
     */
    public String height;

    /**
     * 是否可关闭
     */
    public String isClose;

    /**
     * 位置id
     */
    public String locationVid;
}
