/*
 * Holds the six views of one card in the recent-searches list; the delete and details TextViews
 * act as buttons whose listeners RecentRcAdapter sets on each bind.
 */
package com.teldevan.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecentViewHolder extends RecyclerView.ViewHolder {

    TextView v_number, v_name, v_type, v_fuel, v_delete, v_details;

    public RecentViewHolder(View itemView) {
        super(itemView);
        v_number = itemView.findViewById(R.id.v_number);
        // v_name is bound to the view with id v_owner, which shows the owner's name.
        v_name = itemView.findViewById(R.id.v_owner);
        v_type = itemView.findViewById(R.id.v_type);
        v_fuel = itemView.findViewById(R.id.v_fuel);
        v_delete = itemView.findViewById(R.id.delete_rc);
        v_details = itemView.findViewById(R.id.details_rc);
    }
}
