/*
 * Shows a vehicle's resale value from a JSON string passed in the launching Intent's "result"
 * extra. onCreate fills the make, model, year, kilometres and photo, then turns the four condition
 * ranges (Fair, Good, Very Good, Excellent) into rupee range strings held in fields. Four tab
 * listeners read those fields when tapped, so switching tabs only swaps text and colours and never
 * parses again. After parsing, the screen may load a banner ad, depending on VehicleInfoHandler
 * flags, and may show an interstitial held by Splash. onDestroy releases the banner if one was
 * created.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.teldevan.vehicleinfo.activities.SellVehiclesActivity;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueOfVehicle extends AppCompatActivity {

    /**
     * Created only inside loadBanner, so it stays null when banners are turned off, and onDestroy
     * checks for that.
     */
    private AdView adViewbanner;
    private FrameLayout adContainerView;

    TextView rmodel_name, rmodel_year, rmodel_kms, rmodel_price, sell_vehicles, rmodel_fair_price, rmodel_good_price, rmodel_vgood_price, rmodel_excellent_price, fairPrize, goodPrize, veryGoodPrize, excellentPrize;
    /**
     * Each holds a "from - to" string for one condition. They stay null if the extra is absent,
     * the code is not "success", or parsing throws before they are set. If a later condition
     * fails, the earlier ones are still set: with Fair present and Good missing, fPrice is set and
     * gPrice stays null.
     */
    String fPrice, gPrice, vgPrice, ePrice;
    ImageView model_img, go_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups below need this layout to be set first.
        setContentView(R.layout.activity_value_of_vehicle);

        rmodel_name = findViewById(R.id.rmodel_name);
        rmodel_year = findViewById(R.id.rmodel_year);
        rmodel_kms = findViewById(R.id.rmodel_kms);
        rmodel_price = findViewById(R.id.rmodel_price);
        model_img = findViewById(R.id.model_img);
        go_back = findViewById(R.id.go_back);
        sell_vehicles = findViewById(R.id.sell_vehicles);
        rmodel_fair_price = findViewById(R.id.rmodel_fair_price);
        rmodel_good_price = findViewById(R.id.rmodel_good_price);
        rmodel_vgood_price = findViewById(R.id.rmodel_vgood_price);
        rmodel_excellent_price = findViewById(R.id.rmodel_excellent_price);
        fairPrize = findViewById(R.id.fair_prize);
        goodPrize = findViewById(R.id.good_prize);
        veryGoodPrize = findViewById(R.id.very_good_prize);
        excellentPrize = findViewById(R.id.excellent_prize);

        // Opens the sell screen without extras and keeps this screen on the back stack, while
        // go_back ends this screen with finish().
        sell_vehicles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ValueOfVehicle.this, SellVehiclesActivity.class);
                startActivity(intent);
            }
        });

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The four tab listeners below each paint their own tab black with white text and reset
        // the other three to vvlblack with black text, so only one tab looks selected. They then
        // show that tab's range in rmodel_price, which may be null if parsing did not reach it.
        rmodel_fair_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmodel_fair_price.setBackgroundColor(getResources().getColor(R.color.black));
                rmodel_fair_price.setTextColor(getResources().getColor(R.color.white));
                rmodel_good_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_good_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_vgood_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_vgood_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_excellent_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_excellent_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_price.setText(fPrice);
            }
        });

        rmodel_good_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmodel_fair_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_fair_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_good_price.setBackgroundColor(getResources().getColor(R.color.black));
                rmodel_good_price.setTextColor(getResources().getColor(R.color.white));
                rmodel_vgood_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_vgood_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_excellent_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_excellent_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_price.setText(gPrice);
            }
        });

        rmodel_vgood_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmodel_fair_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_fair_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_good_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_good_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_vgood_price.setBackgroundColor(getResources().getColor(R.color.black));
                rmodel_vgood_price.setTextColor(getResources().getColor(R.color.white));
                rmodel_excellent_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_excellent_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_price.setText(vgPrice);
            }
        });

        rmodel_excellent_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmodel_fair_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_fair_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_good_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_good_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_vgood_price.setBackgroundColor(getResources().getColor(R.color.vvlblack));
                rmodel_vgood_price.setTextColor(getResources().getColor(R.color.black));
                rmodel_excellent_price.setBackgroundColor(getResources().getColor(R.color.black));
                rmodel_excellent_price.setTextColor(getResources().getColor(R.color.white));
                rmodel_price.setText(ePrice);
            }
        });

        // Without this extra nothing is parsed. The four price fields stay null and the summary
        // labels keep their layout text.
        if (getIntent().hasExtra("result")) {

            try {
                JSONObject resultObject = new JSONObject(getIntent().getStringExtra("result"));
                // A missing "code" key throws and is caught below. Any value other than "success"
                // quietly skips the whole block.
                if (resultObject.getString("code").equals("success")) {

                    // all_conditions is read before the header fields, so if it is missing the
                    // name, year and photo are not set either.
                    JSONObject allConditions = resultObject.getJSONObject("data").getJSONObject("all_conditions");


                    JSONObject data = resultObject.getJSONObject("data");
                    rmodel_name.setText(data.getString("make") + " " + data.getString("model"));
                    rmodel_year.setText(data.getString("year"));
                    rmodel_kms.setText(data.getString("kms_driven") + " KM Driven");
                    // A photo URL containing "dummy_car.png" is swapped for the bundled sample car
                    // drawable instead of being loaded from the network.
                    if (data.getString("photo").contains("dummy_car.png")) {
                        Glide.with(ValueOfVehicle.this).load(R.drawable.ic_sample_car).into(model_img);
                    } else {
                        Glide.with(ValueOfVehicle.this).load(data.getString("photo")).into(model_img);
                    }

                    JSONObject fairRange = allConditions.getJSONObject("Fair");
                    // Uses the en-IN currency format with Indian digit grouping, so 350000 comes
                    // out as 3,50,000.00 after the rupee sign.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                    // range_from and range_to are strings holding numbers. One that is empty or
                    // not a number stops parsing like a missing key.
                    double FamountFrom = Double.parseDouble(fairRange.getString("range_from"));
                    // Drops the ".00" fraction, so 350000 ends as 3,50,000 after the rupee sign. A
                    // value with cents, such as 1234.5, keeps its ".50".
                    String fpFrom = currencyFormat.format(FamountFrom).replace(".00", "");
                    double FamountTo = Double.parseDouble(fairRange.getString("range_to"));
                    String fpTo = currencyFormat.format(FamountTo).replace(".00", "");
                    // Joins both ends with " - ", so 200000 and 250000 give the two formatted
                    // amounts around a dash. This string is shown both in the Fair tab and in the
                    // Fair summary label.
                    fPrice = fpFrom + " - " + fpTo;

                    // Good, Very Good and Excellent repeat the Fair steps. The key names must
                    // match exactly, including case and the space in "Very Good".
                    JSONObject goodRange = allConditions.getJSONObject("Good");
                    double GamountFrom = Double.parseDouble(goodRange.getString("range_from"));
                    String gpFrom = currencyFormat.format(GamountFrom).replace(".00", "");
                    double GamountTo = Double.parseDouble(goodRange.getString("range_to"));
                    String gpTo = currencyFormat.format(GamountTo).replace(".00", "");
                    gPrice = gpFrom + " - " + gpTo;

                    JSONObject veryGoodRange = allConditions.getJSONObject("Very Good");
                    double VgamountFrom = Double.parseDouble(veryGoodRange.getString("range_from"));
                    String vgpFrom = currencyFormat.format(VgamountFrom).replace(".00", "");
                    double VgamountTo = Double.parseDouble(veryGoodRange.getString("range_to"));
                    String vgpTo = currencyFormat.format(VgamountTo).replace(".00", "");
                    vgPrice = vgpFrom + " - " + vgpTo;

                    JSONObject excellentRange = allConditions.getJSONObject("Excellent");
                    double EamountFrom = Double.parseDouble(excellentRange.getString("range_from"));
                    String epFrom = currencyFormat.format(EamountFrom).replace(".00", "");
                    double EamountTo = Double.parseDouble(excellentRange.getString("range_to"));
                    String epTo = currencyFormat.format(EamountTo).replace(".00", "");
                    ePrice = epFrom + " - " + epTo;

                    // Good starts out selected. Only its colours are set here, so the other tabs
                    // keep their layout styling until a tab is tapped, and the headline shows
                    // gPrice to match.
                    rmodel_good_price.setBackgroundColor(getResources().getColor(R.color.black));
                    rmodel_good_price.setTextColor(getResources().getColor(R.color.white));
                    rmodel_price.setText(gPrice);



                    // Reached only after all four ranges parse, so the event records a full
                    // success. It is skipped when Splash has no analytics instance.
                    Bundle bundle = new Bundle();
                    bundle.putString("VehicleResaleResultSuccess", "true");
                    if (Splash.mFirebaseAnalytics != null)
                        Splash.mFirebaseAnalytics.logEvent("VehicleResale", bundle);
                }
            } catch (JSONException | NumberFormatException e) {
                // Failures are only printed. The screen keeps whatever was set before the
                // exception, and the null checks below deal with the missing ranges.
                e.printStackTrace();
            }
        }

        // The summary labels are filled apart from the tabs. Each check stops a null range from
        // replacing the layout text when parsing stopped part way.
        if (fPrice != null)
            fairPrize.setText(fPrice);
        if (gPrice != null)
            goodPrize.setText(gPrice);
        if (vgPrice != null)
            veryGoodPrize.setText(vgPrice);
        if (ePrice != null)
            excellentPrize.setText(ePrice);

        adContainerView = findViewById(R.id.banner_ad_resale_value);


        // post delays the decision until the container is attached, so loadBanner works with a
        // container that is already in the view tree.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // A banner loads only when removeAds is exactly "false" and enableBanners
                        // is exactly "true". Any other value, including null, hides the container.
                        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
                            if ("false".equals(VehicleInfoHandler.getInstance().getRemoveAds())) {
                                if (VehicleInfoHandler.getInstance().getEnableBanners() != null) {
                                    if (VehicleInfoHandler.getInstance().getEnableBanners().equals("true")) {
                                        loadBanner();
                                    } else {
                                        adContainerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    adContainerView.setVisibility(View.GONE);
                                }
                            } else {
                                adContainerView.setVisibility(View.GONE);
                            }
                        } else {
                            adContainerView.setVisibility(View.GONE);
                        }
                    }
                });


        // The interstitial path needs the flag to equal "true" and Splash.splash to exist. If no
        // ad has loaded yet, a load is started through Splash, and this screen does not show the
        // ad that results.
        if (VehicleInfoHandler.getInstance() != null) {

            if (VehicleInfoHandler.getInstance().isInterstitialAdinScreens() != null && !VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("")
                    && VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("true") && Splash.splash != null) {

                if (Splash.splash.interstitialAdHighFlor != null) {
                    Splash.splash.interstitialAdHighFlor.show(this);
                } else {
                    Splash.splash.loadGoogleAdHighFlor();
                }


            }

        }
    }

    /**
     * Builds a new AdView on each call and clears the container first, so the container holds only
     * one banner.
     */
    private void loadBanner() {

        adViewbanner = new AdView(this);
        adViewbanner.setAdUnitId(getString(R.string.banner_new));
        adContainerView.removeAllViews();
        adContainerView.addView(adViewbanner);
        // The size is computed after the AdView is in the container and set before loadAd, since
        // an AdView needs its size before a request.
        AdSize adSize = DataHandler.getAdSize(this, adContainerView);
        adViewbanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewbanner.loadAd(adRequest);
        // On success the container's background resource is cleared. On failure the container is
        // left as it is.
        adViewbanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainerView.setBackgroundResource(0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources when one was created, before the activity itself is
        // destroyed.
        if (adViewbanner != null) {
            adViewbanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The activity runs on the context returned by LocaleHelper.onAttach, so the strings and
        // resources this screen reads come from that context's configuration.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
