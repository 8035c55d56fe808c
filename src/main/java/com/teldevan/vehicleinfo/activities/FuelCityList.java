/*
 * Shows a searchable list of cities with their petrol and diesel prices, parsed from a JSON string
 * held by the OpenDoor singleton. onCreate binds the views, starts the pulsing loading label, then
 * calls getCities. getCities fills priceBean once and attaches the first adapter. After that,
 * every edit in the search box calls filterCities, which builds a new list from priceBean and a
 * new adapter. Strings and resources resolve through the context that LocaleHelper wraps in
 * attachBaseContext.
 */
package com.teldevan.vehicleinfo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.OpenDoor;
import com.teldevan.vehicleinfo.PriceFuelBean;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.adapters.FuelCityAdapter;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuelCityList extends AppCompatActivity {

    private RecyclerView cityList;
    ImageView go_back;
    EditText cityText;
    private String stateName;
    private TextView loadingCities;
    private FuelCityAdapter cityAdapter;
    /**
     * Holds the full city list. getCities fills it and filterCities only reads it, so clearing the
     * search box brings every city back.
     */
    private List<PriceFuelBean> priceBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_city_list);

        cityList = findViewById(R.id.cityOnlyList);
        go_back = findViewById(R.id.go_back);
        cityText = findViewById(R.id.cityText);
        loadingCities = findViewById(R.id.loading_cities);
        // The pulse starts before getCities. If the data parses, the label is hidden later in this
        // same onCreate and the pulse stops; otherwise it keeps pulsing until the activity is
        // destroyed.
        fadeIn();
        stateName = getIntent().getStringExtra("stateName");
        getCities();

        cityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each character typed rebuilds the adapter and layout
                // manager from priceBean.
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Matches city names by substring, ignoring case. For example, "pur" keeps "Jaipur" and
     * "Nagpur", and empty text keeps all. If getCities added nothing, the result is always an
     * empty list.
     */
    private void filterCities(String text) {
        List<PriceFuelBean> filterdList = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            filterdList.addAll(priceBean);
        } else {
            for (PriceFuelBean item : priceBean) {
                if (item.getCity_name().toLowerCase().contains(text.toLowerCase())) {
                    filterdList.add(item);
                }
            }
        }
        cityAdapter = new FuelCityAdapter(filterdList, FuelCityList.this);
        RecyclerView.LayoutManager mLayoutManagerSub = new LinearLayoutManager(FuelCityList.this);
        cityList.setLayoutManager(mLayoutManagerSub);
        cityList.setItemAnimator(new DefaultItemAnimator());
        cityList.setAdapter(cityAdapter);
    }

    private void getCities() {
        // Parses only when OpenDoor holds data. The JSON needs "status" equal to "success" and a
        // "pricesarray" of objects with string fields cityname, petroltoday and dieseltoday. Any
        // other status leaves the list empty and the loading label showing.
        if (OpenDoor.getInstance().getFuelDataOpen() != null) {
            try {
                String data = OpenDoor.getInstance().getFuelDataOpen();
                JSONObject jsonObject = new JSONObject(data);
                String status = jsonObject.getString("status");
                if (status.equals("success")) {
                    JSONArray array = jsonObject.getJSONArray("pricesarray");
                    for (int i = 0; i < array.length(); i++) {
                        // If an entry lacks one of the keys, the loop throws part way through. The
                        // rows read so far stay in priceBean, but no adapter is attached until the
                        // user types in the search box.
                        priceBean.add(new PriceFuelBean(array.getJSONObject(i).getString("cityname"),
                                array.getJSONObject(i).getString("petroltoday"),
                                array.getJSONObject(i).getString("dieseltoday")));
                    }
                    cityAdapter = new FuelCityAdapter(priceBean, this);
                    RecyclerView.LayoutManager mLayoutManagerSub = new LinearLayoutManager(this);
                    cityList.setLayoutManager(mLayoutManagerSub);
                    cityList.setItemAnimator(new DefaultItemAnimator());
                    cityList.setAdapter(cityAdapter);

                    // Hiding the label makes the visibility check in the next onAnimationEnd fail,
                    // which ends the fade loop.
                    loadingCities.setVisibility(View.GONE);
                    cityList.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // A parse error is only printed to standard output, and the loading label keeps
                // pulsing.
                System.out.println("e" + e);
            }
        }
    }

    /**
     * fadeIn and fadeOut each start the other when they end, so the label pulses while it is shown
     * and the activity is not destroyed. One cycle is 500 ms in plus 800 ms out, 1.3 s in all.
     */
    private void fadeIn() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loadingCities, "alpha", 0f, 1f);
        fadeIn.setDuration(500);

        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both conditions must hold to start the next half of the pulse, so the loop stops
                // once the list is shown or the activity is gone.
                if (loadingCities.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeOut();
                }
            }
        });

        fadeIn.start();
    }

    private void fadeOut() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(loadingCities, "alpha", 1f, 0f);
        fadeOut.setDuration(800);

        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (loadingCities.getVisibility() == View.VISIBLE && !isDestroyed()) {
                    fadeIn();
                }
            }
        });

        fadeOut.start();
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
