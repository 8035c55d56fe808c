/*
 * Looks up the color image and name text views once per inflated row, so ColorsAdapter can bind
 * recycled rows without searching the view tree again.
 */
package com.teldevan.vehicleinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ColorsViewHolder extends RecyclerView.ViewHolder {
    public ImageView colorCircle;
    public TextView nameColor;

    public ColorsViewHolder(View view) {
        super(view);

        // Each id must exist in the row layout, or the field stays null.
        colorCircle = view.findViewById(R.id.color_img);
        nameColor = view.findViewById(R.id.name_color);

    }
}
