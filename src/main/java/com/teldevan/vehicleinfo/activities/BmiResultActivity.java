/*
 * Shows the result screen for a BMI computed by BMIActivity. It may first show an interstitial ad
 * when the shared flag is "true". It then reads the BMI, weight and height extras and fills in
 * each view whose extra is present. The BMI is printed to two decimals and sorted into a weight
 * category by checkValue.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.Splash;
import com.teldevan.vehicleinfo.VehicleInfoHandler;
import com.teldevan.vehicleinfo.util.LocaleHelper;

public class BmiResultActivity extends AppCompatActivity {
    ImageView bmiresBackbtn;
    TextView result_text,bmi_bmi,height_bmi,weight_bmi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bmi_result);

        if (VehicleInfoHandler.getInstance() !=null && VehicleInfoHandler.getInstance().isInterstitialAdinScreens() !=null && !VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("") && VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("true")) {

            if (Splash.splash != null) {
                if(Splash.splash.interstitialAdHighFlor !=null)
                {
                    Splash.splash.interstitialAdHighFlor.show(BmiResultActivity.this);
                }else{
                    Splash.splash.loadGoogleAdHighFlor();
                }
            }
        }


        // Initializing
        result_text = findViewById(R.id.result_text);
        bmi_bmi = findViewById(R.id.bmi_bmi);
        height_bmi = findViewById(R.id.height_bmi);
        weight_bmi = findViewById(R.id.weight_bmi);
        bmiresBackbtn = findViewById(R.id.go_back);


        //Go Back
        bmiresBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        double bmi=0.0;

        if(getIntent().hasExtra("BMIVAL_BMI")){
            bmi = getIntent().getDoubleExtra("BMIVAL_BMI",0);
            // String.format uses the default locale, so the decimal separator can be a comma, as
            // in "22,86".
            bmi_bmi.setText(String.format("%.2f",bmi));
            checkValue(bmi);
        }

        if(getIntent().hasExtra("WEIGHT_BMI")){
            weight_bmi.setText(getIntent().getIntExtra("WEIGHT_BMI",0)+" Kg");
        }
        if(getIntent().hasExtra("HEIGHT_BMI")){
            // The height is always in centimetres, because BMIActivity converts feet before
            // sending it.
            height_bmi.setText(getIntent().getIntExtra("HEIGHT_BMI",0)+" cm");
        }


    }

    /**
     * Ranges are: below 18.5 underweight, 18.5 to 25.0 normal, above 25.0 to 30.0 overweight, and
     * above that obese. A value of exactly 30.0 is caught by the overweight branch first, and
     * 22.86 gives normal.
     */
    private void checkValue(double bmi) {
        if (bmi < 18.5) {
            result_text.setText(getString(R.string.underweight));
        } else if (bmi >= 18.5 && bmi <= 25.0) {
            result_text.setText(getString(R.string.normal));
        } else if (bmi > 25.0 && bmi <= 30.0) {
            result_text.setText(getString(R.string.overweight));
        } else if (bmi >= 30.00) {
            result_text.setText(getString(R.string.obese));
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
