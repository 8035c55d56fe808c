/*
 * Holds the registration-lookup screen's view references and state in static fields, so other code
 * can reach them without an instance of this fragment. setRCDetails copies the fields of an
 * RCStatus into those shared text views. The lifecycle overrides here only pass through to
 * Fragment, and the share-image listener is attached only when that image is set.
 */
package com.teldevan.vehicleinfo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class RC extends Fragment {

    private String chassisNumber;
    ImageView publicRCShare;
    String rcNo;

    /**
     * These views are static and shared by every instance. setRCDetails needs all four text views
     * assigned before it is called, or it throws a NullPointerException.
     */
    public static TextView regNoTxt, makerTxt, ownerNameTxt, vehicleClassTxt, statusTxt;
    public static ImageView statusImg;
    public static boolean rcStatus;
    public static String substring;
    public static EditText rcET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;

    }

    private void hideKeyboard(EditText editText) {

    }

    public void switchActivity(String rcNo) {

    }

    private void initViews(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView inflates no view, so there is no share image to listen on.
        if (publicRCShare != null) {
        publicRCShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        }

    }

    protected void sendRCSMS() {
        // Writes an empty message under the "Send SMS" tag.
        Log.i("Send SMS", "");
    }

    /**
     * Sets only the registration number, maker, owner name and vehicle class; statusTxt, statusImg
     * and rcStatus are left as they are.
     */
    public static void setRCDetails(RCStatus rcStatus) {
        regNoTxt.setText(rcStatus.getRegNo());
        makerTxt.setText(rcStatus.getMaker());
        ownerNameTxt.setText(rcStatus.getOwnerName());
        vehicleClassTxt.setText(rcStatus.getVehicleClass());
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

    }
}
