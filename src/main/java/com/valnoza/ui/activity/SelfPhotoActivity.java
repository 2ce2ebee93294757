/*
 * Shows an invitation page built from a NewInviteGetBean passed in the launching intent:
 * highlighted tip text, a description with the price in red, and a QR code of the invite link.
 * Tapping the edit icon asks for storage and camera permissions, then lets the user take a photo
 * or pick one. Either path goes through InviteCropActivity, whose result URI is kept in imageUri
 * and shown in the picture view. Tapping share builds a poster on an IO thread from that photo, or
 * else from an image loaded from linkCopy or a bundled default, and hands it to the base class
 * share dialog. photoFile carries the camera output path across the camera round trip and is saved
 * in the instance state.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.other.share.QrCodeGenerator;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.widget.ResizeImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.functions.Func1;
import rx.Subscriber;

/**
 * <p>
 * 拍摄邀请照片
 *
 */
public class SelfPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initViews: tipText holds the highlighted page text, inviteText the description, and
     * barcodeImage the QR code of inviteBean.link.
     */
    private FrameLayout tagLayout;
    private TextView tipText;
    private ResizeImageView inviteImage;
    private ImageView barcodeImage;
    private TextView inviteText;
    private ImageView editImage;
    private Button shareButton;

    /**
     * 邀请信息
     */
    NewInviteGetBean inviteBean;
    /**
     * 图片路径
     */
    String imageUri;

    /**
     * 拍照保存的文件
     */
    private File photoFile;

    /**
     * Splits content on <BR> and appends each segment with a newline between segments, so
     * highlight offsets count each break as one character. off is the segment's start in the
     * joined text and len is its end. Example: content "ab<BR>cde" gives segments at 0..2 and
     * 3..6; a highlight with start 4 and len 5 falls in the second segment, becomes local start 1,
     * and is cut to end 3, coloring "de".
     */
    private void appendHighlightedText(NewInviteGetBean.InvitationEveryPageTextBean text,TextView textView) {
        try {
            String[] strings = text.content.split("<BR>");
            // Clears earlier text, since the segments are appended rather than set.
            textView.setText("");
            int off = 0;
            for (int a = 0; a < strings.length; a++) {
                int len;
                len = strings[a].length() + off;
                SpannableString span = new SpannableString(strings[a]);
                for (int b = 0; b < text.highlightings.size(); b++) {
                    NewInviteGetBean.InvitationEveryPageTextBean.HighlightingsBean chunk = text.highlightings.get(b);
                    // A highlight is applied only to the segment whose range holds its start,
                    // including the segment's first offset. Its end is cut at the end of the
                    // segment.
                    if (chunk.start >= off && chunk.start < len) {
                        int start = chunk.start - off;
                        int end = Math.min(start + chunk.len, strings[a].length());
                        span.setSpan(new ForegroundColorSpan(0xffff544b), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.append(span);
                if (a < strings.length - 1) {
                    textView.append("\n");
                }
                // The extra one counts the newline placed between segments, keeping off in step
                // with the joined text.
                off += strings[a].length() + 1;
            }

        } catch (Exception e) {
            // Any exception here, such as a null content, stops the loop. Segments already appended
            // stay shown.
            e.printStackTrace();
        }
    }

    /**
     * Sets the title bar and binds views and click listeners. The texts and QR code are filled
     * only when inviteBean is set, so onCreate calls this again after reading it.
     */
    private void initViews() {
        setTitle("邀请好友");
        tvTitle.setTextColor(getResources().getColor(R.color.text_deep));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipText = (TextView) findViewById(R.id.tvInviteFriendOneTip);
        tagLayout = (FrameLayout) findViewById(R.id.flTag);
        inviteImage = (ResizeImageView) findViewById(R.id.rivInvitePicture);
        barcodeImage = (ImageView) findViewById(R.id.ivInviteBarcode);
        inviteText = (TextView) findViewById(R.id.tvInviteText);
        editImage = (ImageView) findViewById(R.id.ivInviteEdit);
        shareButton = (Button) findViewById(R.id.btnInviteShare);
        editImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        if (inviteBean != null) {
            appendHighlightedText(inviteBean.invitationEveryPageText,tipText);
            if (!TextUtils.isEmpty(inviteBean.desc)) {
                String showDesc = inviteBean.desc.replace("<BR>", "\n");
                // Only the first occurrence of price is colored, found by indexOf. Example: desc
                // "Pay 50<BR>now" with price "50" becomes "Pay 50\nnow" and colors 4..6. When
                // price is empty or absent, the plain text is shown.
                if (!TextUtils.isEmpty(inviteBean.price) && showDesc.contains(inviteBean.price)) {
                    SpannableString span = new SpannableString(showDesc);
                    int off = showDesc.indexOf(inviteBean.price);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), off, off + inviteBean.price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inviteText.setText(span);
                } else {
                    inviteText.setText(showDesc);
                }
            }
            Bitmap bitmap = QrCodeGenerator.getInstance().createQrBitmap(inviteBean.link);
            barcodeImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Request codes for the crop result, camera capture and local picker; the camera and picker
     * results both start the crop screen under REQUEST_CODE_PHOTO.
     */
    private static final int REQUEST_CODE_CAMERA = 501;
    private static final int REQUEST_CODE_PHOTO = 502;
    private static final int REQUEST_CODE_LOCAL = 503;

    /**
     * Starts the camera only when some app can handle the capture intent and a temp file can be
     * created; otherwise nothing happens. The camera writes into that file through a FileProvider
     * URI, and onActivityResult reads the path from the photoFile field rather than from the
     * result intent.
     */
    void takePhoto() {
        try {
            // 创建拍照内容的Intent
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePhotoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                // 创建临时文件，拿不到就不处理！
                File photoFile = null;
                try {
                    photoFile = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    // Stored before launching so onActivityResult and onSaveInstanceState can
                    // reach it.
                    this.photoFile = photoFile;
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProviderHelper.getUriForFile(YiApplication.getInstance(), photoFile));
                    startActivityForResult(takePhotoIntent, REQUEST_CODE_CAMERA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取照片的对话框
     */
    public void showPhotoSourceDialog() {
        // Item 0 of the yies_photo_select array opens the camera and item 1 opens the
        // SelectPictureActivity picker; any other index does nothing.
        new MaterialDialog.Builder(mActivity)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int which,
                                            CharSequence charSequence) {
                        switch (which) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                startActivityForResult(new Intent(mActivity, SelectPictureActivity.class), REQUEST_CODE_LOCAL);
                                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Does nothing without inviteBean. The map step runs on an IO thread because Glide's
     * submit().get() blocks until the image loads; the finished WebShareBean is delivered on the
     * main thread.
     */
    public void shareInvite() {
        if (inviteBean == null) {
            return;
        }
        rx.Observable.just("").map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String s) {
                Bitmap bt = null;
                // With no cropped photo, tries the image at linkCopy, and falls back to the
                // bundled invite_default_bg if loading throws or yields nothing.
                if (TextUtils.isEmpty(imageUri)) {
                    try {
                        bt = Glide
                                .with(mActivity)
                                .asBitmap()
                                .load(inviteBean.linkCopy)
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bt == null) {
                        bt = BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.invite_default_bg);
                    }
                } else {
                    // imageUri is the file: URI returned by the crop screen; only its path part is
                    // used to decode the file.
                    File file = new File(Uri.parse(imageUri).getPath());
                    bt = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
                // The poster combines the chosen background with the invite data, and is
                // compressed into bmpAry for the share dialog.
                Bitmap bitmap = new ShareImageBuilder().createNewInvitePoster(bt, inviteBean);
                WebShareBean webShareBean = new WebShareBean();
                webShareBean.bmpAry = ImageCompressor.compressBitmap(bitmap);
                webShareBean.shareType = String.valueOf(1);
                webShareBean.fileType = 2;
                webShareBean.message = inviteBean.momentShareText;
                webShareBean.isAddPoint = true;
                return webShareBean;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                /** 页面销毁时取消回调 */
                .compose(lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebShareBean o) {
                ((BaseActivity) mActivity).showShareDlg(o);
            }
        });
    }

    /**
     * 权限请求，用来打开照相机、相册
     */
    public void requestStoragePermission() {
        // Both permissions cover either source in the photo dialog. When granted the dialog opens;
        // otherwise an alert points the user to app settings. Request code 4 is used in both
        // calls.
        String[] permissionArray = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), 4, permissionArray, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerms) {
                showPhotoSourceDialog();
            }

            @Override
            public void noPermission(List<String> deniedPerms, List<String> grantedPermissions,
                                     Boolean showRequestPermission) {
                alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        });
    }

    /**
     * Non-OK results, such as a cancelled camera, picker or crop, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent intent = null;
        switch (requestCode) {
            // The crop result: its image extra is kept in imageUri for shareInvite and loaded into
            // the picture view, scaled to fit.
            case REQUEST_CODE_PHOTO:
                imageUri = data.getStringExtra("image");
                Picasso.with(mActivity).load(imageUri).fit().into(inviteImage);
                break;
            // The camera wrote to photoFile, so its path is handed to the crop screen as a file:
            // URL. photoFile may have been restored in onCreate if the activity was recreated
            // meanwhile.
            case REQUEST_CODE_CAMERA:
                intent = new Intent(mActivity, InviteCropActivity.class);
                intent.putExtra("paramUrl", "file:" + photoFile.getAbsolutePath());
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case REQUEST_CODE_LOCAL:
                intent = new Intent(mActivity, InviteCropActivity.class);
                // This local list hides the imageUri field, so this case leaves the field
                // unchanged. Only the first picked path is cropped, and a null or empty list stops
                // here.
                List<String> imageUri = (List<String>) data.getSerializableExtra("path");
                if (!CommonUtils.isNotEmpty(imageUri)) {
                    return;
                }
                intent.putExtra("paramUrl", imageUri.get(0));
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The edit icon starts the permission and photo flow; the share button records a tracking
        // event before building the share.
        switch (v.getId()) {
            case R.id.ivInviteEdit:
                requestStoragePermission();
                break;
            case R.id.btnInviteShare:
                ShareTracker.trackInviteFriendsMine();
                shareInvite();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved in onSaveInstanceState, so a camera result still
        // finds its file after the activity is recreated.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photoFile");
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }
        setContentView(R.layout.ac_self_photo);
        // This first call runs while inviteBean is still null, so it only binds views. The second
        // call, after the intent extra is read, fills in the content.
        initViews();
        setTopBarDividerVisibility(View.GONE);
        inviteBean = (NewInviteGetBean) getIntent().getSerializableExtra(NewInviteGetBean.class.getSimpleName());
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }
}
