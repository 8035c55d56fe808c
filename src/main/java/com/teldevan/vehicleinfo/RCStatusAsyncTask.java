/*
 * Looks up a vehicle's registration status off the main thread. The first argument is the
 * endpoint, and the next two are the registration parts added as query parameters.
 * NetworkConnection downloads the response, and XmlPullParserHandler turns the stream into an
 * RCStatus. A failed download yields null.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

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
        // Stays null when the download throws IOException, and that null makes the check below
        // return null rather than parse.
        InputStream vehicleResponse = null;

        try {
            // The two number parts are URL-encoded into the query. For example, "X", "AB", "12"
            // becomes "X?reg1=AB&reg2=12", and reserved characters cannot alter the query.
            vehicleResponse = new NetworkConnection().downloadRCStatusAPI(strings[0]+"?reg1="+URLEncoder.encode(strings[1], "UTF-8")+"&reg2="+URLEncoder.encode(strings[2], "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The parser is created even when there is nothing to parse; it is used only if a stream
        // arrived.
        XmlPullParserHandler vehicleDetailsParser = new XmlPullParserHandler();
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
