/*
 * Shows stored vehicle records as cards in a RecyclerView, with two actions on each card. The
 * details action copies every field of the tapped record into MainActivity's static fields and
 * rebuilds a JSON object from them. It then stores that object in the DataHandler singleton and
 * opens SearchDetails with extras that mark the launch as coming from recent searches. The delete
 * action goes through the static RecentSearches.rSearches instance, which asks for confirmation
 * and reloads the list. The adapter never changes its list; RecentSearches builds a new adapter
 * after each reload that finds data.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

public class RecentRcAdapter extends RecyclerView.Adapter<RecentViewHolder> {

    /**
     * Holds the RecentSearches activity given to the constructor, used as the launch context for
     * SearchDetails.
     */
    private Context context;
    /**
     * Records in display order, newest first, as built by RecentSearches.getDataSet; a null list
     * gives zero rows.
     */
    private List<SettingsObject> rcList;

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_dup_item,parent, false);

        return new RecentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {

        // The lambdas below capture this record, so a recycled holder gets fresh listeners on
        // every bind and never acts on an old row.
        SettingsObject data = rcList.get(position);
        holder.v_fuel.setText(data.getFuel_type());
        holder.v_name.setText(data.getOwner_name());
        holder.v_number.setText(data.getReg_no());
        holder.v_type.setText(data.getVehicle_class());

        holder.v_details.setOnClickListener(v -> {

            // The static fields are filled first because the JSON below reads its values back from
            // them; they keep these values after SearchDetails opens.
            MainActivity.vregNo = data.getReg_no();
            MainActivity.vregAt = data.getReg_at();
            MainActivity.vowner = data.getOwner_name();
            MainActivity.vregDate = data.getReg_date();
            MainActivity.vmodel = data.getMaker_model();
            MainActivity.vclass = data.getVehicle_class();
            MainActivity.vtype = data.getFuel_type();
            MainActivity.vchasis = data.getChasi_no();
            MainActivity.vengine = data.getEngine_no();

            MainActivity.vOnership = data.getOwner_status();
            MainActivity.vfinancer = data.getFinancier_status();
            MainActivity.vfitupto = data.getFitness_upto();
            MainActivity.vtaxupto = data.getTax_upto();
            MainActivity.vstatus = data.getStatus();
            MainActivity.vbody = data.getBody_type();
            MainActivity.vcolor = data.getColor();
            MainActivity.vceat = data.getSeatcapacity();
            MainActivity.vcylinder = data.getCylindercapacity();
            MainActivity.vwheelbase =data.getWheelbase();
            MainActivity.vunload = data.getUnload();
            MainActivity.vinsurance = data.getInsurence();
            // A stored record holds no age, state or financer: none is left from the last live search.
            MainActivity.vage = MainActivity.vstate = MainActivity.vfinancerName = "";


            // The keys are the same ones getDataSet reads, so this object has the shape of a
            // stored entry.
            JSONObject json = new JSONObject();

            try{
                json.put("reg_no", MainActivity.vregNo);
                json.put("reg_at", MainActivity.vregAt);
                json.put("owner_name", MainActivity.vowner);
                json.put("reg_date", MainActivity.vregDate);
                json.put("maker_model", MainActivity.vmodel);
                json.put("vehicle_class", MainActivity.vclass);
                json.put("fuel_type", MainActivity.vtype);
                json.put("chasi_no", MainActivity.vchasis);
                json.put("engine_no", MainActivity.vengine);

                json.put("owner_status", MainActivity.vOnership);
                json.put("financier_status", MainActivity.vfinancer);
                json.put("fitness_upto", MainActivity.vfitupto);
                json.put("tax_upto",MainActivity.vtaxupto);
                json.put("status", MainActivity.vstatus);
                json.put("body_type", MainActivity.vbody);
                json.put("color", MainActivity.vcolor);
                json.put("seatcapacity", MainActivity.vceat);
                json.put("cylindercapacity", MainActivity.vcylinder);
                json.put("wheelbase", MainActivity.vwheelbase);
                json.put("unload", MainActivity.vunload);
                json.put("insurence", MainActivity.vinsurance);

            }catch (Exception e){
                // A failure is only printed; the object, with whatever keys were already set, is
                // still handed on below.
                System.out.println("Exception : "+e);
            }

            // The record travels through the DataHandler singleton, not inside the Intent.
            DataHandler.getInstance().setJsonObject(json);
            Intent intent = new Intent(context, SearchDetails.class);
            intent.putExtra("FromRecentSearches",true);

            // Unlike RecentRcMAdapter, this launch also sets finishRecent.
            intent.putExtra("finishRecent", true);
            context.startActivity(intent);
        });

        holder.v_delete.setOnClickListener(view -> {
            // rSearches stays null until a RecentSearches has run onCreate; until then a delete
            // tap does nothing.
            if(RecentSearches.rSearches != null){
                RecentSearches.rSearches.deleteVehicle(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rcList != null ? rcList.size() : 0;
    }

    /**
     * The constructor takes a RecentSearches specifically, because deletes are routed back to that
     * activity, but keeps it only as a plain Context.
     */
    public RecentRcAdapter(RecentSearches context,List<SettingsObject> rcList) {

        this.context = context;
        this.rcList = rcList;
    }
}
