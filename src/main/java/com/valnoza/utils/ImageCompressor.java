/*
 * Turns bitmaps into JPEG byte arrays under size caps: 320 KB, 128 KB, 1 MB, or a 120-pixel
 * thumbnail under 32 KB. It also decodes image files at reduced resolution. Compression first
 * lowers JPEG quality in steps. Where that is not enough, it reads the encoded image's size with a
 * bounds-only decode, picks an inSampleSize, decodes a smaller bitmap and re-encodes it. The
 * caller's bitmap is never recycled; only intermediate bitmaps decoded during compression are.
 * getBitmap and bitmapToBytes forward to decodeSampledBitmap and compressBitmap.
 */
package com.valnoza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * <p/>
 * 通过compress方法压缩图片获得较小的图的byte[]数据
 * 
 */
public class ImageCompressor {

    // 根据宽高比和高度计算采样率
    private static int calculateSampleSize(int width, int height) {
        // Odd sides are rounded up to even. The sides are then swapped so width holds the shorter
        // side and height the longer.
        if (width % 2 == 1) {
            width++;
        }
        if (height % 2 == 1) {
            height++;
        }
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
        if (width > height) {
            height = width;
        }
        // scale is short side over long side, between 0 and 1.
        double scale = ((double) width / height);
        int result = 1;

        // Images from square to 16:9 use fixed bands on the long side. For example, 3000x4000
        // gives scale 0.75 and height 4000, which falls in the 1664–4990 band, so the result is 2.
        if (scale <= 1.0 && scale > 0.5625) {
            if (height < 1664) {
                result = 1;
            } else if (height >= 1664 && height < 4990) {
                result = 2;
            } else if (height >= 4990 && height < 10240) {
                result = 4;
            } else {
                int value = height / 1280;
                result = value == 0 ? 1 : value;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int value = height / 1280;
            result = value == 0 ? 1 : value;
        } else {
            // height / (1280 / scale) equals short side / 1280 rounded up. For example, 1000x3000
            // gives 3000/3840, which rounds up to 1.
            result = (int) Math.ceil(height / (1280.0 / scale));
        }
        return result;
    }
    
    /**
     * 从文件中获取最大1024,高768尺寸的Bitmap
     * @param filepath 图片文件路径
     */
    public static Bitmap decodeSampledBitmap(String filepath) {
		Bitmap bpm = null;
		// 读取图片信息,不解析数据
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight without allocating pixels; clearing the
		// flag makes the second decode load the image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);
		options.inJustDecodeBounds = false;
		int max_width = 1024;
		int max_height = 768;
		int scale = 1;//缩放谋尺度
		// Landscape images are capped by width 1024, and portrait or square ones by height 768.
		// For example, 4000x3000 gives ceil(3.91) = 4.
		if (options.outWidth > options.outHeight
				&& options.outWidth > max_width) {
			// 横图根据宽度获得缩放系数
			scale = (int) Math.ceil(options.outWidth / (float) max_width);
		} else if (options.outWidth <= options.outHeight
				&& options.outHeight > max_height) {
			// 竖图根据高度获得缩放系数
			scale = (int) Math.ceil(options.outHeight / (float) max_height);
		}
		options.inSampleSize = (scale > 0) ? scale : 1;
		bpm = BitmapFactory.decodeFile(filepath, options);
		return bpm;
	}
    
    /**
     * 把图片压缩到320KB以内，优先压缩质量，如果质量仍达不到图片大小限制，再进行缩放操作。
     * 
     * @param bitmap 要压缩的Bitmap
     */

    public static byte[] compressBitmap(Bitmap bitmap) {
    	return compressToLimit(bitmap, 320 * 1024);
    }
    
    /**
     * 把图片的实际存储大小控制在maxCapacity以下
     */
    private static byte[] compressToLimit(Bitmap bitmap,int maxCapacity){
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
        int q = 96;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        bitmap.compress(format, q, os);
        // Quality falls from 96 in steps of 6 while the output is too large and quality is above
        // 50, so the lowest quality tried here is 48.
        while (os.toByteArray().length > maxCapacity && q > 50) {
            if (q > 6) {
                q -= 6;
            } else if (q > 2) {
                q -= 2;
            } else {
                break;
            }
            os.reset();
            bitmap.compress(format, q, os);
        }

        byte[] result = os.toByteArray();
        // Returns as soon as the quality pass alone fits.
        if (result.length <= maxCapacity) {
            return os.toByteArray();
        }
        Bitmap bm = null;

        // 读取图片信息,不解析数据
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
        options.inJustDecodeBounds = false;
        int max_size = 768;
        // 竖图的高度上限：把宽度按比例缩到max_size时对应的高度
        float heightLimit = (float) options.outHeight * max_size / (float) options.outWidth;
        // 如果最大宽度满足压缩条件,通过图片的最宽长度获得缩放系数scale，因图片超出限制，scale>1
        // 如果图片宽高度都未超过限制大小，直接进入循环压缩质量
        int scale = 1;
        // For portrait or square images, the heightLimit test is equivalent to width above 768,
        // and ceil(height / heightLimit) equals ceil(width / 768). For example, 1080x1920 gives
        // heightLimit 1365.3 and scale 2. Landscape images use ceil(width / 768) directly.
        if (options.outWidth > options.outHeight && options.outWidth > max_size) {
            // 横图根据宽度获得缩放系数
            scale = (int) Math.ceil(options.outWidth / (float) max_size);
        } else if (options.outWidth <= options.outHeight
            && options.outHeight > heightLimit) {
            // 竖图根据高度获得缩放系数
            scale = (int) Math.ceil(options.outHeight / heightLimit);
        }

        options.inSampleSize = (scale <= 0) ? 1 : scale;
        // 如果图片太大
        if (options.inSampleSize > 1) {
            // 需要采样进行缩小图片避免内存溢出Fail to decode image
            // 为节约内存,重新读取数据
            bm = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            // The smaller bitmap is decoded from the quality-48 JPEG rather than the original
            // bitmap; a failed decode returns null.
            if(bm == null){
            	return null;
            }
            os = new ByteArrayOutputStream();
            format = Bitmap.CompressFormat.JPEG;
            // Re-encoding restarts at quality 100 and steps down by 6 to 4, then to 2, then stops.
            // The result can therefore still exceed maxCapacity.
            q = 100;
            bm.compress(format, q, os);
            while (os.toByteArray().length > maxCapacity && q > 0) {
                if (q > 6) {
                    q -= 6;
                } else if (q > 2) {
                    q -= 2;
                } else {
                    break;
                }
                os.reset();
                bm.compress(format, q, os);
            }
            bm.recycle();
        } else {
            // Without sampling, quality keeps falling from 48 on the original bitmap (42, 36, … 6,
            // 4, 2), and whatever size is reached is returned.
            while (os.toByteArray().length > maxCapacity && q > 0) {
                if (q > 6) {
                    q -= 6;
                } else if (q > 2) {
                    q -= 2;
                } else {
                    break;
                }
                os.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            }
        }

        return os.toByteArray();
    }

    public static byte[] compressTo128KB(Bitmap bitmap) {
        return compressToLimit(bitmap, 128 * 1024);
    }

    public static byte[] compressThumbnail(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encodes at full quality so the bounds can be read from bytes, as in the other paths.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        {

            Bitmap bm = null;

            // 读取图片信息,不解析数据
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            options.inJustDecodeBounds = false;
            int max_width = 120;
            int max_height = 120;
            // 如果最大宽度满足压缩条件,通过图片的最宽长度获得缩放系数scale，因图片超出限制，scale>1
            // 如果图片宽高度都未超过限制大小，直接进入循环压缩质量
            int scale = 1;
            // The longer side is capped at 120 px. For example, 1080x1920 gives 1920/120 = 16.
            if (options.outWidth > options.outHeight && options.outWidth > max_width) {
                // 横图根据宽度获得缩放系数
                scale = (int) Math.ceil(options.outWidth / (float) max_width);
            } else if (options.outWidth <= options.outHeight && options.outHeight > max_height) {
                // 竖图根据高度获得缩放系数
                scale = (int) Math.ceil(options.outHeight / (float) max_height);
            }

            options.inSampleSize = (scale <= 0) ? 1 : scale;
            // RGB_565 takes two bytes per pixel instead of four, halving the decoded bitmap's
            // memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bm = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            if(bm == null){
            	return null;
            }
            bitmap = bm;
            os = new ByteArrayOutputStream();
            int q = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            int capacity32KB = 32 * 1024;
            // Steps quality down from 100 until the output is under 32 KB, stopping at 2.
            while (os.toByteArray().length > capacity32KB && q > 0) {
                if (q > 6) {
                    q -= 6;
                } else if (q > 2) {
                    q -= 2;
                } else {
                    break;
                }
                os.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            }
            bm.recycle();
            bm = null;
        }

        return os.toByteArray();
    }

    /**
     * 头像压缩，保证质量最大前提下，保证不大于1M
     * @param bitmap 要压缩的Bitmap
     */
    public static byte[] compressTo1MB(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        {
            // 读取图片信息,不解析数据
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            options.inJustDecodeBounds = false;
            // The sample size comes from calculateSampleSize's aspect-ratio bands rather than a
            // fixed pixel cap.
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
            Bitmap bm = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            if(bm == null){
            	return null;
            }
            bitmap = bm;
            os = new ByteArrayOutputStream();
            int q = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            int capacity1MB = 1024 * 1024;
            // Same quality loop as the other paths, with a 1 MB cap.
            while (os.toByteArray().length > capacity1MB && q > 0) {
                if (q > 6) {
                    q -= 6;
                } else if (q > 2) {
                    q -= 2;
                } else {
                    break;
                }
                os.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            }
            bm.recycle();
            bm = null;
        }

        return os.toByteArray();
    }

    // ---------- 调用方使用的其他名字 ----------

    public static Bitmap getBitmap(String filepath) {
        return decodeSampledBitmap(filepath);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return compressBitmap(bitmap);
    }

}
