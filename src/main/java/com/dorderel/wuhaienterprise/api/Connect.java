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

    // orders (entities named in full, to keep the import block as it was)

    /** SID 15000: a page of today's lunch to book. */
    @FormUrlEncoded
    @POST("getBookList")
    Observable<com.dorderel.wuhaienterprise.enity.BookEnity> getBookList(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 15005: STATUS 0 while booking is open. */
    @FormUrlEncoded
    @POST("getBookTime")
    Observable<com.dorderel.wuhaienterprise.enity.BaseEnity> getBookTime(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 16001: the latest pay slip. */
    @FormUrlEncoded
    @POST("getSalary")
    Observable<com.dorderel.wuhaienterprise.enity.SalaryEnity> getSalary(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /** SID 16002: the bonuses paid. */
    @FormUrlEncoded
    @POST("getBonus")
    Observable<com.dorderel.wuhaienterprise.enity.BonusEnity> getBonus(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
}
