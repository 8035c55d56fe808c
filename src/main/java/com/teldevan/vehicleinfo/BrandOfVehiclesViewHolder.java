package com.teldevan.vehicleinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one brand tile's views. The ids must exist in the item layout, otherwise the fields are
 * null.
 */
public class BrandOfVehiclesViewHolder extends RecyclerView.ViewHolder {
    public TextView nameBrand;
    public LinearLayout brandCardLay;
    public ImageView brandImage;
    public BrandOfVehiclesViewHolder(View itemView) {
        super(itemView);
        nameBrand = itemView.findViewById(R.id.name_brand);
        brandCardLay = itemView.findViewById(R.id.brand_card_lay);
        brandImage=itemView.findViewById(R.id.brand_image);
    }
}
