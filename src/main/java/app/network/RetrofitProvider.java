/*
 * Builds Retrofit service proxies over a supplied OkHttpClient and base URL. Bodies go through
 * ResponseConverterFactory and calls through RxJava call adapters. withBaseUrl changes the URL
 * used by later createService calls.
 */
package app.network;

import app.converter.ResponseConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitProvider {

    /**
     * All three fields are static, so constructing another provider or calling withBaseUrl
     * replaces them for every instance.
     */
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static String baseUrl;

    public RetrofitProvider(String baseUrl, OkHttpClient httpClient) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    /**
     * 创建所需要的服务
     * @param classApi apiService
     */
    public <T> T createService(Class<T> classApi) {
        if (baseUrl == null) {
            throw new RuntimeException("baseUrl is null!");
        }
        if (classApi == null) {
            throw new RuntimeException("api Service is null!");
        }

        // A new Retrofit is built on each call, so each service gets whatever base URL is current
        // at that moment.
        retrofit = new Retrofit.Builder()
                .client(httpClient)//okhttp封装对象
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

       return retrofit.create(classApi);
    }


    /**
     * baseUrl 更改
     * @param baseUrl  新的baseUrl
     */
    public RetrofitProvider withBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this ;
    }




}
