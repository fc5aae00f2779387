/*
 * Home screen: a map centred on the device's position that shows markers for nearby projects
 * (displayMode 1) or nearby workers (displayMode 2). It also has a two-tab selector between those
 * modes, a three-page grid menu, and a bottom button whose action depends on UserSession.userType.
 * A location fix sets the centre, draws the centre marker and, while followLocation is set, posts
 * a load message to the handler; the location client is then stopped until relocate starts it
 * again. Each successful load replaces the list, clears the map, increments markerGeneration and
 * adds one marker per item, titled with its list index so the marker click listener can find the
 * item again. Once a camera move leaves the centre more than 1000 m from the last loaded point,
 * the current mode is reloaded around the new centre. initListener reads workTypes, which initData
 * fills, and initViews uses aMap, which initMap sets.
 */
package com.garlavo.zhuangxiuge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.constants.PageKeys;
import com.garlavo.zhuangxiuge.activity.ActivityCenterActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitCollectionActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.ProjectActivity;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.activity.PublishProjectActivity;
import com.garlavo.zhuangxiuge.activity.RoutineUserInfoActivity;
import com.garlavo.zhuangxiuge.activity.UserInfoActivity;
import com.garlavo.zhuangxiuge.activity.WorkerActivity;
import com.garlavo.zhuangxiuge.activity.WorkerAppliedProjectActivity;
import com.garlavo.zhuangxiuge.adapter.MainWorkerTypeAdapter;
import com.garlavo.zhuangxiuge.adapter.GridPagerAdapter;
import com.garlavo.zhuangxiuge.adapter.MainMenuAdapter;
import com.garlavo.zhuangxiuge.base.BaseFragment;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.MainMenuItemInfo;
import com.garlavo.zhuangxiuge.bean.MainProjectInfo;
import com.garlavo.zhuangxiuge.bean.MainSelectWorkType;
import com.garlavo.zhuangxiuge.bean.MainWorkerInfo;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.listener.OnTagClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.CommomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the click listener for the tabs and buttons, the camera listener once
 * showCurrentLocation registers it, and the tag listener for each menu page adapter.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, AMap.OnCameraChangeListener,
        OnTagClickListener {
    @Bind(R.id.bmapView)
    MapView mapView;
    @Bind(R.id.fragment_main_img_left_circle)
    ImageView imgLeftCircle;
    @Bind(R.id.fragment_main_tv_all_job)
    TextView tvAllJob;
    @Bind(R.id.fragment_main_img_right_circle)
    ImageView imgRightCircle;
    @Bind(R.id.fragment_main_tv_all_worker)
    TextView tvAllWorker;
    @Bind(R.id.fragment_main_ll_selector_bg)
    LinearLayout llBottomSelector;
    @Bind(R.id.fragment_main_ll_left_selector)
    LinearLayout llLeftSelector;
    @Bind(R.id.fragment_main_ll_right_selector)
    LinearLayout llRightSelector;
    @Bind(R.id.fragment_main_btn_location)
    Button btnLocation;
    @Bind(R.id.fragment_main_ll_spot_group)
    LinearLayout llSpotGroup;
    @Bind(R.id.fragment_main_vp_menu)
    ViewPager vpMenu;
    @Bind(R.id.fragment_main_img_bottom_btn)
    ImageView imgBottomBtn;
    @Bind(R.id.fragment_main_tv_bottom_btn)
    TextView tvBottomBtn;
    @Bind(R.id.fragment_main_img_menu_arrow_left)
    ImageView imgArrowLeft;
    @Bind(R.id.fragment_main_img_menu_arrow_right)
    ImageView imgArrowRight;
    @Bind(R.id.fragment_main_ll_bottom_btn)
    LinearLayout llBottomBtn;
    @Bind(R.id.fragment_main_tv_customer_service_num)
    TextView tvCustomerServiceNum;
    @Bind(R.id.fragment_main_btn_customer_service)
    Button btnCustomerService;
    /**
     * Taken from mapView in initMap. Markers, camera moves and listeners all go through it.
     */
    AMap aMap;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * While true, each successful location fix also posts a load for the current displayMode.
     */
    public boolean followLocation = true;
    /**
     * 1 shows projects and 2 shows workers. The mode picks the list the marker titles index into,
     * the highlighted tab, the colour of the centre-marker icon and the handler message used to
     * reload. It changes only inside a successful load callback.
     */
    private int displayMode = 1;//默认
    /**
     * Position in selectWorkTypes last confirmed in the worker-type dialog, used to preselect that
     * row when the dialog opens again. Position 0 is the "all" entry.
     */
    private int selectedWorkTypeIndex = 0;
    /**
     * Map centre used for the centre marker and for the reload-distance check. It is set by a
     * location fix and again by every finished camera move while a centre marker exists.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Device position from the last successful fix, or null until one arrives. Marker distance
     * labels and the grey/green state of the location button are both measured from it.
     */
    private LatLng currentLatLng;
    /**
     * Centre of the last completed load, or of the last fix. MSG_CAMERA_MOVED measures the new
     * centre against this point.
     */
    private double lastLatitude = 0;
    private double lastLongitude = 0;
    /**
     * Follows the camera's zoom after each move, so recentring keeps the user's zoom. The location
     * button resets it to 16.
     */
    private float zoomLevel = 16;

    private GridView menuPageFirst, menuPageSecond, menuPageThird;

    /**
     * Page dots under the menu, one per menu page, recreated by createSpotIndicators.
     */
    private ImageView[] spotViews;

    private List<KeyValue> workTypes;//基础工种
    private List<KeyValue> extendWorkTypes;//扩展工种
    /**
     * Centre marker, pinned to the middle of the map view. Once it exists, camera moves drag it
     * along and finished moves feed the reload check.
     */
    private Marker currentMarker;
    /**
     * Incremented on every map clear, so image callbacks from an earlier list add no markers.
     */
    private int markerGeneration = 0;
    private Activity activity;
    /**
     * Message codes for the handler. Only the fact that the three values differ matters.
     */
    private final int MSG_LOAD_PROJECTS = 136458;
    private final int MSG_LOAD_WORKERS = 136459;
    private final int MSG_CAMERA_MOVED = 136460;
    /**
     * Title given to the centre marker. The marker click listener skips a marker with this title,
     * while list markers carry their index as title instead.
     */
    private final String currentLocationTitle = "当前位置";
    /**
     * Replaced as a whole on each successful project load. Marker titles are indexes into this
     * list, so it must keep its order while its markers are on the map.
     */
    private List<MainProjectInfo> projects = new ArrayList<MainProjectInfo>();
    /**
     * Same role as projects, for worker markers in displayMode 2.
     */
    private List<MainWorkerInfo> workers = new ArrayList<MainWorkerInfo>();
    private List<MainMenuItemInfo> menuItems = new ArrayList<MainMenuItemInfo>();
    private List<GridView> menuPages = new ArrayList<GridView>();
    private GridPagerAdapter menuPagerAdapter;
    /**
     * Built once in initListener: an "all" entry with key 0, then one entry per base work type,
     * then an "other" entry with key Integer.MAX_VALUE. loadWorkers turns those two special keys
     * into special queries.
     */
    private List<MainSelectWorkType> selectWorkTypes = new ArrayList<MainSelectWorkType>();//工种列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        activity = getActivity();
        // Views are bound before super.init runs, so they are in place for whatever init does with
        // them.
        ButterKnife.bind(this, view);
        super.init(activity, view);
        // The map view takes the saved state here so it can restore itself; onSaveInstanceState is
        // the paired call.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle the fragment saves.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts location before anything else here; the first fix then arrives asynchronously
        // through MyLocationListener.
        initMap();
        refreshBottomButton();
        // Base and extended work types are read from the enum JSON in preferences, under the
        // "work" and "extend_work" keys. addWorkerMarker turns a worker's type keys into display
        // names through these two lists, and initListener builds the dialog entries from
        // workTypes.
        workTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "work"), KeyValue.class);// 获取工种
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(activity), "extend_work"), KeyValue.class);
        // Highlights the projects tab, matching the starting displayMode of 1.
        updateSelectorTabs(displayMode);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 工种选择列表：全部、基础工种、其他
        MainSelectWorkType workType = new MainSelectWorkType();
        workType.setSelect(true);
        // Key 0 means no type filter. The dialog's confirm handler and loadWorkers both treat 0 as
        // "all".
        workType.setKey(0);
        workType.setVal(getResources().getString(R.string.fragment_main_all_worke_type));
        selectWorkTypes.add(workType);
        // Needs workTypes from initData. Entry i of workTypes ends up at position i + 1, behind
        // the "all" entry.
        for (int i = 0; i < workTypes.size(); i++) {
            MainSelectWorkType selectWorkType = new MainSelectWorkType();
            selectWorkType.setSelect(false);
            selectWorkType.setKey(workTypes.get(i).getKey());
            selectWorkType.setVal(workTypes.get(i).getVal());
            selectWorkTypes.add(selectWorkType);
        }
        MainSelectWorkType mainSelectWorkType = new MainSelectWorkType();
        mainSelectWorkType.setSelect(false);
        // Integer.MAX_VALUE marks the "other" entry. loadWorkers sends extendworktype=all for it
        // instead of a worktype filter.
        mainSelectWorkType.setKey(Integer.MAX_VALUE);
        mainSelectWorkType.setVal(getResources().getString(R.string.other_work_type));
        selectWorkTypes.add(mainSelectWorkType);
    }

    @Override
    protected void initViews() {
        super.initViews();
        llLeftSelector.setOnClickListener(this);
        llRightSelector.setOnClickListener(this);
        btnLocation.setOnClickListener(this);
        llBottomBtn.setOnClickListener(this);
        btnCustomerService.setOnClickListener(this);
        // A marker's title holds the item's index in the list for the current displayMode. For
        // example, a marker titled "3" in mode 1 opens projects.get(3). The centre marker and
        // markers without a title are skipped. Returning true consumes the click for every marker.
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                if (!currentLocationTitle.equals(marker.getTitle()) && !TextUtils.isEmpty(marker.getTitle())) {
                    int index = Integer.parseInt(marker.getTitle());

                    Intent it = new Intent();
                    if (displayMode == 1) {
                        StatsUtil.onEvent(activity, PageKeys.MAP_PROJECT);
                        // State 1 opens the recruiting details screen; any other state opens the
                        // underway details screen.
                        if (projects.get(index).getState() == 1) {
                            it.setClass(activity, ProjectRecruitingDetailsActivity.class);
                        } else {
                            it.setClass(activity, ProjectUnderwayDetailsActivity.class);
                        }
                        it.putExtra("pid", projects.get(index).getId());
                        it.putExtra("type", 3);
                    } else {
                        StatsUtil.onEvent(activity, PageKeys.MAP_WORKER);
                        it.setClass(activity, RoutineUserInfoActivity.class);
                        it.putExtra("uid", workers.get(index).getId());
                        it.putExtra("type", 2);
                    }
                    activity.startActivity(it);
                }
                return true;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * userType 1 gets the publish-project image and label; any other value gets the find-job ones.
     * The dots and menu pages are rebuilt as well, because the first and fifth menu items also
     * depend on userType.
     */
    public void refreshBottomButton() {
        if (UserSession.userType == 1) {
            imgBottomBtn.setBackgroundResource(R.mipmap.fragment_main_bottom_btn_publish_project);
            tvBottomBtn.setText(getResources().getString(R.string.fragment_main_publish_project));
        } else {
            imgBottomBtn.setBackgroundResource(R.mipmap.fragment_main_bottom_btn_find_job);
            tvBottomBtn.setText(getResources().getString(R.string.fragment_main_find_job));
        }
        createSpotIndicators();
        buildMenu();
    }

    /**
     * Reloads after the user info was re-imported: the button and menu for the new userType,
     * then the projects or workers around the current centre.
     */
    public void refreshData() {
        refreshBottomButton();
        // The handler reads UserSession's coordinates when it handles the message, not when the
        // message is sent.
        handler.sendEmptyMessage(displayMode == 1 ? MSG_LOAD_PROJECTS : MSG_LOAD_WORKERS);
    }

    /**
     * Reuses an existing map object but creates a new location client on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放控件
        locationClient = new AMapLocationClient(activity);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(new MyLocationListener());
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Asks for a fix every 2000 ms in battery-saving mode. The listener stops the client after
        // its first successful fix, so each start yields one used fix unless fixes keep failing.
        locationOption.setInterval(2000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Moves the centre marker to the camera target while the map is still moving, so it follows
     * the pan.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (null != currentMarker) {
            currentMarker.setPosition(cameraPosition.target);
        }
    }

    /**
     * Records the zoom first. Only when a centre marker exists does it take the new centre and
     * post MSG_CAMERA_MOVED, so the 1000 m check runs on the handler. The location button turns
     * grey when the centre is within 10 m of the last fix and green otherwise; a 50 m pan, for
     * example, shows green.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        zoomLevel = cameraPosition.zoom;
        if (null != currentMarker) {
            latitude = cameraPosition.target.latitude;
            longitude = cameraPosition.target.longitude;
            handler.sendEmptyMessage(MSG_CAMERA_MOVED);
        }
        if (AMapUtils.calculateLineDistance(currentLatLng, new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude)) < 10) {
            btnLocation.setBackgroundResource(R.mipmap.map_location_gray);
        } else {
            btnLocation.setBackgroundResource(R.mipmap.map_location_green);
        }
    }

    @Override
    public void onClick(View v) {
        // The left tab loads projects around the session's fixed position, not the current map
        // centre. The right tab opens the type dialog instead of loading directly.
        switch (v.getId()) {
            case R.id.fragment_main_ll_bottom_btn://按钮
                if (UserSession.userType == 1) {//发布项目
                    Intent intent = new Intent(activity, PublishProjectActivity.class);
                    activity.startActivity(intent);
                } else {//查看项目
                    StatsUtil.onEvent(activity, PageKeys.FIND_WORK);
                    Intent intent = new Intent(activity, ProjectActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.fragment_main_ll_left_selector://附近工程
                StatsUtil.onEvent(activity, PageKeys.ALL_PROJECTS);
                loadProjects(UserSession.latitude, UserSession.longitude);
                break;
            case R.id.fragment_main_ll_right_selector://附近工人
                StatsUtil.onEvent(activity, PageKeys.ALL_WORKERS);
                showWorkTypeDialog();
                break;
            case R.id.fragment_main_btn_location://地图定位
                // Resetting the zoom before relocate means the next fix recentres at the default
                // zoom of 16.
                zoomLevel = 16;
                relocate();
                break;
            case R.id.fragment_main_btn_customer_service://在线客服
                // Posts code 7 on the default EventBus; whichever subscriber handles that code
                // opens customer service.
                EventBus.getDefault().post(new MessageEvent(7));
                break;
            default:
                break;
        }
    }

    /**
     * Moves the camera to the point at zoomLevel and adds a centre marker, green for projects and
     * black for workers. setPositionByPixels pins the marker to the middle of the view so it stays
     * centred during pans, and its title lets the click listener skip it. Registering the camera
     * listener here means camera callbacks start only after the first centre marker has been
     * drawn.
     */
    private void showCurrentLocation(double latitude, double longitude) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        if (displayMode == 1) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.current_location_green));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.current_location_black));
        }
        // The z-index is the zoom level truncated to an int; zoom 16.7, for example, gives 16.
        markerOptions.zIndex((int) zoomLevel);
        currentMarker = aMap.addMarker(markerOptions);
        currentMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
        currentMarker.setTitle(currentLocationTitle);
        aMap.setOnCameraChangeListener(this); // 设置地图监听
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client and map are released before unbind sets mapView to null.
        locationClient.onDestroy();
        mapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to follow the fragment's resume and pause. The home-page stats start
        // here and end in onPause.
        mapView.onResume();
        StatsUtil.onPageStart(PageKeys.HOME);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        StatsUtil.onPageEnd(PageKeys.HOME);
    }

    /**
     * 1 highlights the left (projects) tab and 2 the right (workers) tab. Any other value leaves
     * both tabs unchanged.
     */
    private void updateSelectorTabs(int position) {
        if (1 == position) {
            llBottomSelector.setBackgroundResource(R.mipmap.slider_left);
            imgLeftCircle.setVisibility(View.VISIBLE);
            tvAllJob.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
            imgRightCircle.setVisibility(View.GONE);
            tvAllWorker.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        } else if (2 == position) {
            llBottomSelector.setBackgroundResource(R.mipmap.slider_right);
            imgLeftCircle.setVisibility(View.GONE);
            tvAllJob.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            imgRightCircle.setVisibility(View.VISIBLE);
            tvAllWorker.setTextColor(ContextCompat.getColor(activity, R.color.color_2bbe86));
        }
    }

    /**
     * Opens a list of selectWorkTypes with the last confirmed entry preselected; confirming loads
     * workers of that type around the session position.
     */
    private void showWorkTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_worker_type, null);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_main_recyclerview);
        // Clears every flag and then marks selectedWorkTypeIndex, so a choice that was cancelled
        // does not carry over to the next opening.
        for (int i = 0; i < selectWorkTypes.size(); i++) {
            selectWorkTypes.get(i).setSelect(false);
            if (i == selectedWorkTypeIndex) {
                selectWorkTypes.get(i).setSelect(true);
            }
        }
        final MainWorkerTypeAdapter adapter = new MainWorkerTypeAdapter(getContext(), selectWorkTypes);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageView img_cancel = (ImageView) view.findViewById(R.id.fragment_main_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_confirm = (Button) view.findViewById(R.id.fragment_main_btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the choice is checked, so a missing choice ends with a
                // toast and no dialog.
                dialog.dismiss();
                if (adapter.getSelectedPosition() < 0) {
                    MessageUtil.showToast(activity, "请选择工种");
                } else {
                    // Position 0 is the "all" entry, whose key is also 0, so the request has no
                    // type filter.
                    if (adapter.getSelectedPosition() == 0) {//全部按0处理
                        loadWorkers(UserSession.latitude, UserSession.longitude, 0);
                    } else {
                        loadWorkers(UserSession.latitude, UserSession.longitude, selectWorkTypes.get(adapter.getSelectedPosition()).getKey());
                    }
                    // The index and the tab label change right away, before the worker request has
                    // completed.
                    selectedWorkTypeIndex = adapter.getSelectedPosition();
                    tvAllWorker.setText(selectWorkTypes.get(adapter.getSelectedPosition()).getVal());
                    HashMap<String, Object> eventMap = new HashMap<String, Object>();
                    eventMap.put("work_type", selectWorkTypes.get(adapter.getSelectedPosition()));
                    StatsUtil.onEvent(activity, PageKeys.HOME_ALL, eventMap);
                }
            }
        });
        // AlertDialog installs its own content when it is shown, so the inflated layout is placed
        // on the window after show, replacing it.
        dialog.getWindow().setContentView(view);
    }


    /**
     * Requests projects near the given point, with the URL passed through helper.buildUrl. On
     * success the list is replaced and the map rebuilt. On failure only a toast appears, and the
     * map, list and mode stay as they were.
     */
    private void loadProjects(double latitude, double longitude) {
        String url = ApiUrls.NEARBY_PROJECT_URL + "&latitude=" + latitude + "&longitude=" + longitude;
        url = helper.buildUrl(url);
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String result, String info) {
                projects = JsonUtils.fromJsonArray(result, MainProjectInfo.class);
                // clear also removes the centre marker, which is why showCurrentLocation adds a
                // fresh one after the list markers are placed.
                aMap.clear();
                // Incremented before the new markers are added. Image callbacks still pending from
                // the previous list see a different generation and add nothing.
                markerGeneration++;
                for (int i = 0; i < projects.size(); i++) {
                    addProjectMarker(projects.get(i), i);
                }
                displayMode = 1;
                updateSelectorTabs(displayMode);
                // The centre marker and the last-load point use the fragment's own latitude and
                // longitude, not the coordinates this request was built with.
                showCurrentLocation(MainFragment.this.latitude, MainFragment.this.longitude);
                lastLatitude = MainFragment.this.latitude;
                lastLongitude = MainFragment.this.longitude;
            }

            @Override
            public void onFailure(String result, String info) {
                MessageUtil.showToast(activity, info);
            }
        });
    }

    /**
     * Type key of the last loadWorkers call. Handler reloads reuse it, so a camera-move reload
     * keeps the chosen filter.
     */
    private int selectedWorkTypeKey = 0;

    /**
     * 0 requests every worker, Integer.MAX_VALUE adds extendworktype=all, and any other key
     * becomes a worktype filter; key 5, for example, appends &worktype=5.
     */
    private void loadWorkers(double latitude, double longitude, int type) {
        String url;
        // Stored before the request goes out, so later reloads use this key even if the request
        // fails.
        selectedWorkTypeKey = type;
        if (type == 0) {
            url = ApiUrls.NEARBY_WORK_URL + "&latitude=" + latitude + "&longitude=" + longitude;
            url = helper.buildUrl(url);
        } else if (Integer.MAX_VALUE == type) {
            url = ApiUrls.NEARBY_WORK_URL + "&latitude=" + latitude + "&longitude=" + longitude + "&extendworktype=all";
            url = helper.buildUrl(url);
        } else {
            url = ApiUrls.NEARBY_WORK_URL + "&latitude=" + latitude + "&longitude=" + longitude + "&worktype=" + type;
            url = helper.buildUrl(url);
        }
        helper.request(url, new ResultCallback() {
            @Override
            public void onSuccess(String result, String info) {
                workers = JsonUtils.fromJsonArray(result, MainWorkerInfo.class);
                aMap.clear();
                markerGeneration++;
                for (int i = 0; i < workers.size(); i++) {
                    addWorkerMarker(workers.get(i), i);
                }
                displayMode = 2;
                updateSelectorTabs(displayMode);
                showCurrentLocation(MainFragment.this.latitude, MainFragment.this.longitude);
                lastLatitude = MainFragment.this.latitude;
                lastLongitude = MainFragment.this.longitude;
            }

            @Override
            public void onFailure(String result, String info) {
                MessageUtil.showToast(activity, info);
            }
        });
    }

    /**
     * Inflates the project overlay and fills in the name and the distance from currentLatLng, then
     * turns the layout into a marker icon. With an image URL, the marker is added only once Glide
     * delivers or fails, with a default picture on failure, so it appears after the loop has
     * finished. An empty URL uses the default picture at once.
     */
    private void addProjectMarker(MainProjectInfo project, final int markerIndex) {
        final LatLng latLng = new LatLng(project.getLatitude(), project.getLongitude());
        // Captured before any asynchronous work so the callbacks can tell whether a newer load has
        // cleared the map since.
        final int generation = markerGeneration;
        final View layout = LayoutInflater.from(activity).inflate(R.layout.project_overlay, null);
        final TextView projectName = (TextView) layout.findViewById(R.id.project_overlay_tv_project_name);
        final TextView projectDistance = (TextView) layout.findViewById(R.id.project_overlay_tv_distance);
        final ImageView projectImg = (ImageView) layout.findViewById(R.id.project_overlay_imageView);
        projectName.setText(project.getName());
        LatLng distanceLatLng = new LatLng(project.getLatitude(), project.getLongitude());
        double distance = AMapUtils.calculateLineDistance(currentLatLng, distanceLatLng);
        projectDistance.setText(FormatUtils.formatDistance(distance));
        if (project.getImg().size() > 0) {
            if (!TextUtils.isEmpty(project.getImg().get(0).getImg())) {
                // Loads the first image's URL, with the size-style query appended, as a bitmap.
                Glide.with(getContext()).load(Uri.parse(project.getImg().get(0).getImg() + "?x-oss-process=style/small-200"))
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is scaled to 29.3 dp square and given corners of radius 10.
                        // It must be set before fromView snapshots the layout, otherwise the icon
                        // shows no photo.
                        Bitmap roundedBitmap = BitmapUtils.roundCorners(BitmapUtils.compressBitmap(bitmap,
                                FormatUtils.dpToPx(activity,
                                        29.3f),
                                FormatUtils.dpToPx(activity,
                                        29.3f)),
                                10f);
                        projectImg.setImageBitmap(roundedBitmap);
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
                        if (generation == markerGeneration) {
                            aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable drawable) {
                        super.onLoadFailed(exception, drawable);
                        projectImg.setBackgroundResource(R.mipmap.default_project);
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
                        if (generation == markerGeneration) {
                            aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
                        }
                    }
                });
            } else {
                projectImg.setBackgroundResource(R.mipmap.default_project);
                // Runs synchronously inside the load's loop, so the generation is still current.
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
                aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
            }
        }
    }

    /**
     * Works like addProjectMarker: the label shows the worker's type names and the distance, and
     * the icon uses the head image or a default portrait.
     */
    private void addWorkerMarker(MainWorkerInfo worker, final int markerIndex) {
        final LatLng latLng = new LatLng(worker.getLatitude(), worker.getLongitude());
        final int generation = markerGeneration;
        final View layout = LayoutInflater.from(activity).inflate(R.layout.worker_overlay, null);
        final TextView tvWorkerType = (TextView) layout.findViewById(R.id.worker_overlay_tv_work_type);
        final TextView workerDistance = (TextView) layout.findViewById(R.id.worker_overlay_tv_distance);
        final ImageView workerImg = (ImageView) layout.findViewById(R.id.worker_overlay_imageView);
        StringBuffer workerTypeStr = new StringBuffer();
        // 有基础工种时显示基础工种，否则显示扩展工种
        if (null != worker.getWorktype() && worker.getWorktype().size() > 0) {
            // Names are joined with "、". Keys 1 and 3, for example, give the workTypes names for 1
            // and 3 with a "、" between them.
            for (int j = 0; j < worker.getWorktype().size(); j++) {
                if (j != 0) {
                    workerTypeStr.append("、");
                }
                workerTypeStr.append(FormatUtils.getValueByKey(worker.getWorktype().get(j).getWork(), workTypes));
            }
        } else {
            // Used when the base-type list is null or empty; the names are looked up in
            // extendWorkTypes instead.
            for (int j = 0; j < worker.getExtend_work().size(); j++) {
                if (j != 0) {
                    workerTypeStr.append("、");
                }
                workerTypeStr.append(FormatUtils.getValueByKey(worker.getExtend_work().get(j).getExtend_work(), extendWorkTypes));
            }
        }
        tvWorkerType.setText(workerTypeStr.toString());
        LatLng workerLatLng = new LatLng(worker.getLatitude(), worker.getLongitude());
        double distance = AMapUtils.calculateLineDistance(currentLatLng, workerLatLng);
        workerDistance.setText(FormatUtils.formatDistance(distance));
        if (!TextUtils.isEmpty(worker.getHead_img())) {
            Glide.with(getContext()).load(Uri.parse(worker.getHead_img() + "?x-oss-process=style/small-200"))
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The head image is scaled to 31 dp square with a corner radius of 46.5 before
                    // the layout snapshot.
                    Bitmap roundedBitmap = BitmapUtils.roundCorners(BitmapUtils.compressBitmap(bitmap,
                            FormatUtils.dpToPx(activity,
                                    31f),
                            FormatUtils.dpToPx(activity,
                                    31f)),
                            46.5f);
                    workerImg.setImageBitmap(roundedBitmap);
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
                    if (generation == markerGeneration) {
                        aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
                    }
                }

                @Override
                public void onLoadFailed(Exception exception, Drawable drawable) {
                    super.onLoadFailed(exception, drawable);
                    workerImg.setBackgroundResource(R.mipmap.head_portrait_m);
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
                    if (generation == markerGeneration) {
                        aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
                    }
                }
            });
        } else {
            workerImg.setBackgroundResource(R.mipmap.head_portrait_m);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(layout);
            // Added at once with the default portrait, while the generation captured in the same
            // loop is still current.
            aMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor)).setTitle("" + markerIndex);
        }
    }

    /**
     * Handles location fixes: stores the fix in UserSession and the fragment, draws the centre
     * marker, optionally reloads, then stops the client. The host activity has to be a
     * MainActivity because of the city-name call. Failed fixes are only logged, and the client
     * keeps running at its interval.
     */
    class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    ((MainActivity) activity).setCityName(aMapLocation.getCity());
                    UserSession.userStatus = aMapLocation.getCity();
                    UserSession.longitude = aMapLocation.getLongitude();
                    UserSession.latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    // The last-load point is reset to the fix, so camera-move checks measure from
                    // here.
                    lastLatitude = aMapLocation.getLatitude();
                    lastLongitude = aMapLocation.getLongitude();
                    currentLatLng = new LatLng(UserSession.latitude, UserSession.longitude);
                    showCurrentLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The load is posted to the handler rather than run inline, so it starts after
                    // this callback returns.
                    if (followLocation) {
                        if (displayMode == 1) {
                            handler.sendEmptyMessage(MSG_LOAD_PROJECTS);
                        } else {
                            handler.sendEmptyMessage(MSG_LOAD_WORKERS);
                        }
                    }
                    stopLocation();
                } else {
                    String errText = "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo();
                    Log.e("AmapError", errText);
                }
            }
        }
    }

    /**
     * customerNum is shown as the badge number, and 0 hides the badge.
     */
    public void updateServiceBadge() {
        if (UserSession.customerNum == 0) {
            tvCustomerServiceNum.setVisibility(View.GONE);
        } else {
            tvCustomerServiceNum.setVisibility(View.VISIBLE);
            // Appending "" passes the count to setText as text rather than as a string resource
            // id.
            tvCustomerServiceNum.setText(UserSession.customerNum + "");
        }
    }

    /**
     * Turns the button green straight away. The next fix recentres the map, and the camera
     * callback turns it grey once the centre is within 10 m.
     */
    public void relocate() {
        btnLocation.setBackgroundResource(R.mipmap.map_location_green);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    private void createSpotIndicators() {
        // Three dots, one per menu page built in buildMenu; the first starts selected. A repeat
        // call from refreshBottomButton replaces the old dots.
        llSpotGroup.removeAllViews();
        spotViews = new ImageView[3];
        for (int i = 0; i < spotViews.length; i++) {
            ImageView imageView = new ImageView(activity);
            // Each dot is 5 dp square. The margins set below are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FormatUtils.dpToPx(activity, 5), FormatUtils.dpToPx(activity, 5));
            imageView.setLayoutParams(layoutParams);
            spotViews[i] = imageView;
            if (i == 0) {
                spotViews[i].setBackgroundResource(R.mipmap.fragment_main_circle_selected);
            } else {
                spotViews[i].setBackgroundResource(R.mipmap.fragment_main_circle_unselected);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置两边的间距
            params.leftMargin = 5;
            params.rightMargin = 5;
            llSpotGroup.addView(imageView, params);
        }
    }

    /**
     * UpdateSpot
     */
    private void updateSpotIndicator(int selectedIndex) {
        // Marks only the dot at selectedIndex; an index outside 0–2 leaves every dot unselected.
        for (int i = 0; i < spotViews.length; i++) {
            if (i == selectedIndex) {
                spotViews[i].setBackgroundResource(R.mipmap.fragment_main_circle_selected);
            } else {
                spotViews[i].setBackgroundResource(R.mipmap.fragment_main_circle_unselected);
            }
        }
    }

    /**
     * BuildMenu
     */
    private void buildMenu() {
        // Both lists are cleared so that a repeat call from refreshBottomButton rebuilds the menu
        // instead of appending to it.
        menuItems.clear();
        menuPages.clear();
        // The first item is find-project for userType 1 and my-application otherwise. onTagClick
        // opens different screens for the two labels.
        if (UserSession.userType == 1) {
            menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_find_project), R.mipmap.fragment_main_menu_find_job, FormatUtils.dpToPx(activity, 20.3f), FormatUtils.dpToPx(activity, 16.3f)));
        } else {
            menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_my_application), R.mipmap.fragment_main_menu_my_application, FormatUtils.dpToPx(activity, 16.3f), FormatUtils.dpToPx(activity, 14.7f)));
        }
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_find_worker), R.mipmap.fragment_main_menu_find_worker, FormatUtils.dpToPx(activity, 15f), FormatUtils.dpToPx(activity, 16.3f)));
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.activity_center), R.mipmap.fragment_main_menu_acctivity_center, FormatUtils.dpToPx(activity, 16.3f), FormatUtils.dpToPx(activity, 16.3f)));
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_my_project), R.mipmap.fragment_main_menu_my_project, FormatUtils.dpToPx(activity, 15f), FormatUtils.dpToPx(activity, 16.7f)));
        if (UserSession.userType == 1) {
            menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.received_apply), R.mipmap.fragment_main_menu_received_req, FormatUtils.dpToPx(activity, 15.7f), FormatUtils.dpToPx(activity, 16.7f)));
        } else {
            menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.received_recruit), R.mipmap.fragment_main_menu_received_req, FormatUtils.dpToPx(activity, 15.7f), FormatUtils.dpToPx(activity, 16.7f)));
        }
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_my_workmate), R.mipmap.fragment_main_menu_my_worker, FormatUtils.dpToPx(activity, 18.3f), FormatUtils.dpToPx(activity, 17.3f)));
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.fragment_main_update_userinfo), R.mipmap.fragment_main_menu_update_userinfor, FormatUtils.dpToPx(activity, 18f), FormatUtils.dpToPx(activity, 16.7f)));
        menuItems.add(new MainMenuItemInfo(activity.getResources().getString(R.string.side_menu_log_out), R.mipmap.fragment_main_menu_exit, FormatUtils.dpToPx(activity, 16.7f), FormatUtils.dpToPx(activity, 16.7f)));
        menuPageFirst = (GridView) LayoutInflater.from(activity).inflate(R.layout.fragment_main_menu_gridview, null, false);
        menuPageSecond = (GridView) LayoutInflater.from(activity).inflate(R.layout.fragment_main_menu_gridview, null, false);
        menuPageThird = (GridView) LayoutInflater.from(activity).inflate(R.layout.fragment_main_menu_gridview, null, false);
        // Every page adapter receives the full eight-item list. The last two numbers passed are 0,
        // 3 / 1, 3 / 2, 2, and the counts 3 + 3 + 2 sum to the eight items.
        MainMenuAdapter menuPageFirstAdapter = new MainMenuAdapter(activity, menuItems, 0, 3);
        menuPageFirstAdapter.setListener(this);
        menuPageFirst.setAdapter(menuPageFirstAdapter);
        menuPageFirst.setNumColumns(3);
        MainMenuAdapter menuPageSecondAdapter = new MainMenuAdapter(activity, menuItems, 1, 3);
        menuPageSecondAdapter.setListener(this);
        menuPageSecond.setAdapter(menuPageSecondAdapter);
        menuPageSecond.setNumColumns(3);
        MainMenuAdapter menuPageThirdAdapter = new MainMenuAdapter(activity, menuItems, 2, 2);
        menuPageThirdAdapter.setListener(this);
        menuPageThird.setAdapter(menuPageThirdAdapter);
        menuPageThird.setNumColumns(3);
        menuPages.add(menuPageFirst);
        menuPages.add(menuPageSecond);
        menuPages.add(menuPageThird);
        menuPagerAdapter = new GridPagerAdapter(menuPages);
        vpMenu.setAdapter(menuPagerAdapter);
        vpMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dots and arrows follow the selected page.
                updateSpotIndicator(position);
                updateArrowsForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Chooses the screen by comparing the clicked label with the same string resources buildMenu
     * used, so a label has to stay the same in both places. Log out shows a confirmation and
     * returns early. On confirm it posts code 6 on the default EventBus, and the dialog closes
     * either way.
     */
    @Override
    public void onTagClick(View v, int groupIndex, int index, String workerType) {
        Intent intent = new Intent();
        if (workerType.equals(activity.getResources().getString(R.string.fragment_main_find_project))) {
            StatsUtil.onEvent(activity, PageKeys.FIND_WORK);
            intent.setClass(activity, ProjectActivity.class);
        } else if (workerType.equals(activity.getResources().getString(R.string.fragment_main_my_application))) {
            intent.setClass(activity, WorkerAppliedProjectActivity.class);
        } else if (workerType.equals(activity.getResources().getString(R.string.fragment_main_find_worker))) {
            StatsUtil.onEvent(activity, PageKeys.FIND_WORKER);
            intent.setClass(activity, WorkerActivity.class);
        } else if (workerType.equals(activity.getResources().getString(R.string.activity_center))) {
            intent.setClass(activity, ActivityCenterActivity.class);
        } else if (workerType.equals(activity.getResources().getString(R.string.fragment_main_my_project))) {
            intent.setClass(activity, UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 0);
        } else if (workerType.equals(activity.getResources().getString(R.string.received_apply)) || workerType.equals(activity.getResources().getString(R.string.received_recruit))) {
            intent.setClass(activity, ApplyRecruitActivity.class);
        } else if (workerType.equals(activity.getResources().getString(R.string.fragment_main_my_workmate))) {
            intent.setClass(activity, ApplyRecruitCollectionActivity.class);
            intent.putExtra("workerType", 3);
        } else if (workerType.equals(activity.getResources().getString(R.string.fragment_main_update_userinfo))) {
            intent.setClass(activity, UserInfoActivity.class);
            intent.putExtra("contentType", 0);
            intent.putExtra("fragmentPosition", 0);
            intent.putExtra("updateInfo", true);
        } else if (workerType.equals(activity.getResources().getString(R.string.side_menu_log_out))) {
            CommomDialog commomDialog = new CommomDialog(activity, R.style.CustomDialog, getResources().getString(R.string.sign_out_prompt), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        StatsUtil.onEvent(activity, PageKeys.LOGOUT);
                        EventBus.getDefault().post(new MessageEvent(6));
                    }
                    dialog.dismiss();
                }
            });
            commomDialog.setTitle(getResources().getString(R.string.prompt)).show();
            return;
        }
        startActivity(intent);
    }

    /**
     * On page 0 the left arrow shows its inactive image, on page 2 the right arrow does, and on
     * page 1 both are active.
     */
    private void updateArrowsForPage(int pagePosition) {
        switch (pagePosition) {
            case 0:
                imgArrowLeft.setImageResource(R.mipmap.main_menu_arrow_left_no);
                imgArrowRight.setImageResource(R.mipmap.main_menu_arrow_right_ok);
                break;
            case 1:
                imgArrowLeft.setImageResource(R.mipmap.main_menu_arrow_left_ok);
                imgArrowRight.setImageResource(R.mipmap.main_menu_arrow_right_ok);
                break;
            case 2:
                imgArrowLeft.setImageResource(R.mipmap.main_menu_arrow_left_ok);
                imgArrowRight.setImageResource(R.mipmap.main_menu_arrow_right_no);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the load and reload-check messages on the looper of the thread that creates the
     * fragment. Load messages read UserSession's coordinates when they are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_PROJECTS) {
                loadProjects(UserSession.latitude, UserSession.longitude);
            } else if (msg.what == MSG_LOAD_WORKERS) {
                loadWorkers(UserSession.latitude, UserSession.longitude, selectedWorkTypeKey);
            } else if (msg.what == MSG_CAMERA_MOVED) {
                // 地图中心移动超过1000米时重新加载
                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                        new LatLng(lastLatitude, lastLongitude));
                // A centre 1200 m from the last load, for example, reloads the current mode there
                // with the stored type key, while 800 m does nothing. A successful reload then
                // makes the new centre the last-load point.
                if (distance > 1000) {
                    if (1 == displayMode) {
                        loadProjects(latitude, longitude);
                    } else {
                        loadWorkers(latitude, longitude, selectedWorkTypeKey);
                    }
                }
            }
        }
    };
}
