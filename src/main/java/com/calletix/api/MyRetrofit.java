/*
 * Keeps one Retrofit client per process, created on first request. Its OkHttp client runs every
 * call through HeaderInterceptor and uses Gson to convert bodies. getMyApi turns that client into
 * a SliderApi.
 */
package com.calletix.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    private static final String BASE_URL = "https://slider-demo.example/onbordingscreen/";
    /**
     * This is read once at class load from the calletix.server system property, falling back to
     * the fixed address.
     */
    private static final String SERVICE_URL = System.getProperty("calletix.server", "https://203.0.113.10/");
    private final Retrofit retrofit;
    private static MyRetrofit myClient;

    private OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor()).build();

    private MyRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(SERVICE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The method is synchronized, so threads that call it at the same time on first use still get
     * a single instance.
     */
    public static synchronized MyRetrofit getInstance() {
        if (myClient == null) {
            myClient = new MyRetrofit();
        }
        return myClient;
    }

    /**
     * Every call creates a new SliderApi proxy over the shared client.
     */
    public SliderApi getMyApi() {
        return retrofit.create(SliderApi.class);
    }

}
