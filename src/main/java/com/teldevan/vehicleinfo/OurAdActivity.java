package com.teldevan.vehicleinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's own full-screen house ad, which DataHandler.showOurAd opens when the settings turn it on.
 */
public class OurAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_ad);
        findViewById(R.id.close_our_ad).setOnClickListener(v -> finish());
    }
}
