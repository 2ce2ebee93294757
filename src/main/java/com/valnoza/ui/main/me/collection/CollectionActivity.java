/*
 * Shows the user's collected products in a two-column grid, with a button that leads back to the
 * main screen. onCreate sets the layout, then initViews binds the views and attaches an adapter
 * over an empty list, and then loadData queues a collection list request whose callback holds this
 * activity. The views and adapter are set up before the request is queued.
 */
package com.valnoza.ui.main.me.collection;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.me.collection.adapter.CollectionAdapter;
import com.valnoza.ui.main.me.collection.bean.CollectionBean;
import com.valnoza.ui.main.me.collection.request.CollectionListRequest;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 *
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    LinearLayout emptyLayout;

    private Button goHomeButton;

    /**
     * Created empty in initViews and handed to the CollectionAdapter constructor.
     */
    List<CollectionBean> collectionList;
    CollectionAdapter collectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection);

        initViews();

        loadData();

    }

    private void initViews() {
        setTitle(getString(R.string.me_collection_title));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_empty);
        goHomeButton = (Button) findViewById(R.id.btn_home);

        goHomeButton.setOnClickListener(this);

        setErrorView(R.mipmap.ic_back, new RetryListener(this));

        collectionList = new ArrayList<>();
        collectionAdapter = new CollectionAdapter(context, collectionList);
        // Two items per row. The decoration spacing takes 5 dp through dp2px and 0 through dip2px.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 5), CommonUtils.dip2px(context, 0.0F)));
        recyclerView.setAdapter(collectionAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                //跳转到首页
                Intent jumbIntent = new Intent();
                // The broadcast goes out under the custom action with jump=true and jumpcurrent=1,
                // and only then is MainActivity started.
                jumbIntent.putExtra("jump", true);
                jumbIntent.putExtra("jumpcurrent", 1);
                jumbIntent.setAction("android.intent.action.valnoza.jump");
                sendBroadcast(jumbIntent);
                startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }

    @Override
    public void loadData() {
        // super.loadData runs first. The list request is then built with build(false) and queued
        // on the RequestManager instance for this context.
        super.loadData();
        RequestManager.getInstance(context).add(new CollectionListRequest(new ListCallback(CollectionActivity.this)).build(false));
    }
}
