/*
 * Crops an image given as a URI string in the "uri" extra and returns the cropped file's URI in
 * the "image" extra. onCreate reads the URI and aspect ratio, then initViews tries to turn the URI
 * into a local file path. If that fails or the file is absent, ImageDownloadTask fetches the image
 * on a background thread and caches it as a JPEG named by the MD5 of the URL; then loadCropImage
 * configures CropImageView. When the crop succeeds, onCropFinished returns the output file as the
 * result; if the download fails, the original URI is returned uncropped.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.lanraria.library.CropImageView;
import com.lanraria.library.CropParams;
import com.lanraria.library.PicassoBitmapLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CropActivity extends BaseActivity implements CropImageView.CropImageCallback {
    /**
     * Set from the "uri" extra in onCreate and read by initViews and by the download fallback.
     */
    String imageUri;
    CropImageView cropImageView;
    Button okButton;
    /**
     * Aspect ratio parts, 1:1 when the extras are absent.
     */
    int aspectWidth = 1;
    int aspectHeight = 1;


    /**
     * Returns a filesystem path for content: and file: URIs and null for any other scheme. For
     * content: it reads the media DATA column of the first row, giving null when the column or row
     * is missing; the cursor is closed in finally even if the query or read throws.
     */
    private String getPathFromUri(Context actContext, Uri mUri) {
        String path = null;
        String scheme = mUri.getScheme();
        Cursor cursor = null;
        try {
            if (scheme.compareTo("content") == 0) {
                String[] proj = {MediaStore.Images.Media.DATA};//选择
                cursor = actContext.getContentResolver().query(mUri, proj, null, null, null);// 获取游标
                int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.moveToFirst())// 游标移动到第一项
                    path = cursor.getString(columnIndex);
            } else if (scheme.compareTo("file") == 0)//file:///开头的uri
            {
                path = new File(mUri.getPath()).getAbsolutePath();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return path;
    }

    private void returnResult(String path) {
        //return result directly
        Intent intent = new Intent();
        intent.putExtra("image", path);
        this.mActivity.setResult(Activity.RESULT_OK, intent);
        this.mActivity.finish();
    }

    /**
     * A fixed output file, so each crop overwrites the previous croppedImage.jpg.
     */
    String croppedPath;

    Button.OnClickListener saveListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            cropImageView.crop();
        }
    };

    private void loadCropImage(String path, Uri imageUri) {
        cropImageView.setImageLoadCallback(new CropImageView.ImageLoadCallback() {
            @Override
            public void onImageLoadFailed() {

            }

            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // Adds a second way to start the crop, shown only once the bitmap has loaded.
                setRightButton(R.mipmap.arrow_down, saveListener);
            }
        });
        CropParams params = cropImageView.getParams();
        // Output is cropped to 640 by 640 at JPEG quality 80 into croppedPath, the file
        // onCropFinished later returns.
        params.sourcePath(path)
                .outputPath(croppedPath)
                .outputSize(640, 640)
        ;
        params.backgroundColor(Color.BLACK)
                .cropMode(1)
                .quality(80)
                .aspectRatio(aspectWidth, aspectHeight)
        ;
        cropImageView.setParams(params);
        cropImageView.setCropImageCallback(this);
        // The bitmap is loaded through Picasso and bounded by the screen width in both dimensions.
        PicassoBitmapLoader loader =
                new PicassoBitmapLoader(Picasso.with(this).load(imageUri), ScreenUtils
                        .getInstance().getScreenWidth(), ScreenUtils
                        .getInstance().getScreenWidth(), this, imageUri);
        cropImageView.setBitmapLoader(loader);
    }


    protected void initViews() {
        this.setContentView(R.layout.crop_view_layout);
        HideTopbar();

        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        croppedPath = ImageFileManager.getInstance().getFilePath("croppedImage.jpg");
        okButton = (Button) findViewById(R.id.btnOk);
        okButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.crop();
            }
        });
        // A null path (any URI other than a readable content: or file: one) or a path to a missing
        // file falls back to downloading imageUri.
        String path = getPathFromUri(this, Uri.parse(imageUri));
        if (path == null || !new File(path).exists())
            new ImageDownloadTask().execute(new String[]{imageUri});
        else
            loadCropImage(path, Uri.parse(imageUri));
    }

    @Override
    public void onCropFinished(CropImageView.State state) {
        // Any state other than SUCCESS leaves the activity open with no result set.
        if (state == CropImageView.State.SUCCESS) {
            this.returnResult(Uri.fromFile(new File(croppedPath)).toString());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = getIntent().getStringExtra("uri");
        // Without a URI there is nothing to crop, so the activity closes before any view is built.
        if (TextUtils.isEmpty(imageUri)) {
            finish();
            return;
        }
        aspectWidth = getIntent().getIntExtra("aspectWidth", 1);
        aspectHeight = getIntent().getIntExtra("aspectHeight", 1);

        initViews();
    }

    private class ImageDownloadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Object o) {
            handleDownloadResult((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImage((String[]) params);
        }


        private String bytesToHex(byte[] bytes) {
            char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] hexChars = new char[bytes.length * 2];
            int v;
            for (int j = 0; j < bytes.length; j++) {
                // Masking with 0xFF turns the signed byte into 0..255, so -85 becomes 171, whose
                // high nibble 10 maps to 'a' and low nibble 11 to 'b', rather than indexing with a
                // negative number.
                v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        }


        /**
         * Gives the lowercase hex MD5 of the string's bytes, 32 characters, used as the cache file
         * name for a URL; returns null if the MD5 algorithm is unavailable.
         */
        private String md5(String string) {
            MessageDigest md5;
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
            md5.update(string.getBytes());
            byte[] digest = md5.digest();
            String result = bytesToHex(digest);
            return result;
        }

        private byte[] compressBitmap(Bitmap bitmap, int quality) {
            if(quality <= 0) quality = 80;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // Halves quality while the JPEG exceeds 5,000,000 bytes and quality is still at least
            // 10; starting from 100 the tried qualities are 100, 50, 25, 12 and 6, and the last
            // attempt is kept even if still too large.
            while (outputStream.toByteArray().length > 1000 * 5000 && quality >= 10) {
                try {
                    outputStream.flush();
                    // drop the previous attempt so only the new quality is kept
                    outputStream.reset();
                    quality = quality / 2;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            byte[] data = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        protected String downloadImage(String... params) {
            String url = params[0];
            String filePath = null;
            // The file name comes from the URL's hash, so the same URL reuses a file already
            // written and skips the download.
            filePath = ImageFileManager.getInstance().getFilePath(md5(url));
            if (!new File(filePath).exists()) {
                FileOutputStream os = null;
                try {
                    // Picasso's blocking get() can run here because this is called from
                    // doInBackground; the memory cache is neither read nor written.
                    Bitmap bm = Picasso.with(CropActivity.this).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();

                    try {
                        byte[] data = compressBitmap(bm, 100);
                        os = new FileOutputStream(new File(filePath));
                        os.write(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write deletes the partial file so a later run does not mistake
                        // it for a cached image.
                        new File(filePath).delete();
                        filePath = null;
                    } finally {
                        if (os != null)
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                } catch (IOException e) {
                    filePath = null;
                    e.printStackTrace();
                }
            }
            return filePath;
        }

        protected void handleDownloadResult(String filePath) {
            if (filePath == null) {
                // On failure the original URI is returned as the result without cropping.
                CropActivity.this.returnResult(imageUri);
            } else {
                loadCropImage(filePath, Uri.fromFile(new File(filePath)));
            }
        }
    }
}
