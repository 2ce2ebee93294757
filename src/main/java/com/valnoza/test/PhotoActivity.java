/*
 * Takes a photo with the system camera, sends it to CropActivity, and shows the cropped result in
 * an ImageView. The flow runs in this order: onCreate starts the capture at once, the camera
 * writes to a file whose path is kept in a field, and onActivityResult handles request 501 by
 * starting the crop with that path. It then handles request 502 by loading the returned image.
 */
package com.valnoza.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.other.provider.FileProviderUtils;
import com.valnoza.ui.activity.CropActivity;
import com.valnoza.utils.StorageManager;

import java.io.File;
import java.io.IOException;

public class PhotoActivity extends BaseActivity {

    /**
     * Set only when the capture file was created; onActivityResult reads it to build the crop
     * input.
     */
    private File photoFile;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setTitle(getString(R.string.shangchuantouxnag));
        initViews();
        // The camera is started on every onCreate, after initViews has found the ImageView that
        // the later result will fill.
        dispatchTakePicture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //如果有系统相机APP
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // This local shadows the field, so the field changes only after a file really exists.
            File photoFile = null;
            try {
                photoFile = StorageManager.getInstance().createImageFile();
            } catch (IOException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
            if (photoFile != null) {
                this.photoFile = photoFile;
                // The camera app gets a content Uri from FileProviderUtils, not a raw path, and
                // saves the photo into that file.
                Uri photoURI = FileProviderUtils.getUriForFile(YiApplication.getInstance(), photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Nothing is launched when no camera app resolves or file creation throws, so the
                // screen stays without an image.
                startActivityForResult(takePictureIntent, 501);
            }
        }
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照界面
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(PhotoActivity.this, CropActivity.class);
            // CropActivity is given a string, not a Uri: "file:" is joined to the absolute path,
            // so /a/b.jpg becomes "file:/a/b.jpg".
            intent.putExtra("uri", "file:" + photoFile.getAbsolutePath());
            mActivity.startActivityForResult(intent, 502);
        } else if (requestCode == 502 && resultCode == Activity.RESULT_OK) {
            // The crop result comes back as a string under "image" and is parsed into a Uri for
            // Picasso, which shows the placeholder until the load finishes.
            String file = data.getStringExtra("image");
            Uri uri = Uri.parse(file);
            Picasso.with(PhotoActivity.this).load(uri)
                    .placeholder(R.drawable.icon_default_portrait)
                    .fit().into(imageView);
        }
    }
}
