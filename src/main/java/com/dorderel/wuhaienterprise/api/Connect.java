/*
 * Declares the Retrofit endpoints, each as a method returning an RxJava 1 Observable of the parsed
 * reply. Most post a form map and a header map to a path relative to the Retrofit instance's base
 * URL. Methods with an @Url parameter instead post or get at the full URL the caller passes; this
 * is how the canteen-card, OA, office and face servers are reached. The face calls take the header
 * map before the form map, unlike the rest, and postData sends no header map. Office calls return
 * raw Gson JsonObject trees for the caller to read.
 */
package com.dorderel.wuhaienterprise.api;

import com.dorderel.wuhaienterprise.enity.AllFunctionEnity;
import com.dorderel.wuhaienterprise.enity.ApplyEnity;
import com.dorderel.wuhaienterprise.enity.ApproveEnity;
import com.dorderel.wuhaienterprise.enity.AttendanceEnity;
import com.dorderel.wuhaienterprise.enity.AttendanceMapEnity;
import com.dorderel.wuhaienterprise.enity.BaiDuFaceCheckEnity;
import com.dorderel.wuhaienterprise.enity.Banner;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.BonusEnity;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.enity.ChildMoudleEnity;
import com.dorderel.wuhaienterprise.enity.ClockCalendarDataEnity;
import com.dorderel.wuhaienterprise.enity.ClockCalendarEnity;
import com.dorderel.wuhaienterprise.enity.FanKaMoneyEnity;
import com.dorderel.wuhaienterprise.enity.IfAuthority;
import com.dorderel.wuhaienterprise.enity.LoginEnity;
import com.dorderel.wuhaienterprise.enity.MainEnity;
import com.dorderel.wuhaienterprise.enity.MainGroupEnity;
import com.dorderel.wuhaienterprise.enity.MsgCodeEnity;
import com.dorderel.wuhaienterprise.enity.NewsEnity;
import com.dorderel.wuhaienterprise.enity.OaBaseEnity;
import com.dorderel.wuhaienterprise.enity.PersonMsgEnity;
import com.dorderel.wuhaienterprise.enity.PuHuiSJEnity;
import com.dorderel.wuhaienterprise.enity.SalaryEnity;
import com.dorderel.wuhaienterprise.enity.SomeParamsEnity;
import com.dorderel.wuhaienterprise.enity.StaffDetailEnity;
import com.dorderel.wuhaienterprise.enity.StaffStatisticEnity;
import com.dorderel.wuhaienterprise.enity.StatisticEntity;
import com.dorderel.wuhaienterprise.enity.VideoNewsEnity;
import com.dorderel.wuhaienterprise.enity.FaceLivenessEnity;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend's calls. Each sends the form made by ToolsUtils.putParamMap ({PARAMS, SID}) and
 * answers {STATUS, EXCODE, MESSAGE, RESULT}.
 */
public interface Connect {

    @FormUrlEncoded
    @POST("getLogin")
    Observable<LoginEnity> getLogin(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * Posts to the path "sendMsg", whatever the method is named, so trace it by the path string.
     * The reply is read as BaseLoginEnity, not LoginEnity.
     */
    @FormUrlEncoded
    @POST("sendMsg")
    Observable<BaseLoginEnity> SENDMSG(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    // home

    @FormUrlEncoded
    @POST("getPersonMsg")
    Observable<PersonMsgEnity> getersonMsg(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The home calls from here down to getMainGroup share the same form and header shape; only the
     * path and the reply type differ.
     */
    @FormUrlEncoded
    @POST("getVideoNewsList")
    Observable<VideoNewsEnity> getVideoNewsList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getNews")
    Observable<NewsEnity> getNews(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getBanner")
    Observable<Banner> getBanner(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getChildModule")
    Observable<ChildMoudleEnity> getChildModule(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getMainList")
    Observable<MainEnity> getMainList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getMainGroup")
    Observable<MainGroupEnity> getMainGroup(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * Posts to "checkMerchantCode"; the method name checkCode does not match the path.
     */
    @FormUrlEncoded
    @POST("checkMerchantCode")
    Observable<CheckMerchantCodeEnity> checkCode(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getSomeParams")
    Observable<SomeParamsEnity> getSomeParams(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("setActive")
    Observable<BaseEnity> setActive(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("ifAuthority")
    Observable<IfAuthority> ifAuthority(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** The canteen-card server, at a full URL. */
    @FormUrlEncoded
    @POST
    Observable<FanKaMoneyEnity> getFankaMoney(@Url String url, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** The OA to-do count ({"todo": n}), at a full URL. */
    @GET
    Observable<Object> getOANews(@Url String url, @HeaderMap Map<String, String> headers);

    // personal centre and all functions

    @FormUrlEncoded
    @POST("checkSmsCode")
    Observable<MsgCodeEnity> CHECKCODE(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The path is "resetPayPassword", not the method name.
     */
    @FormUrlEncoded
    @POST("resetPayPassword")
    Observable<BaseEnity> RESETPASS(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * Posts to the lower-case path "exit".
     */
    @FormUrlEncoded
    @POST("exit")
    Observable<BaseEnity> Exit(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * getSJ posts to "getMerchants", and its reply is read as PuHuiSJEnity.
     */
    @FormUrlEncoded
    @POST("getMerchants")
    Observable<PuHuiSJEnity> getSJ(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getTypeFunc")
    Observable<AllFunctionEnity> getTypeFunc(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * saveType returns only the common BaseEnity reply, with no typed result beyond it.
     */
    @FormUrlEncoded
    @POST("saveType")
    Observable<BaseEnity> saveType(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    // orders

    /** SID 15000: a page of today's lunch to book. */
    @FormUrlEncoded
    @POST("getBookList")
    Observable<BookEnity> getBookList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15005: STATUS 0 while booking is open. */
    @FormUrlEncoded
    @POST("getBookTime")
    Observable<BaseEnity> getBookTime(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 16001: the latest pay slip. */
    @FormUrlEncoded
    @POST("getSalary")
    Observable<SalaryEnity> getSalary(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 16002: the bonuses paid. */
    @FormUrlEncoded
    @POST("getBonus")
    Observable<BonusEnity> getBonus(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    // office: the Manager backend is called by URL (ApiConfig.BASE_URL + ApiPaths.X) and answers
    // {code, msg, data}; view.presenter.manager.ManagerHttp sends these

    @FormUrlEncoded
    @POST
    Observable<JsonObject> officeForm(@Url String url, @FieldMap Map<String, Object> params,
                                      @HeaderMap Map<String, String> headers);

    /**
     * Not form-encoded: the RequestBody is sent unchanged, and its own media type sets
     * Content-Type. The caller therefore builds the JSON and picks the type.
     */
    @POST
    Observable<JsonObject> officeJson(@Url String url, @Body RequestBody json,
                                      @HeaderMap Map<String, String> headers);

    @Multipart
    @POST
    Observable<JsonObject> officeUpload(@Url String url,
                                        @Part MultipartBody.Part file,
                                        @HeaderMap Map<String, String> headers);
    // attendance

    @FormUrlEncoded
    @POST("attendanceList")
    Observable<AttendanceEnity> attendanceList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * clock, setFlight and locReport return only the common BaseEnity reply.
     */
    @FormUrlEncoded
    @POST("clock")
    Observable<BaseEnity> clock(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("setFlight")
    Observable<BaseEnity> setFlight(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * getAttendance is read as ApplyEnity, not AttendanceEnity, which attendanceList uses.
     */
    @FormUrlEncoded
    @POST("getAttendance")
    Observable<ApplyEnity> getAttendance(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * Like every call here except getOANews, this is a POST, even where it only reads a list.
     */
    @FormUrlEncoded
    @POST("getApproveList")
    Observable<ApproveEnity> getApproveList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * This path is spelled "getCalendar", while the next one is "getCalenderData"; each string
     * must match the server exactly.
     */
    @FormUrlEncoded
    @POST("getCalendar")
    Observable<ClockCalendarEnity> getCalendar(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getCalenderData")
    Observable<ClockCalendarDataEnity> getCalenderData(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getLocation")
    Observable<AttendanceMapEnity> getLocation(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("locReport")
    Observable<BaseEnity> locReport(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The statistic calls take the same form and header maps. The person call is typed
     * StatisticEntity, spelled with "Entity" unlike the staff ones.
     */
    @FormUrlEncoded
    @POST("getPersonStatistic")
    Observable<StatisticEntity> getPersonStatistic(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getStaffStatistic")
    Observable<StaffStatisticEnity> getStaffStatistic(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * getStaffStatistic and getStaffDetail reply with StaffStatisticEnity and StaffDetailEnity;
     * their form maps are built by the caller like the rest.
     */
    @FormUrlEncoded
    @POST("getStaffDetail")
    Observable<StaffDetailEnity> getStaffDetail(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** The face server: which enrolled person a picture shows (score 0-100). */
    @FormUrlEncoded
    @POST
    Observable<BaiDuFaceCheckEnity> faceCheck(@Url String url, @HeaderMap Map<String, String> headers,
                                              @FieldMap Map<String, String> params);

    /** The face server: whether a video shows a live person, and the faces in it. */
    @FormUrlEncoded
    @POST
    Observable<OaBaseEnity> H5Check(@Url String url, @HeaderMap Map<String, String> headers,
                                    @FieldMap Map<String, String> params);

    /** The face server: whether still frames (a JSON array of base64 pictures) show a live person. */
    @POST
    Observable<FaceLivenessEnity> postData(@Url String url, @Body RequestBody body);
}
