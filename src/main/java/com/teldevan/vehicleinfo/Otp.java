/*
 * Runs the screen where a user enters a one-time SMS code, asks the server to resend it, and, once
 * the code is accepted, finishes registration or login. Each request packs JSON from the launching
 * intent's extras and the PinView, encrypts it with AES under a key built from the current time
 * plus a value from VehicleInfoHandler, and sends it with the time string and the stored header
 * value. Replies come back through the public observer methods, which decrypt them and either
 * close the shared progress dialog with a message or start the next request. A successful check
 * runs checkOtp, otpDataObserver, userUpdateLogin, userUpdateLoginObserver, userLogin and
 * userLoginObserver in that order, passing the citizen record id along the chain. The device id
 * that checkOtp writes to SharedPreferences is read back by the later requests, and
 * userLoginObserver finally stores the token and mobile number and closes the screen.
 */
package com.teldevan.vehicleinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chaos.view.PinView;
import com.teldevan.vehicleinfo.retrofit.UserCitizenSecModel;
import com.teldevan.vehicleinfo.retrofit.UserUpdateLoginModel;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity reaches the rest of the app through the static otpInstance and through the intent
 * extras mNumber, smsRecordID, fromOption, logVNum and fromS, which are read whenever a request is
 * built.
 */
public class Otp extends AppCompatActivity {
    RelativeLayout verify;

    public Otp(){}
    /**
     * Set to the newest instance in onCreate, so it is null until the first onCreate and then
     * points at the most recent Otp screen.
     */
    public static Otp   otpInstance;
    ImageView      go_back;
    PinView        entered_otp;
    /**
     * Shared by every request path: a click handler replaces it with a new spinner, and whichever
     * observer handles the reply dismisses the current one.
     */
    ProgressDialog dialog;
    TextView       resend_sms;
    /**
     * Stays empty unless the intent carries logVNum; userLoginObserver hands it to MainActivity
     * when the flow came from an expired session.
     */
    public String  vehNum = "";

    /**
     * Thirty-six characters (26 lowercase letters and 10 digits) from which getSaltString draws
     * the device id.
     */
    String  SALTCHARS = "abcdefghijklmnopqrstuvwxyz1234567890";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);
        // Published before the listeners are attached so getInstance can return this screen while
        // its requests are still running.
        otpInstance = this;

        verify     = findViewById(R.id.verify);
        go_back    = findViewById(R.id.go_back);
        entered_otp= findViewById(R.id.entered_otp);
        resend_sms = findViewById(R.id.resend_sms);


        // Resend shows a non-cancellable spinner first, then sends; reSendSmsObserver or
        // serversBusy later dismisses it.
        resend_sms.setOnClickListener(v ->
        {
            dialog = new ProgressDialog(Otp.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle("Loading");
            dialog.setMessage("We are sending OTP");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


            reSendSMS();
        });

        // Nothing happens without an mNumber extra. A fromOption of login selects the login
        // payload, and any other value selects the registration payload.
        verify.setOnClickListener(v -> {
            if(getIntent().hasExtra("mNumber"))
            {
                if(getIntent().getStringExtra("fromOption").equals("login"))
                {
                    checkOtp("login");
                }
                else
                {
                    checkOtp("reg");
                }

                // The spinner is created after checkOtp returns, and it is shown even when
                // checkOtp sent nothing because getVerifyOTP was null.
                dialog = new ProgressDialog(Otp.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setTitle("Verifying");
                dialog.setMessage("We are verifying OTP");
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        if(getIntent().hasExtra("logVNum"))
        {
            vehNum = getIntent().getStringExtra("logVNum");
        }


        go_back.setOnClickListener(v -> {
            onBackPressed();
        });
    }
    private void reSendSMS()
    {



        // The headAuth value from SCAN_HEAD goes with every request; it is an empty string when
        // nothing has been stored.
        SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
        String sh_head_value = sp_head.getString("headAuth", "");

        String currentTimeString = String.valueOf(System.currentTimeMillis());
        // For example, the time string 1234567890123 gives 3210 from its last four digits reversed
        // and 4321 from its first four reversed, so the key starts 32104321 and then has
        // getAddStampFeb appended.
        String stamp = Otp.reverseLastFourDigits(currentTimeString)+Otp.reverseFirstFourDigits(currentTimeString)+VehicleInfoHandler.getInstance().getAddStampFeb();

        JSONObject obj  = new JSONObject();

        JSONObject data = new JSONObject();
        try
        {
            // Only the SMS record id from the intent is sent, wrapped as smsAlert inside the outer
            // object.
            obj.put("smsId",getIntent().getStringExtra("smsRecordID"));
            data.put("smsAlert",obj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The unreversed time string travels with the encrypted payload, and the reply handler
        // rebuilds the key from it with the same reversals.
        OurServerRepository.getInstance().reSendSmsDet(AES.encryptAndEncode(data,stamp),currentTimeString,sh_head_value,getApplication());
    }
    /**
     * A null, empty or unparseable reply, or any statusCode other than AL001, ends in serversBusy.
     * AL001 just closes the spinner and leaves the user on the screen to type the new code.
     */
    public void reSendSmsObserver(String value,String time)
    {
        if(value != null)
        {
            if(!value.equals(""))
            {
                String data_value = null;
                try
                {
                    JSONObject json_object = new JSONObject(value);
                    String encrypted = json_object.getString("data");

                    // When time is the string that reSendSMS sent, this rebuilds the same key:
                    // reversed last four digits, then reversed first four, then getAddStampFeb.
                    String stamp = Otp.reverseLastFourDigits(time)+Otp.reverseFirstFourDigits(time)+VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(encrypted,stamp);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                    // Returns early so that data_value is never parsed when the outer JSON or its
                    // data field could not be read.
                    return;
                }
                try
                {
                    JSONObject object = new JSONObject(data_value);
                    if(object.getString("statusCode").equals("AL001"))
                    {
                        dialog.dismiss();
                    }
                    else
                    {
                        serversBusy();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                }
            }
            else
            {
                serversBusy();
            }
        }
        else
        {
            serversBusy();
        }
    }


    /**
     * Returns null if no Otp activity has been created yet.
     */
    public static Otp getInstance()
    {
        return  otpInstance;
    }

    /**
     * value is login or reg and chooses the payload shape; the request is skipped entirely when
     * VehicleInfoHandler has no verify OTP value.
     */
    private void checkOtp(String value)
    {

        if(VehicleInfoHandler.getInstance().getVerifyOTP() != null)
        {
            SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
            String sh_head_value = sp_head.getString("headAuth", "");

            // The encryption key is built from the reversed last and first four digits of the timestamp
            String currentTimeString = String.valueOf(System.currentTimeMillis());
            String timeKey = Otp.reverseLastFourDigits(currentTimeString)+Otp.reverseFirstFourDigits(currentTimeString);
            // With the example above, the key is 32104321 followed by getAddStampFeb.
            String stamp = timeKey+VehicleInfoHandler.getInstance().getAddStampFeb();

            JSONObject data  = new JSONObject();
            JSONObject smsOtp = new JSONObject();
            JSONObject citizenUser = new JSONObject();
            JSONObject citizenDevice = new JSONObject();

            try
            {
                // The login payload sends only the mobile number in the user object, while the
                // registration branch also fills display name, email, MPIN status and state code;
                // both send the typed code with the SMS record id.
                if(value.equals("login"))
                {
                    smsOtp.put("otpSmsId", getIntent().getStringExtra("smsRecordID"));
                    smsOtp.put("otpVal", entered_otp.getText().toString());

                    citizenUser.put("ctzMobile",getIntent().getStringExtra("mNumber"));


                    citizenDevice.put("deviceModel","VIVO 14PRO");
                    citizenDevice.put("deviceOsType","Android");
                    citizenDevice.put("deviceOsVersion","VivoV25");
                    citizenDevice.put("deviceFcmToken","YOUR_FCM_TOKEN");
                    // A new 17-character id is made on every verify and overwrites DEVICE_ID/ID.
                    // Because apply updates the in-memory preferences at once, userUpdateLogin and
                    // userLogin read this new id even before it reaches disk.
                    String salt = getSaltString();
                    SharedPreferences sharedPreferences = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("ID", salt);
                    editor.apply();
                    citizenDevice.put("deviceId", salt);

                    data.put("smsOtp", smsOtp);
                    data.put("mparCitizenUser", citizenUser);
                    data.put("mparCitizenDevice",citizenDevice);
                }
                else
                {
                    smsOtp.put("otpSmsId", getIntent().getStringExtra("smsRecordID"));
                    smsOtp.put("otpVal", entered_otp.getText().toString());

                    citizenUser.put("ctzMobile",getIntent().getStringExtra("mNumber"));
                    citizenUser.put("ctzDispName", "sample");
                    citizenUser.put("ctzEmail", "sample@mail.example");
                    citizenUser.put("ctzMpinStatus", "true");
                    citizenUser.put("ctzStateCd", "BR");

                    citizenDevice.put("deviceModel","VIVO 14PRO");
                    citizenDevice.put("deviceOsType","Android");
                    citizenDevice.put("deviceOsVersion","VivoV25");
                    citizenDevice.put("deviceFcmToken","YOUR_FCM_TOKEN");
                    String salt = getSaltString();
                    SharedPreferences sharedPreferences = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("ID", salt);
                    editor.apply();
                    citizenDevice.put("deviceId", salt);

                    data.put("smsOtp", smsOtp);
                    data.put("mparCitizenUser", citizenUser);
                    data.put("mparCitizenDevice",citizenDevice);
                }


            }
            catch (JSONException e)
            {
                // A JSONException is only logged, and the request below still goes out with
                // whatever was put before the failure.
                e.printStackTrace();
            }

            OurServerRepository.getInstance().verifyOtp(AES.encryptAndEncode(data,stamp),currentTimeString,sh_head_value,getApplication());


        }

    }
    /**
     * Handles the verify reply. It continues the chain only when statusCode is AL001 and the reply
     * includes mparCitizenUser; every other readable reply shows the invalid-OTP toast, and an
     * unreadable one calls serversBusy.
     */
    public void otpDataObserver(String value,String time)
    {
        if(value != null)
        {
            if(!value.equals(""))
            {
                String data_value = null;
                try
                {
                    JSONObject json_object = new JSONObject(value);
                    String encrypted = json_object.getString("data");

                    // The key here is the given time string itself, not reversed, followed by
                    // getAddStampFeb.
                    String stamp = time+VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(encrypted,stamp);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                    return;
                }
                try
                {
                    JSONObject jsonObject = new JSONObject(data_value);
                    String statusCode  = jsonObject.getString("statusCode");
                    if(statusCode.equals("AL001"))
                    {
                        if(jsonObject.has("mparCitizenUser"))
                        {
                            JSONObject citizenUserData = jsonObject.getJSONObject("mparCitizenUser");
                            String record_ID = citizenUserData.getString("ctzRecordId");

                            // The record id is saved to USER_ID/record_ID before the next request,
                            // so it stays stored even if the later steps fail.
                            SharedPreferences sharedPreferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                            SharedPreferences.Editor editor     = sharedPreferences.edit();
                            editor.putString("record_ID", record_ID);
                            editor.apply();

                            userUpdateLogin(record_ID);


                        }
                        else
                        {
                            // AL001 without a user object is treated the same as a wrong code.
                            dialog.dismiss();
                            Toast.makeText(this, "Provided OTP is not valid", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        dialog.dismiss();
                        Toast.makeText(this, "Provided OTP is not valid", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                }
            }
            else
            {
                serversBusy();
            }
        }
        else
        {
            serversBusy();
        }
    }


    /**
     * Returns the last four characters in reverse order, e.g. 1234567890123 gives 3210; a string
     * shorter than four characters throws StringIndexOutOfBoundsException.
     */
    public  static String reverseLastFourDigits(String str)
    {
        String same = str.substring(str.length() - 4);
        String result = new StringBuilder(same).reverse().toString();
        return result;
    }
    /**
     * Returns the first four characters in reverse order, e.g. 1234567890123 gives 4321; it has
     * the same four-character minimum.
     */
    public static String reverseFirstFourDigits(String str)
    {
        String same = str.substring(0,4);
        String result = new StringBuilder(same).reverse().toString();
        return result;
    }
    /**
     * Second step after a good OTP: it sends the citizen record and device id, and the reply goes
     * to userUpdateLoginObserver through a ViewModel rather than through OurServerRepository.
     */
    private void userUpdateLogin(String CitizenRecord)
    {

        if(VehicleInfoHandler.getInstance().getVerifyOTP() != null)
        {
            SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
            String sh_head_value = sp_head.getString("headAuth", "");

            SharedPreferences sp_id = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
            // Reads back the id that checkOtp stored; it is an empty string if none has been
            // stored.
            String device_ID = sp_id.getString("ID", "");


            String currentTimeString = String.valueOf(System.currentTimeMillis());
            String timeKey = Otp.reverseLastFourDigits(currentTimeString)+Otp.reverseFirstFourDigits(currentTimeString);
            String stamp = timeKey+VehicleInfoHandler.getInstance().getAddStampFeb();

            JSONObject citizenUser = new JSONObject();

            JSONObject data = new JSONObject();

            try
            {
                citizenUser.put("ctzRecordId",CitizenRecord);
                citizenUser.put("ctzMobile",getIntent().getStringExtra("mNumber"));
                citizenUser.put("ctzMpin","123456");
                citizenUser.put("ctzDispName","Guest");
                citizenUser.put("ctzEmail","null");
                citizenUser.put("ctzMpinStatus","true");
                citizenUser.put("ctzStateCd","HR");

                // did, mid and sid carry the device id, the mobile number and the SMS record id
                // next to the citizen object.
                data.put("did",device_ID);
                data.put("mid",getIntent().getStringExtra("mNumber"));
                data.put("sid",getIntent().getStringExtra("smsRecordID"));
                data.put("mparCitizenUser",citizenUser);


            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            UserUpdateLoginModel.Factory factory = new UserUpdateLoginModel.Factory(getApplication(), AES.encryptAndEncode(data,stamp),currentTimeString,sh_head_value);
            // Keying the ViewModel by the time string gives each call its own instance, so a
            // ViewModel left from an earlier call with older factory arguments is not reused.
            final UserUpdateLoginModel viewModel = new ViewModelProvider(this, factory).get(currentTimeString, UserUpdateLoginModel.class);
            viewModel.getVariantListObservable().observe(Otp.this, new Observer<String>()
            {
                @Override
                public void onChanged(String value)
                {
                    // Passes an empty time, so userUpdateLoginObserver decrypts with
                    // getAddStampFeb alone as the key.
                    userUpdateLoginObserver(value, "");
                }
            });

        }

    }
    /**
     * CTZN001 moves on to userLogin using the record id taken from this reply, not the stored one.
     * Any other readable status closes the spinner with a retry toast, and unreadable input calls
     * serversBusy.
     */
    public void userUpdateLoginObserver(String value,String time)
    {
        if(value != null)
        {
            if(!value.equals(""))
            {

                String data_value = null;
                try
                {
                    JSONObject json_object = new JSONObject(value);
                    String encrypted = json_object.getString("data");

                    // With time set to empty, as userUpdateLogin passes it, the stamp is just
                    // getAddStampFeb.
                    String stamp = time+VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(encrypted,stamp);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                    return;
                }



                try
                {

                    JSONObject jsonObject = new JSONObject(data_value);
                    String statusCode     = jsonObject.getString("statusCode");
                    if(statusCode.equals("CTZN001"))
                    {
                        JSONObject citizenUserData = jsonObject.getJSONObject("mparCitizenUser");
                        String record_ID = citizenUserData.getString("ctzRecordId");

                        userLogin(record_ID);
                    }
                    else
                    {
                        dialog.dismiss();
                        Toast.makeText(this, "Try after some times", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                }
            }
            else
            {
                serversBusy();
            }
        }
        else
        {
            serversBusy();
        }
    }


    /**
     * Builds a lookup by mobile number with ctzMpinStatus false, encrypted under the raw time
     * string plus getAddStampFeb. It runs only when getCheckLogin is non-null.
     */
    private void getCitizen()
    {
        if(VehicleInfoHandler.getInstance().getCheckLogin() != null)
        {
            SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
            String sh_head_value = sp_head.getString("headAuth", "");

            String currentTimeString = String.valueOf(System.currentTimeMillis());
            String stamp = currentTimeString+VehicleInfoHandler.getInstance().getAddStampFeb();

            JSONObject data  = new JSONObject();
            JSONObject citizenUser = new JSONObject();

            try
            {
                citizenUser.put("ctzMobile",getIntent().getStringExtra("mNumber"));
                citizenUser.put("ctzMpinStatus","false");
                data.put("mparCitizenUser",citizenUser);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            UserCitizenSecModel.Factory factory = new UserCitizenSecModel.Factory(getApplication(), AES.encryptAndEncode(data,stamp),currentTimeString,sh_head_value);
            // This get has no key, so a second call in the same activity returns the first
            // ViewModel and the new factory arguments are ignored.
            final UserCitizenSecModel viewModel = new ViewModelProvider(this, factory).get(UserCitizenSecModel.class);
            viewModel.getVariantListObservable().observe(Otp.this, new Observer<String>()
            {
                @Override
                public void onChanged(String value)
                {

                }
            });


        }
    }
    /**
     * On CTZN001 with a user object, it stores the record id and logs in; on CTZN001 without one
     * it does nothing; any other readable status only closes the spinner. Unreadable replies call
     * serversBusy.
     */
    public void citizenDataObserver(String value,String time)
    {
        if(value != null)
        {
            if(!value.equals(""))
            {
                String data_value = null;
                try
                {
                    JSONObject json_object = new JSONObject(value);
                    String encrypted = json_object.getString("data");

                    String stamp = time+VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(encrypted,stamp);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                    return;
                }



                try
                {

                    JSONObject jsonObject = new JSONObject(data_value);
                    String statusCode     = jsonObject.getString("statusCode");
                    if(statusCode.equals("CTZN001"))
                    {
                        if(jsonObject.has("mparCitizenUser"))
                        {
                            JSONObject citizenUserData = jsonObject.getJSONObject("mparCitizenUser");
                            String record_ID = citizenUserData.getString("ctzRecordId");

                            SharedPreferences sharedPreferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                            SharedPreferences.Editor editor     = sharedPreferences.edit();
                            editor.putString("record_ID", record_ID);
                            editor.apply();

                            userLogin(record_ID);

                        }

                    }
                    else
                    {
                        dialog.dismiss();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                }
            }
            else
            {
                serversBusy();
            }
        }
        else
        {
            serversBusy();
        }
    }


    /**
     * Final request. It sends the record id, mobile number and stored device id, and the reply
     * reaches userLoginObserver.
     */
    private void userLogin(String customerId)
    {
        if(VehicleInfoHandler.getInstance().getVerifyOTP() != null)
        {
            SharedPreferences sp_head = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
            String sh_head_value = sp_head.getString("headAuth", "");

            SharedPreferences sp_id = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
            String device_ID = sp_id.getString("ID", "");

            String currentTimeString = String.valueOf(System.currentTimeMillis());
            // Uses the same reversed-digit key as checkOtp and userUpdateLogin.
            String timeKey = Otp.reverseLastFourDigits(currentTimeString)+Otp.reverseFirstFourDigits(currentTimeString);
            String stamp = timeKey+VehicleInfoHandler.getInstance().getAddStampFeb();

            JSONObject data  = new JSONObject();
            JSONObject citizenLogin = new JSONObject();
            JSONObject citizenUser = new JSONObject();

            try
            {
                citizenLogin.put("ctzRecordId",customerId);
                citizenLogin.put("ctzMobile",getIntent().getStringExtra("mNumber"));
                // Empty if DEVICE_ID has no ID, for example when checkOtp has never run on this
                // install.
                citizenLogin.put("ctzDeviceId",device_ID);
                citizenUser.put("ctzMpin","123456");

                data.put("citizenLogin", citizenLogin);
                data.put("mparCitizenUser", citizenUser);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            OurServerRepository.getInstance().userLogDet(AES.encryptAndEncode(data,stamp),currentTimeString,sh_head_value,getApplication());

        }
    }
    /**
     * On CTZN001 the reply must contain a token; a missing token throws JSONException, which leads
     * to serversBusy. Any other status shows the retry toast.
     */
    public void userLoginObserver(String value,String time)
    {
        if(value != null)
        {
            if(!value.equals(""))
            {

                String data_value = null;
                try
                {
                    JSONObject json_object = new JSONObject(value);
                    String encrypted = json_object.getString("data");

                    String stamp = time+VehicleInfoHandler.getInstance().getAddStampFeb();
                    data_value = AES.decodeAndDecrypt(encrypted,stamp);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                    return;
                }



                try
                {

                    JSONObject jsonObject = new JSONObject(data_value);
                    String status_code    = jsonObject.getString("statusCode");
                    if(status_code.equals("CTZN001"))
                    {
                        // The token and the mobile number are stored in separate preference files,
                        // USER_TOKEN and MOBILE_NUMBER.
                        String token          = jsonObject.getString("token");
                        SharedPreferences sharedPreferences = getSharedPreferences("USER_TOKEN", MODE_PRIVATE);
                        SharedPreferences.Editor editor     = sharedPreferences.edit();
                        editor.putString("token", token);
                        editor.apply();

                        SharedPreferences mobilePreferences = getSharedPreferences("MOBILE_NUMBER", MODE_PRIVATE);
                        SharedPreferences.Editor mobileEditor = mobilePreferences.edit();
                        mobileEditor.putString("number", getIntent().getStringExtra("mNumber"));
                        mobileEditor.apply();

                        // The spinner is dismissed before any navigation, since finish below ends
                        // this activity.
                        dialog.dismiss();
                        // With fromS set to expire, MainActivity repeats the search for vehNum;
                        // any other fromS value opens HomeActivity; with no fromS the screen
                        // simply closes.
                        if(getIntent().hasExtra("fromS"))
                        {
                            if(getIntent().getStringExtra("fromS").equals("expire"))
                            {
                                Log.d("sarttttt4","yes");
                                MainActivity.getInstance().searchNumberLogin(vehNum);
                            }
                            else
                            {
                                Log.d("goto_home","yesssss");
                                Intent intent = new Intent(Otp.this,HomeActivity.class);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                    else
                    {
                        dialog.dismiss();
                        Toast.makeText(this, "Try after some times", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    serversBusy();
                }
            }
            else
            {
                serversBusy();
            }
        }
        else
        {
            serversBusy();
        }
    }

    // Random 17-character device id
    protected String getSaltString()
    {
        StringBuilder salt      = new StringBuilder();
        Random        rnd       = new SecureRandom();

        // Adds one character per pass until the builder holds 17.
        while (salt.length() < 17)
        {
            // nextFloat is in [0, 1), so scaling by the length and truncating gives an index into
            // SALTCHARS; SecureRandom is the source of the random values.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();

    }

    /** Closes the loading dialog and shows the busy toast, for a missing or unreadable reply. */
    private void serversBusy() {
        dialog.dismiss();
        Toast.makeText(this, "Servers are busy, Try after some times", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes super the context returned by LocaleHelper.onAttach instead of the raw one, so
        // this activity's resources resolve through that wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }

}
