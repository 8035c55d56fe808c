package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public class RCStatusAsyncTask extends AsyncTask<String, Void, RCStatus> {

    Context context;

    public RCStatusAsyncTask(Context context){
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected RCStatus doInBackground(String... strings) {
        InputStream vehicleResponse = null;

        try {
            // The arguments are joined without encoding. For example, "X", "AB", "12" becomes
            // "X?reg1=AB&reg2=12", so reserved characters pass into the query unchanged.
            vehicleResponse = new NetworkConnection().downloadRCStatusAPI(strings[0]+"?reg1="+strings[1]+"&reg2="+strings[2]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        XmlPullParserHandler vehicleDetailsParser = new XmlPullParserHandler();
        // A failed download leaves the stream null, and the task yields null instead of parsing.
        if(vehicleResponse != null){
            return vehicleDetailsParser.getRCStatus(vehicleResponse);
        }

        return null;
    }

    @Override
    protected void onPostExecute(RCStatus rcStatus) {
        super.onPostExecute(rcStatus);
    }
}
