/*
 * Feeds a RecyclerView from a list of city fuel-price beans. onCreateViewHolder inflates a row and
 * keeps its three views in a CityViewHolder. onBindViewHolder writes the name and one combined
 * price line into them and sets a click listener that starts the price screen through the stored
 * context. The list is kept by reference, so the row count and every bind read whatever the
 * caller's list holds at that moment.
 */
package com.teldevan.vehicleinfo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.PriceFuelBean;
import com.teldevan.vehicleinfo.PriceOfFuel;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.activities.FuelCityList;

import java.util.List;

/**
 * One row per city with its petrol and diesel prices. Tapping a row opens PriceOfFuel with the
 * city's name and prices as cName, cPetrol and cDiesel.
 */
public class FuelCityAdapter extends RecyclerView.Adapter<FuelCityAdapter.CityViewHolder> {

    /**
     * The constructor takes only a FuelCityList, so this is always that activity; starting from an
     * activity needs no new-task flag.
     */
    private Context context;
    private List<PriceFuelBean> cityList;

    public FuelCityAdapter(List<PriceFuelBean> cityList, FuelCityList context) {
        this.context = context;
        this.cityList = cityList;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout params, but attachToRoot stays false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fuel_city_item, viewGroup, false);

        return new CityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder viewHolder, int i) {
        // Final so the listener below captures this row's bean; a recycled holder gets a new
        // listener on its next bind.
        final PriceFuelBean bean = cityList.get(i);

        viewHolder.cityName.setText(bean.getCity_name());
        // With 103.50 and 90.03 this reads "Petrol ₹ 103.50   Diesel ₹ 90.03", with three spaces
        // between the two parts.
        viewHolder.cityPrices.setText("Petrol \u20B9 " + bean.getPetrol_price() + "   Diesel \u20B9 " + bean.getDiesel_price());

        viewHolder.cityLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PriceOfFuel.class);
                intent.putExtra("cName", bean.getCity_name());
                intent.putExtra("cPetrol", bean.getPetrol_price());
                intent.putExtra("cDiesel", bean.getDiesel_price());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks each child up once per inflated row so that binding does no findViewById calls.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        TextView cityPrices;
        LinearLayout cityLay;

        CityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.fuel_city_name);
            cityPrices = itemView.findViewById(R.id.fuel_city_prices);
            cityLay = itemView.findViewById(R.id.fuel_city_lay);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return cityList.size();
    }
}
