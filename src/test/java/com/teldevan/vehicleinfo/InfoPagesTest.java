package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void webViewLoadsThePageItIsGiven() {
        Intent intent = new Intent().putExtra("pageName", "file:///android_asset/page.html");
        RcWebView page = Robolectric.buildActivity(RcWebView.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.rc_web_view);
        assertEquals("file:///android_asset/page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rtoQuestionsAndPrivacyPolicyCloseFromTheirBackButtons() {
        AppCompatActivity questions = Robolectric.buildActivity(RtoQuestionsActivity.class).setup().get();
        questions.findViewById(R.id.back_main).performClick();
        assertTrue(questions.isFinishing());

        AppCompatActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.go_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
