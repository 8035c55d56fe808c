/*
 * Hosts two tabs, RC information and DL information, over a ViewPager whose pages come from
 * TabsAdapter. The tabs and the pager are kept in step in both directions: swiping selects the
 * tab, and choosing a tab moves the pager. The locale from LocaleHelper is applied to the base
 * context so the tab labels use the chosen language.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevan.vehicleinfo.adapters.TabsAdapter;
import com.teldevan.vehicleinfo.util.LocaleHelper;

public class RcAndDlActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView back_main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_and_dl);
        tabLayout = findViewById(R.id.tab_layout);

        back_main=findViewById(R.id.back_main);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both tabs must be added before the adapter is built, because the adapter's page count is
        // read from getTabCount().
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.rc_infromartion)));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.dl_infromatin));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // A null colour removes the touch ripple from the tabs.
        tabLayout.setTabRippleColor(null);

        viewPager = findViewById(R.id.pager);
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the page next to the current one is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        // Swiping the pager updates the highlighted tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Choosing a tab moves the pager to the same position; unselect and reselect events are
        // only printed.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println(tab);
            }
        });

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    @Override
     protected void attachBaseContext(Context newBase) {
        // The context is wrapped before it reaches super, so resources loaded by this activity use
        // the locale from LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
