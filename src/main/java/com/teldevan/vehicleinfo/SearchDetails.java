/*
 * Shows the result of one vehicle registration lookup. It reads the record's fields from static
 * fields on MainActivity, fills several collapsible sections and hides rows whose value is null,
 * empty or a single space. Feature toggles and ad behaviour come from string flags on the
 * VehicleInfoHandler singleton, compared with "true" or "false"; for several flags a null value
 * leaves the layout default untouched. Buttons open web links in Custom Tabs, bundled HTML help
 * pages, other activities or an email draft. Next and previous step the registration serial and go
 * back with the new number placed in MainActivity's input field. AsyncHttpClient calls mask or
 * correct the owner name and fetch RTO office details for the registering state.
 */
package com.teldevan.vehicleinfo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;
import com.teldevan.vehicleinfo.util.LocaleHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registered as a navigation-drawer listener. The whole screen is built in onCreate from
 * state that other screens left in MainActivity's static fields, so it shows whatever record was
 * stored there last, not data passed in the intent.
 */
public class SearchDetails extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener{
    LinearLayout view_rto_codes;
    boolean FromRecentSearches;
    public static final String PREFS_NAME = "VEHICLEINFORMATION";
    TextView goto_celeb;
    boolean failedToLoadIntersti;
    /**
     * Open/closed flags for the collapsible sections; each click handler flips its flag and sets
     * the arrow icon and body visibility to match, so a flag and its section must change together.
     */
    private boolean vehiclesDetailsOpen, importantDatesOpen, otherInformationOpen;
    /**
     * Static, so every instance shares it and each onCreate overwrites it with the "myVal"
     * preferences file.
     */
    public static SharedPreferences settings;
    LinearLayout check_car_value;
    TextView search_details_challan;
    /**
     * Created only when settings is non-null; it stays null until the first onCreate of this
     * screen has run.
     */
    public static SharedPreferences.Editor editor;
    /**
     * The ownership section is the one section that starts expanded, so this flag begins true
     * while the other three begin false.
     */
    private boolean ownershipDataOpen;
    LinearLayout vehicle_details_linear;
    TextView maskName;
    Boolean foundRTO;
    Button helpButton;
    LinearLayout fuel_linear;
    LinearLayout accessories;
    LinearLayout color_linear, fuel_type_linear;
    private FrameLayout adContainerView;
    LinearLayout adView;
    LinearLayout vehicle_age_linear, registration_date_linear;
    LinearLayout model_name_linear;
    /**
     * Milliseconds the "Updating..." dialog stays up after a mask or validate tap, i.e. 3 seconds,
     * no matter how long the network call takes.
     */
    private static final int LOADING_DURATION = 3000;
    LinearLayout fitness_upto_linear, tax_valid_upto_linear;
    LinearLayout ceat_capacity_linear, cylinder_capacity_linear;
    LinearLayout enable_rc_useful, body_type_linear;
    LinearLayout refresh_data;
    CardView name_disc_board;
    TextView body_type_data;
    LinearLayout wheelbase_linear;
    /**
     * Replaced by a new dialog on each showLoadingDialog call; dismissLoadingDialog only closes
     * the most recent one.
     */
    private ProgressDialog loadingDialog;
    /**
     * Holds the currently shown native ad so refreshAd can destroy it before a newer one replaces
     * it.
     */
    private NativeAd nativeAd;
    TextView fuel_data;
    ImageView next, previous;
    LinearLayout ratingIcon;
    String isRated;
    TextView ceat_capacity_data;
    TextView cylinder_capacity_data;
    RelativeLayout insurence_dat;
    LinearLayout check_challan;
    TextView no_objection, reassign, dup_trade, hp_endorse, dup_rc, owner_transfer, temp_registration,all_useful, renewal_of_rc, hp_termination, permenent_reg;
    RelativeLayout other_information_clcik, important_date_relative;
    FrameLayout vageCard, vstateCard, maker_model, v_fins, v_ins, v_chasis, v_engine, v_fuel, v_class;
    LinearLayout reg_auth;
    public Handler handler = new Handler();
    LinearLayout renew_insurance;
    ImageView sd_back;
    TextView wheelbase_data;
    ImageView vehicle_details_iamge;
    LinearLayout status_linear;
    ImageView other_information_image;
    ImageView important_date_image;
    ImageView share_rcdetails;
    TextView chassis_number_data;
    LinearLayout other_information_hide;
    RelativeLayout vehicle_details_relative;
    ProgressDialog prgDialog;
    ArrayList<String> recentSearches;
    LinearLayout chassis_number_linear;
    RelativeLayout owner_dtails_relative;
    ImageView rcdetails;
    TextView owner_data;
    TextView fitness_upto_data;
    LinearLayout ownership_details_linear;
    /**
     * Assigned near the end of onCreate and used by the RTO details dialog; that dialog is built
     * from a click listener, which cannot fire until onCreate has returned.
     */
    public Context context;
    TextView search_driving_license;
    TextView status_dta;

    TextView unload_weight;
    LinearLayout unload_weight_linear;
    TextView tax_valid_upto_data;
    private RelativeLayout rating_layout;
    LinearLayout important_dates_hide;
    LinearLayout engine_number_linear;
    LinearLayout vehicle_class_linear,addAsYourVehicle;
    LinearLayout renew_insurence;
    TextView engine_number_data;
    LinearLayout report;
    TextView vehicle_class_data;
    TextView vehicle_number;
    TextView registration_date_data;
    TextView ownership;
    TextView owner_name;
    FrameLayout address;
    TextView vehicle_age_data;
    TextView fuel_type_data;
    TextView color_data;

    private ImageView starOne;
    private ImageView starTwo;
    private ImageView starThree;
    private ImageView starFour;
    private ImageView starFive;
    /**
     * True when the caller passed "finishRecent"; the search-again button then also closes the
     * recent-searches screen.
     */
    boolean closeRecentsearch;

    TextView financier_details;
    TextView model_name_data;
    TextView financer_name;
    TextView vregno, vowner, vregauthority, vregdate, vmodel, vclass, vtype, vchasis, vengine, vage, vstate, vinsurance;





    /**
     * Binds every view, wires all click handlers, applies remote config flags and copies the
     * vehicle record from MainActivity's static fields into the views. Steps run top to bottom,
     * and several later blocks override visibility set by earlier ones, so moving a block can
     * change what ends up shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        // Only ownership starts open; see the initial arrow and visibility settings set further
        // down, which must agree with these flags.
        vehiclesDetailsOpen = false;
        importantDatesOpen = false;
        otherInformationOpen = false;
        renew_insurance = findViewById(R.id.renew_insurance);
        financier_details = findViewById(R.id.financier_details);
        model_name_data = findViewById(R.id.model_name_data);


        ownershipDataOpen = true;
        owner_data = findViewById(R.id.owner_data);
        wheelbase_data = findViewById(R.id.wheelbase_data);
        owner_dtails_relative = findViewById(R.id.owner_dtails_relative);
        rcdetails = findViewById(R.id.rcdetails);
        ownership_details_linear = findViewById(R.id.ownership_details_linear);
        vehicle_details_relative = findViewById(R.id.vehicle_details_relative);
        vehicle_details_iamge = findViewById(R.id.vehicle_details_iamge);
        vehicle_details_linear = findViewById(R.id.vehicle_details_linear);
        important_date_relative = findViewById(R.id.important_date_relative);
        important_date_image = findViewById(R.id.important_date_image);
        important_dates_hide = findViewById(R.id.important_dates_hide);
        other_information_clcik = findViewById(R.id.other_information_clcik);
        other_information_image = findViewById(R.id.other_information_image);
        other_information_hide = findViewById(R.id.other_information_hide);
        model_name_data = findViewById(R.id.model_name_data);
        model_name_linear = findViewById(R.id.model_name_linear);
        vehicle_class_data = findViewById(R.id.vehicle_class_data);
        vehicle_class_linear = findViewById(R.id.vehicle_class_linear);
        fuel_type_data = findViewById(R.id.fuel_type_data);
        fuel_type_linear = findViewById(R.id.fuel_type_linear);
        engine_number_linear = findViewById(R.id.engine_number_linear);
        engine_number_data = findViewById(R.id.engine_number_data);
        chassis_number_linear = findViewById(R.id.chassis_number_linear);
        chassis_number_data = findViewById(R.id.chassis_number_data);

        registration_date_linear = findViewById(R.id.registration_date_linear);
        registration_date_data = findViewById(R.id.registration_date_data);

        vehicle_age_linear = findViewById(R.id.vehicle_age_linear);
        vehicle_age_data = findViewById(R.id.vehicle_age_data);
        fitness_upto_linear = findViewById(R.id.fitness_upto_linear);
        fitness_upto_data = findViewById(R.id.fitness_upto_data);

        tax_valid_upto_linear = findViewById(R.id.tax_valid_upto_linear);
        tax_valid_upto_data = findViewById(R.id.tax_valid_upto_data);

        status_linear = findViewById(R.id.status_linear);
        status_dta = findViewById(R.id.status_dta);
        body_type_linear = findViewById(R.id.body_type_linear);
        body_type_data = findViewById(R.id.body_type_data);
        color_linear = findViewById(R.id.color_linear);
        color_data = findViewById(R.id.color_data);

        fuel_linear = findViewById(R.id.fuel_linear);
        fuel_data = findViewById(R.id.fuel_data);

        ceat_capacity_linear = findViewById(R.id.ceat_capacity_linear);
        ceat_capacity_data = findViewById(R.id.ceat_capacity_data);

        cylinder_capacity_linear = findViewById(R.id.cylinder_capacity_linear);
        cylinder_capacity_data = findViewById(R.id.cylinder_capacity_data);
        wheelbase_linear = findViewById(R.id.wheelbase_linear);
        wheelbase_data = findViewById(R.id.wheelbase_data);

        unload_weight_linear = findViewById(R.id.unload_weight_linear);
        unload_weight = findViewById(R.id.unload_weight);

        maskName = findViewById(R.id.mask);

        addAsYourVehicle = findViewById(R.id.add_as_vehicle);
        report = findViewById(R.id.report);
        check_car_value = findViewById(R.id.check_car_value);

        accessories = findViewById(R.id.accessories);
        renew_insurence = findViewById(R.id.renew_insurence);
        check_challan = findViewById(R.id.check_challan);
        refresh_data = findViewById(R.id.refresh_data);



        // "FromRecentSearches" and "finishRecent" both default to false when the caller did not
        // supply them.
        Intent intent = getIntent();
        FromRecentSearches = intent.getBooleanExtra("FromRecentSearches", false);
        closeRecentsearch = getIntent ().getBooleanExtra ( "finishRecent" , false );

        // Logs a "rc_search_result" analytics event with one parameter; skipped when Splash has
        // not created the analytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("rc_searchResult", "true");
        if (Splash.mFirebaseAnalytics != null) {
            Splash.mFirebaseAnalytics.logEvent("rc_search_result", bundle);
        }
        adContainerView = findViewById(R.id.banner_ad_searchd);
        // Deferred with post so the banner is set up after onCreate returns and the container is
        // attached. The banner loads only when removeAds is exactly "false" and enableBanners is
        // exactly "true"; any null or other value hides the container.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
                    if (("false").equals(VehicleInfoHandler.getInstance().getRemoveAds())) {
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

        // Opens the resale-value screen; no vehicle data is passed in the intent.
        check_car_value.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (SearchDetails.this, VehicleResale.class);
                startActivity( intent );
            }
        });


        // Opens the configured accessories URL in a Custom Tab only when it is non-null and
        // non-empty; if no browser can handle it, ActivityNotFoundException is swallowed and
        // nothing happens.
        accessories.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                try {
                    if (VehicleInfoHandler.getInstance().getResultAccessories()!=null){
                        if (!VehicleInfoHandler.getInstance().getResultAccessories().equals("")){
                            String url = VehicleInfoHandler.getInstance().getResultAccessories();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                catch (ActivityNotFoundException e){}
            }
        });

        // Picks the insurance-renewal URL by vehicle class: a class containing "2WN" uses the
        // two-wheeler URL, while a null, empty, single-space or any other class uses the general
        // renewal URL. Each URL is launched only when non-null and non-empty; a missing browser is
        // ignored.
        renew_insurence.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                try {
                    if (MainActivity.vclass != null) {
                        if (MainActivity.vclass.equals("")) {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                        else if (MainActivity.vclass.equals(" ")) {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                        else if (MainActivity.vclass.contains("2WN")) {
                            if (VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence()!=null) {
                                if (!VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                        else {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null){
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                    } else if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                        if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                            String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                        }}
                } catch (ActivityNotFoundException e) {

                }
            }
        }) ;

        // Same class-based choice as the renewal button but with a different pair of getters:
        // classes containing "2WN" use getResultInsurenceBikeDheko, every other case, including a
        // null class, uses getResultInsurenceCarDheko.
        check_challan.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                try {
                    if (MainActivity.vclass != null) {
                        if (MainActivity.vclass.equals ( "" )) {
                            if (VehicleInfoHandler.getInstance().getResultInsurenceCarDheko()!=null) {
                                if (!VehicleInfoHandler.getInstance().getResultInsurenceCarDheko().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultInsurenceCarDheko ();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                        else if (MainActivity.vclass.equals(" ")) {
                            if (VehicleInfoHandler.getInstance().getResultInsurenceCarDheko()!=null) {
                                if (!VehicleInfoHandler.getInstance().getResultInsurenceCarDheko().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultInsurenceCarDheko();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                        else if (MainActivity.vclass.contains("2WN")) {
                            if (VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko()!=null) {
                                if (!VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko ();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                        else {
                            if (VehicleInfoHandler.getInstance().getResultInsurenceCarDheko()!=null) {
                                if (!VehicleInfoHandler.getInstance().getResultInsurenceCarDheko().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultInsurenceCarDheko ();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                    } else if (VehicleInfoHandler.getInstance().getResultInsurenceCarDheko() != null) {
                        if (!VehicleInfoHandler.getInstance().getResultInsurenceCarDheko().equals("")) {
                            String url = VehicleInfoHandler.getInstance().getResultInsurenceCarDheko ();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                        }
                    }

                } catch (ActivityNotFoundException e) {

                }
            }
        }) ;

        refresh_data.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {

            }
        } );

        rating_layout = findViewById(R.id.rating_layout);
        // The current search result as JSON; its "reg_no" value decides whether this vehicle is
        // already saved, in which case the add button is hidden from the start.
        JSONObject jsonObject = DataHandler.getInstance().getJsonObject();
        if (isResultInRecentSearches(jsonObject)) {
            addAsYourVehicle.setVisibility(View.INVISIBLE);
        }
        // Saves the record only if its registration number is not yet in the saved list, then
        // hides the button either way so a second tap cannot add a duplicate.
        addAsYourVehicle.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (!isResultInRecentSearches(jsonObject)) {
                    DataHandler.getInstance().saveToRecentFavorites(jsonObject,SearchDetails.this);
                }
                addAsYourVehicle.setVisibility(View.INVISIBLE);
            }
        } );

        // The rating bar appears only when the flag is "true" and the user has not already rated
        // through the icon; when the flag is null the layout's own visibility is kept.
        if (VehicleInfoHandler.getInstance().getShowRatingLayout()!=null){
            if (VehicleInfoHandler.getInstance().getShowRatingLayout().equals("true")){
                if (!DataHandler.getInstance().isRatingDoneThroughIcon(this)) {
                    rating_layout.setVisibility(View.VISIBLE);
                } else {
                    rating_layout.setVisibility(View.GONE);
                }
            }else {rating_layout.setVisibility(View.GONE);}
        }

        starOne = findViewById(R.id.starOne);
        starTwo = findViewById(R.id.starTwo);
        starThree = findViewById(R.id.starThree);
        starFour = findViewById(R.id.starFour);
        starFive = findViewById(R.id.starFive);

        // Five stars sends the user to the store listing; one to four stars open the feedback
        // dialog instead.
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingPlaystore();
            }
        });
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });
        // Applies only when ads are not removed and all three native-ad flags are present; with
        // rotation enabled and the native slot not taken by the fb_native flag, the interstitial
        // flag is switched on.
        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            if (("false").equals(VehicleInfoHandler.getInstance().getRemoveAds())) {
                if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative() != null && VehicleInfoHandler.getInstance().getNativeOnlyFB() != null && VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null) {
                    if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative().equals("true")) {

                        if (!(VehicleInfoHandler.getInstance().isFb_native())) {
                            VehicleInfoHandler.getInstance().setFb_interstitial(true);
                        }

                    } else {
                        if (!(VehicleInfoHandler.getInstance().getNativeOnlyFB().equals("true"))) {
                            VehicleInfoHandler.getInstance().getNativeOnlyGoogle().equals("true");
                        }
                    }
                }
            }
        }

        // Private preferences file "myVal"; the editor is shared through the static field for
        // other code to write with.
        settings = getSharedPreferences("myVal", MODE_PRIVATE);
        if (settings != null) {
            editor = settings.edit();
        }
        sd_back = findViewById(R.id.sd_back);
        sd_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Initial section state: ownership expanded with an up arrow, vehicle details and
        // important dates collapsed with down arrows. The other-information section keeps its
        // layout visibility while its flag starts false.
        rcdetails.setImageResource(R.drawable.up_arrow);
        ownership_details_linear.setVisibility(View.VISIBLE);

        vehicle_details_iamge.setImageResource(R.drawable.down_arrow);
        vehicle_details_linear.setVisibility(View.GONE);

        important_date_image.setImageResource(R.drawable.down_arrow);
        important_dates_hide.setVisibility(View.GONE);


        // Toggles the ownership section; flag, arrow and visibility are updated together so the
        // next tap reverses them.
        owner_dtails_relative.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (ownershipDataOpen) {
                    ownershipDataOpen = false;
                    rcdetails.setImageResource(R.drawable.down_arrow);
                    ownership_details_linear.setVisibility(View.GONE);
                } else {
                    ownershipDataOpen = true;
                    rcdetails.setImageResource(R.drawable.up_arrow);
                    ownership_details_linear.setVisibility(View.VISIBLE);
                }

            }
        } );
        // Same toggle pattern for vehicle details; the important-dates and other-information
        // handlers below follow it with their own flags.
        vehicle_details_relative.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (vehiclesDetailsOpen) {
                    vehiclesDetailsOpen = false;
                    vehicle_details_iamge.setImageResource(R.drawable.down_arrow);
                    vehicle_details_linear.setVisibility(View.GONE);
                } else {
                    vehiclesDetailsOpen = true;
                    vehicle_details_iamge.setImageResource(R.drawable.up_arrow);
                    vehicle_details_linear.setVisibility(View.VISIBLE);
                }
            }
        } );
        important_date_relative.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (importantDatesOpen) {
                    importantDatesOpen = false;
                    important_date_image.setImageResource(R.drawable.down_arrow);
                    important_dates_hide.setVisibility(View.GONE);
                } else {
                    importantDatesOpen = true;
                    important_date_image.setImageResource(R.drawable.up_arrow);
                    important_dates_hide.setVisibility(View.VISIBLE);
                }

            }
        } );
        other_information_clcik.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (otherInformationOpen) {
                    otherInformationOpen = false;
                    other_information_image.setImageResource(R.drawable.down_arrow);
                    other_information_hide.setVisibility(View.GONE);
                } else {
                    otherInformationOpen = true;
                    other_information_image.setImageResource(R.drawable.up_arrow);
                    other_information_hide.setVisibility(View.VISIBLE);
                }
            }
        } );

        insurence_dat = findViewById(R.id.insurence_dat);

        share_rcdetails = findViewById(R.id.share_rcdetails);
        // The share icon and the menu's share item both call shareRcDetails, so the shared text is
        // built in one place.
        share_rcdetails.setOnClickListener(view -> shareRcDetails());


        previous = findViewById(R.id.previous_rc);
        next = findViewById(R.id.next_rc);
        ratingIcon = findViewById(R.id.ratingicon);
        address = findViewById(R.id.card_viewaddress);

        temp_registration = findViewById(R.id.temp_registration);
        renewal_of_rc = findViewById(R.id.renewal_of_rc);
        no_objection = findViewById(R.id.no_objection);
        reassign = findViewById(R.id.reassign);
        dup_trade = findViewById(R.id.dup_trade);
        hp_endorse = findViewById(R.id.hp_endorse);
        hp_termination = findViewById(R.id.hp_termination);
        permenent_reg = findViewById(R.id.permenent_reg);
        dup_rc = findViewById(R.id.dup_rc);
        owner_transfer = findViewById(R.id.owner_transfer);
        all_useful = findViewById(R.id.all_useful);
        goto_celeb = findViewById(R.id.goto_celeb);
        search_driving_license = findViewById(R.id.search_driving_license);
        enable_rc_useful = findViewById(R.id.enable_rc_useful);
        view_rto_codes = findViewById(R.id.view_rto_codes);
        name_disc_board = findViewById(R.id.name_disc_board);

        // The registration number fills both the summary row and the header; the mask and validate
        // handlers later read it back from vregno.
        vregno = findViewById(R.id.regnoValue);
        vregno.setText(MainActivity.vregNo);

        vehicle_number = findViewById(R.id.vehicle_number);
        vehicle_number.setText(MainActivity.vregNo);

        vowner = findViewById(R.id.ownernameValue);

        owner_name = findViewById(R.id.owner_name);
        owner_name.setText(MainActivity.vowner);

        ownership = findViewById(R.id.ownership);
        ownership.setText(MainActivity.vOnership);

        vregauthority = findViewById(R.id.registrationauthorityValue);

        // Strips the label from the authority text. For example "Registering Authority: ABC, XYZ"
        // becomes "ABC, XYZ"; text without that label has every "State:" removed instead and is
        // trimmed.
        if (MainActivity.vregAt != null) {
            if (MainActivity.vregAt.contains("Registering Authority:")) {
                vregauthority.setText(MainActivity.vregAt.replace("Registering Authority: ", "").trim());

            } else {
                vregauthority.setText(MainActivity.vregAt.replaceAll("State:", "").trim());
            }
        }

        // A name that already contains '*' is treated as masked, so the button offers "Validate";
        // otherwise it offers "Mask". The name-disclaimer flag controls visibility only in the
        // masked case.
        if (MainActivity.vowner != null) {
            vowner.setText(MainActivity.vowner);

            if (MainActivity.vowner.contains("*")) {
                maskName.setText("Validate");

                if (VehicleInfoHandler.getInstance().getShowNameDisclaimer() != null) {
                    if (VehicleInfoHandler.getInstance().getShowNameDisclaimer().equals("true")) {
                        maskName.setVisibility(View.VISIBLE);
                    } else {
                        maskName.setVisibility(View.GONE);
                    }
                }
            } else {
                maskName.setText("Mask");
            }
        }


        // When interstitials are enabled for screens, shows the preloaded high-floor interstitial
        // from Splash if one is ready; otherwise it only asks Splash to load one, and nothing is
        // shown now.
        if (VehicleInfoHandler.getInstance() != null) {
            if (VehicleInfoHandler.getInstance().isInterstitialAdinScreens() != null && !VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("")) {
                if (VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("true")) {
                    if (Splash.splash != null) {
                        if (Splash.splash.interstitialAdHighFlor != null) {
                            Splash.splash.interstitialAdHighFlor.show(this);
                        } else {
                            Splash.splash.loadGoogleAdHighFlor();
                        }
                    }
                }
            }
        }


        v_fins = findViewById(R.id.v_fins);
        v_ins = findViewById(R.id.v_ins);
        reg_auth = findViewById(R.id.reg_auth);
        v_chasis = findViewById(R.id.v_chasis);
        v_engine = findViewById(R.id.v_engine);
        v_fuel = findViewById(R.id.v_fuel);
        v_class = findViewById(R.id.v_class);
        maker_model = findViewById(R.id.maker_model);

        vregdate = findViewById(R.id.registrationdateValue);
        vregdate.setText(MainActivity.vregDate);
        vmodel = findViewById(R.id.makemodelValue);
        vmodel.setText(MainActivity.vmodel);
        vclass = findViewById(R.id.vehicleclassValue);
        vclass.setText(MainActivity.vclass);

        vtype = findViewById(R.id.fueltypeValue);
        vtype.setText(MainActivity.vtype);
        vchasis = findViewById(R.id.chasisnoValue);
        vchasis.setText(MainActivity.vchasis);
        vengine = findViewById(R.id.enginenoValue);
        vengine.setText(MainActivity.vengine);

        vageCard = findViewById(R.id.card_view223);
        vstateCard = findViewById(R.id.card_view222);

        // The age card hides only for an empty age; a null age leaves the card visible with no
        // text set.
        vage = findViewById(R.id.vageValue);
        if (MainActivity.vage != null) {
            vage.setText(MainActivity.vage);
            if (MainActivity.vage.equals("")) {
                vageCard.setVisibility(View.GONE);
            }
        }
        vstate = findViewById(R.id.vstateValue);
        // The state card hides for a null, empty or single-space state.
        if (MainActivity.vstate != null) {
            vstate.setText(MainActivity.vstate);

            if (MainActivity.vstate.equals("")) {
                vstateCard.setVisibility(View.GONE);
            }
            if (MainActivity.vstate.equals(" ")) {
                vstateCard.setVisibility(View.GONE);

            }

        } else {
            vstateCard.setVisibility(View.GONE);
        }

        vinsurance = findViewById(R.id.vinsValue);
        if (MainActivity.vinsurance != null) {
            vinsurance.setText(MainActivity.vinsurance);
        }

        // Starts the RTO-office lookup when the flag is "true" and an authority string exists; the
        // row stays hidden until the response arrives. Any other flag value hides the row; a null
        // flag leaves the layout default.
        if (VehicleInfoHandler.getInstance().getRcSearchDetailsRTOCodes()!=null){
            if (VehicleInfoHandler.getInstance().getRcSearchDetailsRTOCodes().equals("true")){
                if (MainActivity.vregAt!=null &&!MainActivity.vregAt.equals("")){
                    getRTOCodes(MainActivity.vregAt);
                }
            }else {
                view_rto_codes.setVisibility( View.GONE);
            }
        }

        financer_name = findViewById(R.id.financer_name);
        financer_name.setText(MainActivity.vfinancerName);

        // The financier card is hidden for an empty name or the literal "NA".
        if (MainActivity.vfinancerName.equals("") || MainActivity.vfinancerName.equals("NA")) {
            v_fins.setVisibility(View.GONE);
        }
        // Each help link below opens RcWebView with a bundled asset page passed as the "pageName"
        // extra.
        temp_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/temporaryRegistration.html"));
            }
        });

        renewal_of_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/rcRenewal.html"));
            }
        });
        no_objection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/Objection.html"));
            }
        });

        hp_termination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/termination.html"));
            }
        });
        dup_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/duplicateTradeIssue.html"));
            }
        });
        reassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/reassignment.html"));
            }
        });
        permenent_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/permanentRegistration.html"));
            }
        });
        hp_endorse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/endorsement.html"));
            }
        });
        owner_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/ownership.html"));
            }
        });
        dup_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcWebView.class).putExtra("pageName", "file:///android_asset/duplicateRC.html"));
            }
        });
        // These three links open other screens with no extras.
        all_useful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, RcAndDlActivity.class));
            }
        });
        goto_celeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, Trending.class));
            }
        });
        search_driving_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, DrivingLicense.class));
            }
        });

        // Each of these three flags shows its link for "true" and hides it otherwise; a null flag
        // keeps the layout default.
        if (VehicleInfoHandler.getInstance().getRcSearchDetailsDrivingLicense()!=null){
            if (VehicleInfoHandler.getInstance().getRcSearchDetailsDrivingLicense().equals("true")) {
                search_driving_license.setVisibility(View.VISIBLE);
            }else {
                search_driving_license.setVisibility(View.GONE);
            }
        }

        if (VehicleInfoHandler.getInstance().getRcSearchDetailsCelebrity()!=null){
            if (VehicleInfoHandler.getInstance().getRcSearchDetailsCelebrity().equals("true")) {
                goto_celeb.setVisibility(View.VISIBLE);
            }else {
                goto_celeb.setVisibility(View.GONE);
            }
        }

        if (VehicleInfoHandler.getInstance().getRcSearchDetailsUsefullinks()!=null){
            if (VehicleInfoHandler.getInstance().getRcSearchDetailsUsefullinks().equals("true")) {
                enable_rc_useful.setVisibility(View.VISIBLE);
            }else {
                enable_rc_useful.setVisibility(View.GONE);
            }
        }

        // With this flag set to "true", both the next and previous arrows are hidden.
        if (VehicleInfoHandler.getInstance().getFancyprevnext() != null) {
            if (VehicleInfoHandler.getInstance().getFancyprevnext().equals("true")) {
                previous.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
            }
        }

        helpButton = findViewById(R.id.helpButton);

        // Builds a mailto URI with the registration number in the subject and a URI-encoded body;
        // if no app can handle it, a toast is shown instead of starting the intent.
        if (report != null) {
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String message = "Hello Sir,\n\n"
                            + "My Vehicle Number is : " + MainActivity.vehicleNo + "\n"
                            + "Vehicle details are showing incorrect details. \n\n"
                            + "Please check and update the info\n\n"
                            + "Thank you,";
                    intent.setData(Uri.parse("mailto:support@contact.example" +
                            "?subject= Incorrect details for Vehicle Number : " + MainActivity.vehicleNo + "&body=" + Uri.encode(message)));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(SearchDetails.this, "App not found to handle", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Address and contact details are shown only when the flag is "true"; the showFin and
        // showIns extras below can hide them again.
        if (VehicleInfoHandler.getInstance().getShowaddressandcontactno() != null) {
            if (VehicleInfoHandler.getInstance().getShowaddressandcontactno().equals("true")) {
                address.setVisibility(View.VISIBLE);
            } else {
                address.setVisibility(View.GONE);
            }
        }

        setTitle(MainActivity.vregNo);

        // Moves to the next serial number. For "MH 12 AB 0009", substring(5) is " AB 0009";
        // keeping digits gives "0009", the prefix before its last occurrence is "MH12AB" with
        // spaces removed, and the result is "MH12AB0010".
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numericPart = "";
                    String nonNumericPart = "";
                    int num;
                    try {
                        String s = MainActivity.vregNo;
                        // Extract the digits after the fifth character
                        numericPart = s.substring(5).replaceAll("[^0-9 ]", "").replace(" ", "");
                        // Extract the part before the last occurrence of those digits
                        nonNumericPart = (s.substring(0, s.lastIndexOf(numericPart))).replace(" ", "");
                        // Throws for an empty digit string; together with a number shorter than
                        // five characters or a null number, this lands in the catch, shows
                        // "Invalid number" and leaves the screen unchanged.
                        num = Integer.parseInt(numericPart);
                    } catch (Exception e) {
                        Toast.makeText(SearchDetails.this, "Invalid number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The format width is a minimum, so 9999 becomes "10000" with one extra digit.
                    num = num + 1;
                    // Keeps the serial's width, so 0009 becomes 0010
                    numericPart = (nonNumericPart + String.format(Locale.US, "%0" + numericPart.length() + "d", num));
                    // Puts the new number into MainActivity's input and raises its details flag,
                    // then goes back; when MainActivity has no live instance the number is dropped
                    // but the screen still closes.
                    if (MainActivity.instance != null) {
                        MainActivity.fancyNumber =
                                numericPart;
                        VehicleInfoHandler.setDetailsMainActivity(true);
                        MainActivity.instance.vehicleNumber.setText(MainActivity.fancyNumber);
                    }
                    onBackPressed();
                }
            });
        }

        // Mirror of the next button: the same parsing, but the serial is decreased by one, so
        // "MH12AB0010" becomes "MH12AB0009".
        if (previous != null) {
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numericPart = "";
                    String nonNumericPart = "";
                    int num;
                    try {
                        String s = MainActivity.vregNo;
                        // Extract the digits after the fifth character
                        numericPart = s.substring(5).replaceAll("[^0-9 ]", "").replace(" ", "");
                        // Extract the part before the last occurrence of those digits
                        nonNumericPart = (s.substring(0, s.lastIndexOf(numericPart))).replace(" ", "");
                        num = Integer.parseInt(numericPart);
                    } catch (Exception e) {
                        Toast.makeText(SearchDetails.this, "Invalid number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    num = num - 1;
                    // Keeps the serial's width, so 0010 becomes 0009
                    numericPart = (nonNumericPart + String.format(Locale.US, "%0" + numericPart.length() + "d", num));
                    if (MainActivity.instance != null) {
                        MainActivity.fancyNumber =
                                numericPart;
                        VehicleInfoHandler.setDetailsMainActivity(true);
                        MainActivity.instance.vehicleNumber.setText(MainActivity.fancyNumber);
                    }
                    onBackPressed();
                }
            });
        }
        context = this;

        TextView searchagain = findViewById(R.id.searchagain);
        // When opened with "finishRecent" and the recent-searches screen is still alive, closes
        // both screens; otherwise it goes back one step.
        searchagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ( closeRecentsearch ) {
                    if ( RecentSearches.recentSearches!=null ) {
                        RecentSearches.recentSearches.finish ();
                        finish ();
                    } else {
                        onBackPressed ();
                    }
                }else {
                    onBackPressed ();
                }
            }
        });


        // "showFin" narrows the page to the financier card by hiding the address, age, model,
        // state, class, fuel, engine, chassis, authority and insurance cards.
        if (getIntent().hasExtra("showFin") && getIntent().getStringExtra("showFin").equals("true")) {
            v_fins.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
            vageCard.setVisibility(View.GONE);
            maker_model.setVisibility(View.GONE);
            vstateCard.setVisibility(View.GONE);
            v_class.setVisibility(View.GONE);
            v_fuel.setVisibility(View.GONE);
            v_engine.setVisibility(View.GONE);
            v_chasis.setVisibility(View.GONE);
            reg_auth.setVisibility(View.GONE);
            v_ins.setVisibility(View.GONE);
        }

        // "showIns" runs after "showFin" and hides the financier card, so when both extras are
        // "true" only the insurance card remains of the two.
        if (getIntent().hasExtra("showIns") && getIntent().getStringExtra("showIns").equals("true")) {
            v_ins.setVisibility(View.VISIBLE);
            v_fins.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            vageCard.setVisibility(View.GONE);
            maker_model.setVisibility(View.GONE);
            vstateCard.setVisibility(View.GONE);
            v_class.setVisibility(View.GONE);
            v_fuel.setVisibility(View.GONE);
            v_engine.setVisibility(View.GONE);
            v_chasis.setVisibility(View.GONE);
            reg_auth.setVisibility(View.GONE);
        }

        // These empty-value checks run after the showFin and showIns blocks, so a blank engine,
        // chassis or insurance value still hides its card even on a narrowed page.
        if (MainActivity.vengine != null) {
            if (MainActivity.vengine.equals("")) {
                v_engine.setVisibility(View.GONE);

            } else if (MainActivity.vengine.equals(" ")
            ) {
                v_engine.setVisibility(View.GONE);
            }
        } else {
            v_engine.setVisibility(View.GONE);
        }

        if (MainActivity.vchasis != null) {
            if (MainActivity.vchasis.equals("")) {
                v_chasis.setVisibility(View.GONE);
            } else if (MainActivity.vchasis.equals(" ")) {
                v_chasis.setVisibility(View.GONE);
            }
        } else {
            v_chasis.setVisibility(View.GONE);
        }

        if (MainActivity.vinsurance != null) {
            if (MainActivity.vinsurance.equals("")) {
                v_ins.setVisibility(View.GONE);
            } else if (MainActivity.vinsurance.equals(" ")) {
                v_ins.setVisibility(View.GONE);
            }
        } else {
            v_ins.setVisibility(View.GONE);
        }


        // The insurance details block follows the same rule as its card: hidden for null, empty or
        // a single space.
        if (MainActivity.vinsurance != null) {
            if (MainActivity.vinsurance.equals("")) {
                insurence_dat.setVisibility(View.GONE);
            } else if (MainActivity.vinsurance.equals(" ")) {
                insurence_dat.setVisibility(View.GONE);
            }
        } else {
            insurence_dat.setVisibility(View.GONE);
        }

        if (MainActivity.vOnership != null) {
            owner_data.setText(MainActivity.vOnership);
        }

        // Ownership text falls back to "Not Available" instead of hiding the row.
        if (MainActivity.vOnership != null) {
            if (MainActivity.vOnership.equals("")) {
                owner_data.setText("Not Available");
            } else if (MainActivity.vOnership.equals(" ")) {
                owner_data.setText("Not Available");
            }
        } else {
            owner_data.setText("Not Available");
        }

        // Each field below follows one rule: set the text when non-null, and hide the row when the
        // value is null, empty or exactly one space. A value of two spaces, for example, stays
        // visible.
        if (MainActivity.vclass != null) {
            vehicle_class_data.setText(MainActivity.vclass);

            if (MainActivity.vclass.equals("")) {
                vehicle_class_linear.setVisibility(View.GONE);
            } else if (MainActivity.vclass.equals(" ")) {
                vehicle_class_linear.setVisibility(View.GONE);
            }
        } else {
            vehicle_class_linear.setVisibility(View.GONE);
        }

        if (MainActivity.vtype != null) {
            fuel_type_data.setText(MainActivity.vtype);

            if (MainActivity.vtype.equals("")) {
                fuel_type_linear.setVisibility(View.GONE);
            } else if (MainActivity.vtype.equals(" ")) {
                fuel_type_linear.setVisibility(View.GONE);
            }
        } else {
            fuel_type_linear.setVisibility(View.GONE);
        }
        if (MainActivity.vengine != null) {
            engine_number_data.setText(MainActivity.vengine);

            if (MainActivity.vengine.equals("")) {
                engine_number_linear.setVisibility(View.GONE);
            } else if (MainActivity.vengine.equals(" ")) {
                engine_number_linear.setVisibility(View.GONE);
            }
        } else {
            engine_number_linear.setVisibility(View.GONE);
        }
        if (MainActivity.vchasis != null) {
            chassis_number_data.setText(MainActivity.vchasis);

            if (MainActivity.vchasis.equals("")) {
                chassis_number_linear.setVisibility(View.GONE);
            } else if (MainActivity.vchasis.equals(" ")) {
                chassis_number_linear.setVisibility(View.GONE);
            }
        } else {
            chassis_number_linear.setVisibility(View.GONE);
        }

        if (MainActivity.vregDate != null) {
            registration_date_data.setText(MainActivity.vregDate);

            if (MainActivity.vregDate.equals("")) {
                registration_date_linear.setVisibility(View.GONE);
            } else if (MainActivity.vregDate.equals(" ")) {
                registration_date_linear.setVisibility(View.GONE);
            }
        } else {
            registration_date_linear.setVisibility(View.GONE);
        }

        if (MainActivity.vage != null) {
            vehicle_age_data.setText(MainActivity.vage);

            if (MainActivity.vage.equals("")) {
                vehicle_age_linear.setVisibility(View.GONE);
            } else if (MainActivity.vage.equals(" ")) {
                vehicle_age_linear.setVisibility(View.GONE);
            }
        } else {
            vehicle_age_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vmodel != null) {
            model_name_data.setText(MainActivity.vmodel);

            if (MainActivity.vmodel.equals("")) {
                model_name_linear.setVisibility(View.GONE);
            } else if (MainActivity.vmodel.equals(" ")) {
                model_name_linear.setVisibility(View.GONE);
            }
        } else {
            model_name_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vfitupto != null) {
            fitness_upto_data.setText(MainActivity.vfitupto);

            if (MainActivity.vfitupto.equals("")) {
                fitness_upto_linear.setVisibility(View.GONE);
            } else if (MainActivity.vfitupto.equals(" ")) {
                fitness_upto_linear.setVisibility(View.GONE);
            }
        } else {
            fitness_upto_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vtaxupto != null) {
            tax_valid_upto_data.setText(MainActivity.vtaxupto);

            if (MainActivity.vtaxupto.equals("")) {
                tax_valid_upto_linear.setVisibility(View.GONE);
            } else if (MainActivity.vtaxupto.equals(" ")) {
                tax_valid_upto_linear.setVisibility(View.GONE);
            }
        } else {
            tax_valid_upto_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vstatus != null) {
            status_dta.setText(MainActivity.vstatus);

            if (MainActivity.vstatus.equals("")) {
                status_linear.setVisibility(View.GONE);
            } else if (MainActivity.vstatus.equals(" ")) {
                status_linear.setVisibility(View.GONE);
            }
        } else {
            status_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vbody != null) {
            body_type_data.setText(MainActivity.vbody);

            if (MainActivity.vbody.equals("")) {
                body_type_linear.setVisibility(View.GONE);
            } else if (MainActivity.vbody.equals(" ")) {
                body_type_linear.setVisibility(View.GONE);
            }
        } else {
            body_type_linear.setVisibility(View.GONE);
        }


        if (MainActivity.vcolor != null) {
            color_data.setText(MainActivity.vcolor);

            if (MainActivity.vcolor.equals("")) {
                color_linear.setVisibility(View.GONE);
            } else if (MainActivity.vcolor.equals(" ")) {
                color_linear.setVisibility(View.GONE);
            }
        } else {
            color_linear.setVisibility(View.GONE);
        }

        /*Financer Details*/
        if (MainActivity.vfinancer != null) {
            financier_details.setText(MainActivity.vfinancer);
        }

        // Like ownership, the financier falls back to "Not Available" rather than hiding the row.
        if (MainActivity.vfinancer != null) {
            if (MainActivity.vfinancer.equals("")) {
                financier_details.setText("Not Available");
            } else if (MainActivity.vfinancer.equals(" ")) {
                financier_details.setText("Not Available");
            }
        } else {
            financier_details.setText("Not Available");
        }

        /*fuel*/
        if (MainActivity.vtype != null) {
            fuel_data.setText(MainActivity.vtype);
            if (MainActivity.vtype.equals("")) {
                fuel_linear.setVisibility(View.GONE);
            } else if (MainActivity.vtype.equals(" ")) {
                fuel_linear.setVisibility(View.GONE);
            }
        } else {
            fuel_linear.setVisibility(View.GONE);
        }
        /*seat capacity*/
        if (MainActivity.vceat != null) {
            ceat_capacity_data.setText(MainActivity.vceat);
            if (MainActivity.vceat.equals("")) {
                ceat_capacity_linear.setVisibility(View.GONE);
            } else if (MainActivity.vceat.equals(" ")) {
                ceat_capacity_linear.setVisibility(View.GONE);
            }
        } else {
            ceat_capacity_linear.setVisibility(View.GONE);
        }

        /*cylinder*/
        if (MainActivity.vcylinder != null) {
            cylinder_capacity_data.setText(MainActivity.vcylinder);

            if (MainActivity.vcylinder.equals("")) {
                cylinder_capacity_linear.setVisibility(View.GONE);
            } else if (MainActivity.vcylinder.equals(" ")) {
                cylinder_capacity_linear.setVisibility(View.GONE);
            }
        } else {
            cylinder_capacity_linear.setVisibility(View.GONE);
        }

        /*wheelbase*/
        if (MainActivity.vwheelbase != null) {
            wheelbase_data.setText(MainActivity.vwheelbase);

            if (MainActivity.vwheelbase.equals("")) {
                wheelbase_linear.setVisibility(View.GONE);
            } else if (MainActivity.vwheelbase.equals(" ")) {
                wheelbase_linear.setVisibility(View.GONE);
            }
        } else {
            wheelbase_linear.setVisibility(View.GONE);
        }
        /*unloadweight*/
        if (MainActivity.vunload != null) {
            unload_weight.setText(MainActivity.vunload);

            if (MainActivity.vunload.equals("")) {
                unload_weight_linear.setVisibility(View.GONE);
            } else if (MainActivity.vunload.equals(" ")) {
                unload_weight_linear.setVisibility(View.GONE);
            }
        } else {
            unload_weight_linear.setVisibility(View.GONE);
        }

        // Second renewal button with the same class-based URL choice as the earlier one; both read
        // the same getters, so changing one URL rule means changing both handlers.
        renew_insurance.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                try {
                    if (MainActivity.vclass != null) {
                        if (MainActivity.vclass.equals("")) {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                        else if (MainActivity.vclass.equals(" ")) {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                        else if (MainActivity.vclass.contains("2WN")) {
                            if (VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence()!=null) {
                                if (!VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence().equals("")) {
                                    String url = VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                                }}}
                        else {
                            if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null){
                                if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals ( "" )) {
                                    String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));}}}
                    } else if (VehicleInfoHandler.getInstance().getResultRenewInsurance() != null) {
                        if (!VehicleInfoHandler.getInstance().getResultRenewInsurance().equals("")) {
                            String url = VehicleInfoHandler.getInstance().getResultRenewInsurance();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(SearchDetails.this, Uri.parse(url));
                        }}
                } catch (ActivityNotFoundException e) {

                }
            }
        }) ;


        search_details_challan = findViewById(R.id.search_details_challan);
        search_details_challan.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchDetails.this, EChallan.class));
            }
        } );

        // The button's own label decides the action, so the label text set in onCreate must stay
        // exactly "Mask" for the masking branch to run.
        maskName.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (maskName.getText().toString().equals("Mask")) {
                    showLoadingDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                        }
                    }, LOADING_DURATION);
                    // Masks the shown name locally at once and hides the button, while the server
                    // request runs in the background.
                    maskUserName(vowner.getText().toString(), vregno.getText().toString());
                    maskName.setVisibility(View.GONE);
                } else {
                    // Asks for the owner's full name in a non-cancellable dialog; only the OK and
                    // Cancel buttons close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchDetails.this);
                    final View dview = getLayoutInflater().inflate(R.layout.validate_name, null);
                    builder.setView(dview);
                    builder.setCancelable(false);
                    Button ok = dview.findViewById(R.id.okF);
                    Button cancel = dview.findViewById(R.id.cancelF);
                    EditText fullNameOfOwner = dview.findViewById(R.id.fullNameOfOwner);
                    AlertDialog ad = builder.show();
                    // A name is rejected when it is empty, one space, contains '*', or fails
                    // areAlternateCharactersEqual against the shown masked name, so it must match
                    // the name's length and its visible characters.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Check if the entered name matches the alternate characters
                            if (fullNameOfOwner.getText().toString().equals("") || fullNameOfOwner.getText().toString().equals(" ") || fullNameOfOwner.getText().toString().contains("*") || !areAlternateCharactersEqual(fullNameOfOwner.getText().toString().trim(), vowner.getText().toString().trim())) {
                                fullNameOfOwner.setError("Enter Valid Name");
                            } else {
                                showLoadingDialog();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                }, LOADING_DURATION);
                                // The old, masked name is passed along so validateUserName can
                                // restore it if the server call fails.
                                validateUserName(fullNameOfOwner.getText().toString().trim(), vowner.getText().toString(), vregno.getText().toString());
                                maskName.setVisibility(View.GONE);
                                ad.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.dismiss();
                        }
                    });
                }
            }
        });

    }
    /**
     * Compares only odd indices, the characters addStars leaves visible. For example "*B*D" and
     * "ABCD" have equal length and match at indices 1 and 3, so they count as equal; a different
     * length returns false at once.
     */
    private boolean areAlternateCharactersEqual(String s1, String s2) {
        // Check if the lengths of the strings are equal
        if (s1.length() != s2.length()) {
            return false;
        }
        // Iterate through the odd indices of both strings
        for (int i = 1; i < s1.length(); i += 2) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return false; // Characters do not match
            }
        }
        return true; // All alternate characters are equal
    }
    /**
     * Looks for a saved entry whose "reg_no" equals the given record's; an entry that throws while
     * being read is logged and skipped, and the loop moves on to the next.
     */
    public boolean isResultInRecentSearches(JSONObject jsonObject) {
        JSONArray favorites = DataHandler.getInstance().getRecentFavorites(this);
        for (int i = 0; i < favorites.length(); i++) {
            if (favorites != null) {
                try {
                    if ((favorites.getJSONObject(i).getString("reg_no")).equals(jsonObject.getString("reg_no"))) {
                        return true;
                    }
                } catch (Exception e) {
                    System.out.println("Exception in recent searches");
                }
            }
        }
        return false;
    }

    /**
     * Replaces every even-index character with '*', keeping odd indices. For example "ABCDE"
     * becomes "*B*D*"; an empty input gives an empty string.
     */
    private static String addStars(String input) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (i % 2 == 0) {
                result.append('*');
            } else {
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    /**
     * Updates both name views locally first, then posts the registration number to the configured
     * mask endpoint; a null or empty endpoint means the change is only local.
     */
    public void maskUserName(String ownerName,String regNo) {
        if (!ownerName.equals("")) {
            String s = addStars(ownerName);
            if (!s.equals("")) {
                vowner.setText(s);
                owner_name.setText(s);
            }
        }
         // On success a "Name Masked" toast appears; failure is only logged, and the local mask
         // stays.
         if (VehicleInfoHandler.getInstance ().getMaskOwner ()!=null){
        if (!VehicleInfoHandler.getInstance ().getMaskOwner ().equals ( "" )) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("reg_no", regNo);
            client.post(VehicleInfoHandler.getInstance().getMaskOwner(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    System.out.println(new String(response));
                    Toast.makeText(SearchDetails.this, "Name Masked", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Throwable error, String content) {
                    System.out.println("Error" + error);
                }
            });
        } }
    }

    /**
     * Shows the new name straight away and posts it with the registration number; a null or empty
     * endpoint leaves only the local change.
     */
    public void validateUserName(String newName,String oldName,String regNo) {
        if (!newName.equals("")) {
            vowner.setText(newName);
            owner_name.setText(newName);
        }
        if (VehicleInfoHandler.getInstance ().getChangeOwnerName ()!=null){
            if (!VehicleInfoHandler.getInstance ().getChangeOwnerName ().equals ( "" )) {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("reg_no", regNo);
                params.put("owner_name",newName);
                client.post(VehicleInfoHandler.getInstance ().getChangeOwnerName (), params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        System.out.println(new String(response));
                        Toast.makeText(SearchDetails.this, "User Name Validated", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        // The name was not saved: the masked name and its Validate button come back.
                        vowner.setText(oldName);
                        owner_name.setText(oldName);
                        maskName.setVisibility(View.VISIBLE);
                        Toast.makeText(SearchDetails.this, "Name not validated, try again", Toast.LENGTH_SHORT).show();
                    }
                });
            } }
    }

    /**
     * Non-cancellable so the user cannot dismiss it before the timed dismissal runs.
     */
    private void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Updating...Subsequent searches display updated information");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Checks isShowing so the timed dismissal does nothing when the dialog is already gone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the banner in code, replaces anything already in the container and sizes it from the
     * container through DataHandler.getAdSize before loading.
     */
    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_new));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = DataHandler.getAdSize(this,  adContainerView);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // On load the container's placeholder background is cleared; a failed load changes
        // nothing.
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

    /**
     * Capitalizes each run of letters and leaves other characters in place. For example "tamil
     * nadu" becomes "Tamil Nadu".
     */
    private String capitalize(String s) {
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s);

        while (m.find()) {
            m.appendReplacement(sb, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        return m.appendTail(sb).toString();
    }

    /**
     * Looks up RTO offices for the state named after the last comma of the authority text, then
     * decides what the RTO row does. The row stays hidden while waiting and appears only after a
     * successful response with a list.
     */
    private void getRTOCodes(String city) {
        foundRTO = false;
        view_rto_codes.setVisibility(View.GONE);
        String lastAid = "";
        if (Splash.splash!=null){lastAid = Splash.splash.returnADIDCount();}
        // For "ABC, tamil nadu" the state part is "tamil nadu", capitalized to "Tamil Nadu",
        // spaces turned to underscores, giving the bytes of "stateName:Tamil_Nadu".
        byte[] data = ("stateName:"+capitalize(city.substring(city.lastIndexOf(",") + 1).trim().toLowerCase()).replace(" ","_")).getBytes();
        String encodedState = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
        encodedState = encodedState.replaceAll("\n", "");
        // Base64 DEFAULT wraps lines with newlines, which are stripped before and after
        // DataHandler.insertPeriodically is applied.
        encodedState = DataHandler.insertPeriodically(encodedState, "a", 1);
        encodedState = encodedState.replaceAll("\n", "");
        RequestParams params = new RequestParams();
        params.add ( "cookie", encodedState);
        params.add ( "auth", lastAid);
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 70000 ms, i.e. 70 seconds.
        client.setTimeout(70000);
        client.post(VehicleInfoHandler.getInstance().getRtoCodes(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status "1" with a list that is not the text "null" shows the row; other
                    // responses leave it hidden and only the missing-list case is logged.
                    if (object.getString("status").equals("1")){
                        if ( !object.getString ( "stateCodesList" ).equals ( "null" ) ) {
                    JSONArray jsonArray = object.getJSONArray("stateCodesList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rtoCode = jsonArray.getJSONObject(i);
                        // Matches the first four characters of the registration number, e.g.
                        // "MH12", against each office's code; the first match wins and the loop
                        // stops.
                        if (rtoCode.getString("column1").equals(MainActivity.vregNo.substring(0, 4))) {
                            foundRTO = true;
                            view_rto_codes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.codes_dialog);
                                    TextView codeName = dialog.findViewById(R.id.card_code_name);
                                    TextView codeAddress = dialog.findViewById(R.id.card_code_address);
                                    TextView codePin = dialog.findViewById(R.id.card_code_pin);
                                    TextView codePhone = dialog.findViewById(R.id.card_code_phone);
                                    TextView codeValue = dialog.findViewById(R.id.card_code_val);
                                    try {
                                        codeName.setText(rtoCode.getString("column2"));
                                        codeAddress.setText(rtoCode.getString("column3"));
                                        codePin.setText(rtoCode.getString("column4"));
                                        codePhone.setText(rtoCode.getString("column5"));
                                        codeValue.setText(rtoCode.getString("column1"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Button dialogButton = dialog.findViewById(R.id.btn_dialog);
                                    dialogButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();


                                }
                            });
                            break;
                        }
                    }
                    // Without a matching office, the row opens the state's RTO code list with the
                    // capitalized state name, which keeps spaces rather than underscores.
                    if (!foundRTO) {
                        view_rto_codes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(SearchDetails.this, CodesRTO.class).putExtra("state", capitalize(city.substring(city.lastIndexOf(",") + 1).trim().toLowerCase())));
                            }
                        });
                    }
                    view_rto_codes.setVisibility(View.VISIBLE);
                        }else {
                             System.out.println("no data for"+city);
                        }
                    }
                } catch (Exception e) {
                    // A JSON error or a registration number shorter than four characters ends here
                    // and keeps the row hidden.
                    view_rto_codes.setVisibility(View.GONE);
                    System.out.println("e" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content) {
                // A failed request hides the row and shows a toast.
                view_rto_codes.setVisibility(View.GONE);
                Toast.makeText(SearchDetails.this, "Try another city", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void displayRatingPopUp() {
        Intent intent = new Intent (SearchDetails.this, RatingActivity.class);
        startActivity (intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu_share, menu);
        return true;
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Share builds the record text; the home id goes back. The call to super runs in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            shareRcDetails();
        }
        if (id == R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares a text summary of the record plus the app's store link through the system chooser; a
     * null field appears as the text "null".
     */
    private void shareRcDetails() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Vehicle Information");
            String vInfo = "Vehicle Number : " + MainActivity.vregNo + " \n" + "Owner Name : " + MainActivity.vowner + " \n" + "Registration Authority : " + MainActivity.vregAt + " \n" + "Registration Date: " + MainActivity.vregDate + " \n" + "Vehicle Model : " + MainActivity.vmodel + " \n" + "Vehicle Class : " + MainActivity.vclass + " \n" + "Vehicle Type : " + MainActivity.vtype + " \n" + "Chasis No : " + MainActivity.vchasis + " \n" + "Engine No : " + MainActivity.vengine + "\n";
            share.putExtra(Intent.EXTRA_TEXT, vInfo + "\n" + "https://play.google.com/store/apps/details?id=" + "com.teldevan.vehicleinfo");
            startActivity(Intent.createChooser(share, "choose one"));

        } catch (Exception e) {
            System.out.println("Exception : " + e);
        }
    }

    /**
     * Handles drawer items; the recent-searches item also closes this screen so it is not left on
     * the back stack. Every item returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handle navigation view item clicks here.

         if (id == R.id.vehicleinfo) {
            VehicleInfoHandler.setHomeMainActivity(true);
        } else if (id == R.id.home) {
            startActivity(new Intent(SearchDetails.this, HomeActivity.class));
        } else if (id == R.id.recentsearches) {
            Intent dash = new Intent(SearchDetails.this, RecentSearches.class);
            startActivity(dash);
            finish();
        } else if (id == R.id.privacypolicy) {
            startActivity(new Intent(SearchDetails.this, PrivacyPolicyActivity.class));
        } else if (id == R.id.share) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Vehicle Information");
                String vInfo = "Find Any Vehicle related information here : " + "\n";
                share.putExtra(Intent.EXTRA_TEXT, vInfo + "\n" + "https://play.google.com/store/apps/details?id=" + "com.teldevan.vehicleinfo");
                startActivity(Intent.createChooser(share, "choose one"));

            } catch (Exception e) {
                System.out.println("Exception : " + e);
            }
        } else if (id == R.id.feedback) {
            Intent feedback = new Intent(Intent.ACTION_VIEW);
            feedback.setData(Uri.parse("mailto:"+"support@contact.example"+"?subject= Vehicle Number : " + MainActivity.vehicleNo));
            startActivity(feedback);
        }
        return true;
    }

    /**
     * Wraps the base context with what LocaleHelper.onAttach returns before any resources are
     * read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Requests one native ad and shows it in the adAtSearchDetails frame; a failed load leaves the
     * frame unchanged.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_new));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // An ad that arrives after the screen is destroyed, finishing or being
                        // recreated is destroyed and not shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                unifiedNativeAd.destroy();
                                return;
                            }
                        }
                        if (isFinishing() || isChangingConfigurations()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        // The previous ad is destroyed before being replaced.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout = findViewById(R.id.adAtSearchDetails);
                        frameLayout.setVisibility(View.VISIBLE);
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        HomeActivity.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        // Video in the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    }
                                })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the rating screen with no extras; it behaves the same as displayRatingPopUp.
     */
    private void showOurReating() {
        Intent intent = new Intent(this, RatingActivity.class);
        startActivity(intent);
    }
    /**
     * Confirming opens an email chooser with a fixed subject and body; cancelling closes the
     * dialog and marks nothing.
     */
    private void openFeedback() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle(R.string.send_us_feedback);
        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.share_experience_with_us)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, open emails
                        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", "support@contact.example", null));
                        i.putExtra(Intent.EXTRA_SUBJECT, "Subject:Feedback");
                        i.putExtra(Intent.EXTRA_TEXT, "Body");
                        startActivity(Intent.createChooser(i, "Send email..."));
                        // The rating is marked done only after OK, so the rating bar stays hidden
                        // on later visits.
                        DataHandler.getInstance().setRatingDoneThroughIcon(SearchDetails.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }
    /**
     * Marks the rating as done before leaving, so the rating bar stays hidden even if the store
     * page is closed without rating.
     */
    private void ratingPlaystore() {
        DataHandler.getInstance().setRatingDoneThroughIcon(this);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(viewIntent);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
