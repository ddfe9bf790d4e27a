package com.dorderel.wuhaienterprise.api.http;

import com.dorderel.wuhaienterprise.api.ApiConfig;

import retrofit2.Retrofit;

/**
 * Retrofit services on the home-list server: the setting wuhai.main, by default the backend.
 */
public class MainRetrofitClient {

    private static Retrofit retrofit;

    public static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            retrofit = OtherRetrofitClient.build(System.getProperty("wuhai.main", ApiConfig.BASE_URL));
        }
        return retrofit.create(service);
    }
}
