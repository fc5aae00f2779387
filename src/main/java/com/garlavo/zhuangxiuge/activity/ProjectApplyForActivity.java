/*
 * Shows a project's details and lets the current user apply to it with a chosen work type.
 * initData reads the launch intent and starts a detail request whose endpoint depends on the
 * project type. Its success callback fills the header fields and rows, then asks the server for
 * the user's own work types. parseSelectedWorkTypes intersects those with the project's base work
 * types, adds the project's extend work types unless the first one is marked full, and builds two
 * selectable grids whose listeners clear other checks whenever an item is checked. The confirm
 * button checks that something is selected and posts the application, finishing the screen on
 * success.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.SelectableWorkTypeAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitDetailsInfo;
import com.garlavo.zhuangxiuge.bean.ProjectUnderwayDetailsInfo;
import com.garlavo.zhuangxiuge.bean.RecruitWorkType;
import com.garlavo.zhuangxiuge.bean.WorkTypeDetails;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.helper.WorkTypeHelper;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 项目详情 (报名)
 */
public class ProjectApplyForActivity extends BaseActivity implements
        OnClickListener {
    @Bind(R.id.project_apply_simpledraweeview)
    SimpleDraweeView simpledraweeview;
    @Bind(R.id.project_apply_tv_name)
    TextView tvName;
    @Bind(R.id.project_apply_tv_distance)
    TextView tvDistance;
    @Bind(R.id.project_apply_tv_address)
    TextView tvAddress;
    @Bind(R.id.project_apply_tv_publisher)
    TextView tvPublisher;
    @Bind(R.id.project_apply_tv_already_started)
    TextView tvAlreadyStarted;
    @Bind(R.id.project_apply_ll_already_started)
    LinearLayout llAlreadyStarted;
    @Bind(R.id.project_apply_ll_recruit_work_type)
    LinearLayout llRecruitWorkType;
    @Bind(R.id.project_apply_ll_select_work_type)
    LinearLayout llSelectWorkType;
    @Bind(R.id.project_apply_tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.project_apply_tv_browse)
    TextView tvBrowse;
    @Bind(R.id.project_apply_tv_upvote)
    TextView tvUpvote;
    @Bind(R.id.project_apply_btn_confirm)
    Button btnConfirm;

    @Bind(R.id.project_apply_tv_no_apply_work_type)
    TextView tvNoApplyWorkType;

    @Bind(R.id.project_apply_tv_extend_work_type_num)
    TextView tvExtendWorkTypeNum;
    @Bind(R.id.project_apply_noscrollgridview_project_extend_work_type)
    NoScrollGridView noscrollgridview;
    @Bind(R.id.project_apply_tv_extend_work_type_status)
    TextView tvExtendWorkTypeStatus;
    @Bind(R.id.project_apply_ll_extend_work_type)
    LinearLayout llExtendWorkType;
    @Bind(R.id.project_apply_noscrollgridview_baseic_work_type)
    NoScrollGridView baseicWorkTypeNoScrollGridView;
    @Bind(R.id.recruit_work_type_view_parting_line)
    View viewPartingLine;
    @Bind(R.id.project_apply_noscrollgridview_extend_work_type)
    NoScrollGridView extendWorkTypeNoScrollGridView;

    /**
     * Starts empty so that a project with no images still gives a parsable cover URL in
     * showProjectDetails, made of the style suffix alone.
     */
    private String imageUrl = "";
    private String projectName, address, publisher, remarks, adminId;
    /**
     * Straight-line distance from the user's stored location to the project, in metres as returned
     * by calculateDistance.
     */
    private double distance;
    /**
     * projectType comes from the intent extra "type": 1 selects the recruit project path and any
     * other value selects the underway path. startDays stays 0 for recruit projects.
     */
    private int hits, likeCount, startDays, projectType;
    private String projectId;

    /**
     * The work types this user may apply for: base ones that appear both in the project and in the
     * user's own list, and extend ones taken from the project. Their select flags are the state
     * the grids edit and submitApply reads.
     */
    private List<KeyValue> selectedBaseWorks = new ArrayList<>();
    private List<KeyValue> selectedExtendWorks = new ArrayList<>();
    /**
     * Key/label tables read from the stored enum JSON in initData. They map the numeric work type,
     * extend work type and day type keys to display text.
     */
    private List<KeyValue> workTypeList;
    private List<KeyValue> extendWorkTypeList;
    private List<KeyValue> workDayTypeList;

    /**
     * Each adapter is created only when its list is non-empty, so each grid's listener checks the
     * other adapter for null before clearing its selection.
     */
    private SelectableWorkTypeAdapter baseWorkAdapter;
    private SelectableWorkTypeAdapter extendWorkAdapter;

    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_apply_for;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    /**
     * The intent must be fetched before loadProjectDetails, because that method reads its extras.
     * projectType is assigned synchronously inside loadProjectDetails before the request is sent,
     * so the visibility check below already sees the intent's value; for example, type 1 hides the
     * started-days row.
     */
    @Override
    protected void initData() {
        super.initData();
        intent = this.getIntent();
        loadProjectDetails();

        if (1 == projectType) {
            llAlreadyStarted.setVisibility(View.GONE);
        } else {
            llAlreadyStarted.setVisibility(View.VISIBLE);
        }
        // The enum JSON is expected to hold arrays under "work", "extend_work" and "type". The
        // three lists are later looked up by key in the rows, the grids and the selection parsing.
        String enumInfo = PreferencesUtil.getEnum(this);
        workTypeList = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(enumInfo,
                "work"), KeyValue.class);
        extendWorkTypeList = JsonUtils.fromJsonArray(
                JsonUtils.getJsonValue(enumInfo, "extend_work"),
                KeyValue.class);
        workDayTypeList = JsonUtils.fromJsonArray(
                JsonUtils.getJsonValue(enumInfo, "type"), KeyValue.class);

    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(this.getResources().getString(R.string.i_want_to_apply));
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Only the confirm button is routed here. Submission is skipped when checkWorkTypeSelected has
     * already shown its toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.project_apply_btn_confirm: // 确认
                if (checkWorkTypeSelected())
                    submitApply();
                break;
        }
    }

    /**
     * Sends one of two detail requests and copies the shared fields into activity state before
     * rendering. Both paths read the same getters; they differ only in the endpoint and in
     * startDays, which only the underway path takes from the response. The user id and project id
     * are appended as query parameters.
     */
    private void loadProjectDetails() {
        // A missing extra defaults to 2, so an intent without a type is treated as an underway
        // project.
        projectType = intent.getIntExtra("type", 2);
        projectId = intent.getStringExtra("pid");
        if (1 == projectType) { // 招聘项目
            helper.get(helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL)
                    + "&id=" + projectId + "&uid=" + UserSession.userId,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(String response, String msg) {
                            ProjectRecruitDetailsInfo info = JsonUtils.fromJson(response, ProjectRecruitDetailsInfo.class);
                            // Only the first image is used as the cover; a null or empty image
                            // list leaves imageUrl unchanged.
                            if (info.getImg() != null && info.getImg().size() > 0) {
                                imageUrl = info.getImg().get(0).getImg();
                            }
                            projectName = info.getName();
                            distance = calculateDistance(info.getLatitude(), info.getLongitude());
                            address = info.getExact_address();
                            publisher = info.getPublisher();
                            // The start day count is fixed at 0 on this path; that row is hidden
                            // for type 1 anyway.
                            startDays = 0;
                            remarks = info.getPro_note();
                            hits = info.getPro_hits();
                            likeCount = info.getPro_like();
                            adminId = info.getUid();

                            // Rendering and the second request both take the project's two work
                            // type lists. The request keeps them through final parameters until
                            // its own response arrives.
                            showProjectDetails(info.getProject_work(), info.getExtend_work());
                            loadSelectedWorkTypes(info.getProject_work(), info.getExtend_work());
                        }

                        @Override
                        public void onFailure(String errorMsg, String msg) {
                            MessageUtil.showToast(ProjectApplyForActivity.this, msg);
                        }
                    });

        } else { // 在建项目
            helper.get(helper.buildUrl(ApiUrls.PROJECT_CONDUCT_CONTENT_URL) + "&id=" + projectId
                    + "&uid=" + UserSession.userId, new ResultCallback() {
                @Override
                public void onSuccess(String response, String msg) {
                    ProjectUnderwayDetailsInfo info = JsonUtils.fromJson(response, ProjectUnderwayDetailsInfo.class);
                    // 封面
                    if (info.getImg() != null && info.getImg().size() > 0) {
                        imageUrl = info.getImg().get(0).getImg();
                    }
                    projectName = info.getName();
                    distance = calculateDistance(info.getLatitude(), info.getLongitude());
                    address = info.getExact_address();
                    publisher = info.getPublisher();
                    // Unlike the recruit path, the day count comes from the response and feeds the
                    // started-days text.
                    startDays = info.getStart_days();
                    remarks = info.getPro_note();
                    hits = info.getPro_hits();
                    likeCount = info.getPro_like();
                    adminId = info.getUid();

                    showProjectDetails(info.getProject_work(), info.getExtend_work());
                    loadSelectedWorkTypes(info.getProject_work(), info.getExtend_work());
                }

                @Override
                public void onFailure(String errorMsg, String msg) {
                    MessageUtil.showToast(ProjectApplyForActivity.this, msg);
                }
            });
        }
    }

    /**
     * Writes the stored fields into the header views and builds the work type rows. Counts are
     * wrapped in font tags and passed through Html.fromHtml so that only the number is colored.
     * For example, startDays 5 gives 第5天 with the 5 colored, and hits 12 gives the browse label, a
     * colored 12, then the unit string.
     */
    private void showProjectDetails(List<WorkTypeDetails> baseWorkTypes, List<RecruitWorkType> extendWorkTypes) {
        // A fixed image processing query is appended to whatever cover URL was stored.
        simpledraweeview.setImageURI(Uri.parse(imageUrl + "?x-oss-process=style/small-200"));
        tvName.setText(projectName);
        tvDistance.setText(FormatUtils.formatDistance(distance));
        tvAddress.setText(address);
        tvPublisher.setText(publisher);
        tvAlreadyStarted.setText(Html
                .fromHtml("第"
                        + "<font color='#2bbe86'>"
                        + startDays
                        + "</font>" + "天"));


        addRecruitWorkTypeViews(baseWorkTypes, extendWorkTypes);

        // An empty or null note shows 无 instead of a blank field.
        if (TextUtils.isEmpty(remarks)) {
            tvRemarks.setText("无");
        } else {
            tvRemarks.setText(remarks);
        }
        tvBrowse.setText(Html.fromHtml(this.getResources().getString(
                R.string.browse)
                + "<font color='#2bbe86'>" + hits + "</font>"
                + this.getResources().getString(R.string.unit_time)));
        tvUpvote.setText(Html.fromHtml(this.getResources().getString(
                R.string.praise)
                + "<font color='#2bbe86'>"
                + likeCount
                + "</font>"
                + this.getResources().getString(R.string.unit_time)));
    }

    /**
     * Fetches the current user's own work types; the success callback passes them, together with
     * the project's lists, to parseSelectedWorkTypes. A failure is ignored, so no selection grid
     * is set up and nothing can be selected.
     */
    private void loadSelectedWorkTypes(final List<WorkTypeDetails> baseWorkTypes, final List<RecruitWorkType> extendWorkTypes) {
        helper.get(helper.buildUrl(ApiUrls.GET_WORK_TYPE_URL) + "&uid="
                + UserSession.userId, new ResultCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                parseSelectedWorkTypes(baseWorkTypes, extendWorkTypes, response);
            }

            @Override
            public void onFailure(String errorMsg, String msg) {

            }
        });
    }

    /**
     * Adds one inflated row per base work type into llRecruitWorkType and fills the extend work
     * type section. A row gets its name and count only when its work type key is found in
     * workTypeList. Its day type, price and status are filled only when its day type key is also
     * found in workDayTypeList. Otherwise the row is still added with its layout defaults.
     */
    private void addRecruitWorkTypeViews(List<WorkTypeDetails> baseWorkTypes, List<RecruitWorkType> extendWorkTypes) {
        for (int i = 0; i < baseWorkTypes.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.project_details_recruit_work_type_item, null);
            TextView tvWorkName = (TextView) view
                    .findViewById(R.id.project_recruit_details_item_tv_work_type);
            TextView tvWorkNum = (TextView) view
                    .findViewById(R.id.project_recruit_details_item_tv_work_type_num);
            TextView tvWorkAttr = (TextView) view
                    .findViewById(R.id.project_recruit_details_item_tv_work_type_attr);
            TextView tvPrice = (TextView) view
                    .findViewById(R.id.project_recruit_details_item_tv_price);
            TextView tvStatus = (TextView) view
                    .findViewById(R.id.project_recruit_details_item_tv_status);

            for (int j = 0; j < workTypeList.size(); j++) {
                if (baseWorkTypes.get(i).getWork_type() == workTypeList.get(j).getKey()) {
                    tvWorkName.setText(workTypeList.get(j).getVal());
                    tvWorkNum.setText("（" + baseWorkTypes.get(i).getWorker_num() + "）");

                    for (int k = 0; k < workDayTypeList.size(); k++) {
                        if (baseWorkTypes.get(i).getDay_type() == workDayTypeList.get(k).getKey()) {
                            tvWorkAttr.setText(workDayTypeList.get(k).getVal());
                            // 价格为0时显示价格面议，否则显示价格区间
                            if (baseWorkTypes.get(i).getPrice() == 0) {
                                tvPrice.setText("价格面议");
                            } else {
                                // For example, price_one 100 and price_two 150 with the 点工 day
                                // type give 100-150元/天; any other day type label gives
                                // 100-150元/平米.
                                StringBuffer priceBuilder = new StringBuffer();
                                priceBuilder.append(baseWorkTypes.get(i).getPrice_one()).append("-")
                                        .append(baseWorkTypes.get(i).getPrice_two());
                                if ("点工".equals(workDayTypeList.get(k).getVal())) {
                                    priceBuilder.append("元/天");
                                } else {
                                    priceBuilder.append("元/平米");
                                }
                                tvPrice.setText(priceBuilder.toString());
                            }
                            // 状态 1.用完
                            switch (baseWorkTypes.get(i).getType()) {
                                // Only status 1 shows the full label; 0, 2 and any other value
                                // hide the status text.
                                case 0:
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    tvStatus.setText(getResources().getString(
                                            R.string.is_full));
                                    break;
                                case 2:
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                                default:
                                    tvStatus.setVisibility(View.GONE);
                                    break;
                            }
                            // The breaks stop at the first matching day type and the first
                            // matching work type, so a duplicated key in either table uses its
                            // earliest entry.
                            break;
                        }
                    }
                    break;
                }
            }
            llRecruitWorkType.addView(view);
        }

        // The extend section is driven by the first entry only: its worker count and status stand
        // for the whole section, while the grid below lists every entry. A null or empty list
        // hides the section.
        if (extendWorkTypes != null && extendWorkTypes.size() > 0) {
            llExtendWorkType.setVisibility(View.VISIBLE);
            tvExtendWorkTypeNum.setText("（" + extendWorkTypes.get(0).getWorker_num() + "）");
            // 状态 1.用完
            switch (extendWorkTypes.get(0).getType()) {
                case 0:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    tvExtendWorkTypeStatus.setText(getResources().getString(
                            R.string.is_full));
                    break;
                case 2:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
                default:
                    tvExtendWorkTypeStatus.setVisibility(View.GONE);
                    break;
            }
            WorkTypeHelper.getInstance().setupWorkTypeGrid(this,
                    noscrollgridview, extendWorkTypes, 3);
        } else {
            llExtendWorkType.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the two selectable lists from the user's work type JSON and the project's lists, then
     * decides which grids to show. A base work type is kept when any array element's work field
     * equals its key, and it is labelled from workTypeList. For example, project base types 3 and
     * 5 with a response holding work 5 keep only 5. Extend types are not checked against the
     * response.
     */
    private void parseSelectedWorkTypes(List<WorkTypeDetails> baseWorkTypes, List<RecruitWorkType> extendWorkTypes, String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array adds no base types. A response that is not a JSON array is caught
            // below and also leaves the base list empty, but the extend types are still processed.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < baseWorkTypes.size(); i++) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String work = JsonUtils.getJsonValue(jsonArray.get(j).toString(), "work");
                        if (baseWorkTypes.get(i).getWork_type() == Integer.parseInt(work)) {
                            KeyValue info = new KeyValue(baseWorkTypes.get(i).getWork_type(),
                                    FormatUtils.getValueByKey(baseWorkTypes.get(i).getWork_type(),
                                            workTypeList));
                            selectedBaseWorks.add(info);
                            // Each project base type is added at most once, even if the response
                            // repeats it.
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 状态为1（已满）时不可报名
        if (extendWorkTypes != null && extendWorkTypes.size() > 0 && extendWorkTypes.get(0).getType() != 1) {
            // Matching entries from extendWorkTypeList are added as the same objects, so their
            // select flags are set on the table entries themselves.
            for (int i = 0; i < extendWorkTypes.size(); i++) {
                for (int j = 0; j < extendWorkTypeList.size(); j++) {
                    if (extendWorkTypes.get(i).getWork_type() == extendWorkTypeList.get(j).getKey()) {
                        selectedExtendWorks.add(extendWorkTypeList.get(j));
                        break;
                    }
                }
            }
        }

        // With neither list filled, only the notice is shown and no adapter is created, so
        // checkWorkTypeSelected refuses any submit. The separator line is hidden as soon as either
        // list is empty.
        if (selectedBaseWorks.size() == 0 && selectedExtendWorks.size() == 0) {
            tvNoApplyWorkType.setVisibility(View.VISIBLE);
        } else {
            if (selectedBaseWorks.size() == 0) {
                baseicWorkTypeNoScrollGridView.setVisibility(View.GONE);
                viewPartingLine.setVisibility(View.GONE);
            } else {
                setupBaseWorkTypeGrid(baseicWorkTypeNoScrollGridView);
            }
            if (selectedExtendWorks.size() == 0) {
                extendWorkTypeNoScrollGridView.setVisibility(View.GONE);
                viewPartingLine.setVisibility(View.GONE);
            } else {
                setupExtendWorkTypeGrid(extendWorkTypeNoScrollGridView);
            }
        }

    }

    /**
     * Shows the base list four items per row. Checking an item clears every other base item and
     * the first checked extend item, then both grids are redrawn. Unchecking changes nothing else.
     */
    private void setupBaseWorkTypeGrid(NoScrollGridView work_type) {
        baseWorkAdapter = new SelectableWorkTypeAdapter(this, selectedBaseWorks, true, false);
        work_type.setAdapter(baseWorkAdapter);
        work_type.setNumColumns(4);
        baseWorkAdapter
                .setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {

                    @Override
                    public void onWorkTypeSelected(int position,
                                                   boolean isChecked) {
                        if (isChecked) {
                            for (int i = 0; i < selectedBaseWorks.size(); i++) {
                                if (i != position) {
                                    selectedBaseWorks.get(i).setSelect(false);
                                }
                            }
                            baseWorkAdapter.notifyDataSetChanged();

                            // The extend adapter is missing when no extend types were added; in
                            // that case there is nothing to clear.
                            if (extendWorkAdapter != null) {
                                for (int j = 0; j < selectedExtendWorks.size(); j++) {
                                    if (selectedExtendWorks.get(j).isSelect()) {
                                        selectedExtendWorks.get(j).setSelect(false);
                                        break;
                                    }
                                }
                                extendWorkAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Mirrors setupBaseWorkTypeGrid with the roles swapped: checking an extend item clears the
     * other extend items and the first checked base item.
     */
    private void setupExtendWorkTypeGrid(NoScrollGridView extend_work_type) {
        extendWorkAdapter = new SelectableWorkTypeAdapter(this, selectedExtendWorks, true, false);
        extend_work_type.setAdapter(extendWorkAdapter);
        extend_work_type.setNumColumns(4);
        extendWorkAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {

            @Override
            public void onWorkTypeSelected(int position,
                                           boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < selectedExtendWorks.size(); i++) {
                        if (i != position) {
                            selectedExtendWorks.get(i).setSelect(false);
                        }
                    }
                    extendWorkAdapter.notifyDataSetChanged();

                    if (baseWorkAdapter != null) {
                        for (int j = 0; j < selectedBaseWorks.size(); j++) {
                            if (selectedBaseWorks.get(j).isSelect()) {
                                selectedBaseWorks.get(j).setSelect(false);
                                break;
                            }
                        }
                        baseWorkAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Returns true as soon as any item in either list has its select flag set. With both lists
     * empty or nothing checked, it shows the zero-selection toast and returns false.
     */
    private boolean checkWorkTypeSelected() {
        boolean hasBaseWorkSelected = false;
        boolean hasExtendWorkHelSelected = false;
        if (selectedBaseWorks.size() > 0) {
            for (int i = 0; i < selectedBaseWorks.size(); i++) {
                if (selectedBaseWorks.get(i).isSelect()) {
                    hasBaseWorkSelected = true;
                    break;
                }
            }
        }
        if (selectedExtendWorks.size() > 0) {
            for (int i = 0; i < selectedExtendWorks.size(); i++) {
                if (selectedExtendWorks.get(i).isSelect()) {
                    hasExtendWorkHelSelected = true;
                    break;
                }
            }
        }
        if (!hasBaseWorkSelected && !hasExtendWorkHelSelected) {
            MessageUtil.showToast(this, this.getResources().getString(R.string.work_type_num_is_0));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Posts the application with the user id, the project id, any chosen work type keys, the uid
     * from the details response as admin_id, and a fixed type of 1. The stats event is logged
     * before the request, whatever its outcome. On success the server message is shown and the
     * screen closes; on failure the screen stays open so the user can try again.
     */
    private void submitApply() {
        StatsUtil.onEvent(this, PageKeys.PROJECT_ACCEPTED);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserSession.userId);
        params.put("pid", projectId);
        // Each helper adds its key only when an item in its list is checked, so a key is left out
        // when its list has no checked item.
        putWorkTypeParam(params);
        putExtendWorkTypeParam(params);
        params.put("admin_id", adminId);
        params.put("type", 1);
        helper.post(helper.buildUrl(ApiUrls.ADD_PARTICIPANT_URL),
                params, new ResultCallback() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        MessageUtil.showToast(ProjectApplyForActivity.this, msg);
                        ProjectApplyForActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errorMsg, String msg) {
                        MessageUtil.showToast(ProjectApplyForActivity.this, msg);
                    }
                });

    }

    /**
     * Writes the first checked base item's key and stops; nothing is written when no item is
     * checked.
     */
    private void putWorkTypeParam(Map<String, Object> params) {
        int selectSize = selectedBaseWorks.size();
        if (selectSize > 0) {
            for (int i = 0; i < selectSize; i++) {
                if (selectedBaseWorks.get(i).isSelect()) {
                    params.put("work_type", selectedBaseWorks.get(i).getKey());
                    return;
                }
            }
        }
    }

    /**
     * Same rule for the extend list, under the extend_work_type key.
     */
    private void putExtendWorkTypeParam(Map<String, Object> params) {
        int selectSize = selectedExtendWorks.size();
        if (selectSize > 0) {
            for (int i = 0; i < selectSize; i++) {
                if (selectedExtendWorks.get(i).isSelect()) {
                    params.put("extend_work_type", selectedExtendWorks.get(i).getKey());
                    return;
                }
            }
        }
    }

    /**
     * Uses the location stored in UserSession as the start point. AMapUtils returns the
     * straight-line distance in metres, for example roughly 111000 for points one degree of
     * latitude apart.
     */
    private double calculateDistance(double lat, double lng) {
        LatLng locationLatLng = new LatLng(UserSession.latitude,
                UserSession.longitude);
        LatLng destLatLng = new LatLng(lat, lng);
        return AMapUtils.calculateLineDistance(locationLatLng, destLatLng);
    }
}
