/*
 * Builds and caches one APIService. Its OkHttp client adds the current user's token header, and
 * its callbacks are posted to the main thread. The cached service is rebuilt only when the URL
 * read from the system property differs from the last one used.
 */
package com.melroro.miyan.http;

import android.os.Handler;
import android.os.Looper;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求：服务器地址取设置 miyan.baseUrl（指向本机），没有时用 Constants.BASE_URL；
 * 每个请求带上当前用户的 token，回调在主线程执行。
 */
public class RetrofitUtil {
    private static String baseUrl;
    private static APIService apiService;

    /**
     * Synchronized, so simultaneous first calls build one instance. If miyan.baseUrl changes
     * between calls, the next call finds it unequal to baseUrl and replaces apiService.
     */
    public static synchronized APIService getAPIService() {
        String url = System.getProperty("miyan.baseUrl", Constants.BASE_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Checked on every request, so a login or logout after the service is built
                    // still changes the header. No header is sent when there is no user or no
                    // token.
                    if (MyApplication.userData != null && MyApplication.userData.getToken() != null) {
                        builder.header("token", MyApplication.userData.getToken());
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            // Retrofit calls this executor to deliver callbacks, so onResponse and onFailure run
            // on the main thread and may touch views.
            final Handler handler = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
