/*
 * Extracts a zip file into a target directory and returns the path of the first directory entry it
 * creates. The class also carries an SDK level check and a fixed array of two GPU renderer
 * strings. unzip is synchronized on the class, so concurrent calls run one at a time.
 */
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

public class ZipUtils {
    private static final String tagName = "ao";
    public final static String[] gpuRenderers = {"PowerVR SGX 544MP", "Adreno (TM) 306"};

    /**
     * Returns null when src is empty or missing, when the archive has no directory entries, or
     * when reading the archive fails. desc and its parents are created if absent.
     */
    public synchronized static String unzip(String src, String desc) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        File srcZip = new File(src);
        if (!srcZip.exists()) {
            return null;
        }
        File descDIr = new File(desc);
        if (!descDIr.exists()) {
            descDIr.mkdirs();
        }
        String dirPath = null;
        ZipInputStream zis = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(srcZip);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                String fileName = entry.getName();
                // Names containing "../" are skipped, so an entry named "a/../b.txt" is not
                // extracted.
                if (fileName.contains("../")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    String dir = desc + File.separator + fileName;
                    File dirFile = new File(dir);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    // Only the first directory entry sets the result: for entries "res/" then
                    // "res/img/", the method returns desc/res.
                    if (TextUtils.isEmpty(dirPath)) {
                        dirPath = dirFile.getPath();
                    }
                    continue;
                }
                // Each file entry gets its own 4096-byte buffer and its own pair of streams.
                byte[] buf = new byte[4096];
                String filePath = desc + File.separator + fileName;
                File f = new File(filePath);
                BufferedOutputStream bos = null;
                FileOutputStream fos = null;
                try {
                    // The parent folder is created here when no earlier directory entry made it.
                    File parent = f.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    fos = new FileOutputStream(f);
                    bos = new BufferedOutputStream(fos, 4096);
                    int read = 0;
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // archive, so only this entry's bytes are copied.
                    while ((read = zis.read(buf)) != -1) {
                        bos.write(buf, 0, read);
                    }
                    bos.flush();
                } catch (IOException e) {
                    // a failed entry is skipped, the next one is still extracted
                } finally {
                    try {
                        if (bos != null) {
                            bos.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e2) {
                    }
                }
            }
        } catch (IOException e) {
            dirPath = null;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e2) {
            }
        }
        // An IOException while reading the archive stops extraction and null is returned.
        return dirPath;
    }

    /**
     * True from API 18 (JELLY_BEAN_MR2) upward.
     */
    public static boolean isSdkAtLeast18() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

}
