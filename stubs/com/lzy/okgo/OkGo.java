// Stand-in for the OkGo HTTP library: only the members this app calls, sending requests through OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    private static final OkGo instance = new OkGo();

    public static OkGo getInstance() {
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the unanswered requests sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        PostRequest.cancel(tag);
    }
}
