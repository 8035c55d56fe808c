/*
 * Shows the RTO questions screen, makes the back_main icon behave like the system back action, and
 * swaps in the context returned by LocaleHelper.onAttach as the activity's base context.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;

public class RtoQuestionsActivity extends AppCompatActivity
{

    ImageView back_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_questions);

        // Lookup must follow setContentView, because the view only exists once the layout is
        // inflated.
        back_main=findViewById(R.id.back_main);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the superclass; nothing on this screen is rebuilt when the
        // configuration changes.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout is inflated against the replaced context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
