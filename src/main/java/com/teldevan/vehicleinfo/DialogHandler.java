/*
 * Drives one full-screen dialog from dialog_mobile_number by switching views between three states:
 * a spinning loader, mobile-number entry and OTP entry. showLoadingOnDialog must run first,
 * because it creates the dialog, finds every view and wires both buttons; the other show methods
 * use those fields and throw NullPointerException before that. The getOTP button saves the typed
 * number through DataHandler and passes it to MainActivity.instance.generateOTP. The getDetails
 * button sends the typed OTP and the saved number to getDetailsWithOTP. The loader also opens
 * NexSearchLoading, which hideLoadingDialog closes.
 */
package com.teldevan.vehicleinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogHandler {
    /**
     * Holds the last OTP read by the getDetails button and stays null until that button is
     * pressed.
     */
    public String OTPValue;

    public Dialog mobileNumberDialog;
    /**
     * Set by showLoadingOnDialog and used by the button listeners to reach preferences.
     */
    public Context context;

    EditText editTextMobileNumber;
    Button getOTP;
    EditText editTextOTP;
    Button getDetails;
    String mobileNumberFromPopup;
    ImageView oval_half;
    TextView txtloading,txtMobileNumber,txtOTP;

    public void showLoadingOnDialog(Context context){

        this.context=context;
        mobileNumberDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        // Not cancelable, so the back key does not dismiss it.
        mobileNumberDialog.setCancelable(false);
        mobileNumberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mobileNumberDialog.setContentView(R.layout.dialog_mobile_number);
        oval_half = mobileNumberDialog.findViewById(R.id.oval_half);
        Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotating_gif);
        // INFINITE keeps the spinner rotating for as long as the view is shown.
        rotation.setRepeatCount(Animation.INFINITE);
        oval_half.startAnimation(rotation);
        getOTP = mobileNumberDialog.findViewById(R.id.getotp);
        getOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the typed number only when none is stored. When MainActivity.instance exists,
                // the typed value is saved again anyway.
                if(!DataHandler.getInstance().isMobileNumber(context)){
                    DataHandler.getInstance().setMobileNumber(context,editTextMobileNumber.getText().toString());
                }
                if(MainActivity.instance!=null) {
                    MainActivity.instance.generateOTP(editTextMobileNumber.getText().toString());
                    DataHandler.getInstance().setMobileNumber(context,editTextMobileNumber.getText().toString());
                }
            }
        });
        // Looked up after the getOTP listener is attached, which works because the listener reads
        // the field only on click.
        editTextMobileNumber = mobileNumberDialog.findViewById(R.id.mobilenumber);
        // Prefills the field when a number is already saved.
        if(DataHandler.getInstance().isMobileNumber(context)){
            editTextMobileNumber.setText(DataHandler.getInstance().getMobileNumber(context));
        }
        txtMobileNumber = mobileNumberDialog.findViewById(R.id.otp);
        getDetails = mobileNumberDialog.findViewById(R.id.getotp1);
        getDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(editTextOTP!=null){
                    OTPValue=editTextOTP.getText().toString();
                }
                if(MainActivity.instance!=null) {
                    // Sends the number saved in preferences rather than the text field, so it is
                    // the number the getOTP click stored.
                    MainActivity.instance.getDetailsWithOTP(OTPValue,DataHandler.getInstance().getMobileNumber(context));
                }
            }
        });
        editTextOTP = mobileNumberDialog.findViewById(R.id.mobilenumber1);
        txtOTP = mobileNumberDialog.findViewById(R.id.details);
        txtloading = mobileNumberDialog.findViewById(R.id.loading12);

        // Starts in the loading state, with only txtloading visible.
        getOTP.setVisibility(View.GONE);
        editTextMobileNumber.setVisibility(View.GONE);
        txtMobileNumber.setVisibility(View.GONE);
        txtOTP.setVisibility(View.GONE);
        editTextOTP.setVisibility(View.GONE);
        getDetails.setVisibility(View.GONE);
        txtloading.setVisibility(View.VISIBLE);
        // Also opens NexSearchLoading over the current screen; hideLoadingDialog finishes it
        // through its static loadingNex.
        Intent intent =new Intent(context,NexSearchLoading.class);
        context.startActivity(intent);
    }

    /*
    *Loading after getting mobile number
    */
    public  void showLoadingDialogAfterMobileNumber(){


        // Applies the same loading layout that showLoadingOnDialog leaves.
        getOTP.setVisibility(View.GONE);
        editTextMobileNumber.setVisibility(View.GONE);
        txtMobileNumber.setVisibility(View.GONE);
        txtOTP.setVisibility(View.GONE);
        editTextOTP.setVisibility(View.GONE);
        getDetails.setVisibility(View.GONE);
        txtloading.setVisibility(View.VISIBLE);
    }

    /*
    *Loading after getting the OTP
     */
    public void showLoadingDialogAfterOTP(){

        // Shows the same layout as showLoadingDialogAfterMobileNumber.
        getOTP.setVisibility(View.GONE);
        editTextMobileNumber.setVisibility(View.GONE);
        txtMobileNumber.setVisibility(View.GONE);
        txtOTP.setVisibility(View.GONE);
        editTextOTP.setVisibility(View.GONE);
        getDetails.setVisibility(View.GONE);
        txtloading.setVisibility(View.VISIBLE);
    }

    /*
    *Close the loading screen
     */
    public void hideLoadingDialog(){
        // Does nothing when loadingNex is null.
        if(NexSearchLoading.loadingNex!=null){
            NexSearchLoading.loadingNex.finish();
        }
    }

    public boolean isMobileNumberSet(Context context){
        // Returns true only when a non-empty number is saved.
        return DataHandler.getInstance().isMobileNumber(context);
    }

    /*
    *Show dialog to enter mobile number
     */
    public  void showMobileNumberDialog(Context context){

        // Shows number entry and its label, hides the OTP views and the spinner, and fills in the
        // saved number when one exists.
        getOTP.setVisibility(View.VISIBLE);
        editTextMobileNumber.setVisibility(View.VISIBLE);
        if(!DataHandler.getInstance().isMobileNumber(context)){
            DataHandler.getInstance().setMobileNumber(context,DataHandler.getInstance().getMobileNumber(context));
        }else{
            editTextMobileNumber.setText(DataHandler.getInstance().getMobileNumber(context));
        }
        txtMobileNumber.setVisibility(View.VISIBLE);
        txtOTP.setVisibility(View.GONE);
        editTextOTP.setVisibility(View.GONE);
        getDetails.setVisibility(View.GONE);
        txtloading.setVisibility(View.GONE);
    }

    /*
    *Show dialog to enter OTP
     */
    public void showOTPDialog(){
        // Shows the OTP label, field and getDetails button, and hides number entry and the
        // spinner.
        getOTP.setVisibility(View.GONE);
        editTextMobileNumber.setVisibility(View.GONE);
        txtMobileNumber.setVisibility(View.GONE);
        txtloading.setVisibility(View.GONE);
        txtOTP.setVisibility(View.VISIBLE);
        editTextOTP.setVisibility(View.VISIBLE);
        getDetails.setVisibility(View.VISIBLE);
    }
}
