/*
 * Backs the state list with the fuel_states string array. The same array fills the ListView and,
 * by position, supplies the name passed on, so rows and names stay aligned. The city search hands
 * its data to the next screen through the OpenDoor singleton rather than the intent, so
 * FetchAllCities must store it before starting FuelCityList. The fetch makes one request per
 * state, in order, on a background thread, and touches the UI only in onPostExecute.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.activities.FuelCityList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the states. A state opens CityFuel with its name as "stateName". "Search city" reads the
 * districts of every state from the fuel service into OpenDoor, in the shape FuelCityList parses,
 * and opens FuelCityList.
 */
public class StateFuel extends AppCompatActivity {

    /**
     * The latest created instance. CityFuelAdapter closes it once a district is picked.
     */
    public static StateFuel stateFuel;

    ListView stateList;
    Button searchCities;
    String[] states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_fuel);
        stateFuel = this;

        stateList = findViewById(R.id.state_list);
        searchCities = findViewById(R.id.search_cities);
        states = getResources().getStringArray(R.array.fuel_states);

        // A row's ListView position equals its array index, which the click listener uses to look
        // the name back up.
        stateList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, states));
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(StateFuel.this, CityFuel.class);
                i.putExtra("stateName", states[position]);
                startActivity(i);
            }
        });

        searchCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An AsyncTask instance can run only once, so each tap builds a new one and starts
                // a full pass over all states.
                new FetchAllCities().execute();
            }
        });
    }

    /**
     * Asks the fuel service for each state in turn, as CityFuel does, and turns every district
     * into a {"cityname", "petroltoday", "dieseltoday"} entry of "pricesarray". A state that fails
     * or has no districts adds nothing.
     */
    private class FetchAllCities extends AsyncTask<Void, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray pricesArray = new JSONArray();
            // auth is sent empty when Splash.splash is null.
            String countADID = "";
            if (Splash.splash != null) {
                countADID = Splash.splash.returnADIDCount();
            }
            for (String state : states) {
                HttpURLConnection urlConnection = null;
                try {
                    // Spaces become '+', so "West Bengal" is requested as the base URL followed by
                    // "West+Bengal?auth=…". No other character is encoded, and the name is
                    // appended straight to the base URL.
                    URL url = new URL(VehicleInfoHandler.getInstance().getFuelCityRate() + state.replaceAll(" ", "+") + "?auth=" + countADID);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Allows 8000 ms to connect for each state; a state that times out is logged
                    // and skipped like any other failure.
                    urlConnection.setConnectTimeout(8000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();

                    JSONObject mainObj = new JSONObject(buffer.toString());
                    // Only a "message" of exactly "Success" counts; any other value adds nothing
                    // for this state, and a missing key throws and is caught below.
                    if (mainObj.getString("message").equals("Success")) {
                        JSONArray districts = mainObj.getJSONObject("data").getJSONArray("districts");
                        // Each district becomes one entry. For example,
                        // {"district":"X","petrol":"102.1","diesel":"94.2"} becomes
                        // {"cityname":"X","petroltoday":"102.1","dieseltoday":"94.2"}, appended
                        // after the entries of earlier states.
                        for (int i = 0; i < districts.length(); i++) {
                            JSONObject city = new JSONObject();
                            city.put("cityname", districts.getJSONObject(i).getString("district"));
                            city.put("petroltoday", districts.getJSONObject(i).getString("petrol"));
                            city.put("dieseltoday", districts.getJSONObject(i).getString("diesel"));
                            pricesArray.put(city);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, whether network or JSON, skips only this state, and the loop
                    // goes on with the next one. Districts this state had already added before the
                    // failure stay in the array.
                    Log.e("StateFuel", "Error " + state, e);
                } finally {
                    // Disconnects in finally, so the connection is released whether the state
                    // succeeded or failed.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
            return pricesArray;
        }

        @Override
        protected void onPostExecute(JSONArray pricesArray) {
            // Empty means no state gave any district, whether through failures or empty answers;
            // the user gets a toast and FuelCityList is not opened.
            if (pricesArray.length() == 0) {
                Toast.makeText(StateFuel.this, "Try after some time", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject fuelData = new JSONObject();
                fuelData.put("status", "success");
                fuelData.put("pricesarray", pricesArray);
                // OpenDoor receives the whole object as a string, so the next screen must parse it
                // again.
                OpenDoor.getInstance().setFuelDataOpen(fuelData.toString());
            } catch (Exception e) {
                System.out.println("e" + e);
                return;
            }
            // Started only after OpenDoor holds the data, so FuelCityList finds it when it is
            // created.
            Intent i = new Intent(StateFuel.this, FuelCityList.class);
            startActivity(i);
        }
    }
}
