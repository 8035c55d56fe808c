/*
 * Gathers shared key and salt strings and date and time pattern strings as static fields. Only the
 * three keys are final, so any class can reassign the salt or a pattern at run time.
 */
package com.teldevan.vehicleinfo;

public class Constants {
    public static final String SECRET_KEY = "YOUR_AES_KEY_16A";

    public static final String VEHICLE_DETAILS_SECRET_KEY = "YOUR_AES_KEY_16B";
    public static final String AES_ECHALLAN_MPARIVAHAN = "YOUR_AES_KEY_16C";
    public static String PARIVAHAN_SALT = "YOUR_SALT_HERE";

    public static String DATE_FORMAT = "MMM dd, yyyy";
    public static String DATE_FORMAT_1 = "dd-MM-yyyy";
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_TIME_FORMAT_1 = "dd-MM-yyyy HH:mm:ss";

    /**
     * In these patterns HH is a 0–23 hour, while hh is a 1–12 hour that is paired with the a
     * marker for AM or PM.
     */
    public static String TIMESTAMP_FORMAT = "yyyyMMddHHmmss";
    public static String DATE_TIME_FORMAT_2 = "MMM dd, yyyy hh:mm a";
    public static String TIME_LONG_FORMAT = "hh:mm:ss a";
    public static String TIME_SHORT_FORMAT = "hh:mm a";

    public static String DATE_TIME_FORMAT_11 ="dd-MM-yyyy hh:mm a";

}
