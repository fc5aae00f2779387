/*
 * Second step of publishing a project: gathers the wanted work types with worker counts and
 * prices, a note, and the first step's images, then posts them in one request. initData takes the
 * first step's parameter map and image list from the intent. It loads the base, extend and
 * day-type lists from cached enum JSON for the two grids and for each row's spinner. Picking a
 * base type inflates a detail row held in a RecruitmentItem, kept in the same order as the rows on
 * screen. On publish, validateInput gates submit, which fills the shared map and opens the
 * project's details page on success.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.KeyValueSpinnerAdapter;
import com.garlavo.zhuangxiuge.adapter.SelectableWorkTypeAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.MySeekBar;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishProjectSecondStepsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pulish_project_edt_project_intraduce)
    EditText edtProjectIntraduce;
    @Bind(R.id.pulish_project_tv_words_count)
    TextView tvWordsCount;
    @Bind(R.id.publish_project_btn_publish)
    Button btnPublish;
    @Bind(R.id.pulish_project_noscrollgridview_baseic_work_type)
    NoScrollGridView noscrollgridviewBaseicWorkType;
    @Bind(R.id.pulish_project_noscrollgridview_extend_work_type)
    NoScrollGridView noscrollgridviewExtendWorkType;
    @Bind(R.id.pulish_project_ll_baseic_work_type_details)
    LinearLayout llBaseicWorkTypeDetails;
    @Bind(R.id.pulish_project_tv_extend_work_type_number_plus)
    TextView tvExtendWorkTypeNumberPlus;
    @Bind(R.id.pulish_project_tv_extend_work_type_number_reduce)
    TextView tvExtendWorkTypeNumberReduce;
    @Bind(R.id.pulish_project_edt_extend_work_type_number)
    EditText eEdtExtendWorkTypeNumber;

    /**
     * Base work types from the cached enum JSON under "work". The base grid shows them, and a grid
     * position picks the key and label of the selected type from this list.
     */
    private List<KeyValue> workList;
    /**
     * Day types under "type". Every row's spinner is built from this list, so a spinner position
     * indexes straight into it when the request is built.
     */
    private List<KeyValue> typeList;
    private SelectableWorkTypeAdapter baseWorkAdapter;
    /**
     * Extend work types under "extend_work". Validation and the request both read each entry's
     * isSelect flag rather than a separate selection list.
     */
    private List<KeyValue> extendWorkList;
    /**
     * Parameters carried over from the first step. submit adds this step's fields to this same map
     * and sends it.
     */
    private Map<String, Object> publishParams;

    /**
     * One entry per visible detail row, in the same order as the children of
     * llBaseicWorkTypeDetails, because each entry is appended to both in turn. Removal by index
     * depends on that order.
     */
    private List<RecruitmentItem> baseWorkItems;

    /**
     * Number of extend types that validateInput counts as selected. onClick sets it to 0 before
     * each check so that repeated presses do not add up.
     */
    private int selectedExtendCount = 0;

    /**
     * Image URLs from the first step, sent as a JSON array under "img".
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_project_second_steps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        baseWorkItems = new ArrayList<>();
        // The first step put this map in the intent as a Serializable, so this cast is unchecked.
        publishParams = (Map<String, Object>)this.getIntent().getSerializableExtra("map");
        imageUrls = this.getIntent().getStringArrayListExtra("imgList");

        // The lists must be loaded before the adapters are built, because each adapter is given
        // its list at construction.
        loadWorkList();
        loadTypeList();
        loadExtendWorkList();
        initBaseWorkAdapter();
        initExtendWorkAdapter();

        // The counter starts at 0 of a 40-character limit, with the count in the accent colour.
        // The text watcher keeps it current.
        tvWordsCount.setText(Html.fromHtml("<font color='#2bbe86'>" + 0 + "</font>/" + 40));
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(this.getResources().getString(R.string.publish_project_second_steps_title));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Publish and the extend-count plus and minus controls share onClick, which dispatches on
        // the view id.
        btnPublish.setOnClickListener(this);
        tvExtendWorkTypeNumberPlus.setOnClickListener(this);
        tvExtendWorkTypeNumberReduce.setOnClickListener(this);
        edtProjectIntraduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit; for example, 12 characters typed shows
                // "12/40".
                tvWordsCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>" + "/" + 40));
            }
        });
        // Selecting a base work type adds a detail row for it; deselecting removes that row again
        baseWorkAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {
            // b is true when the type at position becomes selected. baseWorkAdapter must already
            // exist here, so this relies on initData having built it first.
            @Override
            public void onWorkTypeSelected(int position, boolean b) {
                if (b){
                    // Inflated without a parent. addView attaches it below, after addWorkTypeItem
                    // has wired it up and recorded its RecruitmentItem.
                    final View view = LayoutInflater.from(PublishProjectSecondStepsActivity.this).inflate(R.layout.publish_project_recruitment_item,null);
                    // The row's view id is set to the work type key so addWorkTypeItem can copy it
                    // into workTypeId, which deselection then matches against.
                    view.setId(workList.get(position).getKey());
                    addWorkTypeItem(view,workList.get(position).getVal());
                    llBaseicWorkTypeDetails.addView(view);
                } else {
                    if (baseWorkItems.size() > 0){
                        // Finds the row whose workTypeId equals the deselected type's key and
                        // removes it at the same index from both the layout and baseWorkItems.
                        for (int i = 0 ; i < baseWorkItems.size(); i++){
                            if (baseWorkItems.get(i).workTypeId == workList.get(position).getKey()){
                                llBaseicWorkTypeDetails.removeViewAt(i);
                                baseWorkItems.remove(i);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.publish_project_btn_publish:

                // Reset before validation because validateInput increments this field rather than
                // a local counter.
                selectedExtendCount = 0;
                boolean inputValidate = validateInput();
                if (inputValidate) {
                    submit();
                }

                break;
            case R.id.pulish_project_tv_extend_work_type_number_plus:
                // An empty field becomes 1. Otherwise the number goes up by one and stops at 99;
                // for example, 98 gives 99 and 99 stays 99.
                if (TextUtils.isEmpty(eEdtExtendWorkTypeNumber.getText().toString())){
                    eEdtExtendWorkTypeNumber.setText("1");
                }else {
                    int number = Integer.parseInt(eEdtExtendWorkTypeNumber.getText().toString());
                    if (99 != number){
                        eEdtExtendWorkTypeNumber.setText((number + 1) + "" );
                    }
                }
                break;
            case R.id.pulish_project_tv_extend_work_type_number_reduce:
                // An empty field becomes 0. Otherwise the number goes down by one and stops at 0;
                // for example, 1 gives 0 and 0 stays 0.
                if (TextUtils.isEmpty(eEdtExtendWorkTypeNumber.getText().toString())){
                    eEdtExtendWorkTypeNumber.setText("0");
                }else {
                    int number = Integer.parseInt(eEdtExtendWorkTypeNumber.getText().toString());
                    if (number != 0){
                        eEdtExtendWorkTypeNumber.setText((number - 1) + "" );
                    }
                }
                break;
        }
    }

    /**
     * Shows the base work types four to a row with a transparent selector, so the grid adds no
     * highlight of its own on press.
     */
    private void initBaseWorkAdapter() {
        baseWorkAdapter = new SelectableWorkTypeAdapter(this, workList,false,false);
        noscrollgridviewBaseicWorkType.setAdapter(baseWorkAdapter);
        noscrollgridviewBaseicWorkType.setNumColumns(4);
        noscrollgridviewBaseicWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initExtendWorkAdapter() {
        // Held only by the grid. The selection state is later read from extendWorkList's entries,
        // not through this adapter.
        SelectableWorkTypeAdapter adapter = new SelectableWorkTypeAdapter(this, extendWorkList,false,false);
        noscrollgridviewExtendWorkType.setAdapter(adapter);
        noscrollgridviewExtendWorkType.setNumColumns(4);
        noscrollgridviewExtendWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void loadExtendWorkList() {
        extendWorkList = new ArrayList<>();
        // Parses the "extend_work" array from the enum JSON kept in preferences into KeyValue
        // entries, replacing the empty list made just above.
        extendWorkList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(PublishProjectSecondStepsActivity.this), "extend_work"), KeyValue.class);
    }

    private void submit() {
        // Adds work_arr, extend_work_arr, extend_work_num, pro_note and img to the first step's
        // map, then posts the whole map to the project data URL.
        fillWorkArray(publishParams);
        fillExtendWorkArray(publishParams);
        publishParams.put("pro_note",edtProjectIntraduce.getText().toString());
        JSONArray imgs = new JSONArray();
        for (int i = 0 ; i < imageUrls.size() ; i++){
            imgs.put(imageUrls.get(i));
        }
        publishParams.put("img",imgs);
        // On success, code carries the new project's id, which is passed on as "pid". The details
        // page opens with the share-prompt flag and type 1, and this screen finishes so that Back
        // does not return to the form. On failure, only the server message is shown and the form
        // keeps its input.
        helper.request(helper.buildUrl(ApiUrls.PROJECT_DATA_URL), publishParams, new ResultCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                StatsUtil.onEvent(PublishProjectSecondStepsActivity.this, PageKeys.PUBLISH_SUCCESS);
                MessageUtil.showToast(PublishProjectSecondStepsActivity.this, msg);

                Intent intent = new Intent(PublishProjectSecondStepsActivity.this, ProjectRecruitingDetailsActivity.class);
                intent.putExtra("show_share_prompt", true);
                intent.putExtra("pid", code);
                intent.putExtra("type", 1);
                PublishProjectSecondStepsActivity.this.startActivity(intent);
                PublishProjectSecondStepsActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                MessageUtil.showToast(PublishProjectSecondStepsActivity.this, msg);
            }
        });
    }

    /**
     * Builds one JSON object per detail row, in row order, and stores the array under "work_arr".
     */
    private void fillWorkArray(Map<String, Object> params) {
        JSONArray array = new JSONArray();
        for (int i = 0 ; i < baseWorkItems.size(); i++){
            JSONObject object = new JSONObject();
            try {
                object.put("work_type",baseWorkItems.get(i).workTypeId);
                // The spinner position indexes typeList because setupSpinner built every row's
                // spinner from that list.
                object.put("day_type",typeList.get(baseWorkItems.get(i).attrSpinner.getSelectedItemPosition()).getKey());
                object.put("worker_num",baseWorkItems.get(i).workNumberEdit.getText().toString());

                // Negotiable rows send price 0 and no bounds. Other rows send price 1 with the
                // bounds shown by the seek bar; for example, progress 3 sends 300 and 400. The
                // unit text is sent in both cases.
                if (baseWorkItems.get(i).negotiable){
                    object.put("price",0);
                }else {
                    object.put("price",1);
                    object.put("price_one",baseWorkItems.get(i).priceLower.getText().toString());
                    object.put("price_two",baseWorkItems.get(i).priceUpper.getText().toString());
                }
                object.put("price_unit",baseWorkItems.get(i).priceUnit.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        params.put("work_arr", array);
    }

    /**
     * Sends only the keys of extend types flagged as selected, plus one worker count, as typed in
     * the number field, shared by all of them.
     */
    private void fillExtendWorkArray(Map<String, Object> params) {
        JSONArray array = new JSONArray();
        for (int i = 0 ; i < extendWorkList.size() ; i++){
            if (extendWorkList.get(i).isSelect()){
                JSONObject object = new JSONObject();
                try {
                    object.put("work_type", extendWorkList.get(i).getKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        params.put("extend_work_arr", array);
        params.put("extend_work_num", eEdtExtendWorkTypeNumber.getText().toString());
    }

    // Needs at least one base or extend work type, each with a worker count above zero
    private boolean validateInput() {
        // The shared extend count is checked once per selected extend type, and the first selected
        // type finding it empty or zero fails the check. Each selected type also raises
        // selectedExtendCount.
        for (int i = 0; i < extendWorkList.size(); i++) {
            if (extendWorkList.get(i).isSelect()) {
               selectedExtendCount++;
                if (TextUtils.isEmpty(eEdtExtendWorkTypeNumber.getText().toString()) || Integer.parseInt(eEdtExtendWorkTypeNumber.getText().toString()) == 0){
                    MessageUtil.showToast(this,this.getResources().getString(R.string.publish_project_extend_work_type_num_is_0));
                    return false;
                }
            }
        }
        // Moves on to the per-row check if any base row exists or any extend type was counted;
        // with neither, the user is told to pick a work type. Each base row needs a worker count
        // above zero, and the toast names the first row that lacks one.
        if ((baseWorkItems.size() != 0) || (selectedExtendCount != 0)){
            for (int i = 0; i <baseWorkItems.size() ; i++) {
                if (TextUtils.isEmpty(baseWorkItems.get(i).workNumberEdit.getText().toString()) || Integer.parseInt(baseWorkItems.get(i).workNumberEdit.getText().toString()) == 0){
                    MessageUtil.showToast(this,baseWorkItems.get(i).workTypeName.getText().toString() + this.getResources().getString(R.string.publish_project_base_work_type_num_is_0));
                    return false;
                }
            }
        }else {
            MessageUtil.showToast(this,this.getResources().getString(R.string.work_type_num_is_0));
            return false;
        }
        return true;
    }

    private void loadWorkList() {
        workList = new ArrayList<>();
        // Reads the "work" array from the cached enum JSON, and the empty list made above is
        // discarded.
        workList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(PublishProjectSecondStepsActivity.this), "work"), KeyValue.class);
    }

    private void loadTypeList() {
        typeList = new ArrayList<>();
        // Reads the "type" array in the same way. This list backs every row's day-type spinner.
        typeList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(PublishProjectSecondStepsActivity.this), "type"), KeyValue.class);
    }

    private void setupSpinner(Spinner spinner) {
        // Every spinner gets its own adapter over the shared typeList, with spinner_tv as the text
        // view that onItemSelected later restyles.
        KeyValueSpinnerAdapter adapter = new KeyValueSpinnerAdapter(this, R.layout.simple_spinner, R.id.spinner_tv, typeList);
        adapter.setSpinner(spinner);
        spinner.setAdapter(adapter);
    }

    /**
     * Views of one inflated detail row plus its state. workTypeId is the base work type key copied
     * from the row's view id, -1 until set, and negotiable starts as true.
     */
    public class RecruitmentItem {
        private View partingLine;
        private TextView workTypeName;
        private Spinner attrSpinner;
        private TextView priceUnit;
        private TextView plusButton;
        private EditText workNumberEdit;
        private TextView reduceButton;
        private LinearLayout negotiableLayout;
        private ImageView negotiableImage;
        private LinearLayout priceRangeLayout;
        private MySeekBar priceSeekBar;
        private TextView priceLower;
        private TextView priceUpper;
        private RelativeLayout scaleLayout;
        private int workTypeId = -1;
        private boolean negotiable = true;
    }

    private void addWorkTypeItem(View layout, String workType) {
        final RecruitmentItem item = new RecruitmentItem();
        // The caller set the layout's id to the work type key before calling, so this copies that
        // key.
        item.workTypeId = layout.getId();

        item.partingLine = layout.findViewById(R.id.recuitment_item_parting_line);
        item.workTypeName = (TextView) layout.findViewById(R.id.recuitment_item_tv_work_type);
        item.workTypeName.setText(workType);
        item.priceUnit = (TextView) layout.findViewById(R.id.recuitment_item_tv_price_unit);
        item.attrSpinner = (Spinner) layout.findViewById(R.id.recuitment_item_spinner_work_attr);
        setupSpinner(item.attrSpinner);
        item.plusButton = (TextView) layout.findViewById(R.id.recuitment_item_tv_plus);
        item.workNumberEdit = (EditText) layout.findViewById(R.id.recuitment_item_tv_work_type_number);
        item.reduceButton = (TextView) layout.findViewById(R.id.recuitment_item_tv_reduce);
        item.negotiableLayout = (LinearLayout) layout.findViewById(R.id.recuitment_item_ll_price_negotiable);
        item.negotiableImage = (ImageView) layout.findViewById(R.id.recuitment_item_img_price_negotiable);
        item.priceRangeLayout = (LinearLayout) layout.findViewById(R.id.recuitment_item_ll_price_range);
        item.priceSeekBar = (MySeekBar) layout.findViewById(R.id.recuitment_item_seekBar);
        item.priceLower = (TextView) layout.findViewById(R.id.recuitment_item_tv_lower);
        item.priceUpper = (TextView) layout.findViewById(R.id.recuitment_item_tv_upper);

        item.scaleLayout = (RelativeLayout) layout.findViewById(R.id.recuitment_item_rl_scale);


        item.attrSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Restyles the selected item's text view each time, then sizes the spinner to that
                // text's width plus 35.3dp. For example, if 35.3dp converts to 71px, a 100px label
                // gives a spinner 171px wide.
                TextView tv = (TextView) view.findViewById(R.id.spinner_tv);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(PublishProjectSecondStepsActivity.this, R.color.color_4b4b4b));
                // Resize the spinner to fit the selected text
                int tvWidth = tv.getWidth() + FormatUtils.dpToPx(PublishProjectSecondStepsActivity.this, 35.3f);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.attrSpinner.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = tvWidth;
                item.attrSpinner.setLayoutParams(layoutParams);
                item.attrSpinner.postInvalidate();

                // The price unit follows the chosen day type: this one type label gets a per-day
                // unit and every other type a per-square-metre unit.
                if ("点工".equals(typeList.get(position).getVal())) {
                    item.priceUnit.setText("元/天");
                } else {
                    item.priceUnit.setText("元/平米");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // baseWorkItems does not yet hold this item, so a row added to an empty list hides its
        // divider and later rows show one.
        if (baseWorkItems.size() == 0) {
            item.partingLine.setVisibility(View.GONE);
        } else {
            item.partingLine.setVisibility(View.VISIBLE);
        }

        // Tapping toggles the flag, and updateNegotiable shows or hides the price range to match.
        // fillWorkArray reads the same flag.
        item.negotiableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.negotiable = !item.negotiable;
                updateNegotiable(item);
            }
        });

        // Same stepping as the extend count: an empty field becomes 1, otherwise the count goes up
        // by one to at most 99.
        item.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.workNumberEdit.getText().toString())){
                    item.workNumberEdit.setText("1");
                }else {
                    int number = Integer.parseInt(item.workNumberEdit.getText().toString());
                    if (99 != number){
                        item.workNumberEdit.setText((number + 1) + "" );
                    }
                }
            }
        });

        // An empty field becomes 0, otherwise the count goes down by one to no lower than 0.
        item.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.workNumberEdit.getText().toString())){
                    item.workNumberEdit.setText("0");
                }else {
                    int number = Integer.parseInt(item.workNumberEdit.getText().toString());
                    if (number != 0){
                        item.workNumberEdit.setText((number - 1) + "" );
                    }
                }
            }
        });

        initPriceSeekBar(item);
        // The item joins baseWorkItems last, after its own divider check, so the list and the
        // layout grow together once the caller adds the view.
        baseWorkItems.add(item);
    }

    private void updateNegotiable(RecruitmentItem item) {
        // Negotiable hides the price range and shows the checked image. Otherwise the range is
        // shown with the unchecked image.
        if (item.negotiable) {
            item.priceRangeLayout.setVisibility(View.GONE);
            item.negotiableImage.setImageResource(R.mipmap.check_checked);
        } else {
            item.priceRangeLayout.setVisibility(View.VISIBLE);
            item.negotiableImage.setImageResource(R.mipmap.check_unchecked);
        }
    }

    private void initPriceSeekBar(final RecruitmentItem item) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shifts the seek bar 15.3dp to the left. It insets the scale layout by 15.3dp on the left
        // and by the seek bar's right padding on the right.
        layoutParams.setMargins(-FormatUtils.dpToPx(this, 15.3f), 0, 0, 0);
        item.priceSeekBar.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams scaleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scaleParams.setMargins(FormatUtils.dpToPx(this, 15.3f), 0, item.priceSeekBar.getSeekBarPaddingRight(), 0);
        item.scaleLayout.setLayoutParams(scaleParams);

        // Each progress step is a price range 100 wide
        item.priceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 0 gives 0 to 100 and progress 5 gives 500 to 600.
                // fillWorkArray sends these texts as price_one and price_two.
                item.priceLower.setText(progress * 100 + "");
                item.priceUpper.setText((progress * 100) + 100 + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end for PUBLISH_PROJECT_INFO pair with onPause, so each visit is
        // timed from resume to pause.
        StatsUtil.onResume(PublishProjectSecondStepsActivity.this);
        StatsUtil.onPageStart(PageKeys.PUBLISH_PROJECT_INFO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtil.onPause(PublishProjectSecondStepsActivity.this);
        StatsUtil.onPageEnd(PageKeys.PUBLISH_PROJECT_INFO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
