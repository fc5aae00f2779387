/*
 * Shows the current user's projects in a paged list so that a given worker can be recruited into
 * one of them. loadRecruitList fetches pages of 10, and it is started by refresh, by the load-more
 * footer and by scrolling to the bottom. The fields page, loadState and hasMore carry paging state
 * from each request into its callback. Tapping a project matches the work types it needs against
 * the worker's types passed in the intent, then opens a dialog with one grid for each kind.
 * Confirming posts the single chosen type to the add-participant endpoint and closes the activity
 * on success.
 */
package com.garlavo.zhuangxiuge.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.RecruitWorkerAdapter;
import com.garlavo.zhuangxiuge.adapter.SelectableWorkTypeAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.ExtendWorkType;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.ProjectRecruitItemInfo;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitWorkerActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.recruit_worker_swipetoloadlayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.no_data_prompt_tv_prompt)
    TextView noDataPromptTvPrompt;
    @Bind(R.id.no_data_prompt_ll_root)
    LinearLayout noDataPromptLlRoot;
    /**
     * This view is not bound by id because it lives in the list header, which addHeaderView
     * inflates. It stays null until that method has run.
     */
    TextView selectProjectPrompt;

    private Intent intent;
    private RecruitWorkerAdapter adapter;
    private SelectableWorkTypeAdapter baseWorkAdapter;
    private SelectableWorkTypeAdapter extendWorkAdapter;
    /**
     * Page numbers start at 1. A default or refresh load resets page to 1, and each load-more
     * request increments it.
     */
    private int page = 1;//分页加载时使用到
    /**
     * refreshState and defaultState both equal 1, so a check against either matches the same
     * state; only loadMoreState (2) differs.
     */
    private final int refreshState = 1;
    private final int loadMoreState = 2;
    private final int defaultState = 1;
    /**
     * Shared by the code that starts requests and the response callbacks. A load-more request sets
     * it to 2, and every response, success or failure, sets it back to 1.
     */
    private int loadState = 1;
    /**
     * Cleared when a page returns fewer than 10 items, returns none or fails. It is set again by
     * onRefresh or by a full page.
     */
    private boolean hasMore = true;
    private List<ProjectRecruitItemInfo> projects = new ArrayList<>();
    private List<WorkType> workTypes = new ArrayList<>();//工人工种数据
    private List<ExtendWorkType> extendWorkTypeList = new ArrayList<>();//工人扩展工种数据
    private List<KeyValue> baseWorkTypes;//工种字典
    private List<KeyValue> extendWorkTypes;//扩展工种字典
    /**
     * Rebuilt each time the dialog opens. Holds the work types a project needs that the worker
     * also has, each with a select flag the grids toggle; submitRecruit reads these flags.
     */
    private List<KeyValue> selectedBaseWorkTypes = new ArrayList<>();
    private List<KeyValue> selectedExtendWorkTypes = new ArrayList<>();
    private String workerId = "";

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the generated binder looks up.
        return R.layout.activity_recruit_worker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        intent = getIntent();
        // The worker being recruited. It is sent as admin_id in submitRecruit.
        workerId = intent.getStringExtra("workerId");

        adapter = new RecruitWorkerAdapter(this, projects);
        adapter.setItemClickListener(this);
        // Both dictionaries are parsed from the enum JSON stored in preferences, under the keys
        // work and extend_work. They map work type keys to the display names shown in the dialog.
        baseWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);

        LinearLayoutManager llayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llayoutManager);
        recyclerView.setAdapter(adapter);

        // This must come after the adapter is created, because the header is attached through the
        // adapter.
        addHeaderView(recyclerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //获取传入的工种数据
        workTypes = (List<WorkType>) intent.getSerializableExtra("workType");
        extendWorkTypeList = (List<ExtendWorkType>) intent.getSerializableExtra("extendWorkType");

        // First load: loadState is still 1, so page 1 is requested and the callback replaces the
        // list contents.
        loadRecruitList();
        setTitleBar(getResources().getString(R.string.recruit_worker));
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        noDataPromptTvPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only user type 1 is sent to publish a project; for other users the tap does
                // nothing.
                if (1 == UserSession.userType) {
                    Intent intent = new Intent(RecruitWorkerActivity.this, PublishProjectActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The next page is fetched from here and from onLoadMore. When scrolling stops with the
        // last item visible, loadNextPage runs, and it only requests if hasMore is true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 11 items, a last visible position of 10 is at least 11 - 1, so
                    // the next page is requested.
                    if (lastItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // The state is set before the hasMore check and is put back to default when there is
        // nothing more to load. A next-page request already in flight is not repeated.
        if (loadState == loadMoreState) {
            return;
        }
        loadState = loadMoreState;
        if (hasMore){
            loadRecruitList();
        } else{
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onLoadMore() {
        // This closes the load-more footer when nothing remains. When hasMore is true the next
        // page is fetched here.
        if (!hasMore)
        {
            loadState = defaultState;
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        // The default state makes loadRecruitList reset page to 1, and it makes the success
        // handler clear the list before adding. A refresh therefore replaces the items rather than
        // appending to them.
        loadState = defaultState;
        hasMore = true;
        // Re-enables the footer that an earlier short, empty or failed page switched off.
        loadMoreFooterView.setAllowLoadMore(true);
        loadRecruitList();
    }

    /**
     * 加载可用项目列表
     */
    private void loadRecruitList() {
        // Example: after page 1, a load-more sets loadState to 2, so page becomes 2. A refresh
        // afterwards sets loadState back to 1, and page returns to 1.
        if (loadState == defaultState || loadState == refreshState){
            page = 1;
        }else{
            page++;
        }
        // The page size is fixed at 10 here, and the same 10 is the short-page threshold in the
        // callback, so the two must change together.
        helper.get(helper.buildUrl(ApiUrls.PERSONAL_PROJECT_RECRUIT_LIST_URL) + "&uid=" + UserSession.userId +
                        "&page=" + page + "&size=" + 10,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Only a default or refresh load clears the list. It does so inside the
                        // callback, so the old items stay visible until the response arrives.
                        if (defaultState == loadState) {
                            swipeToLoadLayout.setRefreshing(false);
                            projects.clear();
                        } else if (loadMoreState == loadState) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        // A null result from parsing is treated the same as an empty page.
                        List<ProjectRecruitItemInfo> projectItemInfos = JsonUtils.fromJsonArray(result, ProjectRecruitItemInfo.class);
                        // A null or empty page ends paging. The no-data prompt appears only when
                        // no projects are listed.
                        if (projectItemInfos == null || projectItemInfos.size() == 0) {
                            hasMore = false;
                            loadMoreFooterView.setAllowLoadMore(false);
                            showEmptyPrompt();
                            adapter.notifyDataSetChanged();
                        } else {
                            noDataPromptLlRoot.setVisibility(View.GONE);
                            selectProjectPrompt.setVisibility(View.VISIBLE);

                            // Example: pages of 10 and then 4 items leave hasMore true after the
                            // first and false after the second, so no third request is made.
                            if (projectItemInfos.size() < 10) {
                                hasMore = false;
                                loadMoreFooterView.setAllowLoadMore(false);
                            } else {
                                hasMore = true;
                            }
                            // For a refresh the list was cleared above, so this refills it; for a
                            // load-more the list grows.
                            for (int i = 0; i < projectItemInfos.size(); i++) {
                                projects.add(projectItemInfos.get(i));
                            }

                            adapter.notifyDataSetChanged();
                        }
                        // Returning to the default state also releases the guard in loadNextPage,
                        // so the next page can be requested.
                        loadState = defaultState;
                    }

                    @Override
                    public void onFailure(String result, String msg) {
                        // The prompt appears only when no projects are listed, so a failed
                        // load-more keeps the loaded items. Paging still stays off until the next
                        // refresh.
                        showEmptyPrompt();
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                        MessageUtil.showToast(RecruitWorkerActivity.this, msg);
                        if (defaultState == loadState) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else if (loadMoreState == loadState) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        loadState = defaultState;
                    }
                });
    }

    /**
     * item点击事件，点击后显示工人的工种
     */
    @Override
    public void onItemClick(View view, int position) {
        // The position is passed straight to the dialog, which uses it as an index into projects.
        showWorkTypeDialog(position);
    }
    /**
     * 为RecyclerView添加头部布局，是一个提示布局
     */
    private void addHeaderView(RecyclerView recyclerView) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View header = layoutInflater.inflate(R.layout.recruit_worker_recycleview_header, recyclerView, false);
        selectProjectPrompt = (TextView) header.findViewById(R.id.recruit_worker_tv_select_project_prompt);

        // selectProjectPrompt is hidden by showEmptyPrompt and shown again when a page returns
        // items.
        adapter.setHeaderView(header);
    }

    /**
     * 展示选择招募工种弹窗
     *
     * @param position 对应项目位置
     */
    private void showWorkTypeDialog(final int position) {
        // Cleared first because both lists are reused for every dialog and are also what
        // submitRecruit reads.
        selectedBaseWorkTypes.clear();
        selectedExtendWorkTypes.clear();

        if (workTypes != null && workTypes.size() > 0) {

            //遍历项目对应的工种列表
            for (int i = 0; i < projects.get(position).getProject_work().size(); i++) {
                //遍历工人工种列表，比较工种数值
                for (int j = 0; j < workTypes.size(); j++) {
                    //工种对应，生成对应KeyValue添加到集合中
                    if (projects.get(position).getProject_work().get(i).getWork_type()==workTypes.get(j).getWork()) {
                        // The break adds at most one entry for each project work type. The entry
                        // keeps the worker's key and takes its label from the base dictionary.
                        KeyValue keyValue = new KeyValue(workTypes.get(j).getWork(), FormatUtils.getValueByKey(workTypes.get(j).getWork(), baseWorkTypes));
                        selectedBaseWorkTypes.add(keyValue);
                        break;
                    }
                }
            }
        }

        if (extendWorkTypeList != null && extendWorkTypeList.size() > 0) {

            //遍历项目对应的扩展工种列表
            for (int i = 0; i < projects.get(position).getExtend_work().size(); i++) {
                //遍历工人扩展工种列表，比较工种数值
                for (int j = 0; j < extendWorkTypeList.size(); j++) {
                    //扩展工种对应，生成对应KeyValue添加到集合中
                    if (projects.get(position).getExtend_work().get(i).getWork_type()==extendWorkTypeList.get(j).getExtend_work()) {
                        // Same matching for extended types, with labels taken from the extended
                        // dictionary.
                        KeyValue keyValue = new KeyValue(extendWorkTypeList.get(j).getExtend_work(),
                                FormatUtils.getValueByKey(extendWorkTypeList.get(j).getExtend_work(), extendWorkTypes));
                        selectedExtendWorkTypes.add(keyValue);
                        break;
                    }
                }
            }
        }

        //工人无工种能为该项目招募
        if (selectedBaseWorkTypes.size() == 0 && selectedExtendWorkTypes.size() == 0){
            // The dialog does not open when nothing matches, for example when a project needs only
            // type keys the worker lacks.
            MessageUtil.showToast(RecruitWorkerActivity.this, "无可选择招募的工种");
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_recruit_work_type, null);
        dialog.show();
        // Only the confirm button closes the dialog, and only once a type has been picked.
        dialog.setCanceledOnTouchOutside(false);

        NoScrollGridView baseWorkGridView = (NoScrollGridView) customView.findViewById(R.id.recruit_work_type_noscrollgridview_baseic_work_type);
        NoScrollGridView extendWorkGridView = (NoScrollGridView) customView.findViewById(R.id.recruit_work_type_noscrollgridview_extend_work_type);
        View partingLine = customView.findViewById(R.id.recruit_work_type_view_parting_line);
        // The parting line is hidden whenever either grid is hidden, so it appears only between
        // two visible grids.
        if (selectedBaseWorkTypes.size() == 0){
            baseWorkGridView.setVisibility(View.GONE);
            partingLine.setVisibility(View.GONE);
        }else{
            setupBaseWorkGrid(baseWorkGridView);
        }
        if (selectedExtendWorkTypes.size() == 0){
            extendWorkGridView.setVisibility(View.GONE);
            partingLine.setVisibility(View.GONE);
        }else{
            setupExtendWorkGrid(extendWorkGridView);
        }
        Button button = (Button) customView.findViewById(R.id.recruit_work_type_btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is picked, hasSelectedWorkType shows a toast and the dialog stays
                // open.
                if (hasSelectedWorkType()){
                    dialog.dismiss();
                    submitRecruit(position);
                }
            }
        });
        // The custom view is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(customView);
    }

    /**
     * 判断对话框中是否有工种被选中
     */
    private boolean hasSelectedWorkType(){
        // Returns true when any item in either list is selected. Otherwise it shows the
        // no-work-type toast and returns false.
        boolean flag = false;
        boolean baseSelected = false;
        boolean extendSelected = false;
        if (selectedBaseWorkTypes.size() > 0){
            for (int i = 0; i < selectedBaseWorkTypes.size(); i++) {
                if (selectedBaseWorkTypes.get(i).isSelect()){
                    baseSelected = true;
                    break;
                }
            }
        }
        if (selectedExtendWorkTypes.size() > 0){
            for (int i = 0; i < selectedExtendWorkTypes.size(); i++) {
                if (selectedExtendWorkTypes.get(i).isSelect()){
                    extendSelected = true;
                    break;
                }
            }
        }
        if (baseSelected || extendSelected){
            flag = true;
        }else{
            MessageUtil.showToast(RecruitWorkerActivity.this, getResources().getString(R.string.work_type_num_is_0));
            flag = false;
        }
        return flag;
    }

    /**
     * 提交招募该项目的工人
     */
    private void submitRecruit(int position) {
        // The stats event is recorded before the post, whatever the outcome of the request.
        StatsUtil.onEvent(this, PageKeys.PERSONAL_RECRUIT);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserSession.userId);
        params.put("pid", projects.get(position).getId());
        // Each put method adds the key of the first selected item in its list. After any pick in
        // the grids, only one of work_type and extend_work_type is set, because the listeners
        // clear every other selection.
        putBaseWorkType(params);
        putExtendWorkType(params);
        params.put("admin_id", workerId);

        helper.post(helper.buildUrl(ApiUrls.ADD_PARTICIPANT_URL), params, new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                MessageUtil.showToast(RecruitWorkerActivity.this,msg);
                // On success the activity closes. On failure it stays open, so another project can
                // be tried.
                finish();
            }

            @Override
            public void onFailure(String result, String msg) {
                MessageUtil.showToast(RecruitWorkerActivity.this, msg);
            }
        });
    }

    /**
     * 将选中的基本工种放入参数
     */
    private void putBaseWorkType(Map<String, Object> params){
        if (this.selectedBaseWorkTypes.size() > 0){
            for (int i = 0; i < this.selectedBaseWorkTypes.size(); i++) {
                if (this.selectedBaseWorkTypes.get(i).isSelect()) {
                    params.put("work_type", this.selectedBaseWorkTypes.get(i).getKey());
                    break;
                }
            }
        }
    }

    /**
     * 将选中的扩展工种放入参数
     */
    private void putExtendWorkType(Map<String, Object> params){
        if (this.selectedExtendWorkTypes.size() > 0){
            for (int i = 0; i < this.selectedExtendWorkTypes.size(); i++) {
                if (this.selectedExtendWorkTypes.get(i).isSelect()) {
                    params.put("extend_work_type", this.selectedExtendWorkTypes.get(i).getKey());
                    break;
                }
            }
        }
    }

    /**
     * 设置选择基本工种的表格布局
     *
     * @param noScrollGridView 基本工种表格布局
     */
    private void setupBaseWorkGrid(NoScrollGridView noScrollGridView) {
        baseWorkAdapter = new SelectableWorkTypeAdapter(this, selectedBaseWorkTypes, true, false);
        noScrollGridView.setAdapter(baseWorkAdapter);
        // Both grids use four columns.
        noScrollGridView.setNumColumns(4);
        baseWorkAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {
            @Override
            public void onWorkTypeSelected(int position, boolean isSelected) {
                // Only a new selection is handled, so unticking an item changes nothing else.
                // Selecting clears every other base item and the selected extended item, which
                // keeps the choice single across both grids.
                if (isSelected) { // 选中
                    for (int i = 0; i < selectedBaseWorkTypes.size(); i++) {
                        if (i != position) {
                            selectedBaseWorkTypes.get(i).setSelect(false);
                        }
                    }
                    baseWorkAdapter.notifyDataSetChanged();
                    // extendWorkAdapter is null until an extended grid has been set up. The loop
                    // stops after the first selected item because the listeners keep at most one
                    // selected.
                    if (extendWorkAdapter != null){
                        for (int i = 0; i < selectedExtendWorkTypes.size(); i++) {
                            if (selectedExtendWorkTypes.get(i).isSelect()){
                                selectedExtendWorkTypes.get(i).setSelect(false);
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
     * 设置选择扩展工种的表格布局
     *
     * @param noScrollGridView 扩展工种表格布局
     */
    private void setupExtendWorkGrid(NoScrollGridView noScrollGridView) {
        extendWorkAdapter = new SelectableWorkTypeAdapter(this, selectedExtendWorkTypes, true, false);
        noScrollGridView.setAdapter(extendWorkAdapter);
        noScrollGridView.setNumColumns(4);
        extendWorkAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {
            @Override
            public void onWorkTypeSelected(int position, boolean isSelected) {
                // Mirrors the base grid listener: a new extended pick clears the other extended
                // items and the selected base item.
                if (isSelected) { // 选中
                    for (int i = 0; i < selectedExtendWorkTypes.size(); i++) {
                        if (i != position) {
                            selectedExtendWorkTypes.get(i).setSelect(false);
                        }
                    }
                    extendWorkAdapter.notifyDataSetChanged();
                    if (baseWorkAdapter != null){
                        for (int i = 0; i < selectedBaseWorkTypes.size(); i++) {
                            if (selectedBaseWorkTypes.get(i).isSelect()){
                                selectedBaseWorkTypes.get(i).setSelect(false);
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
     * 可选项目数量为0时创建空项目提示
     */
    private void showEmptyPrompt() {
        // Only an empty list shows the prompt; when items exist, they and the header prompt are
        // left as they are.
        if (projects.size() == 0){
            noDataPromptLlRoot.setVisibility(View.VISIBLE);
            // The prompt's text view is the one whose click opens publishing for user type 1, as
            // set up in initViews.
            noDataPromptTvPrompt.setText(Html.fromHtml("您还没有发布项目，不能招募工人<br>赶快去<font color='#2bbe86'><big>发布项目</big></font>吧"));
            selectProjectPrompt.setVisibility(View.GONE);
        }
    }

}
