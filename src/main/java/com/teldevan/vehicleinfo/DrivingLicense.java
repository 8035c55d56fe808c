/*
 * Lets the user enter a driving licence number and a date of birth, checks both, and opens
 * DLSpecifics with them as intent extras. onCreate finds every view, attaches all click listeners
 * and posts the banner load. The date field is filled through a date picker that writes dd-MM-yyyy
 * text. The search handler checks that text by its dash positions, uppercases the licence number,
 * hides the keyboard, starts the next screen and logs an analytics event when Splash's shared
 * analytics instance exists. A banner is added only when VehicleInfoHandler reports banners
 * enabled as the string "true".
 */
package com.teldevan.vehicleinfo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DrivingLicense extends AppCompatActivity {
    EditText enteredDL;
    LinearLayout searchDL,adView,recent_search_dl;
    TextView enteredDob;
    ImageView back_dl;
    private AdView adViewbanner;
    private UnifiedNativeAd nativeAd;
    FrameLayout frameLayout;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or the findViewById lookups below return null.
        setContentView(R.layout.activity_driving_license);
        enteredDL=findViewById(R.id.entered_dl);
        enteredDob=findViewById(R.id.entered_dob);
        searchDL=findViewById(R.id.search_dl);
        recent_search_dl=findViewById(R.id.recent_search_dl);
        frameLayout=findViewById(R.id.adAtDL);
        back_dl=findViewById(R.id.back_dl);
        back_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        enteredDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Calendar c = Calendar.getInstance();
            // Single-element arrays let the anonymous listener write back the chosen date, because
            // captured locals must be effectively final. A new Calendar is built on every click,
            // so the picker opens on today's date each time.
            final int[] mYear = {c.get(Calendar.YEAR)}, mMonth = {c.get(Calendar.MONTH)}, mDay = {c.get(Calendar.DAY_OF_MONTH)};
            DatePickerDialog datePickerDialog = new DatePickerDialog(DrivingLicense.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Rebuilds the date from the picked fields. The month is zero-based: picking 5
                    // March 1990 gives monthOfYear 2, and the pattern pads each part to give
                    // "05-03-1990".
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",Locale.FRANCE);
                    enteredDob.setText(format.format(calendar.getTime()));
                    mDay[0] = dayOfMonth;
                    mMonth[0] = monthOfYear;
                    mYear[0] = year;

                }
            }, mYear[0], mMonth[0], mDay[0]);
            datePickerDialog.show();
            }
        });

        recent_search_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DrivingLicense.this,RecentDl.class));
            }
        });

        searchDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order (empty licence, empty date, then dash layout), and the
                // first one that fails shows its toast and ends the click.
                if (enteredDL.getText().toString().toUpperCase().equals("")){
                    Toast.makeText(DrivingLicense.this, "Enter License Number", Toast.LENGTH_SHORT).show();
                }else if    (enteredDob.getText().toString().equals("")){
                    Toast.makeText(DrivingLicense.this, "Enter Date Of Birth", Toast.LENGTH_SHORT).show();
                }
                else if    (enteredDob.getText().toString().charAt(2) =='-' && enteredDob.getText().toString().charAt(5) =='-'){

                    hideKeyboard(DrivingLicense.this);
                    String dlNumber = enteredDL.getText().toString().toUpperCase();
                    String dateOfBirth= enteredDob.getText().toString();
                    // The values travel under the extra keys dlNum, dob and type, with type set to
                    // "search". The activity is started before the analytics event is logged.
                    startActivity(new Intent(DrivingLicense.this,DLSpecifics.class).putExtra("dlNum",dlNumber).putExtra("dob",dateOfBirth).putExtra("type","search"));
                    Bundle firebaseBundle = new Bundle();
                    firebaseBundle.putString("DrivingLicenseSearched", "true");
                    // mFirebaseAnalytics is a static field shared through Splash and may be null,
                    // in which case no event is logged.
                    if (Splash.mFirebaseAnalytics!=null){
                        Splash.mFirebaseAnalytics.logEvent("DrivingLicenseSearch",firebaseBundle);
                    }
                }
                else {
                    Toast.makeText(DrivingLicense.this, "Enter Correct Date Of Birth", Toast.LENGTH_SHORT).show();
                }



            }
        });


        adContainerView = findViewById(R.id.ad_view_search_dl);
        // Posting runs the banner check on the container's message queue after onCreate returns,
        // so the container is attached before DataHandler.getAdSize receives it.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // The null check comes first because getEnableBanners may return null. Any value
                // other than exactly "true" leaves the container without an ad.
                if (VehicleInfoHandler.getInstance().getEnableBanners()!= null && VehicleInfoHandler.getInstance().getEnableBanners().equals("true")){
                    loadBanner();
                }
            }
        });
    }

    private void loadBanner() {
        // Create a new ad view.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_new));
        // Clearing old children keeps a single ad view in the container if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size depends on this activity and the container, and it is set on the ad view before
        // loadAd is called.
        AdSize adSize = DataHandler.getAdSize(this, adContainerView);
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Resource id 0 removes the container's background once an ad has loaded.
                adContainerView.setBackgroundResource(0);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Does nothing when activity is null or no view holds focus. Otherwise it uses the focused
     * view's window token to dismiss the soft keyboard.
     */
    void hideKeyboard(Activity activity) {
        if (activity!=null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus()!=null && imm!=null){
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(),0);}
        }

    }
}
