package brimero.baselibrary.http;

import c.x;

import com.a.a.a.a.g_2;

import e.l;

import brimero.baselibrary.callback.CallbackObserver;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private ApiService apiService;
    private l retrofit;

    private ApiClient() {
        c.b.a_2 loggingInterceptor = new c.b.a_2();


        loggingInterceptor.a(c.b.a_2.a_3.BODY);
        x okHttpClient = new x.a_2()
                .a(15, TimeUnit.SECONDS)//设置连接超时时间
                .b(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .a(new LoggingInterceptor()).a(true)
                .a();

        retrofit = new l.a_2()
                .a(okHttpClient)
                .a(g_2.a())
                .a(e.a.a.c_2.a())
                .a("http://api.service.example/")//主机地址
                .a();

        //创建接口实例
        apiService = retrofit.a(ApiService.class);

    }

    public static ApiClient getInstance() {

        return ApiClientHolder.instance;
    }

    private static class ApiClientHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public void postWithToken(a.a.j.a_2 subscriber, CallbackObserver callbackObserver, String token, String url, Map<String, Object> mParams, boolean useCache) {

        apiService.postWithToken(token, url, mParams).a(new CacheTransformer(subscriber, useCache)).b(callbackObserver);
    }


    public void post(a.a.j.a_2 subscriber, CallbackObserver callbackObserver, String url, Map<String, Object> mParams, boolean useCache) {

        apiService.post(url, mParams).a(new CacheTransformer(subscriber, useCache)).b(callbackObserver);

    }



    public void getWithToken(a.a.j.a_2 subscriber, CallbackObserver callbackObserver, String token, String url, Map<String, Object> mParams, boolean useCache) {

        apiService.getWithToken(token, url, mParams).a(new CacheTransformer(subscriber, useCache)).b(callbackObserver);


    }



}
