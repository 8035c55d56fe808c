package com.teldevan.vehicleinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the decrypted reply of the encrypted search (MainActivity.logApi), whose "status" is 200
 * when it carries a result. NexJSONParser does the same for the token route's reply.
 */
public class JSONParser {

    /**
     * Returns null for malformed input; otherwise a record whose status tells whether the reply
     * was a result.
     */
    public RCDetails getRCDetails(String rcdetailString) {
        try {
            JSONObject object = new JSONObject(rcdetailString);
            RCDetails rcDetails = new RCDetails();
            rcDetails.setStatus(object.getInt("status") == 200);
            return rcDetails;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
