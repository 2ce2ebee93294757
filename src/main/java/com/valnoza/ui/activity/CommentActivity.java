package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.adapter.CommentPictureAdapter;
import com.valnoza.ui.bean.CommentBean;
import com.valnoza.ui.bean.HomeTopicBean;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.ui.event.product.TagTextEvent;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Order comment activity.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Detail id passed in the launching intent; null when the screen is opened without one, in
     * which case loadPendingProducts is called instead of seeding detailIds.
     */
    private String detailId;
    /**
     * Order detail ids currently being reviewed. joinDetailIds reads them, the points total on the
     * submit button uses their count, and the item delete button and the DressShareActivity result
     * change them.
     */
    private ArrayList<String> detailIds = new ArrayList<>();
    /**
     * Backing list of productAdapter; bindCommentData refills it in place and then calls
     * notifyDataSetChanged, so the adapter keeps the same list instance.
     */
    private List<InnerProductBean> productInfos = new ArrayList<>();
    private SlimAdapter productAdapter;

    /**
     * Both launchers put the id under the "detailId" key, which onCreate reads back.
     */
    public static void start(Activity from, String detailId) {
        Intent intent = new Intent(from, CommentActivity.class);
        intent.putExtra("detailId", detailId);
        from.startActivity(intent);
    }

    /**
     * Variant for callers that want the RESULT_OK set by finishWithResult after a successful
     * review.
     */
    public static void startForResult(Activity from, String detailId, int requestCode) {
        Intent intent = new Intent(from, CommentActivity.class);
        intent.putExtra("detailId", detailId);
        from.startActivityForResult(intent, requestCode);
    }

    EditText etInput;
    private Button btnSubmit;
    private RecyclerView rvPicture;
    private RecyclerView rvShowProduct;
    private SwitchButton sbAnonymous;
    private View viewPicture;
    private RelativeLayout rlCommentRecommend;
    private RelativeLayout rlChooseToMatch;
    private ImageView ivCommentRecommend;
    private TextView tvCommentRecommend;
    private RecyclerView rvCommentWeekTopic;
    private TextView tvCommentOther;
    private LinearLayout llCommentOther;
    private ImageView ivQuestion;

    private ImageView ivProductSelect;
    private LinearLayout llCopyRightDeclare;

    /**
     * Last server response for the current detail ids. It stays null until getDefaultData
     * succeeds, and several methods return early or skip work while it is null.
     */
    CommentBean commentBean;

    /**
     * Must run after setContentView and before initListeners, which attaches the text watcher to
     * etInput and the picture adapter to rvPicture.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_order_comment));
        etInput = (EditText) findViewById(R.id.etMore);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        rvPicture = (RecyclerView) findViewById(R.id.rvPicture);
        rvShowProduct = (RecyclerView) findViewById(R.id.rvShowProduct);
        sbAnonymous = (SwitchButton) findViewById(R.id.sbAnonymous);
        viewPicture = findViewById(R.id.viewPicture);
        rlCommentRecommend = (RelativeLayout) findViewById(R.id.rlCommentRecommend);
        rlChooseToMatch = (RelativeLayout) findViewById(R.id.rlChooseToMatch);
        ivCommentRecommend = (ImageView) findViewById(R.id.ivCommentRecommend);
        tvCommentRecommend = (TextView) findViewById(R.id.tvCommentRecommend);
        rvCommentWeekTopic = (RecyclerView) findViewById(R.id.rvCommentWeekTopic);
        tvCommentOther = (TextView) findViewById(R.id.tvCommentOther);
        llCommentOther = (LinearLayout) findViewById(R.id.llCommentOther);
        ivQuestion = (ImageView) findViewById(R.id.ivQuestion);
        llCopyRightDeclare = (LinearLayout) findViewById(R.id.llCopyRightDeclare);
        ivProductSelect = (ImageView) findViewById(R.id.ivProductSelect);
        llCopyRightDeclare.setSelected(true);

        ivProductSelect.setOnClickListener(this);
        rlCommentRecommend.setOnClickListener(this);
        rlChooseToMatch.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        rvCommentWeekTopic.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvCommentWeekTopic.addItemDecoration(new LeftSpaceDecoration());

        rvShowProduct.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is disabled so the product list scrolls with its parent rather than on
        // its own.
        rvShowProduct.setNestedScrollingEnabled(false);
        productAdapter = createProductAdapter();
        rvShowProduct.setAdapter(productAdapter);
    }

    /**
     * Binds one row per InnerProductBean from productInfos. A null productVO leaves the image and
     * names unset, and a null skuVOS leaves the size text unset.
     */
    private SlimAdapter createProductAdapter() {
        return SlimAdapter.create().register(R.layout.product_item_show_oeder_view, new SlimInjector<InnerProductBean>() {
            @Override
            public void onInject(final InnerProductBean bean, IViewInjector injector) {
                ImageView item_image = injector.findViewById(R.id.item_image);
                TextView item_brand = injector.findViewById(R.id.item_brand);
                TextView item_name = injector.findViewById(R.id.item_name);
                TextView item_size = injector.findViewById(R.id.item_size);
                final ImageView item_detele = injector.findViewById(R.id.item_detele);

                final InnerProductBean.ProductVOBean partentProduct = bean.productVO;
                if (partentProduct != null) {
                    MultiTransformation<Bitmap> cornersTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
                    GlideImageLoader.loadDefaultImageWithTransform(mActivity, partentProduct.thumbPic, cornersTransform, item_image);
                    item_brand.setText(partentProduct.brandName);
                    item_name.setText(partentProduct.productName);
                }

                List<SkuBean> skuVOS = bean.skuVOS;
                if (skuVOS != null) {
                    // Only the first SKU's size is shown; an empty SKU list gives an empty size
                    // text.
                    item_size.setText(String.valueOf((skuVOS.size() > 0 ? SkuBean.getSize(mActivity, skuVOS.get(0).size) : "")));
                }
                item_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing an item only drops its id from detailIds. The row disappears
                        // once loadCommentData reloads the data for the remaining ids and
                        // bindCommentData refills productInfos.
                        detailIds.remove(bean.orderDetailId);
                        updateSubmitButton();
                        loadCommentData();
                    }
                });
            }
        }).updateData(productInfos);
    }

    /**
     * Gives every topic chip a 10dp left margin in the horizontal week-topic list.
     */
    private class LeftSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = CommonUtils.dipToPx(mActivity, (float) 10);
        }
    }

    /**
     * Creates the loading dialog and picture list here, so picturePaths is non-null for checkInput
     * and the permission callback.
     */
    private void initListeners() {
        loadingDialog = new LoadingDialog2(mActivity, false);
        picturePaths = new ArrayList<>();
        pictureAdapter = new CommentPictureAdapter(mActivity, picturePaths);
        rvPicture.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvPicture.addItemDecoration(spaceDecoration);
        rvPicture.setAdapter(pictureAdapter);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The submit button state depends on the picture count, so it is recomputed whenever the
        // adapter reports a change.
        pictureAdapter.setCountListener(new CommentPictureAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int newCount) {
                updateSubmitButton();
            }
        });
        pictureAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int pos) {
                // At most three photos are allowed. Once three are present, any tap shows an error
                // toast instead of adding.
                if (picturePaths.size() >= 3) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_comment_picture_error));
                    return;
                }
                // A position equal to the list size is the trailing "add" slot after the existing
                // photos; taps on existing photos do nothing here.
                if (pos == picturePaths.size()) {
                    showPhotoSourceDialog();
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // highlightTopics calls etInput.setText with the same characters plus spans, so
                // the nested callback has before equal to count and returns here, which prevents
                // endless re-entry. Same-length replacements typed by the user are skipped as
                // well.
                if (before == count) {
                    return;
                }
                // start + count is the position just after the inserted text; the cursor is put
                // back there after the text is replaced.
                highlightTopics(s.toString(), start + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Colors every pair of '#' marks and the text between them with the BuyPromotion style,
     * whether or not the text matches a listed topic. It does nothing when the server sent no
     * topics. Replacing the whole text of etInput drops the spans of earlier calls before new ones
     * are built.
     */
    private void highlightTopics(String s, int cursorPosition) {
        if (commentBean == null || !CommonUtils.isNotEmpty(commentBean.validTopics))
            return;
        String[] text = s.split("#");
        // split drops trailing empty strings, so text with no '#', or only a trailing one such as
        // "abc#", gives length 1 and nothing is highlighted.
        if (text.length <= 1) {
            return;
        }
        //找到#
        int lastEndIndex = 0;
        SpannableString spanString = new SpannableString(s);
        // Runs text.length / 2 times, pairing '#' marks from left to right. For "a #x# b", split
        // gives 3 parts and one pass: firstIndex 2, endIndex 4, and the span covers indexes 2 to
        // 5, which is "#x#".
        for (int i = 0; i < text.length / 2; i++) {
            int firstIndex = s.indexOf("#", lastEndIndex);
            int endIndex = s.indexOf("#", firstIndex + 1);
            // When no closing '#' is found, endIndex is -1 and the pass adds nothing.
            if (endIndex > firstIndex) {
                lastEndIndex = endIndex + 1;
                spanString.setSpan(new TextAppearanceSpan(mActivity, R.style.BuyPromotion), firstIndex, lastEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        etInput.setText(spanString);
        etInput.setSelection(cursorPosition);
    }

    /**
     * checkInput(false) returns false when all rules pass. Valid input gets the primary color and
     * the total points text, and anything else gets the border color and the per-item points text.
     * With postReviewPoint "5" and 3 detail ids, the total shown is 15. The color is applied even
     * before commentBean is loaded, but the text is not.
     */
    void updateSubmitButton() {
        if (!checkInput(false)) {
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.main_primary));
            if (commentBean == null) return;
            btnSubmit.setText(getString(R.string.yies_comment_submit, String.valueOf(Integer.valueOf(commentBean.postReviewPoint) * detailIds.size())));
        } else {
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.border_three));
            if (commentBean == null) return;
            btnSubmit.setText(String.format(getString(R.string.yies_comment_point), commentBean.postReviewPoint));
        }
    }

    /**
     * checkInput(true) shows a toast for the first failing rule, so nothing is uploaded on invalid
     * input.
     */
    private void submit() {
        if (checkInput(true))
            return;

        if (loadingDialog != null) loadingDialog.showLoading();
        HashMap<String, String> uploadList = new HashMap<>();
        if (CommonUtils.isNotEmpty(picturePaths)) {
            String keyPath;
            int index = 0;
            for (String path : picturePaths) {
                // Each photo gets a unique object key under the user's folder. The upload time in
                // milliseconds plus a running index keeps keys distinct within one submit, giving
                // names ending "_0.jpg", "_1.jpg" and "_2.jpg" for three photos.
                keyPath = "android" + File.separator + AppConfig.getInstance().getUserId() + File.separator + "Evaluation"
                        + File.separator + System.currentTimeMillis() + "_" + index++ + ".jpg";
                // picturePaths holds URI strings ("file:" for camera shots, picker URIs
                // otherwise); the map value is the local file path resolved from that URI.
                uploadList.put(keyPath, CommonUtils.getFilePathFromUri(mActivity, Uri.parse(path)));
            }
        }
        // HashMap iteration order is unspecified, so uploads and the returned key list follow the
        // map's order rather than the order in picturePaths.
        uploadPictures(uploadList);
    }

    private boolean checkInput(boolean showToast) {
        if (picturePaths.size() == 0) {
            if (showToast)
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_comment_photo_empty));
            return true;
        }

        String input = etInput.getText().toString();//输入的评论
        if (TextUtils.isEmpty(input)) {
            if (showToast)
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_comment_tip_empty));
            return true;
        }

        // Ten characters are refused and eleven pass; length counts UTF-16 chars, not words.
        if ((input).length() < 11) {
            if (showToast)
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_comment_text_length));
            return true;
        }

        if (detailIds.size() == 0) {
            if (showToast)
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_comment_select_product));
            return true;
        }

        if (!llCopyRightDeclare.isSelected()) {//如果版权公告没有选中
            if (showToast)
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_copyright_declare_text));
            return true;
        }

        return false;
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // First load uses the single detailId from the intent, which may be null when the screen
        // was opened without one.
        ApiRequest.getInstance().loadBonusRecords(detailId, lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(final Object o) {
                commentBean = (CommentBean) o;//评论数据
                bindCommentData();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure, control goes to refreshData from the base class instead of showing a
                // toast here.
                refreshData();
            }
        });
    }

    LoadingDialog2 loadingDialog;
    /**
     * 0 means take a photo with the camera and 1 means pick from the album, as set by
     * showPhotoSourceDialog and read by checkPhotoPermission.
     */
    int pictureSource;
    /**
     * URI strings of chosen photos, capped at three by the adapter click handler and by the count
     * passed to the picker.
     */
    List<String> picturePaths;
    private CommentPictureAdapter pictureAdapter;
    /**
     * Assigned on an IO thread by initOssClient and used on an IO thread by uploadPictures.
     */
    OSS ossClient;
    /**
     * Temp file handed to the camera; onActivityResult for request 501 reads its path, so it must
     * stay set until the camera returns.
     */
    private File cameraFile;
    /**
     * Points toast data from the submit response, read by finishWithResult.
     */
    ToastShowBean toastShowBean;

    /**
     * Uploads every photo in one background pass, then calls submitComment with the object keys on
     * the main thread. Any exception during decode, compression or upload becomes an error for the
     * subscriber, whose onError shows a failure toast and dismisses the loading dialog.
     */
    private void uploadPictures(final HashMap<String, String> uploadLit) {
        // With no entries there is nothing to upload, so the loading dialog is closed and no
        // comment is posted.
        if (uploadLit.size() == 0) {
            if (loadingDialog != null) loadingDialog.dismissLoading();
            return;
        }
        Observable.just(uploadLit).map(new Func1<HashMap<String, String>, List<PutObjectResult>>() {
            @Override
            public List<PutObjectResult> call(HashMap<String, String> hashMap) {
                try {
                    List<PutObjectResult> results = new ArrayList<>();
                    for (Map.Entry<String, String> key : hashMap.entrySet()) {

                        // The file is decoded to a Bitmap and passed through
                        // ImageCompressor.compressTo1MB before upload; the object key is the map
                        // key built in submit.
                        PutObjectRequest put = new PutObjectRequest("demo-photo-bucket", key.getKey(), ImageCompressor.compressTo1MB(BitmapFactory.decodeFile(key.getValue())));
                        PutObjectResult result = ossClient.putObject(put);
                        // The callback-body field is reused to carry the object key back to the
                        // main thread, where onNext reads it with getServerCallbackReturnBody.
                        result.setServerCallbackReturnBody(key.getKey());
                        results.add(result);
                    }
                    return results;
                } catch (Exception e) {
                    throw new RuntimeException("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new ResultCallback<List<PutObjectResult>>() {
            @Override
            public void onNext(List<PutObjectResult> o) {
                // The comment is submitted only when every photo produced a result.
                if (o.size() == uploadLit.size()) {
                    List<String> list = new ArrayList<>();
                    for (PutObjectResult obj : o) {
                        list.add(obj.getServerCallbackReturnBody());
                    }
                    submitComment(list);
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast("上传失败!");
                if (loadingDialog != null) loadingDialog.dismissLoading();
            }
        });
    }

    /**
     * pictures holds object keys, joined here with commas and no trailing comma, so ["k1","k2"]
     * becomes "k1,k2". The anonymity flag is sent as "1" or "0".
     */
    void submitComment(List<String> pictures) {
        //是否匿名
        int isAnonymous = sbAnonymous.isChecked() ? 1 : 0;
        String detailIdList = joinDetailIds();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pictures.size(); i++) {
            builder.append(pictures.get(i));
            if (pictures.size() - 1 > i)
                builder.append(",");
        }
        final String finalReviewImage = builder.toString();
        ApiRequest.getInstance().loadToastMessage(detailIdList, null, etInput.getText().toString(), String.valueOf(isAnonymous), null,
                finalReviewImage, lifecycleDestroy(), new ResultCallback<ToastShowBeanWrapper>() {
                    @Override
                    public void onNext(ToastShowBeanWrapper o) {
                        // Must be stored before finishWithResult, which passes it to showPoint.
                        toastShowBean = o.pointToastVO;
                        finishWithResult();
                        // Notifies subscribers that the review for detailId is done; the id comes
                        // from the intent and may be null.
                        EventBus.getDefault().post(new TagTextEvent(true, detailId, ""));
                        ToastUtils.showSlotToast("评价成功");
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // On a server error the screen stays open with the loading dialog closed
                        // and the server message shown, so the user can try again.
                        if (loadingDialog != null) loadingDialog.dismissLoading();
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Applies commentBean to the view: topic chips or a recommendation link, the product rows, the
     * points text and the optional notice line. Called after both the first load and each reload.
     */
    void bindCommentData() {
        if (commentBean == null) return;
        rlCommentRecommend.setVisibility(View.VISIBLE);
        {//推荐操作
            // With topics, the chips are shown and tapping the row does nothing, because onClick
            // only opens recommendUrl when there are no topics.
            if (CommonUtils.isNotEmpty(commentBean.validTopics)) {
                ivCommentRecommend.setVisibility(View.GONE);
                rvCommentWeekTopic.setVisibility(View.VISIBLE);//推荐图标隐藏显示周推荐内容
                tvCommentRecommend.setTextColor(getResources().getColor(R.color.text_black));
                tvCommentRecommend.setText(getString(R.string.yies_order_comment_click));
                rvCommentWeekTopic.setAdapter(createTopicAdapter(commentBean.validTopics));
            } else {
                ivCommentRecommend.setVisibility(View.VISIBLE);
                rvCommentWeekTopic.setVisibility(View.GONE);
                tvCommentRecommend.setText(getString(R.string.yies_order_comment_recommend));
                tvCommentRecommend.setTextColor(getResources().getColor(R.color.main_primary));
            }
        }
        {//商品操作
            // An empty product list only hides the RecyclerView and leaves the previous rows in
            // productInfos.
            if (CommonUtils.isNotEmpty(commentBean.productInfoList)) {
                productInfos.clear();
                productInfos.addAll(commentBean.productInfoList);
                rvShowProduct.setVisibility(View.VISIBLE);
                productAdapter.notifyDataSetChanged();
                updateSubmitButton();
            } else {
                rvShowProduct.setVisibility(View.GONE);
            }
        }
        {
            updatePointText();
        }
        {//公告位置，没有公告不显示
            if (TextUtils.isEmpty(commentBean.text)) {
                llCommentOther.setVisibility(View.GONE);
            } else {
                llCommentOther.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets links inside the notice text respond to taps.
                tvCommentOther.setMovementMethod(LinkMovementMethod.getInstance());
                tvCommentOther.setText(SpannableBuilder.create("*").setForegroundColor(getResources().getColor(R.color.main_primary)).append(commentBean.text).build());
                // The question icon is only visible when a help URL exists; its click opens
                // commentBean.textUrl.
                ivQuestion.setVisibility(TextUtils.isEmpty(commentBean.textUrl) ? View.GONE : View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.openUrl(mActivity, commentBean.textUrl);
                    }
                });
            }
        }
    }

    /**
     * 更新点数提示
     */
    private void updatePointText() {
        // Called from bindCommentData after its null check, so commentBean is non-null here. It
        // shows per-item points until there is at least one detail id and all input rules pass,
        // then points times the number of detail ids.
        if (detailIds.size() == 0 || checkInput(false)) {//没商品或者未输入
            btnSubmit.setText(String.format(getString(R.string.yies_comment_point), commentBean.postReviewPoint));
        } else {
            btnSubmit.setText(getString(R.string.yies_comment_submit, String.valueOf(Integer.valueOf(commentBean.postReviewPoint) * detailIds.size())));
        }
    }

    /**
     * Each chip shows a topic title; tapping it inserts the title at the cursor in the comment
     * box.
     */
    private SlimAdapter createTopicAdapter(List<HomeTopicBean> validTopics) {
        return SlimAdapter.create().register(R.layout.list_comment_weektopic_item, new SlimInjector<HomeTopicBean>() {
            @Override
            public void onInject(final HomeTopicBean topicBean, IViewInjector injector) {
                TextView tvTopic = injector.findViewById(R.id.tvCommentWeekTopic);
                tvTopic.setText(topicBean.title);
                tvTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertText(etInput.getText().toString(), topicBean.title);
                    }
                });
            }
        }).updateData(validTopics);
    }

    /**
     * Inserts text at the selection end of reText and moves the cursor after it. With reText
     * "hello", the cursor at 5 and text "#t#", the result is "hello#t#" with the cursor at 8. The
     * title's '#' marks make the text watcher highlight it. Empty text is ignored, and empty
     * reText is simply replaced.
     */
    void insertText(String reText, String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (TextUtils.isEmpty(reText)) {
            etInput.setText(text);
            etInput.setSelection(text.length());
        } else {
            int index = etInput.getSelectionEnd();
            StringBuffer buffer = new StringBuffer(reText.substring(0, index))
                    .append(text)
                    .append(reText.substring(index, reText.length()));
            etInput.setText(buffer.toString());
            etInput.setSelection(index + text.length());
        }
        etInput.requestFocus();
        // Asks for the soft keyboard so the user can keep typing after the insert.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Launches the camera only when an app can handle the capture intent and a temp file was
     * created. Otherwise, or on any exception, nothing happens beyond a stack trace.
     */
    void takePhoto() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    cameraFile = photoFile;
                    // The camera app gets a content URI from the file provider and writes the
                    // photo straight into cameraFile.
                    Uri photoURI = FileProviderHelper.getUriForFile(YiApplication.getInstance(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, 501);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取照片实在相册还是自己照的.
     */
    void showPhotoSourceDialog() {
        new MaterialDialog.Builder(CommentActivity.this)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence Inputcharsequence) {
                        // Index 0 is the camera and index 1 the album. Any other index returns
                        // without asking for permissions.
                        switch (i) {
                            case 0:
                                pictureSource = 0;
                                break;
                            case 1:
                                pictureSource = 1;
                                break;
                            default:
                                return;
                        }
                        checkPhotoPermission();

                    }
                }).show();
    }

    /**
     * Builds the OSS client off the main thread with 15s connect and socket timeouts, up to 5
     * concurrent requests and 2 retries. Credentials come from the app's STS endpoint for the
     * current city. The subscription only triggers the work; its null result is ignored.
     */
    private void initOssClient() {
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                conf.setMaxConcurrentRequest(5); // 同时执行的请求数，5个
                conf.setMaxErrorRetry(2); // 错误重试次数，2次

                ossClient = new OSSClient(getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS"), conf);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe();
    }

    /**
     * Storage and camera permissions are requested together, whichever source was chosen, under
     * request code 504.
     */
    void checkPhotoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), 504, perms, new PermissionActivity.PermissionCallback() {

            @Override
            public void hasPermission(List<String> granted) {
                if (pictureSource == 1) {
                    Intent intent = new Intent(mActivity, SelectPictureActivity.class);
                    // The picker is told how many more photos fit, so 3 minus the current count;
                    // with one photo already added it allows two.
                    intent.putExtra("selectType", 3 - picturePaths.size());
                    startActivityForResult(intent, 503);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    takePhoto();
                }
            }

            @Override
            public void noPermission(List<String> granted, List<String> deniedList, Boolean neverAsk) {
                // The settings prompt uses 504 as well, so returning from settings reaches
                // onActivityResult, which checks the permissions again.
                alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 504, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids are set up before the views exist because getDefaultData, started at the end, uses
        // detailId, and the button logic uses detailIds.
        detailId = getIntent().getStringExtra("detailId");

        if (detailId != null) {
            detailIds.add(detailId);
        } else {
            loadPendingProducts();
        }

        setContentView(R.layout.ac_comment);
        initViews();
        initListeners();
        // Started before any upload can be requested; the client is created asynchronously.
        initOssClient();
        getDefaultData();
    }

    /**
     * Adds 8dp to the right of each picture except at adapter position 2, the third and last
     * allowed photo.
     */
    private RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childPosition = parent.getChildPosition(view);
            if (childPosition != 2)
                outRect.right = CommonUtils.dipToPx(mActivity, (float) 8);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlCommentRecommend) {
            // The recommendation link opens only when no topics were returned.
            if (commentBean != null && !CommonUtils.isNotEmpty(commentBean.validTopics)) {
                NoticeJumpHelper.openUrl(mActivity, commentBean.recommendUrl);
            }
        } else if (id == R.id.rlChooseToMatch) {
            Intent intent = new Intent(mActivity, DressShareActivity.class);
            intent.putExtra("paramFrom", 2);
            // The current ids are handed over so the other screen can start from them; its result
            // under 1280 replaces them.
            intent.putStringArrayListExtra("detailIdList", detailIds);
            startActivityForResult(intent, 1280);
        } else if (id == R.id.btnSubmit) {
            submit();
        } else if (id == R.id.ivProductSelect) {
            if (llCopyRightDeclare.isSelected()) {
                llCopyRightDeclare.setSelected(false);
            } else {
                llCopyRightDeclare.setSelected(true);
            }
            updateSubmitButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled before the generic resultCode check and returns, so photo handling below never
        // runs for this code. Unless the result is OK, the ids stay as they were.
        if (requestCode == 1280) {//分享来添加商品
            if (resultCode != RESULT_OK) return;
            ArrayList<String> detailIdList = data.getStringArrayListExtra("detailIdList");
            if (detailIdList != null) {
                // The returned list replaces the ids entirely; a missing extra keeps the old ids,
                // but the data is still reloaded.
                detailIds.clear();
                detailIds.addAll(detailIdList);
            }
            loadCommentData();
            return;
        }

        // Coming back from app settings rechecks the permissions whatever the result code;
        // execution then continues to the checks below.
        if (requestCode == 504) {
            checkPhotoPermission();
        }

        if (resultCode != RESULT_OK) return;
        if (requestCode == 503) {
            // The picker returns its selection as a serializable list of URI strings under "path".
            List<String> paths = (List<String>) data.getSerializableExtra("path");
            picturePaths.addAll(paths);
            pictureAdapter.notifyDataSetChanged();

        } else if (requestCode == 501) {
            // The "file:" prefix turns the absolute path into a URI string, so submit can treat
            // camera shots like picker results with Uri.parse.
            picturePaths.add("file:" + cameraFile.getAbsolutePath());
            pictureAdapter.notifyDataSetChanged();
        }
        updateSubmitButton();
    }

    /**
     * 根据细节id重新加载评价
     */
    private void loadCommentData() {
        // Reloads the data for all current ids; joinDetailIds gives null when the list is empty.
        String detailIdList = joinDetailIds();
        ApiRequest.getInstance().loadBonusRecords(detailIdList, lifecycleDestroy(), new ResultCallback<CommentBean>(mActivity) {
            @Override
            public void onNext(CommentBean commentBean) {
                // The parameter shadows the field, so the field is set explicitly before binding.
                CommentActivity.this.commentBean = commentBean;
                bindCommentData();
            }

            @Override
            protected void onError(ResultException re) {
                ToastUtils.showSlotToast(re.getMsg());
            }
        });
    }

    /**
     * 拼接细节id集合
     *
     * @return 逗号拼接好的id链接
     */
    @Nullable
    private String joinDetailIds() {
        // Returns null rather than an empty string when there are no ids. ["7","9"] gives "7,9",
        // and the last id gets no comma because of the continue.
        String detailIdList = null;
        if (CommonUtils.isNotEmpty(detailIds)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < detailIds.size(); i++) {
                builder.append(detailIds.get(i));
                if (i >= detailIds.size() - 1) continue;
                builder.append(",");
            }
            detailIdList = builder.toString();
        }
        return detailIdList;
    }

    /**
     * 待晒图的商品
     */
    public void loadPendingProducts() {
        ApiRequest.getInstance().loadReviewStatus(1, lifecycleDestroy(), new ResultCallback<List<RecordDetailBean>>() {
            @Override
            public void onNext(List<RecordDetailBean> reviewBeans) {

            }

            @Override
            protected void onError(ResultException resultException) {
                // Code 105 is the only error reported here, with a toast saying there is nothing
                // pending to review.
                if (resultException.getCode() == 105) {
                    ToastUtils.showSlotToastWithContext(mActivity, "您没有待晒图的商品,快去下单吧");
                }
            }
        });
    }

    /**
     * Closes the loading dialog, shows the points toast via showPoint, and returns RESULT_OK to a
     * caller that used startForResult.
     */
    void finishWithResult() {
        if (loadingDialog != null) loadingDialog.dismissLoading();
        ActivityUtil.getInstance().showPoint(toastShowBean, true);
        setResult(Activity.RESULT_OK);
        finish();
    }

}
