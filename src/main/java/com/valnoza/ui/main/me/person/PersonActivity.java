/*
 * Shows and edits the signed-in user's profile: birthday, profession, address, tags, clothing
 * size, weight and height. onCreate fills the rows from values cached in UserPrefs, then queues a
 * profile request whose result goes to LoadProfileCallback. Tapping a row opens a picker dialog.
 * Each dialog is built lazily on its first tap and kept in a field for reuse. The confirm
 * listeners are handed this activity and the picker views, and the save methods send the chosen
 * value in a request whose callback receives that same value. Labels are the exception: their list
 * is shared with LabelAdapter, which reports selection counts back through onLabelCountChanged.
 */
package com.valnoza.ui.main.me.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.json.JsonUtils;
import com.valnoza.network.RequestManager;
import com.valnoza.ui.main.category.fragment.label.LabelCountListener;
import com.valnoza.ui.main.category.fragment.label.adapter.LabelAdapter;
import com.valnoza.ui.main.category.fragment.label.bean.LabelBean;
import com.valnoza.ui.main.category.fragment.label.request.LabelListRequest;
import com.valnoza.ui.main.home.request.SaveHomeRequest;
import com.valnoza.ui.main.me.person.adapter.ProfessionAdapter;
import com.valnoza.ui.main.me.person.request.ProfileRequest;
import com.valnoza.ui.main.me.person.request.SaveBirthdayRequest;
import com.valnoza.ui.main.me.person.request.SaveHeightRequest;
import com.valnoza.ui.main.me.person.request.SaveProfessionRequest;
import com.valnoza.ui.main.me.person.request.SaveSizeRequest;
import com.valnoza.ui.main.me.person.request.SaveWeightRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.util.storage.PreferenceStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener, LabelCountListener {

    /**
     * Clickable profile rows, wired to onClick in initViews. Address is the only row that opens
     * another screen instead of a dialog.
     */
    private RelativeLayout birthdayLayout, professionLayout, addressLayout, labelLayout, sizeLayout, weightLayout, heightLayout;
    private TextView mobileText;
    TextView birthdayText, professionText, sizeText, labelsText, weightText, heightText;
    private GridView labelGrid;
    /**
     * Each dialog stays null until its show method first runs and is then reused for the life of
     * the activity, so its content view and listeners are set up only once.
     */
    ShareDialog professionDialog, birthdayDialog, sizeDialog, weightDialog, heightDialog;
    LinearLayout labelDialogContent;
    CustomDialog labelDialog;
    /**
     * The same list object is passed to LabelAdapter in showLabelDialog, so anything added to it
     * or changed in it is what the grid shows after refresh.
     */
    List<LabelBean> labels;
    private LabelAdapter labelAdapter;
    private TextView labelCountText;
    private Button labelConfirmButton;
    /**
     * Filled once by loadProfessions, on the first call to showProfessionDialog. Later taps reuse
     * it even if the stored data changes.
     */
    List<String> professions;
    ImageView labelDialogImage;
    /**
     * Picker entries built in initData. The size, weight and height dialogs read them, so initData
     * must run before any of those dialogs is first shown.
     */
    List<String> sizeOptions, weightOptions, heightOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null without it.
        // initViews must also run before initData, which writes into the text views it finds.
        setContentView(R.layout.activity_person);
        initViews();
        initData();
        loadProfile();
    }

    private void initViews() {

        setTitle(R.string.person_title);

        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_person_birthday);
        professionLayout = (RelativeLayout) findViewById(R.id.rl_person_profession);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_person_address);
        labelLayout = (RelativeLayout) findViewById(R.id.rl_person_label);
        sizeLayout = (RelativeLayout) findViewById(R.id.rl_person_size);
        weightLayout = (RelativeLayout) findViewById(R.id.rl_person_weight);
        heightLayout = (RelativeLayout) findViewById(R.id.rl_person_height);

        mobileText = (TextView) findViewById(R.id.tv_person_mobile);
        birthdayText = (TextView) findViewById(R.id.tv_person_birthday);
        professionText = (TextView) findViewById(R.id.tv_person_profession);
        labelsText = (TextView) findViewById(R.id.tv_person_label);
        sizeText = (TextView) findViewById(R.id.tv_person_size);
        heightText = (TextView) findViewById(R.id.tv_person_height);
        weightText = (TextView) findViewById(R.id.tv_person_weight);

        birthdayLayout.setOnClickListener(this);
        professionLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        sizeLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);

        // Installs a title-bar button with a raw resource id and a ProfessionLoader bound to this
        // activity.
        setRightButton(2130903040, new ProfessionLoader(this));

    }

    /**
     * Fills the rows from locally cached prefs so the screen has content before the profile
     * request returns. Weight and height are read under the keys heavy and tall.
     */
    private void initData() {
        String labels = UserPrefs.getInstance(context).getString("labels");
        String size = UserPrefs.getInstance(context).getString("size");
        String weight = UserPrefs.getInstance(context).getString("heavy");
        String height = UserPrefs.getInstance(context).getString("tall");
        String mobile = UserPrefs.getInstance(context).getString("mobile");
        String birthday = UserPrefs.getInstance(context).getString("birthday");
        String profession = UserPrefs.getInstance(context).getString("profession");
        // The mobile number is always passed through ListUtils.formatMobile, even when empty. The
        // other fields are written only when non-empty, so an empty pref leaves the layout's
        // default text in place.
        mobileText.setText(ListUtils.formatMobile(mobile));
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
        }
        if (!TextUtils.isEmpty(profession)) {
            professionText.setText(profession);
        }
        if (!TextUtils.isEmpty(labels)) {
            labelsText.setText(labels);
        }
        if (!TextUtils.isEmpty(size)) {
            sizeText.setText(size);
        }
        if (!TextUtils.isEmpty(weight)) {
            // The stored weight and height are bare numbers; units are added only for display,
            // e.g. a stored 50 shows as 50kg.
            weightText.setText(weight + "kg");
        }
        if (!TextUtils.isEmpty(height)) {
            heightText.setText(height + "cm");
        }

        // Six fixed size codes. The size confirm listener gets the LoopView, from which the chosen
        // entry is read.
        sizeOptions = new ArrayList<>();
        sizeOptions.add("XS");
        sizeOptions.add("S");
        sizeOptions.add("M");
        sizeOptions.add("L");
        sizeOptions.add("XL");
        sizeOptions.add("F");

        weightOptions = new ArrayList<>();
        // Eighteen steps of 5 starting at 30: i=0 gives 30kg and i=17 gives 115kg. The entries
        // keep the unit, unlike the stored weight.
        for (int i = 0; i < 18; i++) {
            weightOptions.add((i * 5 + 30) + "kg");
        }

        heightOptions = new ArrayList<>();
        // Seventeen steps of 5 starting at 120: i=0 gives 120cm and i=16 gives 200cm.
        for (int i = 0; i < 17; i++) {
            heightOptions.add((i * 5 + 120) + "cm");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the view id of the tapped row. Any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.rl_person_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_person_profession:
                showProfessionDialog();
                break;
            case R.id.rl_person_address:
                context.startActivity(new Intent(context, AddressActivity.class));
                break;
            case R.id.rl_person_size:
                showSizeDialog();
                break;
            case R.id.rl_person_height:
                showHeightDialog();
                break;
            case R.id.rl_person_weight:
                showWeightDialog();
                break;
            case R.id.rl_person_label:
                showLabelDialog();
                break;
        }
    }

    /**
     * 职业对话框
     */
    private void showProfessionDialog() {
        if (professionDialog == null) {
            // Must run before the adapter is built, because professions is null until
            // loadProfessions assigns it.
            loadProfessions();
            professionDialog = new ShareDialog(context);
            View professionView = View.inflate(context, R.layout.dialog_selector_listview, null);
            ListView listView = (ListView) professionView.findViewById(R.id.listView);
            listView.setAdapter(new ProfessionAdapter(context, professions));
            Display display = getWindowManager().getDefaultDisplay();
            int listViewHeight = ViewUtils.getListViewHeight(listView);
            // Caps the list at half the screen height. For example, on a 1920-pixel display any
            // list taller than 960 is clamped to 960 and scrolls. Shorter lists keep their
            // measured height.
            if (listViewHeight > display.getHeight() / 2) {
                listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, display.getHeight() / 2));
            }
            professionDialog.setContentView(professionView);
            listView.setOnItemClickListener(new ProfessionItemClickListener(this));
        }
        // Guards against showing a dialog twice when the row is tapped while it is already open.
        // The same check appears in every show method.
        if (!professionDialog.isShowing()) {
            professionDialog.show();
        }
    }

    /**
     * 生日对话框
     */
    private void showBirthdayDialog() {
        // The birthday picker uses three independent wheels. The month and day lists are fixed, so
        // every month offers days 1 to 31.
        if (birthdayDialog == null) {
            birthdayDialog = new ShareDialog(context);
            View birthdayView = View.inflate(context, R.layout.dialog_selector_birthday, null);
            TextView cancelButton = (TextView) birthdayView.findViewById(R.id.dialog_cancel);
            TextView confirmButton = (TextView) birthdayView.findViewById(R.id.dialog_confirm);
            LoopView yearText = (LoopView) birthdayView.findViewById(R.id.tv_birthday_year);
            LoopView dayText = (LoopView) birthdayView.findViewById(R.id.tv_birthday_day);
            LoopView monthText = (LoopView) birthdayView.findViewById(R.id.tv_birthday_month);
            List<String> yearList = new ArrayList<>();
            List<String> monthList = new ArrayList<>();
            List<String> dayList = new ArrayList<>();
            // One hundred years, 1906 to 2005. The position in this list plus 1906 is the year,
            // which is the offset saveBirthday applies.
            for (int i = 0; i < 100; i++) {
                yearList.add((i + 1906) + "年");
            }
            for (int i = 1; i < 13; i++) {
                monthList.add(i + "月");
            }
            for (int i = 1; i < 32; i++) {
                dayList.add(i + "日");
            }

            yearText.setItems(yearList);
            yearText.setTextSize(25.0f);
            // Position 90 in the year list is 1996, the year the wheel starts on.
            yearText.setInitPosition(90);
            yearText.setNotLoop();

            monthText.setItems(monthList);
            monthText.setTextSize(25.0f);
            monthText.setNotLoop();

            dayText.setItems(dayList);
            dayText.setTextSize(25.0f);
            dayText.setNotLoop();


            cancelButton.setOnClickListener(new BirthdayCancelListener(this));
            // The confirm listener receives the three wheels so it can read their positions when
            // tapped.
            confirmButton.setOnClickListener(new BirthdayConfirmListener(this, yearText, monthText, dayText));
            birthdayDialog.setContentView(birthdayView);
        }
        if (!birthdayDialog.isShowing()) {
            birthdayDialog.show();
        }
    }

    /**
     * 标签对话框
     */
    private void showLabelDialog() {
        // The content panel starts hidden (GONE); the confirm button, the count text and the grid
        // are wired up before any labels arrive.
        if (labelDialog == null) {
            labelDialog = new CustomDialog(context, R.style.labelDialog);
            View labelDialogView = View.inflate(context, R.layout.dialog_label, null);
            labelDialogImage = (ImageView) labelDialogView.findViewById(R.id.iv_not_login);
            labelDialogContent = (LinearLayout) labelDialogView.findViewById(R.id.label_layout);
            labelGrid = (GridView) labelDialogView.findViewById(R.id.grid_label);
            labelCountText = (TextView) labelDialogView.findViewById(R.id.tv_label_count);
            labelConfirmButton = (Button) labelDialogView.findViewById(R.id.button_confirm);
            labelDialogContent.setVisibility(View.GONE);
            labelConfirmButton.setOnClickListener(new LabelConfirmListener(this));
            labelCountText.setText("0/3");
            Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
            int height = defaultDisplay.getHeight();
            int width = defaultDisplay.getWidth();
            // Integer arithmetic sizes the panel at 4/7 of the screen height and 4/5 of its width.
            // On 1920x1080 that is 7680/7 = 1097 high and 4320/5 = 864 wide.
            int dialogHeight = height * 4 / 7;
            int dialogWidth = width * 4 / 5;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) labelDialogContent.getLayoutParams();
            layoutParams.height = dialogHeight;
            layoutParams.width = dialogWidth;
            labelDialogContent.setLayoutParams(layoutParams);
            // The list starts empty and is handed to the adapter with this activity as count
            // listener and 3 as the selection limit shown in the count text.
            labels = new ArrayList<>();
            labelAdapter = new LabelAdapter(context, labels, this, 3);
            labelGrid.setAdapter(labelAdapter);
            labelDialog.setContentView(labelDialogView);
            // The label list is requested only once, when the dialog is first built. Later
            // openings reuse whatever the list holds.
            loadLabels();
        }
        if (!labelDialog.isShowing()) {
            labelDialog.show();
            // Every time the dialog opens, the previous selection is cleared and the counter reset
            // to 0/3 before the grid is refreshed. Picks made before a cancel are therefore never
            // kept.
            for (LabelBean labelBean : labels) {
                labelBean.isSelected = false;
            }
            labelCountText.setText("0/3");
            labelAdapter.refresh();
        }
    }

    /**
     * 尺寸对话框
     */
    private void showSizeDialog() {
        if (sizeDialog == null) {
            sizeDialog = new ShareDialog(context);
            View sizeView = View.inflate(context, R.layout.dialog_selector_singlelist, null);
            TextView cancelButton = (TextView) sizeView.findViewById(R.id.dialog_cancel);
            TextView confirmButton = (TextView) sizeView.findViewById(R.id.dialog_confirm);
            LoopView sizeLoopView = (LoopView) sizeView.findViewById(R.id.loopView);
            sizeLoopView.setTextSize(28.0f);
            // The wheel shows the same sizeOptions list built in initData, in the same order.
            sizeLoopView.setItems(sizeOptions);
            sizeLoopView.setNotLoop();

            cancelButton.setOnClickListener(new SizeCancelListener(this));
            confirmButton.setOnClickListener(new SizeConfirmListener(this, sizeLoopView));
            sizeDialog.setContentView(sizeView);
        }
        if (!sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }

    /**
     * 身高对话框
     */
    private void showHeightDialog() {
        if (heightDialog == null) {
            heightDialog = new ShareDialog(context);
            View heightView = View.inflate(context, R.layout.dialog_selector_height, null);
            TextView cancelButton = (TextView) heightView.findViewById(R.id.dialog_cancel);
            TextView confirmButton = (TextView) heightView.findViewById(R.id.dialog_confirm);
            LoopView heightLoopView = (LoopView) heightView.findViewById(R.id.loopView_height);
            heightLoopView.setTextSize(28.0f);
            // Height and weight wheels show entries with units included, such as 170cm, as built
            // in initData.
            heightLoopView.setItems(heightOptions);
            heightLoopView.setNotLoop();

            cancelButton.setOnClickListener(new HeightCancelListener(this));
            confirmButton.setOnClickListener(new HeightConfirmListener(this, heightLoopView));
            heightDialog.setContentView(heightView);
        }
        if (!heightDialog.isShowing()) {
            heightDialog.show();
        }
    }

    /**
     * 体重对话框
     */
    private void showWeightDialog() {
        if (weightDialog == null) {
            weightDialog = new ShareDialog(context);
            View weightView = View.inflate(context, R.layout.dialog_selector_weight, null);
            TextView cancelButton = (TextView) weightView.findViewById(R.id.dialog_cancel);
            TextView confirmButton = (TextView) weightView.findViewById(R.id.dialog_confirm);
            LoopView weightLoopView = (LoopView) weightView.findViewById(R.id.loopView_weight);
            weightLoopView.setTextSize(28.0f);
            // Works like the height picker but uses weightOptions, whose entries run 30kg to
            // 115kg.
            weightLoopView.setItems(weightOptions);
            weightLoopView.setNotLoop();

            cancelButton.setOnClickListener(new WeightCancelListener(this));
            confirmButton.setOnClickListener(new WeightConfirmListener(this, weightLoopView));
            weightDialog.setContentView(weightView);
        }
        if (!weightDialog.isShowing()) {
            weightDialog.show();
        }
    }

    /**
     * Reads the list from PreferenceStore, a different store from the UserPrefs used by initData.
     */
    private void loadProfessions() {
        String professionData = PreferenceStore.getInstance(context).getString("profession");
        // Only a null value falls back to the seven built-in professions from string resources.
        // Any non-null value is parsed as JSON.
        if (professionData == null) {
            professions = new ArrayList<>();
            professions.add(getString(R.string.profession_student));
            professions.add(getString(R.string.profession_teacher));
            professions.add(getString(R.string.profession_doctor));
            professions.add(getString(R.string.profession_financier));
            professions.add(getString(R.string.profession_civil_servant));
            professions.add(getString(R.string.profession_technique));
            professions.add(getString(R.string.profession_other));
        } else {
            // ProfessionListType supplies the generic list type the JSON parser needs to build a
            // List of String.
            professions = JsonUtils.JsonParser.fromJson(professionData, new ProfessionListType(this).getType());
        }
    }

    /**
     * 生日保存请求
     *
     * @param year 年
     * @param month 月
     * @param day 日
     */
    final void saveBirthday(int year, int month, int day) {
        // The arguments are wheel positions, not calendar values. Year adds 1906; month and day
        // add 1. For example, positions 90, 0 and 14 give "1996-1-15".
        final String date = (year + 1906) + "-" + (month + 1) + "-" + (day + 1);
        // Caching is turned off so each save goes to the server. The callback receives the
        // formatted date that was sent.
        RequestManager.getInstance(context).add(new SaveBirthdayRequest(new BirthdaySaveCallback(this, date)).setParam(date).setShouldCache(false));

    }

    /**
     * 职业保存请求
     *
     * @param profession 职业
     */
    private void saveProfession(String profession) {
        // Private, unlike the other save methods, which are visible to other classes in this
        // package. Its callback gets the same profession string that was sent.
        RequestManager.getInstance(context).add(new SaveProfessionRequest(new SaveProfessionCallback(this, profession)).setParam(profession).setShouldCache(false));
    }

    /**
     * 保存身高请求
     *
     * @param heightString 身高
     */
    final void saveHeight(String heightString) {
        // The value is passed through as given, so its format, unit suffix included, is whatever
        // the caller supplies.
        RequestManager.getInstance(context).add(new SaveHeightRequest(new SaveHeightCallback(this, heightString)).setParam(heightString).setShouldCache(false));
    }

    /**
     * 保存体重请求
     *
     * @param weightString 体重
     */
    final void saveWeight(String weightString) {
        RequestManager.getInstance(context).add(new SaveWeightRequest(new SaveWeightCallback(this, weightString)).setParam(weightString).setShouldCache(false));
    }

    /**
     * 保存尺寸请求
     *
     * @param sizes 尺寸
     */
    final void saveSize(final String sizes) {
        RequestManager.getInstance(context).add(new SaveSizeRequest(new SaveSizeCallback(this, sizes)).setParam(sizes).setShouldCache(false));
    }

    /**
     * 加载个人数据请求
     */
    private void loadProfile() {
        // Queued from onCreate after initData, with caching left at the request's default, unlike
        // the save and label requests.
        RequestManager.getInstance(context).add(new ProfileRequest(new LoadProfileCallback(this)));
    }

    /**
     * 加载标签请求
     */
    private void loadLabels() {
        // Results go to LoadLabelsCallback, which is given this activity.
        RequestManager.getInstance(context).add(new LabelListRequest(new LoadLabelsCallback(this)).setShouldCache(false));
    }

    /**
     * Sends the city as the request parameter. SaveHomeCallback is given only the activity, not
     * the city.
     */
    final void saveHome(String city) {
        RequestManager.getInstance(context).add(new SaveHomeRequest(new SaveHomeCallback(this)).setParam(city).setShouldCache(false));
    }

    @Override
    public void onLabelCountChanged(int count) {
        // Called through LabelCountListener as selections change, so the counter keeps the same
        // count/3 format that showLabelDialog resets to 0/3.
        labelCountText.setText(count + "/3");
    }
}
