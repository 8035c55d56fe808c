/*
 * Shows stored records on MainActivity as rows that display only the registration number. A tap
 * first asks PackageManager which package installed the app. If the installer is one of two fixed
 * names, the record is copied into MainActivity's static fields, rebuilt as a JSON object, stored
 * in the DataHandler singleton, and SearchDetails is opened. That path works as in
 * RecentRcAdapter, but without the finishRecent extra. Otherwise a dialog that cannot be cancelled
 * appears, and both of its buttons just close it. The installer check runs again on every tap.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RecentRcMAdapter extends RecyclerView.Adapter<RecentViewMainHolder> {

    /**
     * The MainActivity given to the constructor; it is used for the launch, the dialog and the
     * package lookup.
     */
    private Context context;
    private List<SettingsObject> rcList;

    @Override
    public RecentViewMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_main_item,parent, false);

        return new RecentViewMainHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecentViewMainHolder holder, int position) {

        // Only the registration number is shown here, but the click below uses every field of the
        // record.
        SettingsObject data = rcList.get(position);
        holder.v_number.setText(data.getReg_no());

        holder.recent_layout.setOnClickListener(view -> {

            // The check is repeated on every tap, so its result always reflects the current
            // installer record.
            if(checkIsItInstallFromValidSource()){
                // The static fields must be set before the JSON below, which reads its values back
                // from them.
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

                // The keys match those getDataSet reads, giving the same shape as a stored entry.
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
                    // Only printed; the partly filled object is still stored and SearchDetails
                    // still opens.
                    System.out.println("Exception : "+e);
                }

                DataHandler.getInstance().setJsonObject(json);
                Intent intent = new Intent(context, SearchDetails.class);
                intent.putExtra("FromRecentSearches",true);
                context.startActivity(intent);
            }else{
                // No record data is copied on this path, so MainActivity's static fields keep
                // their previous values.
                showDialogg();

            }
        });
    }

    @Override
    public int getItemCount() {
        return rcList != null ? rcList.size() : 0;
    }

    /**
     * The constructor takes a MainActivity, so this adapter is built only from that screen.
     */
    public RecentRcMAdapter(MainActivity context, List<SettingsObject> rcList) {
        this.context = context;
        this.rcList = rcList;
    }

    /**
     * Builds the dialog from R.layout.dialog_not_valid; because setCancelable(false) is used, back
     * presses and outside taps do not close it, only the two buttons do.
     */
    private void showDialogg() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View alertLayout = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_not_valid, null);
        builder.setView(alertLayout);
        builder.setCancelable(false);

        Button okBtn = alertLayout.findViewById(R.id.ok);
        Button cancelBtn = alertLayout.findViewById(R.id.cancel);

        // show() both creates and displays the dialog; the buttons are wired afterwards because
        // their listeners need the AlertDialog it returns.
        AlertDialog ad = builder.show();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Returns true only when PackageManager reports a non-null installer package that equals one
     * of the two listed names; when no installer is recorded, the result is null and the check
     * fails.
     */
    private boolean checkIsItInstallFromValidSource() {
        String validInstallers[] = {"com.android.vending", "com.google.android.feedback"};
        List<String> validInstallersList = new ArrayList<>(Arrays.asList(validInstallers));
        PackageManager packageManager = context.getPackageManager();
        String installer = packageManager.getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallersList.contains(installer);
    }
}
