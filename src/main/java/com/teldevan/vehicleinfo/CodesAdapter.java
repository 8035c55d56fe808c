package com.teldevan.vehicleinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of CodesRTO: each RTO office of the state with its code, name, address, PIN and phone.
 */
public class CodesAdapter extends RecyclerView.Adapter<CodesAdapter.CodesViewHolder> {

    private List<CodesBean> codesList;
    private CodesRTO codesRTO;

    public CodesAdapter(List<CodesBean> codesList, CodesRTO codesRTO) {
        this.codesList = codesList;
        this.codesRTO = codesRTO;
    }

    @Override
    public CodesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(codesRTO).inflate(R.layout.codes_item, parent, false);
        return new CodesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CodesViewHolder holder, int position) {
        CodesBean codesBean = codesList.get(position);
        holder.code.setText(codesBean.getRtoCode());
        holder.name.setText(codesBean.getRtoName());
        holder.address.setText(codesBean.getRtoAdd());
        holder.pin.setText(codesBean.getRtoPin());
        holder.phone.setText(codesBean.getRtoPhone());
    }

    @Override
    public int getItemCount() {
        return codesList.size();
    }

    static class CodesViewHolder extends RecyclerView.ViewHolder {
        TextView code, name, address, pin, phone;

        CodesViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.card_code_val);
            name = itemView.findViewById(R.id.card_code_name);
            address = itemView.findViewById(R.id.card_code_address);
            pin = itemView.findViewById(R.id.card_code_pin);
            phone = itemView.findViewById(R.id.card_code_phone);
        }
    }
}
