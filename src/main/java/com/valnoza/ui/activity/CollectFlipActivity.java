/*
 * Runs a card-swiping screen for one recommendation: a list arrives with a cover image and items,
 * shown as a draggable front card over two tilted preview cards, and the user swipes or taps like
 * and dislike to move through them. Loading starts in initialize, and the list arrives through the
 * DefaultDataEvent subscriber, which resets currentIndex to -1, meaning the cover. Each finished
 * fling reaches onFlingDone, which reports the choice for a real item, appends the collectMode
 * flag to swipeHistory and calls advanceItem. After the last item, showResult builds a grid of
 * liked images. Undo, progress and the result grid all read the shared currentIndex and
 * swipeHistory, and event subscriptions last from onCreate to onDestroy.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.network.NetworkClient;
import com.valnoza.ui.adapter.FlipImageAdapter;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.ui.bean.HomePageListBean;
import com.valnoza.ui.bean.PopupViewBean;
import com.valnoza.ui.event.net.ActionResponseEvent;
import com.valnoza.ui.event.net.DefaultDataEvent;
import com.valnoza.ui.event.net.RecCollectionEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.view.collection.FlipDragView;
import com.valnoza.ui.view.collection.FlipFlingAnimator;
import com.valnoza.ui.view.collection.FlipFlingCallback;
import com.valnoza.ui.view.collection.FlipOperationView;
import com.valnoza.ui.view.collection.FlipReturnAnimator;
import com.valnoza.ui.view.collection.FlipReturnCallback;
import com.valnoza.ui.view.collection.FlipTutorialView;
import com.valnoza.utils.DensityUtil;
import com.valnoza.utils.DimenConstants;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both animator callbacks: onFlingDone runs after a card has flown off screen, and
 * onReturned runs when it snaps back to rest.
 */
public class CollectFlipActivity extends BaseActivity implements FlipFlingCallback, FlipReturnCallback {

    private GridView resultGrid;
    private TextView countText;
    private View resultView;
    /**
     * Holds the like or dislike choice for the card in flight. onFlingDone stores it in
     * swipeHistory and sends it as 1 or 0, and the action response reads it again. It is changed
     * only through enableCollect and disableCollect.
     */
    private boolean collectMode;
    String collectionReason;
    private ImageView coverImage;
    private ImageView nextImage;
    private ImageView secondNextImage;
    TextView productNameText;
    TextView brandNameText;
    private ProgressBar progressBar;
    protected FlipDragView dragView;
    CardView undoCard;
    private CardView nextCard;
    private CardView secondNextCard;
    RelativeLayout undoArea;
    private FrameLayout emptyContainer;
    RelativeLayout dislikeArea;
    RelativeLayout likeArea;
    HomePageListBean homePageList = null;
    /**
     * Holds one entry per finished swipe, true for liked. Entry 0 belongs to the cover card (index
     * -1), so entry i matches collectionItems[i - 1], which is how showResult reads it. undoSwipe
     * pops the last entry.
     */
    List<Boolean> swipeHistory = new ArrayList();
    /**
     * Is -1 while the cover image is the front card, then 0 to size - 1 for items; reaching size
     * switches to the result screen.
     */
    int currentIndex = -1;
    /**
     * Read from the launch intent extra "recommendItem"; -1 means none was passed.
     */
    int recommendId = -1;
    /**
     * Card width shared by the drag, preview and undo cards, filled in by the static block below.
     */
    public static int swipeMarginWidth = 0;
    public static int leftMargin = DimenConstants.dp10 * 4;
    public static int topMargin = DimenConstants.dp8 * 7;
    public static int cardHeight = DimenConstants.dp10 * 36 - DimenConstants.dp2;
    private TextView confirmButton;
    /**
     * Both slopes stay 0 until the static block below sets them from the squared screen width.
     */
    public static int touchSlopX = 0;
    public static int touchSlopY = 0;

    /**
     * Passes null as the third argument to updateItem; called only from the action response for a
     * logged-in user.
     */
    private void sendCollect(int recId, int productId, String productCode) {
        ApiRequester.getInstance().updateItem(recId, productId, null, productCode);
    }

    /**
     * Starts this same activity for another recommendation. The popup bean travels as Gson JSON
     * under COLLECTION_VIEW_DATA, and bindViews parses it back. When the launch reaches an
     * existing instance, onNewIntent picks it up and reinitializes.
     */
    private void launchSelf(int itemId, String reason, PopupViewBean popupViewBean) {
        Intent intent = new Intent(mActivity, CollectFlipActivity.class);
        intent.putExtra("recommendItem", itemId);
        intent.putExtra("COLLECTION_REASON", reason);
        if (popupViewBean != null) {
            intent.putExtra("COLLECTION_VIEW_DATA", NetworkClient.gson.toJson(popupViewBean));
        }
        mActivity.startActivity(intent);
    }

    /**
     * Throws the front card off screen for a button press. Liked goes right with +45 degrees and
     * disliked goes left with -45, moving 1.5 screen widths in 500 ms; a 1080 px screen gives 1620
     * px. The cover card also passes the size check at -1, and the animation listener handles what
     * follows.
     */
    final void animateSwipe(boolean isLiked) {
        if (currentIndex < homePageList.collectionItems.size()) {
            dragView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams currentDragLayoutParams = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            // Resets the left margin before the throw, so the card starts from its resting
            // position.
            currentDragLayoutParams.leftMargin = leftMargin;
            dragView.setLayoutParams(currentDragLayoutParams);
            float rotation = isLiked ? 45.0F : -45.0F;
            float distance = isLiked ? (float) DensityUtil.getInstance().getScreenWidth() * 1.5F : (float) (-DensityUtil.getInstance().getScreenWidth()) * 1.5F;
            this.dragView.animate()
                    .rotationBy(rotation)
                    .translationXBy(distance)
                    .setDuration(500).setListener(new CollectFlipAnimListener(this, isLiked)).start();
        }
    }

    /**
     * Refreshes the two preview cards for items currentIndex + 1 and + 2, hiding any that run past
     * the end of the list. Unless notSwipe is true, the front card first copies the next card's
     * tilt and straightens over 100 ms, so the card moving up starts at the angle it had
     * underneath. The tilt is read before nextCard is reset below.
     */
    final void showNextCards(boolean notSwipe) {
        float rotation = this.nextCard.getRotation();
        if (Math.abs(rotation) > 0.001 && !notSwipe) {
            this.dragView.setRotation(rotation);
            this.dragView.animate().rotationBy(-rotation).setDuration(100L).setListener(null).start();
        }

        if (currentIndex + 1 < homePageList.collectionItems.size()) {
            this.nextCard.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(homePageList.collectionItems.get(currentIndex + 1).imagePath)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(this.nextImage);
            // Reset before tilting, because rotationBy is relative and would otherwise stack on
            // the old angle; the new tilt is 0 to 5 degrees.
            this.nextCard.setRotation(0.0F);
            float randomAngle = (float) (Math.random() * 5.0);
            this.nextCard.animate().rotationBy(randomAngle).setDuration(500).start();
        } else {
            this.nextCard.setVisibility(View.GONE);
        }

        if (currentIndex + 2 < homePageList.collectionItems.size()) {
            this.secondNextCard.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(homePageList.collectionItems.get(currentIndex + 2).imagePath)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(this.secondNextImage);
            this.secondNextCard.setRotation(0.0F);
            // The negative range tilts the second card the other way, so the two previews fan
            // apart.
            float randomAngle = (float) (Math.random() * -5);
            this.secondNextCard.animate().rotationBy(randomAngle).setDuration(500).start();
        } else {
            this.secondNextCard.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the whole screen from the current intent. It is called from onCreate and again from
     * onNewIntent, so each call re-inflates the layout and clears swipeHistory. It does not touch
     * EventBus registration, which onCreate does once.
     */
    private void initialize() {
        this.swipeHistory = new ArrayList();
        setContentView(R.layout.activity_collect_flip);

        setTitle("");
        recommendId = getIntent().getIntExtra("recommendItem", -1);
        collectionReason = getIntent().getStringExtra("COLLECTION_REASON");
        // finish() only schedules closing; the rest of the setup still runs with recommendId -1.
        if (recommendId == -1) {
            finish();
        }
        setLeftButton(R.drawable.btn_close, new CollectFlipCloseClickListener(this));
        setTopBarDividerVisibility(View.GONE);
        bindViews();
        // Requests the list; the reply arrives in onGetDefaulData.
        getDefaultData();
        NoticeHelper.markNoticeRead(mActivity, 14);
    }

    /**
     * Builds the liked-items grid once every item has been swiped. History entries from index 1
     * map to item i - 1, which skips the cover entry. The first 11 liked items add their image
     * URL, the 12th adds an empty string, and later ones add nothing but are still counted: 15
     * likes give 12 grid entries and a count of 15. With no likes it skips the grid and calls
     * fetchDetail directly, the same request the confirm button makes.
     */
    private void showResult() {
        List<String> url = new ArrayList<>();
        int likedCount = 0;
        for (int i = 1; i < this.swipeHistory.size(); i++) {
            // The size check keeps i - 1 inside collectionItems if history holds more entries than
            // items.
            if (this.swipeHistory.get(i) && this.homePageList.collectionItems.size() >= i) {
                if (likedCount == 11) {
                    url.add("");
                } else if (likedCount < 11) {
                    url.add(this.homePageList.collectionItems.get(i - 1).imagePath);
                }
                likedCount++;
            }
        }

        if (likedCount > 0) {
            this.emptyContainer.setVisibility(View.GONE);
            this.resultView.setVisibility(View.VISIBLE);
            FlipImageAdapter adapter = new FlipImageAdapter(this, url);
            this.resultGrid.setAdapter(adapter);
            // One to three likes get a matching column count and a fixed grid width; from four on,
            // the layout's own column and width settings stay.
            if (likedCount == 1) {
                this.resultGrid.setNumColumns(1);
                RelativeLayout.LayoutParams currentDragLayoutParams1 = (RelativeLayout.LayoutParams) this.resultGrid
                        .getLayoutParams();
                currentDragLayoutParams1.width = DimenConstants.dp2 * 32;
                this.resultGrid.setLayoutParams(currentDragLayoutParams1);
            } else if (likedCount == 2) {
                this.resultGrid.setNumColumns(2);
                RelativeLayout.LayoutParams currentDragLayoutParams1 = (RelativeLayout.LayoutParams) this.resultGrid
                        .getLayoutParams();
                currentDragLayoutParams1.width = DimenConstants.dp2 * 66;
                this.resultGrid.setLayoutParams(currentDragLayoutParams1);
            } else if (likedCount == 3) {
                this.resultGrid.setNumColumns(3);
                RelativeLayout.LayoutParams currentDragLayoutParams1 = (RelativeLayout.LayoutParams) this.resultGrid
                        .getLayoutParams();
                currentDragLayoutParams1.width = DimenConstants.dp2 * 100;
                this.resultGrid.setLayoutParams(currentDragLayoutParams1);
            }
            countText.setText(getString(R.string.collect_flip_count, likedCount));
            adapter.notifyDataSetChanged();
            this.confirmButton.setOnClickListener(new CollectFlipConfirmClickListener(this));
        } else {
            ApiRequester.getInstance().fetchDetail(recommendId);
        }
    }

    /**
     * Brings back the previously swiped card as the separate undoCard, which flies in from the
     * side the card left toward and from half a card height above. It only runs for currentIndex 0
     * to size - 1. At 0 the card to restore is the cover, drawn with CENTER_CROP from
     * homePageList.imagePath; otherwise it is item currentIndex - 1, drawn with FIT_XY.
     */
    final void undoSwipe() {
        if (currentIndex > -1 && currentIndex < homePageList.collectionItems.size()) {
            if (currentIndex - 1 == -1) {
                this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.coverImage.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(homePageList.imagePath)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(this.coverImage);

            } else {
                this.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                this.coverImage.setVisibility(View.VISIBLE);
                HomePageCollectionBean itemToUndo = homePageList.collectionItems.get(currentIndex - 1);
                Picasso.with(this)
                        .load(itemToUndo.imagePath)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(this.coverImage);
                this.coverImage.invalidate();
            }

            this.undoCard.setVisibility(View.VISIBLE);
            this.undoCard.bringToFront();
            FrameLayout.LayoutParams currentDragLayoutParams = (FrameLayout.LayoutParams) undoCard.getLayoutParams();
            float xOffset = 0.0F;
            // A liked card left to the right, so the undo card starts one screen width right
            // (translation +width) and moves back by -width. A disliked card mirrors this from the
            // left.
            if (swipeHistory.get(swipeHistory.size() - 1)) {
                xOffset = (float) -DensityUtil.getInstance().getScreenWidth();
            } else {
                xOffset = (float) DensityUtil.getInstance().getScreenWidth();
            }

            // Drops the entry for the card being restored, so showResult no longer counts it.
            this.swipeHistory.remove(this.swipeHistory.size() - 1);
            this.undoCard.setTranslationX(-xOffset);
            this.undoCard.setTranslationY(-currentDragLayoutParams.height / 2);
            this.undoCard.animate()
                    .translationXBy(xOffset)
                    .translationYBy(currentDragLayoutParams.height / 2)
                    .setDuration(500L)
                    .setListener(new FlipAnimatorListener(this)).start();
            // Undo clicks and dragging are switched off for the animation. onFlingDone, onReturned
            // and onGetDefaulData set the undo click listener again.
            this.undoArea.setOnClickListener(null);
            dragView.setOnTouchListener(null);
        }
    }

    /**
     * Moves to the next item. Past the last item it shows the result grid. Otherwise it resets the
     * drag card to its resting margins, loads the item's image and names, and refreshes the
     * previews and the progress bar. Progress is not updated on the result path.
     */
    final void advanceItem() {
        ++this.currentIndex;
        if (this.currentIndex >= this.homePageList.collectionItems.size()) {
            this.showResult();
        } else {
            if (dragView != null) {
                HomePageCollectionBean currentItem = this.homePageList.collectionItems
                        .get(this.currentIndex);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.dragView.getLayoutParams();
                params.leftMargin = leftMargin;
                params.topMargin = topMargin;
                this.dragView.setLayoutParams(params);
                this.dragView.setCenterImage(currentItem.imagePath, false);
                this.showNextCards(false);
                this.productNameText.setText(currentItem.productName);
                this.brandNameText.setText(currentItem.brandName);
            }

            this.refreshProgress();
        }
    }

    final void refreshProgress() {
        this.updateProgress();
    }

    /**
     * Shows the percent of items reached, using integer division: 8 items at currentIndex 2 give 3
     * * 100 / 8 = 37. The -1 branch shows 0 without reading collectionItems while the cover is up.
     */
    private void updateProgress() {
        if (this.currentIndex == -1) {
            this.progressBar.setProgress(0);
        } else {
            this.progressBar.setProgress((currentIndex + 1) * 100 / homePageList.collectionItems.size());
        }
    }

    /**
     * Looks up all views, sizes the front, preview and undo cards to swipeMarginWidth by
     * cardHeight, and creates the fling and return animators around the drag card. The preview
     * cards take RelativeLayout params and the undo and drag cards take FrameLayout params, so
     * these casts depend on the layout's parent types.
     */
    public void bindViews() {
        this.coverImage = (ImageView) findViewById(R.id.iv_collection_destroy_undo);
        this.nextImage = (ImageView) findViewById(R.id.iv_collection_next);
        this.secondNextImage = (ImageView) findViewById(R.id.iv_collection_second_next);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_collection_progress);
        this.productNameText = (TextView) findViewById(R.id.tv_collection_product_name);
        this.brandNameText = (TextView) findViewById(R.id.tv_collection_brand_name);
        this.undoArea = (RelativeLayout) findViewById(R.id.rl_collection_destroy);
        this.emptyContainer = (FrameLayout) findViewById(R.id.ll_collection_bottom_container);
        this.dislikeArea = (RelativeLayout) findViewById(R.id.ll_collection_dislike);
        this.likeArea = (RelativeLayout) findViewById(R.id.ll_collection_like);
        this.resultView = findViewById(R.id.rl_collection_result);
        this.confirmButton = (TextView) findViewById(R.id.btn_recommend_list);
        this.countText = (TextView) findViewById(R.id.tv_collection_selected_count);
        this.resultGrid = (GridView) findViewById(R.id.gv_collection_result);

        this.setTopBarColor(ResourceUtils.getColor(R.color.trans));
        this.dislikeArea.setOnClickListener(this.dislikeClickListener);
        (this.findViewById(R.id.ll_collection_like)).setOnClickListener(this.likeClickListener);
        this.dragView = (FlipDragView) findViewById(R.id.icv_collection_item);
        this.nextCard = (CardView) findViewById(R.id.cv_collection_next_item);
        RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) this.nextCard.getLayoutParams();
        if (nextParams != null) {
            nextParams.width = swipeMarginWidth;
            nextParams.height = cardHeight;
            this.nextCard.setLayoutParams(nextParams);
        }
        // Keeps the drag card drawn above the preview cards.
        this.dragView.bringToFront();
        this.secondNextCard = (CardView) findViewById(R.id.cv_collection_second_next);
        RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) this.secondNextCard.getLayoutParams();
        if (secondParams != null) {
            secondParams.width = swipeMarginWidth;
            secondParams.height = cardHeight;
            this.secondNextCard.setLayoutParams(secondParams);
        }


        this.undoCard = (CardView) findViewById(R.id.cv_collection_undo);
        FrameLayout.LayoutParams undoParams = (FrameLayout.LayoutParams) this.undoCard.getLayoutParams();
        if (undoParams != null) {
            undoParams.width = swipeMarginWidth;
            undoParams.height = cardHeight;
            this.undoCard.setLayoutParams(undoParams);
        }

        FrameLayout.LayoutParams dragParams = (FrameLayout.LayoutParams) this.dragView.getLayoutParams();
        if (dragParams != null) {
            dragParams.width = swipeMarginWidth;
            dragParams.height = cardHeight;
            dragParams.leftMargin = leftMargin;
            dragParams.topMargin = topMargin;
            dragView.setLayoutParams(dragParams);
        }

        // Both animators receive this activity, which implements their callback interfaces.
        this.flipStateHelper = new FlipFlingAnimator(this);
        this.dragHelper = new FlipReturnAnimator(this.dragView, this);
        
        //读取传入的弹窗数据
        String collectionViewJson = getIntent().getStringExtra("COLLECTION_VIEW_DATA");
        // The popup data is present when launchSelf passed a popup bean.
        if(!TextUtils.isEmpty(collectionViewJson)){
            PopupViewBean popupViewBean = NetworkClient.gson.fromJson(collectionViewJson, PopupViewBean.class);
            FlipOperationView.show(this, this.emptyContainer, popupViewBean, new CollectionViewCallback(this));
        }
    }

    protected void enableCollect() {
        this.collectMode = true;
    }

    protected void disableCollect() {
        this.collectMode = false;
    }

    /**
     * Called after a card has flown off. The cover card at index -1 is not reported; an item sends
     * its product id with choice 1 for liked and 0 otherwise. The choice is recorded before
     * advanceItem, so showResult sees the final swipe.
     */
    @Override
    public void onFlingDone() {
        if (this.currentIndex != -1 && this.currentIndex < this.homePageList.collectionItems.size()) {
            int productId = this.homePageList.collectionItems.get(this.currentIndex).productId;
            int choice = collectMode ? 1 : 0;
            ApiRequester.getInstance().fetchItemsByIds(recommendId, productId, choice);
        }

        this.undoArea.setOnClickListener(this.undoClickListener);
        this.likeArea.setOnClickListener(this.likeClickListener);
        this.dislikeArea.setOnClickListener(this.dislikeClickListener);
        Boolean result = this.collectMode ? true : false;
        this.swipeHistory.add(result);
        this.dragView.disableStamps();
        this.advanceItem();
    }

    /**
     * The card snapped back without a swipe, so only the click listeners are restored; history and
     * index stay as they were.
     */
    @Override
    public void onReturned() {
        this.undoArea.setOnClickListener(this.undoClickListener);
        this.likeArea.setOnClickListener(this.likeClickListener);
        this.dislikeArea.setOnClickListener(this.dislikeClickListener);
    }

    /**
     * These are field initializers, so the listeners exist before onCreate and bindViews attach
     * them.
     */
    View.OnClickListener undoClickListener = new CollectFlipUndoClickListener(this);
    private View.OnClickListener likeClickListener = new CollectFlipLikeClickListener(this);
    private View.OnClickListener dislikeClickListener = new CollectFlipDislikeClickListener(this);


    View.OnClickListener detailClickListener = new CollectFlipDetailClickListener(this);
    boolean hasPendingSwipe = false;
    View.OnTouchListener dragTouchListener = new CollectFlipTouchListener(this);

    /**
     * Calls the base loading hook, then requests the list for recommendId; the reply comes through
     * DefaultDataEvent.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequester.getInstance().fetchHomePageList(this.recommendId);
    }

    static {
        // Runs once when the class loads, after the margin fields above are set, since static
        // initializers run in textual order. A 1080 px screen gives slopes of 1080 * 1080 / 16 =
        // 72900 and a card width of 1080 minus two left margins.
        int screenWidth = DensityUtil.getInstance().getScreenWidth();
        touchSlopX = screenWidth * screenWidth / 16;
        touchSlopY = screenWidth * screenWidth / 16;
        swipeMarginWidth = screenWidth - leftMargin * 2;
    }

    FlipFlingAnimator flipStateHelper;
    FlipReturnAnimator dragHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // This registration lasts until the unregister in onDestroy; subscribers run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (this.dragView != null) {
            dragView.clearAnimation();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the reply to a reported choice, acting only when collectMode is true at reply time.
     * The first time ever, tracked by the TUTORIAL_KEY preference, it shows the tutorial overlay
     * and hides the drag card. A logged-in user also triggers sendCollect, and an AddWishEvent is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActionResponse(ActionResponseEvent event) {
        if (event.isSuccess()) {
            // This local shadows the field and comes from the response data.
            int recommendId = event.getData().optInt("recommendId");
            if (this.collectMode && !DefaultInfoPrefs.getInstance().getBoolean("TUTORIAL_KEY")) {
                FlipTutorialView.show(this.emptyContainer, new CollectionCardCallback(this));
                this.dragView.setVisibility(View.INVISIBLE);
                DefaultInfoPrefs.getInstance().putBoolean("TUTORIAL_KEY", true);
            }
            if (this.collectMode && AppConfig.getInstance().isLoggedIn()) {
                sendCollect(22, recommendId, "");
            }

            if (this.collectMode) {
                EventBus.getDefault().post(new AddWishEvent(true, "", String.valueOf(recommendId), this.toString()));
            }
        }
    }

    /**
     * Receives the loaded list and shows its cover as the front card, with index -1, progress 0
     * and the first two items as previews. The share button and drag touch are attached only here,
     * so their handlers can rely on homePageList being set. A failed load calls refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDefaulData(DefaultDataEvent event) {
        if (event.isSuccess()) {
            this.homePageList = event.getData();
            // An id of -1 closes the screen, though the setup below still runs.
            if (this.homePageList.id == -1) {
                finish();
            }

            productNameText.setText("");
            brandNameText.setText("");
            this.currentIndex = -1;
            this.refreshProgress();

            this.dragView.setCenterImage(homePageList.imagePath, true);
            this.dragView.setOnTouchListener(dragTouchListener);
            this.showNextCards(false);
            this.setRightButton(R.drawable.ic_share, new CollectFlipShareClickListener(this));
            undoArea.setOnClickListener(this.undoClickListener);
            endNetAssessData();
        } else {
            this.refreshData();
        }

    }

    /**
     * Takes the first entry of the returned data array and opens this screen again for it. An
     * empty or missing array, or a failed request, closes the screen instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecCollection(RecCollectionEvent event) {
        if (event.isSuccess()) {
            JSONObject json = event.getData();
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray == null || dataArray.length() == 0) {
                finish();
                return;
            }
            String dataJson = dataArray.toString();
            HomePageListBean homePageList = ((List<HomePageListBean>) NetworkClient.gson.fromJson(dataJson, new HomePageListTypeToken(this).getType())).get(0);
            launchSelf(homePageList.id, homePageList.reason, homePageList.popupView);
        } else {
            finish();
        }
    }

    /**
     * Replaces the stored intent before initialize, so the new extras are read; the EventBus
     * registration from onCreate carries over.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initialize();
    }

}
