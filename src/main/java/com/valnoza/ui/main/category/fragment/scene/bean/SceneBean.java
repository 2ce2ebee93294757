/*
 * Holds one scene record plus a selection flag that exists only on the client, and static helpers
 * that work over a list of scenes. The helpers check whether any scene is selected, clear every
 * flag, copy the selected scenes into a second list, and restore flags from a saved list. They
 * also join the ids of the selected scenes into a comma-separated string. Each helper first passes
 * the list through CommonUtils.isNotEmpty and does nothing when it is rejected.
 */
package com.valnoza.ui.main.category.fragment.scene.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class SceneBean implements Serializable {

    /**
     * id : 21
     * scene_name : 约会场景
     * add_time : 2016-10-17
     * sort : 0
     * modify_time : 2016-10-17
     * is_show : 1
     */

    public int id;
    public String scene_name;
    public String image;
    public String add_time;
    public int sort;
    public String modify_time;
    public int is_show;

    /**
     * Written by initScene and resetSelectScene and read by every other helper, so the whole
     * selection state of a list lives in these flags.
     */
    public boolean isSelected;//场景是否选中

    /**
     * 场景是否选中
     */
    public static boolean isSceneSelect(List<SceneBean> mBeanList) {
        if (CommonUtils.isNotEmpty(mBeanList)) {
            for (SceneBean mBean : mBeanList) {
                if (mBean.isSelected) {
                    // Stops at the first selected scene. The result is false when the list is
                    // rejected or when no flag is set.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化场景
     */
    public static void initScene(List<SceneBean> mBeanList) {
        if (CommonUtils.isNotEmpty(mBeanList)) {
            for (SceneBean mBean : mBeanList) {
                mBean.isSelected = false;
            }
        }
    }

    /**
     * 获取选择的场景
     */
    public static void getSelectScene(List<SceneBean> mBeanList, List<SceneBean> mSelectList) {
        if (CommonUtils.isNotEmpty(mBeanList) && mSelectList != null) {
            // Clearing first makes the target hold only the current selection. A rejected source
            // list leaves the target's old contents untouched.
            mSelectList.clear();
            for (SceneBean mBean : mBeanList) {
                if (mBean.isSelected) {
                    mSelectList.add(mBean);
                }
            }
        }
    }

    /**
     * 重置场景
     */
    public static void resetSelectScene(List<SceneBean> mBeanList, List<SceneBean> mSelectList) {
        // An empty or rejected saved list changes nothing, so old flags stay as they are instead
        // of being cleared.
        if (CommonUtils.isNotEmpty(mBeanList) && CommonUtils.isNotEmpty(mSelectList)) {
            for (SceneBean mBean : mBeanList) {
                // contains relies on equals, and this class does not override it. The saved list
                // must therefore hold the same objects, such as those copied out by
                // getSelectScene.
                if (mSelectList.contains(mBean)) {
                    mBean.isSelected = true;
                } else {
                    mBean.isSelected = false;
                }
            }
        }
    }

    /**
     * 获取选中场景的ID
     */
    public static String getSceneSelectID(List<SceneBean> mList) {
        StringBuffer mBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(mList)) {
            return mBuffer.toString();
        }
        // Selected ids 3 and 7 build "3,7," here, and the trailing comma is cut below to give
        // "3,7". With none selected the result is "".
        for (SceneBean mBean : mList) {
            if (mBean.isSelected) {
                mBuffer.append(mBean.id);
                mBuffer.append(",");
            }
        }
        String mResult = mBuffer.toString();
        if (!TextUtils.isEmpty(mResult)) {
            // mBuffer.length() equals mResult.length(), so this drops exactly the last comma.
            mResult = mResult.substring(0, (mBuffer.length() - 1));
        }
        return mResult;
    }
}
