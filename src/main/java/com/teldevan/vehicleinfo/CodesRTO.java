/*
 * Shows the codes for one state, whose name arrives in the "state" intent extra. onCreate starts a
 * pulsing "loading" label and launches FetchCodesData, which POSTs the encoded state name and an
 * auth value to the URL from VehicleInfoHandler. A successful JSON reply is turned into CodesBean
 * rows, sorted by the digits in their codes and shown in the RecyclerView, and the label is
 * hidden, which ends the pulse. A null reply or a parse error shows a toast and finishes the
 * activity. Separately, a banner ad is loaded into its container once the container is attached,
 * but only when the banner flag is "true".
 */
package com.teldevan.vehicleinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodesRTO extends AppCompatActivity {
    Dialog dialog;
    private FrameLayout adContainerView;
    private AdView adViewbanner;
    RecyclerView rtoCodes;
    TextView loadingCodes;
    String stateName;
    /**
     * Filled only in onPostExecute, and handed to CodesAdapter as the same list object.
     */
    private List<CodesBean> codesList = new ArrayList<CodesBean>();
    CodesAdapter codesAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes_rto);
        // requireNonNull throws if the theme provides no action bar. The up arrow it enables is
        // handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        rtoCodes = findViewById(R.id.rto_codes);
        loadingCodes = findViewById(R.id.loading);

        // fadeIn and fadeOut restart each other until the label is hidden or the activity is
        // destroyed.
        fadeIn();

        // Must not be null, because doInBackground calls replace on it.
        stateName = getIntent().getStringExtra("state");

        // doInBackground runs off the main thread, and onPostExecute then runs on the main thread
        // with its result.
        new FetchCodesData().execute();

        adContainerView = findViewById(R.id.ad_view_rto_codes);
        // The posted Runnable runs after the container has been attached, and that container is
        // what DataHandler.getAdSize is given.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "true" loads a banner. A null flag or any other value
                // hides the container.
                if(VehicleInfoHandler.getInstance().getEnableBanners()!=null) {
                    if (VehicleInfoHandler.getInstance().getEnableBanners().equals("true")) {

                        loadBanner();
                    } else {
                        adContainerView.setVisibility(View.GONE);
                    }
                }else{
                    adContainerView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_new));
        // Clears any earlier child so the container holds this one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = DataHandler.getAdSize(this,adContainerView);
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Resource id 0 removes the container's background once an ad is shown. A failed
                // load leaves the container unchanged.
                adContainerView.setBackgroundResource(0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    private void fadeIn() {
        // The label goes from alpha 0 to 1 in 500 ms, and fadeOut goes back in 800 ms, so one
        // pulse lasts 1.3 s.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loadingCodes, "alpha",  0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The label becomes GONE when the codes are shown, and the activity is destroyed
                // after finish(). Either one stops the next step of the pulse.
                if (loadingCodes.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeOut();
                }
            }
        });
        fadeIn.start();
    }

    private void fadeOut() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(loadingCodes, "alpha",  1f, 0f);
        fadeOut.setDuration(800);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (loadingCodes.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeIn();
                }
            }
        });
        fadeOut.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate.
        if (id== android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private class FetchCodesData extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            String response = "";

            // Stays empty unless Splash.splash is set.
            String auth = ""; //Auth value passed with the POST request
            if(Splash.splash!=null){
                auth = Splash.splash.returnADIDCount();
            }

            // Spaces become underscores, so "Tamil Nadu" is sent as "stateName:Tamil_Nadu" before
            // encoding.
            String cooke = "stateName:"+stateName.replace(" ","_"); //Value passed with the POST request

            // Base64.DEFAULT wraps long output, so the newlines are stripped below.
            byte[] data = Base64.encode(cooke.getBytes(), Base64.DEFAULT);
            String base64 = new String(data, StandardCharsets.UTF_8).replaceAll("\n",""); //Base64-encode the value before sending it
            base64 = DataHandler.insertPeriodically(base64,"a",1).replaceAll("\n","");
            // The auth value is appended exactly as returned.
            String appendedCookeAndAuth = "cookie="+base64+"&auth="+auth; //Form body of the POST request

            // Content-Length is taken from these same UTF-8 bytes that are written below, so the
            // header matches the body.
            byte[] postData = appendedCookeAndAuth.getBytes(StandardCharsets.UTF_8);//Request body as bytes
            int postDataLength = postData.length;
            URL url = null;

            try {
                url = new URL(VehicleInfoHandler.getInstance().getRtoCodes());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(8000);//Connect timeout in milliseconds
                urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength));//Length of the data being sent
                urlConnection.setUseCaches(false);//Use this to disallow connection to cache each result.

                // try-with-resources closes the output stream after the body is written, before
                // the response is read.
                try(DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream())) {

                    wr.write(postData);

                }

                // getOutputStream has already opened the connection, so connect does not start a
                // new one. The following getInputStream throws IOException for an HTTP error
                // status, and the catch turns that into a null result.
                urlConnection.connect();

                //Get the stream from the server
                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                if (inputStream == null) {
                    return null;
                }

                // With no charset given, InputStreamReader uses the platform default.
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {

                    // Lines are rejoined with "\n", so the text gains a trailing newline, which
                    // the JSON parser ignores as whitespace.
                    buffer.append(line + "\n");

                }

                // An empty body is treated like a failure, and onPostExecute then shows the toast.
                if (buffer.length() == 0) {

                    return null;

                }
                //Finally get the desired result in string

                response = buffer.toString();

            } catch (IOException e) {

                Log.e("PlaceholderFragment", "Error ", e);

                // The finally block still runs after this return.
                return null;

            } finally {

                // Runs on every path, including the early null returns, so the connection is
                // released and the reader closed.
                if (urlConnection != null) {

                    urlConnection.disconnect();

                }

                if (reader != null) {

                    try {

                        reader.close();

                    } catch (final IOException e) {

                        Log.e("PlaceholderFragment", "Error closing stream", e);

                    }

                }

            }

            //Finally return the result
            return response;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            if(result!=null) {
                // onPostExecute already runs on the main thread, so runOnUiThread executes this
                // Runnable immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Log.d("checkjsonnnn",result);

                            JSONObject resultObject = new JSONObject(result);

                            // The expected reply is
                            // {"status":"1","stateCodesList":[{"column1":...,"column5":...}]}.
                            String status = resultObject.getString("status");

                            // Any other status changes nothing: the label stays visible and keeps
                            // pulsing, and no toast is shown.
                            if (status.equals("1")) {


                                JSONArray stateCodes = resultObject.getJSONArray("stateCodesList");

                                for (int i = 0; i < stateCodes.length(); i++) {
                                    JSONObject obj = stateCodes.getJSONObject(i);

                                    // column1 to column5 map in constructor order to code, name,
                                    // rtoAdd, rtoPin and phone. A missing column throws
                                    // JSONException, and rows added before it remain in codesList
                                    // while the activity finishes.
                                    codesList.add(new CodesBean(obj.getString("column1"), obj.getString("column2"), obj.getString("column3"), obj.getString("column4"), obj.getString("column5")));

                                }

                                // Orders by the numeric value of each code's digits, so "XX2"
                                // comes before "XX10", whereas string order would put "XX10"
                                // first. A NumberFormatException from compareTo is caught below.
                                Collections.sort(codesList);
                                codesAdapter = new CodesAdapter(codesList, CodesRTO.this);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CodesRTO.this);
                                rtoCodes.setLayoutManager(layoutManager);
                                rtoCodes.setItemAnimator(new DefaultItemAnimator());
                                rtoCodes.setAdapter(codesAdapter);
                                // Hiding the label ends the fade loop at the next animation end.
                                loadingCodes.setVisibility(View.GONE);
                                rtoCodes.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                            // Parse errors close the screen with a toast.
                            System.out.println("e"+e);
                            Toast.makeText(CodesRTO.this, "Try after some time", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            } else {
                // A null result comes from an IOException, a null stream or an empty body.
                Toast.makeText(CodesRTO.this, "Try after some time", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
