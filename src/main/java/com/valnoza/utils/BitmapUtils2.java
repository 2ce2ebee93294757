/*
 * Decodes image files at reduced resolution and re-encodes Bitmaps as JPEG byte arrays under size
 * caps. The compress methods share one pattern: encode to JPEG, read the encoded width and height
 * with a bounds-only decode, choose an inSampleSize, decode a smaller Bitmap from those bytes,
 * then lower JPEG quality by 6 (then by 2) until the bytes fit or quality reaches 2.
 * compressToLimit first tries lowering quality on the original Bitmap and downsamples only if that
 * is not enough.
 */
package com.valnoza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils2 {

    /**
     * 计算采样率
     */
    private static int calculateInSampleSize(int width, int height) {
        // Picks a sample size from the ratio of short side to long side, after rounding odd
        // dimensions up to even. For ratios above 0.5625 the result is 1 for a long side below
        // 1664, 2 below 4990, 4 below 10240, and long side / 1280 beyond that. Ratios in (0.5,
        // 0.5625] use long side / 1280 with a floor of 1. Narrower images use ceil(short side /
        // 1280). Example: 4000x3000 has ratio 0.75 and long side 4000, so the result is 2.
        // 1080x1920 has ratio exactly 0.5625, so the result is 1920 / 1280 = 1.
        int inSampleSize = 1;
        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }
        int with_scale = width > height ? height : width;
        int height_scale = width > height ? width : height;
        double scale = ((double) with_scale / height_scale);
        if (scale <= 1 && scale > 0.5625) {
            if (height_scale >= 1664) {
                if (height_scale >= 1664 && height_scale < 4990) {
                    inSampleSize = 2;
                } else if (height_scale >= 4990 && height_scale < 10240) {
                    inSampleSize = 4;
                } else {
                    int multiple = height_scale / 1280 == 0 ? 1 : height_scale / 1280;
                    inSampleSize = multiple;
                }
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int multiple = height_scale / 1280 == 0 ? 1 : height_scale / 1280;
            inSampleSize = multiple;
        } else {
            int multiple = (int) Math.ceil(height_scale / (1280.0 / scale));
            inSampleSize = multiple;
        }
        return inSampleSize;
    }

    /**
     * Decodes twice: the first pass only fills outWidth and outHeight, the second decodes the
     * pixels. Landscape or square images are measured against 1024 on the width, portrait ones
     * against 768 on the height. For example, 4032x3024 gives ceil(3.9375) = 4 and 3024x4032 gives
     * ceil(5.25) = 6.
     */
    public static Bitmap decodeSampledFile(String file) {
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //只读取高宽
        BitmapFactory.decodeFile(file, options);

        // Must be cleared first, or the second decode would again fill only the bounds and return
        // no Bitmap.
        options.inJustDecodeBounds = false;
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        //comput the scale
        if (originalWidth >= originalHeight && originalWidth > 1024) {
            sampleSize = (int) Math.ceil(originalWidth / 1024f);
        } else if (originalWidth < originalHeight && originalHeight > 768) {
            sampleSize = (int) Math.ceil(originalHeight / 768f);
        }
        options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize; //scale

        return BitmapFactory.decodeFile(file, options);
    }

    //上传图片压缩大小
    public static byte[] compressForUpload(Bitmap bitmap) {
        // Caps the result at 320 KB (327,680 bytes).
        return compressToLimit(bitmap, 320 * 1024);
    }

    /**
     * Returns bytes that can still exceed limitBytes once quality reaches its floor. It returns
     * null only when decoding the downsampled copy fails.
     */
    private static byte[] compressToLimit(Bitmap bitmap, int limitBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int initialQuality = 96;
        bitmap.compress(Bitmap.CompressFormat.JPEG, initialQuality, baos);
        int options = initialQuality;
        // The first stage steps quality down by 6 while the bytes are over the limit and quality
        // is above 50: 96, 90, ... 54, 48. The lowest quality tried here is therefore 48.
        while (baos.toByteArray().length > limitBytes && options > 50) {
            if (options > 6) {
                options -= 6;
            } else if (options > 2) {
                options -= 2;
            } else {
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        if (baos.toByteArray().length <= limitBytes) {
            return baos.toByteArray();
        }

        // The encoded JPEG has the Bitmap's own dimensions, so a bounds-only decode yields the
        // width and height used below.
        BitmapFactory.Options imgoptions = new BitmapFactory.Options();
        imgoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);
        imgoptions.inJustDecodeBounds = false;
        int originalHeight = imgoptions.outHeight;
        int originalWidth = imgoptions.outWidth;
        // size is the height the image would have at width 768, so for portrait input the second
        // branch also works out to ceil(width / 768). Example: 1080x1920 gives size 1365.33 and
        // ceil(1920 / 1365.33) = ceil(1.40625) = 2.
        float size = originalHeight * 768f / originalWidth;
        if (originalWidth >= originalHeight && originalWidth > 768) {
            imgoptions.inSampleSize = (int) Math.ceil(originalWidth / 768f);
        } else if (originalWidth < originalHeight && originalHeight > size) {
            imgoptions.inSampleSize = (int) Math.ceil(originalHeight / size);
        } else {
            imgoptions.inSampleSize = 1;
        }
        imgoptions.inSampleSize = imgoptions.inSampleSize <= 0 ? 1 : imgoptions.inSampleSize;

        // A width of 768 or less means no downsampling. Quality keeps falling from where the first
        // stage stopped (48, 42, ... 6, 4, 2), and the last encoding is returned.
        if (imgoptions.inSampleSize <= 1) {
            while (baos.toByteArray().length > limitBytes && options > 0) {
                if (options > 6) {
                    options -= 6;
                } else if (options > 2) {
                    options -= 2;
                } else {
                    break;
                }
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            return baos.toByteArray();
        }

        // Decodes from the last low-quality encoding of the first stage, not from the original
        // Bitmap.
        Bitmap b = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);
        if (b != null) {
            baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Quality restarts at 100 for the smaller Bitmap and descends 94, 88, ... 4, 2.
            options = 100;
            while (baos.toByteArray().length > limitBytes && options > 0) {
                if (options > 6) {
                    options -= 6;
                } else if (options > 2) {
                    options -= 2;
                } else {
                    break;
                }
                baos.reset();
                b.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }

            // Only this intermediate Bitmap is recycled; the caller's Bitmap is not.
            b.recycle();
            return baos.toByteArray();
        }
        return null;
    }

    //小图压缩大小
    public static byte[] compressForSmall(Bitmap bitmap) {
        // Same stages with a 128 KB (131,072-byte) cap.
        return compressToLimit(bitmap, 128 * 1024);
    }

    //缩略图像素控制
    public static byte[] createThumbnailBytes(Bitmap source) {

        // Shrinks the image so its longer side is about 120 pixels, then encodes it under 32 KB.
        // The quality-100 encoding here exists only to measure the image and to decode the smaller
        // copy from it. For example, 1920x1080 gives a sample size of 16.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        source.compress(Bitmap.CompressFormat.JPEG, options, baos);

        //get the image bounds
        BitmapFactory.Options imgoptions = new BitmapFactory.Options();
        imgoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);

        imgoptions.inJustDecodeBounds = false;
        int originalHeight = imgoptions.outHeight;
        int originalWidth = imgoptions.outWidth;
        //comput the scale
        if (originalWidth >= originalHeight && originalWidth > 120) {
            imgoptions.inSampleSize = (int) Math.ceil(originalWidth / 120f);
        } else if (originalWidth < originalHeight && originalHeight > 120) {
            imgoptions.inSampleSize = (int) Math.ceil(originalHeight / 120f);
        } else {
            imgoptions.inSampleSize = 1;//scale
        }
        imgoptions.inSampleSize = imgoptions.inSampleSize <= 0 ? 1 : imgoptions.inSampleSize; //scale
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which JPEG output does not
        // keep anyway.
        imgoptions.inPreferredConfig = Bitmap.Config.RGB_565;
        //sompze the image
        Bitmap b = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);

        if (b != null) {
            baos = new ByteArrayOutputStream();//crset
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // options still holds 100 from the first encoding, so quality steps 94, 88, ... 4, 2.
            // The last encoding is returned even if it is over 32 KB.
            while (baos.toByteArray().length > 32 * 1024 && options > 0) {
                if (options > 6)
                    options -= 6;
                else if (options > 2)
                    options -= 2;
                else break;
                baos.reset();//crset
                b.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            b.recycle();
            return baos.toByteArray();
        }
        return null;
    }

    /**
     * Same encode, measure and downsample pattern as createThumbnailBytes, but the sample size
     * comes from calculateInSampleSize and the cap is 1 MB (1,048,576 bytes).
     */
    public static byte[] compressToMaxSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //get the image bounds
        BitmapFactory.Options imgoptions = new BitmapFactory.Options();
        imgoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);

        imgoptions.inJustDecodeBounds = false;
        int originalHeight = imgoptions.outHeight;
        int originalWidth = imgoptions.outWidth;
        //comput the scale
        imgoptions.inSampleSize = calculateInSampleSize(originalWidth, originalHeight);

        //sompze the image
        Bitmap b = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, imgoptions);

        if (b != null) {
            baos = new ByteArrayOutputStream();//crset
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while (baos.toByteArray().length > 1024 * 1024 && options > 0) {
                if (options > 6)
                    options -= 6;
                else if (options > 2)
                    options -= 2;
                else break;
                baos.reset();//crset
                b.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            b.recycle();
            return baos.toByteArray();
        }
        return null;
    }
}
