/*
 * Shows a paged list of clothes records with a styled count summary above it. onCreate builds the
 * views, sends the first page-1 request and registers a broadcast receiver for the suitcase
 * refresh action. onResume and a matching activity result call reloadRecords, and loadRecordPage
 * is public so other classes can request further pages. Each request goes through RequestManager
 * with its own callback class. Those callbacks, the listeners and the receiver are all built with
 * this activity and can reach its package-private fields, such as records, pageBean and isLoading.
 */
package com.valnoza.ui.main.me.clothesrecord;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.api.RequestManager;
import com.valnoza.base.BaseActivity;
import com.valnoza.other.ListItemDecoration;
import com.valnoza.ui.main.common.topic.bean.PageBean;
import com.valnoza.ui.main.me.clothesrecord.adapter.RecordAdapter;
import com.valnoza.ui.main.me.clothesrecord.bean.RecordBean;
import com.valnoza.ui.main.me.clothesrecord.request.RecordListRequest;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ClothesRecordActivity extends BaseActivity{

    LoadMoreRecycleView recordList;
    private TextView countText;
    LinearLayout loadingLayout;
    LinearLayout emptyLayout;

    private Button shareButton;

    //动画
    private ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    RecordAdapter recordAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to RecordAdapter in initViews, so whoever fills this list
     * and the adapter share one collection.
     */
    List<RecordBean> records;
    /**
     * Package-private and never read or written in this class, so only other classes in this
     * package use it.
     */
    boolean isLoading = false;
    /**
     * Never assigned here; showRecordCount reads totleNum and clothesCount from it and throws
     * NullPointerException if it is still null.
     */
    PageBean pageBean;

    /**
     * Registered in onCreate and set to null right after unregistering in onDestroy, so it is
     * unregistered at most once.
     */
    private SuitcaseRefreshReceiver refreshReceiver;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968606);
        initViews();
        // onResume also calls reloadRecords, so the first display sends two page-1 requests with
        // different callbacks.
        loadData();
        refreshReceiver = new SuitcaseRefreshReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.suitcase.refresh");
        // Registered on context, so it must be unregistered in onDestroy or Android reports a
        // leaked receiver.
        context.registerReceiver(refreshReceiver,filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1536 reloads the list; every other result is
        // ignored.
        if(resultCode == RESULT_OK && requestCode == 1536) {
            reloadRecords();
        }
    }

    private void initViews() {
        setTitle(getString(2131099840));
        recordList = (LoadMoreRecycleView)this.findViewById(R.id.rv_suitcase_clothes);
        countText = (TextView)this.findViewById(R.id.tv_suitcase_content);
        loadingLayout = (LinearLayout) this.findViewById(R.id.ll_activity_loading);
        emptyLayout = (LinearLayout) this.findViewById(R.id.ll_suitcase_empty);
        shareButton = (Button) this.findViewById(R.id.bt_suitcase_empty);
        loadingImage = (ImageView) this.findViewById(R.id.iv_activity_loading);
        // The cast requires the image's drawable to be an AnimationDrawable; onDestroy stops this
        // animation later.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        records = new ArrayList<>();
        recordAdapter = new RecordAdapter(context,records);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);
        recordList.a(new ListItemDecoration(CommonUtils.dipToPx(context,48.0F)));
        recordList.setAdapter(recordAdapter);
        recordList.setLoadingMoreListener(new RecordLoadMoreListener(this));


        shareButton.setOnClickListener(new EmptyClickListener(this));

        loadError(2130903040, new RecordRetryListener(this));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list restarts from page 1 each time.
        reloadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initViews, which onCreate always reaches, sets loadingAnimation, so it is non-null here.
        loadingAnimation.stop();
        if(refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Joins two formatted strings with a comma and styles the two numbers. The first span runs
     * from fixed offset 4 to the first "次", and the second runs from three characters past the
     * first comma to the first "件". Both format strings must keep these characters and offsets. If
     * one is missing, indexOf returns -1 and setSpan throws.
     */
    final void showRecordCount() {
        String string = getString(2131099844);
        String countFormat = String.format(string,pageBean.totleNum)+","
                + String.format(getString(2131099843),pageBean.clothesCount);
        SpannableString spannableString = new SpannableString(countFormat);
        // 突出显示次数和件数
        spannableString.setSpan(new TextAppearanceSpan(context, 2131296592),4,countFormat.indexOf("次"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, 2131296592),countFormat.indexOf(",")+3,countFormat.indexOf("件"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(spannableString);
    }

    @Override
    public void loadData() {
        // The base loadData runs first; then page 1 of 10 records is requested without cache, and
        // RecordLoadCallback receives the result.
        super.loadData();
        RequestManager.getInstance(context).addRequest(new RecordListRequest(new RecordLoadCallback(this)).page(1)
                .pageSize(10).cache(false));
    }

    /**
     * Sends the same uncached page-1, size-10 request as loadData, but skips the base loadData
     * call and routes the result to RecordRefreshCallback.
     */
    public void reloadRecords(){
        RequestManager.getInstance(context).addRequest(new RecordListRequest(new RecordRefreshCallback(this)).page(1)
                .pageSize(10).cache(false));
    }

    /**
     * Requests any page and size the caller gives, with no check here; RecordPageCallback handles
     * the result.
     */
    public void loadRecordPage(int pageNumber, int pageSize){
        RequestManager.getInstance(context).addRequest(new RecordListRequest(new RecordPageCallback(this)).page(pageNumber)
                .pageSize(pageSize).cache(false));
    }
}
