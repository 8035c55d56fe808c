/*
 * Opens a single web page in a WebView. The address comes from the "pageName" string extra of the
 * starting intent, and the locale from LocaleHelper is applied to the base context.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.util.LocaleHelper;

public class RcWebView extends AppCompatActivity {

    WebView rcWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_web_view);
        rcWebView=findViewById(R.id.rc_web_view);

        Intent intent=getIntent();
        // Callers must put the full address under the "pageName" key; this value is passed
        // straight to loadUrl.
        String pageUrl=intent.getStringExtra("pageName");

        rcWebView.loadUrl(pageUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity explicitly after the default back handling.
        finish();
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
