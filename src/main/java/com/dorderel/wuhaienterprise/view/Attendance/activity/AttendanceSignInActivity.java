/*
 * Shows a map page that either checks the user in or reports a location, chosen by the "from"
 * intent extra, where "change" means report. updateViews creates the presenter and asks for fence
 * data with service id 11052. loadData receives an AttendanceMapEnity whose list holds the fences;
 * it takes the coordinates and place name either from the intent or from a device fix plus reverse
 * geocoding, and then calls initMap. initMap draws the user's marker and one circle per fence, and
 * in check-in mode enables the button only when the position lies inside a fence. The button posts
 * 11054 or 11055 through presenter.locReport.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.AttendanceMapEnity;
import com.dorderel.wuhaienterprise.utils.MoneyUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceSignInPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PoiOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceSignInActivity extends BaseActivity implements ILoadDataView<AttendanceMapEnity> {
    @BindView(R.id.tool_bar)
    RelativeLayout tool_bar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.now_add)
    TextView nowAdd;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.btn)
    TextView btn;
    private AttendanceSignInPresenter presenter;
    boolean sad = false;
    private AMap aMap;
    /**
     * Longitude and latitude in degrees. loadData sets them from the intent or from the device
     * fix, and both initMap and the 11054/11055 request body read them.
     */
    private double aLong, lat;
    private LatLng centerSHpoint;
    private CameraUpdate cameraUpdate;
    /**
     * Place name shown in nowAdd, used as the marker title and sent as "name".
     */
    private String title;
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs every lifecycle event passed on to it; this call is matched by
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);

    }

    /**
     * Request body is {"PARAMS": {token, ...}, "SID": sid}. For 11052, tag is "1" only when from
     * is "change". updateViews reads from out of the intent before its first call.
     */
    private HashMap getPostParams(int sid) {
        JsonObject object = new JsonObject();
        JsonObject object1 = new JsonObject();
        object1.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        if (sid == 11052) {
            if ("change".equals(from)) {
                object1.addProperty("tag", "1");
            } else {
                object1.addProperty("tag", "2");
            }
        } else if (sid == 11054 || sid == 11055) {
            object1.addProperty("name", title);
            object1.addProperty("lnglat", aLong + "," + lat);
            object1.addProperty("remarks", remark.getText().toString());
        }
        object.add("PARAMS", object1);
        object.addProperty("SID", sid);

        return ToolsUtils.putParamMap(object);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_attendance_map;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        llBack.setVisibility(View.VISIBLE);
        setStatus(R.mipmap.gs_backdrop_state);
        tool_bar.setBackgroundResource(R.mipmap.gs_backdrop_title);
    }

    @OnClick({R.id.ll_back, R.id.btn})
    public void onViewClicked(View view) {
        //快速点击
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn:
                // Makes the same choice on from as the 11052 tag: "change" sends 11054, and
                // anything else, a missing extra included, sends 11055.
                if ("change".equals(from)) {
                    presenter.locReport(getPostParams(11054));
                } else {
                    presenter.locReport(getPostParams(11055));
                }
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // from must be read before getPostParams(11052) because the tag depends on it. The
        // presenter must also exist before loadData can lead to a button click that calls
        // locReport.
        presenter = new AttendanceSignInPresenter(this);
        from = getIntent().getStringExtra("from");
        presenter.getData(false, getPostParams(11052));
    }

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


    @Override
    public void loadData(final AttendanceMapEnity bean) {
        // from is read again, this time from the same intent's extras bundle.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        if ("change".equals(from)) {
            ivTitile.setText("位置上报");
            btn.setText("立即上报");
            // Long and Lat must contain a '.', because element 1 of the split is read. Its length,
            // the number of fractional digits, goes to MoneyUtil.strToDouble along with the
            // string; for example "39.9042" passes 4.
            String Long = bundle.getString("Long");
            String Lat = bundle.getString("Lat");
            aLong = MoneyUtil.strToDouble(Long, (Long.split("\\."))[1].length());
            lat = MoneyUtil.strToDouble(Lat, (Lat.split("\\.")[1]).length());
            title = bundle.getString("title");
            nowAdd.setText("当前地点：" + title);
            initMap(bean);
        } else {
            ivTitile.setText("签    到");
            // In check-in mode the position comes from ToolsUtils.initMap. The callback stores the
            // coordinates before it checks the error code, so a failed fix still overwrites aLong
            // and lat.
            ToolsUtils.initMap(new AMapLocationClient(this), false, new ToolsUtils.MapInterface() {
                @Override
                public void mapBack(final AMapLocation aMapLocation) {
                    aLong = aMapLocation.getLongitude();
                    lat = aMapLocation.getLatitude();
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.e("定位中111      ", aMapLocation.getLocationType() + "sadas   " + aMapLocation.getAccuracy()
                                + "  aLong" + aLong + "    lat" + lat);
                        // On a good fix the coordinates are reverse geocoded, and only the result
                        // of that search goes on to initMap.
                        ToolsUtils.initGaodeMap(AttendanceSignInActivity.this, aMapLocation.getLatitude(), aMapLocation.getLongitude(), new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                hideDialog();
                                // A non-success code, a missing result or a missing address ends
                                // here with an error message, and no map is drawn.
                                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                                        || regeocodeResult.getRegeocodeAddress() == null) {
                                    showError("定位失败，请重试");
                                    return;
                                }
                                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                                Log.e("定位中222  ", aMapLocation.getLocationType() + " ss  " + aMapLocation.getAoiName() +
                                        "   " + aMapLocation.getAddress() + " qw  " + regeocodeAddress.getFormatAddress() + "  qw " + regeocodeAddress.getBuilding());
                                // The place name falls back in this order: AOI name, then the
                                // fix's address, then the geocoder's formatted address. For
                                // example, an empty AOI name with the address "X Road 5" gives the
                                // title "X Road 5". Only empty strings trigger the fallback, not
                                // null.
                                if ("".equals(aMapLocation.getAoiName())) {
                                    if ("".equals(aMapLocation.getAddress())) {
                                        aMapLocation.setAoiName(regeocodeAddress.getFormatAddress());
                                    } else {
                                        aMapLocation.setAoiName(aMapLocation.getAddress());
                                    }
                                }
                                Log.e("定位中333  ", aMapLocation.getAoiName());
                                title = aMapLocation.getAoiName();
                                nowAdd.setText("当前地点：" + title);
                                initMap(bean);
                            }
                        });
                    } else {//定位失败
                        hideDialog();
                        Log.e("AmapError   ErrCode:", aMapLocation.getErrorCode() + "   ");
                        // When ToolsUtils.isOPen returns true, the GPS message shows whatever the
                        // error code is. Otherwise codes 12, 18 and 19 each get their own text,
                        // and any other code gets a generic retry message with the detail logged.
                        if (ToolsUtils.isOPen(AttendanceSignInActivity.this)) {
                            showError("请开启GPS并点击重试");
                        } else if (aMapLocation.getErrorCode() == 12) {
                            showError("请开启定位服务并点击重试");
                        } else if (aMapLocation.getErrorCode() == 18) {
                            showError("定位失败，建议手机关闭飞行模式，并打开WIFI开关");
                        } else if (aMapLocation.getErrorCode() == 19) {
                            showError("定位失败,建议手机插上sim卡，打开WIFI开关");
                        } else {
                            Log.e("AmapError   ErrCode:", aMapLocation.getErrorCode() + "   " + aMapLocation.getLocationDetail());
                            showError("定位失败，请重试");
                        }
                    }
                }
            });
        }
    }

    private void initMap(AttendanceMapEnity bean) {
        hideLoading();
        // The AMap is fetched once and reused. clear removes earlier markers and circles, so a
        // repeat call does not stack overlays.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.clear();
        centerSHpoint = new LatLng(lat, aLong);
        // The camera is centred on the user at zoom 10, with no tilt and no bearing.
        cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(centerSHpoint, 10f, 0, 0));
        aMap.moveCamera(cameraUpdate);

        List<PoiItem> list = new ArrayList<>();
        list.add(new PoiItem("", new LatLonPoint(lat, aLong), title, ""));
        PoiOverlay poiOverlay = new PoiOverlay(aMap, list);
        poiOverlay.zoomToSpan();
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.qd_map_icon_dibiao));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.title(title).position(centerSHpoint).icons(giflist).period(10);
        aMap.addMarker(markerOption);
        for (int i = 0; i < bean.getRESULT().getList().size(); i++) {
            AttendanceMapEnity.RESULTBean.ListBean l = bean.getRESULT().getList().get(i);
            // lnglat holds "longitude,latitude", so index 1 becomes the latitude and index 0 the
            // longitude, each scaled by its own count of fractional digits. For example,
            // "116.40,39.904" gives latitude 39.904 (3 digits) and longitude 116.40 (2 digits).
            // Each part must contain a '.'.
            String[] aa = l.getLnglat().split(",");
            LatLng latlng = new LatLng(MoneyUtil.strToDouble(aa[1],
                    aa[1].split("\\.")[1].length()),
                    MoneyUtil.strToDouble(aa[0],
                            aa[0].split("\\.")[1].length()));
            // An empty range defaults to "50". The same string is both the circle radius in metres
            // and the distance limit, so it must parse as an integer.
            if (TextUtils.isEmpty(l.getEffectiveRange())) {
                l.setEffectiveRange("50");
            }
            aMap.addCircle(new CircleOptions().center(latlng).
                    radius(Integer.valueOf(l.getEffectiveRange())).
                    fillColor(getResources().getColor(R.color.ce0b23x)).
                    strokeColor(getResources().getColor(R.color.e5722d)).strokeWidth(1f));
            // Only check-in mode compares distances; report mode draws the circles and leaves the
            // button as loadData set it.
            if (!"change".equals(from)) {
                float distance = AMapUtils.calculateLineDistance(latlng, new LatLng(lat, aLong));
                Log.e("定位中444  ", latlng.latitude + "    " + latlng.longitude +
                        "    " + lat + "    " + aLong + "   " + distance + "   " + Integer.valueOf(l.getEffectiveRange()));
                // The first fence that contains the user enables the button and returns, so later
                // fences are not drawn. Each fence out of range disables the button, so if none
                // matches, the last fence's disabled state stays. For example, with ranges of 50,
                // a first fence at 30 m enables the button and stops the loop. With an empty list
                // the button is left untouched.
                if (distance <= Float.valueOf(l.getEffectiveRange())) {
                    btn.setText("现 在 签 到");
                    btn.setEnabled(true);
                    btn.setBackgroundResource(R.mipmap.qd_btn_backdrop_qiandaoanniu);
                    return;
                } else {
                    btn.setText("不在范围内，无法签到");
                    btn.setEnabled(false);
                    btn.setBackgroundResource(R.mipmap.qd_btn_backdrop_wufadaka);
                }
            }
        }
    }

    @Override
    public void loadMoreData(AttendanceMapEnity bean) {

    }

    @Override
    public void loadNoData() {

    }

    /**
     * After a report, shows a tip and then closes the page.
     */
    public void locReportBack() {
        showTip("提交成功");
        finish();
    }
}
