/*
 * Represents one image from the device media store with a selection flag, and offers static
 * helpers for a picture picker. listFolder builds the grouped list of lists the picker shows,
 * resetSelect and getSelectSize work on the isSelect flags, and getSelectList turns the chosen
 * images into content URI strings.
 */
package com.valnoza.ui.bean;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureBean implements Serializable {
    public long imageId;
    public String bucketId;
    public String name;
    public String path;
    public long size;
    public boolean isSelect;

    public SelectPictureBean(long imageId, String bucketId, String name, String path, long size) {
        this.imageId = imageId;
        this.bucketId = bucketId;
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public static void listFolder(List<List<SelectPictureBean>> data, List<SelectPictureBean> list) {
        if (data == null) {
            return;
        }
        if (!CommonUtils.isNotEmpty(list)) {
            return;
        }
        // The first element added is the full list; each later element groups the images sharing
        // one name value, in order of first appearance. Example: names A, B, A give [all three],
        // [first and third], [second].
        data.add(list);
        List<String> listFolderId = new ArrayList<>();
        for (SelectPictureBean imageBean : list) {
            if (!listFolderId.contains(imageBean.name)) {
                listFolderId.add(imageBean.name);
            }
        }
        for (String folderId : listFolderId) {
            List<SelectPictureBean> listFolder = new ArrayList<>();
            for (SelectPictureBean imageBean : list) {
                // Images with a null or empty name join no group, so that name's group stays empty
                // and is not added.
                if (!TextUtils.isEmpty(imageBean.name) && imageBean.name.equals(folderId)) {
                    listFolder.add(imageBean);
                }
            }
            if (CommonUtils.isNotEmpty(listFolder)) {
                data.add(listFolder);
            }
        }
    }

    public static void resetSelect(List<List<SelectPictureBean>> data) {
        if (!CommonUtils.isNotEmpty(data)) {
            return;
        }
        for (List<SelectPictureBean> list : data) {
            if (CommonUtils.isNotEmpty(list)) {
                for (SelectPictureBean bean : list) {
                    if (bean.isSelect) {
                        bean.isSelect = false;
                    }
                }
            }
        }
    }

    public static int getSelectSize(List<SelectPictureBean> list) {
        if (!CommonUtils.isNotEmpty(list)) {
            return 0;
        }
        int count = 0;
        for (SelectPictureBean bean : list) {
            if (bean.isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中的列表
     *
     * @param list
     */
    public static List<String> getSelectList(List<SelectPictureBean> list) {
        if (!CommonUtils.isNotEmpty(list)) {
            // An empty input gives null, while a non-empty list with nothing selected gives an
            // empty list, so callers must handle both.
            return null;
        }
        List<String> pictureList = new ArrayList<>();
        for (SelectPictureBean bean : list) {
            if (bean.isSelect) {
                pictureList.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        bean.imageId).toString());
            }
        }
        return pictureList;
    }

}
