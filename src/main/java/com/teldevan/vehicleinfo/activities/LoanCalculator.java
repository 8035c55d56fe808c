/*
 * Splits a total paid in monthly amounts over a period into principal and interest. Calculate
 * validates the four inputs in order. It then works out the total from the monthly amount and
 * month count, the interest as the annual rate percent of that total, and the loan amount as total
 * minus interest, each rounded to two places. Reset clears the inputs and zeroes the three
 * results.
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

public class LoanCalculator extends AppCompatActivity {

    EditText monthly_inve_amount, investment_period_year, investment_period_month, annual_rate;
    Button emi_calculate, emi_reset;
    ImageView emiBackbtn, emi_back;

    TextView loan_amount ,total_interest, total_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calculator);

        monthly_inve_amount = findViewById(R.id.monthly_inve_amount);
        investment_period_year = findViewById(R.id.investment_period_year);
        investment_period_month = findViewById(R.id.investment_period_month);
        annual_rate = findViewById(R.id.annual_rate);
        emiBackbtn = findViewById(R.id.go_back);
        emiBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        loan_amount = findViewById(R.id.emiloan_amount);
        total_interest = findViewById(R.id.emitotal_interest);
        total_payment = findViewById(R.id.emitotal_payment);

        emi_calculate = findViewById(R.id.emi_calculate);
        emi_reset = findViewById(R.id.emi_reset);

        emi_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetEmi();
            }
        });

        emi_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateEmi();
            }
        });

    }

    /**
     * Marks only the first field that fails, in the order amount, years, months, rate. Amount and
     * rate reject an empty field or exactly "0", while years and months reject only an empty
     * field, so zero years or zero months is accepted. The year and month fields must hold whole
     * numbers for Integer.parseInt.
     */
    private void calculateEmi() {
        String monthAmount = monthly_inve_amount.getText().toString();
        String yearTime = investment_period_year.getText().toString();
        String monthTime = investment_period_month.getText().toString();
        String annualRate = annual_rate.getText().toString();
        if (monthAmount.equals("") || monthAmount.equals("0")) {
            monthly_inve_amount.setError("Enter a valid Amount.");
        } else if (yearTime.equals("")) {
            investment_period_year.setError("Enter a valid Time period.");
        } else if (monthTime.equals("")) {
            investment_period_month.setError("Enter a valid Time period.");
        } else if (annualRate.equals("") || annualRate.equals("0")) {
            annual_rate.setError("Enter valid rate.");
        } else {
            float fAmount = Float.parseFloat(monthAmount);
            int iYearTime = Integer.parseInt(yearTime);
            int iMonthTime = Integer.parseInt(monthTime);
            float fAnnualRate = Float.parseFloat(annualRate);

            // For example, 2 years and 3 months gives 24 + 3 = 27 months.
            int totalMonths = (iYearTime*12) + iMonthTime;
            // For example, 5000 per month over 27 months totals 135000. At rate 10, the interest
            // is 13500 and the loan amount 121500. These print as Double text, such as "₹
            // 121500.0".
            double fTotalPayment = round((fAmount * totalMonths), 2);
            double fTotalInterest = round(((fAnnualRate * fTotalPayment)/100), 2);
            double fLoanAmount = round(fTotalPayment-fTotalInterest, 2);

            loan_amount.setText("₹ " + fLoanAmount);
            total_interest.setText("₹ " + fTotalInterest);
            total_payment.setText("₹ " + fTotalPayment);
        }
    }

    /**
     * Same scale, Math.round and divide steps as GstActivity.round: round(13500.004, 2) gives
     * 13500.0, and a negative places value throws.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }



    /**
     * Clears all inputs and puts "₹ 0" back in the three result fields.
     */
    private void resetEmi() {
        monthly_inve_amount.setText("");
        investment_period_year.setText("");
        investment_period_month.setText("");
        annual_rate.setText("");
        loan_amount.setText("₹ 0");
        total_interest.setText("₹ 0");
        total_payment.setText("₹ 0");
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
