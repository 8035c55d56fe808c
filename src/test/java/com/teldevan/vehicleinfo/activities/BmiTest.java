package com.teldevan.vehicleinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldevan.vehicleinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    static Intent calculate(BMIActivity a, String age, String height, String weight) {
        ((EditText) a.findViewById(R.id.bmi_age)).setText(age);
        ((EditText) a.findViewById(R.id.bmi_height)).setText(height);
        ((EditText) a.findViewById(R.id.bmi_weight)).setText(weight);
        a.findViewById(R.id.calc_bmi).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static BmiResultActivity result(double bmi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmiResultActivity.class)
                .putExtra("BMIVAL_BMI", bmi);
        return Robolectric.buildActivity(BmiResultActivity.class, intent).setup().get();
    }

    static String text(BmiResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void heightAndWeightGiveTheBmiAndItsCategory() {
        BMIActivity a = Robolectric.setupActivity(BMIActivity.class);
        Intent next = calculate(a, "30", "175", "70");
        assertEquals(BmiResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(175, next.getIntExtra("HEIGHT_BMI", 0));

        BmiResultActivity r = Robolectric.buildActivity(BmiResultActivity.class, next).setup().get();
        assertEquals("22.86", text(r, R.id.bmi_bmi));
        assertEquals("Normal", text(r, R.id.result_text));
        assertEquals("70 Kg", text(r, R.id.weight_bmi));
        assertEquals("175 cm", text(r, R.id.height_bmi));
    }

    @Test
    public void heightInFeetIsConvertedToCentimetres() {
        BMIActivity a = Robolectric.setupActivity(BMIActivity.class);
        ((Spinner) a.findViewById(R.id.simpleSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = calculate(a, "30", "5.5", "70");
        assertEquals(167, next.getIntExtra("HEIGHT_BMI", 0));
    }

    @Test
    public void aHeightInFeetThatIsNoNumberIsRefused() {
        BMIActivity a = Robolectric.setupActivity(BMIActivity.class);
        ((Spinner) a.findViewById(R.id.simpleSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(calculate(a, "30", ".", "70"));
        assertEquals("Enter a valid Height.", ((EditText) a.findViewById(R.id.bmi_height)).getError().toString());
    }

    @Test
    public void inputErrorsOpenNoResult() {
        BMIActivity a = Robolectric.setupActivity(BMIActivity.class);
        assertNull(calculate(a, "30", "175", ""));
        assertEquals("Enter a valid Weight.", ((EditText) a.findViewById(R.id.bmi_weight)).getError().toString());
        assertNull(calculate(a, "", "170.5", "70"));
        assertEquals("Enter a valid Height.", ((EditText) a.findViewById(R.id.bmi_height)).getError().toString());
        assertEquals("Enter a valid age.", ((EditText) a.findViewById(R.id.bmi_age)).getError().toString());
    }

    @Test
    public void categoryBands() {
        assertEquals("Underweight", text(result(17.0), R.id.result_text));
        assertEquals("Overweight", text(result(27.0), R.id.result_text));
        assertEquals("Obese", text(result(31.0), R.id.result_text));
    }
}
