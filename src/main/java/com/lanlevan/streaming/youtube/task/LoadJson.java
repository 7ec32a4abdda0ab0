/*
 * Turns an OkHttpUtils response into an object of the given class with Gson. Subclasses supply
 * onResponse and may override the empty onError.
 */
package com.lanlevan.streaming.youtube.task;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class LoadJson<T> extends Callback<T> {
    private Class<T> clazz;
    private Gson gson;

    public LoadJson(Gson gson, Class<T> clazz) {
        this.clazz = clazz;
        this.gson = gson;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Any read or parse failure is printed and becomes null, so onResponse must accept null.
        try {
            return gson.fromJson(response.body().string(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
