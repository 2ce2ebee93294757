/*
 * Lets the user write a return reason for one order, attach up to four pictures from the camera or
 * a picker, and upload them with the order id and reason id. The order bean and reason id come
 * from the intent. initViews fills the product summary and wires the picture strip to
 * picturePaths, a list shared with the adapter. A tap on the strip opens a source dialog, then
 * pickPhoto checks permissions and starts the camera (request 501) or picker (request 503).
 * onActivityResult appends the returned paths, and submitRefund validates the input and uploads.
 * photoFile survives recreation through the saved instance state, and an EnabledHolder event whose
 * flag is true closes the screen.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.adapter.RefundReasonPictureAdapter;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.event.other.EnabledHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货原因填写界面
 */
public class RefundReasonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in loadIntentData; initViews dereferences it without a null check, so
     * callers must always pass it.
     */
    RecordDetailBean orderDetail;

    private ImageView productImage;
    private TextView productNameView;
    private TextView brandNameView;
    private TextView productSizeView;
    private TextView salePriceView;
    private TextView charCountView;
    private Button submitButton;
    private EditText reasonEditText;
    private RecyclerView pictureRecyclerView;

    private RefundReasonPictureAdapter pictureAdapter;
    /**
     * Output file of the current camera capture; saved in onSaveInstanceState, restored in
     * onCreate and read in onActivityResult for request 501.
     */
    private File photoFile;
    /**
     * Set by the source dialog: 1 sends pickPhoto to the picture picker, and any other value opens
     * the camera.
     */
    int photoSource;
    /**
     * The same list instance the adapter renders, so adding to it and calling notifyDataSetChanged
     * updates the strip. Entries are URI strings, and camera shots carry a "file:" prefix.
     */
    List<String> picturePaths;
    LoadingDialog2 loadingDialog;

    private String refundReasonId;//退货原因Id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refund_reason);
        loadIntentData();
        initViews();
        // Restores the pending camera file, because the activity can be recreated while the camera
        // app is in front and the result would otherwise have no path.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photo_file_path");
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 加载传递的数据
     */
    private void loadIntentData() {
        orderDetail = (RecordDetailBean) getIntent().getSerializableExtra("order_detail_bean");
        refundReasonId = getIntent().getStringExtra("refund_reason_id");
        // Closes the screen when an order exists but has no id; finish() does not stop onCreate,
        // so initViews still runs afterwards.
        if (orderDetail != null && TextUtils.isEmpty(orderDetail.orderId)) {
            finish();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("填写退货原因");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //订单item
        productImage = (ImageView) findViewById(R.id.ivProduct);
        GlideImageLoader.loadImage(mActivity, orderDetail.thumbPic, productImage);
        productNameView = (TextView) findViewById(R.id.tvProductName);
        productNameView.setText(orderDetail.productName);
        brandNameView = (TextView) findViewById(R.id.tvBrandName);
        brandNameView.setText(orderDetail.brandName);
        productSizeView = (TextView) findViewById(R.id.tvProductSize);
        productSizeView.setText(orderDetail.size);
        salePriceView = (TextView) findViewById(R.id.tvSalePrice);
        salePriceView.setText("订单金额：" + "¥" + orderDetail.orderPrice);
        charCountView = (TextView) findViewById(R.id.tvCharCount);
        //原因
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
        reasonEditText = (EditText) findViewById(R.id.etReason);
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. a 37-character reason reads "37/100";
                // no limit is enforced here.
                int count = reasonEditText.getText().toString().length();
                charCountView.setText(count + "/100");
            }
        });
        pictureRecyclerView = (RecyclerView) findViewById(R.id.rvPicture);
        picturePaths = new ArrayList<>();
        pictureAdapter = new RefundReasonPictureAdapter(mActivity, picturePaths);
        pictureRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        pictureRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp right gap to every item but the last, so with three items only
                // positions 0 and 1 get spacing and the strip has no trailing gap.
                if (parent.getChildLayoutPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = CommonUtils.dipToPx(mActivity, 8.0F);
                }
            }
        });
        pictureRecyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Any adapter click counts as "add picture"; once four paths are stored it shows a
                // toast instead of the source dialog.
                if (picturePaths.size() >= 4) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_refund_picture_error));
                } else {

                    showPhotoSourceDialog();
                }
            }
        });

    }

    /**
     * 打开相机
     */
    void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle image capture nothing happens and the user gets no feedback.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // An IOException leaves the local file null, so the camera is not started and
                    // the field keeps its previous value.
                    photoFile = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    //保存文件
                    this.photoFile = photoFile;
                    // The camera writes the full image into the FileProvider URI of the temp file,
                    // which is why onActivityResult reads photoFile rather than the result intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(YiApplication.getInstance(), photoFile));
                    startActivityForResult(cameraIntent, 501);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示图片来源
     */
    void showPhotoSourceDialog() {
        new MaterialDialog.Builder(this).items(R.array.yies_photo_select).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Items 0 and 1 map directly to photoSource; any other index returns without
                // picking.
                switch (position) {
                    case 0:
                        photoSource = 0;
                        break;
                    case 1:
                        photoSource = 1;
                        break;
                    default:
                        return;
                }
                pickPhoto();
            }
        }).show();
    }

    /**
     * 图片来源
     */
    void pickPhoto() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 504 is also used for the settings prompt, and onActivityResult re-runs
        // pickPhoto when that code comes back, so the permission check is retried.
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), 504, permissions, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> permissions) {
                if (photoSource == 1) {
                    Intent selIntent = new Intent(mActivity, SelectPictureActivity.class);
                    // Tells the picker how many slots remain, e.g. with one picture already chosen
                    // it may return at most three.
                    selIntent.putExtra("selectType", 4 - picturePaths.size());
                    startActivityForResult(selIntent, 503);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    openCamera();
                }
            }

            @Override
            public void noPermission(List<String> deniedPermission, List<String> givenPermission, Boolean isNeverAsking) {
                alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 504, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void showLoading() {
        // Created once on first submit and reused for later submissions.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg, false);
        }
        loadingDialog.showDialog();
    }

    private void submitRefund() {
        String reason = reasonEditText.getText().toString();
        // Reasons shorter than ten characters are rejected, e.g. a nine-character text shows the
        // toast and nothing is uploaded.
        if (TextUtils.isEmpty(reason) || reason.length() < 10) {
            ToastUtils.showSlotToastWithContext(mActivity, "为了快速通过审核，请详细描述，至少要10个字哦");
            return;
        }
        // At least one picture is required before anything is sent.
        if (!CommonUtils.isNotEmpty(picturePaths)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_refund_reason_tip));
            return;
        }
        showLoading();
        List<String> files = new ArrayList<>();
        for (String path : picturePaths) {
            // Each stored URI string is turned into a file path for the upload; camera entries
            // parse as "file:" URIs and picker entries as whatever URI the picker returned.
            files.add(CommonUtils.getFilePathFromUri(mActivity, Uri.parse(path)));
        }
        ApiRequest.getInstance().uploadReviewImages(refundReasonId,orderDetail.orderId,reason, files, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                    loadingDialog.dismissDialog();
                }
                // Success opens the refund detail screen but does not finish this one; it closes
                // only when an EnabledHolder event with a true flag arrives.
                ActivityNavigator.openRefundDetail(mActivity, orderDetail.orderId, true);
            }

            @Override
            protected void onError(ResultException e) {
                if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                    loadingDialog.dismissDialog();
                }
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefundRelatedActivityFinsh(EnabledHolder event) {
        if (event.getEnabled()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the result code because returning from the permission settings screen is
        // handled whatever result it reports.
        if (requestCode == 504) {
            pickPhoto();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 503) {
            // The picker returns its selected paths as a serializable list under "path", appended
            // after any existing pictures.
            List<String> selectPaths = (List<String>) data.getSerializableExtra("path");
            picturePaths.addAll(selectPaths);
        } else if (requestCode == 501) {
            // The "file:" prefix makes Uri.parse in submitRefund yield a file URI for the captured
            // image.
            picturePaths.add("file:" + photoFile.getAbsolutePath());
        } else {
            return;
        }
        // Reached only for 501 and 503 results; other request codes returned above without a
        // refresh.
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only written when a capture was started, matching the null check on restore in onCreate.
        if (photoFile != null) {
            outState.putString("photo_file_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitRefund();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // A dialog still showing at destroy is dismissed and dropped; a dialog that is not showing
        // keeps its reference.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

}
