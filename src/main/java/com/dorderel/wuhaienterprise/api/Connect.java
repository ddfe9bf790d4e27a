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

    // office: the Manager backend is called by URL (ApiConfig.BASE_URL + ApiPaths.X) and answers
    // {code, msg, data}; view.presenter.manager.ManagerHttp sends these

    @FormUrlEncoded
    @POST
    Observable<com.google.gson.JsonObject> officeForm(@retrofit2.http.Url String url, @FieldMap Map<String, Object> params,
                                                      @HeaderMap Map<String, String> headers);

    @POST
    Observable<com.google.gson.JsonObject> officeJson(@retrofit2.http.Url String url, @retrofit2.http.Body okhttp3.RequestBody json,
                                                      @HeaderMap Map<String, String> headers);

    @retrofit2.http.Multipart
    @POST
    Observable<com.google.gson.JsonObject> officeUpload(@retrofit2.http.Url String url,
                                                        @retrofit2.http.Part okhttp3.MultipartBody.Part file,
                                                        @HeaderMap Map<String, String> headers);
}
