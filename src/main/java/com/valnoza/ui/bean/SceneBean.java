/*
 * Models a selectable scene tag and offers static helpers that keep selection state in the beans
 * themselves. Selections round-trip through a comma-separated id string: getSceneSelectID writes
 * it from the isSelected flags, and resetSelectScene reads a CategoryParamBean.sceneID string back
 * into those flags. Other helpers turn scenes into CategoryCommonBean entries, copy out the
 * selected ones, clear all flags, or test whether any is set; each returns early on an empty input
 * list.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SceneBean implements Serializable {
    /**
     * 标签id
     */
    public int id;
    /**
     * 标签名称
     */
    public String sceneName;
    /**
     * 标签图片路径
     */
    public String imagePath;
    /**
     * 是否选择
     */
    public boolean isSelected;

    public static void getCommonScene(List<SceneBean> listData, List<CategoryCommonBean> listResult) {
        if (!CommonUtils.isNotEmpty(listData)) {
            return;
        }
        if (listResult == null) {
            return;
        }
        for (SceneBean bean : listData) {
            // Appends rather than replaces, so entries already in listResult stay in front; the
            // int id becomes its decimal string.
            listResult.add(new CategoryCommonBean(String.valueOf(bean.id), bean.sceneName));
        }
    }

    public static void resetSelectScene(List<SceneBean> listData, CategoryParamBean categoryParamBean) {
        if (!CommonUtils.isNotEmpty(listData)) {
            return;
        }
        if (categoryParamBean == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryParamBean.sceneID)) {
            return;
        }
        // Matching is by exact string, so "3,7" selects ids 3 and 7, but "3, 7" selects only 3
        // because " 7" keeps its space; scenes not in the string are set to false.
        List<String> listScene = Arrays.asList(categoryParamBean.sceneID.split(","));
        for (SceneBean sceneBean : listData) {
            sceneBean.isSelected = listScene.contains(sceneBean.id + "");
        }
    }

    public static String getSceneSelectID(List<SceneBean> listScene) {
        StringBuffer buffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(listScene)) {
            return buffer.toString();
        }
        for (SceneBean sceneBean : listScene) {
            if (sceneBean.isSelected) {
                buffer.append(sceneBean.id);
                buffer.append(",");
            }
        }
        String sceneID = buffer.toString();
        if (TextUtils.isEmpty(sceneID)) {
            return sceneID;
        } else {
            // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7"; with
            // nothing selected the empty string comes back.
            return sceneID.substring(0,buffer.length()-1);
        }
    }

    /**
     * 获取选中的场景
     * @param listData
     */
    public static void getSelectScene(List<SceneBean> listData, List<SceneBean> listSelect) {
        // With an empty source list the target list is left as it was, not cleared.
        if (!CommonUtils.isNotEmpty(listData)) {
            return;
        }
        if(listSelect == null){
            return;
        }
        listSelect.clear();
        for (SceneBean scene : listData) {
            if (scene.isSelected) {
                listSelect.add(scene);
            }
        }
    }

    /**
     * 重置标签选中状态
     * @param listData
     */
    public static void initScene(List<SceneBean> listData) {
        if(!CommonUtils.isNotEmpty(listData)){
            return;
        }
        for(SceneBean bean :listData){
            bean.isSelected = false;
        }
    }

    /**
     * 是否有选中状态
     * @return
     */
    public static boolean isSceneSelect(List<SceneBean> listData){
        if(!CommonUtils.isNotEmpty(listData)){
            return false;
        }
        boolean isSelect = false;
        for(SceneBean bean : listData){
            if(bean.isSelected){
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }
}
