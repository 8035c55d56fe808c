/*
 * Exposes a single shared object whose string-returning methods are all native, implemented in the
 * library loaded when the class is initialised. Callers fetch values such as paths, keys and a
 * salt through getInstance.
 */
package com.teldevan.vehicleinfo;

public class APIController {
    static {
        // Runs once at class initialisation, before any native method can be called; if the
        // library cannot be found, loading throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private static APIController instance = null;

    private APIController(){

    }

    /**
     * Creates the instance lazily on first call and returns the same one afterwards; there is no
     * locking around the null check.
     */
    public static APIController getInstance() {
        if (instance == null) {
            instance = new APIController();
        }
        return instance;
    }

    public native String getBaseAPI0();

    public native String getBaseAPI1();

    public native String getBaseAPI2();

    /**
     * The only native method here that takes an argument; its result depends on the value passed.
     */
    public native String getAPIPath(String value);

    public native String loginOTPPath();

    public native String loginSuccessPath();

    public native String getUserHistoryPath();

    public native String getPayTaxRCDetailsPath();

    public native String offenceDetailsPath();

    public native String getRCDetailsPath();

    public native String sharingDetailsPath();

    public native String signUpPath();

    public native String shareRCPath();

    public native String addDocPath();

    public native String searchChallanByRCPath();

    public native String reportOffencePath();

    public native String towSearchRCPath();

    public native String checkRegNoPath();

    public native String checkApplicationStatusPath();

    public native String deleteSharedDocPath();

    public native String checkIsAaadhaarRegisteredPath();

    public native String deleteDocPath();

    public native String uploadImagePath();

    public native String getSecretKey3();

    public native String getSecretKey2();

    public native String getSecretKey1();

    public native String updateAadhaarDetailsPath();

    public native String eKYCAaadhaarAPI();

    public native String addressAPI();

    public native String getDLDetailsAPI();

    public native String NOCAPI();

    public native String getSalt();

    public native String samaPath();



}
