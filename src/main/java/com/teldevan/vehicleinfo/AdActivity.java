/*
 * Shows a fullscreen screen from activity_ad, and when Back is pressed it closes itself and opens
 * the next screen. The next screen is chosen from static flags on VehicleInfoHandler, which record
 * where the user came from, and the flag that was used is cleared before the new screen starts.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class AdActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);

    }

    public void natigationToApp(){

        // Flags are tested in a fixed order, so when several are set only the first matching
        // branch runs.
        if (VehicleInfoHandler.isHomeMainActivity() || VehicleInfoHandler.isDetailsMainActivity()) {

            // Compared against the literal "true"; in that case the web view opens for either
            // origin.
            if (VehicleInfoHandler.getInstance().getNewEnableWebview().equals("true")) {

                VehicleInfoHandler.setHomeMainActivity(false);
                VehicleInfoHandler.setDetailsMainActivity(false);

                Intent k = new Intent(this, RcWebView.class);
                k.putExtra("pageName", VehicleInfoHandler.getInstance().getNewWebViewURL());
                startActivity(k);
            } else if (VehicleInfoHandler.isHomeMainActivity()) {
                VehicleInfoHandler.setHomeMainActivity(false);
                VehicleInfoHandler.setDetailsMainActivity(false);

                Intent i = new Intent(this, MainActivity.class);
                i.putExtra("favNumber", MainActivity.fancyNumber);
                startActivity(i);
            }
        } else if (VehicleInfoHandler.isMainHomeActivity() || VehicleInfoHandler.isDetailsHomeActivity()) {

            VehicleInfoHandler.setMainHomeActivity(false);
            VehicleInfoHandler.setDetailsHomeActivity(false);
            Intent i = new Intent(AdActivity.this, HomeActivity.class);
            startActivity(i);

        } else if (VehicleInfoHandler.isMainDetailsActivity()) {
            Intent i=new Intent(AdActivity.this, SearchDetails.class);
            VehicleInfoHandler.setMainDetailsActivity(false);
            startActivity(i);

        }
        else if (VehicleInfoHandler.isHomeFancyActivity()) {
            VehicleInfoHandler.setHomeFancyActivity(false);
            Intent i = new Intent(AdActivity.this, FancyGenerator.class);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
       // finish runs first so this screen leaves the back stack; its context is still valid for
       // startActivity.
       natigationToApp();
    }

}
