package com.teldevan.vehicleinfo.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.teldevan.vehicleinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GstResetTest {

    @Test
    public void resetMarksTheFivePercentRateItCalculatesWith() {
        GstActivity gst = Robolectric.buildActivity(GstActivity.class).setup().get();
        gst.findViewById(R.id.gst_rate3).performClick();
        gst.findViewById(R.id.gst_reset).performClick();

        int white = gst.getResources().getColor(R.color.white);
        int primary = gst.getResources().getColor(R.color.colorPrimary);
        assertEquals(white, ((TextView) gst.findViewById(R.id.gst_t1)).getCurrentTextColor());
        assertEquals(primary, ((TextView) gst.findViewById(R.id.gst_t3)).getCurrentTextColor());

        ((EditText) gst.findViewById(R.id.initial_amount)).setText("1000");
        gst.findViewById(R.id.gst_calculate).performClick();
        assertEquals("₹ 50", ((TextView) gst.findViewById(R.id.gst_amount)).getText().toString());
    }
}
