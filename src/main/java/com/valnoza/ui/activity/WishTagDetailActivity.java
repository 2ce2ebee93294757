/*
 * Shows one wish's image and selection state and lets the user toggle which sub-wishlists it
 * belongs to. onCreate reads the WishBean, builds the views, registers with EventBus and then
 * requests the sub-wishlist list; all results arrive as events on the main thread. The list reply
 * fills subWishlists and rebuilds the tag chips; tapping a chip only sends an add or delete
 * request, and the matching success event flips that entry's favorEnabled and the chip's selected
 * state. subWishlists and the FlexboxLayout children share one order, so an index found in one
 * addresses the other.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.SubWishlistNameBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.other.PositionEvent;
import com.valnoza.ui.event.product.NumberEvent;
import com.valnoza.ui.event.product.SubWishlistNameListEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishTagDetailActivity extends FragmentActivity {
    private Activity activity;
    /**
     * Created empty in initData and refilled in place by the list result; its order matches the
     * chips in wishTagFlexLayout.
     */
    private List<SubWishlistNameBean> subWishlists;
    /**
     * Read from the "wishInfo" intent extra and must be non-null, since initData and every request
     * dereference it.
     */
    private WishBean wish;
    private ImageView tagWishImage;
    private ImageView tagWishSelectImage;
    private RelativeLayout tagWishSelectLayout;
    private FlexboxLayout wishTagFlexLayout;
    private TextView doneText;
    private LinearLayout contentLayout;
    private TextView loadFailureText;
    private LoadingView loadingView;
    private TextView addTagText;
    private ScrollView contentScrollView;
    private LinearLayout clickLayout;

    private void initViews() {
        tagWishImage = (ImageView) findViewById(R.id.ivTagWish);
        tagWishSelectImage = (ImageView) findViewById(R.id.ivTagWishSelect);
        tagWishSelectLayout = (RelativeLayout) findViewById(R.id.rlTagWishSelect);
        wishTagFlexLayout = (FlexboxLayout) findViewById(R.id.flWishTagDetail);
        doneText = (TextView) findViewById(R.id.tvDone);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        loadFailureText = (TextView) findViewById(R.id.tvLoadFailure);
        loadingView = (LoadingView) findViewById(R.id.lvTagWait);
        addTagText = (TextView) findViewById(R.id.tvWishAddTag);
        contentScrollView = (ScrollView) findViewById(R.id.svContent);
        clickLayout = (LinearLayout) findViewById(R.id.llClick);
        // The Done text and the outer click area both just close the screen.
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the failure text retries the sub-wishlist request.
        loadFailureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWishDetail();
            }
        });
        addTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a tag needs a login; in either branch this screen closes after
                // navigating.
                if (AppConfig.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, AddWishTagActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, "");
                }
                finish();
            }
        });
    }

    /**
     * Toggles favorEnabled on the first entry whose string id equals id, e.g. 12 matches
     * subWishlistId "12", and mirrors it onto the chip at the same index; does nothing on an empty
     * list or when no id matches.
     */
    private void updateFavorState(int id) {
        if (!CommonUtils.isNotEmpty(subWishlists)) {
            return;
        }
        for (int i = 0; i < subWishlists.size(); i++) {
            SubWishlistNameBean subWishlist = subWishlists.get(i);
            if (subWishlist.subWishlistId.equals(String.valueOf(id))) {
                subWishlist.favorEnabled = !subWishlist.favorEnabled;
                // Relies on showTagList having added exactly one child per entry in list order.
                wishTagFlexLayout.getChildAt(i).setSelected(subWishlist.favorEnabled);
                break;
            }
        }
    }

    private void initData() {
        subWishlists = new ArrayList<>();
        tagWishSelectImage.setSelected(wish.isSelect);
        // Without a thumbnail URL the image keeps its layout default; otherwise the seat
        // placeholder shows while loading and on error.
        if (!TextUtils.isEmpty(wish.thumbPic)) {
            Picasso.with(activity).load(wish.thumbPic).placeholder(R.mipmap.seat_normal).error(R.mipmap.seat_normal).into(tagWishImage);
        }
    }

    /**
     * The reply comes back through UserFavorSubwishlistResult, which hides this spinner; the
     * activity's toString is passed as the second argument.
     */
    private void requestWishDetail() {
        showLoading();
        ApiRequests.getInstance().requestSubWishlists(wish.id, toString());
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Rebuilds every chip from subWishlists; a reply with zero entries shows only the add-tag
     * prompt instead of the chip area.
     */
    private void showTagList() {
        if (CommonUtils.isNotEmpty(subWishlists)) {
            wishTagFlexLayout.removeAllViews();
            for(final SubWishlistNameBean subWishlist : subWishlists) {
                View view = View.inflate(activity, R.layout.ll_wishtagdetail,null);
                TextView wishTagNameText = (TextView) view.findViewById(R.id.tvWishTagName);
                wishTagNameText.setText(subWishlist.subWishlistName);
                view.setSelected(subWishlist.favorEnabled);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click leaves favorEnabled unchanged; it flips only when the add or
                        // delete result reports success. A selected chip sends a delete, an
                        // unselected one an add, with the id parsed to int.
                        if (subWishlist.favorEnabled) {
                            ApiRequests.getInstance().requestDeleteSubWishlistItem(NumberUtils.parseIntOrDefault(subWishlist.subWishlistId), wish.id);
                        } else {
                            ApiRequests.getInstance().requestSomeString(NumberUtils.parseIntOrDefault(subWishlist.subWishlistId), wish.id);
                        }
                    }
                });
                wishTagFlexLayout.addView(view);
            }
            addTagText.setVisibility(View.GONE);
            wishTagFlexLayout.setVisibility(View.VISIBLE);
        } else {
            addTagText.setVisibility(View.VISIBLE);
            wishTagFlexLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Add result: on success the event's position is used as the sub-wishlist id to toggle; on
     * failure its message is toasted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddItemsToSubWishlistResult(PositionEvent positionEvent) {
        if (positionEvent.isSuccess()) {
            updateFavorState(positionEvent.getPosition());
        } else {
            ToastUtils.showToast(activity, positionEvent.getMessage());
        }
    }

    /**
     * Delete result, handled the same way with the event's number as the id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelItemFromSubWishlistResult(NumberEvent numberEvent) {
        if (numberEvent.isSuccess()) {
            updateFavorState(numberEvent.getNumber());
        } else {
            ToastUtils.showToast(activity, numberEvent.getMessage());
        }
    }

    /**
     * List result: on success the contents are replaced and chips rebuilt, on failure the content
     * hides and the retry text shows; the spinner stops in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserFavorSubwishlistResult(SubWishlistNameListEvent subWishlistEvent) {
        if (subWishlistEvent.isSuccess()) {
            subWishlists.clear();
            subWishlists.addAll(subWishlistEvent.getSubWishlistNames());
            showTagList();
            contentLayout.setVisibility(View.VISIBLE);
            loadFailureText.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            loadFailureText.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies a fade-out on every path that closes this screen.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wishtagdetail);
        activity = this;
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wish = (WishBean) getIntent().getSerializableExtra("wishInfo");
        initViews();
        initData();
        // Registering before the request means the reply event already has a subscriber when it is
        // posted.
        EventBus.getDefault().register(this);
        requestWishDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
