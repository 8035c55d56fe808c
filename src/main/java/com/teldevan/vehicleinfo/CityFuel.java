/*
 * Shows petrol and diesel prices for each district of the state named in the "stateName" intent
 * extra. onCreate starts a pulsing loading label and launches FetchCityFuelData. Its
 * doInBackground reads the whole HTTP response as text off the main thread. onPostExecute parses
 * it, fills districtPrices, hands that map to a CityFuelAdapter in a two-column grid and swaps the
 * label for the list. If the download fails, the body cannot be parsed or the district list is
 * empty, a toast is shown and the activity finishes.
 */
package com.teldevan.vehicleinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityFuel extends AppCompatActivity {

    RecyclerView cityList;
    String stateName;

    /**
     * Keys are the district's index in the response array (0..n-1), because the adapter looks
     * entries up by list position.
     */
    Map<Integer,PriceFuelBean> districtPrices =new HashMap<>();

    CityFuelAdapter cityAdapter;

    TextView loadingCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_fuel);

        cityList=findViewById(R.id.city_list);
        loadingCities=findViewById(R.id.loading_cities);
        // The pulse stops once the list appears or the activity is destroyed.
        fadeIn();

        // Used as a path segment of the request URL in doInBackground.
        stateName=getIntent().getStringExtra("stateName");

        new FetchCityFuelData().execute();
    }

    /**
     * fadeIn and fadeOut start each other when they end, so the text pulses in a 1.3 s cycle (500
     * ms in, 800 ms out), while the text is shown and the activity is not destroyed.
     */
    private void fadeIn() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loadingCities, "alpha", 0f, 1f);
        fadeIn.setDuration(500);

        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onPostExecute sets the label to GONE, which makes this check fail, so the chain
                // ends after the animation that is already running.
                if (loadingCities.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeOut();
                }
            }
        });
        fadeIn.start();
    }

    private void fadeOut(){
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(loadingCities, "alpha",  1f, 0f);
        fadeOut.setDuration(800);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (loadingCities.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeIn();
                }
            }
        });
        fadeOut.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class FetchCityFuelData extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {

                /* Call towards server */

                String countADID = "";
                // Splash.splash is a static reference and may be null, in which case the auth
                // value is sent empty.
                if (Splash.splash != null) {
                    countADID = Splash.splash.returnADIDCount();
                }
                // For example, a state of "Tamil Nadu" is appended as "Tamil+Nadu" to the base
                // from getFuelCityRate(), followed by "?auth=" and the count.
                URL url = new URL(VehicleInfoHandler.getInstance().getFuelCityRate()+stateName.replaceAll(" ","+")+"?auth="+countADID);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // A connection that takes longer than 8 s throws an IOException, and the catch
                // below turns it into a null result.
                urlConnection.setConnectTimeout(8000);
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    // Nothing to do.
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so a newline is added back after each
                    // line; the JSON parser ignores it.
                    buffer.append(line + "\n");
                }
                // A null result closes the screen with a toast.
                if (buffer.length() == 0) {
                    // Stream was empty.  No point in parsing.
                    return null;
                }
                return buffer.toString();

            } catch (IOException e) {
                // If the code didn't successfully get the data, there's no point in attemping
                // to parse it.
                Log.e("PlaceholderFragment", "Error ", e);
                return null;
            } finally {

                // Runs after either return path, so the connection and reader are released on both
                // success and failure.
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

        }


        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);


            // A failed or empty download closes the activity with a toast.
            if (result != null) {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this block
                // at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            JSONObject mainObj = new JSONObject(result);

                            // If the message is anything other than "Success", nothing here runs
                            // and the loading label stays on screen.
                            if (mainObj.getString("message").equals("Success")) {
                                JSONObject data=mainObj.getJSONObject("data");
                                JSONArray districts = data.getJSONArray("districts");

                                // A state with no districts is treated like a bad city: it gets a
                                // toast and the screen closes.
                                if(data.getJSONArray("districts").length()!=0) {
                                    for (int i = 0; i < districts.length(); i++) {
                                        // Each district object needs string fields "district",
                                        // "petrol" and "diesel". A missing field throws a
                                        // JSONException, which the catch below handles.
                                        districtPrices.put(i, new PriceFuelBean(districts.getJSONObject(i).getString("district"),districts.getJSONObject(i).getString("petrol"),districts.getJSONObject(i).getString("diesel")));
                                    }

                                    cityAdapter = new CityFuelAdapter(districtPrices,CityFuel.this);

                                    // Two columns, scrolling vertically.
                                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    cityList.setLayoutManager(staggeredGridLayoutManager);
                                    cityList.setItemAnimator(new DefaultItemAnimator());
                                    cityList.setAdapter(cityAdapter);

                                    // Hiding the label also stops the fade loop at its next
                                    // animation end.
                                    loadingCities.setVisibility(View.GONE);
                                    cityList.setVisibility(View.VISIBLE);
                                }
                                else{
                                    Toast.makeText(CityFuel.this, "Try another city", Toast.LENGTH_SHORT).show();
                                    CityFuel.this.finish();

                                }
                            }
                        }
                        catch(Exception e){
                            System.out.println("e"+e);
                            Toast.makeText(CityFuel.this, "Try another city", Toast.LENGTH_SHORT).show();
                            CityFuel.this.finish();
                        }

                    }
                });
            } else {
                // Reached when doInBackground returned null: an IOException, a null stream or an
                // empty body.
                Toast.makeText(CityFuel.this, "Try after some time", Toast.LENGTH_SHORT).show();
                CityFuel.this.finish();
            }
        }
    }
}
