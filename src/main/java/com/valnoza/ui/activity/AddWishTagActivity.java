/*
 * Manages the user's named wishlists as tags: it lists them, creates new ones, and opens
 * WishMoveActivity for a chosen or newly created one. In edit mode a tag click sends a request by
 * its id, and a successful PositionCaptionEvent removes the matching tag. Network calls go out
 * through ApiRequests and replies come back as EventBus events on the main thread, which update
 * both the tags list and the FlexboxLayout of tag views. These two stay in the same order, because
 * deletion finds the child view by its list index. A RESULT_OK from WishMoveActivity closes this
 * screen.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.event.other.PositionCaptionEvent;
import com.valnoza.ui.event.product.WishlistNameEvent;
import com.valnoza.ui.event.product.WishlistNameListEvent;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddWishTagActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout closeLayout, editLayout;
    private ScrollView tagScroll;
    private FlexboxLayout tagContainer;
    private EditText nameInput;
    private Button createButton;
    private TextView editLabel;
    private List<WishlistNameBean> tags;
    /**
     * Starts off. Toggled by the edit control, it switches tag clicks from opening the move screen
     * to sending the id request, and shows each tag's close icon.
     */
    private boolean editMode = false;

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlAddWishTagClose);
        tagScroll = (ScrollView) findViewById(R.id.svAddWishTag);
        tagContainer = (FlexboxLayout) findViewById(R.id.flAddWishTag);
        editLayout = (RelativeLayout) findViewById(R.id.rlAddWishTagEdit);
        nameInput = (EditText) findViewById(R.id.etTagName);
        createButton = (Button) findViewById(R.id.btnCreateTag);
        editLabel = (TextView) findViewById(R.id.tvAddWishTagEdit);

        closeLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);
    }

    /**
     * Inflates one tag view, appends it as the last child, and binds its click to the item
     * captured here, so no position lookup is needed.
     */
    private void addTagView(FlexboxLayout flexboxLayout, final WishlistNameBean item) {
        View view = View.inflate(mActivity, R.layout.ll_wishtag, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.llWishTag);
        TextView nameView = (TextView) view.findViewById(R.id.tvWishTagName);
        nameView.setText(item.wishlistName);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    ApiRequests.getInstance().requestSomeResult(NumberUtils.parseIntOrDefault(item.wishlistId),
                            mActivity.toString());
                } else {
                    Intent intent = new Intent(mActivity, WishMoveActivity.class);
                    intent.putExtra("WishListId", NumberUtils.parseIntOrDefault(item.wishlistId));
                    intent.putExtra("WishListName", item.wishlistName);
                    // Request code 768 is the one onActivityResult checks to close this screen on
                    // RESULT_OK.
                    startActivityForResult(intent, 768);
                }
            }
        });
        flexboxLayout.addView(view);
    }

    private void setTagCloseVisible(boolean visible) {
        // Walks every current tag view and shows or hides its close icon to match edit mode.
        for (int index = 0, size = tagContainer.getChildCount(); index < size; index++) {
            View tagView = tagContainer.getChildAt(index);
            tagView.findViewById(R.id.ivWishTagClose).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initEditWatcher() {
        // The tags list is created here, so this must run before getDefaultData's reply or any
        // create or delete event is handled, which is the order onCreate follows.
        tags = new ArrayList<>();
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selected state tracks whether the field currently has any text; the click
                // handler still checks for empty input itself.
                createButton.setSelected(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void refreshTags() {
        // Rebuilds all tag views from scratch in list order, which keeps child index i matching
        // tags.get(i).
        tagContainer.removeAllViews();
        for (WishlistNameBean item : tags) {
            addTagView(tagContainer, item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddSubWishlistResult(WishlistNameEvent event) {
        // Only the reply to this screen's own create request is handled; the note must equal the
        // mActivity.toString() sent with it.
        if (!mActivity.toString().equals(event.getNote())) {
            return;
        }
        if (event.isSuccess()) {
            nameInput.setText("");
            // The new tag is appended to both the list and the container, keeping their order
            // aligned, and the move screen opens for it right away.
            tags.add(event.getWishlistName());
            addTagView(tagContainer, event.getWishlistName());
            Intent intent = new Intent(mActivity, WishMoveActivity.class);
            intent.putExtra("WishListId", NumberUtils.parseIntOrDefault(event.getWishlistName().wishlistId));
            intent.putExtra("WishListName", event.getWishlistName().wishlistName);
            startActivityForResult(intent, 768);
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AllOtherSubWishListResult(WishlistNameListEvent event) {
        // Compares with toString(), the note that getDefaultData sends.
        if (!toString().equals(event.getNote())) {
            return;
        }
        if (event.isSuccess()) {
            tags.clear();
            tags.addAll(event.getWishlistNames());
            refreshTags();
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelSubWishlistResult(PositionCaptionEvent event) {
        if (event.isSuccess()) {
            int index = 0;
            // index advances with the iterator, so the matching item's list position is also its
            // child view position. If the third tag's id equals the event position, tags[2] and
            // child 2 are both removed; if nothing matches, both stay unchanged.
            for (Iterator<WishlistNameBean> iterator = tags.iterator(); iterator.hasNext(); index++) {
                WishlistNameBean item = iterator.next();
                if (event.getPosition() == NumberUtils.parseIntOrDefault(item.wishlistId)) {
                    iterator.remove();
                    tagContainer.removeViewAt(index);
                    // Stops at the first match, so only one tag is removed even if ids repeat.
                    break;
                }
            }
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestWishlistNames(0, toString());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addwishtag);
        HideTopbar();
        initViews();
        initEditWatcher();
        EventBus.getDefault().register(this);
        getDefaultData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAddWishTagClose:
                finish();
                break;
            case R.id.rlAddWishTagEdit:
                // Toggling updates the done/edit label and the close icons together.
                editMode = !editMode;
                editLabel.setText(editMode ? getString(R.string.yies_addwishtag_done) : getString(R.string.yies_addwishtag_edit));
                setTagCloseVisible(editMode);
                break;
            case R.id.btnCreateTag:
                String wistTagName = nameInput.getText().toString();
                // Empty names are rejected with a toast before any request is sent; otherwise the
                // reply arrives as a WishlistNameEvent.
                if (TextUtils.isEmpty(wistTagName)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_createwish_create_null));
                } else {
                    ApiRequests.getInstance().requestWishlistName(wistTagName, mActivity.toString());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only RESULT_OK under request code 768 closes this screen; other results are ignored.
        if (requestCode == 768) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
