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
}
