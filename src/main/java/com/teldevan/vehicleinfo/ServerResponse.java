package com.teldevan.vehicleinfo;

/**
 * The result type of RCShareAsynctask, which always yields null.
 */
public class ServerResponse {
}
