/*
 * Drives the GST, loan and mileage calculator screens in Robolectric. Each test types into fields,
 * clicks buttons and reads the result TextViews as strings. Every test builds a fresh activity
 * through setup(), so no input carries over from one case to the next. The expected strings fix
 * each screen's number format, such as a whole number, a trailing .0 or two decimals.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevan.vehicleinfo.activities.GstActivity;
import com.teldevan.vehicleinfo.activities.LoanCalculator;
import com.teldevan.vehicleinfo.activities.MileageCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities on the JVM with a simulated Android framework.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when the field has no error, which the loan test checks with assertNull.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void gstAddsAndRemovesAtTheChosenRate() {
        GstActivity gst = Robolectric.buildActivity(GstActivity.class).setup().get();
        type(gst, R.id.initial_amount, "1000");
        gst.findViewById(R.id.gst_rate3).performClick();
        gst.findViewById(R.id.gst_calculate).performClick();
        // The tax is 18% of the amount, 1000 × 0.18 = 180; CGST is half of it and printed with one
        // decimal, so 90.0.
        assertEquals("₹ 180", text(gst, R.id.gst_amount));
        assertEquals("₹ 90.0", text(gst, R.id.cgst));
        assertEquals("₹ 1180", text(gst, R.id.total_payment));

        // The amount 1000 and rate 3 stay in place; only the mode changes, and 1000 / 1.18 =
        // 847.457… is shown rounded to 847.46.
        gst.findViewById(R.id.remove_gst).performClick();
        gst.findViewById(R.id.gst_calculate).performClick();
        assertEquals("₹ 847.46", text(gst, R.id.total_payment));
    }

    @Test
    public void gstRefusesAnEmptyAmountOrOneThatIsNoNumber() {
        // Both an empty field and a lone "." must fail to parse as a number.
        for (String amount : new String[] {"", "."}) {
            GstActivity gst = Robolectric.buildActivity(GstActivity.class).setup().get();
            type(gst, R.id.initial_amount, amount);
            gst.findViewById(R.id.gst_calculate).performClick();
            assertEquals("Enter Valid amount", error(gst, R.id.initial_amount).toString());
            // A total still at ₹ 0 shows that nothing was calculated.
            assertEquals("₹ 0", text(gst, R.id.total_payment));
        }
    }

    @Test
    public void gstKeepsTheFractionOfTheTax() {
        GstActivity gst = Robolectric.buildActivity(GstActivity.class).setup().get();
        type(gst, R.id.initial_amount, "999");
        gst.findViewById(R.id.gst_calculate).performClick();
        // With no rate picked, 999 gives 49.95, which is 5%; the tax keeps its cents, so the total
        // is 999 + 49.95 = 1048.95.
        assertEquals("₹ 49.95", text(gst, R.id.gst_amount));
        assertEquals("₹ 1048.95", text(gst, R.id.total_payment));
    }

    @Test
    public void gstRemovedFromAnAmountThatIncludesIt() {
        GstActivity gst = Robolectric.buildActivity(GstActivity.class).setup().get();
        type(gst, R.id.initial_amount, "1050");
        gst.findViewById(R.id.remove_gst).performClick();
        gst.findViewById(R.id.gst_calculate).performClick();
        // At the default 5%, 1050 / 1.05 = 1000, so the tax part is 50.
        assertEquals("₹ 50", text(gst, R.id.gst_amount));
        assertEquals("₹ 1000", text(gst, R.id.total_payment));
    }

    @Test
    public void loanTotalsAMonthlyPaymentOverThePeriod() {
        LoanCalculator loan = Robolectric.buildActivity(LoanCalculator.class).setup().get();
        type(loan, R.id.monthly_inve_amount, "1000");
        type(loan, R.id.investment_period_year, "1");
        type(loan, R.id.investment_period_month, "6");
        type(loan, R.id.annual_rate, "10");
        loan.findViewById(R.id.emi_calculate).performClick();
        // 1 year and 6 months make 18 payments: 18 × 1000 = 18000, interest is 10% of that (1800),
        // and 18000 − 1800 = 16200.
        assertEquals("₹ 18000.0", text(loan, R.id.emitotal_payment));
        assertEquals("₹ 1800.0", text(loan, R.id.emitotal_interest));
        assertEquals("₹ 16200.0", text(loan, R.id.emiloan_amount));
    }

    @Test
    public void loanMarksOnlyTheFirstMissingField() {
        LoanCalculator loan = Robolectric.buildActivity(LoanCalculator.class).setup().get();
        type(loan, R.id.monthly_inve_amount, "1000");
        loan.findViewById(R.id.emi_calculate).performClick();
        // Only the monthly amount is filled, so the first empty field gets the error and the later
        // rate field gets none.
        assertEquals("Enter a valid Time period.", error(loan, R.id.investment_period_year).toString());
        assertNull(error(loan, R.id.annual_rate));
    }

    @Test
    public void mileageDividesDistanceByFuel() {
        MileageCalculator mileage = Robolectric.buildActivity(MileageCalculator.class).setup().get();
        type(mileage, R.id.startOdometerEditText, "12000");
        type(mileage, R.id.endOdometerEditText, "12450");
        type(mileage, R.id.fuelConsumedEditText, "30");
        mileage.findViewById(R.id.calculateButton).performClick();
        // 12450 − 12000 = 450 km over 30 units of fuel is 15.0; the expected text comes from the
        // same format resource, so the wording of the string does not matter.
        assertEquals(mileage.getString(R.string.result_format, 15.0), text(mileage, R.id.resultTextView));

        type(mileage, R.id.fuelConsumedEditText, "");
        mileage.findViewById(R.id.calculateButton).performClick();
        // Clearing one field replaces the earlier result with the empty-fields message.
        assertEquals(mileage.getString(R.string.empty_fields_error), text(mileage, R.id.resultTextView));
    }
}
