/*
 * Shows one city's petrol and diesel prices taken from the launching intent's cName, cPetrol and
 * cDiesel extras, and closes with a short toast when the petrol value is empty.
 */
package com.teldevan.vehicleinfo;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PriceOfFuel extends AppCompatActivity {

    TextView pertolPrice;
    TextView dieselPrice;
    TextView cityName;
    FrameLayout adAtfuelprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_of_fuel);
        pertolPrice = findViewById(R.id.pertolPrice);
        dieselPrice = findViewById(R.id.dieselPrice);
        cityName = findViewById(R.id.cityName);
        adAtfuelprice = findViewById(R.id.adAtFuelprice);


        String strName = getIntent().getStringExtra("cName");
        String stPetrol = getIntent().getStringExtra("cPetrol");
        String stDiesel = getIntent().getStringExtra("cDiesel");

        boolean removeadsRemoteConfig = false; //default

        // The flag keeps its false default when the handler has no value, and becomes true only
        // for the exact text false.
        if (VehicleInfoHandler.getInstance().getRemoveAds() != null) {
            removeadsRemoteConfig = "false".equals(VehicleInfoHandler.getInstance().getRemoveAds());
        }


        // An empty petrol extra means there is nothing to show, so the screen finishes; the diesel
        // and city values are not checked.
        if (stPetrol.equals("")) {

            Toast.makeText(this, "Try another city", Toast.LENGTH_SHORT).show();
            finish();
        } else {

            pertolPrice.setText(stPetrol);
            dieselPrice.setText(stDiesel);
            cityName.setText(strName);
        }


    }
}
