/*
 * Binds the position-keyed price map from CityFuel into state_card views. onBindViewHolder looks
 * up the bean for the position, sets the name and a random background colour, and attaches a click
 * handler that holds that bean. The handler writes into static views on HomeActivity and closes
 * the static StateFuel instance as well as the hosting activity.
 */
package com.teldevan.vehicleinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.Random;

/**
 * One coloured card per district. Tapping a card copies its prices into HomeActivity's text views
 * and closes both this screen and StateFuel.
 */
public class CityFuelAdapter extends RecyclerView.Adapter<CityFuelAdapter.GarrageViewHolder> {

    private Context context;
    /**
     * This is CityFuel's own map, not a copy. Its keys must run from 0 to size-1, because entries
     * are fetched with get(position).
     */
    private Map<Integer,PriceFuelBean> cityList;

    /**
     * The 13 entries include one colour listed twice, so that colour is picked with probability
     * 2/13 and each of the others with 1/13.
     */
    private String colorsUseful[] = {"#fb8a7f", "#fca247", "#fec758", "#c1c9ce", "#fca247", "#fafe58","#d89bdc","#53bbb4","#e15258","#f9845b","#637a91","#f092b0","#3079ab"};

    CityFuelAdapter(Map<Integer,PriceFuelBean> cityList, CityFuel context){
        this.context=context;
        this.cityList=cityList;
    }

    @Override
    public GarrageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.state_card, viewGroup, false);

        return new GarrageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GarrageViewHolder viewHolder, int i) {
        final PriceFuelBean bean=cityList.get(i);

        viewHolder.nameState.setText(bean.getCity_name());

        // The colour is chosen again on every bind, so a card that scrolls off and back can come
        // back in a different colour.
        int color=getColor();
        viewHolder.garageCardLay.setBackgroundColor(color);

        viewHolder.garageCardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(bean);
                // Each price is shown with a currency sign and a space in front.
                HomeActivity.pertolPrice.setText("\u20B9 "+bean.getPetrol_price());
                HomeActivity.dieselPrice.setText("\u20B9 "+bean.getDiesel_price());
                HomeActivity.cityName.setText(bean.getCity_name());

                // Both pickers are finished so the user does not land back on the state list.
                StateFuel.stateFuel.finish();
                ((Activity) context).finish();
            }
        });
    }

    class GarrageViewHolder extends RecyclerView.ViewHolder {
        TextView nameState;
        LinearLayout garageCardLay;

        GarrageViewHolder(View itemView) {
            super(itemView);
            nameState=itemView.findViewById(R.id.name_state);
            garageCardLay=itemView.findViewById(R.id.garage_card_lay);
        }
    }



    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public int getColor(){
        // A new Random is created on every call, one per bound card.
        Random rand=new Random();
        int i=rand.nextInt(colorsUseful.length);

        return Color.parseColor(colorsUseful[i]);
    }
}
