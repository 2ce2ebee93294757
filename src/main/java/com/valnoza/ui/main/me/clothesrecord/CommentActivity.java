/*
 * Shows one clothes record and lets the user rate it with three single-choice label groups plus
 * free text, or shows an earlier rating read-only. onCreate needs a RecordDetailBean extra under
 * "recorddetail" and finishes without it. initViews then fills the header, and when is_comment is
 * 1 it queries the stored comment and disables every input. Submitting turns each group's checked
 * button into an index from 0 to 2 and posts it with the text. fillSelections maps stored indices
 * back to buttons once another class has set the comment field.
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
import com.valnoza.ui.main.me.clothesrecord.bean.RecordDetailBean;
import com.valnoza.ui.main.me.order.bean.CommentBean;
import com.valnoza.ui.main.me.order.request.CommentQueryRequest;
import com.valnoza.ui.main.me.order.request.CommentSubmitRequest;

public class CommentActivity
        extends BaseActivity {
    private ImageView thumbImage;
    private TextView brandName;
    private TextView productName;
    private TextView sizeText;
    private RadioGroup labelOneGroup;
    private RadioGroup labelTwoGroup;
    private RadioGroup labelThreeGroup;
    private EditText contentEdit;
    private Button submitButton;
    private RelativeLayout commentLayout;
    private RecordDetailBean detailBean;
    /**
     * Package-private and never assigned in this class; fillSelections does nothing while it is
     * null.
     */
    CommentBean comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968608);
        this.detailBean = (RecordDetailBean) getIntent().getSerializableExtra("recorddetail");
        // Finishing and returning here keeps initViews from reading fields of a null detailBean.
        if (this.detailBean == null) {
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        setTitle(getString(2131099964));
        this.thumbImage = ((ImageView) findViewById(R.id.iv_thumb));
        this.brandName = ((TextView) findViewById(R.id.tv_brand));
        this.productName = ((TextView) findViewById(R.id.tv_product));
        this.sizeText = ((TextView) findViewById(R.id.tv_code_size));
        this.labelOneGroup = ((RadioGroup) findViewById(R.id.rg_group_labelone));
        this.labelTwoGroup = ((RadioGroup) findViewById(R.id.rg_group_labeltwo));
        this.labelThreeGroup = ((RadioGroup) findViewById(R.id.rg_group_labelthree));
        this.contentEdit = ((EditText) findViewById(R.id.et_comment_text));
        this.submitButton = ((Button) findViewById(R.id.bt_submit));
        this.commentLayout = ((RelativeLayout) findViewById(R.id.rl_comment));
        this.submitButton.setOnClickListener(new CommentSubmitClickListener(this));

        loadError(2130903040, new CommentRetryListener(this));

        this.brandName.setText(this.detailBean.brand_name);
        this.productName.setText(this.detailBean.product_name);
        this.sizeText.setText(this.detailBean.size);
        Picasso.with(this.context).load(this.detailBean.thumb_pic).a(2130903047).b(2130903047).into(this.thumbImage);
        // Only the value 1 hides commentLayout, loads the saved comment and locks every input. Any
        // other value, including 0, shows commentLayout and enables them.
        if (this.detailBean.is_comment == 1) {
            this.commentLayout.setVisibility(View.GONE);
            loadComment(this.detailBean.detail_id);
            setRadiosEnabled(false);
            this.contentEdit.setEnabled(false);
        } else {
            this.commentLayout.setVisibility(View.VISIBLE);
            setRadiosEnabled(true);
            this.contentEdit.setEnabled(true);
        }
    }

    /**
     * Each of the nine buttons is toggled one by one, because setEnabled on a RadioGroup does not
     * reach its child buttons.
     */
    private void setRadiosEnabled(boolean enabled) {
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
     * Every group needs a checked button. If group two has none, getCheckedRadioButtonId gives -1
     * and the mapper returns -1, so a toast is shown and nothing is sent. Choosing the second,
     * first and third buttons gives indices 1, 0 and 2.
     */
    final void submitComment() {
        int labelOneIndex = labelOneIndexFromId(this.labelOneGroup.getCheckedRadioButtonId());
        int labelTwoIndex = labelTwoIndexFromId(this.labelTwoGroup.getCheckedRadioButtonId());
        int labelThreeIndex = labelThreeIndexFromId(this.labelThreeGroup.getCheckedRadioButtonId());
        if ((labelOneIndex == -1) || (labelTwoIndex == -1) || (labelThreeIndex == -1)) {
            Toast.makeText(this.context, getString(2131099966), Toast.LENGTH_SHORT).show();
            return;
        }
        String content = this.contentEdit.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length. Empty text becomes a single
        // space, and whitespace-only text is sent unchanged.
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        CommentBean commentBean = new CommentBean(this.detailBean.detail_id, labelOneIndex, labelTwoIndex, labelThreeIndex, content);
        postComment(commentBean);
    }

    /**
     * Fetches the saved comment for this detail id without cache; CommentLoadCallback receives the
     * result.
     */
    private void loadComment(int detailId) {
        RequestManager.getInstance(this.context)
                .addRequest(new CommentQueryRequest(new CommentLoadCallback(this)).detailId(detailId)

                        .cache(false));
    }

    /**
     * Copies each CommentBean field onto the submit request builder with caching off;
     * CommentPostCallback handles the response.
     */
    private void postComment(CommentBean bean) {
        RequestManager.getInstance(this.context)
                .addRequest(new CommentSubmitRequest(new CommentPostCallback(this))
                        .detailId(bean.detail_id)
                        .labelOne(bean.label_one)
                        .labelTwo(bean.label_two)
                        .labelThree(bean.lable_thr)
                        .content(bean.context)

                        .cache(false));
    }

    /**
     * Each stored index is turned back into a button id and checked. The text box is overwritten
     * only when the saved text is non-empty.
     */
    final void fillSelections() {
        if (this.comment != null) {
            this.labelOneGroup.check(labelOneIdFromIndex(this.comment.label_one));
            this.labelTwoGroup.check(labelTwoIdFromIndex(this.comment.label_two));
            this.labelThreeGroup.check(labelThreeIdFromIndex(this.comment.lable_thr));
            if (!TextUtils.isEmpty(this.comment.context)) {
                this.contentEdit.setText(this.comment.context);
            }
        }
    }

    /**
     * 1 gives the second button and 2 the third. Any other value, such as 0 or an out-of-range 5,
     * gives the first, so some button is always checked.
     */
    private int labelOneIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_groupone_two;
            case 2:
                return R.id.rbbt_groupone_three;
        }
        return R.id.rbbt_groupone_one;
    }

    /**
     * Maps the group-one buttons to 0, 1 or 2. Any other id, including -1 for no selection,
     * returns -1, which submitComment treats as missing.
     */
    private int labelOneIndexFromId(int id) {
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
     * Group two follows the same rule: 1 and 2 pick the second and third buttons, and anything
     * else picks the first.
     */
    private int labelTwoIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_grouptwo_two;
            case 2:
                return R.id.rbbt_grouptwo_three;
        }
        return R.id.rbbt_grouptwo_one;
    }

    /**
     * Group-two buttons give 0, 1 or 2; no selection or an unknown id gives -1.
     */
    private int labelTwoIndexFromId(int id) {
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
     * Group three: 1 and 2 select the second and third buttons, and every other index falls back
     * to the first.
     */
    private int labelThreeIdFromIndex(int index) {
        switch (index) {
            case 1:
                return R.id.rbbt_groupthree_two;
            case 2:
                return R.id.rbbt_groupthree_three;
        }
        return R.id.rbbt_groupthree_one;
    }

    /**
     * Group-three buttons give 0, 1 or 2; anything else yields -1 so validation can reject it.
     */
    private int labelThreeIndexFromId(int id) {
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
