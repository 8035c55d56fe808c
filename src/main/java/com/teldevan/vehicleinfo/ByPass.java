package com.teldevan.vehicleinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in without the OTP screens when the site's REJECT reply carries nextAd. The extra nextAD
 * is the citizen record to log in with: an access token is fetched as Login does, then the request
 * Otp.userLogin sends goes out with the stored mobile number and device id. On success the
 * token and record are stored and, for fromS "expire", the search that needed the login runs
 * again in MainActivity (loginNum).
 */
public class ByPass extends AppCompatActivity {

    public static ByPass byPassInstance;
    ProgressDialog dialog;
    public String vehNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_pass);
        byPassInstance = this;

        if (getIntent().hasExtra("loginNum")) {
            vehNum = getIntent().getStringExtra("loginNum");
        }

        dialog = new ProgressDialog(ByPass.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setMessage("We are logging you in");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        nexTokenGen();
    }

    public static ByPass getInstance() {
        return byPassInstance;
    }

    /**
     * Fetches the access token the login call is sent with, as Login does, then logs in with
     * nextAD.
     */
    private void nexTokenGen() {
        if (VehicleInfoHandler.getInstance().getTokenGenNex() != null) {
            String postData = VehicleInfoHandler.getInstance().getParamToke();

            RequestParams params = new RequestParams();
            for (int i = 0; i < postData.split("&").length; i++) {
                params.add(postData.split("&")[i].split("~")[0], postData.split("&")[i].split("~")[1]);
            }

            AsyncHttpClient tockenGenBackground = new AsyncHttpClient();
            tockenGenBackground.addHeader("Authorization", "Basic " + VehicleInfoHandler.getInstance().getBasicToke());
            tockenGenBackground.addHeader("Content-Type", "application/x-www-form-urlencoded");
            tockenGenBackground.setTimeout(1000 * 15);
            tockenGenBackground.post(VehicleInfoHandler.getInstance().getTokenGenNex(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject data = new JSONObject(s);
                        SharedPreferences.Editor editor = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE).edit();
                        editor.putString("headAuth", data.getString("access_token"));
                        editor.apply();

                        userLogin(getIntent().getStringExtra("nextAD"));
                    } catch (Exception e) {
                        dialog.dismiss();
                        Toast.makeText(ByPass.this, "Try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(int i, Throwable throwable, String s) {
                    dialog.dismiss();
                    Toast.makeText(ByPass.this, "Try after some time", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            dialog.dismiss();
            Toast.makeText(this, "Try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void userLogin(String customerId) {
        SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
        String sh_head_value = sp_head.getString("headAuth", "");

        SharedPreferences sp_id = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
        String device_ID = sp_id.getString("ID", "");

        SharedPreferences sp_mob = getSharedPreferences("MOBILE_NUMBER", MODE_PRIVATE);
        String mobile_num = sp_mob.getString("number", "");

        // The key is built from the reversed last and first four digits of the timestamp
        String currentTimeString = String.valueOf(System.currentTimeMillis());
        String timeKey = Otp.reverseLastFourDigits(currentTimeString) + Otp.reverseFirstFourDigits(currentTimeString);
        String stamp = timeKey + VehicleInfoHandler.getInstance().getAddStampFeb();

        JSONObject data = new JSONObject();
        JSONObject citizenLogin = new JSONObject();
        JSONObject citizenUser = new JSONObject();
        try {
            citizenLogin.put("ctzRecordId", customerId);
            citizenLogin.put("ctzMobile", mobile_num);
            citizenLogin.put("ctzDeviceId", device_ID);
            citizenUser.put("ctzMpin", "123456");

            data.put("citizenLogin", citizenLogin);
            data.put("mparCitizenUser", citizenUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OurServerRepository.getInstance().byPassUserLogDet(AES.encryptAndEncode(data, stamp), currentTimeString, sh_head_value, getApplication());
    }

    public void userLoginObserver(String value, String time) {
        if (value != null) {
            if (!value.equals("")) {
                String data_value = null;
                try {
                    JSONObject json_object = new JSONObject(value);
                    String stamp = time + VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(json_object.getString("data"), stamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonObject = new JSONObject(data_value);
                    if (jsonObject.getString("statusCode").equals("CTZN001")) {
                        SharedPreferences.Editor editor = getSharedPreferences("USER_TOKEN", MODE_PRIVATE).edit();
                        editor.putString("token", jsonObject.getString("token"));
                        editor.apply();

                        SharedPreferences.Editor userIdEditor = getSharedPreferences("USER_ID", MODE_PRIVATE).edit();
                        userIdEditor.putString("record_ID", getIntent().getStringExtra("nextAD"));
                        userIdEditor.apply();

                        dialog.dismiss();
                        if (getIntent().hasExtra("fromS") && getIntent().getStringExtra("fromS").equals("expire")) {
                            MainActivity.getInstance().searchNumberByPassLogin(vehNum);
                        }
                        finish();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(this, "Try after some times", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            dialog.dismiss();
            Toast.makeText(this, "Servers are busy, Try after some times", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
