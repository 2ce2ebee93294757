/*
 * Lets the user pick images from the device's MediaStore, either a single image that is returned
 * at once or several up to a limit. A CursorLoader queries JPEG and PNG images, newest first. On
 * the first load, onCursorLoaded fills allPictures, shows them in a three-column grid and then
 * builds folder groups for a slide-up panel. Choosing a folder replaces currentPictures with that
 * group and clears all selections. The panel height is fixed after the first layout, and
 * toggleFolderPanel animates translationY to show or hide it. Results go back to the caller
 * through setResult as a "path" list extra.
 */
package com.valnoza.ui.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.adapter.PictureFolderAdapter;
import com.valnoza.ui.adapter.SelectPictureAdapter;
import com.valnoza.ui.bean.SelectPictureBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureActivity extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks, AdapterClickListener {
    Button selectButton;
    RelativeLayout folderSelectLayout;
    private ListView folderListView;
    private View outsideView;
    LinearLayout folderContentLayout;
    Button yesButton;

    List<List<SelectPictureBean>> folderGroups;
    private PictureFolderAdapter folderAdapter;
    int maxSelectCount;
    private RecyclerView pictureRecycler;
    SelectPictureAdapter pictureAdapter;
    private List<SelectPictureBean> allPictures;
    List<SelectPictureBean> currentPictures;
    private Display display;  //显示屏
    int folderListHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectpicture);
        // The "selectType" extra defaults to -1. Zero or less means single-pick mode, where
        // tapping a picture returns it immediately. A positive value enables multi-select with a
        // counter and a confirm button.
        maxSelectCount = getIntent().getIntExtra("selectType", -1);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.yies_select_picture));
        pictureRecycler = findViewById(R.id.rvPicture);
        selectButton = findViewById(R.id.btnSelect);
        folderSelectLayout = findViewById(R.id.rlSelectFolder);
        folderListView = findViewById(R.id.lvSelectFolder);
        outsideView = findViewById(R.id.viewOutSide);
        folderContentLayout = findViewById(R.id.llContentFolder);
        yesButton = findViewById(R.id.btnYes);

        folderGroups = new ArrayList<>();
        currentPictures = new ArrayList<>();
        allPictures = new ArrayList<>();
        // The adapter is given this same currentPictures list object, so later clear/addAll calls
        // followed by notifyDataSetChanged refresh the grid. Assigning a new list to the field
        // would disconnect it from the adapter. The last argument tells the adapter whether
        // multi-select mode is on.
        pictureAdapter = new SelectPictureAdapter(mActivity, currentPictures, this, maxSelectCount > 0);
        pictureRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        pictureRecycler.setAdapter(pictureAdapter);
        if (maxSelectCount > 0) {
            yesButton.setVisibility(View.VISIBLE);
            // With a limit of 9, for example, the counter starts as "(0/9)".
            yesButton.setText("(0/" + maxSelectCount + ")");
        } else {
            yesButton.setVisibility(View.GONE);
        }
        display = getWindowManager().getDefaultDisplay();
        // Loader id 0 drives onCreateLoader and then onLoadFinished once the cursor is ready.
        getSupportLoaderManager().initLoader(0, null, this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() { //退出
            @Override
            public void onClick(View v) {
                // Back first closes an open folder panel and only leaves the screen when the panel
                // is already hidden.
                if (folderVisible) {
                    toggleFolderPanel();
                } else {
                    finish();
                }
            }
        });
        selectButton.setOnClickListener(this);
        outsideView.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Clearing selections in every group restarts the counter at zero, which matches
                // the label set below; otherwise hidden selections from another folder would
                // persist.
                SelectPictureBean.resetSelect(folderGroups);
                currentPictures.clear();
                currentPictures.addAll(folderGroups.get(position));
                pictureAdapter.notifyDataSetChanged();
                // The first group is labelled as the all-pictures entry. Every other group is
                // labelled with the bucket display name of its first picture.
                if (position == 0) {
                    selectButton.setText(getString(R.string.yies_select_picture_all));
                } else {
                    selectButton.setText(folderGroups.get(position).get(0).name);
                }
                yesButton.setText(getString(R.string.yies_selectpicture_yes) + "(0/" + maxSelectCount + ")");
                toggleFolderPanel();
            }
        });
    }

    /**
     * 根据所有图片显示文件夹
     */
    private void setupFolderList() {
        // Groups are rebuilt from allPictures into the folderGroups list that the adapter and the
        // item click handler index by position.
        SelectPictureBean.listFolder(folderGroups,allPictures);
        folderAdapter = new PictureFolderAdapter(mActivity, folderGroups);
        folderListView.setAdapter(folderAdapter);
        // The full measured height of the folder list decides how tall the panel may be.
        folderListHeight = ListViewUtils.measureListViewHeight(folderListView);
        // The select button stays hidden until the panel has been sized, so the panel cannot be
        // toggled before its height is known.
        selectButton.setVisibility(View.GONE);
        folderSelectLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Before the first layout pass the height is 0, so the listener stays
                        // registered until a real height arrives.
                        if (folderSelectLayout.getHeight() <= 0) {
                            return;
                        }
                        ViewUtils.removeLayoutListener(folderSelectLayout, this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) folderContentLayout.getLayoutParams();
                        // The panel is capped at three quarters of the container. For a 1200 px
                        // container, a 1000 px list gives 900 and a 600 px list gives 600. Setting
                        // translationY equal to that height pushes the panel fully out of view at
                        // the start.
                        if (folderListHeight > folderSelectLayout.getHeight() * 3 / 4) {
                            layoutParams.height = folderSelectLayout.getHeight() * 3 / 4;
                            folderContentLayout.setTranslationY(folderSelectLayout.getHeight() * 3 / 4);
                        } else {
                            layoutParams.height = folderListHeight;
                            folderContentLayout.setTranslationY(folderListHeight);
                        }
                        folderContentLayout.setLayoutParams(layoutParams);
                        selectButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    // ----------- folder section -----------

    private boolean folderVisible = false;  //组不显示

    /**
     * Toggle display folder panel.
     */
    void toggleFolderPanel() {
        int height;
        // The same cap is recomputed on each toggle so the animation distance matches the panel
        // height.
        if (folderListHeight > folderSelectLayout.getHeight() * 3 / 4) {
            height = folderSelectLayout.getHeight() * 3 / 4;
        } else {
            height = folderListHeight;
        }
        if (folderVisible) {  //隐藏
            // Once laid out, getHeight() equals height, so hiding animates from 0 to height, for
            // example 0 to 900 px over 400 ms.
            ObjectAnimator hider = ObjectAnimator.ofFloat(folderContentLayout,
                    "translationY",
                    folderContentLayout.getHeight() - height,
                    folderContentLayout.getHeight());
            hider.setDuration(400).start();
            folderVisible = false;
            outsideView.setVisibility(View.GONE);
        } else { // show
            // Showing runs the reverse, from height down to 0, sliding the panel up into view.
            ObjectAnimator shower = ObjectAnimator.ofFloat(folderContentLayout,
                    "translationY",
                    folderContentLayout.getHeight(),
                    folderContentLayout.getHeight() - height);
            shower.setDuration(400).start();
            folderVisible = true;
            outsideView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The loader fills only these columns; DATE_ADDED is needed for the sort order.
     */
    final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE};


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = new CursorLoader(this);
        cursorLoader.setProjection(projection);
        cursorLoader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        cursorLoader.setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The three MIME types are ORed and bound through the selection arguments in order.
        cursorLoader.setSelection("mime_type=? or mime_type=? or mime_type=? ");
        cursorLoader.setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/jpg"});
        return cursorLoader;
    }


    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * The raw LoaderCallbacks type delivers an Object, so it is cast to Cursor here.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    //加载完成回调图片
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        // folderAdapter is set after the first load, so any later reload is ignored and the list
        // keeps its first contents.
        if (folderAdapter != null) {
            return;
        }
        allPictures.clear();
        while (data.moveToNext()) {
            long imageId = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long size = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            SelectPictureBean picture = new SelectPictureBean(imageId, bucketId, name, path, size);
            allPictures.add(picture);
        }
        currentPictures.clear();
        currentPictures.addAll(allPictures);
        pictureAdapter.notifyDataSetChanged();
        setupFolderList();
    }

    @Override
    public void finish() {
        super.finish();
        // A fade-out exit animation applies to every finish, including the result paths.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelect:
            case R.id.viewOutSide:
                toggleFolderPanel();
                break;
            case R.id.btnYes:
                // If nothing is selected, the screen finishes without calling setResult, so the
                // caller receives the default canceled result.
                List<String> path = SelectPictureBean.getSelectList(currentPictures);
                if (CommonUtils.isNotEmpty(path)) {
                    Intent intent = new Intent();
                    intent.putExtra("path", (Serializable) path);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onClickFromAdapter(View v, int position) {
        // In single mode the picture's imageId is appended to the external images content URI, and
        // that one-element list is returned. For example, id 42 gives a URI ending in /42.
        if (maxSelectCount <= 0) {
            SelectPictureBean picture = currentPictures.get(position);
            List<String> path = new ArrayList();
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture.imageId);
            path.add(uri.toString());
            Intent intent = new Intent();
            intent.putExtra("path", (Serializable) path);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            SelectPictureBean picture = currentPictures.get(position);
            // Adding a selection checks the count before toggling. With a limit of 3 and 3 already
            // selected, a toast is shown instead. With 2 selected the label becomes (3/3) using
            // select + 1, without counting again.
            if (!picture.isSelect) {
                int select = SelectPictureBean.getSelectSize(currentPictures);
                if (SelectPictureBean.getSelectSize(currentPictures) < maxSelectCount) {
                    picture.isSelect = !picture.isSelect;
                    pictureAdapter.notifyDataSetChanged();
                    yesButton.setText(getString(R.string.yies_selectpicture_yes) + "(" + (select + 1) + "/" + maxSelectCount + ")");
                } else {
                    ToastUtils.showSlotToastWithContext(mActivity, String.format(getString(R.string.yies_selectpicture_tip), String.valueOf(maxSelectCount)));
                }
            } else {
                // Deselecting toggles first and then counts, so the label shows the reduced
                // number.
                picture.isSelect = !picture.isSelect;
                pictureAdapter.notifyDataSetChanged();
                int select = SelectPictureBean.getSelectSize(currentPictures);
                yesButton.setText(getString(R.string.yies_selectpicture_yes) + "(" + select + "/" + maxSelectCount + ")");
            }
        }
    }
}
