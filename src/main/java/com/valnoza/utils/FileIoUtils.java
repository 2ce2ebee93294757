/*
 * Reads and writes whole text files, turning I/O failures into a printed stack trace and a null or
 * false result. writeTextFile calls ensureFileExists first, which uses ensureDirectory to create
 * any missing parent directories before creating the file.
 */
package com.valnoza.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileIoUtils {

    /**
     * Returns the lines joined with \r\n, whatever the original line endings, without the final
     * separator. An empty file, a file holding one empty line, or any exception gives null. A null
     * or empty encoding uses the platform default charset.
     */
    public static String readTextFile(File file, String encoding) {
        if (file == null) {
            return null;
        }
        BufferedReader br = null;
        String result = null;
        try {
            StringBuilder sb = new StringBuilder();// 文件内容
            String line;// 行
            if (TextUtils.isEmpty(encoding)) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } else {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            }
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\r\n");
            }

            // Example: a file containing "a" builds "a\r\n" (length 3) and returns "a".
            if(sb.length() > 2)
                result = sb.delete(sb.length() - 2,sb.length()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }
        return result;
    }

    /**
     * A path that exists as a regular file gives false. mkdirs gives false if the directories
     * cannot be created.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            return dir.isDirectory();
        } else {
            return dir.mkdirs();
        }
    }

    public static boolean writeTextFile(File sourceFile, String text, boolean append) {
        if (sourceFile == null || text == null || !ensureFileExists(sourceFile)) {
            return false;
        }

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(sourceFile, append));
            bw.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bw);
        }
        return false;
    }

    public static boolean ensureFileExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        } else {
            // getParentFile is null for a bare name with no directory part, which makes this false
            // and the method return false.
            boolean dirFit = ensureDirectory(file.getParentFile());
            if (dirFit) {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }
}
