/*
 * Holds the two views of one MainActivity recent row: the number text and the layout whose whole
 * area RecentRcMAdapter makes clickable.
 */
package com.teldevan.vehicleinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecentViewMainHolder extends RecyclerView.ViewHolder {

    TextView v_number;
    LinearLayout recent_layout;

    public RecentViewMainHolder(View itemView) {
        super(itemView);
        v_number = itemView.findViewById(R.id.v_number);
        recent_layout = itemView.findViewById(R.id.recent_layout);
    }
}
