/*
 * Shows one user's reviews in a paged list that starts from the PersonLookBean passed in the
 * arguments. Further pages are requested through ApiRequests and come back over EventBus as
 * PersonLookEvent, tagged with this fragment's toString() and request type 3. Like and cancel-like
 * events update matching items and tell a hosting NewPersonLookActivity to adjust its count.
 * Deleting goes through a confirmation dialog and then a network call; if the list empties, a
 * ProductCommentBean(true) entry is inserted and the activity is asked to reset to its first page.
 * The fragment registers with EventBus at the end of initView and unregisters in onDestroy.
 */
package com.valnoza.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.NewPersonLookActivity;
import com.valnoza.ui.adapter.NewPersonLookAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.PersonLookEvent;
import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonLookFragment extends BaseFragment {
    private LoadingView loadingView;
    private LoadMoreRecycleView reviewList;
    private List<ProductCommentBean> reviews;
    private NewPersonLookAdapter adapter;
    private PersonLookBean personLook;
    private PageBean pageInfo;
    private String followUid;

    @Override
    public int getResID() {
        return R.layout.fm_person_look;
    }

    @Override
    public void initView() {
        // Both argument keys are read without null checks, so the fragment must be created with
        // arguments holding "followUid" and a "personLookBean" whose followUser is set.
        followUid = getArguments().getString("followUid");
        personLook = (PersonLookBean) getArguments().getSerializable("personLookBean");
        loadingView = (LoadingView) mView.findViewById(R.id.loadingView);
        reviewList = (LoadMoreRecycleView) mView.findViewById(R.id.rvLookPerson);
        reviews = new ArrayList<>();

        // pageInfo may be null here; loadMore treats null as no further pages.
        pageInfo = personLook.pageInfo;
        reviews.clear();
        if (CommonUtils.isNotEmpty(personLook.feedbackList)) {
            reviews.addAll(personLook.feedbackList);
        } else {
            // An empty first page is shown as a single ProductCommentBean(true) entry, with
            // load-more switched off so no further page is requested by scrolling.
            reviews.add(new ProductCommentBean(true));
            reviewList.setMoreEnabled(false);
        }
        reviewList.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
        reviewList.addItemDecoration(itemDecoration);
        // The third argument is true only when the signed-in uid equals the followed user's uid;
        // getUid() must not return null. Selecting an item in the adapter opens the delete dialog.
        adapter = new NewPersonLookAdapter(mActivity, reviews,
                AppConfig.getInstance().getUid().equals(personLook.followUser.followUid),
                new NewPersonLookAdapter.OnPersonLookSelectListener() {
                    @Override
                    public void onSelect(ProductCommentBean comment) {
                        showDeleteDialog(comment);
                    }
                });
        reviewList.setAdapter(adapter);

        reviewList.setLoadingMoreListener(
                new LoadMoreRecycleView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });

        // Registration comes last because the handlers use reviews, adapter and reviewList, which
        // must already exist when an event arrives.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds a 24dp top gap above adapter position 0 and none above the rest; both branches of the
     * first conditional pass the same application context.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = CommonUtils.dp2px(parent.getChildAdapterPosition(view) == 0 ? YiApplication.getInstance() : YiApplication.getInstance(),
                    parent.getChildAdapterPosition(view) == 0 ? 24f : 0f);
        }
    };


    /**************** user_follow_review ***********************/

    /**
     * 获取用户穿搭列表返回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserFollowReviewPageResult(PersonLookEvent event) {
        // Requests carry this fragment's toString() as their tag, so results meant for another
        // instance are ignored here.
        if (!toString().equals(event.getTag())) return;
        int requestCode = event.getRequestType();
        // Type 3 is the request type loadMore sends, so only load-more results are appended.
        if (requestCode == 3) {
            if (event.isSuccess()) {
                pageInfo = event.getData().pageInfo;
                reviews.addAll(event.getData().feedbackList);
                adapter.notifyDataSetChanged();
            }
            // Runs on failure as well, so the list leaves its loading state either way.
            reviewList.loadMoreComplete();
        }
    }

    /**
     * Asks for the page after pageInfo.page, keeping the same count, until totalPage is reached;
     * with page 2 of 3 it requests page 3, and with page 3 of 3 it calls noMoreData().
     */
    void loadMore() {
        if (pageInfo == null) {
            reviewList.noMoreData();
        } else {
            int page = pageInfo.page;
            if (page >= pageInfo.totalPage) {
                reviewList.noMoreData();
            } else {
                ApiRequests.getInstance().requestPersonLook(followUid, ++page,
                        pageInfo.count, 3, toString());
            }
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent loginEvent) {
        if (loginEvent.isSuccess()) {
            // Redraws only when refreshUserLikeItem returns true, but the activity's like count is
            // updated on every successful event, including events with no matching review in this
            // list.
            if (ProductCommentBean.refreshUserLikeItem(loginEvent.getReviewId(), true, reviews)) {
                reviewList.getAdapter().notifyDataSetChanged();
            }
            if (getActivity() != null && getActivity() instanceof NewPersonLookActivity) {
                ((NewPersonLookActivity) getActivity()).updateLikeCount(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent cancelUserLikeEvent) {
        if (cancelUserLikeEvent.isSuccess()) {
            // Mirrors the like handler with false, for cancelled likes.
            if (ProductCommentBean.refreshUserLikeItem(cancelUserLikeEvent.getReviewId(), false, reviews)) {
                reviewList.getAdapter().notifyDataSetChanged();
            }
            if (getActivity() != null && getActivity() instanceof NewPersonLookActivity) {
                ((NewPersonLookActivity) getActivity()).updateLikeCount(false);
            }
        }
    }

    void deleteReview(final ProductCommentBean comment){
        if (comment != null) {
            showLoading();
            // The call is bound to lifecycleDestroy(), and the callbacks touch the list and
            // loading view only after the server replies.
            ApiRequest.getInstance().deleteReview(comment.id, lifecycleDestroy(), new ResultCallback<String>(){
                @Override
                public void onNext(String result) {
                    // The deletion is posted as a ProductCommentEvent before the local list
                    // changes.
                    EventBus.getDefault().post(new ProductCommentEvent(true, comment));
                    hideLoading();
                    reviews.remove(comment);
                    // When the last review is removed, the activity is reset to its first page,
                    // load-more is disabled and the ProductCommentBean(true) entry is added back,
                    // matching the empty state set up in initView.
                    if (!CommonUtils.isNotEmpty(reviews)) {
                        refreshActivity();
                        reviewList.disableLoadMore();
                        reviews.add(new ProductCommentBean(true));
                    }
                    adapter.notifyDataSetChanged();
                    // With two or fewer entries left, the next page is fetched right away to
                    // refill the list; deleting one of three reviews leaves 2 and triggers
                    // loadMore.
                    if (reviews.size() <= 2) {
                        loadMore();
                    }
                }

                @Override
                protected void onError(ResultException e) {
                    hideLoading();
                    ToastUtils.showSlotToast(e.getMsg());
                }
            });
        }
    }

    /**
     * The positive button carries the cancel text and only dismisses. The negative button carries
     * the confirm text and deletes. Because autoDismiss is false, each callback dismisses the
     * dialog itself.
     */
    void showDeleteDialog(final ProductCommentBean comment) {
        if (comment != null) {
            new MaterialDialog.Builder(mActivity)
                    .title(ResourceUtils.getString(R.string.yies_person_look_delete))
                    .titleColor(ResourceUtils.getColor(R.color.text_black))
                    .content(ResourceUtils.getString(R.string.yies_person_look_delete_desc))
                    .contentColor(ResourceUtils.getColor(R.color.text_black))
                    .positiveText(ResourceUtils.getString(R.string.yies_person_look_delete_cancel))
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .negativeText(ResourceUtils.getString(R.string.yies_person_look_delete_confirm))
                    .negativeColor(Color.parseColor("#4D000000"))
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                            deleteReview(comment);
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Only a NewPersonLookActivity host is reset; any other host is left alone.
     */
    private void refreshActivity() {
        if (getActivity() != null && getActivity() instanceof NewPersonLookActivity) {
            ((NewPersonLookActivity) getActivity()).resetToFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration at the end of initView.
        EventBus.getDefault().unregister(this);
    }
}
