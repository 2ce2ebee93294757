/*
 * Renders a string into a square QR code bitmap with ZXing, using UTF-8 text, the highest
 * error-correction level and a one-module margin. Dark modules become black pixels and light
 * modules transparent, so the code shows whatever background it is drawn on. The newest bitmap is
 * kept in the singleton, and null is returned when encoding fails.
 */
package com.valnoza.other.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成器
 */
public class QrCodeGenerator {

    private Bitmap cachedBitmap;
    private String cachedContent;

    private static final class InstanceHolder {
        private static final QrCodeGenerator INSTANCE = new QrCodeGenerator();
    }

    public static QrCodeGenerator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    QrCodeGenerator() {
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content String
     * @return Bitmap
     */
    public Bitmap createQrBitmap(String content) {
        // The stored bitmap is returned only when cachedBitmap and cachedContent are both set and
        // cachedContent equals content; empty content always goes through encoding.
        if (null == cachedBitmap || TextUtils.isEmpty(cachedContent)
                || TextUtils.isEmpty(content) || !cachedContent.equals(content)) {
            try {
                //配置参数
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);/* 容错级别 */
                hints.put(EncodeHintType.MARGIN, 1);
                int wid = CommonUtils.dpToPx(YiApplication.getInstance(), 136f);/* 设置图像的宽度 */
                BitMatrix matrix;
                try {
                    matrix = new MultiFormatWriter().encode(
                            content, BarcodeFormat.QR_CODE, wid, wid, hints);
                } catch (IllegalArgumentException e) {
                    return null;
                }
                // The matrix can come back larger than requested when the code needs more modules,
                // so its own dimensions size the bitmap.
                int width = matrix.getWidth();
                int height = matrix.getHeight();  /* 二维矩阵转为一维像素数组（一直横着排） */
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Row-major layout puts pixel (x, y) at y * width + x. For example, x 3 on row
                    // 2 of a 272-wide matrix lands at index 547.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;/* 设置二维码中每个像素的颜色值 */
                    }
                }
                cachedBitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);/* 创建位图 */
                // Stride equals width because rows are packed with no padding.
                cachedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return cachedBitmap;
            } catch (Exception e) {
            }
            // Reached when any later step throws an Exception, such as a WriterException from the
            // encoder.
            return null;
        } else {
            return cachedBitmap;
        }
    }
}
