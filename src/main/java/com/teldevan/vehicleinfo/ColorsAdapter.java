/*
 * Binds a list of ColorsBean to rows inflated from the color_img layout. Each row shows the
 * color's name and tints its circle image with the color parsed from the bean's code string. Rows
 * are built through ColorsViewHolder.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsViewHolder> {
    private List<ColorsBean> colorsList;
    private Context context;

    @Override
    public ColorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_img, parent, false);

        return new ColorsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ColorsViewHolder holder, int position) {
        ColorsBean colorBean = colorsList.get(position);
        holder.nameColor.setText(colorBean.getName_color());
        // Strips the CSS wrapper, so "background-color:#FF0000;" becomes "#FF0000", which is seven
        // characters long and gets parsed.
        String colorCode = colorBean.getCode_color().replace("background-color:","").replace(";","");
        // Only 7-character values are parsed. Any other length clears the filter a recycled row
        // may still carry.
        if(colorCode.length()==7) {
            // A seven-character value must still be a form Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            int color = Color.parseColor(colorCode);
            holder.colorCircle.setColorFilter(color);
        } else {
            holder.colorCircle.clearColorFilter();
        }
    }

    @Override
    public int getItemCount() {
        return colorsList.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show after the
     * adapter is notified.
     */
    public ColorsAdapter(List<ColorsBean> colorsList,VariantOfVehicles context) {
        this.context = context;
        this.colorsList = colorsList;
    }
}
