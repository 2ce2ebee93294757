/*
 * Shows one captured network entry's content as an interactive JSON tree and, when
 * NetworkWatcherConfig.enabled is on, lets the user edit it and save the result as a new entry.
 * The entry is looked up by the long id passed in the intent, and its content is rendered through
 * a JsonAdapter. A long press on a node opens a shared bottom sheet, which edits a plain value,
 * adds a field at a closing marker, or calls toggleNode. Each change sets entityModified, and the
 * floating button's save clears it. While the flag is set, the back key asks for confirmation
 * before leaving. initViews must run before initData, because initData attaches the adapter to the
 * RecyclerView that initViews finds.
 */
package com.valnoza.other.networkwatcher;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.event.other.CancelEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.jsonview.JsonAdapter;
import com.valnoza.widget.jsonview.JsonNode;
import com.valnoza.widget.jsonview.JsonNodeListener;
import com.valnoza.widget.jsonview.JsonUtils;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NWJsonInteractivePreviewActivity extends BaseActivity {

    /**
     * Entry matched by the intent's id. It is never edited in place, since saving inserts a copy
     * built from it.
     */
    private NetworkWatcherEntity networkWatcherEntity;
    private RecyclerView jsonRecyclerView;
    /**
     * Assigned only in initData, but read by listeners that initViews creates, so those listeners
     * depend on initData having run.
     */
    JsonAdapter jsonAdapter;
    /**
     * One sheet is reused for every long-pressed node, and its child views are looked up and
     * rebound on each long press.
     */
    private BottomSheetDialog bottomSheetDialog;
    private SwitchButton singleLineSwitch;
    /**
     * Set by each successful edit, add or toggle, and cleared by a successful save; while true,
     * the back key shows a confirmation dialog.
     */
    private boolean entityModified;
    /**
     * Starts false, so the first right-button press expands every node, and each press flips it.
     * It is tracked here, not read from the adapter.
     */
    private boolean allExpanded;

    /**
     * Linear scan of the shared AppConfig.networkWatchList that returns the first entry with an
     * equal identification, or null when none matches.
     */
    @Nullable
    private NetworkWatcherEntity findEntityByIdentification(long identification) {
        Iterator<NetworkWatcherEntity> iterator = AppConfig.networkWatchList.iterator();
        while (iterator.hasNext()) {
            NetworkWatcherEntity entity = iterator.next();
            if (identification == entity.identification) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views.
        setContentView(R.layout.ac_nw_json_interactive_preview);
        initViews();
        initData();
    }

    private void initViews() {
        setTitle("数据详情");
        hideFabNetLog();
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jsonRecyclerView = (RecyclerView) findViewById(R.id.rvJson);
        // The tree is a flat, vertically scrolling list of node rows.
        jsonRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.show();
            }
        });

        // The sheet's layout supplies the buttons and fields that onNodeLongClick looks up later.
        bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.ll_json_interactive_preview_bottom_view);

        // Editing is offered only when the watcher is enabled, which hides the save button and
        // changes the tip text otherwise.
        boolean canOpera = NetworkWatcherConfig.enabled;
        floatingActionButton.setVisibility(canOpera ? View.VISIBLE : View.GONE);

        TextView tvTip = (TextView) findViewById(R.id.tvTip);
        tvTip.setText(canOpera ? "tip:长按Json Item进行相应操作." : "tip:如需修改Json数据，请打开开关.");

        // Replaces the listener set above, so a tap on the button saves the tree and does not open
        // the sheet.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter serialises its current tree, and JSONTokener checks that the text
                // parses. If parsing fails, object stays null and nothing is saved or shown.
                String resultContent = jsonAdapter.toJsonString();
                Object object = null;
                try {
                    object = new JSONTokener(resultContent).nextValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // A copy carrying the new content is inserted at index 0, so it lists ahead of
                    // the unchanged original.
                    NetworkWatcherEntity entity = networkWatcherEntity.createCopy(resultContent);
                    entity.isModified = true;
                    AppConfig.networkWatchList.add(0, entity);
                    ToastUtils.showToast(mActivity, "Json数据修改成功，请重新调用生效");
                    // Saved edits no longer count as pending, so the back key stops asking.
                    entityModified = false;
                    // Broadcasts a CancelEvent to any EventBus subscribers.
                    EventBus.getDefault().post(new CancelEvent(true));
                }
            }
        });

        singleLineSwitch = (SwitchButton) findViewById(R.id.sbJsonSingleLine);
        // The switch starts from the global verbose flag.
        singleLineSwitch.setChecked(NetworkWatcherConfig.verbose);
        singleLineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the global flag and redraws every row, so each row rebinds under the new
                // setting.
                NetworkWatcherConfig.verbose = !NetworkWatcherConfig.verbose;
                jsonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Zero is the default when the extra is missing, and it is treated as no id.
        long identification = getIntent().getLongExtra("Identification", 0l);
        if (identification == 0l) {
            finish();
        }
        networkWatcherEntity = findEntityByIdentification(identification);
        // The entry may not be in the list, so the screen closes rather than showing nothing.
        if (networkWatcherEntity == null) {
            finish();
            return;
        }
        // The right toolbar button alternates between expanding and collapsing the whole tree.
        setRightButton(R.drawable.ic_format_line_spacing_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allExpanded) {
                    jsonAdapter.expandAll();
                } else {
                    jsonAdapter.collapseAll();
                }
                allExpanded = !allExpanded;
            }
        });

        String url = networkWatcherEntity.getUrl();
        String content = networkWatcherEntity.getContent();
        // Logs the raw content with the URL as the log tag.
        Log.d(url, content);
        // The adapter parses the content string and holds the node tree that every later edit
        // changes.
        jsonAdapter = new JsonAdapter(content);
        // Without this listener a long press does nothing, so the tree is read-only when the
        // watcher is disabled.
        if (NetworkWatcherConfig.enabled) {
            jsonAdapter.setNodeListener(new JsonNodeListener() {
                @Override
                public void onNodeLongClick(final JsonNode node) {
                    Button btnDelete = (Button) bottomSheetDialog.findViewById(R.id.btnDelete);
                    TextView tvNodeName = (TextView) bottomSheetDialog.findViewById(R.id.tvNodeName);
                    TextView tvValue = (TextView) bottomSheetDialog.findViewById(R.id.tvValue);
                    Button btnCopy = (Button) bottomSheetDialog.findViewById(R.id.btnCopy);
                    LinearLayout llModifyContainer = (LinearLayout) bottomSheetDialog.findViewById(R.id.llModifyContainer);
                    Button btnNewValue = (Button) bottomSheetDialog.findViewById(R.id.btnNewValue);
                    TextView tvCannotOpera = (TextView) bottomSheetDialog.findViewById(R.id.tvCannotOpera);
                    final EditText etNewValue = (EditText) bottomSheetDialog.findViewById(R.id.etNewValue);
                    final EditText etAppendValue = (EditText) bottomSheetDialog.findViewById(R.id.etAppendValue);
                    // The reused sheet still holds the previous node's text and input type, so
                    // both are reset before the current node is bound.
                    tvValue.setText("");
                    etNewValue.setText("");
                    etAppendValue.setText("");
                    etNewValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    tvValue.setTextColor(getResources().getColor(R.color.histroy_bg));

                    String nodeName;
                    // A node directly inside an open container is labelled parent[key], so parent
                    // "user" and node "name" give "user[name]". Any other node uses its own
                    // rawValue, cast to String.
                    if (node.parent.container && !node.parent.closing) {
                        nodeName = node.parent.rawValue + "[" + node.rawValue + "]";
                    } else {
                        nodeName = (String) node.rawValue;
                    }
                    tvNodeName.setText(nodeName + " 节点操作");

                    // Three cases follow: a plain value can be edited, a closing marker can have a
                    // field added, and any other node only shows the cannot-operate text.
                    if (node.isPlainValue()) {
                        llModifyContainer.setVisibility(View.VISIBLE);
                        btnNewValue.setVisibility(View.VISIBLE);
                        etAppendValue.setVisibility(View.GONE);
                        tvCannotOpera.setVisibility(View.GONE);
                        btnNewValue.setText("修改新值");
                        // An empty string shows a placeholder so the value line is not blank.
                        tvValue.setText(TextUtils.isEmpty(node.value.toString()) ? "空值" : node.value.toString());
                        int textColor;
                        // The value colour follows its type. A number also switches the keyboard
                        // to signed decimal input, and a Boolean uses the array colour.
                        if (node.value instanceof Number) {
                            textColor = JsonUtils.numberColor;
                            etNewValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        } else if (node.value instanceof Boolean) {
                            textColor = JsonUtils.arrayColor;
                        } else if (node.value instanceof String) {
                            textColor = JsonUtils.stringColor;
                        } else {
                            textColor = JsonUtils.nullColor;
                        }
                        tvValue.setTextColor(textColor);

                        btnCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the value's text form, so a number 3 is copied as "3".
                                CommonUtils.copyToClipboard(mActivity, node.value.toString());
                                Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                        btnNewValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (node.isPlainValue()) {
                                    // Empty input is ignored and the sheet stays open.
                                    if (!TextUtils.isEmpty(etNewValue.getText())) {
                                        String newStringValue = etNewValue.getText().toString().trim();
                                        // A string node stores the trimmed text as it is, and only
                                        // number and Boolean nodes convert it.
                                        Object newObjectValue = newStringValue;
                                        if (node.value instanceof Number) {
                                            try {
                                                // NumberFormat.parse uses '.' as the decimal mark and
                                                // reads only the leading number, so "12abc" gives 12
                                                // and "3.5" gives a Double 3.5 while "3" gives a
                                                // Long. Text with no leading number is rejected.
                                                newObjectValue = NumberFormat.getInstance(Locale.US).parse(newStringValue);
                                            } catch (ParseException e) {
                                                return;
                                            }
                                        } else if (node.value instanceof Boolean) {
                                            // Boolean.valueOf is true only for "true" in any
                                            // letter case, so input "yes" stores false.
                                            newObjectValue = Boolean.valueOf(newStringValue);
                                        }
                                        // The adapter replaces the node's value in its tree, and
                                        // the change reaches saved output only through the
                                        // floating button.
                                        jsonAdapter.setNodeValue(node, newObjectValue);
                                        entityModified = true;
                                        Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
                                        // On success the sheet closes. On a rejected number, the
                                        // early return above leaves it open.
                                        bottomSheetDialog.cancel();
                                    }
                                }
                            }
                        });
                    } else if (node.isClosingMarker()) {
                        // Closing markers have no value of their own, so only the append field and
                        // button show.
                        llModifyContainer.setVisibility(View.GONE);
                        tvCannotOpera.setVisibility(View.GONE);
                        etAppendValue.setVisibility(View.VISIBLE);
                        btnNewValue.setVisibility(View.VISIBLE);
                        btnNewValue.setText("添加节点");

                        btnNewValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The input must be one object with exactly one top-level key.
                                // {"age":3} adds field age with value 3, {"info":{"a":1}} adds an
                                // object field, and {"a":1,"b":2} or {"list":[1]} are rejected
                                // with a message.
                                String newStringValue = etAppendValue.getText().toString().trim();
                                Object newObjectValue = null;
                                String matchKey = null;
                                try {
                                    // nextValue parses only the first value. Input that does not
                                    // parse, such as empty input, shows a message. Bare text such
                                    // as abc becomes a String rather than a JSONObject, so none of
                                    // the branches below runs and nothing happens.
                                    newObjectValue = new JSONTokener(newStringValue).nextValue();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(mActivity, "Json格式错误", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (newObjectValue == null) {
                                    return;
                                }
                                Toast toast = null;
                                // Parsed values other than JSONObject, such as a bare number,
                                // match no branch and are dropped without a message.
                                if (newObjectValue instanceof JSONObject) {
                                    JSONObject rootObject = (JSONObject) newObjectValue;
                                    // names() is null for an object without keys
                                    if (rootObject.names() == null || rootObject.names().length() == 0) {
                                        toast = Toast.makeText(mActivity, "不能为空", Toast.LENGTH_SHORT);
                                    } else if (rootObject.names().length() > 1) {
                                        toast = Toast.makeText(mActivity, "一级key键个数不能大于1", Toast.LENGTH_SHORT);
                                    } else {
                                        matchKey = rootObject.names().optString(0);
                                        Object nextJsonObject = rootObject.opt(matchKey);
                                        if (nextJsonObject == null) {
                                            return;
                                        } else if (nextJsonObject instanceof JSONObject) {
                                            JSONObject nextObject = (JSONObject) nextJsonObject;
                                            if (nextObject.names() != null) {
                                                // Every value of the inner object is checked, and
                                                // the first nested object or array stops the loop
                                                // with a message.
                                                for (int i = 0; i < nextObject.names().length(); i++) {
                                                    Object child = nextObject.opt(nextObject.names().optString(i));
                                                    if (child instanceof JSONObject || child instanceof JSONArray) {
                                                        toast = Toast.makeText(mActivity, "不支持value为2级JsonObject或者JsonArray", Toast.LENGTH_SHORT);
                                                        break;
                                                    }
                                                }
                                                if (toast == null) {
                                                    // On success the typed text is copied to the
                                                    // clipboard before the field is added.
                                                    CommonUtils.copyToClipboard(mActivity, newStringValue);
                                                    // Adds the single key with its object value at the
                                                    // closing marker's container.
                                                    jsonAdapter.setNodeField(node, matchKey, nextObject);
                                                    Toast.makeText(mActivity, "添加节点成功", Toast.LENGTH_SHORT).show();
                                                    entityModified = true;
                                                    bottomSheetDialog.cancel();
                                                    return;
                                                }
                                            } else {
                                                toast = Toast.makeText(mActivity, "Json Object不能为空", Toast.LENGTH_SHORT);
                                            }
                                        } else if (nextJsonObject instanceof JSONArray) {
                                            // An array as the single value is refused.
                                            toast = Toast.makeText(mActivity, "不支持value为JsonArray的操作", Toast.LENGTH_SHORT);
                                        } else {
                                            // A scalar value, such as a number, string or Boolean,
                                            // is added directly under the key.
                                            CommonUtils.copyToClipboard(mActivity, newStringValue);
                                            jsonAdapter.setNodeField(node, matchKey, nextJsonObject);
                                            Toast.makeText(mActivity, "添加节点成功", Toast.LENGTH_SHORT).show();
                                            entityModified = true;
                                            bottomSheetDialog.cancel();
                                            return;
                                        }
                                    }
                                    toast.show();
                                }
                            }
                        });
                    } else {
                        // Nodes that are neither plain values nor closing markers hide the edit
                        // controls and show the cannot-operate text.
                        llModifyContainer.setVisibility(View.GONE);
                        tvCannotOpera.setVisibility(View.VISIBLE);
                        etAppendValue.setVisibility(View.GONE);
                        btnNewValue.setVisibility(View.GONE);
                    }
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only nodes for which shouldIndent is true react: the tap calls the
                            // adapter's toggleNode and marks the entry modified. Other nodes
                            // ignore it.
                            if (node.shouldIndent()) {
                                jsonAdapter.toggleNode(node);
                                entityModified = true;
                                Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                                bottomSheetDialog.cancel();
                            }
                        }
                    });
                    // The sheet is shown only after all its views are rebound for this node.
                    bottomSheetDialog.show();
                }
            });
        }
        // The adapter is attached last, so the node listener is already in place when the rows
        // first bind.
        jsonRecyclerView.setAdapter(jsonAdapter);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is intercepted on key release only while unsaved changes exist.
        if (keyCode == KeyEvent.KEYCODE_BACK && entityModified) {
            // The positive button is labelled cancel and keeps the screen open, while the negative
            // button is labelled confirm and closes it. cancelable(false) forces one of the two.
            new MaterialDialog.Builder(mActivity).content("你修改Json数据，是否要退出？")
                    .contentColor(getResources().getColor(R.color.text_color_deep)).contentGravity(GravityEnum.CENTER)
                    .positiveText("取消").positiveColor(getResources().getColor(R.color.main_primary))
                    .negativeText("确定").negativeColor(getResources().getColor(R.color.text_color_light))
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            finish();
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                        }
                    })
                    .show();
            // Consuming the event stops the default back handling from closing the screen before
            // the user chooses.
            return true;
        }
        // With no pending changes, or for other keys, the default handling runs.
        return super.onKeyUp(keyCode, event);
    }
}
