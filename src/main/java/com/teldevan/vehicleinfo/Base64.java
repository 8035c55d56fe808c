package com.teldevan.vehicleinfo;

/**
 * Base64 as the app's AES and DataHandler call it; the work is handed on to Apache Commons Codec.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return org.apache.commons.codec.binary.Base64.encodeBase64(binaryData);
    }

    public static byte[] decodeBase64(String base64String) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64String);
    }
}
