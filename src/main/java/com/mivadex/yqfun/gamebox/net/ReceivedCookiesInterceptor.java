package com.mivadex.yqfun.gamebox.net;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the cookies that servers set and sends them with every later request of the client.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private final Map<String, String> cookies = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        synchronized (cookies) {
            if (!cookies.isEmpty()) builder.header("Cookie", String.join("; ", cookies.values()));
        }
        Response response = chain.proceed(builder.build());
        for (String header : response.headers("Set-Cookie")) {
            // Only name=value is sent back; the attributes after ';' are for the browser.
            String pair = header.split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            synchronized (cookies) {
                cookies.put(pair.substring(0, eq), pair);
            }
        }
        return response;
    }
}
