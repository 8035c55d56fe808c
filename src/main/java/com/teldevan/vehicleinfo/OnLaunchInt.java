/*
 * Inflates a launch layout and, from onCreate, starts HomeActivity on every creation, after
 * reading the launch-interstitial setting from the VehicleInfoHandler singleton.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class OnLaunchInt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_launch_int);
        // A null setting skips the comparison entirely.
        if (VehicleInfoHandler.getInstance().getInterstitialOnLaunch() != null ){

            VehicleInfoHandler.getInstance().getInterstitialOnLaunch().equals("true");


        }
        // Always forwards to HomeActivity, whatever the launch-interstitial setting holds. This
        // activity is not finished.
        Intent intent = new Intent(OnLaunchInt.this,HomeActivity.class);
        startActivity(intent);


    }
}
