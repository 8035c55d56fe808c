/*
 * Works out the distance covered per unit of fuel from a start reading, an end reading and the
 * fuel used, all typed by the user. The calculate button runs calculateMileage, which writes
 * either the formatted result or an error string to one text view. The back button closes the
 * activity with finish.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.util.LocaleHelper;

public class MileageCalculator extends AppCompatActivity {

    private EditText startOdometerEditText;
    private EditText endOdometerEditText;
    private EditText fuelConsumedEditText;
    private TextView resultTextView;
    ImageView mileageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_calculator);

        startOdometerEditText = findViewById(R.id.startOdometerEditText);
        endOdometerEditText = findViewById(R.id.endOdometerEditText);
        fuelConsumedEditText = findViewById(R.id.fuelConsumedEditText);
        resultTextView = findViewById(R.id.resultTextView);
        mileageBack = findViewById(R.id.go_back);
        Button calculateButton = findViewById(R.id.calculateButton);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateMileage();
            }
        });

        mileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only checks that the fields are empty or not. Text that is not a number makes
     * Double.parseDouble throw NumberFormatException, which is not caught here.
     */
    private void calculateMileage() {
        String startOdometerStr = startOdometerEditText.getText().toString();
        String endOdometerStr = endOdometerEditText.getText().toString();
        String fuelConsumedStr = fuelConsumedEditText.getText().toString();

        if (!startOdometerStr.isEmpty() && !endOdometerStr.isEmpty() && !fuelConsumedStr.isEmpty()) {
            double startOdometer = Double.parseDouble(startOdometerStr);
            double endOdometer = Double.parseDouble(endOdometerStr);
            double fuelConsumed = Double.parseDouble(fuelConsumedStr);

            // For example, readings of 12000 and 12450 with 30 units of fuel give 450 / 30 = 15.0.
            // Zero fuel gives Infinity, or NaN when the distance is also zero, and an end reading
            // below the start gives a negative result.
            double mileage = (endOdometer - startOdometer) / fuelConsumed;

            // The double is passed as the format argument of the result_format string resource,
            // which decides the decimals shown.
            resultTextView.setText(getString(R.string.result_format, mileage));
        } else {
            resultTextView.setText(R.string.empty_fields_error);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes the base context through LocaleHelper so that layouts and strings load for the locale
     * it selects.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
