/*
 * Builds two parallel lists from the celebCars JSON string that HomeActivity holds statically: the
 * text shown in each row and the registration number behind it. Categories are walked in the order
 * the keys iterator gives, and each category's cars in array order. Tapping row n sends numbers[n]
 * to MainActivity, so both lists must stay index-aligned.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the celebrity cars HomeActivity keeps in celebCars, every entry of every category, as
 * "name - car" with its number. A tap searches that number on MainActivity.
 */
public class Trending extends AppCompatActivity {

    ListView trendingList;
    TextView noTrending;
    List<String> rows = new ArrayList<>();
    List<String> numbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);

        trendingList = findViewById(R.id.trending_list);
        noTrending = findViewById(R.id.no_trending);

        // celebCars is {"<category>": [{"name", "car", "regNo"}, ...], ...}; null until HomeActivity
        // has fetched it.
        if (HomeActivity.celebCars != null) {
            try {
                JSONObject categories = new JSONObject(HomeActivity.celebCars);
                Iterator<String> keys = categories.keys();
                while (keys.hasNext()) {
                    JSONArray cars = categories.getJSONArray(keys.next());
                    for (int i = 0; i < cars.length(); i++) {
                        JSONObject car = cars.getJSONObject(i);
                        // For example, {"name":"A","car":"B","regNo":"C"} gives a row showing "A -
                        // B" with "C" on the next line. regNo is read before either add, so rows
                        // and numbers always grow together.
                        rows.add(car.getString("name") + " - " + car.getString("car") + "\n" + car.getString("regNo"));
                        numbers.add(car.getString("regNo"));
                    }
                }
            } catch (Exception e) {
                // A malformed entry ends the walk here; rows read before it are still shown.
                System.out.println("e" + e);
            }
        }

        // With no rows the empty-state text replaces the list, and the adapter is still set below
        // on the empty list.
        if (rows.isEmpty()) {
            noTrending.setVisibility(View.VISIBLE);
            trendingList.setVisibility(View.GONE);
        }

        trendingList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        trendingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Trending.this, MainActivity.class);
                // The number goes as the "vNum" extra, with "newCeleb" set to the string "true"
                // rather than a boolean.
                intent.putExtra("newCeleb", "true");
                intent.putExtra("vNum", numbers.get(position));
                startActivity(intent);
            }
        });
    }
}
