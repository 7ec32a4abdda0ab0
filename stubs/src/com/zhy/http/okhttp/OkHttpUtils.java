// Stand-in for com.zhy okhttputils: only the members this app calls; hands the request to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Entry point for GET requests run on one shared OkHttpClient. */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Starts a GET request. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Collects the url of a GET request. */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    /** A built request, run with execute(). */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Enqueues the request; the callback gets the result on the main thread, id 0. */
        public <T> void execute(final Callback<T> callback) {
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, call, null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        deliver(callback, call, callback.parseNetworkResponse(response, 0), null);
                    } catch (Exception e) {
                        deliver(callback, call, null, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static <T> void deliver(final Callback<T> callback, final Call call, final T result,
                final Exception error) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        callback.onResponse(result, 0);
                    } else {
                        callback.onError(call, error, 0);
                    }
                    callback.onAfter(0);
                }
            });
        }
    }
}
