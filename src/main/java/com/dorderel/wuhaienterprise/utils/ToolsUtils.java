package com.dorderel.wuhaienterprise.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.view.AllFunction.AllFunctionActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.BookActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.BookPicUpActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.DeliReserveActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity;
import com.dorderel.wuhaienterprise.view.home.salary.SalaryQueryActivity;
import com.dorderel.wuhaienterprise.view.quality.QualityMainActivity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerActivity;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers the screens share.
 */
public class ToolsUtils {

    /**
     * The form of a request from its {"PARAMS":{…}, "SID":n}: one field per member, PARAMS as
     * JSON text.
     */
    public static HashMap<String, String> putParamMap(JsonObject root) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    /** A request's form: params with the stored session token under PARAMS, and the SID. */
    public static HashMap<String, String> request(Context context, int sid, JsonObject params) {
        params.addProperty("token", PreferencesUtil.getString(context, "TOKEN", ""));
        JsonObject root = new JsonObject();
        root.add("PARAMS", params);
        root.addProperty("SID", sid);
        return putParamMap(root);
    }

    /** After an SMS code is sent, its button waits 60 seconds before another can be asked. */
    public static CountDownTimer countDown(final TextView button) {
        button.setEnabled(false);
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(R.string.send_code);
            }
        }.start();
    }

    /**
     * The tile router: opens the screen of a function tile by its actionValue; the 班组建设 tile,
     * known by its name, opens the team-building web page. A tile whose screen this app does not
     * have shows a tip.
     */
    public static void setOpenActivity(Activity activity, MoreBaseEnity enity) {
        if ("班组建设".equals(enity.getFunctionName())) {
            Intent intent = new Intent(activity, NativeWebActivity.class);
            intent.putExtra("tag", "banzu");
            intent.putExtra("url", WebUrl.banzu + "userID=" + PreferencesUtil.getString(activity, "EMPCODE", ""));
            activity.startActivity(intent);
            return;
        }
        Class<?> cls = null;
        switch (String.valueOf(enity.getActionValue())) {
            case "MORE": cls = AllFunctionActivity.class; break;
            case "QUALITY": cls = QualityMainActivity.class; break;
            case "BOOK": cls = BookActivity.class; break;
            case "DELI": cls = DeliReserveActivity.class; break;
            case "PICKUP": cls = BookPicUpActivity.class; break;
            case "MYBOOK": cls = MyBookOrderActivity.class; break;
            case "SALARY": cls = SalaryQueryActivity.class; break;
            case "MANAGER": cls = ManagerActivity.class; break;
            case "ATTENDANCE": cls = AttendanceActivity.class; break;
            default:
                break;
        }
        if (cls == null) {
            Toast.makeText(activity, "该功能暂未开放", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * A message with two buttons; the callback gets "left" or "right" and must dismiss the
     * returned dialog.
     */
    public static AlertDialog alertDialog(Context context, String msg, String leftText, String rightText,
                                          final GetDiaNumberInterface callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
        TextView left = dialog.findViewById(R.id.left);
        TextView right = dialog.findViewById(R.id.right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getDiaNumber("left", "", "");
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getDiaNumber("right", "", "");
            }
        });
        return dialog;
    }

    /** Makes a list inside a scrolling page as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    // attendance

    /** A location fix, as {@link #initMap} delivers it. */
    public interface MapInterface {
        void mapBack(AMapLocation location);
    }

    /**
     * Starts locating with client; each fix (only the first when once) goes to callback on the
     * main thread.
     */
    public static void initMap(AMapLocationClient client, boolean once, final MapInterface callback) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(once);
        option.setInterval(2000);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                callback.mapBack(location);
            }
        });
        client.startLocation();
    }

    /** Looks up the address of a point; the answer goes to listener.onRegeocodeSearched. */
    public static void initGaodeMap(Context context, double lat, double lng,
                                    GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(listener);
        search.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP));
    }

    /** True when the phone's GPS is off, so that the user has to open it. */
    public static boolean isOPen(Context context) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getUUID() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** The frame of the video at path nearest to timeUs microseconds, or null. */
    public static android.graphics.Bitmap decodeFrame(String path, int timeUs) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(timeUs, android.media.MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
