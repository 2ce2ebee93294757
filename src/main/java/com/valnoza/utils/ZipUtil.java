package com.valnoza.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩解压辅助类
 */
public class ZipUtil {
    private static final String tag = ZipUtil.class.getSimpleName();
    public static final String[] gpuNames = {
            "PowerVR SGX 544MP",
            "Adreno (TM) 306"
    };

    /**
     * 解压压缩包
     *
     * @param filePath 压缩包路径
     * @param dir      解压目录
     * @return 解压路径
     */
    public synchronized static String unzip(String filePath, String dir) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String result = null;
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        File destDir = new File(dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(file);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze = null;
            byte[] buffer = new byte[4096];
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                if (name.contains("../")) {
                    continue;//非法的路径,不作处理
                }
                if (ze.isDirectory()) {
                    String path = dir + File.separator + name;
                    File itemDir = new File(path);
                    if (!itemDir.exists()) {
                        itemDir.mkdirs();
                    }
                    result = TextUtils.isEmpty(result) ? itemDir.getPath() : result;
                } else {
                    String path = dir + File.separator + name;
                    File itemFile = new File(path);
                    BufferedOutputStream bos = null;
                    FileOutputStream fos = null;
                    try {
                        File parent = itemFile.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        fos = new FileOutputStream(itemFile);
                        bos = new BufferedOutputStream(fos, 4096);
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        bos.flush();
                    } catch (IOException e) {
                        // a failed entry is skipped, extraction goes on with the next one
                    } finally {
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            result = null;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

}
