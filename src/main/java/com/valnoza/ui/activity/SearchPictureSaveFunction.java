/*
 * Writes the raw bytes of a taken photo to a fixed JPEG file in the app's external pictures
 * directory and returns its absolute path, serving as an Rx mapping step.
 */
package com.valnoza.ui.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.functions.Func1;

/**
 * 保存文件
 */
class SearchPictureSaveFunction implements Func1<byte[], String> {

    SearchPictureSaveFunction(SearchPictureCameraActivity activity) {
        this.activity = activity;
    }

    final SearchPictureCameraActivity activity;

    /**
     * 存储照片并返回路径
     */
    public String saveCameraPicture(byte[] imageData) {
        // 选择地址
        File file = new File(activity.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), "cameracrop.jpg");
        // The same file name is reused, so each photo overwrites the previous one; deleteOnExit
        // asks the runtime to delete the file when it exits normally.
        file.deleteOnExit();
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(imageData);
            os.close();
        } catch (IOException e) {
            // A write failure is rethrown unchecked so the Rx chain reports it as an error instead
            // of emitting a path.
            throw new RuntimeException(e);
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
            }
        }
        // The path is returned only after the photo has been written.
        return file.getAbsolutePath();

    }

    @Override
    public String call(byte[] value) {
        return saveCameraPicture(value);
    }
}
