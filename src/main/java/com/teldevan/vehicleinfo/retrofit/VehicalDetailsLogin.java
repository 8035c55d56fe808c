/*
 * Declares the Retrofit POST calls; their paths resolve against the base URL of whichever client
 * creates the interface. Every call returns the raw ResponseBody, leaving the caller to read and
 * parse it.
 */
package com.teldevan.vehicleinfo.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VehicalDetailsLogin {
    @POST("get-vehicle-details-api")
    Call<ResponseBody> getVehicleDetails(@Body String body);

    @FormUrlEncoded
    @POST("api/user/check-registrationv1")
    Call<ResponseBody> newUserReg(@Field("mobile_number") String mobileNumber);

    @FormUrlEncoded
    @POST("api/user/login-otpv1")
    Call<ResponseBody> oldUserReg(@Field("mobile_number") String mobileNumber);

    /**
     * Posts the same "cookie" and "auth" form field names that UsedCarsFragment builds by hand.
     */
    @FormUrlEncoded
    @POST("get-vehicle-details-api")
    Call<ResponseBody> insertUser(@Field("cookie") String cookie, @Field("auth") String auth);


}
