package com.teldevan.vehicleinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.teldevan.vehicleinfo.HomeActivity;
import com.teldevan.vehicleinfo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void choosingALanguageSavesItOpensHomeAndScreensFollowIt() {
        ChangeLanguage a = Robolectric.setupActivity(ChangeLanguage.class);
        a.findViewById(R.id.hindi).performClick();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PHOTOFR", Context.MODE_PRIVATE);
        assertEquals("hi", prefs.getString("Lang", null));
        assertEquals("हिंदी", prefs.getString("Languages", null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("fromSave"));
        assertTrue(a.isFinishing());

        Age_Result age = AgeResultTest.open("15-08-1990", "17-12-2026");
        assertEquals("hi", age.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("रविवार", ((TextView) age.findViewById(R.id.day1)).getText().toString());
    }

    @Test
    public void opensWithTheSavedLanguageMarked() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PHOTOFR", Context.MODE_PRIVATE)
                .edit().putString("Lang", "ta").commit();
        ChangeLanguage a = Robolectric.setupActivity(ChangeLanguage.class);
        assertEquals(View.GONE, a.findViewById(R.id.tamil_unselected).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.english_unselected).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.hindi_unselected).getVisibility());
    }
}
