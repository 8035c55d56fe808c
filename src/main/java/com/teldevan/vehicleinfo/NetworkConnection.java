package com.teldevan.vehicleinfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads for the RC status task, which runs it on its worker thread.
 */
public class NetworkConnection {

    /**
     * Opens a GET of the given address and returns the reply body; the caller parses it.
     */
    public InputStream downloadRCStatusAPI(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(8000);
        connection.setRequestMethod("GET");
        return connection.getInputStream();
    }
}
