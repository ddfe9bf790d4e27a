/*
 * Runs the attendance clock-in screen: it loads today's attendance data, decides whether the user
 * is on a configured office Wi-Fi or inside a configured location radius, and builds the list
 * adapter that offers the clock actions. updateViews scans nearby Wi-Fi and requests SID 11001;
 * loadData checks the phone clock against the server time, matches scanned BSSIDs against the
 * office Wi-Fi list and calls init. init either uses Wi-Fi at once or gets an AMap position and
 * passes it through applyLocation to setMap, which measures the distance to each configured spot.
 * A tap in the adapter sets clockType and nowBean; clock() routes that to a confirm dialog or to
 * clock(nowBean), which records a video, takes a photo that goes through a remote face check, or
 * posts the punch as SID 11002. Fields such as tag, ifWifi, ifLocation, nowBean, clockType,
 * remarkStr and amapLocation carry state between these steps, so the calls have to run in this
 * order.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.ClockBAdapter;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.AttendanceEnity;
import com.dorderel.wuhaienterprise.enity.BaiDuFaceCheckEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.FileUtil;
import com.dorderel.wuhaienterprise.utils.MyWifiManager;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.SuccinctProgress;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.utils.WifiBrocastReceiver;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ClockPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;
import com.dorderel.wuhaienterprise.widget.ConstraintHeightListView;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Gets its server data through the ILoadDataView callbacks. The presenter is built with this
 * fragment when the field is initialised, so it exists before any view is bound.
 */
public class ClockFragment extends BaseFragment implements ILoadDataView<AttendanceEnity.RESULTBean> {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.photo)
    ImageView photo;
    /**
     * Last successful AMap position. It stays null until the first success, and init uses that
     * null to choose between an error screen and a mere tip. Its AOI name is overwritten with a
     * readable address or a spot alias and is later sent as punchLocation.
     */
    private AMapLocation amapLocation;

    /**
     * MAC of the configured office Wi-Fi found in the latest scan. loadData resets it to empty on
     * every load, so a match from an earlier load does not carry over.
     */
    private String bssid = "";//连接的wifi
    private String nowWifi = "";//连接的wifi name
    /**
     * The attendance row the user last tapped. Only the adapter listeners in adapterSet set it,
     * and getPostParams reads it for SID 11002, so a punch can be posted only after a tap.
     */
    private AttendanceEnity.RESULTBean.AttendanceBean nowBean;
    /**
     * Shift choices shown by chooseFlight. loadData fills it only when a shift-based group has too
     * few rows to match a shift automatically.
     */
    private List<AttendanceEnity.RESULTBean.ScheduleBean> schedule;
    private ClockPresenter presenter = new ClockPresenter(this);
    private List<AttendanceEnity.RESULTBean.AttendanceBean> attendance;
    private WifiManager mWifiManager;
    /**
     * Both flags are passed into each new ClockBAdapter. ifLocation also remembers whether the
     * previous check was inside a radius, which setMap mode 3 compares against.
     */
    private boolean ifWifi = false;
    private boolean ifLocation = false;
    /**
     * Set to "0" in Wi-Fi mode and "1" in location mode. applyLocation reads it to pick setMap
     * mode 2 or 3.
     */
    String ifWifiOrAdd;
    /**
     * Label taken from the adapter bundle. clock() rewrites it to "" or "5" before getPostParams
     * sends it as "type".
     */
    String clockType;
    /**
     * Marker read by onRetry. The choose-shift text reopens the shift dialog, and any other value
     * reloads.
     */
    private String retry;
    /**
     * Confirmation or result dialog. onResume refreshes only while this is null, and the cancel
     * and close buttons reset it to null.
     */
    private AlertDialog alertDialog = null;
    File picFile;
    private String picPath;
    File vedioFile;
    /**
     * Request codes. PHOTO is passed to startActivityForResult, while VEDIO is only compared in
     * onActivityResult. The camera code is used for the permission request.
     */
    private int VEDIO = 1;
    private int PHOTO = 2;
    private int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private List<AttendanceEnity.RESULTBean.LocationBean> locationBeans;
    /**
     * setMap always sets it to "2", and loadData and init set it to "1". lateEarlyClock reads it
     * to show either the Wi-Fi row or the address row.
     */
    String tag = "1";//wifi  2  位置
    private AMapLocationClient mLocationClient;
    /**
     * Copied from each successful position and used by setMap as the user's point. Both stay 0
     * until then.
     */
    private double latitude = 0;
    private double longitude = 0;
    private List<AttendanceEnity.RESULTBean.OffWifiBean> offWifi;
    private List<AttendanceEnity.RESULTBean.OffWifiBean> wifiList;
    boolean ifAuto = true;
    /**
     * True while a reload or a clock is in progress: updateViews and clock(nowBean) set it and
     * init clears it. onResume skips its reload while it is true, for example on return from the
     * camera.
     */
    boolean ifUpdate = false;
    /**
     * Set once the success dialog is dismissed. After that, init reuses the stored amapLocation
     * through applyLocation instead of requesting a new position.
     */
    boolean ifClock = false;
    boolean ifNull = false;
    private AttendanceEnity.RESULTBean resultBean;
    /**
     * Remark typed in the confirm dialog. It is cleared for plain start and end punches and sent
     * as "remarks" in SID 11002.
     */
    String remarkStr = "";

    /**
     * Copied from each result in loadData and exposed through getsignInId.
     */
    int signInId = 0;
    /**
     * Stays "0" until a shift is confirmed in chooseFlight, and is sent with every SID 11001
     * request.
     */
    String shiftId = "0";

    /**
     * Returns null until a position has succeeded.
     */
    public AMapLocation getasd() {
        return amapLocation;
    }

    /**
     * Chooses between Wi-Fi mode and location mode. Wi-Fi mode builds the adapter immediately;
     * location mode requests a position or reuses the old one. Clearing ifUpdate first lets
     * onResume reload again once this finishes.
     */
    public void init() {
        ifUpdate = false;
        // Wi-Fi mode needs both a matched BSSID and ifWifi, and loadData sets both from the same
        // scan match.
        if (bssid != null && !"".equals(bssid) && ifWifi) {
            tag = "1";
            ifWifi = true;
            ifWifiOrAdd = "0";
            // A new layout manager and adapter are made on each call. The location argument is
            // null because Wi-Fi mode does not need a position.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            attendanceList.setLayoutManager(linearLayoutManager);
            adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, null, this);
            attendanceList.setAdapter(adapter);
            adapterSet();
        } else {
            ifWifi = false;
            ifWifiOrAdd = "1";
            // Once a clock has finished (ifClock), no new position is requested: the stored
            // amapLocation goes straight to applyLocation.
            if (!ifClock) {
                showDialog("定位中...");
                // A new client is made for each attempt and stored in the field, so onDestroy
                // stops only the most recent one.
                mLocationClient = new AMapLocationClient(getActivity());
                Log.e("定位中      开始  ", "开始");
                ToolsUtils.initMap(mLocationClient, false, new ToolsUtils.MapInterface() {
                    @Override
                    public void mapBack(AMapLocation location) {
                        Log.e("mapBack   mapBack:", location.getErrorCode() + "   " + location.getErrorInfo() + "  等等   " + location.getLocationDetail());
                        // An AMap error code of 0 means the position succeeded, and only then are
                        // the coordinates copied.
                        if (location.getErrorCode() == 0) {
                            amapLocation = location;
                            longitude = amapLocation.getLongitude();
                            latitude = amapLocation.getLatitude();
                            // The name shown and sent falls back from the AOI name, to the
                            // address, to a reverse geocode of the coordinates. Each branch ends
                            // in applyLocation, so the list is built exactly once per success.
                            if ("".equals(amapLocation.getAoiName())) {//getAoiName
                                if ("".equals(amapLocation.getAddress())) {//getAddress
                                    // The reverse geocode is asynchronous, so applyLocation runs
                                    // inside its callback and the progress dialog stays up until
                                    // the lookup returns.
                                    ToolsUtils.initGaodeMap(getActivity(), latitude, longitude, new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                                            // With no geocode result the dialog is hidden and an
                                            // error is shown. applyLocation is not called, so no
                                            // adapter is built.
                                            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                                hideDialog();
                                                showError("定位失败，请重试");
                                                return;
                                            }
                                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                                            amapLocation.setAoiName(regeocodeAddress.getFormatAddress());
                                            Log.e("定位中      逆地理", amapLocation.getAoiName());
                                            applyLocation();
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                        }
                                    });
                                } else {//getAddress
                                    // The plain address replaces the empty AOI name so that the
                                    // dialogs and punchLocation have text.
                                    amapLocation.setAoiName(amapLocation.getAddress());

                                    Log.e("定位中      getAddress  ", amapLocation.getAoiName());
                                    applyLocation();
                                }
                            } else {//getAoiName
                                Log.e("定位中      getAoiName  ", amapLocation.getAoiName());
                                applyLocation();
                            }

                        } else {
                            hideDialog();
                            Log.e("AmapError   ErrCode:", location.getErrorCode() + "   " + location.getErrorInfo() + "  等等   " + location.getLocationDetail());

                            // A null amapLocation means no position has ever succeeded in this
                            // fragment, so the error screen is shown. The message depends on
                            // ToolsUtils.isOPen and, when that is false, on the error code: 12, 18
                            // and 19 each have their own text, and every other code gets a generic
                            // retry text.
                            if (amapLocation == null) {
                                if (ToolsUtils.isOPen(getActivity())) {
                                    showError("请开启GPS并点击重试");
                                } else {
                                    if (location.getErrorCode() == 12) {
                                        showError("请开启定位服务并点击重试");
                                    } else if (18 == location.getErrorCode()) {
                                        //WiFi状态不是开启,引导用户打开WIFI
                                        showError("定位失败，建议手机关闭飞行模式，并打开WIFI开关");
                                    } else if (19 == location.getErrorCode()) {
                                        showError("定位失败,建议手机插上sim卡，打开WIFI开关");
                                    } else {
                                        Log.e("AmapError   ErrCode:", location.getErrorCode() + "   " + location.getLocationDetail());
                                        showError("定位失败，请重试");
                                    }

                                }
                            } else {

                                // An earlier position exists here, so the current list stays and
                                // only a tip is shown.
                                showTip("当前GPS信号弱定位可能会延迟，请耐心等待");
                            }


                        }
                    }
                });
            } else {
                // After a clock, the previous position and name are reused without a new request.
                Log.e("定位中      显示数据  ", "显示数据");
                applyLocation();
            }
        }

    }

    /**
     * Hides both progress indicators, then picks a setMap mode. Mode 1 is used when no adapter
     * exists yet, which is always true right after loadData because loadData nulls the adapter.
     * Mode 2 is used when the last mode was Wi-Fi, and mode 3 otherwise.
     */
    private void applyLocation() {

        hideDialog();
        hideLoading();
        if (adapter == null) {
            setMap(locationBeans, 1);
        } else {
            if (ifWifiOrAdd == "0") {
                setMap(locationBeans, 2);
            } else {
                setMap(locationBeans, 3);
            }
        }
    }

    /**
     * Running server time, read by the ticker in loadData with the pattern yyyy-MM-dd HH:mm:ss. It
     * is shown in the dialogs and sent as nowTime.
     */
    public String nowTime;
    @BindView(R.id.ll_flight)
    LinearLayout ll_flight;
    @BindView(R.id.fligth)
    TextView fligth;
    @BindView(R.id.empty_layout)
    ShowEmpty emptyLayout;
    @BindView(R.id.attendance_list)
    RecyclerView attendanceList;

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Null between loadData and the first build. applyLocation uses that null as its first-build
     * signal.
     */
    private ClockBAdapter adapter;

    public int getsignInId() {
        return signInId;
    }

    @BindView(R.id.schedule)
    TextView tvSchedule;

    /**
     * Receives each SID 11001 result. It starts the clock ticker, blocks the screen when the phone
     * time is too far off, and otherwise stores the data, matches Wi-Fi and picks a path by
     * attendance type.
     */
    @Override
    public void loadData(AttendanceEnity.RESULTBean resultBean) {
        signInId = resultBean.getSignInId();
        // Clearing the adapter makes the next position count as a first build, so setMap uses mode
        // 1 and always rebuilds the list.
        adapter = null;
        nowTime = resultBean.getNowTime2() + "  " + resultBean.getNowDate();

        // The old ticker is cancelled before a new one starts, so repeated loads leave only one
        // ticker advancing nowTime.
        RxTimerUtil.cancel();
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            public void doNext(long number) {
                // Each tick parses nowTime, adds 1000 ms and formats it back, so a value ending
                // 08:59:59 becomes one ending 09:00:00.
                Date date = DateUtil.StrToDate(nowTime, "yyyy-MM-dd HH:mm:ss");
                date.setTime(date.getTime() + 1000);
                nowTime = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");

            }
        });


        String nowFormat = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
        // The absolute timeSub difference between the server time and the phone time is compared
        // with 2400 (40 × 60). Any gap at or beyond that leads to the blocking dialog, and no list
        // is built.
        if (Math.abs(DateUtil.timeSub(resultBean.getNowTime2() + " " + resultBean.getNowDate(), nowFormat)) >= 40 * 60) {
            // The dialog cannot be cancelled, and its only button finishes the activity, so
            // clocking cannot go on with a skewed phone clock.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyleBottom).create();
            alertDialog.show();
            alertDialog.setCancelable(false);
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.alpha = 0.9f;
            window.setAttributes(lp);
            window.setContentView(R.layout.dialog_tips);
            TextView msg = (TextView) window.findViewById(R.id.msg);
            TextView tips = (TextView) window.findViewById(R.id.tips);
            tips.setVisibility(View.VISIBLE);
            TextView tvRight = (TextView) window.findViewById(R.id.right);
            msg.setText("手机时间与北京时间相差过大\n北京时间为" + resultBean.getNowTime() + " " + resultBean.getNowDate() + "\n手机时间为" + nowFormat);
            tips.setText("你可以进行以下尝试:\n在手机系统设置-日期与时间里设置为自动确定时间");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // The whole host activity is closed, not just this dialog.
                    getActivity().finish();
                }
            });
        } else {
            group.setText("考勤组：" + resultBean.getAttendanceName());
            this.resultBean = resultBean;
            // Attendance rows and location spots are kept for init, setMap and getPostParams.
            attendance = resultBean.getAttendance();
            locationBeans = this.resultBean.getLocation();
            week.setText(resultBean.getNowWeek());
            date.setText(resultBean.getNowTime());

            offWifi = resultBean.getOffWifi();
            bssid = "";
            nowWifi = "";
            ifWifi = false;
            // Each configured MAC, trimmed, is compared with every scanned BSSID. On a match,
            // bssid and nowWifi are set, so when several match the last configured one wins: a
            // configuration of A then B with both in range leaves B.
            for (int i = 0; i < offWifi.size(); i++) {
                AttendanceEnity.RESULTBean.OffWifiBean offWifiBean = offWifi.get(i);
                for (int j = 0; j < wifiList.size(); j++) {
                    if (wifiList.get(j).getOffWifiMac().equals(offWifiBean.getOffWifiMac().trim())) {
                        bssid = offWifiBean.getOffWifiMac();
                        nowWifi = offWifiBean.getOffWifiName();

                        tag = "1";
                        ifWifi = true;
                    }
                }

            }
            // Type 1 needs more than one attendance row. With zero or one row it shows a no-data
            // error, and retry reloads.
            if (1 == resultBean.getAttendanceType()) {
                ll_flight.setVisibility(View.GONE);
                if (attendance.size() > 1) {

                    init();
                } else {
                    retry = "暂无数据";
                    showError("暂无数据");
                }
            } else {
                // Type 2 is shift based: it shows the shift name and a link to the schedule web
                // page.
                if (2 == resultBean.getAttendanceType()) {
                    ll_flight.setVisibility(View.VISIBLE);
                    fligth.setText(resultBean.getShiftName());


                    tvSchedule.setVisibility(View.VISIBLE);
                    tvSchedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("tag", "main");
                            mBundle.putString("url", WebUrl.schedule);
                            openActivity(WebViewActivity.class, mBundle);
                        }
                    });


                    // Fewer than two rows means no shift was matched, so the retry marker is set
                    // to the choose-shift text. The two showError calls differ in text and in
                    // their last argument, 0 or 8, depending on whether any shifts exist.
                    if (attendance.size() > 1) {

                        init();
                    } else {
                        schedule = resultBean.getSchedule();
                        retry="选择班次";
                        if (schedule.size() > 0) {
                            showError("无法智能匹配班次", "选择班次",0);
                        } else {
                            showError("无法智能匹配班次,请联系管理员", "选择班次",8);


                        }
                    }

                } else {
                    // Any other type goes straight to init without checking the row count.
                    ll_flight.setVisibility(View.GONE);

                    init();
                }
            }
        }


    }

    /**
     * Called from the error view's button, and the marker set in loadData decides the action.
     */
    @Override
    public void onRetry() {
        if ("选择班次".equals(retry)) {
            chooseFlight();
        } else {
            updateViews(false);
        }

    }

    /**
     * Shows a two-stage dialog, a shift list and then a confirm panel, in one window. Confirming
     * stores shiftId and requests SID 11001 again, which sends shiftId so the reload returns data
     * for the chosen shift.
     */
    private void chooseFlight() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyleBottom).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_has_list);
        final TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("请选择班次");
        LinearLayout close = (LinearLayout) window.findViewById(R.id.close);
        final LinearLayout ll_tips = (LinearLayout) window.findViewById(R.id.ll_tips);
        // Kept in fields because the row click listeners inside the adapter fill them in.
        flightTime = (TextView) window.findViewById(R.id.time);
        flightName = (TextView) window.findViewById(R.id.name);
        TextView left = (TextView) window.findViewById(R.id.left);
        final TextView right = (TextView) window.findViewById(R.id.right);
        ll_tips.setVisibility(View.GONE);

        final ConstraintHeightListView listView = (ConstraintHeightListView) window.findViewById(R.id.lists);
        listView.setVisibility(View.VISIBLE);
        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return schedule.size();
            }

            @Override
            public Object getItem(int i) {
                return schedule.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row view is inflated on every call, and the recycled view passed in is not
                // reused.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_flight, null);
                TextView name = view.findViewById(R.id.flight_name);
                TextView time = view.findViewById(R.id.time);
                final AttendanceEnity.RESULTBean.ScheduleBean scheduleBean = schedule.get(i);
                name.setText(scheduleBean.getShiftName());
                time.setText(scheduleBean.getWorkTime());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_tips.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        title.setText("确认选择当前班次?");
                        flightTime.setText("班次时间：" + scheduleBean.getWorkTime());
                        flightName.setText("班次名称：" + scheduleBean.getShiftName());
                        // The right button's listener is replaced on each row pick, so it always
                        // confirms the most recently picked shift.
                        right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                shiftId = scheduleBean.getShiftId();

                                // Reloads with progress off through the presenter, and loadData
                                // then rebuilds the screen for that shift.
                                presenter.getData(false, getPostParams(11001, null));

                            }
                        });

                    }
                });


                return view;
            }
        };


        listView.setAdapter(baseAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Going back to the list keeps the dialog open and leaves shiftId unchanged.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_tips.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                title.setText("请选择班次?");
            }
        });


    }

    private TextView flightTime;
    private TextView flightName;

    /**
     * Both adapter callbacks do the same thing: they read the label and the row bean from the
     * bundle and call clock().
     */
    private void adapterSet() {
        if (adapter != null) {


            adapter.setOnclick(new ClockBAdapter.OnMyClickListener() {
                @Override
                public void onClick(Bundle bundle) {
                    clockType = bundle.getString("type");
                    nowBean = (AttendanceEnity.RESULTBean.AttendanceBean) bundle.getSerializable("bean");
                    // For attendance type 3 the row position replaces the bean's qdType, so
                    // position 2 becomes "2". That value is sent as qdType in SID 11002.
                    if (3 == resultBean.getAttendanceType()) {
                        nowBean.setQdType("" + bundle.getInt("position"));
                    }
                    clock();
                }
            });
            adapter.setOperateClick(new ClockBAdapter.OperateClickListener() {
                @Override
                public void onClick(Bundle bundle) {
                    clockType = bundle.getString("type");
                    nowBean = (AttendanceEnity.RESULTBean.AttendanceBean) bundle.getSerializable("bean");
                    if (3 == resultBean.getAttendanceType()) {
                        nowBean.setQdType("" + bundle.getInt("position"));
                    }
                    clock();


                }
            });
        }

    }

    /**
     * Creates an empty JPEG with a random name under the app's external files directory and asks
     * the camera app to write into it. The result returns to onActivityResult under PHOTO.
     */
    private void takePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 调用前置摄像头(照相预览时前置摄像头)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        // These extra keys are not standard Intent extras, and camera apps that do not know them
        // ignore them.
        intent.putExtra("android.intent.extra.quickCapture", true);
        // The path is kept in picPath and picFile because onActivityResult compresses that same
        // file.
        picPath = getActivity().getExternalFilesDir(null) + File.separator + ToolsUtils.getUUID() + ".jpg";
        picFile = new File(picPath);
        try {
            // A failure here is only printed, and the camera is still launched.
            picFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) { // android7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.dorderel.wuhaienterprise.fileprovider", picFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
        }

        startActivityForResult(intent, PHOTO);
    }

    /**
     * Picks the capture method from the row's videoOpen value: 1 records a video, 2 takes a face
     * photo, and 3 posts the punch straight away. Any other value does nothing. ifUpdate is set
     * first so that returning from the camera does not trigger a reload in onResume.
     */
    public void clock(AttendanceEnity.RESULTBean.AttendanceBean nowBean) {
        ifUpdate = true;
        // Video goes into the app's own vedioClock folder, and mkdirs has no effect when the
        // folder already exists.
        if (1 == nowBean.getVideoOpen()) {
            // 录短视频
            // the app's own external files need no storage permission
            File mCacheDir = new File(getActivity().getExternalFilesDir(null) + File.separator + "vedioClock");
            mCacheDir.mkdirs();

            //调用拍摄界面
            Intent intent = new Intent(getActivity(), VedioActivity.class);
            intent.putExtra("recordSightDir", mCacheDir.getAbsolutePath());
            intent.putExtra("maxRecordDuration", 1.5);
            // Started without a request code, so this launch never comes back through
            // onActivityResult.
            startActivity(intent);

        } else if (2 == nowBean.getVideoOpen()) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                takePhoto();
            else {
                // The request goes through the host activity, so the grant result reaches this
                // fragment's onRequestPermissionsResult only if the activity passes it on.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
            }
        } else if (3 == nowBean.getVideoOpen()) {
            // No capture is needed here: the remark already in remarkStr is posted with the punch.
            presenter.clock(getPostParams(11002, remarkStr));
        }
    }

    /**
     * Shows the success dialog for the row that was just clocked.
     */
    public void clockBack() {
        Log.e("tokenonResume   ", "clockdone");

        clockDone(nowBean);
    }

    /**
     * Stores the recorded file and the cover picture path, then posts the punch. The SID 11002
     * parameters built here include neither of them.
     */
    public void setOnResult(File file, String picPath) {
        this.vedioFile = file;
        this.picPath = picPath;
        presenter.clock(getPostParams(11002, remarkStr));
    }

    /**
     * The video branch needs extras and resultCode 1. The photo branch needs RESULT_OK (-1) and
     * then runs the face check on the compressed image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult   ", requestCode + "   " + resultCode);

        // The extras must hold "bean", "file" and "picPath". A still-open confirm dialog is
        // dismissed before posting.
        if (data != null && resultCode == 1 && requestCode == VEDIO) {
            Bundle bundle = data.getExtras();
            AttendanceEnity.RESULTBean.AttendanceBean bean = (AttendanceEnity.RESULTBean.AttendanceBean) bundle.getSerializable("bean");
            vedioFile = (File) bundle.get("file");
            picPath = bundle.getString("picPath");
            if (alertDialog != null) {
                alertDialog.dismiss();
            }


            presenter.clock(getPostParams(11002, remarkStr));

        } else if (requestCode == PHOTO && resultCode == -1) {
            // The compressed file replaces picFile, so the face check reads the compressed image.
            picPath = FileUtil.compressImage(picPath, picFile);
            picFile = new File(picPath);
            faceCheck(picFile);


        }
    }

    /**
     * Sends the image as Base64, with the department id, employee code and token from preferences,
     * to a remote identify service. The punch is posted only when the service returns error code 0
     * and its first candidate scores above 60. The header map is sent empty.
     */
    public void faceCheck(File file) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> maps = new HashMap<String, String>();
            // FileUtil.fileToBase64 runs before the request, so a failure here goes to the outer
            // catch.
            maps.put("image", FileUtil.fileToBase64(file));
            maps.put("image_type", "BASE64");
            maps.put("group_id_list", PreferencesUtil.getString(getActivity(), "DEPARTMENTID", ""));
            maps.put("user_id", PreferencesUtil.getString(getActivity(), "EMPCODE", ""));
            maps.put("app_token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));
            // The request runs on the io scheduler and delivers on the main thread. The progress
            // dialog is shown on subscribe and hidden in every callback.
            OtherRetrofitClient.createService(Connect.class).faceCheck("http://face.example:8081/face-api/v3/face/identify?appid=YOUR_APP_ID&app_token=" + PreferencesUtil.getString(getActivity(), "TOKEN", ""), map, maps).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    showDialog("验证中...");

                }
            }).
                    subscribe(new Subscriber<BaiDuFaceCheckEnity>() {

                        @Override
                        public void onCompleted() {
                            hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDialog();
                            Log.e("视频上传error   ", e.toString());
                            showTip("验证失败，请重试");

                        }

                        @Override
                        public void onNext(BaiDuFaceCheckEnity enity) {
                            hideDialog();
                            Log.e("视频检测   ", enity.toString());
                            // Only the first entry of the user list is checked. A score of 72.5
                            // posts the punch, while exactly 60 shows the not-recognised tip.
                            if (enity.getError_code() == 0) {
                                if (enity.getResult().getUser_list().get(0).getScore() > 60) {
                                    Log.e("视频检测    ", enity.getResult().getUser_list().get(0).getScore() + "");
                                    presenter.clock(getPostParams(11002, remarkStr));
                                } else {
                                    showTip("请本人打卡或确认人脸库中是否存在当前视频中的人员");
                                }
                            } else {
                                showTip("请本人打卡或确认人脸库中是否存在当前视频中的人员");
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers failures while building the request, such as reading the file, and shows the
            // same tip as a network error.
            e.printStackTrace();
            showTip("验证失败，请重试");
        }
    }

    /**
     * Maps the tapped label to a path. The plain start and end labels clear the type and remark
     * and capture at once. The late, early-leave and update labels open the confirm dialog with
     * type "", except that update sends "5" when the row's signOut is "5". The field-punch label,
     * or "5", always sends "5".
     */
    private void clock() {
        Log.e("lsdjfas   ", clockType);

        // clockType is cleared before clock(nowBean), so these punches send an empty type.
        if ("上班打卡".equals(clockType) || "下班打卡".equals(clockType)) {
            clockType = "";
            remarkStr = "";
          clock(nowBean);
        } else if ("早退打卡".equals(clockType)) {
            clockType = "";
            lateEarlyClock("早退打卡", null);
        } else if ("迟到打卡".equals(clockType)) {
            clockType = "";
            lateEarlyClock("迟到打卡", null);
        } else if ("更新打卡".equals(clockType)) {

            // An update of a row whose signOut is already "5" keeps type "5".
            if (nowBean != null && "5".equals(nowBean.getSignOut())) {
                clockType = "5";
            } else {
                clockType = "";
            }
            Log.e("lsdjfas   ", clockType);
            lateEarlyClock("更新打卡", null);

        } else if ("5".equals(clockType) || "外勤打卡".equals(clockType)) {
            // Normalising to "5" means a second pass through clock() takes this same branch again.
            clockType = "5";
            lateEarlyClock("外勤打卡", null);
        }
    }

    /**
     * Builds the dialog_clock confirmation. A non-null bean shows a stored punch read-only. A null
     * bean, which every call in this file passes, shows the live form whose Sure button saves the
     * remark and captures through clock(nowBean).
     */
    public void lateEarlyClock(String title, final AttendanceEnity.RESULTBean.AttendanceBean bean) {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyleBottom).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_clock);
        // An AlertDialog sets FLAG_ALT_FOCUSABLE_IM when no editable view exists at creation.
        // Clearing the flag lets the remark field bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        CardView cvClock;
        TextView tvTitle;
        TextView tvTime;
        TextView tvRemarkTime;
        LinearLayout llAddress;
        TextView tvAddress;
        LinearLayout llWifi;
        TextView tvWifi;
        EditText etMark;
        RelativeLayout rlPic;
        ImageView photo;
        ImageView pic;
        ImageView vedio;
        LinearLayout ll_clock;
        TextView cancel;
        TextView sure;
        TextView close;
        FrameLayout ll_clockdone;

        cvClock = (CardView) window.findViewById(R.id.cv_clock);
        tvTitle = (TextView) window.findViewById(R.id.title);
        tvTime = (TextView) window.findViewById(R.id.time);
        tvRemarkTime = (TextView) window.findViewById(R.id.remark_time);
        llAddress = (LinearLayout) window.findViewById(R.id.ll_address);
        tvAddress = (TextView) window.findViewById(R.id.address);
        llWifi = (LinearLayout) window.findViewById(R.id.ll_wifi);
        tvWifi = (TextView) window.findViewById(R.id.wifi);
        etMark = (EditText) window.findViewById(R.id.mark);
        rlPic = (RelativeLayout) window.findViewById(R.id.rl_pic);
        photo = (ImageView) window.findViewById(R.id.photo);
        pic = (ImageView) window.findViewById(R.id.pic);
        vedio = (ImageView) window.findViewById(R.id.vedio);
        ll_clock = (LinearLayout) window.findViewById(R.id.clock);
        cancel = (TextView) window.findViewById(R.id.cancel);
        sure = (TextView) window.findViewById(R.id.sure);
        close = (TextView) window.findViewById(R.id.close);
        ll_clockdone = (FrameLayout) window.findViewById(R.id.ll_clockdone);


        cvClock.setVisibility(View.VISIBLE);
        ll_clockdone.setVisibility(View.GONE);
        tvTitle.setText(title);
        // Shows only the clock part of the ticking server time.
        tvTime.setText(DateUtil.dateStringToString(nowTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        if (bean != null) {
            tvRemarkTime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvRemarkTime.setText(bean.getPunchTime());
            // For a stored punch, type "1" shows the Wi-Fi row and type "2" shows a clickable
            // address row.
            if ("1".equals(bean.getPunchType())) {
                llWifi.setVisibility(View.VISIBLE);
                tvWifi.setText(bean.getPunchWifi());
                llAddress.setVisibility(View.GONE);
            } else if ("2".equals(bean.getPunchType())) {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(bean.getPunchLocation());
                llAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", bean.getPunchLocation());
                        String lnglat = bean.getLnglat();
                        // Lnglat is expected as "lng,lat", with longitude first. Without a comma
                        // only a toast is shown.
                        if (!lnglat.contains(",")) {
                            Toast.makeText(getActivity(), "位置信息有误", Toast.LENGTH_SHORT).show();
                        } else {
                            String[] strings = lnglat.split(",");
                            mBundle.putString("Long", strings[0]);
                            mBundle.putString("Lat", strings[1]);
                            mBundle.putString("from", "");

                            openActivity(AttendanceMapActivity.class, mBundle);
                        }
                    }
                });
                llWifi.setVisibility(View.GONE);
            }

            // The literal text "null" is treated like an empty remark.
            if (TextUtils.isEmpty(bean.getRemarks()) || "null".equals(bean.getRemarks())) {
                etMark.setVisibility(View.GONE);
            } else {
                etMark.setEnabled(false);
                etMark.setText(bean.getRemarks());
            }
            rlPic.setVisibility(View.GONE);
            photo.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            ll_clock.setVisibility(View.GONE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            });
        } else {
            // The live form hides the stored time, the picture area and the close button, and
            // shows the cancel and confirm buttons.
            tvRemarkTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ll_clock.setVisibility(View.VISIBLE);

            close.setVisibility(View.GONE);

            rlPic.setVisibility(View.GONE);
            photo.setVisibility(View.GONE);

            // The tag decides which row shows. Tag "2" needs amapLocation to be non-null, which
            // setMap guarantees only after a position has succeeded.
            if (tag == "1") {
                llWifi.setVisibility(View.VISIBLE);
                tvWifi.setText(nowWifi.replace("\"", ""));
                llAddress.setVisibility(View.GONE);

            } else if (tag == "2") {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(amapLocation.getAoiName());
                llWifi.setVisibility(View.GONE);
            }

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The remark is read before dismissing and is then sent by clock(nowBean)
                    // through getPostParams.
                    remarkStr = etMark.getText().toString();
                    alertDialog.dismiss();
                    clock(nowBean);
                }
            });

            llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    // The map title falls back to the address when the POI name is empty.
                    if ("".equals(amapLocation.getPoiName())) {
                        mBundle.putString("title", amapLocation.getAddress());
                    } else {
                        mBundle.putString("title", amapLocation.getPoiName());
                    }
                    mBundle.putString("Long", amapLocation.getLongitude() + "");
                    mBundle.putString("Lat", amapLocation.getLatitude() + "");
                    mBundle.putString("from", "");
                    openActivity(AttendanceMapActivity.class, mBundle);
                }
            });

        }

    }

    /**
     * Shows the success panel of dialog_clock. Its only exit is tapping the work text, which sets
     * ifClock and reloads SID 11001, so the list shows the new punch without requesting a new
     * position.
     */
    public void clockDone(final AttendanceEnity.RESULTBean.AttendanceBean bean) {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyleBottom).create();
        alertDialog.show();
        // A non-cancellable dialog keeps alertDialog non-null, so onResume does not reload
        // underneath it.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_clock);
        CardView cvClock;
        FrameLayout ll_clockdone;
        cvClock = (CardView) window.findViewById(R.id.cv_clock);

        ll_clockdone = (FrameLayout) window.findViewById(R.id.ll_clockdone);

        cvClock.setVisibility(View.VISIBLE);
        ll_clockdone.setVisibility(View.GONE);
        TextView clockTime = (TextView) window.findViewById(R.id.clock_time);
        TextView clockTips = (TextView) window.findViewById(R.id.clock_tips);
        TextView clockWork = (TextView) window.findViewById(R.id.clock_work);

        // These two lines reverse the earlier visibility pair, so only the success panel is
        // visible.
        ll_clockdone.setVisibility(View.VISIBLE);
        cvClock.setVisibility(View.GONE);
        clockTime.setText(DateUtil.dateStringToString(nowTime, "yyyy-MM-dd HH:mm:ss", "HH:mm"));

        // Bean type "1" gets the start-of-work text, and any other type gets the end-of-work text.
        if ("1".equals(bean.getType())) {
            clockTips.setText("上班打卡成功");
            clockWork.setText("开始快乐的工作");
        } else {
            clockTips.setText("下班打卡成功");
            clockWork.setText("今天辛苦了");


        }


        clockWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // ifClock is set before the reload, so the init triggered by loadData reuses the
                // stored position.
                ifClock = true;
                presenter.getData(false, getPostParams(11001, null));

            }
        });

    }

    /**
     * Checks the current point against each configured spot in order, and the first spot whose
     * straight-line distance in metres lies within its effectiveRange wins, ending the method.
     * Mode 1 always builds the adapter. Mode 2 never touches it. Mode 3 rebuilds only when the
     * inside or outside status differs from the last check, and otherwise only refreshes the
     * display name.
     */
    private void setMap(List<AttendanceEnity.RESULTBean.LocationBean> locationBeans, int mode) {
        // The tag becomes "2" in every mode, including mode 2.
        tag = "2";

        if (locationBeans.size() > 0) {
            for (int i = 0; i < locationBeans.size(); i++) {
                AttendanceEnity.RESULTBean.LocationBean locationBean = locationBeans.get(i);
                // Each spot's lnglat must hold "lng,lat", so the first part is longitude.
                String[] s = locationBean.getLnglat().split(",");
                double lat = Double.valueOf(s[1]);
                double lng = Double.valueOf(s[0]);
                float yourDis = AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                        new LatLng(latitude, longitude));
                // A spot with an empty range is saved with "50".
                if (TextUtils.isEmpty(locationBean.getEffectiveRange())) {
                    locationBean.setEffectiveRange("50");
                }
                // Integer.valueOf needs a whole-number string, so "50.5" would throw
                // NumberFormatException. For example, a spot 35 m away with range "50" is inside,
                // and one 80 m away with an empty range (so 50) is outside.
                if (yourDis <= Integer.valueOf(locationBean.getEffectiveRange())) {
                    if (mode == 1) {
                        Log.e("zzazaaza   ", mode + "  第一次 ");
                        ifLocation = true;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        attendanceList.setLayoutManager(linearLayoutManager);
                        // The display and punch name becomes the spot's alias, or its name when
                        // the alias is empty.
                        amapLocation.setAoiName(("".equals(locationBean.getAddressAlias())) ? locationBean.getName() : locationBean.getAddressAlias());
                        adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                        attendanceList.setAdapter(adapter);
                        adapterSet();
                    } else {
                        if (mode == 2) {
                            Log.e("zzazaaza   ", mode + "  上次wifi不操作 ");
                        } else {
                            if (ifLocation) {
                                Log.e("zzazaaza   ", mode + "  上次范围内本次范围内不操作 ");
                                amapLocation.setAoiName(("".equals(locationBean.getAddressAlias())) ? locationBean.getName() : locationBean.getAddressAlias());
                                Log.e("zzazaaza  444  :", i + "  内  " + amapLocation.getAoiName());
                            } else {
                                Log.e("zzazaaza   ", mode + "  上次外本次内 ");
                                ifLocation = true;
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                attendanceList.setLayoutManager(linearLayoutManager);
                                amapLocation.setAoiName(("".equals(locationBean.getAddressAlias())) ? locationBean.getName() : locationBean.getAddressAlias());
                                adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                                attendanceList.setAdapter(adapter);
                                adapterSet();
                            }
                        }
                    }
                    // Returning here stops the loop, so later spots are not checked once one
                    // matches.
                    return;
                } else {
                    // The outside branch runs only when the last spot also fails, so one match
                    // anywhere is enough.
                    if (i == locationBeans.size() - 1) {
                        Log.e("zzazaaza  444  :", i + "  外  " + amapLocation.getAoiName());
                        if (mode == 1) {
                            ifLocation = false;
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            attendanceList.setLayoutManager(linearLayoutManager);
                            adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                            attendanceList.setAdapter(adapter);
                            adapterSet();
                        } else {
                            if (mode == 2) {
                                Log.e("zzazaaza   ", mode + "  上次wifi不操作 ");
                            } else {
                                if (ifLocation) {
                                    Log.e("zzazaaza   ", ifLocation + "  上次内本次外 ");
                                    ifLocation = false;
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    attendanceList.setLayoutManager(linearLayoutManager);
                                    adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                                    attendanceList.setAdapter(adapter);
                                    adapterSet();
                                } else {
                                    Log.e("zzazaaza   ", ifLocation + "  上次外本次外 ");
                                }
                            }
                        }

                    }
                }
            }
        } else {
            // With no configured spots the user counts as outside, and the same mode rules apply.
            if (mode == 1) {
                Log.e("zzazaaza   ", mode + "  11 ");
                ifLocation = false;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                attendanceList.setLayoutManager(linearLayoutManager);
                adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                attendanceList.setAdapter(adapter);
                adapterSet();
            } else {
                if (mode == 2) {
                    Log.e("zzazaaza   ", mode + "  上次wifi不操作 ");
                } else {
                    if (ifLocation) {
                        Log.e("zzazaaza   ", ifLocation + "  上次内本次外 ");
                        ifLocation = false;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        attendanceList.setLayoutManager(linearLayoutManager);
                        adapter = new ClockBAdapter(attendance, resultBean, ifWifi, nowWifi, ifLocation, amapLocation, this);
                        attendanceList.setAdapter(adapter);
                        adapterSet();
                    } else {
                        Log.e("zzazaaza   ", ifLocation + "  上次外本次外 ");
                    }
                }
            }
        }
    }

    /**
     * Wraps the parameters as {"PARAMS":{...},"SID":sid} and hands them to ToolsUtils.putParamMap.
     * SID 11001 adds only the token and shiftId. SID 11002 needs nowBean and resultBean to be set,
     * and numeric signId, shiftId and signWeek strings; any other SID sends just the token.
     */
    private HashMap getPostParams(int sid, String remarks) {
        JsonObject jsonObject = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));
        if (sid == 11001) {
            params.addProperty("shiftId", shiftId);
        } else if (sid == 11002) {
            // Most punch fields come from the tapped row, the group ids come from the loaded
            // result, and type comes from clockType as set by clock().
            params.addProperty("qdType", nowBean.getQdType());
            params.addProperty("signId", Integer.valueOf(resultBean.getSignId()));
            params.addProperty("shiftId", Integer.valueOf(resultBean.getShiftId()));
            params.addProperty("punchTime", nowBean.getCheckTime());
            params.addProperty("punchDate", nowBean.getDate());
            params.addProperty("upperStartTime", nowBean.getUpperStartTime());
            params.addProperty("upperEndTime", nowBean.getUpperEndTime());
            params.addProperty("sp", nowBean.getVideoOpen());
            params.addProperty("type", clockType);
            params.addProperty("isLateAbsenteeism", nowBean.getIsLateAbsenteeism());
            params.addProperty("lateAbsenteeism", nowBean.getLateAbsenteeism());
            params.addProperty("nowTime", nowTime);
            params.addProperty("remarks", remarks);
            params.addProperty("signWeek", Integer.valueOf(resultBean.getSignWeek()));
            // Quote marks are removed from the Wi-Fi name, and punchWifi is sent even in location
            // mode.
            params.addProperty("punchWifi", nowWifi.replace("\"", ""));
            // Wi-Fi mode sends location type "1" with no coordinates. Location mode sends "2" with
            // "lng,lat" and the AOI name, or empty strings when no position exists.
            if (ifWifi) {
                params.addProperty("wifiLocationType", "1");

            } else {
                params.addProperty("wifiLocationType", "2");
                if (amapLocation != null) {
                    params.addProperty("lnglat", amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    params.addProperty("punchLocation", amapLocation.getAoiName());
                } else {
                    params.addProperty("punchLocation", "");
                    params.addProperty("lnglat", "");
                }

            }
            params.addProperty("cardingTime", nowBean.getCardingTime());
            params.addProperty("isLateMinute", nowBean.getIsLateMinute());
            params.addProperty("lateMinute", nowBean.getLateMinute());
        }
        // PARAMS is nested as a JSON object, not a string, and SID sits beside it.
        jsonObject.add("PARAMS", params);
        jsonObject.addProperty("SID", sid);
        return ToolsUtils.putParamMap(jsonObject);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, is ignored.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                // On denial, the dialog offers the app's system details page, where the permission
                // can be granted by hand.
                new AlertDialog.Builder(getActivity())
                        .setTitle("无法拍照")
                        .setMessage("您未授予拍照权限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The name comes from the USERNAME preference, and an empty string is shown when it is
        // missing.
        name.setText(PreferencesUtil.getString(getActivity(), "USERNAME", ""));

    }

    /**
     * Scans Wi-Fi before requesting data, so loadData can match the scan against the office list.
     * The request uses progress mode (true) and sets ifUpdate to block onResume from reloading
     * again.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        if (getActivity() != null) {

            if (mWifiManager == null) {
                mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            }
            // The list is rebuilt on each call. When there is no activity, the previous list
            // stays.
            List<ScanResult> results = MyWifiManager.getWifiList(mWifiManager);

            wifiList = new ArrayList<>();
            for (int i1 = 0; i1 < results.size(); i1++) {
                wifiList.add(new AttendanceEnity.RESULTBean.OffWifiBean(results.get(i1).SSID, results.get(i1).BSSID));
            }
        }

        Log.e("tokenonResume   ", " updateViews  ");
        ifUpdate  = true;
        // The request is sent even when no activity was available for the scan.
        presenter.getData(true, getPostParams(11001, null));


    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void loadMoreData(AttendanceEnity.RESULTBean bean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same unregister runs in onPause, onDestroyView and onDestroy. Unregistering a
        // receiver that is not registered throws IllegalArgumentException, which the empty catch
        // absorbs.
        if (getActivity() != null)
            try {
                getActivity().unregisterReceiver(WifiBrocastReceiver.getWifiReceiver());
            } catch (Exception e) {
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("asasadasd     ", "onDestroy");
        // Stops the time ticker and releases the latest location client.
        RxTimerUtil.cancel();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (getActivity() != null)
            try {
                getActivity().unregisterReceiver(WifiBrocastReceiver.getWifiReceiver());
            } catch (Exception e) {
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null)
        try {
            getActivity().unregisterReceiver(WifiBrocastReceiver.getWifiReceiver());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("asasadasd     ", "onResume");
        // Reloads only when no work is in progress, no global progress dialog is showing and no
        // clock dialog is open. Returning from the camera with ifUpdate still true therefore keeps
        // the current list.
        if (!ifUpdate&&!SuccinctProgress.isShowing() && alertDialog==null) {
            Log.e("tokenonResume   Resume ", ifUpdate+"   "+SuccinctProgress.isShowing());
            updateViews(false);
        }
    }


}
