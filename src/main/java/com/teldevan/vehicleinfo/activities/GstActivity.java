/*
 * Computes GST on an amount the user enters, in one of two modes: GST added on top, or GST taken
 * out of an amount that already includes it. Four rate buttons call changeRate and the add and
 * remove buttons call setOperation. These set the shared fields rateGst and operation and restyle
 * the buttons, but they do not recalculate anything. calcualteMyGst reads both fields when
 * Calculate is pressed and writes the base amount, GST, the CGST and SGST halves and the total.
 * resetMyGst restores the first rate and zeroes the results.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.math.BigDecimal;

public class GstActivity extends AppCompatActivity {

    /**
     * Current rate in percent, used by calcualteMyGst. It starts at 5 to match the first rate
     * button, and only changeRate changes it.
     */
    float rateGst = 5;
    /**
     * false means GST is added to the entered amount, true means it is taken out of it. Only
     * setOperation changes it.
     */
    boolean operation = false;
    TextView amount, gstAmount, cgst, sgst, gst1, gst2, gst3, gst4;
    TextView totalPayment, addtext, removetext;
    ImageView gstBackbtn;
    EditText initialAmount, gstRate;
    Button gst_reset, gst_calculate;

    LinearLayout gst_rate1, gst_rate2, gst_rate3, gst_rate4, addgst, removegst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst);

        amount = findViewById(R.id.result_amount);
        gstAmount = findViewById(R.id.gst_amount);
        cgst = findViewById(R.id.cgst);
        sgst = findViewById(R.id.sgst);
        gstBackbtn = findViewById(R.id.go_back);
        gstBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        totalPayment = findViewById(R.id.total_payment);

        initialAmount = findViewById(R.id.initial_amount);
        gstRate = findViewById(R.id.gst_rate);
        gst_rate1 = findViewById(R.id.gst_rate1);
        gst_rate2 = findViewById(R.id.gst_rate2);
        gst_rate3 = findViewById(R.id.gst_rate3);
        gst_rate4 = findViewById(R.id.gst_rate4);

        gst1 = findViewById(R.id.gst_t1);
        gst2 = findViewById(R.id.gst_t2);
        gst3 = findViewById(R.id.gst_t3);
        gst4 = findViewById(R.id.gst_t4);

        addgst = findViewById(R.id.add_gst);
        removegst = findViewById(R.id.remove_gst);

        addtext = findViewById(R.id.add_tx);
        removetext = findViewById(R.id.remove_tx);

        gst_reset = findViewById(R.id.gst_reset);
        gst_calculate = findViewById(R.id.gst_calculate);

        gst_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calcualteMyGst();
            }
        });
        gst_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetMyGst();
            }
        });

        gst_rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(1);
            }
        });
        gst_rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(2);
            }
        });
        gst_rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(3);
            }
        });
        gst_rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(4);
            }
        });

        addgst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOperation(1);
            }
        });

        removegst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOperation(2);
            }
        });

        // Puts the default rate in the rate field. String concatenation of the float 5 gives
        // "5.0".
        gstRate.setText("" + rateGst);
    }

    /**
     * 1 selects add and 2 selects remove. The chosen button gets the filled background and white
     * text, and the other gets the outline style. Any other value changes nothing.
     */
    private void setOperation(int val) {
        if (val == 1) {
            operation = false;
            addgst.setBackgroundResource(R.drawable.ic_tools_addgs);
            addtext.setTextColor(getResources().getColor(R.color.white));

            removegst.setBackgroundResource(R.drawable.ic_tools_remgs);
            removetext.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (val == 2) {
            operation = true;
            addgst.setBackgroundResource(R.drawable.ic_tools_remgs);
            addtext.setTextColor(getResources().getColor(R.color.colorPrimary));

            removegst.setBackgroundResource(R.drawable.ic_tools_addgs);
            removetext.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Maps 1 to 4 onto 5, 12, 18 and 28 percent, fills the chosen circle and resets the other
     * three. Any other value keeps the current rate but still rewrites the rate field. The
     * calculation reads rateGst, not the text of gstRate.
     */
    private void changeRate(int val) {
        if (val == 1) {
            rateGst = 5f;
            gst_rate1.setBackgroundResource(R.drawable.ic_home_circle_fill);
            gst1.setTextColor(getResources().getColor(R.color.white));

            gst_rate2.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst2.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate3.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst3.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate4.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst4.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (val == 2) {
            rateGst = 12f;
            gst_rate2.setBackgroundResource(R.drawable.ic_home_circle_fill);
            gst2.setTextColor(getResources().getColor(R.color.white));

            gst_rate1.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst1.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate3.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst3.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate4.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst4.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (val == 3) {
            rateGst = 18f;
            gst_rate3.setBackgroundResource(R.drawable.ic_home_circle_fill);
            gst3.setTextColor(getResources().getColor(R.color.white));

            gst_rate1.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst1.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate2.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst2.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate4.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst4.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (val == 4) {
            rateGst = 28f;
            gst_rate4.setBackgroundResource(R.drawable.ic_home_circle_fill);
            gst4.setTextColor(getResources().getColor(R.color.white));

            gst_rate1.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst1.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate2.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst2.setTextColor(getResources().getColor(R.color.colorPrimary));

            gst_rate3.setBackgroundResource(R.drawable.ic_home_circle_options);
            gst3.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        gstRate.setText("" + rateGst);
    }

    /**
     * Goes back to 5 percent and zeroed results but does not call setOperation, so the add or
     * remove mode stays as it was.
     */
    private void resetMyGst() {
        changeRate(1);
        amount.setText("₹ 0");
        gstAmount.setText("₹ 0");
        cgst.setText("₹ 0");
        sgst.setText("₹ 0");
        totalPayment.setText("₹ 0");
        initialAmount.setText("");
        gstRate.setText("" + rateGst);
    }

    private void calcualteMyGst() {
        String userAmount = initialAmount.getText().toString();
        // An empty field, the exact text "0" or text that is no number is rejected here.
        if (!userAmount.equals("") && !userAmount.equals("0")) {
            double totalAmount;
            try {
                // Text such as "0.0" or "-100" passes the check above and parses. Zero gives
                // all-zero results, and a negative amount gives negative ones.
                totalAmount = Double.parseDouble(userAmount);
            } catch (NumberFormatException e) {
                initialAmount.setError("Enter Valid amount");
                return;
            }
            // Rounded to paise. In remove mode the amount already includes the GST, so the tax is
            // amount × rate / (100 + rate). Example: 999 at 5 percent adds 49.95, and 1050 at 5
            // percent holds 50.
            double finalGst = round(totalAmount * rateGst / (operation ? 100 + rateGst : 100), 2);
            // CGST and SGST each take half of the GST
            double halfGst = round((finalGst / 2.0), 2);
            double totalPay = 0;
            if (operation) {
                // For 999 at 5 percent, remove mode gives 951.43 and add mode gives 1048.95.
                totalPay = round(totalAmount - finalGst, 2);
            } else if (!operation) {
                totalPay = round(totalAmount + finalGst, 2);
            }
            // The amount and halves print as Double text, so 999 shows as "999.0". The GST and
            // total go through BigDecimal.stripTrailingZeros and toPlainString, so 1050.0 shows as
            // "1050".
            amount.setText("₹ " + totalAmount);
            gstAmount.setText("₹ " + BigDecimal.valueOf(finalGst).stripTrailingZeros().toPlainString());
            cgst.setText("₹ " + halfGst);
            sgst.setText("₹ " + halfGst);
            totalPayment.setText("₹ " + BigDecimal.valueOf(totalPay).stripTrailingZeros().toPlainString());
        } else {
            initialAmount.setError("Enter Valid amount");
        }
    }

    /**
     * Scales by 10^places, rounds half up with Math.round, then divides back. For example,
     * round(49.956, 2) scales to 4995.6, rounds to 4996 and returns 49.96. A negative places value
     * throws. Values whose scaled form is outside the long range are clamped by Math.round.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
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
