package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Lists saved DL entries. Tapping a card reopens DLSpecifics with that entry's stored details.
 */
public class RecentDLAdapter extends RecyclerView.Adapter<RecentDLAdapter.StateViewHolder> {
    private List<RecentDLBean> rcList;
    private Context context;

    @Override
    public RecentDLAdapter.StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dl_card, parent, false);
        return new RecentDLAdapter.StateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecentDLAdapter.StateViewHolder holder, final int position) {

        Random random = new Random();
        final RecentDLBean rc =rcList.get(position);
        holder.rcNumber.setText(rc.getDl_number());
        holder.fullViewOfGarage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These keys match the ones RecentDl reads, so the saved record round-trips
                // intact. Passing a null value to put removes the key, so null fields are left out
                // of the extra.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("dl_no", rc.getDl_number());
                    jsonObject.put("dl_tranact_at", rc.getDl_tranact_at());
                    jsonObject.put("dl_name", rc.getDl_name());
                    jsonObject.put("dl_date", rc.getDl_date());
                    jsonObject.put("dl_nontrans", rc.getDl_nontrans());
                    jsonObject.put("dl_nontrans_to", rc.getDl_nontrans_to());
                    jsonObject.put("dl_trans_from", rc.getDl_trans_from());
                    jsonObject.put("dl_trans_to", rc.getDl_trans_to());
                    jsonObject.put("dl_hazor", rc.getDl_hazor());
                    jsonObject.put("dl_hill", rc.getDl_hill());
                    jsonObject.put("dl_cov", rc.getDl_cov());
                    jsonObject.put("dl_status", rc.getDl_status());

                } catch (Exception e) {
                    System.out.println("Exception : " + e);
                }
                // context is the RecentDl activity, so no NEW_TASK flag is needed.
                context.startActivity(new Intent(context, DLSpecifics.class)
                        .putExtra("fullSpecs",jsonObject.toString()).putExtra("type","recentDL"));

            }
        });
    }

    @Override
    public int getItemCount() {
        return rcList.size();
    }


    /**
     * The list is stored by reference. Later changes to it need a notify call to show.
     */
    RecentDLAdapter(List<RecentDLBean> rcList, RecentDl context) {
        this.context = context;
        this.rcList=rcList;

    }



    /**
     * An inner class holding views from the dl_card layout.
     */
    class StateViewHolder extends RecyclerView.ViewHolder {
        TextView rcNumber;
        androidx.cardview.widget.CardView fullViewOfGarage;

        StateViewHolder(View itemView) {
            super(itemView);
            rcNumber =(TextView) itemView.findViewById(R.id.number_rc);
            fullViewOfGarage =(androidx.cardview.widget.CardView)itemView.findViewById(R.id.full_view_of_garage);
        }
    }
}
