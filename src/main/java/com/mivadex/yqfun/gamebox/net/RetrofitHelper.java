/*
 * Builds one OkHttpClient and a default Retrofit when the class loads, and hands out Retrofit
 * service proxies that all share that client. The client runs a cookie interceptor first, then one
 * that adds two headers to every request. create returns services that convert with Gson.
 * createString returns services that use StringConverterFactory instead. The overloads that take
 * base_url build a fresh Retrofit around the same client on each call.
 */
package com.mivadex.yqfun.gamebox.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static Retrofit retrofit;
    private static  OkHttpClient okHttpClient;
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A null context leaves OkHttp's default socket factory in place.
        SSLContext sslContext = SSLContextUtil.getDefaultSSLContext();
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory());
        }
        // Application interceptors run in the order they are added, so the cookie interceptor sees
        // each request before the headers below are added and sees each response last.
        builder.addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor((chain) -> {
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder();
                    // addHeader appends rather than replaces, so a request that already carries
                    // one of these headers ends up with two values.
                    requestBuilder
                            .addHeader("Content-Encoding", "gzip")
                            .addHeader("User-Agent", "Android");
                    return chain.proceed(requestBuilder.build());
                });
        // Connecting may take at most 10 s, while reads and writes get 90 s each for slow
        // responses; OkHttp retries failed connections itself.
        okHttpClient = builder.retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://sdk.gameportal.example/")
                .callFactory(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
    /**
     * Uses the shared Retrofit with the fixed base URL, so no new instance is built per call.
     */
    public static <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Builds a new Retrofit on every call; Retrofit rejects a base_url that does not end in "/".
     */
    public static <T> T create(final Class<T> service,String base_url) {
        return new Retrofit.Builder()
                .baseUrl(base_url)
                .callFactory(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }

    public static <T> T createString(final Class<T> service){
        return createString(service,"https://sdk.gameportal.example/");
    }
    /**
     * Same as create(service, base_url), except that StringConverterFactory takes Gson's place for
     * request and response conversion.
     */
    public static <T> T createString(final Class<T> service,String base_url){
        return new Retrofit.Builder()
                .baseUrl(base_url)
                .callFactory(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .build().create(service);
    }
}
