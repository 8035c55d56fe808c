/*
 * Background task that keeps a Context and a Dialog, and reads the sender number, registration
 * number, receiver number and duration from its arguments. doInBackground always returns null, so
 * onPostExecute always receives null.
 */
package com.teldevan.vehicleinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

public class RCShareAsynctask extends AsyncTask<String, Void, ServerResponse> {

    Context context;
    private String senderMobileNo;
    private String regNo;
    private String receiverMobileNo;
    private String duration;
    private Dialog dialog;

    public RCShareAsynctask(Context context, Dialog dialog){
        this.context=context;
        this.dialog=dialog;

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ServerResponse doInBackground(String... strings) {
        // Argument 0 is never read, so callers pass five strings. With fewer, the array access
        // throws, the error is printed, and the fields not yet reached stay unset.
        try {
            senderMobileNo=strings[1];
            regNo=strings[2];
            receiverMobileNo=strings[3];
            duration=strings[4];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ServerResponse serverResponse) {
        super.onPostExecute(serverResponse);

    }
}
