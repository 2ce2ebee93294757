/*
 * Reads and writes whole text files, creating missing files and parent folders as needed.
 * writeFile depends on createFile, which depends on ensureDirectory. Failures are printed and
 * reported as null or false instead of being thrown.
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

public class FileUtils {

    /**
     * 得到文件内容
     * @param file 文件
     * @param fileEncoding 文件编码
     * @return 文件内容
     */
    public static String readFileText(final File file, final String fileEncoding){
        if (file == null) {
            return null;
        }
        String temp = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // An empty or null encoding name uses the platform default charset.
            if (TextUtils.isEmpty(fileEncoding)) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } else {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                        fileEncoding));
            }
            while ((temp = br.readLine()) != null) {
                // Every line ending is rewritten as CRLF, whatever the file originally used.
                sb.append(temp).append("\r\n");
            }
            // Removes the final CRLF. An empty file, or one holding a single empty line, leaves
            // two characters or fewer and returns null, the same result as a read error.
            if (sb.length() > 2) {
                sb.delete(sb.length() - 2, sb.length());
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
        }
        return null;
    }

    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        // An existing path that is a regular file counts as failure, not as a folder.
        if (dir.exists()) {
            return dir.isDirectory();
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * 向文件中输入内容
     * @param file 文件
     * @param content 文件内容
     * @return 是否写入成功
     */
    public static boolean writeFile(File file, String content, boolean append) {
        if (file == null) {
            return false;
        }
        if (content == null) {
            return false;
        }
        if (!createFile(file)) {
            return false;
        }
        BufferedWriter bw = null;
        try {
            // append true adds to the end of the file; false replaces its contents.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            /**
             * 关闭打开的缓冲流
             */
            IoUtils.closeQuietly(bw);
        }
        return false;
    }

    /**
     * 向文件中创建文件
     * @param file 文件
     * @return 文件已存在或创建成功时为true
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        } else if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }
    /** 删除 filePath 下的所有文件，deleteThisPath 时连同目录本身，同 FileUtils2.deleteFolder */
    public static void deleteFolder(String filePath, boolean deleteThisPath) {
        FileUtils2.deleteFolder(filePath, deleteThisPath);
    }

}
