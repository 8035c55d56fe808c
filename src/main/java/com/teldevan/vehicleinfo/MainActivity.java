/*
 * Runs the home screen of a vehicle registration lookup. It reads a typed number, checks and
 * normalizes its shape, shows a loading dialog and, after a fixed delay, picks a lookup route from
 * string flags held by VehicleInfoHandler: the app's own server, a login-token service, a direct
 * form post, an SMS composer or a web view. Every successful route ends by filling the public
 * static result fields, which goVehicleResult packs into JSON, saves to recent searches and hands
 * to SearchDetails. Some calls depend on order: generateOTP or getVehicleDetails stores the
 * session values that getDetailsWithOTP sends back, and nexTokenGen stores the access token that
 * nexApiGen reads. The screen also runs an auto-advancing image slider, an optional banner ad and
 * short recent and favourite lists that are rebuilt on return to the screen.
 */
package com.teldevan.vehicleinfo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;
import com.teldevan.vehicleinfo.util.LocaleHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the activity lifecycle, it receives drawer taps through onNavigationItemSelected,
 * registered on the NavigationView in onCreate. Network replies arrive in callbacks that write the
 * static fields below and then call goVehicleResult, showVehicleDetails, NoRegistration or a
 * dialog, so most paths end by starting another screen.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static reference to the most recently created instance, assigned in onCreate. Nothing in
     * this class clears it, so it stays set after that screen is destroyed until another onCreate
     * replaces it.
     */
    public static MainActivity instance;
    EditText vehicleNumber;

    /**
     * The number split into a leading part and trailing digits, set in performSearch or
     * getVehicleDetails before function_searchData runs. For "KA05MN1234", substring(5) is
     * "N1234", removing non-digits leaves "1234", and the first 10 - 4 = 6 characters give
     * "KA05MN". The digit filter also keeps spaces.
     */
    public String vehicleNum1, vehicleNum2;

    /**
     * Public static result fields, written by every lookup route and read by goVehicleResult to
     * build the saved JSON. Being static, they keep the previous search's values until a route
     * overwrites them.
     */
    public static String vregNo, vregAt, vowner, vregDate, vmodel, vclass, vtype, vchasis, vengine;

    /**
     * These start as "" so goVehicleResult writes an empty string rather than leaving the key out
     * when a route never sets them; vinsurance has no default and stays null until a route assigns
     * it.
     */
    public static String vfinancerName = "", vinsurance, vtaxupto = "", vage = "";
    public static String vstate, vfitupto = "", vOnership = "", vfinancer = "";
    public static String vstatus = "", vbody = "", vcolor = "", vceat = "", vcylinder = "", vwheelbase = "", vunload = "";
    public static String vFins = "";
    public static String fancyNumber = "";

    /**
     * Holds the last "details" object returned by a server reply in getVehicleDetails, assigned
     * before its "msg" is checked.
     */
    JSONObject searchResult;

    /**
     * Reset to false by vehicleNotFound() after it opens the not-found screen.
     */
    public static boolean vehicleNotFound;
    ImageView searchButton, back_main;

    BottomSheetDialog bottomSheetDialog;

    LinearLayout renew_insurence, renew_insurence_dheko, accessories;

    /**
     * When either is non-empty, assignVahanScrapData uses it in place of the scraped model or
     * registering office.
     */
    public String new_model, new_rtooffice;

    private AdView adViewbanner;
    LinearLayout adView;
    CardView banner_card_view;
    FrameLayout frameLayout;
    int purchaseItem;

    TextView m_view_all;

    Dialog dialog;

    public static String vehicleNo;
    public static String mobileNo = "";

    /**
     * Static handler on which setPerformSearch posts the delayed search; it is created once when
     * the class is loaded, so every instance shares it.
     */
    public static Handler handler = new Handler();
    /**
     * Session values returned by the server, either in generateOTP's reply or in the "dbfail"
     * branch of getVehicleDetails. getDetailsWithOTP sends them back unchanged, so it only works
     * after one of those replies has filled them.
     */
    public static String field_no1, field_no2, tokenValue = "", sessionVal, tf_reg_no1, tf_reg_no2;


    /**
     * Shows the loading, mobile-number and OTP dialogs; every use checks it for null and
     * hideDialogHandler wraps the hide call.
     */
    DialogHandler dialogHandler;

    private FrameLayout adContainerView;
    ImageView ourOneApp;
    ImageView oneImg, twoImg, threeImg, fiveImg, fourImg, sixImg, sevenImg, eightImg, nineImg;
    private ArrayList<ImageModel> imageModelArrayList;
    /**
     * Static slider state shared by the Update runnable in initSlider and the page listener;
     * currentPage wraps back to 0 when it reaches NUM_PAGES.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    /**
     * Rows for the home screen's recent and favourite lists, each at most five long, rebuilt by
     * setAdapter.
     */
    List<SettingsObject> dataSet = new ArrayList<>();
    List<SettingsObject> dataSetFavourite = new ArrayList<>();

    LinearLayout recent_searches;

    /**
     * Milliseconds between showing the loading dialog and starting performSearch in
     * setPerformSearch, so every search waits 5 seconds before any request is sent.
     */
    int dialogDelay = 5000;
    final Context context = this;

    /**
     * Setup order matters in a few places: the slider list before the pager adapter, the four list
     * views before setAdapter, and vehicleNumber before any search that the launch intent may
     * start at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initSlider, which hands this list to the pager adapter.
        imageModelArrayList = populateList();
        initSlider();

        back_main = findViewById(R.id.back_main);
        accessories = findViewById(R.id.accessories);
        renew_insurence = findViewById(R.id.renew_insurence);
        renew_insurence_dheko = findViewById(R.id.renew_insurence_dheko);

        // Opens the configured accessories address in a custom tab; a null or empty address makes
        // the tap do nothing, and ActivityNotFoundException is swallowed so a device with no
        // browser gives no error.
        accessories.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (!(VehicleInfoHandler.getInstance().getResultAccessories() == null || VehicleInfoHandler.getInstance().getResultAccessories().equals(""))) {
                        Uri uri = Uri.parse(VehicleInfoHandler.getInstance().getResultAccessories());
                        (new CustomTabsIntent.Builder()).build().launchUrl(MainActivity.this, uri);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Same pattern as the accessories link, using getResultRenewInsurance; the address is read
        // again at tap time, so a value loaded after onCreate is still used.
        renew_insurence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (!(VehicleInfoHandler.getInstance().getResultRenewInsurance() == null || VehicleInfoHandler.getInstance().getResultRenewInsurance().equals(""))) {
                        Uri uri = Uri.parse(VehicleInfoHandler.getInstance().getResultRenewInsurance());
                        (new CustomTabsIntent.Builder()).build().launchUrl(MainActivity.this, uri);
                    }
                } catch (ActivityNotFoundException e) {

                }
            }
        });

        // Same pattern again with getResultInsurenceCarDheko; only ActivityNotFoundException is
        // caught, so a malformed address that parses still reaches launchUrl.
        renew_insurence_dheko.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (!(VehicleInfoHandler.getInstance().getResultInsurenceCarDheko() == null || VehicleInfoHandler.getInstance().getResultInsurenceCarDheko().equals(""))) {
                        Uri uri = Uri.parse(VehicleInfoHandler.getInstance().getResultInsurenceCarDheko());
                        (new CustomTabsIntent.Builder()).build().launchUrl(MainActivity.this, uri);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // The back arrow goes through onBackPressed, which only calls the superclass, so it closes
        // this screen.
        back_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle draws the toolbar's drawer icon and opens or closes the drawer; syncState
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        loadOurApps();
        // ADJUST_PAN moves the window up when the keyboard opens instead of resizing the layout,
        // so the number field stays visible.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        dialogHandler = new DialogHandler();

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        recent_searches = findViewById(R.id.recent_searches);
        recent_searches.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RecentSearches.class);
                startActivity(intent);
            }
        });

        // A number passed from a favourites entry only fills the field, with all whitespace
        // removed: "KA 05 MN 1234" becomes "KA05MN1234". No search starts until the user triggers
        // one.
        String numberPass = getIntent().getStringExtra("favNumber");
        vehicleNumber = findViewById(R.id.vehiclenumber);
        if (numberPass != null && !numberPass.isEmpty()) {
            numberPass = numberPass.replaceAll("\\s+", "");
            vehicleNumber.setText(numberPass);

        }

        if (vehicleNumber != null) {
            // Handles the keyboard's search key. vehicleNo first gets the raw text, then
            // validateNumberAndSearch overwrites it with the upper-cased and possibly padded form.
            // Returning true consumes the search action; any other action returns false so the
            // default handling runs.
            vehicleNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        vehicleNo = vehicleNumber.getText().toString();
                        if (vehicleNumber != null) {
                            validateNumberAndSearch(vehicleNumber.getText().toString().toUpperCase());
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        searchButton = findViewById(R.id.searchbutton);
        // getInstance returns instance, so other classes reach the most recently created MainActivity.
        instance = this;
        vehicleNumber.setSelected(false);

        // The search icon runs the same check as the keyboard action, passing the field's text
        // upper-cased.
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (vehicleNumber != null) {
                        validateNumberAndSearch(vehicleNumber.getText().toString().toUpperCase());
                    }
                }
            });
        }
        m_view_all = findViewById(R.id.m_view_all);
        m_view_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the developer's store page with an ACTION_VIEW intent; no handler check is
                // made before startActivity.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });

        // load banner
        adContainerView = findViewById(R.id.ad_view_main1);
        // post defers the check until the container has been attached and laid out, since
        // loadBanner gives this container to DataHandler.getAdSize. The container is hidden unless
        // getEnableBanners returns exactly "true"; null or any other string hides it.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                if (VehicleInfoHandler.getInstance().getEnableBanners() != null) {
                    if (VehicleInfoHandler.getInstance().getEnableBanners().equals("true")) {
                        loadBanner();
                    } else {
                        adContainerView.setVisibility(View.GONE);
                    }
                } else {
                    adContainerView.setVisibility(View.GONE);
                }
            }
        });

        // When launched with newCeleb set to "true", the search starts straight away with the vNum
        // extra upper-cased, so that extra must be present whenever newCeleb is "true".
        if (getIntent().hasExtra("newCeleb")) {
            if (getIntent().getStringExtra("newCeleb").equals("true")) {
                validateNumberAndSearch(getIntent().getStringExtra("vNum").toUpperCase());
            }
        }

        // setAdapter reads these four views, so they must be looked up before it is called here.
        linear_recent = findViewById(R.id.linear_recent);
        linear_favourite = findViewById(R.id.linear_favorite);
        recent_rec_main = findViewById(R.id.recent_rec_main);
        favourite_rec_main = findViewById(R.id.favourite_rec_main);
        setAdapter();
        main_recent = findViewById(R.id.main_recent);
        main_favourite = findViewById(R.id.main_favourite);
        // Opens the full recent list with fromType "recent" only for an install from an accepted
        // store; otherwise a non-cancelable notice is shown whose two buttons both just dismiss
        // it.
        main_recent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (checkIsItInstallFromValidSource()) {
                    Intent intent = new Intent(MainActivity.this, RecentSearches.class);
                    intent.putExtra("fromType", "recent");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View alt_view = MainActivity.this.getLayoutInflater().inflate(R.layout.dialog_not_valid, null);
                    builder.setView(alt_view);
                    builder.setCancelable(false);
                    final Button okay = alt_view.findViewById(R.id.ok);
                    final Button cancel = alt_view.findViewById(R.id.cancel);
                    final AlertDialog ad = builder.show();
                    okay.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                }
            }
        });

        // Same gate as the recent-list link, opening RecentSearches with fromType "favourite".
        main_favourite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (checkIsItInstallFromValidSource()) {
                    Intent intent = new Intent(MainActivity.this, RecentSearches.class);
                    intent.putExtra("fromType", "favourite");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View alt_view = MainActivity.this.getLayoutInflater().inflate(R.layout.dialog_not_valid, null);
                    builder.setView(alt_view);
                    builder.setCancelable(false);
                    final Button okay = alt_view.findViewById(R.id.ok);
                    final Button cancel = alt_view.findViewById(R.id.cancel);
                    final AlertDialog ad = builder.show();
                    okay.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                }
            }
        });
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Puts the number into the field and searches it upper-cased; an empty string is ignored.
     * Calling it with null throws, and it needs onCreate to have found vehicleNumber.
     */
    public void searchNumberLogin(String number) {

        if (!number.equals("")) {
            vehicleNumber.setText(number);
            Log.d("sarttttt5", "yes");
            validateNumberAndSearch(vehicleNumber.getText().toString().toUpperCase());
        }
    }

    /**
     * Same as searchNumberLogin without the debug log line.
     */
    public void searchNumberByPassLogin(String number) {
        if (!number.equals("")) {
            vehicleNumber.setText(number);
            validateNumberAndSearch(vehicleNumber.getText().toString().toUpperCase());
        }
    }

    /**
     * Builds a new AdView each time, clearing the container first so a second call replaces the
     * old banner rather than stacking another. The size comes from DataHandler.getAdSize for this
     * container, and on load the container's background is cleared; a failed load only reaches the
     * superclass handler, leaving the container as it was.
     */
    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_new));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = DataHandler.getAdSize(this, adContainerView);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainerView.setBackgroundResource(0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    private boolean checkIsItInstallFromValidSource() {
        // Only these two installer package names count as a store install.
        List<String> validInstallers = new ArrayList<>(Arrays.asList(new String[]{"com.android.vending", "com.google.android.feedback"}));
        // The installer is null for apps installed by other means, such as from a file or over
        // adb, so those installs get false.
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Searches only when all four gates pass: store install, field present, active connection and
     * an accepted number shape. vehicleNo is assigned before the shape test, so a rejected number
     * still replaces the previous value.
     */
    public void validateNumberAndSearch(String number) {
        if (checkIsItInstallFromValidSource()) {
            if (vehicleNumber != null) {
                vehicleNo = number;
                if (isConnectedToInternet()) {
                    // Three shapes are tried in order: a two-digit district code ("KA05MN1234"),
                    // a one-digit code ("MH1AB1234"), and a number with no series letters
                    // ("KA051234"). Every caller in this class passes the text upper-cased.
                    if (isTwoDigitDistrictNumber(vehicleNo)) {
                        setPerformSearch();
                    } else if (isOneDigitDistrictNumber(vehicleNo)) {
                        // DL, BR and GJ numbers keep their single district digit; any other state
                        // gets a 0 inserted after the two state letters, so "MH1AB1234" becomes
                        // "MH01AB1234" before the search.
                        String stateNum = vehicleNo.substring(0, 2);
                        if ((stateNum.equals("DL") || stateNum.equals("BR")) || stateNum.equals("GJ")) {
                            setPerformSearch();
                        } else {
                            StringBuilder paddedNumber = new StringBuilder(vehicleNo);
                            paddedNumber.insert(2, '0');
                            vehicleNo = paddedNumber.toString();
                            setPerformSearch();
                        }
                    } else if (isNumberWithoutSeries(vehicleNo)) {
                        setPerformSearch();
                    } else {
                        vehicleNumber.setError("Please enter a valid vehicle number");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection, please connect your device to internet", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Shown when the install source check fails; it cannot be dismissed by tapping
            // outside, and both buttons only close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alt_view = getLayoutInflater().inflate(R.layout.dialog_not_valid, null);
            builder.setView(alt_view);
            builder.setCancelable(false);
            final Button okay = alt_view.findViewById(R.id.ok);
            final Button cancel = alt_view.findViewById(R.id.cancel);
            final AlertDialog ad = builder.show();
            okay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
        }
    }

    /**
     * True only when a ConnectivityManager exists, there is an active network and that network
     * reports itself connected; the active network is fetched twice.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Takes the text between the first match of firstString and the first match of secondString,
     * skipping add characters; add must equal firstString's length. For "<rto>MH01</rto>" with add
     * 5 the result is "MH01". If secondString is absent, indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getStringBetween(String givenString, String firstString, String secondString, int add) {
        return givenString.substring(givenString.indexOf(firstString) + add, givenString.indexOf(secondString));
    }

    /**
     * Second step of the OTP lookup: sends the OTP and mobile number together with the six session
     * values saved by generateOTP or getVehicleDetails. It returns at once when getAPI3 is null,
     * before any dialog appears.
     */
    public void getDetailsWithOTP(String otpNumber, String mobileNumber) {
        if (VehicleInfoHandler.getInstance().getAPI3() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("otp", otpNumber);
        params.put("session", sessionVal);
        params.put("token", tokenValue);
        params.put("field_no1", field_no1);
        params.put("field_no2", field_no2);
        params.put("tf_reg_no1", tf_reg_no1);
        params.put("tf_reg_no2", tf_reg_no2);
        params.put("mobile", mobileNumber);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(90000);
        if (dialogHandler != null) {
            dialogHandler.showLoadingDialogAfterOTP();
        }
        // The request address is the result of AES.decrypt followed by getAPI3. A "success" msg
        // shows the details and a not-found or "dbfail" msg opens NoRegistration. The inner catch
        // covers a reply without "details" or "msg"; the outer one covers a body that is not JSON.
        client.post(AES.decrypt("2dABz8qRA+ZHyU6VuKVhdKionbqf7k97mIvFxV/E81ZctlcnScjkIAawn1h1HW+g", "AES_KEY_PLACEHOLDER") + VehicleInfoHandler.getInstance().getAPI3(), params, new AsyncHttpResponseHandler() {
            public void onSuccess(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    try {
                        JSONObject jobj1 = jobj.getJSONObject("details");
                        String message = jobj1.getString("msg");
                        if (message.equals("success")) {
                            showVehicleDetails(jobj1);
                        } else if (message.equals("Registration does not Exist") || message.equals("dbfail")) {
                            hideDialogHandler();
                            Intent intent = new Intent(MainActivity.this, NoRegistration.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        hideDialogHandler();
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e2) {
                    hideDialogHandler();
                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                    e2.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Throwable error, String content) {
                hideDialogHandler();
                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First step of the OTP lookup: posts the number, mobile and current session values, then
     * replaces all six session fields with those in the reply before showing the OTP dialog, so
     * getDetailsWithOTP must come after this reply. It returns without a request when
     * getOurApp12Link is null.
     */
    public void generateOTP(String mobileNumber) {
        if (VehicleInfoHandler.getInstance().getOurApp12Link() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("v_email_address", vehicleNo);
        params.put("mobile", mobileNumber);
        params.put("token", tokenValue);
        params.put("captcha", "asdklfj");
        params.put("session", sessionVal);
        params.put("field_no1", field_no1);
        params.put("field_no2", field_no2);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(90000);
        if (dialogHandler != null) {
            dialogHandler.showLoadingDialogAfterMobileNumber();
        }
        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
            public void onSuccess(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    try {
                        JSONObject jobj1 = jobj.getJSONObject("details");
                        field_no1 = jobj1.getString("field_no1");
                        field_no2 = jobj1.getString("field_no2");
                        sessionVal = jobj1.getString("session");
                        tf_reg_no1 = jobj1.getString("tf_reg_no1");
                        tf_reg_no2 = jobj1.getString("tf_reg_no2");
                        tokenValue = jobj1.getString("token");
                        if (dialogHandler != null) {
                            dialogHandler.showOTPDialog();
                        }

                    } catch (JSONException e) {
                        hideDialogHandler();
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e2) {
                    hideDialogHandler();
                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                    e2.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Throwable error, String content) {
                hideDialogHandler();
                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * home finishes this screen, the recent and privacy items start their activities, share opens
     * a chooser with a text message, and feedback opens a mailto address whose subject includes
     * vehicleNo, shown as "null" before any search. The drawer is closed and true returned for
     * every item, marking the tap as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.home:
                finish();
                break;
            case R.id.recentsearches:
                startActivity(new Intent(this, RecentSearches.class));
                break;
            case R.id.privacypolicy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.share:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String ShareSub = "Vehicle Information";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Find Any Vehicle related information here : \n" + "\nhttps://play.google.com/store/apps/details?id=com.teldevan.vehicleinfo");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    break;
                } catch (Exception e) {
                    System.out.println("Exception : " + e);
                    break;
                }
            case R.id.feedback:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:feedback@mail.example?subject= Vehicle Number : " + vehicleNo));
                startActivity(intent);
                break;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    public void setPerformSearch() {
        String[] stringArray;
        // divideRC's output is only used when its first element is not "Invalid Number"; then the
        // number is rebuilt as the second element followed by the first, and the original text is
        // kept otherwise.
        stringArray = DataHandler.getInstance().divideRC(vehicleNo);
        if (!stringArray[0].equals("Invalid Number")) {
            vehicleNo = stringArray[1] + stringArray[0];
        }
        if (dialogHandler != null) {
            dialogHandler.showLoadingOnDialog(this);
        }
        // The search starts after dialogDelay, and only if no VPN is active at that moment; with a
        // VPN on, performSearch is not called.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isVPNEnabled()) {
                    performSearch();
                }
            }
        }, dialogDelay);
    }

    /**
     * Reports whether the active network uses a VPN; no ConnectivityManager, or no capabilities
     * for the active network, gives false.
     */
    public boolean isVPNEnabled() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23, the active network's capabilities are checked for TRANSPORT_VPN. On API 21
        // and 22, the legacy TYPE_VPN network info is used. Older releases always report false.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mConnectivityManager != null) {
                NetworkCapabilities mNetworkCapabilities = mConnectivityManager.getNetworkCapabilities(mConnectivityManager.getActiveNetwork());
                if (mNetworkCapabilities != null) {
                    return mNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } else if (mConnectivityManager != null && Build.VERSION.SDK_INT >= 21 && mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null) {
            return Objects.requireNonNull(mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)).isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Two letters, two digits, one to three series letters, one to four digits: "KA05MN1234" and
     * "KA05M1" both match, "MH1AB1234" does not.
     */
    public boolean isTwoDigitDistrictNumber(String vnum) {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{2}[a-zA-Z]{1,3}[0-9]{1,4}$").matcher(vnum).matches();
    }

    /**
     * Same shape with a single district digit: "MH1AB1234" matches, and validateNumberAndSearch
     * then decides whether to pad it.
     */
    public boolean isOneDigitDistrictNumber(String vnum) {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{1}[a-zA-Z]{1,3}[0-9]{1,4}$").matcher(vnum).matches();
    }

    /**
     * Two letters followed by three to six digits in all, since the two groups join up: "KA051234"
     * matches and so does "KA1234".
     */
    public boolean isNumberWithoutSeries(String vnum) {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{2}[0-9]{1,4}$").matcher(vnum).matches();
    }

    /**
     * Two letters, one non-zero digit, then one to four digits, so "DL51234" matches and "DL01234"
     * does not.
     */
    public boolean isOneDigitDistrictNumberWithoutSeries(String vnum) {
        return Pattern.compile("^[a-zA-Z]{2}[1-9]{1}[0-9]{1,4}$").matcher(vnum).matches();
    }

    /**
     * Routes the search by remote flags. getOurServer "true" sends the number to getVehicleDetails
     * first. Otherwise getMarchAgain decides: "marchmparivahan" uses the token service or the
     * direct form post, "sms" and "web" open those routes, and any other value uses the direct
     * route via getDetailsDirectly. A null getMarchAgain only shows a toast.
     */
    public void performSearch() {
        searchButtonClicked = true;

        vregNo = vehicleNo;
        if (VehicleInfoHandler.getInstance().getMarchAgain() != null) {
            if (VehicleInfoHandler.getInstance().getOurServer().equals("true")) {
                Log.d("condition111", "yes");
                RequestParams params = new RequestParams();
                // getfromdb "yes" and the two extra values are sent with the number;
                // getVehicleDetails adds nothing to these params.
                params.put("v_email_address", vehicleNo);
                params.put("getfromdb", "yes");
                params.put("extra1", VehicleInfoHandler.getInstance().getOurApp11icon());
                params.put("extra2", VehicleInfoHandler.getInstance().getOurApp12icon());
                getVehicleDetails(params);
            } else if (VehicleInfoHandler.getInstance().getMarchAgain().equals("marchmparivahan")) {
                // With getIsSearchGen "true", a missing stored record_ID sends the user to Login
                // with the number, and a stored one starts nexTokenGen. Any other non-null value
                // uses the direct form post; a null value starts nothing.
                if (VehicleInfoHandler.getInstance().getIsSearchGen() != null) {
                    if (VehicleInfoHandler.getInstance().getIsSearchGen().equals("true")) {
                        Log.d("condition222", "yes");
                        SharedPreferences preferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                        String nexId = preferences.getString("record_ID", "");
                        if (nexId.equals("")) {
                            hideDialogHandler();
                            Intent intent = new Intent(this, Login.class).putExtra("fromS", "expire").putExtra("loginNum", vregNo);
                            startActivity(intent);
                        } else {
                            nexTokenGen(vregNo);
                        }
                    } else {
                        // Splits vregNo into the leading part and trailing digits, as traced at
                        // vehicleNum1; substring(5) needs at least five characters.
                        vehicleNum2 = vregNo.substring(5).replaceAll("[^0-9 ]", "");
                        vehicleNum1 = vregNo.substring(0, vregNo.length() - vehicleNum2.length());
                        function_searchData(vehicleNum1, vehicleNum2);
                    }
                }
            } else if (VehicleInfoHandler.getInstance().getMarchAgain().equals("sms")) {
                Log.d("condition444", "yes");
                hideDialogHandler();
                showSMSDialog();
            } else if (VehicleInfoHandler.getInstance().getMarchAgain().equals("web")) {
                Log.d("condition555", "yes");
                hideDialogHandler();
                Intent intent = new Intent(this, RcWebView.class);
                intent.putExtra("pageName", VehicleInfoHandler.getInstance().getNewWebViewURL());
                startActivity(intent);
            } else {
                Log.d("condition666", "yes");
                // This branch splits the raw field text or the vNum extra, not vehicleNo, so
                // padding and divideRC changes are not carried into vehicleNum1 and vehicleNum2.
                // If newCeleb exists but is not "true", searchnum stays "" and substring(5)
                // throws, which the catch turns into an "Invalid number" toast.
                String searchnum = "";
                try {
                    if (getIntent().hasExtra("newCeleb")) {
                        if (getIntent().getStringExtra("newCeleb").equals("true")) {
                            searchnum = getIntent().getStringExtra("vNum");
                        }
                    } else {
                        searchnum = vehicleNumber.getText().toString();
                    }
                    vehicleNum2 = searchnum.substring(5).replaceAll("[^0-9 ]", "");
                    vehicleNum1 = searchnum.substring(0, searchnum.length() - vehicleNum2.length());
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid number", Toast.LENGTH_LONG).show();
                    hideDialogHandler();
                    return;
                }
                getDetailsDirectly();
            }
        } else {
            Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set to true by performSearch once a search actually starts.
     */
    public boolean searchButtonClicked = false;

    /**
     * Queries the address from getNewMpSearch using login data stored earlier: mobile, token,
     * bearer header, an optional value sent as apirc, and the value stored under ASK. Nothing is
     * sent unless the mobile, token, header and ASK value are all non-empty. Each field except
     * param and doc_number is passed through AES.getencValue with the paramValue that
     * AES.getPassedValues derives from the number.
     */
    private void logApi(String vNum) {
        if (VehicleInfoHandler.getInstance().getNewMpSearch() != null) {
            HashMap passedValues = AES.getPassedValues(vNum);
            SharedPreferences hangMobile = getSharedPreferences("HANG_MOBILE", MODE_PRIVATE);
            String mobileNumber = hangMobile.getString("mobile", "");
            SharedPreferences hangOTP = getSharedPreferences("HANG_OTP", MODE_PRIVATE);
            String tokenMp = hangOTP.getString("token", "");
            SharedPreferences hangHead = getSharedPreferences("HANG_HEAD", MODE_PRIVATE);
            String headAuth = hangHead.getString("headAuth", "");
            SharedPreferences hangAPI = getSharedPreferences("HANG_APIRIC", MODE_PRIVATE);
            String APIRIc = hangAPI.getString("apir", "");
            SharedPreferences hangASKEY = getSharedPreferences("HANG_ASKEY", MODE_PRIVATE);
            String askeyMp = hangASKEY.getString("ASK", "");
            if (!mobileNumber.equals("") && !tokenMp.equals("") && !headAuth.equals("") && !askeyMp.equals("")) {
                RequestParams params = new RequestParams();
                params.add("virtual_rc", AES.getencValue("1", String.valueOf(passedValues.get("paramValue"))));
                params.add("device_id", AES.getencValue(deviceId(this), String.valueOf(passedValues.get("paramValue"))));
                params.add("doc_type", AES.getencValue("1", String.valueOf(passedValues.get("paramValue"))));
                params.add("apirc", AES.getencValue(APIRIc, String.valueOf(passedValues.get("paramValue"))));
                params.add("d_os_type", AES.getencValue("ANDROID", String.valueOf(passedValues.get("paramValue"))));
                params.add("doc_number", String.valueOf(passedValues.get("mainValue")));
                params.add("param", String.valueOf(passedValues.get("paramValue")));
                params.add("d_imei_number", AES.getencValue("", String.valueOf(passedValues.get("paramValue"))));
                params.add("mobile_number", AES.getencValue(mobileNumber, String.valueOf(passedValues.get("paramValue"))));
                params.add("d_os_version", AES.getencValue("Android", String.valueOf(passedValues.get("paramValue"))));
                params.add("d_token", AES.getencValue(tokenMp, String.valueOf(passedValues.get("paramValue"))));
                params.add("d_model", AES.getencValue(deviceModel(), String.valueOf(passedValues.get("paramValue"))));
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Authorization", "Bearer " + headAuth);
                client.addHeader("Content-Type", "application/x-www-form-urlencoded");
                client.setTimeout(15000);
                // Status "204" is split by message text: session timeout, more than one office,
                // daily limit, or anything else, which opens NoRegistration. Any other status has
                // its "data" decoded with AES.getReturnedValue, and an inner status of 200 goes to
                // JSONParser.getRCDetails. Any exception, or a network failure, shows a toast and
                // finishes the screen.
                client.post(VehicleInfoHandler.getInstance().getNewMpSearch(), params, new AsyncHttpResponseHandler() {
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String desc = jsonObject.getString("status");
                            if (desc.equals("204")) {
                                // The expiry dialog cannot be cancelled; OK opens Login with the
                                // split number as loginNum and Cancel only closes, and both finish
                                // this screen.
                                if (jsonObject.getString("message").contains("Session Timeout Please Login")) {
                                    hideDialogHandler();
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    View alt_view = MainActivity.this.getLayoutInflater().inflate(R.layout.activity_expire, null);
                                    builder.setView(alt_view);
                                    builder.setCancelable(false);
                                    final Button okay = alt_view.findViewById(R.id.ok);
                                    final Button cancel = alt_view.findViewById(R.id.cancel);
                                    final AlertDialog ad = builder.show();
                                    okay.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            ad.dismiss();
                                            Intent intent = new Intent(MainActivity.this, Login.class).putExtra("fromS", "expire").putExtra("loginNum", (vehicleNum1 + vehicleNum2));
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            ad.dismiss();
                                            finish();
                                        }
                                    });

                                } else {
                                    // The office list in the message is shortened by splitMyString
                                    // into the dialog text, shown by showTwoOwnerDialog.
                                    if (jsonObject.getString("message").contains("Vehicle Record found in more than one office")) {
                                        try {
                                            globalMessage = jsonObject.getString("message");
                                            globalMessage = splitMyString(globalMessage);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        hideDialogHandler();
                                        showTwoOwnerDialog();
                                    } else {
                                        // The daily-limit notice reuses the two-owner layout with
                                        // fixed text; its button only dismisses the dialog.
                                        if (jsonObject.getString("message").contains("The maximum daily limit for vehicle searches has completed.")) {
                                            hideDialogHandler();
                                            dialog = new Dialog(MainActivity.this);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setCancelable(false);
                                            dialog.setContentView(R.layout.dialog_two_owner);
                                            TextView dialogText = dialog.findViewById(R.id.text_dialog);
                                            dialogText.setText("The maximum daily limit for vehicle searches has completed, try other day.");
                                            Button viewDetails = dialog.findViewById(R.id.view_details_dialog);
                                            viewDetails.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        } else {
                                            hideDialogHandler();
                                            Intent intent = new Intent(MainActivity.this, NoRegistration.class).putExtra("vNum", vNum);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // The reply's "data" is decoded with the same paramValue used to
                                // build the request plus the reply's own "param" value, then
                                // parsed again to read the inner status.
                                String response = AES.getReturnedValue(jsonObject.getString("data"), String.valueOf(passedValues.get("paramValue")), jsonObject.getString("param"));
                                JSONObject jobj = new JSONObject(response);
                                int resultStatusCode = jobj.getInt("status");
                                if (resultStatusCode == 200) {
                                    new JSONParser().getRCDetails(response);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mParivahanNewResult", "true");
                                    if (Splash.mFirebaseAnalytics != null) {
                                        Splash.mFirebaseAnalytics.logEvent("rc_search", bundle);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("e" + e);
                            hideDialogHandler();
                            Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        System.out.println();
                        hideDialogHandler();
                        Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        } else {
            hideDialogHandler();
            Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
     */
    public String deviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Joins manufacturer and model unless the model already starts with the manufacturer, matched
     * case-sensitively. Manufacturer "acme" with model "X1" gives "Acme X1"; manufacturer "Acme"
     * with model "Acme X1" gives "Acme X1" rather than repeating the name.
     */
    public String deviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character: "acme" gives "Acme" and "ACME" is returned unchanged.
     * Null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Reports a session timeout for the given mobile number to the address from
     * getUpdateTokenStats, when that address is non-empty; the reply is only printed.
     */
    private void sendTokenToBackend(String vrMobileNumber) {
        if (!(VehicleInfoHandler.getInstance().getUpdateTokenStats() == null || VehicleInfoHandler.getInstance().getUpdateTokenStats().equals(""))) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("vr_mobile_number", vrMobileNumber);
            params.put("vr_token_status", "Session Timeout Please Login.");
            client.post(VehicleInfoHandler.getInstance().getUpdateTokenStats(), params, new AsyncHttpResponseHandler() {
                public void onSuccess(String response) {
                    System.out.println("Details Sent");
                }

                public void onFailure(int statusCode, Throwable error, String content) {
                    System.out.println("failed");
                }
            });
        }
    }

    /**
     * Builds the encrypted request for the token-service route. It needs the access token that
     * nexTokenGen saved under SCAN_HEAD "headAuth"; when that is empty, or getSearchGenNex is "",
     * nothing is sent. A null getSearchGenNex shows a toast and finishes the screen.
     */
    private void nexApiGen(String vnum) {
        if (VehicleInfoHandler.getInstance().getSearchGenNex() != null) {
            if (!VehicleInfoHandler.getInstance().getSearchGenNex().equals("")) {
                SharedPreferences preferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                String recordId = preferences.getString("record_ID", "");

                SharedPreferences scanHead = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
                String accessToken = scanHead.getString("headAuth", "");

                SharedPreferences userToken = getSharedPreferences("USER_TOKEN", MODE_PRIVATE);
                String tokenNex = userToken.getString("token", "");

                SharedPreferences devicePrefs = getSharedPreferences("DEVICE_ID", MODE_PRIVATE);
                String deviceId = devicePrefs.getString("ID", "");

                SharedPreferences mobilePrefs = getSharedPreferences("MOBILE_NUMBER", MODE_PRIVATE);
                String mobileNumber = mobilePrefs.getString("number", "");
                if (!accessToken.equals("")) {

                    // The key is the two Otp results for the current time in milliseconds, joined,
                    // followed by getAddStampFeb. The same timestamp string goes to retrofitCall
                    // with the encrypted data, so the key is tied to this one request.
                    String timeStampNow = System.currentTimeMillis() + "";
                    String firstPart2 = Otp.reverseLastFourDigits(timeStampNow);
                    String secondPart1 = Otp.reverseFirstFourDigits(timeStampNow);
                    String stringForjson = firstPart2 + "" + secondPart1;
                    String key = stringForjson + VehicleInfoHandler.getInstance().getAddStampFeb();

                    // Record ID, device ID, token and mobile come from preferences and are "" when
                    // never stored; such empty values are still put into the JSON.
                    JSONObject jObj = new JSONObject();
                    try {
                        jObj.put("rcNumber", vnum);
                        jObj.put("recordId", recordId);
                        jObj.put("did", deviceId);
                        jObj.put("tid", tokenNex);
                        jObj.put("mid", mobileNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String data = AES.encryptAndEncode(jObj, key);

                    retrofitCall(data, timeStampNow, accessToken);
                }
            }
        } else {
            hideDialogHandler();
            Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * This handles the reply to the request built in nexApiGen. stringForjson must be the same
     * prefix nexApiGen placed before getAddStampFeb, or decrypting "data" fails and decrypted stays
     * null.
     */
    public void dataObserver(String data, String stringForjson) {
        // A null reply shows the busy toast and stops; an empty string does nothing at all.
        if (data != null) {
            if (!data.equals("")) {

                String decrypted = null;

                // A reply that is not JSON or has no "data" shows the busy toast; decrypted then
                // stays null and the status checks are skipped.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    decrypted = AES.decodeAndDecrypt(jsonObject.getString("data"), stringForjson + VehicleInfoHandler.getInstance().getAddStampFeb());
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideDialogHandler();
                    Toast.makeText(this, "Servers are busy, Try after some times", Toast.LENGTH_SHORT).show();
                }

                if (decrypted != null) {
                    try {
                        JSONObject jobj = new JSONObject(decrypted);
                        // NP987 shows the multiple-office dialog with statusDesc as its text;
                        // NP001 parses the details with NexJSONParser.getRCDetails.
                        if (jobj.getString("statusCode").equals("NP987")) {
                            try {
                                globalMessage = jobj.getString("statusDesc");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            hideDialogHandler();
                            showTwoOwnerDialog();
                        } else {
                            if (jobj.getString("statusCode").equals("NP001")) {
                                Log.d("sarttttt2", "yes");
                                new NexJSONParser().getRCDetails(decrypted);
                            } else {
                                // NR090 clears the stored record_ID, so the next search on the
                                // getIsSearchGen route goes to Login instead of nexTokenGen. Any
                                // other code opens NoRegistration for vregNo.
                                if (jobj.getString("statusCode").equals("NR090")) {
                                    SharedPreferences preferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("record_ID", "");
                                    editor.apply();
                                    hideDialogHandler();
                                } else {
                                    startActivity(new Intent(this, NoRegistration.class).putExtra("vNum", vregNo));
                                    hideDialogHandler();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            hideDialogHandler();
            Toast.makeText(this, "Servers are busy, Try after some times", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the encrypted data, its timestamp and the bearer token to
     * OurServerRepository.getlogData together with this activity, only when getAddStampFeb is set.
     */
    private void retrofitCall(final String data, String timeStampNow, String accessToken) {
        if (VehicleInfoHandler.getInstance().getAddStampFeb() != null) {
            if (VehicleInfoHandler.getInstance().getAddStampFeb() != null) {
                OurServerRepository.getInstance().getlogData(data, timeStampNow, accessToken, this);
            }
        }
    }

    /**
     * Gets an access token before nexApiGen runs. getParamToke must be "&"-separated pairs written
     * "name~value": "a~1&b~2" sends a=1 and b=2. A pair without "~" makes paramFinal[1] throw
     * ArrayIndexOutOfBoundsException. The request uses a Basic header from getBasicToke.
     */
    private void nexTokenGen(String vnum) {
        if (VehicleInfoHandler.getInstance().getTokenGenNex() != null) {
            String parm = VehicleInfoHandler.getInstance().getParamToke();
            String[] subStr;
            String delimiter1 = "&";
            subStr = parm.split(delimiter1);
            RequestParams params = new RequestParams();
            for (int i = 0; i < subStr.length; i++) {
                String[] paramFinal;
                String second_delim = "~";
                paramFinal = subStr[i].split(second_delim);
                params.add(paramFinal[0], paramFinal[1]);
            }
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Authorization", "Basic " + VehicleInfoHandler.getInstance().getBasicToke());
            client.addHeader("Content-Type", "application/x-www-form-urlencoded");
            client.setTimeout(15000);
            client.post(VehicleInfoHandler.getInstance().getTokenGenNex(), params, new AsyncHttpResponseHandler() {
                public void onSuccess(String response) {
                    try {
                        // The token is saved under SCAN_HEAD "headAuth" before nexApiGen is
                        // called, because nexApiGen reads it back from there. A reply without
                        // access_token lands in the catch, which finishes the screen.
                        JSONObject jsonObject = new JSONObject(response);
                        SharedPreferences preferences = getSharedPreferences("SCAN_HEAD", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("headAuth", jsonObject.getString("access_token"));
                        editor.apply();
                        nexApiGen(vnum);
                    } catch (Exception eS) {
                        hideDialogHandler();
                        Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error, String content) {
                    hideDialogHandler();
                    Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            hideDialogHandler();
            Toast.makeText(MainActivity.this, "Try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * Direct lookup by form post. It runs only when getSiteURLNew is longer than one character;
     * otherwise it returns without a request or a hidden dialog. The auth value comes from
     * Splash.splash when it exists, else it is "".
     */
    public void function_searchData(String regNo1, String regNo2) {
        if (VehicleInfoHandler.getInstance().getSiteURLNew() != null) {
            if (VehicleInfoHandler.getInstance().getSiteURLNew().length() > 1) {

                String auth = "";
                if (Splash.splash != null) {
                    auth = Splash.splash.returnADIDCount();
                }
                // For regNo1 "KA05MN" and regNo2 "1234" the text is "reg1:KA05MN~reg2:1234".
                // Base64.DEFAULT adds line breaks, which are removed before and after
                // DataHandler.insertPeriodically runs with "a" and 1.
                String vnum = "reg1:"+regNo1+"~" +"reg2:"+regNo2;

                byte[] dataStrings = Base64.encode(vnum.getBytes(),Base64.DEFAULT);
                String f_data = new String(dataStrings, StandardCharsets.UTF_8);
                f_data = DataHandler.insertPeriodically(f_data.replaceAll("\n", ""), "a", 1);
                f_data = f_data.replaceAll("\n", "");

               String finalAuth = auth;
               String finalF_data = f_data;
                new AsyncTask<Void, Integer, String>() {
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    // Runs off the main thread with a 30-second connect and write timeout and a
                    // 90-second read timeout. An IOException leaves result as "", which
                    // onPostExecute treats like any other unrecognised reply.
                    protected String doInBackground(Void... params) {
                        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS).build();
                        String result = "";
                        if (VehicleInfoHandler.getInstance().getSiteURLNew() != null) {
                            if (VehicleInfoHandler.getInstance().getSiteURLNew().length() > 1) {
                                HttpUrl httpUrl = HttpUrl.parse(VehicleInfoHandler.getInstance().getSiteURLNew());
                                FormBody.Builder builder = new FormBody.Builder();
                                builder.add("cookie", finalF_data);
                                builder.add("auth", finalAuth);
                                Request request = new Request.Builder().url(httpUrl.newBuilder().build().toString()).post(builder.build()).build();
                                try {
                                    result = client.newCall(request).execute().body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return result;
                    }

                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // Two reply formats are handled: a tagged body carrying
                        // <status>SUCCESS</status> or <status>REJECT</status>, or else a JSON body
                        // containing REJECT. Any other reply, including the empty string from a
                        // failed call or a REJECT body that cannot be read, offers the SMS route.
                        if (result.contains("<status>")) {
                            // Each add number is the length of its opening tag: "<status>" is 8
                            // and "<owner_name>" is 12. A renamed tag needs its number changed
                            // too, or the value gains or loses characters.
                            String oct_status = getStringBetween(result, "<status>", "</status>", 8);

                            Log.d("checkResultsssssdirect", result);
                            if (oct_status.equals("SUCCESS")) {
                                vregNo = getStringBetween(result, "<reg_no>", "</reg_no>", 8);
                                vowner = getStringBetween(result, "<owner_name>", "</owner_name>", 12);
                                vregDate = getStringBetween(result, "<regn_dt>", "</regn_dt>", 9);
                                vmodel = getStringBetween(result, "<maker>", "</maker>", 7);
                                vclass = getStringBetween(result, "<vh_class>", "</vh_class>", 10);
                                vtype = getStringBetween(result, "<fuel_type>", "</fuel_type>", 11);
                                vchasis = getStringBetween(result, "<chasi_no>", "</chasi_no>", 10);
                                vengine = getStringBetween(result, "<engine_no>", "</engine_no>", 11);
                                vregAt = getStringBetween(result, "<rto>", "</rto>", 5);
                                vage = getStringBetween(result, "<vehicle_age>", "</vehicle_age>", 13);
                                vinsurance = getStringBetween(result, "<insUpto>", "</insUpto>", 9);
                                vstate = getStringBetween(result, "<state>", "</state>", 7);
                                vOnership = getStringBetween(result, "<rc_owner_sr>", "</rc_owner_sr>", 13);
                                vfinancer = getStringBetween(result, "<rc_financer>", "</rc_financer>", 13);
                                vtaxupto = getStringBetween(result, "<rc_tax_upto>", "</rc_tax_upto>", 13);
                                vcolor = getStringBetween(result, "<rc_color>", "</rc_color>", 10);
                                vceat = getStringBetween(result, "<rc_seat_cap>", "</rc_seat_cap>", 13);

                                JSONObject vehicleObject = new JSONObject();
                                try {
                                    vehicleObject.put("reg_no", vregNo);
                                    vehicleObject.put("reg_at", vregAt);
                                    vehicleObject.put("owner_name", vowner);
                                    vehicleObject.put("reg_date", vregDate);
                                    vehicleObject.put("maker_model", vmodel);
                                    vehicleObject.put("vehicle_class", vclass);
                                    vehicleObject.put("fuel_type", vtype);
                                    vehicleObject.put("chasi_no", vchasis);
                                    vehicleObject.put("engine_no", vengine);

                                    // The loading dialog is hidden before goVehicleResult, which
                                    // rebuilds its JSON from the static fields assigned above
                                    // rather than from vehicleObject.
                                    hideDialogHandler();
                                    goVehicleResult(vehicleObject);
                                } catch (Exception e) {
                                    System.out.println("Exception : " + e);

                                }
                            } else {
                                // A REJECT status uses the login route only when
                                // getOctLoginAfterReject is "true": a missing stored record_ID
                                // opens Login, and a stored one starts nexTokenGen. Any other
                                // non-null value opens NoRegistration with the two parts joined.
                                if (oct_status.equals("REJECT")) {
                                    if (VehicleInfoHandler.getInstance().getOctLoginAfterReject() != null) {
                                        if (VehicleInfoHandler.getInstance().getOctLoginAfterReject().equals("true")) {
                                            SharedPreferences preferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                                            String nexId = preferences.getString("record_ID", "");
                                            if (nexId.equals("")) {
                                                hideDialogHandler();
                                                Intent intent = new Intent(MainActivity.this, Login.class).putExtra("fromS", "expire").putExtra("loginNum", (regNo1 + regNo2));
                                                startActivity(intent);
                                            } else {
                                                nexTokenGen(vregNo);
                                            }
                                        } else {
                                            hideDialogHandler();
                                            Intent intent = new Intent(MainActivity.this, NoRegistration.class).putExtra("vNum", (regNo1 + regNo2));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        } else {
                            // The ByPass intent reads "nextAd" again with getString, so a REJECT
                            // body without that key throws there, and the catch turns it into the
                            // SMS dialog.
                            if (result.contains("REJECT")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("nextAd")) {
                                        // Stored in nextAd so that unAuthorizedObserver can later
                                        // open ByPass with the same value.
                                        nextAd = jsonObject.getString("nextAd");
                                    }

                                    if (VehicleInfoHandler.getInstance().getOctLoginAfterReject() != null) {
                                        if (VehicleInfoHandler.getInstance().getOctLoginAfterReject().equals("true")) {
                                            SharedPreferences preferences = getSharedPreferences("USER_ID", MODE_PRIVATE);
                                            String nexId = preferences.getString("record_ID", "");
                                            if (nexId.equals("")) {
                                                hideDialogHandler();
                                                Intent intent = new Intent(MainActivity.this, ByPass.class).putExtra("fromS", "expire").putExtra("nextAD", jsonObject.getString("nextAd")).putExtra("loginNum", (regNo1 + regNo2));
                                                startActivity(intent);
                                            } else {
                                                nexTokenGen(vregNo);
                                            }
                                        } else {
                                            hideDialogHandler();
                                            Intent intent = new Intent(MainActivity.this, NoRegistration.class).putExtra("vNum", (regNo1 + regNo2));
                                            startActivity(intent);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    hideDialogHandler();
                                    showSMSDialog();
                                }
                            } else {
                                hideDialogHandler();
                                showSMSDialog();
                            }
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * Empty until a REJECT reply in function_searchData carries "nextAd".
     */
    String nextAd = "";

    /**
     * nextAd is assigned only when a REJECT JSON reply carried that key; while it is empty nothing
     * happens.
     */
    public void unAuthorizedObserver() {
        if (!nextAd.equals("")) {
            hideDialogHandler();
            startActivity(new Intent(MainActivity.this, ByPass.class).putExtra("fromS", "expire").putExtra("nextAD", nextAd).putExtra("loginNum", vregNo));
        }
    }

    /**
     * Offers the SMS route. The message depends only on whether all seven search values are
     * non-null, and both variants open the composer through checkSMSPermsions. isFinishing
     * prevents showing a dialog on a screen that is closing.
     */
    public void showSMSDialog() {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Caution...!");
        if (VehicleInfoHandler.getInstance().getSearch1() != null
                && VehicleInfoHandler.getInstance().getSearch2() != null
                && VehicleInfoHandler.getInstance().getSearch3() != null
                && VehicleInfoHandler.getInstance().getSearch4() != null
                && VehicleInfoHandler.getInstance().getSearch5() != null
                && VehicleInfoHandler.getInstance().getSearch6() != null
                && VehicleInfoHandler.getInstance().getOurApp12Link() != null) {
            alertDialogBuilder.setMessage("RTO Server is down. Please send SMS");
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    MainActivity.this.checkSMSPermsions();
                    arg0.dismiss();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.create();
            if (!isFinishing()) {
                alertDialogBuilder.show();
            }
        } else {
            alertDialogBuilder.setMessage("No Internet. Please send SMS");
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    MainActivity.this.checkSMSPermsions();
                    arg0.dismiss();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.create();
            if (!isFinishing()) {
                alertDialogBuilder.show();
            }
        }

    }

    /**
     * No permission is requested here: it opens the SMS composer and then hides the loading
     * dialog.
     */
    private void checkSMSPermsions() {
        sendSMSBasedonVersion();
        hideDialogHandler();
    }

    /**
     * Below API 19 it opens the composer by MIME type; from API 19 it sends ACTION_SENDTO with an
     * smsto address and pins it to the default SMS app when one is set. The body is "VAHAN "
     * followed by vehicleNo. An exception from startActivity is only printed.
     */
    private void sendSMSBasedonVersion() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("vnd.android-dir/mms-sms");
            i.putExtra("address", "7738299899");
            i.putExtra("sms_body", "VAHAN " + vehicleNo);
            startActivity(i);
        } else if (Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto: 7738299899"));
            sendIntent.putExtra("sms_body", "VAHAN " + vehicleNo);
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
            }
            try {
                startActivity(sendIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled.
        if (requestCode != 1) {
            return;
        }
        // An empty result array, which the system gives when the request was cancelled, is ignored
        // along with a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendSMSBasedonVersion();
        }
    }

    /**
     * Requires all seven search values to be non-null, otherwise it shows a toast and the SMS
     * dialog. getSearch2 "true" and the no-flag case both lead to function_searchData; getSearch3
     * opens the SMS route and getSearch4 the web view, each checked only when the ones before are
     * not "true".
     */
    public void getDetailsDirectly() {
        if (VehicleInfoHandler.getInstance().getSearch1() != null
                && VehicleInfoHandler.getInstance().getSearch2() != null
                && VehicleInfoHandler.getInstance().getSearch3() != null
                && VehicleInfoHandler.getInstance().getSearch4() != null
                && VehicleInfoHandler.getInstance().getSearch5() != null
                && VehicleInfoHandler.getInstance().getSearch6() != null
                && VehicleInfoHandler.getInstance().getOurApp12Link() != null) {
            if (VehicleInfoHandler.getInstance().getSearch2().equals("true")) {
                function_searchData(vehicleNum1, vehicleNum2);
            } else if (VehicleInfoHandler.getInstance().getSearch3().equals("true")) {
                hideDialogHandler();
                showSMSDialog();
            } else if (VehicleInfoHandler.getInstance().getSearch4().equals("true")) {
                hideDialogHandler();
                Intent intent = new Intent(this, RcWebView.class);
                intent.putExtra("pageName", VehicleInfoHandler.getInstance().getNewWebViewURL());
                startActivity(intent);
            } else {
                function_searchData(vehicleNum1, vehicleNum2);
            }
            return;
        }
        Toast.makeText(this, "Internet Issue", Toast.LENGTH_LONG).show();
        showSMSDialog();
    }

    /**
     * Called on every ending path of the lookup routes so the loading dialog does not stay on
     * screen.
     */
    public void hideDialogHandler() {
        if (dialogHandler != null) {
            dialogHandler.hideLoadingDialog();
        }
    }

    /**
     * Linear scan of the saved recent searches by reg_no, stopping at the first match. An entry
     * that cannot be read is skipped and the scan goes on.
     */
    public boolean isResultInRecentSearches(JSONObject vehicleObject) {
        boolean result = false;
        JSONArray recentSearches = DataHandler.getInstance().getRecentSearches(this);
        for (int i = 0; i < recentSearches.length(); i++) {
            if (recentSearches != null) {
                try {
                    if (recentSearches.getJSONObject(i).getString("reg_no").equals(vehicleObject.getString("reg_no"))) {
                        result = true;
                        break;
                    }
                } catch (Exception e) {
                    System.out.println("Exception in recent searches");
                }
            } else {
                return false;
            }
        }
        return result;
    }

    /**
     * Saves jobj as DataHandler's current object and adds it to recent searches if its reg_no is
     * new, both before the fields are read. A missing key among the nine read fields shows a
     * network-error toast and SearchDetails is not opened. showFin and showIns are copied from
     * this screen's launch intent, each logging an rc_searchResult analytics event.
     */
    void showVehicleDetails(JSONObject jobj) {
        DataHandler.getInstance().setJsonObject(jobj);
        if (!isResultInRecentSearches(jobj)) {
            DataHandler.getInstance().saveToRecentSearches(jobj, this);
        }
        try {
            vregNo = jobj.getString("reg_no");
            vregAt = jobj.getString("reg_at");
            vowner = jobj.getString("owner_name");
            vregDate = jobj.getString("reg_date");
            vmodel = jobj.getString("maker_model");
            vclass = jobj.getString("vehicle_class");
            vtype = jobj.getString("fuel_type");
            vchasis = jobj.getString("chasi_no");
            vengine = jobj.getString("engine_no");

            hideDialogHandler();
            Intent i = new Intent(this, SearchDetails.class);
            if (getIntent().hasExtra("showFin")) {
                if (getIntent().getStringExtra("showFin").equals("true")) {
                    i.putExtra("showFin", "true");
                    Bundle bundlevahan = new Bundle();
                    bundlevahan.putString("finance_result", "true");
                    if (Splash.mFirebaseAnalytics != null) {
                        Splash.mFirebaseAnalytics.logEvent("rc_searchResult", bundlevahan);
                    }
                }
            }
            if (getIntent().hasExtra("showIns")) {
                if (getIntent().getStringExtra("showIns").equals("true")) {
                    i.putExtra("showIns", "true");
                    Bundle bundlevahan = new Bundle();
                    bundlevahan.putString("insurance_result", "true");
                    if (Splash.mFirebaseAnalytics != null) {
                        Splash.mFirebaseAnalytics.logEvent("rc_searchResult", bundlevahan);
                    }
                }
            }
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // Keeps the text before "(" and adds the first two comma separated entries inside the brackets
    private String splitMyString(String mymsg) {
        String summary = "";

        // Takes the text between the first "(" and the first ")"; the offices are split on commas
        // with surrounding spaces removed.
        String result = mymsg.substring(mymsg.indexOf("(") + 1, mymsg.indexOf(")"));

        String[] offices = result.split("\\s*,\\s*");

        String stringRegex2 = "^[^(]*";
        Pattern pattern = Pattern.compile(stringRegex2);
        Matcher matcher = pattern.matcher(mymsg);

        if (matcher.find()) {
            System.out.println(matcher.group());
            summary = matcher.group();
            System.out.println(summary);
        }

        int len = offices.length;
        // For "Found in more than one office (A, B, C)" the result is "Found in more than one
        // office ", then "A" and "B" on new lines. With a single office only the text before "("
        // is returned.
        if (len > 1) {
            summary = summary + "\n" + offices[0] + "\n" + offices[1];
        }
        return summary;
    }


    /**
     * Text shown by showTwoOwnerDialog, set from logApi or dataObserver just before that dialog
     * opens.
     */
    String globalMessage = "";
    /**
     * Filled only by assignVahanScrapData, which also sets vahanDataCame.
     */
    JSONObject scrapedResult;
    /**
     * Stays false unless scraped data has filled scrapedResult, which showTwoOwnerDialog checks
     * before forwarding.
     */
    boolean vahanDataCame = false;

    /**
     * Accepts details only when rcDetails and its reg no are non-null and the reg no is non-empty;
     * otherwise it shows "Details not found" and finishes the screen. Each field is overwritten
     * only when the new value is non-null, so a null value keeps whatever the previous search left
     * in that static field.
     */
    void returnedResults(RCDetails rcDetails) {
        if (rcDetails != null) {
            if (rcDetails.getRegNo() != null) {
                if (!rcDetails.getRegNo().equals("")) {
                    System.out.println(rcDetails);
                    if (rcDetails.getOwnerName() != null) {
                        vowner = rcDetails.getOwnerName();
                    }
                    if (rcDetails.getRegDate() != null) {
                        vregDate = rcDetails.getRegDate();
                    }
                    if (rcDetails.getMakerModel() != null) {
                        vmodel = rcDetails.getMakerModel();
                    }
                    if (rcDetails.getVehicleClass() != null) {
                        vclass = rcDetails.getVehicleClass();
                    }
                    if (rcDetails.getFuelType() != null) {
                        vtype = rcDetails.getFuelType();
                    }
                    if (rcDetails.getChasisNo() != null) {
                        // Replaces the last four characters with five X's, so "ABCDEFGH1234"
                        // becomes "ABCDEFGHXXXXX"; a shorter value becomes "XXXXX", an empty one
                        // stays empty.
                        vchasis = rcDetails.getChasisNo().replaceAll(".{1,4}$", "XXXXX");
                    }
                    if (rcDetails.getEngineNo() != null) {
                        // Engine number masked the same way as the chassis number.
                        vengine = rcDetails.getEngineNo().replaceAll(".{1,4}$", "XXXXX");
                    }
                    if (rcDetails.getInsuranceUpto() != null) {
                        vinsurance = rcDetails.getInsuranceUpto();
                    }
                    if (rcDetails.getFinancer() != null) {
                        // The financer is copied into both vfinancerName and vFins.
                        vfinancerName = rcDetails.getFinancer();
                    }
                    if (rcDetails.getRegisteredAt() != null) {
                        vregAt = rcDetails.getRegisteredAt();
                    }
                    if (rcDetails.getRegNo() != null) {
                        vregNo = rcDetails.getRegNo();
                    }
                    if (rcDetails.getFinancer() != null) {
                        vFins = rcDetails.getFinancer();
                    }
                    hideDialogHandler();

                    JSONObject vehicleObject = new JSONObject();
                    try {
                        vehicleObject.put("reg_no", vregNo);
                        vehicleObject.put("reg_at", vregAt);
                        vehicleObject.put("owner_name", vowner);
                        vehicleObject.put("reg_date", vregDate);
                        vehicleObject.put("maker_model", vmodel);
                        vehicleObject.put("vehicle_class", vclass);
                        vehicleObject.put("fuel_type", vtype);
                        vehicleObject.put("chasi_no", vchasis);
                        vehicleObject.put("engine_no", vengine);
                    } catch (Exception e) {
                        System.out.println("Exception : " + e);
                    }
                    goVehicleResult(vehicleObject);

                } else {
                    hideDialogHandler();
                    Toast.makeText(this, "Details not found", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                hideDialogHandler();
                Toast.makeText(this, "Details not found", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            hideDialogHandler();
            Toast.makeText(this, "Details not found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Rebuilds the result from the static fields and ignores its vehicleObject parameter, so
     * callers must set those fields first. JSONObject.put with a null value leaves that key out,
     * so a field never set in this run, such as vinsurance, is missing from the saved JSON.
     */
    public void goVehicleResult(JSONObject vehicleObject) {
        Log.d("comommmmds", "yes");

        Log.d("sarttttt8", "yes");

        JSONObject vehicleObject1 = new JSONObject();
        try {
            vehicleObject1.put("reg_no", vregNo);
            vehicleObject1.put("reg_at", vregAt);
            vehicleObject1.put("owner_name", vowner);
            vehicleObject1.put("reg_date", vregDate);
            vehicleObject1.put("maker_model", vmodel);
            vehicleObject1.put("vehicle_class", vclass);
            vehicleObject1.put("fuel_type", vtype);
            vehicleObject1.put("chasi_no", vchasis);
            vehicleObject1.put("engine_no", vengine);
            vehicleObject1.put("owner_status", vOnership);
            vehicleObject1.put("financier_status", vfinancer);
            vehicleObject1.put("fitness_upto", vfitupto);
            vehicleObject1.put("tax_upto", vtaxupto);
            vehicleObject1.put("status", vstatus);
            vehicleObject1.put("body_type", vbody);
            vehicleObject1.put("color", vcolor);
            vehicleObject1.put("seatcapacity", vceat);
            vehicleObject1.put("cylindercapacity", vcylinder);
            vehicleObject1.put("wheelbase", vwheelbase);
            vehicleObject1.put("unload", vunload);
            vehicleObject1.put("insurence", vinsurance);

        } catch (Exception e) {
            System.out.println("Exception : " + e);
        }

        // The store request is only sent when getCaptchaPopup is exactly "true"; it is
        // fire-and-forget, and its reply only prints a line.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("storeindb", "Yes");
        params.put("fromParam", "Sample Vehicle Info");
        params.put("results", vehicleObject1.toString());

        // Saved as DataHandler's current object and to recent searches, skipping a reg_no that is
        // already saved, before the details screen opens.
        DataHandler.getInstance().setJsonObject(vehicleObject1);
        if (!isResultInRecentSearches(vehicleObject1)) {
            DataHandler.getInstance().saveToRecentSearches(vehicleObject1, this);
        }
        hideDialogHandler();

        Log.d("getCaptchaPopup", String.valueOf(VehicleInfoHandler.getInstance().getCaptchaPopup()));

        if ("true".equals(VehicleInfoHandler.getInstance().getCaptchaPopup())) {
            client.post(VehicleInfoHandler.getInstance().getStoreInDbNew(), params, new AsyncHttpResponseHandler() {
                public void onSuccess(String response) {
                    System.out.println("Details Sent");
                }

                public void onFailure(int statusCode, Throwable error, String content) {
                    System.out.println("failed_sample");
                }
            });
        }

        // Same showFin and showIns forwarding as in showVehicleDetails, read from this screen's
        // launch intent.
        Intent i = new Intent(this, SearchDetails.class);

        if (getIntent().hasExtra("showFin")) {
            if (getIntent().getStringExtra("showFin").equals("true")) {
                i.putExtra("showFin", "true");
                Bundle bundlevahan = new Bundle();
                bundlevahan.putString("finance_result", "true");
                if (Splash.mFirebaseAnalytics != null) {
                    Splash.mFirebaseAnalytics.logEvent("rc_searchResult", bundlevahan);
                }
            }
        }
        if (getIntent().hasExtra("showIns")) {
            if (getIntent().getStringExtra("showIns").equals("true")) {
                i.putExtra("showIns", "true");
                Bundle bundlevahan = new Bundle();
                bundlevahan.putString("insurance_result", "true");
                if (Splash.mFirebaseAnalytics != null) {
                    Splash.mFirebaseAnalytics.logEvent("rc_searchResult", bundlevahan);
                }
            }
        }


        Log.d("sarttttt9", "yes");

        startActivity(i);

    }

    /**
     * Server lookup with fallbacks. All seven search values must be non-null, else nothing
     * happens. getSearch6 "true" skips the server and goes to the direct route; otherwise the
     * first of getSearch1 to getSearch5 that is "true" posts params to getOurApp12Link with a
     * 90-second timeout. A "dbsuccess" msg always shows the details; the flags differ only in how
     * a not-found reply is handled. If none is "true", nothing is sent.
     */
    public void getVehicleDetails(RequestParams params) {
        if (VehicleInfoHandler.getInstance().getSearch1() != null) {
            if (VehicleInfoHandler.getInstance().getSearch2() != null) {
                if (VehicleInfoHandler.getInstance().getSearch3() != null) {
                    if (VehicleInfoHandler.getInstance().getSearch4() != null) {
                        if (VehicleInfoHandler.getInstance().getSearch5() != null) {
                            if (VehicleInfoHandler.getInstance().getSearch6() != null) {
                                if (VehicleInfoHandler.getInstance().getOurApp12Link() != null) {
                                    if (VehicleInfoHandler.getInstance().getSearch6().equals("true")) {
                                        // Same split as in performSearch, applied to vregNo,
                                        // before getDetailsDirectly uses the two parts.
                                        vehicleNum2 = vregNo.substring(5).replaceAll("[^0-9 ]", "");
                                        vehicleNum1 = vregNo.substring(0, vregNo.length() - vehicleNum2.length());
                                        getDetailsDirectly();
                                    } else if (VehicleInfoHandler.getInstance().getSearch1().equals("true")) {
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        client.setTimeout(90000);
                                        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
                                            public void onSuccess(String response) {
                                                try {
                                                    JSONObject jobj = new JSONObject(response);
                                                    try {
                                                        JSONObject jobj1 = jobj.getJSONObject("details");
                                                        searchResult = jobj1;
                                                        String message = jobj1.getString("msg");
                                                        if (message.equals("dbsuccess")) {
                                                            showVehicleDetails(jobj1);
                                                        } else if (message.equals("Registration does not Exist") || message.equals("dbfail")) {
                                                            // On getSearch1, a not-found reply carries the
                                                            // session values, which are stored here before the
                                                            // mobile-number dialog opens; the OTP steps then
                                                            // send them back.
                                                            field_no1 = jobj1.getString("field_no1");
                                                            field_no2 = jobj1.getString("field_no2");
                                                            sessionVal = jobj1.getString("session");
                                                            tf_reg_no1 = jobj1.getString("tf_reg_no1");
                                                            tf_reg_no2 = jobj1.getString("tf_reg_no2");
                                                            tokenValue = jobj1.getString("token");
                                                            if (dialogHandler != null) {
                                                                dialogHandler.showMobileNumberDialog(MainActivity.this);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        hideDialogHandler();
                                                        e.printStackTrace();
                                                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e2) {
                                                    hideDialogHandler();
                                                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                                                    e2.printStackTrace();
                                                }
                                            }

                                            public void onFailure(int statusCode, Throwable error, String content) {
                                                hideDialogHandler();
                                                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else if (VehicleInfoHandler.getInstance().getSearch2().equals("true")) {
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        client.setTimeout(90000);
                                        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
                                            public void onSuccess(String response) {
                                                try {
                                                    JSONObject jobj = new JSONObject(response);
                                                    try {
                                                        JSONObject jobj1 = jobj.getJSONObject("details");
                                                        searchResult = jobj1;
                                                        String message = jobj1.getString("msg");
                                                        if (message.equals("dbsuccess")) {
                                                            showVehicleDetails(jobj1);
                                                        } else if (message.equals("Registration does not Exist") || message.equals("dbfail")) {
                                                            // On getSearch2, a not-found reply opens
                                                            // NoRegistration without passing the number.
                                                            hideDialogHandler();
                                                            Intent intent = new Intent(MainActivity.this, NoRegistration.class);
                                                            startActivity(intent);
                                                        }
                                                    } catch (JSONException e) {
                                                        hideDialogHandler();
                                                        e.printStackTrace();
                                                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e2) {
                                                    hideDialogHandler();
                                                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                                                    e2.printStackTrace();
                                                }
                                            }

                                            public void onFailure(int statusCode, Throwable error, String content) {
                                                hideDialogHandler();
                                                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else if (VehicleInfoHandler.getInstance().getSearch3().equals("true")) {
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        client.setTimeout(90000);
                                        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
                                            public void onSuccess(String response) {
                                                try {
                                                    JSONObject jobj = new JSONObject(response);
                                                    try {
                                                        JSONObject jobj1 = jobj.getJSONObject("details");
                                                        searchResult = jobj1;
                                                        String message = jobj1.getString("msg");
                                                        if (message.equals("dbsuccess")) {
                                                            showVehicleDetails(jobj1);
                                                        } else if (message.equals("Registration does not Exist") || message.equals("dbfail")) {
                                                            // On getSearch3, a not-found reply opens the SMS app
                                                            // with the number and body prefix supplied by
                                                            // VehicleInfoHandler.
                                                            hideDialogHandler();
                                                            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                                                            smsIntent.setType("vnd.android-dir/mms-sms");
                                                            smsIntent.putExtra("address", VehicleInfoHandler.getInstance().getVahanMobile());
                                                            smsIntent.putExtra("sms_body", VehicleInfoHandler.getInstance().getVahanText() + vehicleNo);
                                                            startActivity(smsIntent);
                                                        }
                                                    } catch (JSONException e) {
                                                        hideDialogHandler();
                                                        e.printStackTrace();
                                                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e2) {
                                                    hideDialogHandler();
                                                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                                                    e2.printStackTrace();
                                                }
                                            }

                                            public void onFailure(int statusCode, Throwable error, String content) {
                                                hideDialogHandler();
                                                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else if (VehicleInfoHandler.getInstance().getSearch4().equals("true")) {
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        client.setTimeout(90000);
                                        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
                                            public void onSuccess(String response) {
                                                try {
                                                    JSONObject jobj = new JSONObject(response);
                                                    try {
                                                        JSONObject jobj1 = jobj.getJSONObject("details");
                                                        searchResult = jobj1;
                                                        String message = jobj1.getString("msg");
                                                        if (message.equals("dbsuccess")) {
                                                            showVehicleDetails(jobj1);
                                                        } else if (message.equals("Registration does not Exist") || message.equals("dbfail")) {
                                                            // On getSearch4, a not-found reply opens the web
                                                            // view page from getNewWebViewURL.
                                                            hideDialogHandler();
                                                            Intent intent = new Intent(MainActivity.this, RcWebView.class);
                                                            intent.putExtra("pageName", VehicleInfoHandler.getInstance().getNewWebViewURL());
                                                            startActivity(intent);
                                                        }
                                                    } catch (JSONException e) {
                                                        hideDialogHandler();
                                                        e.printStackTrace();
                                                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e2) {
                                                    hideDialogHandler();
                                                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                                                    e2.printStackTrace();
                                                }
                                            }

                                            public void onFailure(int statusCode, Throwable error, String content) {
                                                hideDialogHandler();
                                                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else if (VehicleInfoHandler.getInstance().getSearch5().equals("true")) {
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        client.setTimeout(90000);
                                        client.post(VehicleInfoHandler.getInstance().getOurApp12Link(), params, new AsyncHttpResponseHandler() {
                                            public void onSuccess(String response) {
                                                try {
                                                    JSONObject jobj = new JSONObject(response);
                                                    try {
                                                        JSONObject jobj1 = jobj.getJSONObject("details");
                                                        searchResult = jobj1;
                                                        String message = jobj1.getString("msg");
                                                        if (message.equals("dbsuccess")) {
                                                            showVehicleDetails(jobj1);
                                                        } else if (message.equals("Registration does not Exist")) {
                                                            hideDialogHandler();
                                                        }
                                                        if (message.equals("dbfail")) {
                                                            hideDialogHandler();
                                                        }
                                                    } catch (JSONException e) {
                                                        hideDialogHandler();
                                                        e.printStackTrace();
                                                        Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e2) {
                                                    hideDialogHandler();
                                                    Toast.makeText(MainActivity.this, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                                                    e2.printStackTrace();
                                                }
                                            }

                                            public void onFailure(int statusCode, Throwable error, String content) {
                                                hideDialogHandler();
                                                Toast.makeText(MainActivity.this, "Network error, Please try again!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the not-found screen, clears the static flag so a later check starts from false, and
     * hides the loading dialog.
     */
    public void vehicleNotFound() {
        Intent intent = new Intent(MainActivity.this, NoRegistration.class);
        startActivity(intent);
        vehicleNotFound = false;
        hideDialogHandler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Shows a bottom sheet with Cancel and Exit; Exit finishes this screen. When ads are not
     * removed, the native rotation policy is "true", both native flags are present and isFb_native
     * is false, it sets fb_interstitial to true.
     */
    private void ShowBottomSheetExitDialog() {
        bottomSheetDialog = new BottomSheetDialog(MainActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_exit_dialog);

        Button cancelButton = bottomSheetDialog.findViewById(R.id.cancel);
        Button exitButton = bottomSheetDialog.findViewById(R.id.Exit);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();

        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            if (VehicleInfoHandler.getInstance().getRemoveAds().equals("false")) {
                if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative() != null) {
                    if (VehicleInfoHandler.getInstance().getNativeOnlyFB() != null) {
                        if (VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null) {
                            if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative().equals("true")) {
                                if (!VehicleInfoHandler.getInstance().isFb_native()) {
                                    VehicleInfoHandler.getInstance().setFb_interstitial(true);
                                }
                            }
                        }
                    }
                }
            }
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                bottomSheetDialog.dismiss();
            }
        });
    }


    /**
     * Returns an empty list unless all eighteen slide getters are non-null. Then each of the nine
     * link and icon pairs is added, in order, only when both strings are non-empty, so the list
     * holds between zero and nine slides.
     */
    private ArrayList<ImageModel> populateList() {

        ArrayList<ImageModel> list = new ArrayList<>();
        if (VehicleInfoHandler.getInstance().getOurApp1LinkSlide() != null) {
            if (VehicleInfoHandler.getInstance().getOurApp1iconSlide() != null) {
                if (VehicleInfoHandler.getInstance().getOurApp2LinkSlide() != null) {
                    if (VehicleInfoHandler.getInstance().getOurApp2iconSlide() != null) {
                        if (VehicleInfoHandler.getInstance().getOurApp3LinkSlide() != null) {
                            if (VehicleInfoHandler.getInstance().getOurApp3iconSlide() != null) {
                                if (VehicleInfoHandler.getInstance().getOurApp4LinkSlide() != null) {
                                    if (VehicleInfoHandler.getInstance().getOurApp4iconSlide() != null) {
                                        if (VehicleInfoHandler.getInstance().getOurApp5LinkSlide() != null) {
                                            if (VehicleInfoHandler.getInstance().getOurApp5iconSlide() != null) {
                                                if (VehicleInfoHandler.getInstance().getOurApp6LinkSlide() != null) {
                                                    if (VehicleInfoHandler.getInstance().getOurApp6iconSlide() != null) {
                                                        if (VehicleInfoHandler.getInstance().getOurApp7LinkSlide() != null) {
                                                            if (VehicleInfoHandler.getInstance().getOurApp7iconSlide() != null) {
                                                                if (VehicleInfoHandler.getInstance().getOurApp8LinkSlide() != null) {
                                                                    if (VehicleInfoHandler.getInstance().getOurApp8iconSlide() != null) {
                                                                        if (VehicleInfoHandler.getInstance().getOurApp9LinkSlide() != null) {
                                                                            if (VehicleInfoHandler.getInstance().getOurApp9iconSlide() != null) {
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp1LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp1iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp1LinkSlide(), VehicleInfoHandler.getInstance().getOurApp1iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp2LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp2iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp2LinkSlide(), VehicleInfoHandler.getInstance().getOurApp2iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp3LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp3iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp3LinkSlide(), VehicleInfoHandler.getInstance().getOurApp3iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp4LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp4iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp4LinkSlide(), VehicleInfoHandler.getInstance().getOurApp4iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp5LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp5iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp5LinkSlide(), VehicleInfoHandler.getInstance().getOurApp5iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp6LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp6iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp6LinkSlide(), VehicleInfoHandler.getInstance().getOurApp6iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp7LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp7iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp7LinkSlide(), VehicleInfoHandler.getInstance().getOurApp7iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp8LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp8iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp8LinkSlide(), VehicleInfoHandler.getInstance().getOurApp8iconSlide()));
                                                                                    }
                                                                                }
                                                                                if (!VehicleInfoHandler.getInstance().getOurApp9LinkSlide().equals("")) {
                                                                                    if (!VehicleInfoHandler.getInstance().getOurApp9iconSlide().equals("")) {
                                                                                        list.add(new ImageModel(VehicleInfoHandler.getInstance().getOurApp9LinkSlide(), VehicleInfoHandler.getInstance().getOurApp9iconSlide()));
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;

    }

    Timer swipeTimer;

    /**
     * The page count is taken once from the list built in onCreate, so slides loaded into
     * VehicleInfoHandler later do not appear until the screen is created again.
     */
    private void initSlider() {

        mPager = findViewById(R.id.pager);

        mPager.setAdapter(new SlidingImage_Adapter(MainActivity.this, imageModelArrayList));

        CirclePageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        NUM_PAGES = imageModelArrayList.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Shows currentPage and then increments it, wrapping to 0 once it reaches NUM_PAGES: with
        // three slides the pages run 0, 1, 2, then back to 0.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Starts after 3 seconds and repeats every 3 seconds. The timer thread only posts Update
        // to the main-thread handler, because the pager may only be changed on the main thread.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A manual swipe moves currentPage to the shown page, so auto-advance continues
                // from there rather than jumping back.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider's auto-advance started in initSlider, so its thread no longer holds this
        // screen.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Rebuilds the recent and favourite lists on return from another screen, so a search saved
     * there shows up on the home screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        setAdapter();


    }

    /**
     * Non-cancelable dialog showing globalMessage; it must only be shown after globalMessage is
     * set, as logApi, dataObserver and assignVahanScrapData do.
     */
    private void showTwoOwnerDialog() {
        dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_two_owner);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText(globalMessage);
        Button viewDetails = dialog.findViewById(R.id.view_details_dialog);
        viewDetails.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button opens the result screen only when scrapedResult was filled from
                // scraped data; otherwise it only closes the dialog.
                if (vahanDataCame) {
                    goVehicleResult(scrapedResult);
                }
                dialog.dismiss();
            }
        });
        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            if (VehicleInfoHandler.getInstance().getRemoveAds().equals("false")) {
                if (VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null) {
                    VehicleInfoHandler.getInstance().getNativeOnlyGoogle().equals("true");
                }
            }
        }
        dialog.show();
    }

    /**
     * Maps scraped values by index. Needs at least two items, and a reg no index of 0 leaves every
     * field "". An index beyond the list gives "", so with ten items and an owner index of 12 the
     * owner is "". Registering office, age and state default to "NOT AVAILABLE".
     */
    private void assignVahanScrapData(ArrayList<String> vahanScrappedDataJsoupList) {
        if (vahanScrappedDataJsoupList != null && vahanScrappedDataJsoupList.size() > 1) {
            String vregNo = "";
            String vowner = "";
            String vregDate = "";
            String vmodel = "";
            String vclass = "";
            String vtype = "";
            String vchasis = "";
            String vengine = "";
            String vinsurance = "";

            String vregAt = "NOT AVAILABLE";
            String vage = "NOT AVAILABLE";
            String vstate = "NOT AVAILABLE";

            if (VehicleInfoHandler.getInstance() != null) {
                if (VehicleInfoHandler.getInstance().getVregNoId() != 0) {
                    vregNo = VehicleInfoHandler.getInstance().getVregNoId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVregNoId()) : "";
                    vowner = VehicleInfoHandler.getInstance().getVownerId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVownerId()) : "";
                    if (VehicleInfoHandler.getInstance().getOld_vownerId() < vahanScrappedDataJsoupList.size()) {
                        String oldOwner = vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getOld_vownerId());
                    }
                    vregDate = VehicleInfoHandler.getInstance().getVregDateId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVregDateId()) : "";
                    vmodel = VehicleInfoHandler.getInstance().getVmodelId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVmodelId()) : "";
                    vclass = VehicleInfoHandler.getInstance().getVclassId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVclassId()) : "";
                    vtype = VehicleInfoHandler.getInstance().getVtypeId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVtypeId()) : "";
                    vchasis = VehicleInfoHandler.getInstance().getVchasisId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVchasisId()) : "";
                    vengine = VehicleInfoHandler.getInstance().getVengineId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVengineId()) : "";
                    vinsurance = VehicleInfoHandler.getInstance().getVinsuranceId() < vahanScrappedDataJsoupList.size() ? vahanScrappedDataJsoupList.get(VehicleInfoHandler.getInstance().getVinsuranceId()) : "";

                }
            }
            // A non-empty new_model replaces the scraped model, and a non-empty new_rtooffice
            // replaces the office default.
            String sModel = new_model;
            String smyModel = vmodel;
            if (!(sModel == null || sModel.equals(""))) {
                smyModel = new_model;
            }

            String sRtoOffice = new_rtooffice;
            String smyRtooffice = vregAt;
            if (!(sRtoOffice == null || sRtoOffice.equals(""))) {
                smyRtooffice = new_rtooffice;
            }


            // The locals above shadow the static fields, so the results are copied out with the
            // class name; vFins is cleared because scraping does not supply it.
            MainActivity.vregNo = vregNo;
            MainActivity.vowner = vowner;
            MainActivity.vregAt = smyRtooffice;
            MainActivity.vregDate = vregDate;
            MainActivity.vmodel = smyModel;
            MainActivity.vclass = vclass;
            MainActivity.vtype = vtype;
            MainActivity.vchasis = vchasis;
            MainActivity.vengine = vengine;
            MainActivity.vFins = "";
            MainActivity.vage = vage;
            MainActivity.vstate = vstate;
            MainActivity.vinsurance = vinsurance;

            JSONObject vehicleObject = new JSONObject();
            // scrapedResult and vehicleObject are the same object, so the puts through either name
            // fill one JSON that showTwoOwnerDialog later passes to goVehicleResult.
            scrapedResult = vehicleObject;

            try {
                vehicleObject.put("reg_no", MainActivity.vregNo);
                scrapedResult.put("reg_at", MainActivity.vregAt);
                scrapedResult.put("owner_name", MainActivity.vowner);
                scrapedResult.put("reg_date", MainActivity.vregDate);
                scrapedResult.put("maker_model", MainActivity.vmodel);
                scrapedResult.put("vehicle_class", MainActivity.vclass);
                scrapedResult.put("fuel_type", MainActivity.vtype);
                scrapedResult.put("chasi_no", MainActivity.vchasis);
                scrapedResult.put("engine_no", MainActivity.vengine);
            } catch (Exception e) {
                System.out.println("Exception : " + e);
            }


            hideDialogHandler();
            vahanDataCame = true;
            showTwoOwnerDialog();
        }
    }


    RecyclerView recent_rec_main, favourite_rec_main;
    RecentRcMAdapter recentAdapter, favouriteAdapter;
    LinearLayout linear_recent, linear_favourite;
    TextView main_recent, main_favourite;

    /**
     * Each section is shown only when it has at least one row; a new adapter and layout manager
     * are attached on every call rather than updating the old ones.
     */
    public void setAdapter() {
        dataSet = getDataSet();
        if (dataSet.size() > 0) {
            linear_recent.setVisibility(View.VISIBLE);
            recentAdapter = new RecentRcMAdapter(MainActivity.this, dataSet);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
            recent_rec_main.setLayoutManager(layoutManager);
            recent_rec_main.setAdapter(recentAdapter);
        } else {
            linear_recent.setVisibility(View.GONE);
        }

        dataSetFavourite = getDataSetfavourite();
        if (dataSetFavourite.size() > 0) {
            linear_favourite.setVisibility(View.VISIBLE);
            favouriteAdapter = new RecentRcMAdapter(MainActivity.this, dataSetFavourite);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
            favourite_rec_main.setLayoutManager(layoutManager);
            favourite_rec_main.setAdapter(favouriteAdapter);
        } else {
            linear_favourite.setVisibility(View.GONE);
        }


    }

    // Reads at most the first five stored entries, in reverse order
    private List<SettingsObject> getDataSet() {
        // Entries come from DataHandler's saved recent searches; an empty array gives an empty
        // list.
        JSONArray jsonArray = DataHandler.getInstance().getRecentSearches(this);
        List<SettingsObject> results = new ArrayList<>();

        if (jsonArray.length() != 0) {

            int a;

            if (jsonArray.length() <= 5) {
                a = jsonArray.length();
            } else {
                a = 5;
            }

            // a counts down before each read, so with eight saved entries a starts at 5 and
            // indices 4, 3, 2, 1, 0 are read with positions i from 0 to 4. An entry missing any of
            // the 21 keys is skipped, while i still advances.
            for (int i = 0; a > 0; i++) {
                a--;
                try {
                    JSONObject vehicleObject = jsonArray.getJSONObject(a);
                    String vregNo1 = vehicleObject.getString("reg_no");
                    String vregAt1 = vehicleObject.getString("reg_at");
                    String vowner1 = vehicleObject.getString("owner_name");
                    String vregDate1 = vehicleObject.getString("reg_date");
                    String vmodel1 = vehicleObject.getString("maker_model");
                    String vclass1 = vehicleObject.getString("vehicle_class");
                    String vtype1 = vehicleObject.getString("fuel_type");
                    String vchasis1 = vehicleObject.getString("chasi_no");
                    String vengine1 = vehicleObject.getString("engine_no");

                    String vOnership1 = vehicleObject.getString("owner_status");
                    String vfinancer1 = vehicleObject.getString("financier_status");
                    String vfitupto1 = vehicleObject.getString("fitness_upto");
                    String vtaxupto1 = vehicleObject.getString("tax_upto");
                    String vstatus1 = vehicleObject.getString("status");
                    String vbody1 = vehicleObject.getString("body_type");
                    String vcolor1 = vehicleObject.getString("color");
                    String vceat1 = vehicleObject.getString("seatcapacity");
                    String vcylinder1 = vehicleObject.getString("cylindercapacity");
                    String vwheelbase1 = vehicleObject.getString("wheelbase");
                    String vunload1 = vehicleObject.getString("unload");
                    String vinsurance1 = vehicleObject.getString("insurence");


                    results.add(new SettingsObject(vregNo1, vregAt1, vowner1, vregDate1, vmodel1, vclass1,
                            vtype1, vchasis1, vengine1, i, vOnership1, vfinancer1, vfitupto1, vtaxupto1,
                            vstatus1, vbody1, vcolor1, vceat1, vcylinder1, vwheelbase1, vunload1, vinsurance1));
                } catch (Exception e) {
                    System.out.println("Exception in recent searches");
                }
            }

        }
        return results;
    }


    /**
     * Same reading rule as getDataSet, applied to the saved favourites, so at most five rows
     * appear here as well.
     */
    private List<SettingsObject> getDataSetfavourite() {
        JSONArray jsonArray = DataHandler.getInstance().getRecentFavorites(this);
        List<SettingsObject> results = new ArrayList<>();

        if (jsonArray.length() != 0) {

            int a;

            if (jsonArray.length() <= 5) {
                a = jsonArray.length();
            } else {
                a = 5;
            }

            for (int i = 0; a > 0; i++) {
                a--;
                try {
                    JSONObject vehicleObject = jsonArray.getJSONObject(a);
                    String vregNo1 = vehicleObject.getString("reg_no");
                    String vregAt1 = vehicleObject.getString("reg_at");
                    String vowner1 = vehicleObject.getString("owner_name");
                    String vregDate1 = vehicleObject.getString("reg_date");
                    String vmodel1 = vehicleObject.getString("maker_model");
                    String vclass1 = vehicleObject.getString("vehicle_class");
                    String vtype1 = vehicleObject.getString("fuel_type");
                    String vchasis1 = vehicleObject.getString("chasi_no");
                    String vengine1 = vehicleObject.getString("engine_no");

                    String vOnership1 = vehicleObject.getString("owner_status");
                    String vfinancer1 = vehicleObject.getString("financier_status");
                    String vfitupto1 = vehicleObject.getString("fitness_upto");
                    String vtaxupto1 = vehicleObject.getString("tax_upto");
                    String vstatus1 = vehicleObject.getString("status");
                    String vbody1 = vehicleObject.getString("body_type");
                    String vcolor1 = vehicleObject.getString("color");
                    String vceat1 = vehicleObject.getString("seatcapacity");
                    String vcylinder1 = vehicleObject.getString("cylindercapacity");
                    String vwheelbase1 = vehicleObject.getString("wheelbase");
                    String vunload1 = vehicleObject.getString("unload");
                    String vinsurance1 = vehicleObject.getString("insurence");

                    results.add(new SettingsObject(vregNo1, vregAt1, vowner1, vregDate1, vmodel1, vclass1,
                            vtype1, vchasis1, vengine1, i, vOnership1, vfinancer1, vfitupto1, vtaxupto1,
                            vstatus1, vbody1, vcolor1, vceat1, vcylinder1, vwheelbase1, vunload1, vinsurance1));
                } catch (Exception e) {
                    System.out.println("Exception in recent searches");
                }
            }

        }
        return results;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The base context is replaced by the one LocaleHelper.onAttach returns before the superclass
     * attaches it, so this screen's resources are resolved through that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    void loadOurApps() {
    }
}
