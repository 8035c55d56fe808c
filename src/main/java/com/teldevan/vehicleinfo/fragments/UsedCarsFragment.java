/*
 * Shows a vertical list of vehicle brands fetched from a server when the fragment's view is
 * created. onCreateView finds the list and loading views, sets brandType to "1" and starts
 * FetchVehicleBrandsData. That task POSTs an encoded brand type plus an ID from Splash on a worker
 * thread and returns the raw response text, or null on failure. Its main-thread step parses the
 * JSON into VehicleBrandsBean rows in the shared brandsBean list, attaches a new adapter and swaps
 * the loading text for the list, or shows a toast on failure.
 */
package com.teldevan.vehicleinfo.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.BrandOfVehiclesAdapter;
import com.teldevan.vehicleinfo.DataHandler;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.Splash;
import com.teldevan.vehicleinfo.VehicleBrandsBean;
import com.teldevan.vehicleinfo.VehicleInfoHandler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsedCarsFragment extends Fragment{

    private BrandOfVehiclesAdapter brandsAdapter;
    /**
     * Lives across fetches and is handed to every new adapter by reference; the parse step clears
     * and refills it, so it holds only the latest response's rows.
     */
    private List<Object> brandsBean = new ArrayList<>();
    private RecyclerView brandsList;
    private TextView loadingBrands;
    private TextView brandName;
    /**
     * Set in onCreateView before the task starts, then read on the worker thread for the request
     * body and on the main thread when each VehicleBrandsBean is built.
     */
    String brandType;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_used_cars, container, false);

        brandsList=root.findViewById(R.id.brands_recycler);
        loadingBrands=root.findViewById(R.id.loading_brands);

        brandType="1";

        // Each view creation starts a new fetch, and its result is used only while the fragment is
        // still attached to an activity.
        new FetchVehicleBrandsData().execute();

        return root;
    }

    /**
     * doInBackground runs the POST off the main thread and hands its String to onPostExecute. That
     * String is null for any I/O failure or empty reply.
     */
    private class FetchVehicleBrandsData extends AsyncTask<Void,Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                String cookieParam;

                String adId;
                // Splash.splash is a static reference that can be null here; in that case the
                // request still goes out, with an empty auth value.
                if(Splash.splash!=null){

                    adId=Splash.splash.returnADIDCount();
                }else{
                    adId="";
                }


                // The brand type is sent Base64-encoded and padded as the "cookie" form field
                byte[] brandTypeBytes = ("brnad_type:"+brandType).getBytes();
                // Base64.DEFAULT wraps long output and ends it with a newline. The newlines are
                // therefore stripped before the text goes into DataHandler.insertPeriodically and
                // again from its result, which keeps the form value on one line.
                String base64 = Base64.encodeToString(brandTypeBytes, Base64.DEFAULT);
                String cookie= DataHandler.insertPeriodically(base64.replaceAll("\n",""),"a",1);
                cookie=cookie.replaceAll("\n","");
                cookieParam="cookie="+cookie;

                // The body has the form "cookie=<encoded brand type>&auth=<id>", matching the
                // field names the server reads.
                String postBody=cookieParam+"&auth="+adId;
                byte[] postData =postBody.getBytes(StandardCharsets.UTF_8);

                // Content-Length counts UTF-8 bytes rather than characters, so it matches exactly
                // what wr.write sends.
                int postDataLength = postData.length;
                URL url = new URL(VehicleInfoHandler.getInstance().getVehicleBrands());

                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                // Only connection setup is limited to 8 seconds. A timeout arrives as an
                // IOException and takes the catch path below.
                urlConnection.setConnectTimeout(8000);

                urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength ));
                urlConnection.setUseCaches(false);

                // try-with-resources closes the request stream once the body is written, which has
                // to happen before the response is read.
                try( DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream())) {
                    wr.write(postData);
                }

                urlConnection.connect();


                // getInputStream throws IOException for HTTP error statuses, so server errors also
                // end in the catch block with a null result.
                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                if (inputStream == null) {
                    // Nothing to do.
                    return null;
                }

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;

                while ((line = reader.readLine()) != null) {
                    // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                    // But it does make debugging a *lot* easier if you do print out the completed
                    // buffer for debugging.
                    buffer.append(line + "\n");
                }

                // A reply with no bytes also returns null, so onPostExecute treats it like a
                // network error.
                if (buffer.length() == 0) {
                    // Stream was empty.  No point in parsing.
                    return null;
                }

                return buffer.toString();

            } catch (IOException e) {
                // A bad URL, timeout, HTTP error or broken read all end here and return null.
                Log.e("PlaceholderFragment", "Error ", e);
                // Without a response there is nothing to parse.
                return null;
            }finally {

                // Runs on every exit, including the early null returns, so the connection is
                // dropped and the reader closed whichever way the method leaves.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e("PlaceholderFragment", "Error closing stream", e);
                    }
                }
            }
        }
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            if(result!=null){


                if(getActivity()!=null){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject jsonObject=new JSONObject(result);
                                // getString throws if "status" is absent, which jumps to the catch
                                // below.
                                String status = jsonObject.getString("status");

                                // Only status "1" refills the list. Any other status skips parsing
                                // but still falls through to attach the adapter, showing whatever
                                // brandsBean holds.
                                if(status.equals("1")) {

                                    // A recreated view fetches again, so the previous brands are dropped first.
                                    brandsBean.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("brandsList");

                                    for(int i=0;i<jsonArray.length();i++){

                                        JSONObject recObj = jsonArray.getJSONObject(i);

                                        // Entries missing cb_name, cb_id or cb_image are skipped
                                        // without error. For example, a brandsList of three
                                        // objects where one lacks cb_image yields two rows.
                                        if(recObj != null && recObj.has("cb_name") && recObj.has("cb_id") && recObj.has("cb_image")){

                                            brandsBean.add(new VehicleBrandsBean(recObj.getString("cb_name"),recObj.getString("cb_id"),recObj.getString("cb_image"),brandType));
                                        }
                                    }
                                }
                                // A fresh adapter and layout manager are attached on every
                                // successful parse, both wrapping the same brandsBean list.
                                brandsAdapter = new BrandOfVehiclesAdapter(getActivity(), brandsBean);
                                RecyclerView.LayoutManager recyclerLayoutManager= new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
                                brandsList.setLayoutManager(recyclerLayoutManager);
                                brandsList.setItemAnimator(new DefaultItemAnimator());
                                brandsList.setAdapter(brandsAdapter);


                                loadingBrands.setVisibility(View.GONE);
                                brandsList.setVisibility(View.VISIBLE);


                            }catch (Exception e){
                                // Malformed JSON or missing keys land here. The loading text stays
                                // visible because the visibility swap above was skipped, and the
                                // user only sees a short toast.
                                System.out.println("e"+e);
                                Toast.makeText(getActivity(),"Try another brand",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


            }else if(getActivity()!=null){
                // Only the loading text is hidden; the list keeps its layout visibility and no
                // retry is scheduled.
                loadingBrands.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Network error, Please try again!",Toast.LENGTH_LONG).show();
            }
        }
    }


}
