/*
 * Builds Retrofit instances that share OkHttp timeouts, Gson conversion and RxJava call
 * adaptation, and hands out service proxies from one instance created lazily. createService builds
 * that instance on its first call and reuses it afterwards. build is package-visible, so another
 * client in this package can get its own instance on a different base URL with the same settings.
 * applySchedulers returns a Transformer that callers compose onto the Observables these services
 * return.
 */
package com.dorderel.wuhaienterprise.api.http;

import com.dorderel.wuhaienterprise.api.ApiConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit services on the backend at {@link ApiConfig#BASE_URL}.
 */
public class OtherRetrofitClient {

    /**
     * Shared by every service proxy made here; it stays null until the first createService call.
     */
    private static Retrofit retrofit;

    public static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            retrofit = build(ApiConfig.BASE_URL);
        }
        return retrofit.create(service);
    }

    /** Runs the request on an io thread and delivers on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Every request goes through the interceptor, which runs ApiConfig.url on the full URL string,
     * so paths resolved against baseUrl and absolute URLs are mapped the same way. Connecting
     * gives up after 15 s and reading after 30 s.
     */
    static Retrofit build(String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // full URLs written in the code (card balance, face check) follow the server setting too
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // newBuilder keeps the method, headers and body, so only the URL changes before
                // the chain proceeds.
                return chain.proceed(request.newBuilder().url(ApiConfig.url(request.url().toString())).build());
            }
        });
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
