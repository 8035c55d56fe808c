/*
 * Fills one screen with road-sign names for the group named in the launching intent, and pairs
 * every row with the single picture of that group. onCreate first looks up the views and wires the
 * back arrow to the normal back action. It then picks the title, the name array and the image from
 * the type, and inflates one signal_row per name into the LinearLayout. The four name arrays are
 * static and fixed, and the locale wrapping happens in attachBaseContext before any view is built.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;

/**
 * Lists the road signs of one group, picked by the "type" extra: "mandatory", "caution",
 * "traffic" or "informatory". Any other type shows an empty list.
 */
public class SignalCatRTO extends AppCompatActivity {

    ImageView back_main;
    TextView signalTitle;
    LinearLayout signsList;

    // Each group's signs; every sign of a group shows that group's picture.
    static final String[] MANDATORY_SIGNS = {"Stop", "Give Way", "No Entry", "One Way", "No Parking",
            "No Overtaking", "Speed Limit", "Horn Prohibited", "No U-Turn", "Compulsory Keep Left"};
    static final String[] CAUTION_SIGNS = {"Right Hand Curve", "Left Hand Curve", "Narrow Road Ahead",
            "Pedestrian Crossing", "School Ahead", "Slippery Road", "Cross Road", "Men At Work",
            "Steep Ascent", "Falling Rocks"};
    static final String[] TRAFFIC_SIGNALS = {"Red Light: Stop", "Amber Light: Get Ready To Stop",
            "Green Light: Go", "Flashing Amber: Go Slowly", "Flashing Red: Stop, Then Go"};
    static final String[] INFORMATORY_SIGNS = {"Petrol Pump", "Hospital", "First Aid Post", "Eating Place",
            "Parking", "Public Telephone", "Rest Place", "Park This Side"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_cat_rto);
        back_main = findViewById(R.id.back_main);
        signalTitle = findViewById(R.id.signal_title);
        signsList = findViewById(R.id.signs_list);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A missing extra gives null. It matches no branch because equals is called on the
        // literal, so the array stays empty and the title keeps whatever text the layout declares.
        String type = getIntent().getStringExtra("type");
        String[] signs = new String[0];
        // 0 is only left in place when signs is empty, so no row ever receives it as an image.
        int image = 0;
        if ("mandatory".equals(type)) {
            signalTitle.setText("Mandatory Signs");
            signs = MANDATORY_SIGNS;
            image = R.drawable.sign_mandatory;
        } else if ("caution".equals(type)) {
            signalTitle.setText("Cautionary Signs");
            signs = CAUTION_SIGNS;
            image = R.drawable.sign_caution;
        } else if ("traffic".equals(type)) {
            signalTitle.setText("Traffic Signals");
            signs = TRAFFIC_SIGNALS;
            image = R.drawable.sign_traffic;
        } else if ("informatory".equals(type)) {
            signalTitle.setText("Informatory Signs");
            signs = INFORMATORY_SIGNS;
            image = R.drawable.sign_informatory;
        }

        // Rows are added in array order; for example, "mandatory" gives ten rows, the first being
        // Stop.
        for (String sign : signs) {
            // attachToRoot is false so the row picks up the list's layout params without being
            // attached yet; addView below attaches it exactly once.
            View row = LayoutInflater.from(this).inflate(R.layout.signal_row, signsList, false);
            ((ImageView) row.findViewById(R.id.signal_image)).setImageResource(image);
            ((TextView) row.findViewById(R.id.signal_name)).setText(sign);
            signsList.addView(row);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so strings and layouts resolve
        // through whatever context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
