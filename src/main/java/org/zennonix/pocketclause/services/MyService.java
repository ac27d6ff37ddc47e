package org.zennonix.pocketclause.services;

import org.zennonix.pocketclause.api.MyApi;
import org.zennonix.pocketclause.utils.BaseConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the clause server. The system property "api_server_path", when
 * set, replaces BaseConfig.API_SERVER_PATH as the base URL.
 */
public class MyService {

    public static MyApi createGithubService(String githubToken) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api_server_path", BaseConfig.API_SERVER_PATH))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(MyApi.class);
    }
}
