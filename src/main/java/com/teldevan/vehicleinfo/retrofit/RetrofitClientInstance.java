/*
 * Keeps two Retrofit clients, one per base URL, each built on the first call to its getter and
 * returned unchanged afterwards. Both decode bodies with Gson. Interfaces such as
 * VehicalDetailsLogin are created from one of these clients, and their relative paths resolve
 * against that client's base URL, which ends in "/".
 */
package com.teldevan.vehicleinfo.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;
    private static Retrofit officialRetrofit;
    private static final String BASE_URL = "https://server.example/";
    private static final String BASE_URL_OFF = "https://records.example/";

    public static Retrofit getRetrofitInstance() {
        if (retrofit== null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit officialVehicleInstance() {
        if (officialRetrofit== null) {
            officialRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_OFF)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return officialRetrofit;
    }
}
