/*
 * Shows a driving licence's details on screen, either fetched from a server using a licence number
 * and date of birth or replayed from a saved recent search passed in as JSON. onCreate binds the
 * views, shows a loading dialog and, after a fixed delay, reads the "type" extra: "search" starts
 * FetchLicenseData and "recentDL" parses the "fullSpecs" extra and calls setValues.
 * FetchLicenseData posts form data to a URL from VehicleInfoHandler, and its result goes to
 * showVehicleDetails, which fills the views and stores a compact JSON copy whose dl_* keys are
 * exactly what setValues reads back later. Network or lookup failures hide the dialog, finish the
 * activity and show a toast. The remaining listeners open other screens, and four string flags
 * from VehicleInfoHandler show or hide whole sections.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose view fields are package-private and shared by the two result paths; both paths
 * end by hiding the loader and the dialog and revealing the result layout.
 */
public class DLSpecifics extends AppCompatActivity {

    /**
     * Text fields filled either by showVehicleDetails from a fresh response or by setValues from a
     * saved record.
     */
    TextView nameDL,dateOfIssueDl,currentStatusDl,transactionAt,nonTransFromDl,nonTransToDl,transFromDl,transToDl,
            hazardousValid,hillValid,classOfVeh,dlNoValue;
    ImageView dls_back;
    /**
     * dl_result_loader and dl_res_layout are toggled as a pair: the loader stays visible until one
     * of the result paths swaps them.
     */
    LinearLayout dl_result_loader,dl_res_layout,cautionary_signs,license_test,mandatory_signs,singal_signs,informatory_signs,
            enable_rto_signals,search_vehicle;
    /**
     * Set from the "type" extra when the delayed runnable runs.
     */
    String searchType;
    DialogHandler dialogHandler;
    /**
     * oneRecentDLSpecs holds the parsed "fullSpecs" extra; parivahanDLObj is rebuilt by each
     * successful showVehicleDetails call and passed to DataHandler for storage.
     */
    JSONObject oneRecentDLSpecs,parivahanDLObj;
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so posted runnables run on the main thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before the lookup starts, so 5000 keeps the loading dialog up for five
     * seconds first.
     */
    int dialogDelay = 5000;
    TextView learner_useful_dl,permanent_useful_dl,dup_useful_dl,renewable_useful_dl,add_useful_class,
            license_useful_related_fees,international_useful_driving_permit;
    HorizontalScrollView enable_dl_useful;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlspecifics);
        nameDL = findViewById(R.id.name_dl);
        dateOfIssueDl = findViewById(R.id.date_of_issue_dl);
        currentStatusDl = findViewById(R.id.current_status_dl);
        transactionAt = findViewById(R.id.transaction_at);
        nonTransFromDl = findViewById(R.id.non_trans_from_dl);
        nonTransToDl = findViewById(R.id.non_trans_to_dl);
        transFromDl = findViewById(R.id.trans_from_dl);
        transToDl = findViewById(R.id.trans_to_dl);
        hazardousValid = findViewById(R.id.hazardous_valid);
        hillValid = findViewById(R.id.hill_valid);
        classOfVeh = findViewById(R.id.class_of_veh);
        dl_result_loader = findViewById(R.id.dl_result_loader);
        dl_res_layout = findViewById(R.id.dl_res_layout);
        search_vehicle = findViewById(R.id.search_vehicle);
        license_test = findViewById(R.id.license_test);
        mandatory_signs = findViewById(R.id.mandatory);
        cautionary_signs = findViewById(R.id.cautionary);
        singal_signs = findViewById(R.id.signals);
        informatory_signs = findViewById(R.id.information);
        learner_useful_dl = findViewById(R.id.learner_useful_dl);
        permanent_useful_dl = findViewById(R.id.permanent_useful_dl);
        dup_useful_dl = findViewById(R.id.dup_useful_dl);
        renewable_useful_dl = findViewById(R.id.renewable_useful_dl);
        add_useful_class = findViewById(R.id.add_useful_class);
        license_useful_related_fees = findViewById(R.id.license_useful_related_fees);
        international_useful_driving_permit = findViewById(R.id.international_useful_driving_permit);
        enable_rto_signals = findViewById(R.id.enable_rto_signals);
        enable_dl_useful = findViewById(R.id.enable_dl_useful);

        dls_back = findViewById(R.id.dls_back);
        dls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        dlNoValue = findViewById(R.id.dlNoValue);
        dialogHandler = new DialogHandler();
        if (dialogHandler != null){
            // The dialog is shown before the delayed runnable is posted; every completion path
            // later dismisses it through hideDialogHandler.
            dialogHandler.showLoadingOnDialog(DLSpecifics.this);
        }
        dl_result_loader.setVisibility(View.VISIBLE);
        dl_res_layout.setVisibility(View.GONE);
        // Runs once after dialogDelay. With no "type" extra or an unrecognised value, nothing
        // further happens and the loader and dialog stay visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().hasExtra("type")){
                    searchType = getIntent().getStringExtra("type");
                    if (getIntent().getStringExtra("type").equals("search")){
                        // The "dlNum" and "dob" extras become strings[0] and strings[1] in
                        // doInBackground.
                        new FetchLicenseData().execute(getIntent().getStringExtra("dlNum"),getIntent().getStringExtra("dob"));
                    } else if (getIntent().getStringExtra("type").equals("recentDL")){
                        try {
                            // "fullSpecs" must be a JSON object with the dl_* keys written by
                            // showVehicleDetails; if parsing fails the exception is only printed,
                            // and the loader and dialog stay on screen.
                            oneRecentDLSpecs = new JSONObject(getIntent().getStringExtra("fullSpecs"));
                            setValues(oneRecentDLSpecs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        },dialogDelay);

        search_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openSearchVehicle = new Intent(DLSpecifics.this, MainActivity.class);
                startActivity(openSearchVehicle);
            }
        });

        license_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openLicenseTest = new Intent(DLSpecifics.this, LicenseTest.class);
                startActivity(openLicenseTest);
            }
        });

        mandatory_signs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SignalCatRTO picks its category from the "type" extra; the four sign buttons
                // pass "mandatory", "caution", "traffic" and "informatory".
                startActivity(new Intent(DLSpecifics.this,SignalCatRTO.class).putExtra("type","mandatory"));
            }
        });

        cautionary_signs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this,SignalCatRTO.class).putExtra("type","caution"));
            }
        });

        singal_signs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this,SignalCatRTO.class).putExtra("type","traffic"));
            }
        });

        informatory_signs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this,SignalCatRTO.class).putExtra("type","informatory"));
            }
        });

        learner_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/learner.html"));
            }
        });

        renewable_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/renewal.html"));
            }
        });

        add_useful_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/classAddition.html"));
            }
        });

        international_useful_driving_permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/inter.html"));
            }
        });

        permanent_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/permanent.html"));
            }
        });

        dup_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/duplicate.html"));
            }
        });

        license_useful_related_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DLSpecifics.this, RcWebView.class).putExtra("pageName","file:///android_asset/international.html"));
            }
        });

        // Each of the four flags works the same way: null leaves the section at its layout-defined
        // visibility, "true" shows it, and any other string hides it.
        if (VehicleInfoHandler.getInstance().getDlSearchDetailsRCInfo() != null){
            if (VehicleInfoHandler.getInstance().getDlSearchDetailsRCInfo().equals("true")){
                search_vehicle.setVisibility(View.VISIBLE);
            } else {
                search_vehicle.setVisibility(View.GONE);
            }
        }

        if (VehicleInfoHandler.getInstance().getDlSearchDetailsDLTest() != null){
            if (VehicleInfoHandler.getInstance().getDlSearchDetailsDLTest().equals("true")){
                license_test.setVisibility(View.VISIBLE);
            } else {
                license_test.setVisibility(View.GONE);
            }
        }

        if (VehicleInfoHandler.getInstance().getDlSearchDetailsRTOSignals() != null){
            if (VehicleInfoHandler.getInstance().getDlSearchDetailsRTOSignals().equals("true")){
                enable_rto_signals.setVisibility(View.VISIBLE);
            } else {
                enable_rto_signals.setVisibility(View.GONE);
            }
        }

        if (VehicleInfoHandler.getInstance().getDlSearchDetailsUsefullinks() != null){
            if (VehicleInfoHandler.getInstance().getDlSearchDetailsUsefullinks().equals("true")){
                enable_dl_useful.setVisibility(View.VISIBLE);
            } else {
                enable_dl_useful.setVisibility(View.GONE);
            }
        }

    }

    /**
     * vehicleObject is the "details" object from the response and dlDetails is the whole response
     * text, parsed again here to reach the top-level "vehicleValues" array. Every getString below
     * runs before any setText, so a missing key throws before any view changes, and the loader
     * stays visible.
     */
    void showVehicleDetails(JSONObject vehicleObject,String dlDetails){
        String dlNo,dlName,dlDate,transAt,nonTransFrom,nonTransTo,transFrom,transTo,hazordl,hilldl,classOfVehicles,currentStatus;
        try {

            Bundle params  =  new Bundle();
            // The success event is logged before the response is parsed, so it is recorded even if
            // a key turns out to be missing below.
            params.putString("DrivingLicenseSearchSuccess","true");
            if (Splash.mFirebaseAnalytics != null){
                Splash.mFirebaseAnalytics.logEvent("DrivingLicenseSearch", params);
            }

            JSONObject jsonObject = new JSONObject(dlDetails);
            JSONArray vehicleArray = jsonObject.getJSONArray("vehicleValues");

            // Values come in groups of three; the middle one of each group is the vehicle class
            StringBuilder vehicleArrayString = new StringBuilder();
            // itemIndex walks the array while i and j count whole groups of three. For example,
            // values [x, LMV, y, z, MCWG, w] give two groups, pick indexes 1 and 4 and build
            // "LMV,MCWG,". With seven values only two full groups are read and the seventh is
            // ignored.
            int itemIndex = 0;
            if (vehicleArray.length() > 0) {
                for (int i = 0; i < (vehicleArray.length()/3); i++) {
                    for (int j = 0; j < 3; j++) {
                        if (j == 1) {
                            vehicleArrayString.append(vehicleArray.get(itemIndex));
                            vehicleArrayString.append(",");
                        }
                        itemIndex++;
                    }
                }
            }

            dlNo = vehicleObject.getString("lic_number");
            dlName = vehicleObject.getString("hol_name");
            currentStatus = vehicleObject.getString("cur_status");
            dlDate = vehicleObject.getString("date_of_issue");
            transAt = vehicleObject.getString("last_tra_at");
            // The "FROM: " and "TO: " prefixes are part of the stored strings, so setValues shows
            // saved values unchanged without adding them again.
            nonTransFrom = "FROM: " + vehicleObject.getString("non_form");
            nonTransTo = "TO: " + vehicleObject.getString("non_to");
            transFrom = "FROM: " + vehicleObject.getString("transport_from");
            transTo = "TO: " + vehicleObject.getString("transport_to");
            hazordl = vehicleObject.getString("hazardous");
            hilldl = vehicleObject.getString("hill");
            classOfVehicles = vehicleArrayString.toString();
            // Removes only a single trailing comma: "LMV,MCWG," becomes "LMV,MCWG", and an empty
            // list stays empty.
            String vehicleClasses = classOfVehicles.replaceAll(",$", "");


            dlNoValue.setText(dlNo);
            nameDL.setText(dlName);
            dateOfIssueDl.setText(dlDate);
            transactionAt.setText(transAt);
            transFromDl.setText(transFrom);
            transToDl.setText(transTo);
            nonTransFromDl.setText(nonTransFrom);
            nonTransToDl.setText(nonTransTo);
            hazardousValid.setText(hazordl);
            hillValid.setText(hilldl);
            classOfVeh.setText(vehicleClasses);
            currentStatusDl.setText(currentStatus);

            // Same three steps as at the end of setValues: hide the inline loader, dismiss the
            // dialog, show the results.
            dl_result_loader.setVisibility(View.GONE);
            hideDialogHandler();
            dl_res_layout.setVisibility(View.VISIBLE);

            // Compact record using the same dl_* keys setValues reads, so a stored search can
            // later be replayed through the "recentDL" path.
            parivahanDLObj = new JSONObject();
            parivahanDLObj.put("dl_no",dlNo);
            parivahanDLObj.put("dl_tranact_at",transAt);
            parivahanDLObj.put("dl_name",dlName);
            parivahanDLObj.put("dl_date",dlDate);
            parivahanDLObj.put("dl_nontrans",nonTransFrom);
            parivahanDLObj.put("dl_nontrans_to",nonTransTo);
            parivahanDLObj.put("dl_trans_from",transFrom);
            parivahanDLObj.put("dl_trans_to",transTo);
            parivahanDLObj.put("dl_hazor",hazordl);
            parivahanDLObj.put("dl_hill",hilldl);
            parivahanDLObj.put("dl_cov",vehicleClasses);
            parivahanDLObj.put("dl_status",currentStatus);
            DataHandler.getInstance().storeDLSearches(parivahanDLObj,DLSpecifics.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a saved record. Only "dl_tranact_at" uses optString, which returns an empty string
     * when it is missing; every other key uses getString, so a missing key stops partway with the
     * earlier views already set and the loader still visible.
     */
    public void setValues(JSONObject jsonObjectValues){
        try {
            dlNoValue.setText(jsonObjectValues.getString("dl_no"));
            nameDL.setText(jsonObjectValues.getString("dl_name"));
            dateOfIssueDl.setText(jsonObjectValues.getString("dl_date"));
            transactionAt.setText(jsonObjectValues.optString("dl_tranact_at"));
            transFromDl.setText(jsonObjectValues.getString("dl_trans_from"));
            transToDl.setText(jsonObjectValues.getString("dl_trans_to"));
            nonTransFromDl.setText(jsonObjectValues.getString("dl_nontrans"));
            nonTransToDl.setText(jsonObjectValues.getString("dl_nontrans_to"));
            hazardousValid.setText(jsonObjectValues.getString("dl_hazor"));
            hillValid.setText(jsonObjectValues.getString("dl_hill"));
            classOfVeh.setText(jsonObjectValues.getString("dl_cov"));
            currentStatusDl.setText(jsonObjectValues.getString("dl_status"));

            dl_result_loader.setVisibility(View.GONE);
            hideDialogHandler();
            dl_res_layout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Params are licence number then date of birth. doInBackground runs on a worker thread and
     * returns the raw response body, or null on any failure; onPostExecute then runs on the main
     * thread.
     */
    private class FetchLicenseData extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            System.out.println(strings);
            HttpURLConnection urlc = null;
            BufferedReader buff = null;

            try {

                // Sent as the "auth" form field; it stays empty when Splash.splash is null.
                String adId = "";

                if (Splash.splash != null){
                    adId =  Splash.splash.returnADIDCount();
                }

                // Licence number and date of birth are sent Base64-encoded with padding characters inserted
                String plainCookie = "reg1:"+strings[0] + "~reg2:" + strings[1];
                byte[] data = Base64.encode(plainCookie.getBytes(), Base64.DEFAULT);
                String base64ENcode = new String(data, StandardCharsets.UTF_8).replaceAll("\n", "");
                String cookie = DataHandler.insertPeriodically(base64ENcode, "a", 1).replaceAll("\n", "");

                // Builds an application/x-www-form-urlencoded body of the form
                // cookie=...&auth=..., with each name and value URL-encoded as UTF-8.
                String urlParameters  = URLEncoder.encode("cookie", "UTF-8") + "=" + URLEncoder.encode(cookie, "UTF-8");
                urlParameters += "&" + URLEncoder.encode("auth", "UTF-8") + "=" + URLEncoder.encode(adId, "UTF-8");

                // Content-Length must count bytes rather than characters, hence the UTF-8 byte
                // length.
                int postDataLength = urlParameters.getBytes(StandardCharsets.UTF_8 ).length;

                // A malformed endpoint URL throws MalformedURLException, which is an IOException,
                // so it ends in the catch below and returns null.
                URL url = new URL(VehicleInfoHandler.getInstance().getDlDetails());
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("POST");
                urlc.setDoOutput(true);
                // Only the connect timeout is set, at eight seconds.
                urlc.setConnectTimeout(8000);

                urlc.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                urlc.setUseCaches(false);

                // Closing the writer at the end of the try-with-resources block flushes the body
                // before the response is read. The writer uses the platform default charset.
                try( OutputStreamWriter wr = new OutputStreamWriter(urlc.getOutputStream()) ) {
                    wr.write(urlParameters);
                }

                // getOutputStream has already opened the connection, so this call has no further
                // effect.
                urlc.connect();

                // For HTTP error statuses of 400 and above, getInputStream throws an IOException,
                // so server errors also produce a null result.
                InputStream inputStream = urlc.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    return null;
                }
                buff = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine drops line terminators, so each line gets "\n" added back; the trailing
                // newline does not affect JSON parsing.
                while ((line = buff.readLine()) != null) {
                    buffer.append(line + "\n");
                }

                // An empty body is treated like a failure.
                if (buffer.length() == 0) {
                    return null;
                }
                return buffer.toString();

            } catch (IOException e) {
                Log.e("PlaceholderFragment", "Error ", e);
                return null;
            }finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
                if (buff != null) {
                    try {
                        buff.close();
                    } catch (final IOException e) {
                        Log.e("PlaceholderFragment", "Error closing stream", e);
                    }
                }
            }
        }
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null response closes the screen with a network error message.
            if (response != null) {
                DLSpecifics.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects a top-level object with a "details" object and a
                            // "vehicleValues" array; the whole response string is passed on so
                            // showVehicleDetails can reach the array.
                            JSONObject jsonObjectValues = jsonObject.getJSONObject("details");

                            // Any "msg" other than "success" takes the not-found path; a missing
                            // "details" or "msg" throws and reaches the catch, which has the same
                            // outcome.
                            if (jsonObjectValues.getString("msg").equals("success")){
                                showVehicleDetails(jsonObjectValues,response);
                            } else {
                                hideDialogHandler();
                                finish();
                                Toast.makeText(DLSpecifics.this, "License Details Not Found", Toast.LENGTH_SHORT).show();

                                Bundle params  =  new Bundle();
                                params.putString("DrivingLicenseSearchFailed","true");
                                if (Splash.mFirebaseAnalytics != null){
                                    Splash.mFirebaseAnalytics.logEvent("DrivingLicenseSearch", params);
                                }
                            }
                        } catch (Exception e) {
                            hideDialogHandler();
                            finish();
                            Toast.makeText(DLSpecifics.this, "License Details Not Found", Toast.LENGTH_SHORT).show();
                            Bundle params  =  new Bundle();
                            params.putString("DrivingLicenseSearchFailed","true");
                            if (Splash.mFirebaseAnalytics != null){
                                Splash.mFirebaseAnalytics.logEvent("DrivingLicenseSearch", params);
                            }
                            System.out.println("e" + e);
                        }
                    }
                });
            } else {
                // A null response comes from an IOException, a null stream or an empty body, and
                // all three are reported as a network error.
                hideDialogHandler();
                finish();
                Toast.makeText(DLSpecifics.this, "Network error, Please try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called by every completion path, both success and failure, so the dialog opened in onCreate
     * is always dismissed once a result arrives.
     */
    public void hideDialogHandler(){
        if (dialogHandler != null){
            dialogHandler.hideLoadingDialog();
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the one returned by LocaleHelper.onAttach before the
        // activity uses it, so resources are loaded through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
