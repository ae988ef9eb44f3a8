/*
 * Builds one shared Retrofit client over OkHttp and runs ApiService calls through it. Each public
 * method takes the endpoint Observable, applies a SchedulerLifecycleTransformer built from the
 * caller's lifecycle subject and flag, and subscribes the caller's CallbackObserver. Results
 * therefore reach the caller only through that observer.
 */
package brimero.baselibrary.http;

import okhttp3.OkHttpClient;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

import brimero.baselibrary.callback.CallbackObserver;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private ApiService apiService;
    private Retrofit retrofit;

    private ApiClient() {
        // Connect, read and write each time out after 15 seconds, and LoggingInterceptor sees
        // every request and response.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor()).retryOnConnectionFailure(true)
                .build();

        // The RxJava2 adapter lets ApiService return Observable, and the scalars converter hands
        // back the raw body as a String. The base URL only matters when a call's @Url value is
        // relative.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .baseUrl("https://api.service.example/")//主机地址
                .build();

        //创建接口实例
        apiService = retrofit.create(ApiService.class);

    }

    public static ApiClient getInstance() {

        return ApiClientHolder.instance;
    }

    /**
     * The holder class defers building the client until getInstance first runs, and the JVM
     * initialises it only once.
     */
    private static class ApiClientHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public void postWithToken(io.reactivex.subjects.BehaviorSubject lifecycleSubject, CallbackObserver callbackObserver, String token, String url, Map<String, Object> params, boolean activityLifecycle) {

        apiService.postWithToken(token, url, params).compose(new SchedulerLifecycleTransformer(lifecycleSubject, activityLifecycle)).subscribe(callbackObserver);
    }


    public void post(io.reactivex.subjects.BehaviorSubject lifecycleSubject, CallbackObserver callbackObserver, String url, Map<String, Object> params, boolean activityLifecycle) {

        apiService.post(url, params).compose(new SchedulerLifecycleTransformer(lifecycleSubject, activityLifecycle)).subscribe(callbackObserver);

    }



    public void getWithToken(io.reactivex.subjects.BehaviorSubject lifecycleSubject, CallbackObserver callbackObserver, String token, String url, Map<String, Object> params, boolean activityLifecycle) {

        apiService.getWithToken(token, url, params).compose(new SchedulerLifecycleTransformer(lifecycleSubject, activityLifecycle)).subscribe(callbackObserver);


    }



}
