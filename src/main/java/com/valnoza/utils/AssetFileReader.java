/*
 * Reads a text asset as UTF-8 and returns its whole content as one trimmed string.
 */
package com.valnoza.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {

    public static String readAssetText(Context context, String fileName) {
        //将text读进来
        StringBuilder text = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(am.open(fileName), "UTF-8"));
            String line;
            // readLine drops line terminators and none are added back, so the lines are joined
            // directly: an asset holding "ab\ncd" yields "abcd".
            while ((line = in.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            // On a read error any partial text is thrown away, so the caller gets "" rather than
            // truncated text; a missing asset fails inside open() and also yields "".
            if (text.length() > 0) {
                text.delete(0, text.length());
            }
        } finally {
            if (in != null) {
                try {
                    // Close errors are swallowed so they cannot replace the result.
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return text.toString().trim();
    }
}
