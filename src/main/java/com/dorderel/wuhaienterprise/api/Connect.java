package com.dorderel.wuhaienterprise.api;

import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.LoginEnity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend's calls. Each sends the form made by ToolsUtils.putParamMap ({PARAMS, SID}) and
 * answers {STATUS, EXCODE, MESSAGE, RESULT}.
 */
public interface Connect {

    @FormUrlEncoded
    @POST("getLogin")
    Observable<LoginEnity> getLogin(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("sendMsg")
    Observable<BaseLoginEnity> SENDMSG(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    // attendance (full names keep the shared imports untouched)

    @FormUrlEncoded
    @POST("attendanceList")
    Observable<com.dorderel.wuhaienterprise.enity.AttendanceEnity> attendanceList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("clock")
    Observable<com.dorderel.wuhaienterprise.enity.BaseEnity> clock(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("setFlight")
    Observable<com.dorderel.wuhaienterprise.enity.BaseEnity> setFlight(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getAttendance")
    Observable<com.dorderel.wuhaienterprise.enity.ApplyEnity> getAttendance(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getApproveList")
    Observable<com.dorderel.wuhaienterprise.enity.ApproveEnity> getApproveList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getCalendar")
    Observable<com.dorderel.wuhaienterprise.enity.ClockCalendarEnity> getCalendar(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getCalenderData")
    Observable<com.dorderel.wuhaienterprise.enity.ClockCalendarDataEnity> getCalenderData(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getLocation")
    Observable<com.dorderel.wuhaienterprise.enity.AttendanceMapEnity> getLocation(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("locReport")
    Observable<com.dorderel.wuhaienterprise.enity.BaseEnity> locReport(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getPersonStatistic")
    Observable<com.dorderel.wuhaienterprise.enity.StatisticEntity> getPersonStatistic(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getStaffStatistic")
    Observable<com.dorderel.wuhaienterprise.enity.StaffStatisticEnity> getStaffStatistic(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getStaffDetail")
    Observable<com.dorderel.wuhaienterprise.enity.StaffDetailEnity> getStaffDetail(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** The face server: which enrolled person a picture shows (score 0-100). */
    @FormUrlEncoded
    @POST
    Observable<com.dorderel.wuhaienterprise.enity.BaiDuFaceCheckEnity> faceCheck(@retrofit2.http.Url String url, @HeaderMap Map<String, String> headers,
                                                @FieldMap Map<String, String> params);

    /** The face server: whether a video shows a live person, and the faces in it. */
    @FormUrlEncoded
    @POST
    Observable<com.dorderel.wuhaienterprise.enity.OaBaseEnity> H5Check(@retrofit2.http.Url String url, @HeaderMap Map<String, String> headers,
                                      @FieldMap Map<String, String> params);

    /** The face server: whether still frames (a JSON array of base64 pictures) show a live person. */
    @POST
    Observable<com.dorderel.wuhaienterprise.enity.asas> postData(@retrofit2.http.Url String url, @retrofit2.http.Body okhttp3.RequestBody body);
}
