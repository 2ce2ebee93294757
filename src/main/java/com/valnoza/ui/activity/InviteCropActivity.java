/*
 * Crops an image, passed as a URI string in the "paramUrl" extra, and hands the result back to the
 * caller. onCreate reads the extras and closes at once if the URI is empty. initViews resolves the
 * URI to a file path, and cropImage sets up the crop view only when that file exists. Tapping OK
 * asks the view to crop. onCropFinished then returns the output file's URI under the "image"
 * result extra with RESULT_OK. Every exit, cancel included, ends with a fade-out animation through
 * the overridden finish.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanraria.library.CropImageView;
import com.lanraria.library.CropParams;
import com.lanraria.library.PicassoBitmapLoader;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ImageFileManager;

import java.io.File;

/**
 * 分享图片裁剪
 */

public class InviteCropActivity extends BaseActivity implements CropImageView.CropImageCallback {

    CropImageView cropView;
    private TextView okView;
    private TextView cancelView;
    private String imageUrl;
    /**
     * Fixed file name from ImageFileManager, so each crop writes over the previous one at the same
     * path.
     */
    private String croppedPath;
    private int cropWidth;
    private int cropHeight;

    private String getRealPathFromUri(Context context, Uri imageUri) {
        String cursorItem = MediaStore.Images.Media.DATA;
        if (imageUri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
            Cursor cursor = null;
            // For content URIs the DATA column of the first row is read; a provider without that
            // column gives null. The finally block closes the cursor.
            try {
                cursor = context.getContentResolver().query(imageUri, new String[]{cursorItem}, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                int columnIndex = cursor.getColumnIndex(cursorItem);
                return columnIndex < 0 ? null : cursor.getString(columnIndex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (imageUri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
            File file = new File(imageUri.getPath());
            return file.getAbsolutePath();
        }

        // Any other scheme gives null, and initViews then skips loading the image.
        return null;
    }

    private void initViews() {
        cropView = findViewById(R.id.civView);
        okView = findViewById(R.id.tvOk);
        cancelView = findViewById(R.id.tvCancel);
        croppedPath = ImageFileManager.getInstance().getFilePath("croppedImage.jpg");
        String filePath = getRealPathFromUri(this, Uri.parse(imageUrl));
        // The cropper is only set up for a file that exists locally. The original URI is still
        // passed along so Picasso can load the picture from it.
        if (filePath != null && new File(filePath).exists()) {
            cropImage(filePath, Uri.parse(imageUrl));
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropping reports back through onCropFinished, since this activity is registered
                // as the crop callback in cropImage.
                cropView.crop();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void finishWithResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("image", path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void cropImage(String path, Uri uri) {
        cropView.setImageLoadCallback(new CropImageView.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
            }

            @Override
            public void onImageLoadFailed() {
            }
        });
        CropParams mParams = cropView.getParams();
        // Output is written to croppedPath as a 640 by 640 JPEG at quality 80, on a black
        // background. The crop frame uses a 375:436 aspect ratio, while the size of the saved
        // image is set by outputSize.
        mParams.sourcePath(path)
                .outputPath(croppedPath)
                .outputSize(640, 640)
                .backgroundColor(Color.BLACK)
                .cropMode(1)
                .quality(80)
                .aspectRatio(375, 436);
        cropView.setParams(mParams);
        cropView.setCropImageCallback(this);
        // The preview bitmap is limited to the screen width in both dimensions. With a 1080 px
        // wide screen, for example, the loader gets 1080 by 1080.
        cropView.setBitmapLoader(new PicassoBitmapLoader(Picasso.with(this).load(uri), ScreenUtils.getInstance().getScreenWidth(),
                ScreenUtils.getInstance().getScreenWidth(), this, uri));
    }

    @Override
    public void onCropFinished(CropImageView.State state) {
        // Any state other than SUCCESS leaves the screen open with no result, so the user can try
        // again or cancel.
        if (state == CropImageView.State.SUCCESS) {
            finishWithResult(Uri.fromFile(new File(croppedPath)).toString());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every exit, including the early finish from onCreate and the cancel button.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invitecrop);
        HideTopbar();
        imageUrl = getIntent().getStringExtra("paramUrl");
        cropWidth = getIntent().getIntExtra("paramWidth", 1);
        cropHeight = getIntent().getIntExtra("paramHeight", 1);
        // With no URI there is nothing to crop, so the screen closes and the result stays at its
        // default.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
        } else {
            initViews();
        }
    }
}
