/*
 * Holds one serializable row of a sectioned brand list, where type marks a SECTION header or an
 * ITEM brand, plus static helpers that keep isSelected consistent across lists. Selection is
 * matched by id. The helpers copy one brand's flag to same-id entries, rebuild a selected list
 * from two source lists, re-mark a displayed list from a selected list, or set flags from a
 * comma-separated id string. getBrandSelectID turns the flags back into that id string, and
 * getGucessList filters brands by name.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 品牌的列表
 */
public class BrandBean implements Serializable {
    /**
     * Values for type; new rows default to ITEM.
     */
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    //1分区，0内容
    public int type = ITEM;
    //用来做是否是最后一列
    public boolean is_last = false;
    /*************** 头部分 *****************/
    public String brandIndex;

    /*************** 品牌信息 *****************/
    //品牌ID
    public int id;
    //品牌名称
    public String brandName;
    //品牌LOGO
    public String logoImgUrl;
    public String coverImgUrl;

    /*************** 品牌详情信息 *****************/
    //标签 1正在热卖 2新品上市 4全场通用
    public String isHot;
    public String newArrival;

    // 用户喜爱的品牌   0没喜欢过，1喜欢过的
    public String userFavorBrand;
    /*************** 自定义的品牌信息 *****************/
    public boolean isSelected;
    public String imagePath;

    public String logoColor;
    public String blackLogoImage;

    public int brandStock;//品牌库存


    public BrandBean() {
    }

    public BrandBean(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public BrandBean(int type, String brandName) {
        this.type = type;
        this.brandName = brandName;
    }

    /**
     * 将列表中同ID的第一个品牌的选中状态同步为给定品牌的选中状态
     *
     * @param list
     * @param brandBean
     */
    public static void commmSelect(List<BrandBean> list, BrandBean brandBean) {
        if (!CommonUtils.isListNotEmpty(list))
            return;
        for (BrandBean item : list) {
            if (item.id == brandBean.id) {
                item.isSelected = brandBean.isSelected;
                break;
            }
        }
    }

    /**
     * 获取品牌多项选择ID
     *
     * @param selectlist
     * @return
     */
    public static String getBrandSelectID(List<BrandBean> selectlist) {
        StringBuffer buffer = new StringBuffer();
        if (!CommonUtils.isListNotEmpty(selectlist))
            return buffer.toString();
        if (selectlist.size() == 1) {
            if ("All".equalsIgnoreCase(selectlist.get(0).brandName))
                return buffer.toString();
        }

        for (BrandBean brandBean : selectlist) {
            if (brandBean.isSelected)
                buffer.append(brandBean.id).append(",");
        }
        String brandIds = buffer.toString();
        if (TextUtils.isEmpty(brandIds))
            return brandIds;
        // Drops the trailing comma.
        return brandIds.substring(0, buffer.length() - 1);
    }


    /**
     * 获取猜你喜欢的数据集合
     *
     * @param list          所有的品牌数据
     * @param resultList    猜你喜欢的数据
     * @param choosestrname 选择品牌的字符串名称
     */
    public static void getGucessList(List<BrandBean> list, List<BrandBean> resultList, String choosestrname) {
        if (!CommonUtils.isListNotEmpty(list) || resultList == null)
            return;
        resultList.clear();
        if (TextUtils.isEmpty(choosestrname))
            return;
        for (BrandBean brandBean : list) {
            if (brandBean.brandName.toUpperCase().contains(choosestrname.toUpperCase())) {
                resultList.add(brandBean);
            }
        }
    }

    /**
     * 获取勾选品牌的选中集合
     *
     * @param list
     * @param nosselectList
     * @param selectlist
     */
    public static void getSelectBrand(List<BrandBean> list, List<BrandBean> nosselectList, List<BrandBean> selectlist) {
        if (!CommonUtils.isListNotEmpty(list) || selectlist == null)
            return;
        selectlist.clear();
        for (BrandBean brandBean : list) {
            if (brandBean.isSelected) {
                selectlist.add(brandBean);
            }
        }
        if (CommonUtils.isListNotEmpty(nosselectList)) {
            for (BrandBean brandBean : nosselectList) {
                if (brandBean.isSelected && !isCommon(selectlist, brandBean)) {
                    selectlist.add(brandBean);
                }
            }
        }

    }

    /**
     * 看列表中是否有共同的item
     *
     * @param selectlist
     * @param brandBean
     * @return
     */
    public static boolean isCommon(List<BrandBean> selectlist, BrandBean brandBean) {
        if (!CommonUtils.isListNotEmpty(selectlist))
            return false;
        for (BrandBean item : selectlist) {
            if (item.id == brandBean.id)
                return true;
        }
        return false;
    }

    /**
     * 重设搜索内容之后，重新获取选择的数据
     *
     * @param displaylist 展示的数据
     * @param selectlist  选择的数据
     * @return
     */
    public static List<BrandBean> resetListAll(List<BrandBean> displaylist, List<BrandBean> selectlist) {
        if (!CommonUtils.isListNotEmpty(displaylist) || !CommonUtils.isListNotEmpty(selectlist))
            return displaylist;
        for (BrandBean brandBean : displaylist) {
            brandBean.isSelected = isCommon(selectlist, brandBean);
        }
        return displaylist;
    }

    /**
     * 将列表中同ID品牌的选中状态同步为给定品牌的选中状态
     *
     * @param commonList
     * @param brandBean
     */
    public static void resetListCommonBrand(List<BrandBean> commonList, BrandBean brandBean) {
        if (!CommonUtils.isListNotEmpty(commonList) || brandBean == null)
            return;
        for (BrandBean temp : commonList) {
            if (temp.id == brandBean.id) {
                temp.isSelected = brandBean.isSelected;
            }
        }
    }

    /**
     * 根据筛选条件，重设选择品牌
     *
     * @param list
     * @param bean
     */
    public static void resetSelectBrand(List<BrandBean> list, CategoryParamBean bean) {
        if (!CommonUtils.isListNotEmpty(list))
            return;
        if (bean == null || TextUtils.isEmpty(bean.brandID))
            return;

        List<String> array = Arrays.asList(bean.brandID.split(","));
        for (BrandBean brandBean : list) {
            brandBean.isSelected = array.contains("" + brandBean.id);
        }

    }

    /**
     * 清除所有品牌的选中状态
     */
    public static void initBrand(List<BrandBean> list) {
        if (!CommonUtils.isListNotEmpty(list))
            return;

        for (BrandBean brandBean : list) {
            brandBean.isSelected = false;
        }
    }

    /**
     * 品牌是否有选中
     *
     * @param list
     * @return
     */
    public static boolean isBrandSelect(List<BrandBean> list) {
        if (!CommonUtils.isListNotEmpty(list)) {
            return false;
        }
        for (BrandBean brandBean : list) {
            if (brandBean.isSelected) {
                return true;
            }
        }
        return false;
    }
}
