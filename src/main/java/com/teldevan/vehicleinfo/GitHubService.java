package com.teldevan.vehicleinfo;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend calls OurServerRepository makes. Every method posts {"data": payload} to the URL
 * given first (a full URL from the settings overrides the base URL), with the bearer token,
 * timestamp, version and auth headers, then the content type, accept and connection values.
 */
public interface GitHubService {

    @POST
    Call<ResponseBody> getVehicleDetails(@Url String url, @Body JsonObject body,
                                         @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                         @Header("version") String version, @Header("auth") String auth,
                                         @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                         @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getCitizenDetails(@Url String url, @Body JsonObject body,
                                         @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                         @Header("version") String version, @Header("auth") String auth,
                                         @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                         @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getValidCitizenDetails(@Url String url, @Body JsonObject body,
                                              @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                              @Header("version") String version, @Header("auth") String auth,
                                              @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                              @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getSendSMS(@Url String url, @Body JsonObject body,
                                  @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                  @Header("version") String version, @Header("auth") String auth,
                                  @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                  @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getReSendSMS(@Url String url, @Body JsonObject body,
                                    @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                    @Header("version") String version, @Header("auth") String auth,
                                    @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                    @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getVerifyOTP(@Url String url, @Body JsonObject body,
                                    @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                    @Header("version") String version, @Header("auth") String auth,
                                    @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                    @Header("Connection") String connection);

    @POST
    Call<ResponseBody> getUserLogin(@Url String url, @Body JsonObject body,
                                    @Header("Authorization") String authorization, @Header("timestamp") String timestamp,
                                    @Header("version") String version, @Header("auth") String auth,
                                    @Header("Content-Type") String contentType, @Header("Accept") String accept,
                                    @Header("Connection") String connection);
}
