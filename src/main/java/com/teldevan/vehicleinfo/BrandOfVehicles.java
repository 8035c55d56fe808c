package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists vehicle brands for the "type" extra in a two-column grid, with at most one native ad. The
 * grid appears only after both the brand fetch and the ad step have finished, in either order.
 */
public class BrandOfVehicles extends AppCompatActivity {

    String brandType;
    /**
     * Set once the brand list has at least one entry. placeAdsInAdapter needs this and adLoaded
     * both true.
     */
    boolean dataLoaded;
    /**
     * Set once the ad side is settled: ad loaded, load failed, or ads switched off.
     */
    boolean adLoaded;

    private BrandOfVehiclesAdapter brandsAdapter;

    private RecyclerView brandsList;
    private TextView loadingBrands;
    private TextView brandName;
    private List<Object> brandsBean = new ArrayList<>();
    private AdLoader adLoader;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * The number of native ads requested per load. Only the first one loaded is placed in the
     * list.
     */
    public static final int NUMBER_OF_AD_MOB_ADS = 1;
    private ImageView goBack;
    private AdView adViewBanner;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_of_vehicles);
        brandsList = findViewById(R.id.brands_recycler);
        loadingBrands = findViewById(R.id.loading_brands);
        brandName = findViewById(R.id.brand_name);
        goBack = findViewById(R.id.go_back);


        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        brandType = getIntent().getStringExtra("type");

        // "1", "2" and "3" give the heading. Any other value leaves the heading from the layout.
        if (brandType.equals("1")) {
            brandName.setText("Cars");
        } else if (brandType.equals("2")) {
            brandName.setText("Bikes");
        } else if (brandType.equals("3")) {
            brandName.setText("Scooty");
        }

        // The fetch runs while the ad logic below decides, so either side may finish first.
        new FetchVehicleBrandsData().execute();

        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            // Only "false" shows ads. Any other non-null value skips ads and marks the ad side as
            // done straight away.
            if ("false".equals(VehicleInfoHandler.getInstance().getRemoveAds())) {

                if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative() != null && VehicleInfoHandler.getInstance().getNativeOnlyFB() != null && VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null) {

                    // With rotation on, AdMob native ads load only while the FB native flag is
                    // false.
                    if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative().equals("true")) {

                        if (!VehicleInfoHandler.getInstance().isFb_native()) {
                            loadAdMobNativeAds();
                            VehicleInfoHandler.getInstance().setFb_interstitial(true);
                        }

                    } else {

                        // Without rotation, AdMob loads only when FB-only is not "true" and
                        // Google-only is "true".
                        if (!VehicleInfoHandler.getInstance().getNativeOnlyFB().equals("true")) {

                            if (VehicleInfoHandler.getInstance().getNativeOnlyGoogle().equals("true")) {
                                loadAdMobNativeAds();
                            }
                        }
                    }

                }
            } else {
                // Nothing is waited for on the ad side, so the grid can appear as soon as the
                // brands arrive.
                adLoaded = true;
                placeAdsInAdapter();
            }
        }
        // Settings that start no ad load leave nothing to wait for on the ad side either.
        if (adLoader == null) {
            adLoaded = true;
            placeAdsInAdapter();
        }
    }

    /**
     * Replaces whatever the container held. The size is computed after the view is added, from the
     * container.
     */
    private void loadBanner(){
        AdView adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize= DataHandler.getAdSize(this, adContainerView);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        for (NativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requests NUMBER_OF_AD_MOB_ADS native ads. Both success and failure end in placeAdsInAdapter,
     * so the list never waits on a failed ad.
     */
    private void loadAdMobNativeAds() {
        Log.d("brabdsOfVehicleeeees", "true");

        adLoader = new AdLoader.Builder(this, getString(R.string.native_new))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    // OnNativeAdLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAds.add(nativeAd);

                        // This callback fires once per ad. The batch is complete only when the
                        // loader has stopped loading. With one ad requested, that is right after
                        // this ad.
                        if (!adLoader.isLoading()) {
                            adLoaded = true;
                            placeAdsInAdapter();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failure also counts as done, so the brands still show without an ad.
                        if (!adLoader.isLoading()) {
                            adLoaded = true;
                            placeAdsInAdapter();
                        }
                        System.out.println("XXXloaded");
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_AD_MOB_ADS);
    }

    /**
     * Called by both the fetch and the ad callbacks. Only the second of the two to finish gets
     * past the check and builds the adapter.
     */
    private void placeAdsInAdapter() {
        if (adLoaded && dataLoaded) {
            // The ad goes fifth, or last when fewer than four brands came back.
            if (brandsBean.size() > 0 && mNativeAds.size()>0)
                brandsBean.add(Math.min(4, brandsBean.size()), mNativeAds.get(0));
            brandsAdapter = new BrandOfVehiclesAdapter(this, brandsBean);
            int spanCount = 2;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Native ads take the full row
                    if (brandsBean.get(position) instanceof NativeAd) {
                        return spanCount;
                    }
                    return 1;
                }
            });
            brandsList.setLayoutManager(gridLayoutManager);
            brandsList.setItemAnimator(new DefaultItemAnimator());
            brandsList.setAdapter(brandsAdapter);
            loadingBrands.setVisibility(View.GONE);
            brandsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * POSTs the brand type as a form body and returns the raw response text. It returns null on an
     * I/O error or an empty body.
     */
    private class FetchVehicleBrandsData extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            String auth = "";
            // auth is sent empty when Splash.splash is null.
            if (Splash.splash != null) {
                auth = Splash.splash.returnADIDCount();
            }

            String cookie = "brnad_type:" + brandType;

            // Base64 encode the string
            byte[] encodedData = Base64.encode(cookie.getBytes(), Base64.DEFAULT);

            // Body format is "cookie=<encoded>&auth=<auth>". Newlines are removed again after
            // DataHandler.insertPeriodically.
            String postData = "cookie=" + DataHandler.insertPeriodically(new String(encodedData, StandardCharsets.UTF_8).replaceAll("\n", ""), "a", 1).replaceAll("\n", "") + "&auth=" + auth;

            // Content-Length must be the UTF-8 byte count, not the character count.
            byte[] postDataBytes = postData.getBytes(StandardCharsets.UTF_8);
            int postDataLength = postDataBytes.length;

            try {
                URL url = new URL(VehicleInfoHandler.getInstance().getVehicleBrands());
                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                connection.setUseCaches(false);
                // Writing the body opens the connection, so the later connect() call is ignored.
                try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                    wr.write(postDataBytes);
                }

                connection.connect();

                InputStream inputStream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine drops line endings, so each line gets "\n" added back. The text always
                // ends with a newline when non-empty.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }

                // A null result closes the screen with a network error message.
                if (buffer.length() == 0) {
                    return null;
                }

                return buffer.toString();
            } catch (IOException e) {
                Log.e("PlaceholderFragment", "Error ", e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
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
            if (result != null) {
                // onPostExecute already runs on the UI thread, so this Runnable runs at once.
                BrandOfVehicles.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject resultObject = new JSONObject(result);

                            // Any status other than "1" leaves the screen on the loading text.
                            if (resultObject.getString("status").equals("1")) {
                                JSONArray brandsArray = resultObject.getJSONArray("brandsList");
                                for (int i = 0; i < brandsArray.length(); i++) {
                                    // Cars read cb_* keys, while bikes and scooty both read bb_*
                                    // keys. Entries missing any of the three keys are skipped.
                                    switch (brandType) {
                                        case "1":
                                            JSONObject carBrand = brandsArray.getJSONObject(i);
                                            if (carBrand != null && carBrand.has("cb_name") && carBrand.has("cb_id") && carBrand.has("cb_image")) {
                                                brandsBean.add(new VehicleBrandsBean(carBrand.getString("cb_name"), carBrand.getString("cb_id"), carBrand.getString("cb_image"), brandType));
                                            }
                                            break;
                                        case "2":
                                            JSONObject bikeBrand = brandsArray.getJSONObject(i);
                                            if (bikeBrand != null && bikeBrand.has("bb_name") && bikeBrand.has("bb_id") && bikeBrand.has("bb_image")) {
                                                brandsBean.add(new VehicleBrandsBean(bikeBrand.getString("bb_name"), bikeBrand.getString("bb_id"), bikeBrand.getString("bb_image"), brandType));
                                            }
                                            break;
                                        case "3":
                                            JSONObject scootyBrand = brandsArray.getJSONObject(i);
                                            if (scootyBrand != null && scootyBrand.has("bb_name") && scootyBrand.has("bb_id") && scootyBrand.has("bb_image")) {
                                                brandsBean.add(new VehicleBrandsBean(scootyBrand.getString("bb_name"), scootyBrand.getString("bb_id"), scootyBrand.getString("bb_image"), brandType));
                                            }
                                            break;
                                    }
                                }
                                // If no usable brands came back, the activity closes instead of
                                // showing an empty grid.
                                if (brandsBean.size() > 0) {
                                    dataLoaded = true;
                                    placeAdsInAdapter();
                                } else {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("e" + e);
                            Toast.makeText(BrandOfVehicles.this, "Try another brand", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            } else {
                Toast.makeText(BrandOfVehicles.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied before the context is attached, so resources load in the chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
