/*
 * Shows an attendance location on an AMap map. initViews reads the user id, longitude, latitude
 * and title from the intent extras, then asks AttendanceMapPresenter for data using a request
 * built by getPostParams. When the presenter calls loadData, the camera centres on the given
 * point, and a POI overlay and an animated marker mark it. One circle is then drawn for each
 * returned list entry, using its coordinates and effective range. The MapView is given the
 * activity's lifecycle callbacks, which the AMap MapView needs to manage its rendering.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.AttendanceMapEnity;
import com.dorderel.wuhaienterprise.utils.MoneyUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceMapPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PoiOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceMapActivity extends BaseActivity implements ILoadDataView<AttendanceMapEnity> {

    @BindView(R.id.tool_bar)
    RelativeLayout tool_bar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    /**
     * Fetched lazily from mMapView in loadData and reused by later calls.
     */
    private AMap aMap;
    private LatLng centerSHpoint;
    private CameraUpdate cameraUpdate;
    private double aLong;
    private double lat;
    private String userId;
    @BindView(R.id.map)
    MapView mMapView;
    private String title;
    private AttendanceMapPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when super.onCreate returns, since it is used right
        // after; the saved state lets the map restore itself.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_map;
    }

    @Override
    protected void initViews() {
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("考勤位置");
        setStatus(R.mipmap.gs_backdrop_state);
        tool_bar.setBackgroundResource(R.mipmap.gs_backdrop_title);
        Bundle extras = getIntent().getExtras();
        userId = extras.getString("from");
        String aLong = extras.getString("Long");
        // The coordinate string needs a decimal point, because the digit count after it is passed
        // as the second argument: "116.4074" passes 4. Without a point, the index [1] throws.
        this.aLong = MoneyUtil.strToDouble(aLong, aLong.split("\\.")[1].length());
        String lat = extras.getString("Lat");
        this.lat = MoneyUtil.strToDouble(lat, lat.split("\\.")[1].length());
        title = extras.getString("title");
        presenter = new AttendanceMapPresenter(this);
        // This is the only call to getPostParams, and it passes 11052, so the request carries the
        // tag property.
        presenter.getData(false, getPostParams(11052));

    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Builds {"PARAMS": {"token": ..., "tag": "1"}, "SID": sid} from the stored token, which is an
     * empty string when none is stored. tag is added only for sid 11052. The JSON is then handed
     * to ToolsUtils.putParamMap to make the request map.
     */
    private HashMap getPostParams(int sid) {
        HashMap hashMap = null;
        JsonObject root_json = new JsonObject();
        JsonObject params_json = new JsonObject();
        params_json.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        if (sid == 11052) {
            params_json.addProperty("tag", "1");
        }
        root_json.add("PARAMS", params_json);
        root_json.addProperty("SID", sid);
        hashMap = ToolsUtils.putParamMap(root_json);
        return hashMap;
    }

    @Override
    public void loadData(AttendanceMapEnity enity) {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        centerSHpoint = new LatLng(lat, aLong);
        // Zoom 10 with tilt and bearing 0 centres a flat, north-up view on the intent's point;
        // LatLng takes latitude first.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(centerSHpoint, 10f, 0, 0));

        aMap.moveCamera(cameraUpdate);
        LatLonPoint latLonPoint = new LatLonPoint(lat, aLong);//位置的经纬度
        List<PoiItem> poiItems = new ArrayList<>();//poi数据
        PoiItem poiItem = new PoiItem("", latLonPoint, title, "");
        poiItems.add(poiItem);
        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
        // The overlay holds the single POI built from the intent's coordinates and title.
        poiOverlay.zoomToSpan();

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        BitmapDescriptor bitmapDescriptor1 = BitmapDescriptorFactory.fromResource(R.mipmap.a);
        BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromResource(R.mipmap.b);
        giflist.add(bitmapDescriptor1);
        giflist.add(bitmapDescriptor2);
        MarkerOptions options = new MarkerOptions();
        // Giving icons a list together with period makes the marker alternate between the two
        // images instead of showing one.
        options.title(title).position(centerSHpoint).icons(giflist).period(10);
        aMap.addMarker(options);

       // Each lnglat string is "longitude,latitude", so split[1] becomes the LatLng latitude and
       // split[0] the longitude: "116.40,39.90" gives LatLng(39.90, 116.40). As with the intent
       // values, each part needs a decimal point.
       for (int i=0;i<enity.getRESULT().getList().size();i++){
           AttendanceMapEnity.RESULTBean.ListBean listBean=enity.getRESULT().getList().get(i);
           String lnglat = listBean.getLnglat();
           String[] split = lnglat.split(",");
           LatLng latLng= new LatLng(MoneyUtil.strToDouble(split[1],split[1].split("\\.")[1].length()),
                   MoneyUtil.strToDouble(split[0],split[0].split("\\.")[1].length()));
           // effectiveRange must parse as an integer; it becomes the circle radius, which AMap
           // measures in metres.
           aMap.addCircle(new CircleOptions().
                   center(latLng).
                   radius(Integer.valueOf(listBean.getEffectiveRange())).
                   fillColor(getResources().getColor(R.color.ce0b23x)).
                   strokeColor(getResources().getColor(R.color.e5722d)).strokeWidth(3));
       }

    }

    @Override
    public void loadMoreData(AttendanceMapEnity enity) {

    }

    @Override
    public void loadNoData() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        if (AndroidApplication.isFastClick()) {
            return;
        }
        finish();
    }

    /**
     * Each lifecycle override forwards the matching call to mMapView after the activity's own
     * call, the pairing the AMap MapView needs for its resources and saved camera state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
