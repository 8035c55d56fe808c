/*
 * Drives a three-step lookup: choosing a type fetches that type's brands, choosing a brand fetches
 * its models, and the check button fetches a value for the chosen model, year and kilometres. Each
 * fetch runs in a FetchResaleData task, which adds the auth parameter off the main thread and
 * then, back on it, either fills a spinner or opens ValueOfVehicle. brandIds and modelIds hold the
 * server ids in the same order as the names in the brand and model spinners, so a spinner position
 * indexes straight into its list.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks for what a resale value needs: the type, a brand and a model from the server's lists
 * (getVehicleBrands, getVehicleModels), the year and the kilometres driven. The value comes from
 * getVehicleValue() and goes to ValueOfVehicle as its "result" extra.
 */
public class VehicleResale extends AppCompatActivity {

    private RadioGroup resaleType;
    private Spinner resaleBrand, resaleModel;
    private EditText resaleYear, resaleKms;
    private TextView checkValue;
    private ImageView goBack;
    /**
     * Current type code, read both when building the brands URL and, when a response arrives, to
     * pick the cb_ or bb_ keys; it starts at "1" to match the brands fetched at the end of
     * onCreate.
     */
    String brandType = "1";
    /**
     * Rebuilt in place by each brands or models response; position i matches item i of the spinner
     * adapter built from that same response.
     */
    private List<String> brandIds = new ArrayList<>();
    private List<String> modelIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_resale);
        resaleType = findViewById(R.id.resale_type);
        resaleBrand = findViewById(R.id.resale_brand);
        resaleModel = findViewById(R.id.resale_model);
        resaleYear = findViewById(R.id.resale_year);
        resaleKms = findViewById(R.id.resale_kms);
        checkValue = findViewById(R.id.check_value);
        goBack = findViewById(R.id.go_back);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Types follow BrandOfVehicles: "1" cars, "2" bikes, "3" scooty. A new type reloads the
        // brands, and a new brand reloads the models.
        resaleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the bike and scooty buttons maps to "1", including -1
                // from a cleared group. For example, checking type_bike sets "2" and requests the
                // brands URL ending in ?brnad_type=2.
                brandType = checkedId == R.id.type_bike ? "2" : checkedId == R.id.type_scooty ? "3" : "1";
                new FetchResaleData("brands").execute(VehicleInfoHandler.getInstance().getVehicleBrands() + "?brnad_type=" + brandType);
            }
        });
        resaleBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter built alongside brandIds, so it picks the
                // matching brand id. A spinner reports a selection after a new non-empty adapter
                // is set, which is how the first brand's models load after each brands response.
                new FetchResaleData("models").execute(VehicleInfoHandler.getInstance().getVehicleModels() + "?brand_id=" + brandIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        checkValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String year = resaleYear.getText().toString().trim();
                String kms = resaleKms.getText().toString().trim();
                // getSelectedItemPosition is negative when the model spinner has no items, and the
                // modelIds check covers a list cleared by a failed or empty response. Year and kms
                // are only checked for being non-empty, not for being numbers.
                if (resaleModel.getSelectedItemPosition() < 0 || modelIds.isEmpty() || year.isEmpty() || kms.isEmpty()) {
                    Toast.makeText(VehicleResale.this, "Enter all details", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Only year and kms are URL-encoded because they are typed by the user;
                        // model_id goes in exactly as the server sent it. The catch handles
                        // URLEncoder's UnsupportedEncodingException, which is an IOException.
                        new FetchResaleData("value").execute(VehicleInfoHandler.getInstance().getVehicleValue()
                                + "?model_id=" + modelIds.get(resaleModel.getSelectedItemPosition())
                                + "&year=" + URLEncoder.encode(year, "UTF-8") + "&kms_driven=" + URLEncoder.encode(kms, "UTF-8"));
                    } catch (IOException e) {
                        Log.e("VehicleResale", "Error ", e);
                    }
                }
            }
        });

        // First brands load for the default type, since no radio change has happened yet.
        new FetchResaleData("brands").execute(VehicleInfoHandler.getInstance().getVehicleBrands() + "?brnad_type=" + brandType);
    }

    /**
     * GETs the URL given (plus auth, sent empty when Splash.splash is null) and hands the response
     * text to the step named by "what": "brands", "models" or "value". The text is null on an I/O
     * error or an empty body.
     */
    private class FetchResaleData extends AsyncTask<String, Void, String> {
        String what;

        FetchResaleData(String what) {
            this.what = what;
        }

        @Override
        protected String doInBackground(String... address) {
            try {
                // Each URL built above already has a ? query, so auth is appended with &. Any
                // exception here becomes a null result, which onPostExecute treats as an empty
                // list or as a value that was not found.
                return VariantOfVehicles.fetchText(address[0] + "&auth=" + URLEncoder.encode(VariantOfVehicles.auth(), "UTF-8"));
            } catch (Exception e) {
                Log.e("VehicleResale", "Error ", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (what.equals("value")) {
                    // ValueOfVehicle shows a value only for code "success"; anything else is a
                    // vehicle the server has no value for.
                    if (result != null && new JSONObject(result).getString("code").equals("success")) {
                        Intent intent = new Intent(VehicleResale.this, ValueOfVehicle.class);
                        intent.putExtra("result", result);
                        startActivity(intent);
                    } else {
                        Toast.makeText(VehicleResale.this, "Value not found, try another vehicle", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Cars come with cb_* keys, bikes and scooty with bb_* keys, as in BrandOfVehicles.
                boolean brands = what.equals("brands");
                // The prefix follows brandType at the time the response arrives. For example, with
                // type "3" a brands item is read as bb_id and bb_name; models always use model_id
                // and model_name.
                String prefix = brandType.equals("1") ? "cb_" : "bb_";
                List<String> ids = brands ? brandIds : modelIds;
                List<String> names = new ArrayList<>();
                // Cleared before parsing so that a null result, or a status other than "1", leaves
                // the list empty to match the empty adapter set below.
                ids.clear();
                if (result != null) {
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getString("status").equals("1")) {
                        JSONArray list = resultObject.getJSONArray(brands ? "brandsList" : "modelsList");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            ids.add(item.getString(brands ? prefix + "id" : "model_id"));
                            names.add(item.getString(brands ? prefix + "name" : "model_name"));
                        }
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(VehicleResale.this, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (brands) {
                    // The models of the old brand no longer apply.
                    modelIds.clear();
                    // The empty model adapter goes in before the new brand adapter, so until the
                    // new brand's models arrive the model spinner shows nothing and check value
                    // refuses to run.
                    resaleModel.setAdapter(new ArrayAdapter<>(VehicleResale.this, android.R.layout.simple_spinner_item, new ArrayList<String>()));
                    resaleBrand.setAdapter(adapter);
                } else {
                    resaleModel.setAdapter(adapter);
                }
            } catch (Exception e) {
                // Any JSON error from the value, brands or models branch ends here, with the same
                // toast for all three.
                System.out.println("e" + e);
                Toast.makeText(VehicleResale.this, "Try another brand", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The activity's base context is replaced by the one LocaleHelper.onAttach returns, before
        // the activity uses it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
