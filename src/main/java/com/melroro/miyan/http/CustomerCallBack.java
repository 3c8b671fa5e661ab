/*
 * Wraps a Retrofit callback. Subclasses get the parsed body on success, or a BaseData error after
 * a toast has already been shown.
 */
package com.melroro.miyan.http;

import com.google.gson.Gson;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一处理返回：成功交给 onResponseResult，失败时提示服务器给的信息再交给 onResponseError
 */
public abstract class CustomerCallBack<T> implements Callback<T> {

    public abstract void onResponseResult(T response);

    public abstract void onResponseError(BaseData errorMsg, boolean isNetError);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onResponseResult(response.body());
            return;
        }
        // For a non-2xx response it tries to parse the error body as BaseData JSON. Any read or
        // parse failure leaves error null. A missing message becomes, for example, "请求失败(500)" for
        // status 500.
        BaseData error = null;
        try {
            error = new Gson().fromJson(response.errorBody().string(), BaseData.class);
        } catch (Exception e) {
        }
        if (error == null) {
            error = new BaseData();
        }
        if (error.getMessage() == null) {
            error.setMessage("请求失败(" + response.code() + ")");
        }
        ToastUtils.show(error.getMessage());
        onResponseError(error, false);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        BaseData error = new BaseData();
        error.setMessage("网络连接失败");
        ToastUtils.show(error.getMessage());
        // isNetError is true only here, which separates transport failures from error responses
        // sent by the server.
        onResponseError(error, true);
    }
}
