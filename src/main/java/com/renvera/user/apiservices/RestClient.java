/*
 * Builds one Retrofit client the first time getClient is called and returns that same instance on
 * every later call. It uses a default OkHttp client and a Gson converter; the method is
 * synchronized, so two threads calling it at once still get one instance.
 */
package com.renvera.user.apiservices;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit instance for the customer API.
 */
public class RestClient {
    /**
     * Retrofit needs a base URL that ends in "/"; the relative endpoint paths are resolved against
     * it.
     */
    private static final String BASE_URL = "https://app.shop.example/customerApiv2/";
    private static Retrofit sRetrofit;

    public static synchronized Retrofit getClient() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
