/*
 * Reads age, height and weight, computes body mass index and opens BmiResultActivity with the
 * inputs and the result. The spinner sets the height unit, and feet are converted to whole
 * centimetres before the calculation, so BMI is always kg divided by the square of metres. Each
 * invalid field is marked with setError. The result screen opens only when height and weight are
 * nonzero, while an invalid age is still sent as 0.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.util.LocaleHelper;

public class BMIActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText bmi_age,bmi_height,bmi_weight;

    Button calc_bmi;
    ImageView bmiBackbtn;
    Spinner spin;
    String heightUnit;

    /**
     * onItemSelected indexes this array directly, so its order must match the spinner adapter
     * built from it.
     */
    String[] heightUnits= {
            "cm",
            "feet",
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bmiactivity);

        // Initializing
        bmi_age = findViewById(R.id.bmi_age);
        bmi_height = findViewById(R.id.bmi_height);
        bmi_weight = findViewById(R.id.bmi_weight);
        calc_bmi = findViewById(R.id.calc_bmi);
        bmiBackbtn = findViewById(R.id.go_back);


        spin = findViewById(R.id.simpleSpinner);
        // Matches position 0, so the unit is valid before the spinner reports its first selection.
        heightUnit = "cm";
        spin.setOnItemSelectedListener(this);
        ArrayAdapter unitAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,heightUnits);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //setting adapter to spinner
        spin.setAdapter(unitAdapter);






        //Go Back
        bmiBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        calc_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calcBmiOpenResult();
            }
        });


    }



    private void calcBmiOpenResult() {


        // Zero marks a missing or rejected value, and the check before launching relies on this.
        int age= 0 ,height=0,  weight=0;



        String tempage= bmi_age.getText().toString();
        // Rejecting any "." keeps decimals away from Integer.parseInt.
        if(tempage.equals("") || tempage.contains(".") ){
            bmi_age.setError("Enter a valid age.");
        }else{
            age = Integer.parseInt(tempage);
        }



        if(heightUnit!=null){
            if(heightUnit.equals("cm")){
                String tempheight= bmi_height.getText().toString();
                if(tempheight.equals("") || tempheight.contains(".") ){
                    bmi_height.setError("Enter a valid Height.");
                }else{
                    height = Integer.parseInt(tempheight);
                }



            }else if(heightUnit.equals("feet")){
                if(!bmi_height.getText().toString().equals("")){
                    try {
                        double tempheight= Double.parseDouble(bmi_height.getText().toString());
                        // 30.48 cm per foot, and the cast truncates. For example, 5.5 feet is
                        // 167.64, which becomes 167 cm. The input is decimal feet, not feet and
                        // inches.
                        tempheight = (tempheight*30.48);
                        height = (int) tempheight;
                    } catch (NumberFormatException e) {
                        bmi_height.setError("Enter a valid Height.");
                    }
                }else{
                    bmi_height.setError("Enter a valid Height.");

                }




            }
        }



        // Decimals are rejected in the weight just as for age.
        String tempweight= bmi_weight.getText().toString();
        if(tempweight.equals("") || tempweight.contains(".") ){
            bmi_weight.setError("Enter a valid Weight.");
        }else{
            weight = Integer.parseInt(tempweight);
        }

        if(height!=0 && weight!=0) {

            // The integer weight divided by a double gives a double. For example, 70 kg at 175 cm
            // is 70 / (1.75 × 1.75) = 70 / 3.0625 ≈ 22.86.
            double bmi = weight / ((height * 0.01) * (height * 0.01));
            Intent i = new Intent(BMIActivity.this, BmiResultActivity.class);
            // These extra keys must match the ones BmiResultActivity reads.
            i.putExtra("AGE_BMI",age);
            i.putExtra("HEIGHT_BMI",height);
            i.putExtra("WEIGHT_BMI",weight);
            i.putExtra("BMIVAL_BMI",bmi);
            startActivity(i);
        }


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        heightUnit = heightUnits[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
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
