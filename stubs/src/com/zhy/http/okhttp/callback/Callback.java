// Stand-in for com.zhy okhttputils Callback: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Receives one request's result: parsed off the main thread, delivered on it. */
public abstract class Callback<T> {
    /** Turns a 2xx response into the result; runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread on a failure, a non-2xx answer or a parse exception. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread with the parsed result. */
    public abstract void onResponse(T response, int id);

    /** Called on the main thread last, after onResponse or onError. */
    public void onAfter(int id) {
    }
}
