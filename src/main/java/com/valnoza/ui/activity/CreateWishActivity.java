/*
 * Lets the user name a new wishlist, send that name to the server and react to the reply. A tap on
 * the create button checks the typed name and hands it to ApiRequests. The reply arrives later as
 * a WishlistNameEvent on the EventBus, which opens WishMoveActivity on success or shows the
 * event's message on failure. The activity registers with the bus in onCreate and unregisters in
 * onDestroy, so it only hears replies while it exists.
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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.event.product.WishlistNameEvent;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateWishActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeLayout;
    private EditText wishNameInput;
    private Button createButton;

    /**
     * 初始化控件对象
     */
    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlCreateWishClose);
        wishNameInput = (EditText) findViewById(R.id.etWishName);
        createButton = (Button) findViewById(R.id.btnCreateWish);
        closeLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);
        wishNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The selected state only mirrors whether the field has text; it does not block
                // clicks, so onClick still checks for an empty name itself.
                createButton.setSelected(TextUtils.isEmpty(charSequence) ? false : true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_createwish);
        HideTopbar();
        initViews();
        // Registered after initViews so the views the subscriber uses already exist; the matching
        // unregister in onDestroy keeps the bus from holding this activity after it is gone.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddSubWishlistResult(WishlistNameEvent event) {
        if (event.isSuccess()) {
            Intent intent = new Intent(mActivity, WishMoveActivity.class);
            // The request code works out to 512 + 256 = 768.
            startActivityForResult(intent, 512 + 256);
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCreateWishClose:
                finish();
                break;
            case R.id.btnCreateWish:
                String sWish = wishNameInput.getText().toString();
                // An empty name shows a toast and sends nothing; a name made only of spaces is not
                // empty to TextUtils.isEmpty and is sent as is.
                if (TextUtils.isEmpty(sWish)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_createwish_create_null));
                    break;
                } else {
                    ApiRequests.getInstance().requestWishlistName(sWish, mActivity.toString());
                }
                break;
        }
    }
}
