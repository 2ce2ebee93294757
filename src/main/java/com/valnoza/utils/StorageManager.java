/*
 * Eager singleton that owns a "yi23" folder at the root of external storage. The folder is created
 * with a .nomedia marker when the class loads. It is then used to build paths and to create
 * uniquely named JPEG temp files there.
 */
package com.valnoza.utils;

import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageManager {
    private static StorageManager mInstance = new StorageManager();
    private String storageDirPath;
    private File storageDir;

    private StorageManager() {
        // The external storage root is read once at class load, so a later change of storage is
        // not picked up.
        storageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "yi23";
        storageDir = new File(storageDirPath);
        ensureDirectory(storageDirPath);
    }

    public static StorageManager getInstance() {
        return mInstance;
    }


    private void ensureDirectory(String localDirPath) {
        File dir = new File(localDirPath);

        // The marker is written only when mkdirs succeeds, so an existing folder is left
        // unchanged. A failed mkdirs is ignored, and later file creation in that folder fails.
        if (!dir.isDirectory() || !dir.exists()) {
            if (dir.mkdirs()) {
                try {
                    // A .nomedia file tells the media scanner not to index images in this folder.
                    File f = new File(dir.getPath() + File.separator + ".nomedia");
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public String resolveStoragePath(String fileName) {
        // fileName is appended unchecked, so "a/b.jpg" resolves into a subfolder.
        return storageDirPath + File.separator + fileName;
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // The prefix has the form "JPEG_<yyyyMMdd_HHmmss>_"; createTempFile inserts random digits
        // before ".jpg", so two calls in the same second still get distinct names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Throws IOException if the folder is missing or not writable.
        return File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
    }
}
