/*
 * Drives a two-step lookup for one brand. On creation FetchModelsData fetches the brand's models
 * in the background and fills the spinner. Every spinner selection then starts FetchVariantsData
 * for that model, which replaces the variant list and the horizontal colour strip. Both tasks use
 * fetchText for the GET and auth() for the token, and both skip the UI update when the fetch
 * returns null. The screen closes itself when the model reply gives no models or cannot be parsed.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Models of one brand (extras "brandId", "brandName", "type" from BrandOfVehiclesAdapter). The
 * models come from getVehicleModels(); picking one loads its variants and colours from
 * getVehicleVaraints().
 */
public class VariantOfVehicles extends AppCompatActivity {

    String brandId, brandType;
    private TextView brandName, loadingModels;
    private Spinner modelsSpinner;
    private ListView variantsList;
    private RecyclerView colorsList;
    private ImageView goBack;
    /**
     * Parallel lists: index i of both describes the same model, and the spinner position is used
     * as that index.
     */
    private List<String> modelIds = new ArrayList<>();
    private List<String> modelNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variant_of_vehicles);
        brandName = findViewById(R.id.brand_name);
        loadingModels = findViewById(R.id.loading_models);
        modelsSpinner = findViewById(R.id.models_spinner);
        variantsList = findViewById(R.id.variants_list);
        colorsList = findViewById(R.id.colors_recycler);
        goBack = findViewById(R.id.go_back);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If either extra is missing, URLEncoder.encode throws on null inside the background task.
        // That is caught there and turned into null, so the screen stays on its loading text.
        brandId = getIntent().getStringExtra("brandId");
        brandType = getIntent().getStringExtra("type");
        brandName.setText(getIntent().getStringExtra("brandName"));

        // Started only after the views and extras are set, since the task reads brandType and
        // brandId and its result updates the views.
        new FetchModelsData().execute();
    }

    /**
     * GETs the URL and returns the response text, or null on an I/O error or an empty body.
     */
    static String fetchText(String address) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.connect();

            InputStream inputStream = connection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so the text keeps its line breaks; JSON
                // parsing ignores them.
                buffer.append(line + "\n");
            }
            // Only a reply with no lines at all counts as empty; a body of blank lines still adds
            // one newline per line and is returned.
            if (buffer.length() == 0) {
                return null;
            }
            return buffer.toString();
        } catch (IOException e) {
            Log.e("VariantOfVehicles", "Error ", e);
            return null;
        } finally {
            // Disconnect and reader close both run on every path, including the early return for
            // an empty body.
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e("VariantOfVehicles", "Error closing stream", e);
                }
            }
        }
    }

    /**
     * auth is sent empty when Splash.splash is null, as for the brands.
     */
    static String auth() {
        return Splash.splash != null ? Splash.splash.returnADIDCount() : "";
    }

    private class FetchModelsData extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // All three query values are URL-encoded; for example, a type "two wheeler" is
                // sent as "two+wheeler". The "?" is appended directly, so the base URL is used as
                // the bare path.
                return fetchText(VehicleInfoHandler.getInstance().getVehicleModels() + "?type=" + URLEncoder.encode(brandType, "UTF-8")
                        + "&brand_id=" + URLEncoder.encode(brandId, "UTF-8") + "&auth=" + URLEncoder.encode(auth(), "UTF-8"));
            } catch (Exception e) {
                // Catches any failure while building the address, such as a null extra, and
                // reports it as null like a failed fetch.
                Log.e("VariantOfVehicles", "Error ", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result leaves the loading text up.
            if (result == null) {
                return;
            }
            try {
                // A reply that is not JSON, or that lacks "status", throws here and ends in the
                // catch below, which closes the screen.
                JSONObject resultObject = new JSONObject(result);
                // Status is compared as the string "1"; any other value skips the loop and leads
                // to the empty-list branch below.
                if (resultObject.getString("status").equals("1")) {
                    JSONArray models = resultObject.getJSONArray("modelsList");
                    for (int i = 0; i < models.length(); i++) {
                        modelIds.add(models.getJSONObject(i).getString("model_id"));
                        modelNames.add(models.getJSONObject(i).getString("model_name"));
                    }
                }
                // A brand without models (or unknown to the server) closes the screen like an
                // empty brand list does.
                if (modelIds.isEmpty()) {
                    Toast.makeText(VariantOfVehicles.this, "Try another brand", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // The spinner shows modelNames, and the selection listener maps its position into
                // modelIds.
                ArrayAdapter<String> modelsAdapter = new ArrayAdapter<>(VariantOfVehicles.this, android.R.layout.simple_spinner_item, modelNames);
                modelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modelsSpinner.setAdapter(modelsAdapter);
                // The first model is selected at once, which loads its variants.
                modelsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Each selection starts its own task, and whichever reply finishes last
                        // sets the lists that are shown.
                        new FetchVariantsData().execute(modelIds.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // The spinner appears only once it has models, taking the place of the loading
                // text.
                loadingModels.setVisibility(View.GONE);
                modelsSpinner.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                System.out.println("e" + e);
                Toast.makeText(VariantOfVehicles.this, "Try another brand", Toast.LENGTH_SHORT).show();
                // Any parse failure in the model reply closes the screen after the same toast as
                // an empty brand.
                finish();
            }
        }
    }

    private class FetchVariantsData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... modelId) {
            try {
                return fetchText(VehicleInfoHandler.getInstance().getVehicleVaraints() + "?model_id=" + URLEncoder.encode(modelId[0], "UTF-8")
                        + "&auth=" + URLEncoder.encode(auth(), "UTF-8"));
            } catch (Exception e) {
                Log.e("VariantOfVehicles", "Error ", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                // On a failed fetch the previous model's variants and colours stay on screen.
                return;
            }
            try {
                JSONObject resultObject = new JSONObject(result);
                // Fresh lists per reply, so both adapters are replaced wholesale rather than
                // appended to.
                List<String> variants = new ArrayList<>();
                List<ColorsBean> colors = new ArrayList<>();
                // Any status other than "1" shows the model with no variants and no colours.
                if (resultObject.getString("status").equals("1")) {
                    JSONArray variantsArray = resultObject.getJSONArray("variantsList");
                    for (int i = 0; i < variantsArray.length(); i++) {
                        variants.add(variantsArray.getJSONObject(i).getString("variant_name"));
                    }
                    // Colours are read only after every variant has parsed. A bad variant entry
                    // therefore skips the colours too, and through the catch it leaves the old
                    // lists in place.
                    JSONArray colorsArray = resultObject.getJSONArray("colorsList");
                    for (int i = 0; i < colorsArray.length(); i++) {
                        JSONObject color = colorsArray.getJSONObject(i);
                        // ColorsBean takes its values in the order color_id, model_id, name_color,
                        // code_color.
                        colors.add(new ColorsBean(color.getString("color_id"), color.getString("model_id"), color.getString("name_color"), color.getString("code_color")));
                    }
                }
                variantsList.setAdapter(new ArrayAdapter<>(VariantOfVehicles.this, android.R.layout.simple_list_item_1, variants));
                // The layout manager is set again on each reply, keeping the colour strip a single
                // horizontal row.
                colorsList.setLayoutManager(new LinearLayoutManager(VariantOfVehicles.this, LinearLayoutManager.HORIZONTAL, false));
                colorsList.setAdapter(new ColorsAdapter(colors, VariantOfVehicles.this));
            } catch (Exception e) {
                // A parse failure here leaves whatever lists were shown before, and the screen
                // stays open.
                System.out.println("e" + e);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the activity uses it, so resources resolve through
        // whatever context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
