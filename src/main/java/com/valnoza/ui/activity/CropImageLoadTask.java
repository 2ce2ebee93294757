/*
 * Downloads the image at a URL into a local file whose name comes from the URL's MD5 hex, then
 * gives the crop screen that file. doInBackground reuses an existing file, or else downloads with
 * Picasso, compresses to JPEG and writes the file. onPostExecute passes the path on, or falls back
 * to the activity's own imageUri when any step failed and returned null.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.utils.StorageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class CropImageLoadTask extends AsyncTask<String, Void, String> {
    final CropActivity activity;

    CropImageLoadTask(CropActivity activity) {
        this.activity = activity;
    }

    /**
     * Encodes the bitmap as JPEG and keeps halving the quality until the result is at most
     * 5,000,000 bytes or the quality drops below 10. A quality of 0 or less is replaced by 80.
     */
    private byte[] compressBitmap(Bitmap bitmap, int quality) {
        int v = quality;
        if (v <= 0) {
            v = 80;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, v, baos);
        // From quality 100, the attempts go 100, 50, 25, 12, 6 (integer halving). Once quality 6
        // is reached the loop ends even if the data is still over the limit, so the size cap is
        // not guaranteed.
        while (baos.toByteArray().length > 5000000 &&
                v >= 10) {
            try {
                baos.flush();
                // reset clears the earlier attempt so the next compress writes into an empty
                // buffer and does not append to the old bytes.
                baos.reset();
                v = v / 2;
                //再压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, v, baos);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Hashes the string's bytes in the platform default charset. If MD5 is unavailable it returns
     * null instead of a hash.
     */
    private String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        return bytesToHex(hash);
    }

    private String bytesToHex(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] chars = new char[2 * bytes.length];
        int i = 0;
        for (byte b : bytes) {
            // b is sign-extended to int before the shift, and & 0xf keeps only the nibble. For
            // example, byte 0xAB gives 'a' then 'b', and every byte gives exactly two lowercase
            // hex characters.
            chars[i++] = hexDigits[b >>> 4 & 0xf];
            chars[i++] = hexDigits[b & 0xf];
        }
        return new String(chars);
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = strings[0];

        // Equal URLs hash to the same name, so a URL that was downloaded before maps to the same
        // cached file.
        String storagePath = StorageManager.getInstance().resolveStoragePath(md5(url));
        File file = new File(storagePath);

        // If the file already exists, the download is skipped and the path is returned as is.
        if (!file.exists()) {
            Bitmap bitmap;
            try {
                //下载
                bitmap = Picasso.with(activity).load(url).memoryPolicy(MemoryPolicy.NO_CACHE,
                        MemoryPolicy.NO_STORE).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            FileOutputStream fos = null;
            try {
                // Quality 100 is the first attempt; compressBitmap then lowers it only if the data
                // is too large.
                byte[] data = compressBitmap(bitmap, 100);
                fos = new FileOutputStream(new File(storagePath));
                fos.write(data);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write deletes the file, so a partial file is not taken as a valid
                // cached copy by the exists check on a later run.
                file.delete();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return storagePath;
    }

    @Override
    protected void onPostExecute(String s) {
        // null means download or write failed, so the crop view loads the activity's own imageUri
        // instead.
        if (s == null) {
            activity.cropViewSetImageBitmap(activity.imageUri);
        } else {
            activity.cropViewSetImageBitmap(s, Uri.fromFile(new File(s)));
        }
    }

    @Override
    protected void onPreExecute() {
    }
}
