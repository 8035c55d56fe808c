/*
 * Sends each request of the app's vehicle, citizen, SMS, OTP and login flows to the one base
 * address below, and hands the reply text to a screen. Each request method builds a fresh OkHttp
 * client with 15-second timeouts and wraps payLoad as {"data": payLoad}. It takes the relative URL
 * and a version value from the VehicleInfoHandler singleton, then enqueues the call. Callbacks
 * pass the body string, or null after a read error or transport failure, to a static screen
 * instance (MainActivity, Login, Otp or ByPass), together with either the raw timestamp or a key
 * derived from it. Results reach screens through those observer calls, not through the returned
 * LiveData.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OurServerRepository {
    /**
     * Base for every Retrofit instance built here; the handler supplies the relative part of each
     * address, and Retrofit rejects a base that does not end in a slash.
     */
    private static final String BASE_URL_LOG = "https://vehicleapi.example/";


    /**
     * Lazily created shared instance; the class keeps no other state, so each method works only
     * from its arguments, SharedPreferences and the handler singleton.
     */
    private static OurServerRepository projectRepository;

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates it and later calls return that same object.
     */
    public static synchronized OurServerRepository getInstance() {
        if (projectRepository == null) {
            projectRepository = new OurServerRepository();
        }
        return projectRepository;
    }


    /**
     * Requests vehicle details for payLoad at the handler's search URL, passing the stored user
     * token, and reports the result to MainActivity's data observer under the timestamp-derived
     * key.
     */
    public LiveData<String> getlogData(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        // Each call builds its own client, so clients and their connection pools are not shared
        // between requests.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        SharedPreferences sharedPreferencesHead = mContext.getSharedPreferences("VSTAR_HEAD", Context.MODE_PRIVATE);
        int connectionTimeout = 15;
        String headerAuthSharedPref = sharedPreferencesHead.getString("headAuth", "");
        SharedPreferences sharedPreferencesUserT = mContext.getSharedPreferences("USER_TOKEN", Context.MODE_PRIVATE);
        // The auth value sent below is this USER_TOKEN token, not the headAuth value read above.
        // It is an empty string when no token was stored, and that empty value is then sent as is.
        String userToken = sharedPreferencesUserT.getString("token", "");

        // Connect, read and write each time out after 15 seconds; a timeout arrives in onFailure
        // and is reported as a null body.
        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        // Retrofit generates the GitHubService implementation from its annotations; a new one is
        // made for every request.
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        // Wraps the already prepared payload string as the single "data" member, so payLoad "abc"
        // is sent as {"data":"abc"}.
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        // Stays null when the guard below fails; it is only used inside the guard.
        Call<ResponseBody> call = null;

        // Without the handler or its version value no call is made, no observer is notified and
        // the returned LiveData stays empty.
        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            // Argument order must match GitHubService.getVehicleDetails: relative URL, body,
            // bearer value built from tkn, timestamp, version, user token, then three fixed header
            // strings.
            call = service.getVehicleDetails(VehicleInfoHandler.getInstance().getSearchGenNex(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    userToken,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");


            //The actual calling of VEHICLE INFO

            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only 2xx responses reach the data observer; any other code is dropped unless
                    // its text form contains Unauthorized.
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            // A successful response without a body notifies nobody.
                            if (response.body() != null) {
                                // Reading the whole body can throw IOException, which the catch
                                // below turns into a null result.
                                responseString = response.body().string();

                                // The key is built from the timestamp by two Otp helpers,
                                // last-four part first; the same expression recurs in every
                                // callback that passes a key, so a change must be made in all of
                                // them.
                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);


                                // The callback runs after this method has returned, so
                                // MainActivity.getInstance() must still return a screen when the
                                // reply arrives.
                                MainActivity.getInstance().dataObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            // The stack trace only goes to the log output; the screen is still
                            // notified below, with a null body.
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);


                            MainActivity.getInstance().dataObserver(null, timeKey);
                        }
                    } else {
                        // Response's text form includes the status message, so a 401 whose message
                        // is Unauthorized triggers the handler below, while a 500 leaves the
                        // screen without any callback.
                        if (response.toString().contains("Unauthorized")) {
                            MainActivity.getInstance().unAuthorizedObserver();
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Transport errors, including the 15-second timeouts, report a null body under
                    // the same derived key as the success path.
                    String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                    MainActivity.getInstance().dataObserver(null, timeKey);


                }
            });
        }
        // Returned at once, before any reply; this method never sets a value on it.
        return userRepo;
    }


    /**
     * Sends a citizen lookup to the handler's valid-citizen URL with an empty string in the slot
     * getlogData fills with the user token, and reports to Login with the raw timestamp rather
     * than the derived key.
     */
    public LiveData<String> getUserCitizen(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        // Always empty here; it is passed in the sixth argument position.
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            // Same argument order as getlogData, using getCitizenDetails and the valid-citizen
            // URL.
            call = service.getCitizenDetails(VehicleInfoHandler.getInstance().getValidCitizenUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Non-2xx responses and empty bodies lead to no callback at all, so Login
                    // hears nothing in those cases.
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();

                                // Login receives the raw timestamp on every path of this method.
                                Login.getInstance().citizenDataObserver(responseString, timestamp);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            Login.getInstance().citizenDataObserver(null, timestamp);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Transport failure, including a timeout, reports a null body to Login.
                    Login.getInstance().citizenDataObserver(null, timestamp);

                }
            });
        }
        return userRepo;
    }


    /**
     * Same URL and arguments as getUserCitizen but through getValidCitizenDetails; success and
     * read errors report to Login under the derived key.
     */
    public LiveData<String> validCitizen(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            // Only the service method differs from getUserCitizen; the URL, the empty sixth
            // argument and the fixed header strings are the same.
            call = service.getValidCitizenDetails(VehicleInfoHandler.getInstance().getValidCitizenUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();

                                // Derived key for the success path, built the same way as in
                                // getlogData.
                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                                Login.getInstance().citizenDataObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                            Login.getInstance().citizenDataObserver(null, timeKey);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Passes the raw timestamp here, whereas the two paths above pass the derived
                    // key.
                    Login.getInstance().citizenDataObserver(null, timestamp);

                }
            });
        }
        return userRepo;
    }


    /**
     * Same request as getUserCitizen (getCitizenDetails at the valid-citizen URL), but results go
     * to the Otp screen's citizen observer instead of Login.
     */
    public LiveData<String> getSecUserCitizen(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            call = service.getCitizenDetails(VehicleInfoHandler.getInstance().getValidCitizenUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();

                                // Otp receives the raw timestamp, not a derived key, on every path
                                // of this method.
                                Otp.getInstance().citizenDataObserver(responseString, timestamp);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            Otp.getInstance().citizenDataObserver(null, timestamp);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A null body on transport failure, with the same raw timestamp as the success
                    // path.
                    Otp.getInstance().citizenDataObserver(null, timestamp);

                }
            });
        }
        return userRepo;
    }


    /**
     * Sends to the handler's send-SMS URL and reports to Login's SMS observer under the derived
     * key on every path, including transport failure.
     */
    public LiveData<String> sendSmsDet(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            // The sixth argument is empty here, as in the citizen methods.
            call = service.getSendSMS(VehicleInfoHandler.getInstance().getSendSMSUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");


            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();
                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);
                                // Login gets the body text and the derived key; an empty body or a
                                // non-2xx code produces no call.
                                Login.getInstance().sendSmsObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);
                            Login.getInstance().sendSmsObserver(null, timeKey);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                    // Unlike the citizen methods, failure here uses the derived key too, so
                    // Login's SMS observer always sees the same kind of key.
                    Login.getInstance().sendSmsObserver(null, timeKey);
                }
            });
        }
        return userRepo;
    }


    /**
     * Sends to the handler's resend URL and reports to the Otp screen's resend observer with the
     * raw timestamp on every path.
     */
    public LiveData<String> reSendSmsDet(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            call = service.getReSendSMS(VehicleInfoHandler.getInstance().getResendSMSUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();
                                // Raw timestamp, not the derived key, matching the read-error and
                                // failure paths below.
                                Otp.getInstance().reSendSmsObserver(responseString, timestamp);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            Otp.getInstance().reSendSmsObserver(null, timestamp);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Otp.getInstance().reSendSmsObserver(null, timestamp);
                }
            });
        }
        return userRepo;
    }


    /**
     * Sends to the handler's verify-OTP URL; results go to Otp's OTP observer under the derived
     * key on success, read error and transport failure.
     */
    public LiveData<String> verifyOtp(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;
        String headerAuthSharedPref = "";

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            call = service.getVerifyOTP(VehicleInfoHandler.getInstance().getVerifyOTPUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    headerAuthSharedPref,
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");


            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {

                                responseString = response.body().string();
                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                                // A non-2xx reply or empty body leaves Otp without any callback,
                                // so only these three paths reach the OTP observer.
                                Otp.getInstance().otpDataObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                            Otp.getInstance().otpDataObserver(null, timeKey);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                    Otp.getInstance().otpDataObserver(null, timeKey);
                }
            });
        }
        return userRepo;
    }


    /**
     * Sends to the handler's user-login URL with the fixed string "0" in the sixth argument slot
     * and reports to Otp's login observer under the derived key.
     */
    public LiveData<String> userLogDet(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            // "0" takes the place that other methods fill with the user token or an empty string.
            call = service.getUserLogin(VehicleInfoHandler.getInstance().getUserLoginUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    "0",
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();

                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                                // Success passes the body text; read errors and transport failures
                                // below pass null with the same derived key.
                                Otp.getInstance().userLoginObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                            Otp.getInstance().userLoginObserver(null, timeKey);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                    Otp.getInstance().userLoginObserver(null, timeKey);
                }
            });
        }
        return userRepo;
    }


    /**
     * Sends to the handler's user-update URL through the same getUserLogin service method, with
     * "0" in the sixth slot, and reports success to Otp's update observer.
     */
    public LiveData<String> userUpdateLogDet(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        // No guard precedes this call, so VehicleInfoHandler.getInstance() must return a handler
        // here.
        call = service.getUserLogin(VehicleInfoHandler.getInstance().getUserUpdateLogin(), payLoadObject,
                "Bearer " + tkn,
                timestamp,
                VehicleInfoHandler.getInstance().getMpariParamVersion(),
                "0",
                "application/json; charset=utf-8",
                "application/json",
                "Keep-Alive");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseString = null;
                        if (response.body() != null) {
                            responseString = response.body().string();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                            // Success and read errors go to Otp's update observer under the
                            // derived key.
                            Otp.getInstance().userUpdateLoginObserver(responseString, timeKey);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();

                        String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                        Otp.getInstance().userUpdateLoginObserver(null, timeKey);
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure is the only path in this class that writes the returned
                // LiveData, setting null, and Otp is not told; Retrofit's Android callback
                // executor runs this on the main thread, which setValue requires.
                userRepo.setValue(null);

            }
        });

        return userRepo;
    }


    /**
     * Same request as userLogDet (user-login URL, "0" in the sixth slot), but every result goes to
     * the ByPass screen's login observer under the derived key.
     */
    public LiveData<String> byPassUserLogDet(String payLoad, String timestamp, String tkn, Context mContext) {
        final MutableLiveData<String> userRepo = new MutableLiveData<>();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        int connectionTimeout = 15;

        httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(connectionTimeout, TimeUnit.SECONDS);
        Retrofit mInfoRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_LOG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        GitHubService service = mInfoRetrofit.create(GitHubService.class);
        JsonObject payLoadObject = new JsonObject();
        payLoadObject.addProperty("data", payLoad);

        Call<ResponseBody> call = null;

        if (VehicleInfoHandler.getInstance() != null && VehicleInfoHandler.getInstance().getMpariParamVersion() != null) {
            call = service.getUserLogin(VehicleInfoHandler.getInstance().getUserLoginUrl(), payLoadObject,
                    "Bearer " + tkn,
                    timestamp,
                    VehicleInfoHandler.getInstance().getMpariParamVersion(),
                    "0",
                    "application/json; charset=utf-8",
                    "application/json",
                    "Keep-Alive");


            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = null;
                            if (response.body() != null) {
                                responseString = response.body().string();

                                String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                                // Only the receiving screen differs from userLogDet; a non-2xx
                                // reply or empty body again produces no call.
                                ByPass.getInstance().userLoginObserver(responseString, timeKey);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                            ByPass.getInstance().userLoginObserver(null, timeKey);
                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    String timeKey = Otp.reverseLastFourDigits(timestamp) + Otp.reverseFirstFourDigits(timestamp);

                    ByPass.getInstance().userLoginObserver(null, timeKey);
                }
            });
        }
        return userRepo;
    }


}
