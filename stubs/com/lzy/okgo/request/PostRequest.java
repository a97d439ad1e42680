// Stand-in for OkGo's POST request: sends a JSON body off the main thread and answers on the main
// thread, unless the request was cancelled by then.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    // Sent and not yet answered. Only the main thread reads or changes it, so a cancel also stops
    // an answer already on its way there.
    private static final List<Call> open = new ArrayList<>();
    private final String url;
    private Object tag;
    private String json = "";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
        Call sent = client.newCall(request);
        open.add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    if (open.remove(call)) callback.onError(new Response<>(null, -1, e));
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                Response<String> answer = new Response<>(body, response.code(), null);
                main.post(() -> {
                    if (!open.remove(call)) return;
                    if (response.isSuccessful()) callback.onSuccess(answer);
                    else callback.onError(answer);
                });
            }
        });
    }

    public static void cancel(Object tag) {
        for (Call call : new ArrayList<>(open)) {
            if (tag.equals(call.request().tag())) {
                open.remove(call);
                call.cancel();
            }
        }
    }
}
