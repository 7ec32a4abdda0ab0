/*
 * Parses an HTTP response body into a Gson model for an OkHttpUtils callback, returning null when
 * reading or parsing fails.
 */
package com.lanlevan.streaming.youtube.developer;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class LoadFilm<T> extends Callback<T> {
    private Class<T> clazz;
    private Gson gson;

    public LoadFilm(Gson gson, Class<T> clazz) {
        this.clazz = clazz;
        this.gson = gson;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        T t = null;
        try {
            // The body is wrapped as the value of a listfilm key, so a bare JSON array parses into
            // the listfilm field of clazz.
            String jsonString = "{\"listfilm\":" + response.body().string() + "}";
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
