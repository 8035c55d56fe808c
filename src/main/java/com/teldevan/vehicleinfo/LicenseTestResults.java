package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.util.LocaleHelper;

/**
 * Lists the questions of the test just taken with the answer given and the right one. The list is
 * the one LicenseTest filled, read through its static instance.
 */
public class LicenseTestResults extends AppCompatActivity {

    RecyclerView resultsRecycler;
    ImageView back_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_test_results);

        back_main = findViewById(R.id.back_main);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        resultsRecycler = findViewById(R.id.results_recycler);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(LicenseTestResults.this));
        if (LicenseTest.testInstance != null) {
            resultsRecycler.setAdapter(new LicenseTestAdapter(LicenseTest.testInstance.testList, this));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
