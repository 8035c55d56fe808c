package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

/**
 * Brand tiles for BrandOfVehicles and UsedCarsFragment. The list holds VehicleBrandsBean items and
 * at most one NativeAd, which gets its own row. Tapping a brand opens its models in
 * VariantOfVehicles.
 */
public class BrandOfVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BRAND_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;

    private Context context;
    private List<Object> brandsList;

    public BrandOfVehiclesAdapter(Context context, List<Object> brandsList) {
        this.context = context;
        this.brandsList = brandsList;
    }

    @Override
    public int getItemViewType(int position) {
        if (brandsList.get(position) instanceof NativeAd) {
            return AD_VIEW_TYPE;
        }
        return BRAND_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            FrameLayout adFrame = new FrameLayout(parent.getContext());
            return new RecyclerView.ViewHolder(adFrame) {
            };
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_card, parent, false);

        return new BrandOfVehiclesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD_VIEW_TYPE) {
            FrameLayout adFrame = (FrameLayout) holder.itemView;
            NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
            HomeActivity.populateUnifiedNativeAdView((NativeAd) brandsList.get(position), adView);
            adFrame.removeAllViews();
            adFrame.addView(adView);
            return;
        }

        BrandOfVehiclesViewHolder brandHolder = (BrandOfVehiclesViewHolder) holder;
        VehicleBrandsBean brand = (VehicleBrandsBean) brandsList.get(position);
        brandHolder.nameBrand.setText(brand.getBrand_name());
        Glide.with(context).load(brand.getBrand_image()).into(brandHolder.brandImage);

        brandHolder.brandCardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VariantOfVehicles.class);
                intent.putExtra("brandId", brand.getBrand_id());
                intent.putExtra("brandName", brand.getBrand_name());
                intent.putExtra("type", brand.getBrand_type());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandsList.size();
    }
}
