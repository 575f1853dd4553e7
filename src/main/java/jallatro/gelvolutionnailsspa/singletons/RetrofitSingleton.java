/*
 * Keeps one Retrofit-backed ApiInterface and rebuilds it whenever the base URL or converter
 * changes. initRetrofit must run first, because it is the only method that sets the OkHttp client
 * the other builders reuse. getApiInterface returns null until a build has run.
 */
package jallatro.gelvolutionnailsspa.singletons;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jallatro.gelvolutionnailsspa.interfaces.ApiInterface;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitSingleton {
    private static RetrofitSingleton RETROFIT_SINGLETON = new RetrofitSingleton();
    private GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
    private Gson gson = gsonBuilder.create();
    private String baseUrl;
    private OkHttpClient okHttpClient;
    private Converter.Factory factory;
    private ApiInterface apiInterface;

    private RetrofitSingleton() { }

    public static RetrofitSingleton getInstance() {
        return RETROFIT_SINGLETON;
    }

    public void initRetrofit(String baseUrl, OkHttpClient okHttpClient, Converter.Factory factory) {
        this.okHttpClient = okHttpClient;
        this.baseUrl = baseUrl;
        this.factory = factory;
        this.apiInterface = buildApiService().create(ApiInterface.class);
    }

    public void changeBaseUrl(String baseUrl, Converter.Factory factory) {
        this.baseUrl = baseUrl;
        this.factory = factory;
        this.apiInterface = buildApiService().create(ApiInterface.class);
    }

    /**
     * Swaps only the URL, keeping the current converter factory and client.
     */
    public void changeBaseUrlDistance(String baseUrl) {
        this.baseUrl = baseUrl;
        this.apiInterface = buildApiService().create(ApiInterface.class);
    }

    /**
     * Each call builds a fresh Retrofit with an RxJava call adapter, so ApiInterface methods can
     * return Observables. Retrofit.Builder rejects a base URL whose path does not end in '/'.
     */
    private Retrofit buildApiService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Returns the instance from the latest build; a reference kept from before a base URL change
     * still points at the old URL.
     */
    public ApiInterface getApiInterface() {
        return apiInterface;
    }
}
