/*
 * Lets the user pick a point on an AMap map and hands the resolved address back to the launching
 * screen. A location fix, stopped after its first success, places a marker at the map centre and
 * starts both a reverse geocode and a 5000 m nearby POI search. Finishing a pan repeats both for
 * the new centre, while a list tap or a search-screen result moves the marker directly. The
 * regeocoded flag, set only when a geocode answer arrives, gates the camera callbacks so these
 * programmatic moves do not start extra searches. POI pages are appended to poiItems through the
 * shared pageNum, hasMore and searchMode state. Save writes province, city, district, street and
 * coordinates into the launching intent and finishes with RESULT_OK.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.SelectAddressAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.PoiSearchResultItemInfo;
import com.garlavo.zhuangxiuge.listener.OnItemClickListener;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.StatsUtil;
import com.garlavo.zhuangxiuge.view.MyMapView;
import com.garlavo.zhuangxiuge.view.SwipeToLoadLayout.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements
        View.OnClickListener,
        AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener,
        OnLoadMoreListener,
        OnItemClickListener {

    /**
     * Assigned by SelectAddressActivity$$ViewBinder.bind from these ids and set back to null by
     * its unbind.
     */
    @Bind(R.id.select_address_bmapView)
    MyMapView bmapView;
    @Bind(R.id.select_address_rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.select_address_tv_search)
    TextView tvSearch;
    @Bind(R.id.select_address_tv_save)
    TextView tvSave;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.select_address_btn_location)
    Button btnLocation;
    @Bind(R.id.select_address_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    /**
     * Taken from bmapView the first time initLocation runs; every marker and camera call goes
     * through it.
     */
    AMap map;
    /**
     * The launching intent, reused as the result intent when the user saves.
     */
    private Intent intent;
    private GeocodeSearch geocodeSearch;
    private SelectAddressAdapter adapter;
    /**
     * The one marker drawn for the chosen point. showMarker replaces it each time, and
     * showInfoWindow dereferences it, so a geocode answer arriving before the first showMarker
     * would fail there.
     */
    private Marker centerMarker;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    /**
     * Filled by the reverse-geocode callback and returned on save. clearAddress resets them to
     * empty strings and the coordinates to 0.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private double latitude;
    private double longitude;

    private int locationRequestCode = 0x457;
    private int searchRequestCode = 0x458;

    /**
     * 1-based page sent to the POI query. It is reset to 1 for each new search, raised by
     * onLoadMore and stepped back when a page fails.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    private boolean hasMore = true;
    private final String defaultKeyword = "小区";
    private String keyword = defaultKeyword;
    private List<PoiSearchResultItemInfo> poiItems = new ArrayList<PoiSearchResultItemInfo>();
    /**
     * -1 means no list row is selected. It is reset whenever poiItems is cleared, so it never
     * indexes past the list.
     */
    private int selectedIndex = -1;
    private float zoomLevel = 16;

    private final int searchRadius = 5000;//poi查询半径，单位米
    private final int keywordSearchMode = 1;
    private final int nearbySearchMode = 2;
    /**
     * Remembers the last search kind so onLoadMore fetches the next page of the same search.
     */
    private int searchMode = nearbySearchMode;

    /**
     * Inflated once in initData and refilled on every info-window request rather than rebuilt.
     */
    private View infoWindowView = null;
    /**
     * False while the marker is being moved in code and no geocode answer has come yet; camera
     * callbacks do nothing until it turns true.
     */
    private boolean regeocoded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // Translucent status bar
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        super.init(this);
        // The map view is given each lifecycle step: here, and in onSaveInstanceState, onResume,
        // onPause and onDestroy. bmapView must already be bound by this point.
        bmapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.select_address_pop, null);
        // The adapter wraps the poiItems list itself, so clearing or appending to it followed by
        // notifyDataSetChanged updates the rows.
        adapter = new SelectAddressAdapter(this, poiItems);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        geocodeSearch = new GeocodeSearch(SelectAddressActivity.this);
        // The geocoder must exist before initLocation, because the location callback issues a
        // reverse geocode straight away.
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        initLocation();
    }

    private void initLocation() {
        if (map == null) {
            map = bmapView.getMap();
        }
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(false);//禁止显示放大缩小按钮
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位回调监听
        locationClient.setLocationListener(new LocationHandler());
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位时间间隔2S
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // The 2 s interval only matters while fixes fail, since LocationHandler stops the client
        // after the first successful one.
        locationClient.startLocation();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is off; the swipe layout is used only for load-more paging.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvSave.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        btnLocation.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // Set even on failure, so camera moves work again either way.
            regeocoded = true;
            // 1000 is the AMap search success code; a null result or any other code clears the
            // address and shows a toast.
            if (regeocodeResult != null && i == 1000) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                // street is overwritten only when at least one road is returned; otherwise it
                // keeps its earlier value.
                if (address.getRoads() != null && address.getRoads().size() > 0)
                    street = address.getRoads().get(0).getName();
                showInfoWindow(latitude, longitude);
            } else {
                clearAddress();
                MessageUtil.showLongToast(SelectAddressActivity.this, getResources().getString(R.string.search_results_were_not_found));
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The load-more footer is closed first, so it never stays spinning whatever the outcome.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        // On success each POI's title, snippet and coordinates become one list row appended after
        // earlier pages. An empty page still counts as success and leaves hasMore true.
        if (poiResult != null && i == 1000) {
            PoiSearchResultItemInfo poiItemInfo;
            for (int ii = 0; ii < poiResult.getPois().size(); ii++) {
                poiItemInfo = new PoiSearchResultItemInfo();
                poiItemInfo.setName(poiResult.getPois().get(ii).getTitle());
                poiItemInfo.setAddress(poiResult.getPois().get(ii).getSnippet());
                poiItemInfo.setLatitude(poiResult.getPois().get(ii).getLatLonPoint().getLatitude());
                poiItemInfo.setLongitude(poiResult.getPois().get(ii).getLatLonPoint().getLongitude());
                poiItems.add(poiItemInfo);
            }
            adapter.notifyDataSetChanged();
        } else {
            MessageUtil.showToast(this, "未找到结果");
            // Steps the page back so pageNum names the last page that loaded. For example, page 3
            // failing leaves pageNum at 2 and hasMore false, so later load-more requests just
            // close the footer.
            if (pageNum >= 2)
                pageNum--;
            hasMore = false;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    private void showMarker(LatLng latLng) {
        // Moves the camera before adding the marker. The listener is registered afterwards, so on
        // the first call this move reports no change; on later calls regeocoded is false and the
        // callbacks skip it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        MarkerOptions mo = new MarkerOptions();
        mo.position(latLng);
        mo.icon(BitmapDescriptorFactory.fromResource(R.mipmap.current_location));
        mo.zIndex((int) zoomLevel);
        centerMarker = map.addMarker(mo);
        // Pins the marker to the centre pixel of the map view; a 1080×1600 view puts it at (540,
        // 800).
        centerMarker.setPositionByPixels(bmapView.getWidth() / 2, bmapView.getHeight() / 2);
        map.setOnCameraChangeListener(this);
    }

    private void showInfoWindow(double latitude, double longitude) {
        // Both callbacks return the same shared view, filled with province + city + street;
        // district is not shown.
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                fillInfoWindow(marker, infoWindowView);
                return infoWindowView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                fillInfoWindow(marker, infoWindowView);
                return infoWindowView;
            }

            public void fillInfoWindow(Marker marker, View view) {
                TextView tvPop = (TextView) view.findViewById(R.id.tv_address_marker_pop);
                tvPop.setText(province + city + street);
            }
        });
        centerMarker.setTitle("");
        // centerMarker must be non-null here.
        centerMarker.showInfoWindow();
    }

    private void clearAddress() {
        province = "";
        city = "";
        district = "";
        street = "";
        latitude = 0d;
        longitude = 0d;
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // During a drag, the marker follows the camera target and its bubble is hidden until the
        // new address resolves.
        if (regeocoded && centerMarker != null) {
            centerMarker.hideInfoWindow();
            centerMarker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (regeocoded) {
            zoomLevel = cameraPosition.zoom;
            // latitude and longitude still hold the previous point here, since they are updated
            // below. The button turns green only if the new centre lies within 10 m of it; a 50 m
            // pan turns it gray.
            LatLng locationLatLng = new LatLng(latitude, longitude);
            LatLng curLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            if (AMapUtils.calculateLineDistance(locationLatLng, curLatLng) < 10)
                btnLocation.setBackgroundResource(R.mipmap.map_location_green);
            else
                btnLocation.setBackgroundResource(R.mipmap.map_location_gray);
            if (centerMarker != null) {
                centerMarker.setPosition(cameraPosition.target);
                // Reverse-geocodes within 200 m of the new centre. It then restarts paging at page
                // 1 with a nearby search around that centre, after emptying the list and its
                // selection.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                poiItems.clear();
                selectedIndex = -1;
                adapter.notifyDataSetChanged();
                pageNum = 1;
                searchPois(nearbySearchMode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_rl_left:
                finish();
                break;
            case R.id.select_address_tv_search:
                // This local intent shadows the field, which is why the save case writes through
                // this.intent.
                Intent intent = new Intent(this, SearchAreaActivity.class);
                startActivityForResult(intent, searchRequestCode);
                break;
            case R.id.select_address_btn_location:
                relocate();
                break;
            case R.id.select_address_tv_save:
                // The result uses whatever the fields hold at the time. After a failed geocode
                // that means empty strings and 0, 0.
                this.intent.putExtra("province", province);
                this.intent.putExtra("city", city);
                this.intent.putExtra("district", district);
                this.intent.putExtra("street", street);
                this.intent.putExtra("latitude", latitude);
                this.intent.putExtra("longitude", longitude);
                this.setResult(RESULT_OK, this.intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data starts a new keyword search.
        if (requestCode == searchRequestCode && data != null) {
            if (TextUtils.isEmpty(data.getStringExtra("keyword")))
                keyword = defaultKeyword;
            else
                keyword = data.getStringExtra("keyword");
            selectedIndex = -1;
            poiItems.clear();
            adapter.notifyDataSetChanged();
            // A 0 in either coordinate counts as none. In that case the marker stays and only the
            // keyword search runs.
            if (data.getDoubleExtra("latitude", 0d) != 0d && data.getDoubleExtra("longitude", 0d) != 0d) {
                // Cleared before showMarker moves the camera, so that move does not also trigger a
                // nearby search.
                regeocoded = false;
                latitude = data.getDoubleExtra("latitude", 0d);
                longitude = data.getDoubleExtra("longitude", 0d);
                if (centerMarker != null) {
                    centerMarker.hideInfoWindow();
                    centerMarker.remove();
                }
                showMarker(new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(data.getDoubleExtra("latitude", 0),
                        data.getDoubleExtra("longitude", 0)), 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
            pageNum = 1;
            // Keyword mode sets no search bound, so results are not limited to the area around the
            // marker.
            searchPois(keywordSearchMode);
        }
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // Fetches the next page of the last search; after page 1, the next scroll requests
            // page 2 of size 10.
            pageNum++;
            if (searchMode == keywordSearchMode)
                searchPois(keywordSearchMode);
            else searchPois(nearbySearchMode);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /*
        RecyclerView点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // Tapping the already selected row does nothing.
        if (selectedIndex == position) {

        } else {
            // Cleared so the camera move from showMarker does not reload the list; only the
            // address is re-resolved.
            regeocoded = false;
            poiItems.get(position).setSelect(true);
            // The old row is unmarked only when one was selected.
            if (selectedIndex >= 0)
                poiItems.get(selectedIndex).setSelect(false);
            selectedIndex = position;
            adapter.notifyDataSetChanged();
            if (centerMarker != null) {
                centerMarker.hideInfoWindow();
                centerMarker.remove();
            }
            latitude = poiItems.get(position).getLatitude();
            longitude = poiItems.get(position).getLongitude();

            showMarker(new LatLng(poiItems.get(position).getLatitude(),
                    poiItems.get(position).getLongitude()));
            RegeocodeQuery query = new RegeocodeQuery(
                    new LatLonPoint(poiItems.get(position).getLatitude(), poiItems.get(position).getLongitude()),
                    200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsUtil.onResume(SelectAddressActivity.this);
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsUtil.onPause(SelectAddressActivity.this);
        bmapView.onPause();
    }

    private void searchPois(int mode) {
        this.searchMode = mode;
        // Every call allows paging again; onPoiSearched clears the flag on failure.
        hasMore = true;
        // A fresh query carries the current keyword, an empty type, UserSession.userStatus, page
        // size 10 and pageNum. Its results come back to onPoiSearched through the listener set
        // below.
        poiQuery = new PoiSearch.Query(keyword, "", UserSession.userStatus);
        poiQuery.setPageSize(pageSize);
        poiQuery.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        if (mode == nearbySearchMode)
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), searchRadius));
        poiSearch.searchPOIAsyn();
    }

    public void relocate() {
        btnLocation.setBackgroundResource(R.mipmap.map_location_green);
        selectedIndex = -1;
        poiItems.clear();
        adapter.notifyDataSetChanged();
        keyword = defaultKeyword;
        zoomLevel = 16;
        // Cleared so camera events are ignored until the new fix has been geocoded.
        regeocoded = false;
        if (centerMarker != null) {
            centerMarker.hideInfoWindow();
        }
        // Clearing the map removes the old marker from view; LocationHandler then adds a new one
        // when a fix arrives.
        map.clear();
        locationClient.startLocation();
    }

    class LocationHandler implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a usable fix. Other codes are only logged and the client
                // keeps running, so it tries again on its 2 s interval.
                if (amapLocation.getErrorCode() == 0) {
                    LatLng curLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    zoomLevel = 16;
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 200, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                    // The coordinates are stored before searchPois, because its nearby bound reads
                    // them.
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    showMarker(curLatLng);
                    pageNum = 1;
                    searchPois(nearbySearchMode);
                    // Stops after the first good fix, so the marker is not pulled back while the
                    // user pans; relocate restarts the client.
                    stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // locationClient is null if initLocation never ran. The client is stopped and released
        // before the map view and the superclass are torn down.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        bmapView.onDestroy();
        super.onDestroy();

    }
}
