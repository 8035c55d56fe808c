package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * The maker's other apps, from the nine link and icon pairs of the settings that MainActivity's
 * slides also show. A pair with a null or empty link is skipped; tapping an app opens its link.
 */
public class OurAppsActivity extends AppCompatActivity {

    LinearLayout ourAppsList;
    Button closeOurApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_apps);

        ourAppsList = findViewById(R.id.our_apps_list);
        closeOurApps = findViewById(R.id.close_our_apps);

        VehicleInfoHandler handler = VehicleInfoHandler.getInstance();
        addApp(handler.getOurApp1LinkSlide(), handler.getOurApp1iconSlide());
        addApp(handler.getOurApp2LinkSlide(), handler.getOurApp2iconSlide());
        addApp(handler.getOurApp3LinkSlide(), handler.getOurApp3iconSlide());
        addApp(handler.getOurApp4LinkSlide(), handler.getOurApp4iconSlide());
        addApp(handler.getOurApp5LinkSlide(), handler.getOurApp5iconSlide());
        addApp(handler.getOurApp6LinkSlide(), handler.getOurApp6iconSlide());
        addApp(handler.getOurApp7LinkSlide(), handler.getOurApp7iconSlide());
        addApp(handler.getOurApp8LinkSlide(), handler.getOurApp8iconSlide());
        addApp(handler.getOurApp9LinkSlide(), handler.getOurApp9iconSlide());

        closeOurApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void addApp(final String link, String icon) {
        if (link == null || link.equals("")) {
            return;
        }
        View row = LayoutInflater.from(this).inflate(R.layout.our_app_item, ourAppsList, false);
        ImageView appIcon = row.findViewById(R.id.our_app_icon);
        TextView appLink = row.findViewById(R.id.our_app_link);
        appLink.setText(link);
        if (icon != null && !icon.equals("")) {
            Glide.with(this).load(icon).into(appIcon);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        ourAppsList.addView(row);
    }
}
