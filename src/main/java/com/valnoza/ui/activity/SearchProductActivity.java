/*
 * Runs a product search screen: a keyword box with a type picker, live suggestions, and tag lists
 * for history, hot and recommended words. Each text change fetches suggestions; a suggestion tap,
 * tag tap or keyboard search opens SearchResultActivity with the word and the current
 * searchTypeId, then records the word in SearchHistoryDb. The one-shot suppressSuggest flag stops
 * the next text change from fetching suggestions when the code fills the box itself. The shared
 * canHideClear flag decides whether a finished touch slides the half-hidden clear-history button
 * back. A tap on the search bar sends a share-url request whose answer comes back as a
 * ProductRouteEvent tagged with this activity.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.SearchTagsBean;
import com.valnoza.ui.bean.SerachHistoryBean;
import com.valnoza.ui.bean.SuggestBean;
import com.valnoza.ui.event.product.ProductRouteEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SearchHistoryDb;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.popup.ActionPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述： 搜索
 */
public class SearchProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * top_title区域 默认的搜索关键字
     */
    String searchKeyword;
    /**
     * 搜索类型
     */
    private int searchType;

    /**
     * 搜索输入框区域 搜索输入框
     */
    EditText searchEdit;
    /**
     * 搜索输入框区域 取消按钮
     */
    private ImageView cancelButton;
    /**
     * 搜索输入框区域 搜索布局
     */
    private RelativeLayout searchLayout;
    /**
     * 搜索区域 搜索类型
     */
    TextView typeText;
    /**
     * 搜索区域 提示布局
     */
    LinearLayout guideLayout;

    //相机按钮
    private ImageView cameraButton;

    /**
     * 全部内容区域 联想词
     */
    RecyclerView associativeRecycler;
    /**
     * Renders associativeWords, which every successful suggestion response clears and refills.
     */
    private SlimAdapter suggestAdapter;
    private ArrayList<String> associativeWords;
    /**
     * 默认显示内容区域 滚动视图
     */
    private View historyScrollView;
    /**
     * 其他
     */
    boolean suppressSuggest;


    /**
     * 默认显示内容区域 历史记录布局
     */
    private LinearLayout historyLayout;
    /**
     * 默认显示内容区域 历史搜索词/清楚历史搜索词
     */
    private FlexboxLayout historyTagLayout;
    private TextView clearButton;
    /**
     * Half of clearButton's measured width, which is how far the button is slid right when
     * collapsed; 0 until the first post after layout sets it, and animateTranslation does nothing
     * while it is 0.
     */
    private int clearOffset;
    /**
     * 默认显示内容区域 推荐搜索布局
     */
    LinearLayout recommendLayout;
    /**
     * 默认显示内容区域 推荐搜索词的title
     */
    private TextView recommendTagTitle;
    /**
     * 默认显示内容区域 推荐搜索词的布局
     */
    private FlexboxLayout recommendTagLayout;


    /**
     * 默认显示内容区域 热门搜索布局
     */
    LinearLayout hotLayout;
    /**
     * 默认显示内容区域 热门搜索词的title
     */
    private TextView hotTagTitle;
    /**
     * 默认显示内容区域 热门搜索词的布局
     */
    private FlexboxLayout hotTagLayout;
    /**
     * 搜索数据相关
     */
    private List<String> historyTags;
    /**
     * Refilled from each search-tag response; fillTagLayout hides a tag layout when its list is
     * empty.
     */
    private List<String> recommendSearchTags;
    private List<String> hotSearchTags;
    /**
     * 数据库
     */
    private SearchHistoryDb historyManager;
    //搜索类型弹框
    ActionPopup typePopup;
    private List<String> searchTypes;//搜索类型列表
    /**
     * Stays 0 until a type is passed in (SearchType) or picked in the popup.
     */
    int searchTypeId;//搜索类型对应的id
    /**
     * Parallel to searchTypes by index: position i in the popup or the SearchType extra picks
     * searchTypes.get(i) as the label and searchTypeIds.get(i) as the id sent with every search.
     */
    private final ArrayList<Integer> searchTypeIds = new ArrayList<Integer>() {
        {
            add(64);
            add(65);
            add(66);
            add(67);
        }
    };


    /**
     * Set false by a tag's touch-down, so the activity-wide ACTION_UP does not slide the clear
     * button away while a tag is tapped; set back to true on tag UP, on a drag outside the tag,
     * and on each ProductRouteEvent for this screen.
     */
    boolean canHideClear = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData must run before the type block below, because searchTypes is empty until
        // initData fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchproduct);
        HideTopbar();
        initViews();
        initData();

        //初始化搜索框
        if (searchType != -1) {
            // A SearchType extra other than -1 must be an index from 0 to 3, the shared size of
            // searchTypes and searchTypeIds, or get throws IndexOutOfBoundsException.
            typeText.setText(searchTypes.get(searchType));
            searchTypeId = searchTypeIds.get(searchType);
        }
        // EventBus is registered last and unregistered first in onDestroy, so ProductRouteResult
        // only runs while the views exist.
        CommonUtils.showSoftInput(searchEdit);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * Reads the Intent, binds views, sets up the first-use guide, the suggestion list, the text
     * watcher and the keyboard search action.
     */
    private void initViews() {
        Intent intent = getIntent();
        searchKeyword = intent.getStringExtra("SearchKey");
        // -1 means no type was passed; it also decides below whether SearchKey becomes a hint or
        // real text.
        searchType = intent.getIntExtra("SearchType", -1);
        //搜索条区域
        searchLayout = findViewById(R.id.rlSearch);
        //提示
        guideLayout = findViewById(R.id.ll_guide);
        //全部内容区域
        associativeRecycler = findViewById(R.id.rvAssociativeWords);
        //默认显示内容区域
        historyScrollView = findViewById(R.id.slHistory);
        //历史搜索词
        historyLayout = findViewById(R.id.llHistory);
        //推荐搜索词
        recommendLayout = findViewById(R.id.llRecommend);
        //热门搜索词
        hotLayout = findViewById(R.id.llHot);

        //搜索条
        searchEdit = findViewById(R.id.etSearch);
        cancelButton = findViewById(R.id.rlCancel);
        typeText = findViewById(R.id.tvSearchType);
        recommendTagLayout = findViewById(R.id.flRecommendTag);//推荐标签对应的layout
        cameraButton = findViewById(R.id.ivCamera);//相机图标
        // With no type, the keyword is only a hint, which the keyboard action still searches when
        // the box is left empty; with a type, it is real text with the cursor at its end.
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (searchType == -1) {
                searchEdit.setHint(searchKeyword);
            } else {
                searchEdit.setText(searchKeyword);
                searchEdit.setSelection(searchEdit.length());
            }
            searchEdit.setHintTextColor(getResources().getColor(R.color.text_color_gray));
            searchEdit.clearFocus();
        }

        //搜索词区域
        historyTagLayout = findViewById(R.id.flHistoryTag);//历史搜索词
        hotTagTitle = findViewById(R.id.tvHotTag);//热门搜索词汇title
        clearButton = findViewById(R.id.tvClear);//清楚历史按钮
        hotTagLayout = findViewById(R.id.flHotTag);//热门搜索词汇
        recommendTagTitle = findViewById(R.id.tvRecommendTag);//推荐

        cancelButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        typeText.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);


        // Both flags read true when never stored, and a guide's tap stores true, so guides only
        // appear while a flag is stored false.
        boolean showSearchGuide = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("show_search_guide");
        boolean showSearchTypeGuide = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("show_search_type_guide");
        // When both flags are false the type guide shows first, posted so typeText has its screen
        // position, and tapping it then opens the photo guide; when only the photo flag is false
        // that guide opens directly.
        if (AppConfig.getInstance().isSupported() && !showSearchTypeGuide && !showSearchGuide ) {
            cameraButton.post(new Runnable() {
                @Override
                public void run() {
                    showSearchTypeGuide();
                }
            });
        } else if(AppConfig.getInstance().isSupported() && !showSearchGuide){
            showSearchGuide();
        }

        associativeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        associativeWords = new ArrayList<>();
        // Each suggestion row opens the result screen for that word and fills the box with it
        // without fetching new suggestions.
        suggestAdapter = SlimAdapter.create()
                .register(R.layout.list_simple_item, new net.idik.lib.slimadapter.SlimInjector<String>() {
                    @Override
                    public void onInject(final String suggest, IViewInjector injector) {
                        TextView text = (TextView) injector.findViewById(R.id.text);
                        text.setGravity(Gravity.LEFT);
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(suggest);
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting this before setText makes the text watcher skip the
                                // suggestion request for that change and hide the list instead.
                                suppressSuggest = true;
                                searchKeyword = suggest;
                                SearchResultActivity.start3(mActivity, suggest, searchTypeId);
                                //选择后不请求搜索接口
                                searchEdit.setText(searchKeyword);
                                searchEdit.setSelection(searchKeyword.length());
                                saveSearchHistory(suggest);
                            }
                        });
                    }
                }).updateData(associativeWords);
        associativeRecycler.setAdapter(suggestAdapter);

        //TextChangedListener
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, including setText calls made by the code.
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box or a suppressed change hides the list without a request.
                if (s.length() > 0 && !suppressSuggest) {
                    final String text = s.toString();
                    ApiRequest.getInstance().getSearchSuggest(text, lifecycleDestroy(),
                            new ResultCallback<SuggestBean>(mActivity) {
                                @Override
                                public void onNext(SuggestBean bean) {
                                    // Responses can arrive out of order; only the one matching the
                                    // box's current text may update the list.
                                    if (!text.equals(searchEdit.getText().toString())) {
                                        return; // an earlier text's answer, come after a later one's
                                    }
                                    // An empty response hides the list but leaves the old words in
                                    // associativeWords until the next non-empty one.
                                    if (bean == null || bean.s == null || bean.s.size() == 0) {
                                        associativeRecycler.setVisibility(View.GONE);
                                    } else {
                                        associativeWords.clear();
                                        for (SuggestBean.SBean sBean : bean.s) {
                                            associativeWords.add(sBean.t);
                                        }
                                        suggestAdapter.notifyDataSetChanged();
                                        associativeRecycler.setVisibility(View.VISIBLE);
                                    }

                                }

                                @Override
                                protected void onError(ResultException e) {
                                    associativeRecycler.setVisibility(View.GONE);
                                }
                            });
                } else {
                    associativeRecycler.setVisibility(View.GONE);
                }
                // Cleared after every change, so a true value suppresses exactly one change.
                suppressSuggest = false;
            }

        });

        // Handles both the search and next keys from the soft keyboard; returning true consumes
        // the action.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String keyword = v.getText().toString();
                    // An empty box falls back to searchKeyword, such as the hint from SearchKey;
                    // that fallback search is not added to history.
                    if (TextUtils.isEmpty(keyword)) {
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            SearchResultActivity.start3(mActivity, searchKeyword, searchTypeId);
                        }
                    } else {
                        SearchResultActivity.start3(mActivity, keyword, searchTypeId);
                        searchKeyword = keyword;
                        saveSearchHistory(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Overlays a guide image on the window content near the camera button; tapping it removes it,
     * stores the flag and hides guideLayout.
     */
    void showSearchGuide() {
        final FrameLayout contentLayout = (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        int[] loc = new int[2];
        contentLayout.getLocationOnScreen(loc);
        int[] loc1 = new int[2];
        cameraButton.getLocationOnScreen(loc1);
        ImageView guideImage = new ImageView(mActivity);
        guideImage.setImageDrawable(getResources().getDrawable(R.mipmap.search_photo_guide));
        contentLayout.addView(guideImage);
        FrameLayout.LayoutParams lpGuideImage = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        // Sizes are fractions of screen width: at 1080 px, width is 1080*258/375 = 743 and height
        // 743*192/256 = 557, both by integer division.
        int guideImageWidth = ResourceUtils.getScreenWidth() * 258 / 375;
        int guideImageHeight = guideImageWidth * 192 / 256;
        lpGuideImage.height = guideImageHeight;
        lpGuideImage.width = guideImageWidth;
        // The left edge sits the image width left of the camera's x, then moves right by two
        // camera widths.
        lpGuideImage.leftMargin = loc1[0] - guideImageWidth + cameraButton.getWidth() * 2;
        // loc holds the content layout's screen position; subtracting its y turns the camera's
        // screen y into a margin inside that layout, then half the camera height lifts the image.
        lpGuideImage.topMargin = loc1[1] - loc[1] - cameraButton.getHeight() / 2;
        guideImage.setLayoutParams(lpGuideImage);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.removeView(v);
                // Storing true stops this guide from being offered again in initViews.
                DefaultInfoPrefs.getInstance().putBoolean("show_search_guide", true);
                guideLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows guideLayout and overlays the type guide near typeText; tapping it stores its flag and
     * moves on to the photo guide.
     */
    void showSearchTypeGuide() {
        guideLayout.setVisibility(View.VISIBLE);
        final FrameLayout contentLayout = (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        int[] loc = new int[2];
        contentLayout.getLocationOnScreen(loc);
        int[] loc1 = new int[2];
        typeText.getLocationOnScreen(loc1);
        ImageView guideImage = new ImageView(mActivity);
        guideImage.setImageDrawable(getResources().getDrawable(R.mipmap.search_type_guide));
        contentLayout.addView(guideImage);
        FrameLayout.LayoutParams lpGuideImage = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        // At 1080 px wide: width 1080*365/375 = 1051, height 1051*140/365 = 403, left margin
        // 1080*5/375 = 14, all by integer division.
        int guideImageWidth = ResourceUtils.getScreenWidth() * 365/375;
        int guideImageHeight = guideImageWidth * 140 / 365;
        lpGuideImage.height = guideImageHeight;
        lpGuideImage.width = guideImageWidth;

        lpGuideImage.leftMargin = ResourceUtils.getScreenWidth() * 5/375;
        lpGuideImage.topMargin = loc1[1] - loc[1] - typeText.getHeight() / 2;
        guideImage.setLayoutParams(lpGuideImage);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLayout.removeView(v);
                DefaultInfoPrefs.getInstance().putBoolean("show_search_type_guide", true);
                showSearchGuide();
            }
        });
    }

    /**
     * searchTypes holds the four popup labels in the same order as searchTypeIds.
     */
    private void initData() {
        searchTypes = new ArrayList<>();
        searchTypes.add("全部");
        searchTypes.add("商城热卖");
        searchTypes.add("包月租");
        searchTypes.add("礼服租");
        //历史搜索记录管理
        historyManager = SearchHistoryDb.getInstance();
        hotSearchTags = new ArrayList<>();
        recommendSearchTags = new ArrayList<>();
        historyTags = new ArrayList<>();
        loadSearchTags();
    }

    /**
     * Fetches hot and recommended tags; each list is cleared before refill so a repeat response
     * never doubles tags.
     */
    private void loadSearchTags() {
        ApiRequest.getInstance().loadMessageCount(lifecycleDestroy(), new ResultCallback<SearchTagsBean>(mActivity) {
            @Override
            public void onNext(SearchTagsBean bean) {
                // A null response changes nothing; otherwise each section shows only when its list
                // has entries.
                if (bean != null) {
                    hotSearchTags.clear();
                    if (CommonUtils.isNotEmpty(bean.hotSearchTag)) {
                        hotSearchTags.addAll(bean.hotSearchTag);
                    }
                    hotLayout.setVisibility(CommonUtils.isNotEmpty(hotSearchTags) ? View.VISIBLE : View.GONE);
                    recommendSearchTags.clear();
                    if (CommonUtils.isNotEmpty(bean.recommendSearchTag)) {
                        recommendSearchTags.addAll(bean.recommendSearchTag);
                    }
                    recommendLayout.setVisibility(CommonUtils.isNotEmpty(recommendSearchTags) ? View.VISIBLE : View.GONE);
                    refreshTagViews();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed request only shows a toast; earlier tags stay.
                ToastUtils.showSlotToast(e.getMsg());
            }
        });
    }

    /**
     * Rebuilds history tags from the database each time, so clear-all and new searches show on the
     * next call.
     */
    private void loadHistory(int searchType) {
        historyTags.clear();
        //历史记录均以类型0保存
        List<SerachHistoryBean> beanList = historyManager.listByType(0);
        if (beanList != null) {
            for (SerachHistoryBean bean : beanList) {
                historyTags.add(bean.getSerach_text());
            }
        }
        // Resets historyLayout to full width and wrap height before refilling.
        historyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        fillTagLayout(historyTagLayout, historyTags);
        historyLayout.setVisibility(CommonUtils.isNotEmpty(historyTags) ? View.VISIBLE : View.GONE);

        // On the first call the button is collapsed after layout: half its width right and a
        // transparent background; later calls animate it to that collapsed state.
        if (clearOffset == 0) {
            clearButton.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a 120 px wide button gives clearOffset 60.
                    int distance = clearButton.getWidth();
                    clearOffset = distance / 2;
                    clearButton.getBackground().setAlpha(0);
                    clearButton.setTranslationX(clearOffset);
                }
            });
        } else {
            hideClearButton();
        }
    }

    /**
     * Slides the clear button to clearOffset over 200 ms; animateTranslation returns early if it
     * is already there.
     */
    private void hideClearButton() {
        animateTranslation(clearButton, clearOffset, 200, false);
    }

    /**
     * Rebuilds the hot and recommended tag views from their current lists.
     */
    void refreshTagViews() {
        fillTagLayout(hotTagLayout, hotSearchTags);//热门标签填充
        fillTagLayout(recommendTagLayout, recommendSearchTags);//推荐标签填充
    }

    /**
     * Replaces every child of layout with one tag view per string; a null or empty list hides the
     * layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void fillTagLayout(final FlexboxLayout layout, List<String> tags) {
        layout.removeAllViews();

        if (CommonUtils.isNotEmpty(tags)) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            return;
        }
        for (final String tag : tags) {
            // 热门标签的布局填充
            View tagView = LayoutInflater.from(mActivity).inflate(R.layout.ll_searchproduct_hottag, null);
            final TextView textView = (TextView) tagView.findViewById(R.id.tvTag);
            final LinearLayout llTag = (LinearLayout) tagView.findViewById(R.id.llTag);
            // Tags over 15 characters show their first 15 characters plus "...", so a 20-character
            // tag shows 18 characters on screen, while the search uses the full tag.
            if (tag.length() > 15) {
                textView.setText(tag.substring(0, 15).concat("..."));
            } else {
                textView.setText(tag);
            }
            layout.addView(tagView);

            // A tap is tracked by hand: DOWN arms it, MOVE outside the tag cancels it, and UP
            // searches only if still armed.
            llTag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //down的时候，不能有隐藏清楚历史按钮的动画
                        canHideClear = false;
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // dispatchTouchEvent checks canHideClear before this runs, so while a tag
                        // tap is armed the clear button stays where it is.
                        if (!canHideClear) {
                            CommonUtils.hideSoftInput((Context) mActivity);

                            // Stops the setText below from triggering a suggestion request.
                            suppressSuggest = true;

                            // 点击热门标签或者历史搜索词
                            if (historyTagLayout.getId() == layout.getId()) {//点击了历史搜索词
                                // Whichever layout the tag came from, the result screen opens with
                                // the full tag and the current searchTypeId.
                                SearchResultActivity.start3(mActivity, tag, searchTypeId);
                            } else if (hotTagLayout.getId() == layout.getId()) {//点击了热门品牌
                                SearchResultActivity.start3(mActivity, tag, searchTypeId);
                            } else if (layout.getId() == layout.getId()) {//点击了推荐品牌
                                SearchResultActivity.start3(mActivity, tag, searchTypeId);
                            }
                            // The tag becomes searchKeyword, so an emptied box searches it again
                            // from the keyboard.
                            searchKeyword = tag;
                            //选择后不请求搜索接口
                            searchEdit.setText(searchKeyword);
                            searchEdit.setSelection(searchKeyword.length());

                            saveSearchHistory(tag);
                        }
                        canHideClear = true;
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        int height = llTag.getHeight();
                        int width = llTag.getWidth();
                        float x = event.getX();
                        float y = event.getY();
                        // Touch coordinates are relative to the tag, so any point outside 0..width
                        // or 0..height means the finger left it.
                        if (x < 0 || x > width || y < 0 || y > height) {

                            canHideClear = true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Keeps one record per text: a repeat search only updates the time of the existing record.
     */
    void saveSearchHistory(String tag) {
        // 保存历史记录
        SerachHistoryBean serachHistoryBean = historyManager.findByText(tag);//根据搜索词去数据库查找，因为同一个搜索词不能重复记录
        if (serachHistoryBean == null) {
            SerachHistoryBean newHistorySearch = new SerachHistoryBean();
            // Records are stored with type 0, the type loadHistory reads back.
            newHistorySearch.setSerach_type(0);//暂时未该类型设置为0
            newHistorySearch.setSerach_text(tag);//搜索词
            newHistorySearch.setSerach_time(DateUtils.formatDateTime(new Date().getTime()));//系统时间
            historyManager.saveSearch(newHistorySearch);
        } else {
            serachHistoryBean.setSerach_time(DateUtils.formatDateTime(new Date().getTime()));//更新时间
            // The record is updated by its own id, not re-added.
            historyManager.updateSearch(serachHistoryBean, serachHistoryBean.getId());//更新历史记录
        }
    }

    /**
     * Returns the field itself, so the caller sees later refills.
     */
    public List<String> getHotSearchTags() {
        return hotSearchTags;
    }

    /**
     * Every finished touch anywhere collapses the clear button unless a tag tap is in progress;
     * this runs before the touch reaches any view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (MotionEvent.ACTION_UP == ev.getAction() && canHideClear) {
            hideClearButton();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the keyboard before finishing and fades the screen out.
     */
    @Override
    public void finish() {
        CommonUtils.hideSoftInput(searchEdit);
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancel:
                finish();
                break;
            case R.id.rlSearch:
                //搜索
                String key = searchEdit.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                // The key and mActivity.toString() go with the request; ProductRouteResult only
                // acts on an event whose tag equals this.toString().
                ApiRequests.getInstance().requestShareUrl(key, mActivity.toString());
                break;
            case R.id.tvSearchType:
                //搜索类型
                showSearchTypePopup();
                break;
            case R.id.ivCamera:
                mActivity.startActivity(new Intent(mActivity, SearchPictureCameraActivity.class));
                break;
            case R.id.tvClear:
                // A collapsed button, slid by exactly clearOffset, expands after 100 ms; an
                // expanded one clears all history. On the tap's ACTION_UP, dispatchTouchEvent
                // already started collapsing an expanded button, which sets its translation to 0
                // at once, so this check sees it as expanded and clears.
                if (clearButton.getTranslationX() == clearOffset) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateTranslation(clearButton, clearOffset, 200, true);
                        }
                    }, 100);
                } else {
                    //清楚历史数据
                    historyManager.clearAll();
                    // loadHistory shows the now empty history and collapses the button again.
                    loadHistory(searchTypeId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the type picker under typeText, building the popup and its adapter only on first use
     * and reusing it after.
     */
    private void showSearchTypePopup() {
        if (typePopup == null) {
            BaseAdapter searchTypeAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return searchTypes.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated for every position; with only four rows, no recycled
                    // view is reused.
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.list_simple_item, null);
                    TextView textView = (TextView) convertView.findViewById(R.id.text);
                    View viewLine = convertView.findViewById(R.id.viewLine);
                    textView.setText(searchTypes.get(position));//获取标签内容
                    //根据选择的标签不同，设置不同的颜色
                    textView.setTextColor(typeText.getText().toString().equals(searchTypes.get(position))
                            ? mActivity.getResources().getColor(R.color.main_primary)
                            : mActivity.getResources().getColor(R.color.text_light));

                    // The last row hides its divider line.
                    if (position == searchTypes.size() - 1) {
                        viewLine.setVisibility(View.GONE);
                    }
                    return convertView;
                }
            };
            typePopup = new ActionPopup(mActivity, 2, searchTypeAdapter);
            typePopup.initList(CommonUtils.dipToPx(YiApplication.getInstance(), 100.0F),
                    CommonUtils.dipToPx(YiApplication.getInstance(), 200.0F),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a row sets the id and label from the same index, then
                            // reloads the history tags.
                            searchTypeId = searchTypeIds.get(position);
                            typeText.setText(searchTypes.get(position));
                            //更新历史记录的显示
                            loadHistory(searchTypeId);
                            typePopup.dismiss();
                        }
                    });
        }
        typePopup.setHorizontalPosition(3);
        typePopup.setVerticalPosition(1);
        typePopup.showOnAnchor(typeText);
    }

    /**
     * Slides view between translation offset (collapsed) and 0 (expanded) over duration ms, fading
     * its background with the slide.
     */
    private void animateTranslation(final View view, int offset, int duration, boolean expand) {
        if (offset == 0) {
            // Layout has not finished yet, skip
            return;
        }
        // Each direction returns early if the view is already at its target, so repeat calls start
        // no second animation.
        final int startValue, endValue;
        if (expand) {
            if (view.getTranslationX() == 0) {
                // Already expanded, skip
                return;
            }
            startValue = offset;
            endValue = 0;
        } else {
            if (view.getTranslationX() == offset) {
                // Already collapsed, skip
                return;
            }
            startValue = 0;
            endValue = offset;
        }

        final int jumpOffset = offset;
        // ofInt gives whole pixel steps from startValue to endValue.
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setTranslationX(value);
                // Alpha is (1 - value/offset)*255: 255 at translation 0, 0 at translation offset,
                // and 127 halfway with offset 60 and value 30.
                view.getBackground().setAlpha((int) ((1 - (float) value / jumpOffset) * 0xFF));
            }
        });
        animator.start();
    }

    /**
     * Reloads history each time the screen is shown, so words saved before opening the result
     * screen appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadHistory(searchTypeId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtils.hideSoftInput(mActivity);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // historyManager is closed only after super.onDestroy.
        historyManager.close();
    }

    /**
     * Runs on the main thread for share-url results; events meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ProductRouteResult(ProductRouteEvent productRouteEvent) {
        if (!this.toString().equals(productRouteEvent.getTag())) {
            return;
        }
        // Rearms clear-button hiding; success hides the keyboard and opens the returned url,
        // failure shows it as a toast.
        canHideClear = true;
        if (productRouteEvent.isSuccess()) {
            CommonUtils.hideSoftInput((Context) mActivity);
            NoticeJumpHelper.openUrl(mActivity, productRouteEvent.getResult());
        } else {
            ToastUtils.showToast(mActivity, productRouteEvent.getResult());
        }
    }
}
