/*
 * RecyclerView adapter that shows each stored recent driving licence as a card with its number.
 * Tapping a card rebuilds the record's twelve fields as a JSON object and opens DLSpecifics with
 * that JSON under "fullSpecs" and the type "recentDL". The adapter reads the list given by
 * RecentDl, so it shows whatever that list holds when it binds.
 */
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

import org.json.JSONObject;

public class RecentDLAdapter extends RecyclerView.Adapter<RecentDLAdapter.StateViewHolder> {
    private List<RecentDLBean> dlList;
    private Context context;

    @Override
    public RecentDLAdapter.StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from dl_card without attaching it, because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dl_card, parent, false);
        return new RecentDLAdapter.StateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecentDLAdapter.StateViewHolder holder, final int position) {

        // The bean is captured as final so the click listener opens the record that was bound to
        // this row.
        final RecentDLBean dl =dlList.get(position);
        holder.dlNumber.setText(dl.getDl_number());
        holder.dlCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keys match those RecentDl reads, with the number stored as "dl_no".
                // org.json's put removes a key whose value is null, so null fields are missing
                // from the JSON.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("dl_no", dl.getDl_number());
                    jsonObject.put("dl_tranact_at", dl.getDl_tranact_at());
                    jsonObject.put("dl_name", dl.getDl_name());
                    jsonObject.put("dl_date", dl.getDl_date());
                    jsonObject.put("dl_nontrans", dl.getDl_nontrans());
                    jsonObject.put("dl_nontrans_to", dl.getDl_nontrans_to());
                    jsonObject.put("dl_trans_from", dl.getDl_trans_from());
                    jsonObject.put("dl_trans_to", dl.getDl_trans_to());
                    jsonObject.put("dl_hazor", dl.getDl_hazor());
                    jsonObject.put("dl_hill", dl.getDl_hill());
                    jsonObject.put("dl_cov", dl.getDl_cov());
                    jsonObject.put("dl_status", dl.getDl_status());

                } catch (Exception e) {
                    // If a put fails, the activity still starts with the fields added before the
                    // failure.
                    System.out.println("Exception : " + e);
                }
                // The constructor takes a RecentDl, so this starts the activity from an activity
                // context.
                context.startActivity(new Intent(context, DLSpecifics.class)
                        .putExtra("fullSpecs",jsonObject.toString()).putExtra("type","recentDL"));

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list shared with RecentDl, so items added to it show after the adapter is
        // notified.
        return dlList.size();
    }


    RecentDLAdapter(List<RecentDLBean> dlList, RecentDl context) {
        this.context = context;
        this.dlList=dlList;

    }



    /**
     * Holds the number label and the clickable card of one row, both looked up once from the
     * dl_card layout.
     */
    class StateViewHolder extends RecyclerView.ViewHolder {
        TextView dlNumber;
        CardView dlCard;

        StateViewHolder(View itemView) {
            super(itemView);
            dlNumber =itemView.findViewById(R.id.number_rc);
            dlCard =itemView.findViewById(R.id.full_view_of_garage);
        }
    }
}
