/*
 * Scales and decodes bitmaps, and forwards byte compression to BitmapUtils2 under several
 * caller-facing names. Scaling returns null for a null or zero-sized source. It can recycle the
 * source once a separate scaled copy exists. Decoding returns null for an empty path without
 * touching the file system.
 */
package com.valnoza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapUtils {


    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        // Recycling stays off here, so the caller still owns src and must manage it even when a
        // new bitmap comes back.
        return scaleBitmap(src, dstWidth, dstHeight, false);
    }

    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight, boolean isRecycle) {
        if (isBitmapEmpty(src)) {
            return null;
        }
        // filter=true asks for bilinear filtering. createScaledBitmap may return src itself when
        // the size already matches, which is why the recycle test below also requires dst != src.
        Bitmap dst = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        if (isRecycle && dst != src && !src.isRecycled()) {
            src.recycle();
        }
        return dst;
    }

    public static Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // BitmapFactory returns null when the file is missing or cannot be decoded, so callers get
        // null on both this and the empty-path check.
        return BitmapFactory.decodeFile(path);
    }

    private static boolean isBitmapEmpty(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    // ---------- 调用方使用的其他名字 ----------

    public static Bitmap decodeBitmapFile(String path) {
        return decodeBitmap(path);
    }

    /** 压缩到 320KB 以内（分享图） */
    public static byte[] compressToBytes(Bitmap bitmap) {
        return BitmapUtils2.compressForUpload(bitmap);
    }

    /** 压缩到 128KB 以内（小程序分享图） */
    public static byte[] compressToSmallBytes(Bitmap bitmap) {
        return BitmapUtils2.compressForSmall(bitmap);
    }

    /** 缩略图（32KB 以内） */
    public static byte[] compressToThumbBytes(Bitmap bitmap) {
        return BitmapUtils2.createThumbnailBytes(bitmap);
    }

    /** 上传前重新编码（320KB 以内），同 compressToBytes */
    public static byte[] toByteArray(Bitmap bitmap) {
        return compressToBytes(bitmap);
    }

}
