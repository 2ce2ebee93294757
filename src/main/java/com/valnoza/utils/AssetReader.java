/*
 * Reads a text file from the app's assets as UTF-8 and returns its content as one trimmed string;
 * readAsset is just another name for readAssetText.
 */
package com.valnoza.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets下的文本类文件内容
 */
public class AssetReader {
    public static String readAssetText(Context context, String assetName) {
        StringBuilder buf = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader in = null;
        try {
            in =
                    new BufferedReader(new InputStreamReader(assetManager.open(assetName), "UTF-8"));

            String str;
            while ((str = in.readLine()) != null) {
                // readLine drops line terminators and nothing is added back, so an asset with
                // lines "a" and "b" comes back as "ab".
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read error, including a missing asset, yields an empty string rather than
            // partial text.
            buf.delete(0, buf.length());
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            } catch (Exception e) {
                // discard
            }
        }
        return buf.toString().trim();
    }

    public static String readAsset(Context context, String assetName) {
        return readAssetText(context, assetName);
    }

}
