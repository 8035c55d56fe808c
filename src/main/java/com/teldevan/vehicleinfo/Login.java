/*
 * Runs the start of phone-number sign-in: it checks for a 10-character number, gets an access
 * token, asks the server whether the number should log in or register, then requests an SMS and
 * opens Otp. A tap on sendOtp calls nexTokenGen, and its success stores the token and calls
 * oldUserReg. citizenDataObserver sets isNew and calls sendSmsAlert, and sendSmsObserver opens Otp
 * on success. isNew, the loading dialog and the headAuth preference carry state between these
 * steps, and each server request encrypts its JSON with a key built from the current time.
 */
package com.teldevan.vehicleinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    RelativeLayout sendOtp;
    TextView entered_mobile;



    /**
     * Copied from the fromS extra and passed on unchanged to Otp.
     */
    String fromScreen = "";

    /**
     * Set to "log" or "reg" by citizenDataObserver and read by sendSmsObserver to pick the Otp
     * option; it stays "" until then.
     */
    public String isNew = "";
    /**
     * Taken from the loginNum extra and forwarded to Otp as logVNum.
     */
    public String loginNumber = "";

    /**
     * Set in onCreate, so getInstance returns the most recently created Login, or null before any
     * was created.
     */
    public static Login loginInstance;
    ProgressDialog dialog;

    ImageView go_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sendOtp =  findViewById(R.id.sendOtp);
        go_back = findViewById(R.id.go_back);
        loginInstance = this;

        entered_mobile = findViewById(R.id.entered_mobile);

        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field and a wrong length get different errors.
                if (entered_mobile.getText().toString().equals("")){
                    entered_mobile.setError("Enter mobile number");
                }else {
                    // Only exactly 10 characters go on, so 9 or 11 digits show "Wrong mobile
                    // number".
                    if (entered_mobile.getText().toString().length() < 10  || entered_mobile.getText().toString().length() > 10){
                        entered_mobile.setError("Wrong mobile number");
                    }else {

                        // Starts the token request, then shows a spinner that outside touches
                        // cannot close; the reply handlers or onDestroy dismiss it.
                        nexTokenGen();
                        dialog = new ProgressDialog(Login.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setTitle("Loading");
                        dialog.setMessage("We are sending OTP");
                        dialog.setIndeterminate(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            }
        });

        if (getIntent().hasExtra("fromS")) {fromScreen = getIntent().getStringExtra("fromS");}
        if (getIntent().hasExtra("loginNum")) {loginNumber = getIntent().getStringExtra("loginNum");}

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public static Login getInstance(){
        return loginInstance;
    }

    private void nexTokenGen(){

        // Without a token URL from VehicleInfoHandler, the screen shows a toast and closes.
        if (VehicleInfoHandler.getInstance().getTokenGenNex() != null) {

            String postData = VehicleInfoHandler.getInstance().getParamToke();

            RequestParams params = new RequestParams();
            // getParamToke gives key~value pairs joined by &; for "a~1&b~2" this adds a=1 and b=2
            // as form fields.
            for (int i = 0; i < postData.split("&").length; i++) {
                params.add(postData.split("&")[i].split("~")[0], postData.split("&")[i].split("~")[1]);
            }

            com.loopj.android.http.AsyncHttpClient tockenGenBackground = new com.loopj.android.http.AsyncHttpClient();
            tockenGenBackground.addHeader("Authorization", "Basic " + VehicleInfoHandler.getInstance().getBasicToke());
            tockenGenBackground.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // Timeout of 15 000 ms.
            tockenGenBackground.setTimeout(1000*15);
            tockenGenBackground.post(VehicleInfoHandler.getInstance().getTokenGenNex(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject data = new JSONObject(s);
                        // The token is kept under SCAN_HEAD/headAuth for sendSmsAlert, and is also
                        // passed straight to oldUserReg.
                        SharedPreferences sharedPreferences = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("headAuth", data.getString("access_token"));
                        editor.apply();

                        oldUserReg(data.getString("access_token"));

                    } catch (Exception e) {
                        // A reply that is not JSON or has no access_token ends the screen, as a
                        // failed request does.
                        Toast.makeText(Login.this, "Try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(int i, Throwable throwable, String s) {
                    Toast.makeText(Login.this, "Try after some time", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else {
            Toast.makeText(this, "Try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void oldUserReg(String token){
        // Nothing is sent when the handler gives no check-login value.
        if (VehicleInfoHandler.getInstance().getCheckLogin() != null) {
            // The key is two Otp transforms of the current millis followed by the handler's stamp
            // suffix; the raw millis travel with the request.
            String currentTime = System.currentTimeMillis()+ "";
            String timeKey = Otp.reverseLastFourDigits(currentTime) + Otp.reverseFirstFourDigits(currentTime);
            String stamp = timeKey + VehicleInfoHandler.getInstance().getAddStampFeb();

            JSONObject sendObject = new JSONObject();
            JSONObject encrypteSend = new JSONObject();
            try {
                sendObject.put("ctzMobile", entered_mobile.getText().toString());
                // Sent as the string "false", not a JSON boolean.
                sendObject.put("ctzMpinStatus", "false");
                encrypteSend.put("mparCitizenUser", sendObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The wrapped payload {"mparCitizenUser": {...}} is encrypted with stamp and sent with
            // the raw time and the new token.
            OurServerRepository.getInstance().validCitizen(AES.encryptAndEncode(encrypteSend, stamp), currentTime, token, getApplication());
        }
    }

    /**
     * Handles the validCitizen reply, and does nothing once this screen is finishing. A null or
     * empty body, an unreadable reply or an unknown code closes the dialog and shows the busy toast.
     */
    public void citizenDataObserver(String body, String time){

        // Replies that arrive after finish() are ignored, so a closed screen opens nothing.
        if (!isFinishing()) {

            if (body != null) {
                if (!body.equals("")) {
                    String outData = null;
                    try {
                        // The body's data field is decrypted with the given time plus the same
                        // stamp suffix; a body that is not JSON or has no data field stops here.
                        outData = AES.decodeAndDecrypt(new JSONObject(body).getString("data"), time + VehicleInfoHandler.getInstance().getAddStampFeb());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        serversBusy();
                        return;
                    }

                    try {
                        JSONObject data = new JSONObject(outData);

                        // CTZN001 leads to sign-in and CTZN099 to registration; isNew is set first
                        // so sendSmsObserver can pick the Otp option later.
                        if (data.getString("statusCode").equals("CTZN001")) {
                            isNew = "log";
                            sendSmsAlert("log");
                        } else if (data.getString("statusCode").equals("CTZN099")) {
                            isNew = "reg";
                            sendSmsAlert("reg");
                        } else {
                            serversBusy();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        serversBusy();
                    }

                } else {
                    serversBusy();
                }
            } else {
                serversBusy();
            }
        }
    }

    private void sendSmsAlert(String whatFor) {
        SharedPreferences sharedPreferences = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
        // Reads the token saved by nexTokenGen, or "" if none was stored.
        String headToken = sharedPreferences.getString("headAuth", "");
        String currentTime = System.currentTimeMillis() + "";
        String timeKey = Otp.reverseLastFourDigits(currentTime) + Otp.reverseFirstFourDigits(currentTime);
        String stamp = timeKey + VehicleInfoHandler.getInstance().getAddStampFeb();

        JSONObject sendObject = new JSONObject();
        JSONObject encrypteSend = new JSONObject();
        try {
            // "log" sends smsEvent CTZ_SIG and any other value sends CTZ_REG; the mobile comes
            // from the same field either way.
            if (whatFor.equals("log")){
                sendObject.put("smsEvent", "CTZ_SIG");
                sendObject.put("smsMobile", entered_mobile.getText().toString());
            }else {
                sendObject.put("smsEvent", "CTZ_REG");
                sendObject.put("smsMobile", entered_mobile.getText().toString());
            }
            encrypteSend.put("smsAlert", sendObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the stored token rather than a passed one, together with a new time-based key.
        OurServerRepository.getInstance().sendSmsDet(AES.encryptAndEncode(encrypteSend, stamp), currentTime, headToken, getApplication());
    }

    /**
     * Handles the sendSmsDet reply. AL001 means the SMS was sent, and its recordId goes to Otp as
     * smsRecordID. Any other code, a null or empty body or an unreadable reply only closes the
     * dialog and shows the busy toast.
     */
    public void sendSmsObserver(String body, String time){

        if (!isFinishing()) {
            if (body != null) {
                if (!body.equals("")) {
                    String outData = null;
                    try {
                        outData = AES.decodeAndDecrypt(new JSONObject(body).getString("data"), time + VehicleInfoHandler.getInstance().getAddStampFeb());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        serversBusy();
                        return;
                    }
                    try {
                        JSONObject data = new JSONObject(outData);

                        // Only AL001 moves on, and the dialog is closed before leaving.
                        if (data.getString("statusCode").equals("AL001")){

                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            // isNew "log" opens Otp as login, and "reg" or any other value opens
                            // it as register; both carry fromS, the SMS recordId, logVNum and the
                            // number.
                            if (isNew.equals("log")){
                                startActivity(new Intent(this, Otp.class)
                                        .putExtra("fromS", fromScreen)
                                        .putExtra("fromOption", "login")
                                        .putExtra("smsRecordID", data.getString("recordId"))
                                        .putExtra("logVNum", loginNumber)
                                        .putExtra("mNumber", entered_mobile.getText().toString()));
                            }else {
                                startActivity(new Intent(this, Otp.class)
                                        .putExtra("fromS", fromScreen)
                                        .putExtra("fromOption", "register")
                                        .putExtra("smsRecordID", data.getString("recordId"))
                                        .putExtra("logVNum", loginNumber)
                                        .putExtra("mNumber", entered_mobile.getText().toString()));
                            }
                            // Finishing removes this screen from the back stack, so Back from Otp
                            // does not return here.
                            finish();

                        }
                        else {
                            serversBusy();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        serversBusy();
                    }
                } else {
                    serversBusy();
                }
            }else{
                serversBusy();
            }
        }
    }

    /** Closes the loading dialog and shows the busy toast, for a missing or unreadable reply. */
    private void serversBusy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The screen stays open, so the user can tap sendOtp again.
        Toast.makeText(this, "Servers are busy, Try after some times", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The token request can finish this screen while its loading dialog is still showing.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // setting language here
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
