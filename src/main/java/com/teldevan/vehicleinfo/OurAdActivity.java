package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * The app's own full-screen house ad, which DataHandler.showOurAd opens when the settings turn it on.
 * It shows the app the settings name (ourInterstitialAppIcon), opens its link
 * (ourInterstitialAppLink) on a tap, and closes with "Close".
 */
public class OurAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_ad);
        findViewById(R.id.close_our_ad).setOnClickListener(v -> finish());

        ImageView ourAdIcon = findViewById(R.id.our_ad_icon);
        String icon = VehicleInfoHandler.getInstance().getOurInterstitialAppIcon();
        if (icon != null && !icon.equals("")) {
            Glide.with(this).load(icon).into(ourAdIcon);
        }
        View.OnClickListener openLink = v -> {
            String link = VehicleInfoHandler.getInstance().getOurInterstitialAppLink();
            if (link != null && !link.equals("")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
            finish();
        };
        ourAdIcon.setOnClickListener(openLink);
        findViewById(R.id.our_ad_open).setOnClickListener(openLink);
    }
}
