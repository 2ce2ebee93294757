/*
 * Keeps one eagerly created instance that owns a fixed image directory under external storage and
 * hands out file paths and uniquely named JPEG temp files inside it. The directory is ensured on
 * construction and again before each temp file, and a directory created by that step also gets an
 * empty .nomedia marker file. createImageFile is another name for createImageTempFile.
 */
package com.valnoza.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFileManager {
    private static ImageFileManager instance = new ImageFileManager();
    private File storageDir;
    private String storageDirPath;

    private ImageFileManager() {
        // mkdirs fails without storage access, and that failure is ignored here; the directory
        // is ensured again before each temp file is created.
        storageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yi23";
        storageDir = new File(storageDirPath);
        ensureDirectory(storageDirPath);
    }

    public static ImageFileManager getInstance() {
        return instance;
    }

    /**
     * Ensure creation of directory defined by input String
     */
    private void ensureDirectory(String dir) {
        File file = new File(dir);

        // A path that exists as a plain file also enters this branch, but mkdirs then returns
        // false, so nothing is created.
        if (!file.isDirectory() || !file.exists()) {
            boolean result = file.mkdirs();

            // The .nomedia marker is written only when this call created the directory; an
            // existing directory is left as it is.
            if (result) {
                try {
                    File nomedia = new File(file.getPath() + File.separator + ".nomedia");

                    if (!nomedia.exists()) {
                        nomedia.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 返回存储目录下指定文件名的路径
     */
    public String getFilePath(String fileName) {
        // Existence is not checked; the result is just the directory path, a separator and
        // fileName.
        return storageDirPath + File.separator + fileName;
    }

    public File createImageTempFile() throws IOException {
        // 构造图片的存储名
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        ensureDirectory(storageDirPath);
        // createTempFile inserts a generated number between the prefix and ".jpg", so two calls
        // within the same second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  // 前缀
                ".jpg",         // 后缀
                storageDir      // 目录
        );
        // 返回保存路径
        return image;
    }

    public File createImageFile() throws IOException {
        return createImageTempFile();
    }

}
