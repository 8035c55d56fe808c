/*
 * Serves as the app's home screen: it wires buttons and a navigation drawer to other screens and
 * fills a fuel-price card from a network request. onCreate reads feature switches from the
 * VehicleInfoHandler singleton to decide which parts appear, starts the fuel-price and
 * celebrity-car requests, and then sets up the toolbar and drawer. The request results arrive on
 * AsyncHttpClient callbacks that write into static views and fields, so the views are looked up
 * before the requests go out. Static members such as homeActivity, vehicleInfoFlag and celebCars
 * let other screens read state from here. onRestart resets the flag and hides the ad frame once
 * ads have been removed.
 */
package com.teldevan.vehicleinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.teldevan.vehicleinfo.activities.Age_Result;
import com.teldevan.vehicleinfo.activities.BMIActivity;
import com.teldevan.vehicleinfo.activities.ChangeLanguage;
import com.teldevan.vehicleinfo.activities.GstActivity;
import com.teldevan.vehicleinfo.activities.LoanCalculator;
import com.teldevan.vehicleinfo.activities.MileageCalculator;
import com.teldevan.vehicleinfo.activities.No_Ads_Activity;
import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static Handler handler = new Handler();
    FrameLayout frameLayout;
    FrameLayout adAtHome;
    /**
     * Static so other screens can read it; set to 1 when the drawer's vehicle-info item opens
     * AdActivity, and reset to 0 in onRestart when this screen comes back to the front.
     */
    public static int vehicleInfoFlag=0;
    TextView h_view_all;
    final Context context = this;
    /**
     * Assigned on each onCreate, so a recreated screen replaces the earlier instance that other
     * classes reach through this field.
     */
    public static HomeActivity homeActivity;
    LinearLayout loadingLay,pricesLay,goto_search;
    ImageView oneImg, twoImg, threeImg, fourImg, fiveImg, sixImg, sevenImg, eightImg, nineImg;
    LinearLayout fuelCard;
    TextView change_fuel_city;
    Button rcUseful,fuelPrices,trending;
    /**
     * Static so the asynchronous fuel-price callback can write to them; they point at the views of
     * the most recent onCreate.
     */
    static TextView cityName;
    static TextView dieselPrice,pertolPrice;
    // Fancy generator button declaration
    Button fancygeneratorbutton;
    /**
     * JSON text of the trendingCategoriesList object from the last celebrity-car response whose
     * status was "1"; it stays null until then and keeps its old value after a failed or rejected
     * request.
     */
    static String celebCars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        showAd();
        homeActivity = this;

        // This is the ad container that onRestart hides once the remove_ads preference is true.
        frameLayout = findViewById(R.id.adAtHome);
        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            if ("false".equals(VehicleInfoHandler.getInstance().getRemoveAds())) {
            }
        }
        loadOurApps();

        setTitle("");

        fuelCard = findViewById(R.id.fuelCard);
        rcUseful = findViewById(R.id.rcUseful);
        fuelPrices = findViewById(R.id.fuelPrices);
        trending = findViewById(R.id.trending);
        change_fuel_city = findViewById(R.id.change_fuel_city);
        pertolPrice = findViewById(R.id.pertolPrice);
        dieselPrice = findViewById(R.id.dieselPrice);
        cityName = findViewById(R.id.cityName);
        pricesLay = findViewById(R.id.prices_lay);
        loadingLay = findViewById(R.id.loading_lay);

        // The request starts before the card is shown. The loading layout stays visible until a
        // successful "Success" response swaps it for the prices layout, or a failed or unreadable
        // one hides it with a toast.
        if(VehicleInfoHandler.getInstance().getEnableFuelPrice() != null) {
            // Only the exact string "true" shows the card and starts the request; any other value
            // hides it, and a null switch leaves the card with the visibility set in the layout.
            if (VehicleInfoHandler.getInstance().getEnableFuelPrice().equals("true")) {
                getCityPetrol();
                fuelCard.setVisibility(View.VISIBLE);
            } else fuelCard.setVisibility(View.GONE);
        }
        // This link and the fuelPrices button both open StateFuel.
        change_fuel_city.setOnClickListener(v -> {
            Intent i = new Intent(HomeActivity.this, StateFuel.class);
            startActivity(i);
        });

        // Runs whatever the fuel switch says; its result goes only into the static celebCars
        // field, not into a view.
        getCelebrityCars();

        rcUseful.setOnClickListener(v -> {
            Intent i = new Intent(HomeActivity.this, RcAndDlActivity.class);
            startActivity(i);
        });

        fuelPrices.setOnClickListener(v -> {
            Intent i = new Intent(HomeActivity.this, StateFuel.class);
            startActivity(i);
        });

        trending.setOnClickListener(v -> {
            Intent i = new Intent(HomeActivity.this, Trending.class);
            startActivity(i);
        });

        // The returned instance is not kept; the call comes before the static rating check, which
        // receives this activity.
        DataHandler.getInstance();
        DataHandler.isRatingDone(this);

        h_view_all = findViewById(R.id.h_view_all);
        h_view_all.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(i);
        });
        goto_search = findViewById(R.id.goto_search);
        // The null check covers a layout that has no goto_search view; without it
        // setOnClickListener would throw.
        if (goto_search != null) {
            goto_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no connection the click does nothing and shows no toast; the toast
                        // below appears only if building or starting the intent throws.
                        if (isConnectedToInternet()) {
                            // When the webview switch is exactly "true", the configured URL goes
                            // to RcWebView as "pageName"; a null or any other value opens
                            // MainActivity.
                            if (VehicleInfoHandler.getInstance().getNewEnableWebview() != null
                                    && VehicleInfoHandler.getInstance().getNewEnableWebview().equals("true")) {
                                Intent intent = new Intent(HomeActivity.this, RcWebView.class);
                                intent.putExtra("pageName", VehicleInfoHandler.getInstance().getNewWebViewURL());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        fancygeneratorbutton = findViewById(R.id.fancy_generator_button);

        if(VehicleInfoHandler.getInstance().getFancynumberoption() != null) {
            // Only the exact value "true" makes the button visible; otherwise it keeps the
            // visibility set in the layout.
            if (VehicleInfoHandler.getInstance().getFancynumberoption().equals("true")) {
                fancygeneratorbutton.setVisibility(View.VISIBLE);
            }
        }

        if(fancygeneratorbutton != null) {
            fancygeneratorbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the search link, an offline tap here shows a toast.
                    if(isConnectingToInternet()) {

                        Intent intent = new Intent(HomeActivity.this, FancyGenerator.class);

                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(), "No internet connection, please connect your device to internet.",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets that icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer clicks go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Shows an interstitial through DataHandler only when the launch switch is exactly "true";
     * null or any other value skips it.
     */
    private void showAd() {
        if (VehicleInfoHandler.getInstance().getInterstitialOnLaunch() != null) {
            if (VehicleInfoHandler.getInstance().getInterstitialOnLaunch().equals("true")) {
                DataHandler.showInterstitial(this);
            }
        }
    }

    void loadOurApps() {
    }

    /**
     * Fetches rates for the state "Maharashtra", appended to the configured base URL, and shows
     * only the "MUMBAI CITY" district. If that district is missing, the labels keep their old text
     * but loading is still hidden. A failure or a parse error hides the loading layout with a toast.
     */
    private void getCityPetrol() {
        // The auth value comes from the Splash instance and is sent as the "auth" query parameter.
        String auth = Splash.splash.returnADIDCount();
        RequestParams params = new RequestParams();
        params.add("auth", auth);
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 70000 allows 70 seconds.
        client.setTimeout(70000);
        // The state name is appended directly to the configured base, so a base ending in "/"
        // yields "<base>Maharashtra" with no separator added.
        client.get(VehicleInfoHandler.getInstance().getFuelCityRate() + "Maharashtra", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other message leaves the loading layout shown and the prices hidden,
                    // with no toast.
                    if (jsonObject.getString("message").equals("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("districts");
                        // The linear scan stops at the first "MUMBAI CITY" entry; with three
                        // districts where it is second, only indexes 0 and 1 are read.
                        for(int i=0; i <jsonArray.length(); i++) {
                            if(jsonArray.getJSONObject(i).getString("district").equals("MUMBAI CITY")) {
                                cityName.setText("MUMBAI CITY");
                                dieselPrice.setText("₹ " + jsonArray.getJSONObject(i).getString("diesel"));
                                pertolPrice.setText("₹ " + jsonArray.getJSONObject(i).getString("petrol"));
                                break;
                            }
                        }
                        loadingLay.setVisibility(View.GONE);
                        pricesLay.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A JSON parse error or a missing key lands here, as does a missing "message"
                    // field.
                    System.out.println("e" + e);
                    loadingLay.setVisibility(View.GONE);
                    Toast.makeText(HomeActivity.this, "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error,
                                  String content) {
                loadingLay.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.this, "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Sends the request only when Splash.splash is set; otherwise nothing happens and celebCars
     * keeps its value. On status "1" the trendingCategoriesList object is stored as text, parse
     * errors are only printed, and failures are ignored.
     */
    private void getCelebrityCars() {
        if(Splash.splash!=null) {
            String auth = Splash.splash.returnADIDCount();
            RequestParams params = new RequestParams();
            params.add("auth", auth);
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(70000);
            client.get(VehicleInfoHandler.getInstance().getCelebCars(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("1")) {
                            celebCars = jsonObject.getJSONObject("trendingCategoriesList").toString();
                        }

                    } catch (Exception e) {
                        System.out.println("e" + e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error,
                                      String content) {
                }

            });
        }
    }

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected; a missing service or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main into the toolbar, and returning true lets the menu show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs the same check as isConnectedToInternet; the search link calls that one, and the
     * drawer, the fancy button and back press call this one.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is only printed; the default handling in the superclass decides the result.
        int id = item.getItemId();
        System.out.print(id);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each branch handles one drawer item, and every path then reaches the drawer close below
        // and returns true so the item counts as selected.
        if (id == R.id.vehicleinfo) {
            if (isConnectingToInternet()) {
                // The flag tells AdActivity's back press to go on to MainActivity.
                VehicleInfoHandler.setHomeMainActivity(true);
                vehicleInfoFlag=1;
                Intent intent = new Intent(HomeActivity.this, AdActivity.class);
                startActivity(intent);

            } else {
                Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
            }
        } else if(id == R.id.home) {
        }
        else if(id == R.id.recentsearches){
            Intent intent = new Intent(HomeActivity.this, RecentSearches.class);
            startActivity(intent);
        } else if (id == R.id.carbrands) {
            // BrandOfVehicles reads "type": "1" cars, "2" bikes, "3" scooty.
            Intent intent = new Intent(HomeActivity.this, BrandOfVehicles.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (id == R.id.bikebrands) {
            Intent intent = new Intent(HomeActivity.this, BrandOfVehicles.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (id == R.id.scootybrands) {
            Intent intent = new Intent(HomeActivity.this, BrandOfVehicles.class);
            intent.putExtra("type", "3");
            startActivity(intent);
        } else if (id == R.id.rtoquestions) {
            Intent intent = new Intent(HomeActivity.this, RtoQuestionsActivity.class);
            startActivity(intent);
        } else if (id == R.id.bmi) {
            Intent intent = new Intent(HomeActivity.this, BMIActivity.class);
            startActivity(intent);
        } else if (id == R.id.gst) {
            Intent intent = new Intent(HomeActivity.this, GstActivity.class);
            startActivity(intent);
        } else if (id == R.id.loan) {
            Intent intent = new Intent(HomeActivity.this, LoanCalculator.class);
            startActivity(intent);
        } else if (id == R.id.mileage) {
            Intent intent = new Intent(HomeActivity.this, MileageCalculator.class);
            startActivity(intent);
        } else if (id == R.id.age) {
            // Age_Result takes the picked date of birth and today's date, both as dd-MM-yyyy.
            Calendar today = Calendar.getInstance();
            // The picker opens on today's date; its month is 0-based like Calendar's, so it passes
            // straight into dob.set.
            new DatePickerDialog(HomeActivity.this, (view, year, month, dayOfMonth) -> {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Calendar dob = Calendar.getInstance();
                // Only the year, month and day change, and dob keeps the current time of day,
                // which the format drops; picking 5 March 2000 gives "05-03-2000".
                dob.set(year, month, dayOfMonth);
                Intent intent = new Intent(HomeActivity.this, Age_Result.class);
                intent.putExtra("dobDateS", format.format(dob.getTime()));
                // The today value was taken when the drawer item was clicked, not when the date
                // was picked.
                intent.putExtra("todayDateS", format.format(today.getTime()));
                startActivity(intent);
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.language) {
            Intent intent = new Intent(HomeActivity.this, ChangeLanguage.class);
            startActivity(intent);
        } else if (id == R.id.removeads) {
            Intent intent = new Intent(HomeActivity.this, No_Ads_Activity.class);
            startActivity(intent);
        } else if (id == R.id.rate) {
            Intent intent = new Intent(HomeActivity.this, RatingActivity.class);
            startActivity(intent);
        }  else if(id == R.id.privacypolicy){

            // The privacy screen opens only when a network is connected; otherwise the toast is
            // shown and the drawer still closes.
            if (isConnectingToInternet()) {
                Intent intent = new Intent(HomeActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);

            } else {
                Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
            }
        }

        else if (id == R.id.share) {
            // Sharing is offered only when a network is connected; offline, the toast is shown
            // instead.
            if (isConnectingToInternet()) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle Information");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Find Any Vehicle related information here : " + "\n" + "\n" + "https://play.google.com/store/apps/details?id=com.teldevan.vehicleinfo");
                    // createChooser shows the system app picker titled "choose one" every time,
                    // instead of any default app.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    // If starting the chooser throws, the exception is printed and the drawer
                    // still closes.
                    System.out.println("Exception : " + e);
                }

            } else {
                Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.feedback) {
            if (isConnectingToInternet()) {
                // An ACTION_VIEW intent with a mailto URI opens a mail app with the address and
                // subject filled in.
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The subject carries the vehicle number only when MainActivity.instance is set;
                // otherwise a generic feedback subject is used.
                if (MainActivity.instance != null) {
                    i.setData(Uri.parse("mailto:" + "feedback@app.example?subject= Vehicle Number : " + MainActivity.vehicleNo));
                } else {
                    i.setData(Uri.parse("mailto:" + "feedback@app.example?subject= Feedback : "));
                }
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
            }
        }

        // Closing the drawer here covers every branch, including those that started another screen
        // or showed a toast.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Binds a loaded native ad to the views of R.layout.ad_unified.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The three lookups are used without null checks, so the ad layout has to contain all
        // three ids.
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // Registering the views lets the ad SDK treat them as the ad's assets for clicks;
        // setNativeAd comes after the views are registered.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back opens OurAppsActivity when online or shows a toast when offline, and finish then
        // closes this screen in both cases.
        if (isConnectingToInternet()) {
            Intent intent = new Intent(HomeActivity.this, OurAppsActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection or Technical issue with our server! Please close the app and try again.", Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // The flag is reset before super runs, so it reads 0 again whenever this screen returns
        // from another one.
        vehicleInfoFlag=0;
        super.onRestart();

        // The preferences file is named after the app_name string; remove_ads defaults to false,
        // so the ad frame stays until true is saved under that key.
        SharedPreferences sharedpreferences = getSharedPreferences( getString(R.string.app_name), Context.MODE_PRIVATE);

        if (Boolean.valueOf(sharedpreferences.getBoolean("remove_ads", false))) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper wraps the base context before this screen uses it, so its resources and
        // strings follow the locale that LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
