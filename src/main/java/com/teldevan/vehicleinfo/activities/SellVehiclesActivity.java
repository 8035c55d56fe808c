/*
 * Shows a list of tappable sale rows from two services. Five rows open the URL from
 * VehicleInfoHandler.getCarsTwoFourSell and five open the URL from getCarsSpinny, each in a Custom
 * Tab. check_rv starts VehicleResale instead. URLs are read from the VehicleInfoHandler singleton
 * at tap time, so they can arrive after this screen is created. A null or empty URL, or a device
 * with no app able to open the link, makes a tap do nothing.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.VehicleInfoHandler;
import com.teldevan.vehicleinfo.VehicleResale;

public class SellVehiclesActivity extends AppCompatActivity {
ImageView back_main;
/**
 * Rows prefixed cars_ use getCarsTwoFourSell; car_spinny and the spinny_ rows use getCarsSpinny.
 */
LinearLayout car_spinny,cars_two,cars_same_day,cars_best_prize,cars_free_door,cars_free_rc,spinny_same_day,spinny_best_prize,spinny_free_door,
spinny_free_rc;
RelativeLayout check_rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_vehicles);

        // The back arrow calls onBackPressed, which finishes this activity by default.
        back_main=findViewById(R.id.back_main);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cars_two=findViewById(R.id.cars_two);
        cars_same_day=findViewById(R.id.cars_same_day);
        cars_best_prize=findViewById(R.id.cars_best_prize);
        cars_free_door=findViewById(R.id.cars_free_door);
        cars_free_rc=findViewById(R.id.cars_free_rc);
        car_spinny=findViewById(R.id.car_spinny);
        spinny_same_day=findViewById(R.id.spinny_same_day);
        spinny_best_prize=findViewById(R.id.spinny_best_prize);
        spinny_free_door=findViewById(R.id.spinny_free_door);
        spinny_free_rc=findViewById(R.id.spinny_free_rc);
        // check_rv is the only view here that does not open a web page.
        check_rv=findViewById(R.id.check_rv);

        // Every row's listener repeats this same body, so a change to how URLs are checked or
        // opened has to be made in all ten copies.
        cars_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both null and "" are rejected, so an unset URL leaves the tap with no effect
                    // and no message to the user.
                    if (VehicleInfoHandler.getInstance().getCarsTwoFourSell() != null && !VehicleInfoHandler.getInstance().getCarsTwoFourSell().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsTwoFourSell();

                        // A new default CustomTabsIntent is built per tap; if no installed browser
                        // supports Custom Tabs, launchUrl falls back to a plain view intent.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        // launchUrl needs an app that can show the link; if none exists,
                        // ActivityNotFoundException is thrown and caught below, so the tap is
                        // silently dropped.
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        // cars_same_day opens the same getCarsTwoFourSell URL as cars_two; the rows differ only in
        // which view is tapped.
        cars_same_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsTwoFourSell() != null && !VehicleInfoHandler.getInstance().getCarsTwoFourSell().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsTwoFourSell();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });



        // cars_best_prize also opens the getCarsTwoFourSell URL with the same empty and
        // missing-browser handling.
        cars_best_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsTwoFourSell() != null && !VehicleInfoHandler.getInstance().getCarsTwoFourSell().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsTwoFourSell();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });



        // cars_free_door opens the same getCarsTwoFourSell URL.
        cars_free_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsTwoFourSell() != null && !VehicleInfoHandler.getInstance().getCarsTwoFourSell().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsTwoFourSell();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        // Last row of the getCarsTwoFourSell group.
        cars_free_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsTwoFourSell() != null && !VehicleInfoHandler.getInstance().getCarsTwoFourSell().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsTwoFourSell();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });

        // First row of the getCarsSpinny group, with the same null, empty and missing-browser
        // handling as the other group.
        car_spinny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reading getCarsSpinny at tap time means a URL filled in after onCreate still
                    // works without rebuilding the screen.
                    if (VehicleInfoHandler.getInstance().getCarsSpinny() != null && !VehicleInfoHandler.getInstance().getCarsSpinny().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsSpinny();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        // spinny_same_day opens the same getCarsSpinny URL as car_spinny.
        spinny_same_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsSpinny() != null && !VehicleInfoHandler.getInstance().getCarsSpinny().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsSpinny();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });



        // spinny_best_prize also opens the getCarsSpinny URL.
        spinny_best_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsSpinny() != null && !VehicleInfoHandler.getInstance().getCarsSpinny().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsSpinny();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        // spinny_free_door opens the getCarsSpinny URL as well.
        spinny_free_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsSpinny() != null && !VehicleInfoHandler.getInstance().getCarsSpinny().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsSpinny();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        // Last row of the getCarsSpinny group; an empty URL again leaves the tap with no effect.
        spinny_free_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (VehicleInfoHandler.getInstance().getCarsSpinny() != null && !VehicleInfoHandler.getInstance().getCarsSpinny().equals("")) {

                        String url= VehicleInfoHandler.getInstance().getCarsSpinny();

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(SellVehiclesActivity.this, Uri.parse(url));
                    }
                }catch (ActivityNotFoundException anfe){
                }
            }
        });


        check_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VehicleResale opens as a new activity, and this screen stays on the back stack
                // beneath it.
                startActivity(new Intent(SellVehiclesActivity.this, VehicleResale.class));
            }
        });

    }
}
