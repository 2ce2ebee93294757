/*
 * Shows one garment from an order and collects a rating of three single-choice label groups plus
 * free text, or displays an earlier rating read-only. onCreate needs an OrderDressBean extra under
 * "orderdressdetail" and finishes when it is absent. initOrderViews fills the header, and when
 * isCommnet is 1 it requests the saved comment and disables all inputs. submitOrderComment
 * converts each checked button into an index from 0 to 2 and sends a CommentSubmitRequest.
 * fillOrderSelections turns a loaded CommentBean back into checked buttons and text.
 */
package com.valnoza.ui.main.me.clothesrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.api.RequestManager;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.me.order.bean.CommentBean;
import com.valnoza.ui.main.me.order.bean.OrderDressBean;
import com.valnoza.ui.main.me.order.request.CommentQueryRequest;
import com.valnoza.ui.main.me.order.request.CommentSubmitRequest;

public class OrderDetailCommentActivity
        extends BaseActivity {
    private ImageView orderThumbImage;
    private TextView orderBrandName;
    private TextView orderProductName;
    private TextView orderSizeText;
    private RadioGroup orderLabelOneGroup;
    private RadioGroup orderLabelTwoGroup;
    private RadioGroup orderLabelThreeGroup;
    private EditText orderContentEdit;
    private Button orderSubmitButton;
    private RelativeLayout orderCommentLayout;
    private OrderDressBean dressBean;
    /**
     * Package-private and not assigned in this class, so another class in the package must set it
     * before fillOrderSelections changes anything.
     */
    CommentBean orderComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968626);
        this.dressBean = ((OrderDressBean) getIntent().getSerializableExtra("orderdressdetail"));
        // Returning right after finish keeps initOrderViews from reading fields of a null
        // dressBean.
        if (this.dressBean == null) {
            finish();
            return;
        }
        initOrderViews();
    }

    private void initOrderViews() {
        setTitle(getString(2131099964));

        this.orderThumbImage = ((ImageView) findViewById(R.id.iv_thumb));
        this.orderBrandName = ((TextView) findViewById(R.id.tv_brand));
        this.orderProductName = ((TextView) findViewById(R.id.tv_product));
        this.orderSizeText = ((TextView) findViewById(R.id.tv_code_size));
        this.orderLabelOneGroup = ((RadioGroup) findViewById(R.id.rg_group_labelone));
        this.orderLabelTwoGroup = ((RadioGroup) findViewById(R.id.rg_group_labeltwo));
        this.orderLabelThreeGroup = ((RadioGroup) findViewById(R.id.rg_group_labelthree));
        this.orderContentEdit = ((EditText) findViewById(R.id.et_comment_text));
        this.orderSubmitButton = ((Button) findViewById(R.id.bt_submit));
        this.orderCommentLayout = ((RelativeLayout) findViewById(R.id.rl_comment));
        this.orderSubmitButton.setOnClickListener(new OrderCommentSubmitClickListener(this));

        loadError(2130903040, new OrderCommentRetryListener(this));

        this.orderBrandName.setText(this.dressBean.brand_name);
        this.orderProductName.setText(this.dressBean.product_name);
        this.orderSizeText.setText(this.dressBean.size);
        Picasso.with(this.context).load(this.dressBean.thumb_pic).a(2130903047).b(2130903047).into(this.orderThumbImage);
        // Only the value 1 selects read-only mode: commentLayout is hidden, the saved comment is
        // requested, and the radios and text box are disabled. Any other value shows commentLayout
        // and keeps everything editable.
        if (this.dressBean.isCommnet == 1) {
            this.orderCommentLayout.setVisibility(View.GONE);
            loadOrderComment(this.dressBean.detail_id);
            setOrderRadiosEnabled(false);
            this.orderContentEdit.setEnabled(false);
        } else {
            this.orderCommentLayout.setVisibility(View.VISIBLE);
            setOrderRadiosEnabled(true);
            this.orderContentEdit.setEnabled(true);
        }
    }

    /**
     * A RadioGroup's enabled state does not pass to its children, so all nine buttons are set one
     * by one. The group-two ids are listed as two, one, three, but all three are covered.
     */
    private void setOrderRadiosEnabled(boolean enabled) {
        findViewById(R.id.rbbt_groupone_one).setEnabled(enabled);
        findViewById(R.id.rbbt_groupone_two).setEnabled(enabled);
        findViewById(R.id.rbbt_groupone_three).setEnabled(enabled);
        findViewById(R.id.rbbt_grouptwo_two).setEnabled(enabled);
        findViewById(R.id.rbbt_grouptwo_one).setEnabled(enabled);
        findViewById(R.id.rbbt_grouptwo_three).setEnabled(enabled);
        findViewById(R.id.rbbt_groupthree_one).setEnabled(enabled);
        findViewById(R.id.rbbt_groupthree_two).setEnabled(enabled);
        findViewById(R.id.rbbt_groupthree_three).setEnabled(enabled);
    }

    /**
     * Validation comes first. A group with no choice gives -1 from getCheckedRadioButtonId, the
     * mapper passes -1 through, and one such group is enough to show a toast and send nothing.
     * Choosing the third, third and first buttons gives indices 2, 2 and 0.
     */
    final void submitOrderComment() {
        int labelOneIndex = orderLabelOneIndexFromId(this.orderLabelOneGroup.getCheckedRadioButtonId());
        int labelTwoIndex = orderLabelTwoIndexFromId(this.orderLabelTwoGroup.getCheckedRadioButtonId());
        int labelThreeIndex = orderLabelThreeIndexFromId(this.orderLabelThreeGroup.getCheckedRadioButtonId());
        if ((labelOneIndex == -1) || (labelTwoIndex == -1) || (labelThreeIndex == -1)) {
            Toast.makeText(this.context, getString(2131099966), Toast.LENGTH_SHORT).show();
            return;
        }
        String content = this.orderContentEdit.getText().toString();
        // null or zero-length text is replaced by one space, and whitespace-only text is sent as
        // typed.
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        // detail_id comes from the order item passed in the intent, not from anything the user
        // entered.
        CommentBean commentBean = new CommentBean(this.dressBean.detail_id, labelOneIndex, labelTwoIndex, labelThreeIndex, content);
        postOrderComment(commentBean);
    }

    /**
     * Sends an uncached query for the stored comment of this detail id; OrderCommentLoadCallback
     * receives the result.
     */
    private void loadOrderComment(int detailId) {
        RequestManager.getInstance(this.context)
                .addRequest(new CommentQueryRequest(new OrderCommentLoadCallback(this))
                        .detailId(detailId)

                        .cache(false));
    }

    /**
     * Each bean field goes onto the request builder in turn, with caching off;
     * OrderCommentPostCallback handles the reply.
     */
    private void postOrderComment(CommentBean bean) {
        RequestManager.getInstance(this.context)
                .addRequest(new CommentSubmitRequest(new OrderCommentPostCallback(this))
                        .detailId(bean.detail_id)
                        .labelOne(bean.label_one)
                        .labelTwo(bean.label_two)
                        .labelThree(bean.lable_thr)
                        .content(bean.context)

                        .cache(false));
    }

    /**
     * Every loaded index is mapped to a button id and checked. The text box is overwritten only
     * when the saved text is non-empty.
     */
    final void fillOrderSelections() {
        if (this.orderComment != null) {
            this.orderLabelOneGroup.check(orderLabelOneIdFromIndex(this.orderComment.label_one));
            this.orderLabelTwoGroup.check(orderLabelTwoIdFromIndex(this.orderComment.label_two));
            this.orderLabelThreeGroup.check(orderLabelThreeIdFromIndex(this.orderComment.lable_thr));
            if (!TextUtils.isEmpty(this.orderComment.context)) {
                this.orderContentEdit.setText(this.orderComment.context);
            }
        }
    }

    /**
     * 1 maps to the second button and 2 to the third. 0 and every other value fall back to the
     * first, so an unexpected stored index still checks a button.
     */
    private int orderLabelOneIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_groupone_two;
            case 2:
                return R.id.rbbt_groupone_three;
        }
        return R.id.rbbt_groupone_one;
    }

    /**
     * Reverse mapping to 0, 1 or 2. An unknown id, or -1 for no selection, yields -1, which
     * submitOrderComment rejects.
     */
    private int orderLabelOneIndexFromId(int id) {
        switch (id) {
            case R.id.rbbt_groupone_one:
                return 0;
            case R.id.rbbt_groupone_two:
                return 1;
            case R.id.rbbt_groupone_three:
                return 2;
        }
        return -1;
    }

    /**
     * For group two, 1 and 2 select the second and third buttons, and all other indices select the
     * first.
     */
    private int orderLabelTwoIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_grouptwo_two;
            case 2:
                return R.id.rbbt_grouptwo_three;
        }
        return R.id.rbbt_grouptwo_one;
    }

    /**
     * Group-two ids become 0, 1 or 2, and anything else becomes -1.
     */
    private int orderLabelTwoIndexFromId(int id) {
        switch (id) {
            case R.id.rbbt_grouptwo_one:
                return 0;
            case R.id.rbbt_grouptwo_two:
                return 1;
            case R.id.rbbt_grouptwo_three:
                return 2;
        }
        return -1;
    }

    /**
     * Group three uses the same fallback: indices other than 1 and 2 check the first button.
     */
    private int orderLabelThreeIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_groupthree_two;
            case 2:
                return R.id.rbbt_groupthree_three;
        }
        return R.id.rbbt_groupthree_one;
    }

    /**
     * Group-three ids map to 0, 1 or 2; no selection returns -1 and blocks submission.
     */
    private int orderLabelThreeIndexFromId(int id) {
        switch (id) {
            case R.id.rbbt_groupthree_one:
                return 0;
            case R.id.rbbt_groupthree_two:
                return 1;
            case R.id.rbbt_groupthree_three:
                return 2;
        }
        return -1;
    }
}
