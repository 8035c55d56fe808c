package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists fancy numbers for the series the user types (for example "MH01AB" gives "MH01AB0001",
 * "MH01AB1111", ...). A tap opens MainActivity with that number as "favNumber".
 */
public class FancyGenerator extends AppCompatActivity {

    /**
     * The four-digit endings counted as fancy: 0001 to 0009, the round thousands, the repeated
     * digits and 1234.
     */
    private static final String[] FANCY_ENDINGS = {"0001", "0002", "0003", "0004", "0005", "0006", "0007", "0008", "0009",
            "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000",
            "1111", "2222", "3333", "4444", "5555", "6666", "7777", "8888", "9999", "1234"};

    EditText fancySeries;
    Button generate;
    ListView fancyList;
    List<String> fancyNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_generator);

        fancySeries = findViewById(R.id.fancy_series);
        generate = findViewById(R.id.fancy_generate);
        fancyList = findViewById(R.id.fancy_list);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fancyNumbers);
        fancyList.setAdapter(adapter);

        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are dropped, so "MH 01 AB" gives the series "MH01AB".
                String series = fancySeries.getText().toString().replaceAll("\\s+", "").toUpperCase();
                if (series.isEmpty()) {
                    fancySeries.setError("Enter a series, e.g. MH01AB");
                    return;
                }
                fancyNumbers.clear();
                for (String ending : FANCY_ENDINGS) {
                    fancyNumbers.add(series + ending);
                }
                adapter.notifyDataSetChanged();
            }
        });

        fancyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FancyGenerator.this, MainActivity.class);
                intent.putExtra("favNumber", fancyNumbers.get(position));
                startActivity(intent);
            }
        });
    }
}
