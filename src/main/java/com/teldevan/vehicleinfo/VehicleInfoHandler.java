/*
 * Keeps the app's settings as one flat map from setting name to text, inside a single eagerly
 * built instance, plus six static screen-routing flags that sit outside that map. load copies
 * every key of a JSON object into the map and caches the fb_interstitial flag at that moment. The
 * String getters then read the map by name, so they return null for any key that was never loaded
 * or set, and the int getters turn missing or non-numeric text into 0. The setters overwrite
 * single entries, and a later load overwrites again any key it carries while leaving the keys it
 * lacks untouched.
 */
package com.teldevan.vehicleinfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's settings, one process-wide instance. Splash loads them from the settings file that ships
 * in the assets; every value is text, flags are compared with "true". The static flags remember
 * which screen opened which, so that AdActivity's back press can route back.
 */
public class VehicleInfoHandler {
    /**
     * Built when the class is initialized, so getInstance never returns null and needs no locking;
     * every caller shares this one map.
     */
    private static final VehicleInfoHandler instance = new VehicleInfoHandler();

    /**
     * Static and separate from the settings map: load never touches them, they start false, and
     * each keeps whatever its setter last stored for the life of the process.
     */
    private static boolean homeMainActivity;
    private static boolean detailsMainActivity;
    private static boolean mainDetailsActivity;
    private static boolean mainHomeActivity;
    private static boolean detailsHomeActivity;
    private static boolean homeFancyActivity;

    /**
     * Values are text even for numbers and flags in the source JSON, because load stores
     * optString's rendering of each value: a JSON true arrives as "true" and 5 as "5".
     */
    private final Map<String, String> settings = new HashMap<>();
    /**
     * Cached copy of the fb_interstitial setting, taken at load time; setFb_interstitial changes
     * only this field and not the map entry, so the two can disagree afterwards.
     */
    private boolean fb_interstitial;

    /**
     * Private so that instance is the only object; callers go through getInstance.
     */
    private VehicleInfoHandler() {
    }

    public static VehicleInfoHandler getInstance() {
        return instance;
    }

    /** Takes every setting of the given object, keyed by its name. */
    public void load(JSONObject json) {
        // Walks only the keys present in this object. Keys from an earlier load, or set by a
        // setter, are not removed, and a key present in both is replaced by the new value.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString renders non-string values as text, so a JSON number or boolean is stored
            // in its printed form and can still be compared with "true" or parsed by getInt.
            settings.put(key, json.optString(key));
        }
        // Exact, case-sensitive match: "true" or a JSON true gives true, while "True", "1", "" or
        // a missing key give false. Since it is computed here, only a later load or
        // setFb_interstitial changes what isFb_interstitial returns.
        fb_interstitial = "true".equals(settings.get("fb_interstitial"));
    }

    /**
     * Shared by the id getters: returns the setting parsed as a decimal int, or 0 when it cannot
     * be parsed, so 0 stands for both absent and zero.
     */
    private int getInt(String key) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a key that was
            // never loaded reaches the catch. Worked cases: "12" gives 12 and "-3" gives -3, while
            // " 12" with a space, "12.0" and "3000000000" (beyond int range) all give 0.
            return Integer.parseInt(settings.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * These six flag pairs are plain static reads and writes with no reset; a flag set true stays
     * true until a caller sets it false again.
     */
    public static boolean isHomeMainActivity() {
        return homeMainActivity;
    }

    public static void setHomeMainActivity(boolean value) {
        homeMainActivity = value;
    }

    public static boolean isDetailsMainActivity() {
        return detailsMainActivity;
    }

    public static void setDetailsMainActivity(boolean value) {
        detailsMainActivity = value;
    }

    public static boolean isMainDetailsActivity() {
        return mainDetailsActivity;
    }

    public static void setMainDetailsActivity(boolean value) {
        mainDetailsActivity = value;
    }

    public static boolean isMainHomeActivity() {
        return mainHomeActivity;
    }

    public static void setMainHomeActivity(boolean value) {
        mainHomeActivity = value;
    }

    public static boolean isDetailsHomeActivity() {
        return detailsHomeActivity;
    }

    public static void setDetailsHomeActivity(boolean value) {
        detailsHomeActivity = value;
    }

    public static boolean isHomeFancyActivity() {
        return homeFancyActivity;
    }

    public static void setHomeFancyActivity(boolean value) {
        homeFancyActivity = value;
    }

    /**
     * Unlike isFb_interstitial, this reads the map on every call, so it follows any later load;
     * only the exact text "true" gives true.
     */
    public boolean isFb_native() {
        return "true".equals(settings.get("fb_native"));
    }

    /**
     * Returns the value cached by load or by setFb_interstitial, whichever ran last.
     */
    public boolean isFb_interstitial() {
        return fb_interstitial;
    }

    /**
     * Changes only the cached field: the fb_interstitial map entry and isFb_native are unaffected,
     * and the next load recomputes this value from its JSON.
     */
    public void setFb_interstitial(boolean fb_interstitial) {
        this.fb_interstitial = fb_interstitial;
    }

    /**
     * This and the String getters that follow return the stored text unchanged, with no trimming
     * and no default. The result is null when the key was never loaded or set, and "" when it was
     * loaded as an empty string, so callers treating a value as a flag or URL must handle both.
     */
    public String getAPI3() {
        return settings.get("API3");
    }

    public String getAdRotationPolicy() {
        return settings.get("adRotationPolicy");
    }

    public String getAdRotationPolicyNative() {
        return settings.get("adRotationPolicyNative");
    }

    public String getAddStampFeb() {
        return settings.get("addStampFeb");
    }

    public String getAsymentAppLovinID() {
        return settings.get("asymentAppLovinID");
    }

    public String getAutoreadotp() {
        return settings.get("autoreadotp");
    }

    public String getBasicToke() {
        return settings.get("basicToke");
    }

    public String getBuyUsedBikes() {
        return settings.get("buyUsedBikes");
    }

    public String getCaptchaPopup() {
        return settings.get("captchaPopup");
    }

    public String getCarsBuyUsedCars() {
        return settings.get("carsBuyUsedCars");
    }

    public String getCarsRenewInsurence() {
        return settings.get("carsRenewInsurence");
    }

    public String getCarsSpinny() {
        return settings.get("carsSpinny");
    }

    public String getCarsTwoFourSell() {
        return settings.get("carsTwoFourSell");
    }

    public String getCelebCars() {
        return settings.get("celebCars");
    }

    public String getChangeOwnerName() {
        return settings.get("changeOwnerName");
    }

    public String getCheckLogin() {
        return settings.get("checkLogin");
    }

    public String getCustomeRating() {
        return settings.get("customeRating");
    }

    public String getDlDetails() {
        return settings.get("dlDetails");
    }

    public String getDlSearchDetailsDLTest() {
        return settings.get("dlSearchDetailsDLTest");
    }

    public String getDlSearchDetailsRCInfo() {
        return settings.get("dlSearchDetailsRCInfo");
    }

    public String getDlSearchDetailsRTOSignals() {
        return settings.get("dlSearchDetailsRTOSignals");
    }

    public String getDlSearchDetailsUsefullinks() {
        return settings.get("dlSearchDetailsUsefullinks");
    }

    public String getEnableBanners() {
        return settings.get("enableBanners");
    }

    public String getEnableFuelPrice() {
        return settings.get("enableFuelPrice");
    }

    public String getFancynumberoption() {
        return settings.get("fancynumberoption");
    }

    public String getFancyprevnext() {
        return settings.get("fancyprevnext");
    }

    public String getFuelCityRate() {
        return settings.get("fuelCityRate");
    }

    public String getInterstitialInSearchEveryTime() {
        return settings.get("interstitialInSearchEveryTime");
    }

    public String getInterstitialOnLaunch() {
        return settings.get("interstitialOnLaunch");
    }

    public String getInterstitialOnRTOCodes() {
        return settings.get("interstitialOnRTOCodes");
    }

    public String getInterstitialOnlyFB() {
        return settings.get("interstitialOnlyFB");
    }

    public String getInterstitialOnlyGoogle() {
        return settings.get("interstitialOnlyGoogle");
    }

    public String getIsSearchGen() {
        return settings.get("isSearchGen");
    }

    public String getLicenseTest() {
        return settings.get("licenseTest");
    }

    public String getLoadingDialogNativeAd() {
        return settings.get("loadingDialogNativeAd");
    }

    public String getMarchAgain() {
        return settings.get("marchAgain");
    }

    public String getMaskOwner() {
        return settings.get("maskOwner");
    }

    public String getMissingDataURL() {
        return settings.get("missingDataURL");
    }

    public String getMpariParamVersion() {
        return settings.get("mpariParamVersion");
    }

    public String getNativeOnlyFB() {
        return settings.get("nativeOnlyFB");
    }

    public String getNativeOnlyGoogle() {
        return settings.get("nativeOnlyGoogle");
    }

    public String getNewEnableWebview() {
        return settings.get("newEnableWebview");
    }

    public String getNewMpSearch() {
        return settings.get("newMpSearch");
    }

    /**
     * Reads the key newWebViewUrl, whose last letters are lower case unlike the method name;
     * HashMap keys are case-sensitive, so the JSON must use that exact spelling.
     */
    public String getNewWebViewURL() {
        return settings.get("newWebViewUrl");
    }

    public String getOctLoginAfterReject() {
        return settings.get("octLoginAfterReject");
    }

    /**
     * Goes through getInt like the other int getters, so a missing or non-numeric old_vownerId
     * reads as 0.
     */
    public int getOld_vownerId() {
        return getInt("old_vownerId");
    }

    public String getOurApp11icon() {
        return settings.get("ourApp11icon");
    }

    public String getOurApp12Link() {
        return settings.get("ourApp12Link");
    }

    public String getOurApp12icon() {
        return settings.get("ourApp12icon");
    }

    public String getOurApp1LinkSlide() {
        return settings.get("ourApp1LinkSlide");
    }

    public String getOurApp1iconSlide() {
        return settings.get("ourApp1iconSlide");
    }

    public String getOurApp2LinkSlide() {
        return settings.get("ourApp2LinkSlide");
    }

    public String getOurApp2iconSlide() {
        return settings.get("ourApp2iconSlide");
    }

    public String getOurApp3LinkSlide() {
        return settings.get("ourApp3LinkSlide");
    }

    public String getOurApp3iconSlide() {
        return settings.get("ourApp3iconSlide");
    }

    public String getOurApp4LinkSlide() {
        return settings.get("ourApp4LinkSlide");
    }

    public String getOurApp4iconSlide() {
        return settings.get("ourApp4iconSlide");
    }

    public String getOurApp5LinkSlide() {
        return settings.get("ourApp5LinkSlide");
    }

    public String getOurApp5iconSlide() {
        return settings.get("ourApp5iconSlide");
    }

    public String getOurApp6LinkSlide() {
        return settings.get("ourApp6LinkSlide");
    }

    public String getOurApp6iconSlide() {
        return settings.get("ourApp6iconSlide");
    }

    public String getOurApp7LinkSlide() {
        return settings.get("ourApp7LinkSlide");
    }

    public String getOurApp7iconSlide() {
        return settings.get("ourApp7iconSlide");
    }

    public String getOurApp8LinkSlide() {
        return settings.get("ourApp8LinkSlide");
    }

    public String getOurApp8iconSlide() {
        return settings.get("ourApp8iconSlide");
    }

    public String getOurApp9LinkSlide() {
        return settings.get("ourApp9LinkSlide");
    }

    public String getOurApp9iconSlide() {
        return settings.get("ourApp9iconSlide");
    }

    public String getOurInterstitialAppIcon() {
        return settings.get("ourInterstitialAppIcon");
    }

    public String getOurInterstitialAppLink() {
        return settings.get("ourInterstitialAppLink");
    }

    public String getOurInterstitialFlag() {
        return settings.get("ourInterstitialFlag");
    }

    public String getOurServer() {
        return settings.get("ourServer");
    }

    public String getParamToke() {
        return settings.get("paramToke");
    }

    public String getRcSearchDetailsCelebrity() {
        return settings.get("rcSearchDetailsCelebrity");
    }

    public String getRcSearchDetailsDrivingLicense() {
        return settings.get("rcSearchDetailsDrivingLicense");
    }

    public String getRcSearchDetailsRTOCodes() {
        return settings.get("rcSearchDetailsRTOCodes");
    }

    public String getRcSearchDetailsUsefullinks() {
        return settings.get("rcSearchDetailsUsefullinks");
    }

    public String getRcServiceCheckInsurence() {
        return settings.get("rcServiceCheckInsurence");
    }

    public String getRemoveAds() {
        return settings.get("removeAds");
    }

    public String getResendSMSUrl() {
        return settings.get("resendSMSUrl");
    }

    public String getResultAccessories() {
        return settings.get("resultAccessories");
    }

    public String getResultInsurenceBikeDheko() {
        return settings.get("resultInsurenceBikeDheko");
    }

    public String getResultInsurenceCarDheko() {
        return settings.get("resultInsurenceCarDheko");
    }

    public String getResultRenewInsurance() {
        return settings.get("resultRenewInsurance");
    }

    public String getRtoCodes() {
        return settings.get("rtoCodes");
    }

    public String getSearch1() {
        return settings.get("search1");
    }

    public String getSearch2() {
        return settings.get("search2");
    }

    public String getSearch3() {
        return settings.get("search3");
    }

    public String getSearch4() {
        return settings.get("search4");
    }

    public String getSearch5() {
        return settings.get("search5");
    }

    public String getSearch6() {
        return settings.get("search6");
    }

    public String getSearchGenNex() {
        return settings.get("searchGenNex");
    }

    public String getSendMissingData() {
        return settings.get("sendMissingData");
    }

    public String getSendSMSUrl() {
        return settings.get("sendSMSUrl");
    }

    public String getShowNameDisclaimer() {
        return settings.get("showNameDisclaimer");
    }

    public String getShowRatingLayout() {
        return settings.get("showRatingLayout");
    }

    public String getShowaddressandcontactno() {
        return settings.get("showaddressandcontactno");
    }

    public String getSiteURLNew() {
        return settings.get("siteURLNew");
    }

    public String getSms1() {
        return settings.get("sms1");
    }

    public String getSms2() {
        return settings.get("sms2");
    }

    public String getSmsaddress() {
        return settings.get("smsaddress");
    }

    public String getStoreInDbNew() {
        return settings.get("storeInDbNew");
    }

    public String getTokenGenNex() {
        return settings.get("tokenGenNex");
    }

    public String getTwoWheelRenewInsurence() {
        return settings.get("twoWheelRenewInsurence");
    }

    public String getUpdateTokenStats() {
        return settings.get("updateTokenStats");
    }

    public String getUserEncKey() {
        return settings.get("userEncKey");
    }

    public String getUserLoginUrl() {
        return settings.get("userLoginUrl");
    }

    public String getUserUpdateLogin() {
        return settings.get("userUpdateLogin");
    }

    public String getVahanMobile() {
        return settings.get("vahanMobile");
    }

    public String getVahanText() {
        return settings.get("vahanText");
    }

    public String getValidCitizenUrl() {
        return settings.get("validCitizenUrl");
    }

    /**
     * This and the id settings below are parsed again on each call rather than cached, so a value
     * changed by load shows up at the next call.
     */
    public int getVchasisId() {
        return getInt("vchasisId");
    }

    public int getVclassId() {
        return getInt("vclassId");
    }

    public String getVehicleBrands() {
        return settings.get("vehicleBrands");
    }

    public String getVehicleModels() {
        return settings.get("vehicleModels");
    }

    public String getVehicleService() {
        return settings.get("vehicleService");
    }

    public String getVehicleValue() {
        return settings.get("vehicleValue");
    }

    public String getVehicleVaraints() {
        return settings.get("vehicleVaraints");
    }

    public int getVengineId() {
        return getInt("vengineId");
    }

    public String getVerifyOTP() {
        return settings.get("verifyOTP");
    }

    public String getVerifyOTPUrl() {
        return settings.get("verifyOTPUrl");
    }

    public int getVinsuranceId() {
        return getInt("vinsuranceId");
    }

    public int getVmodelId() {
        return getInt("vmodelId");
    }

    public int getVownerId() {
        return getInt("vownerId");
    }

    public int getVregDateId() {
        return getInt("vregDateId");
    }

    public int getVregNoId() {
        return getInt("vregNoId");
    }

    public int getVtypeId() {
        return getInt("vtypeId");
    }

    /**
     * Despite its name, this returns the raw text rather than a boolean; it is null until
     * interstitialAdinScreens is loaded or set.
     */
    public String isInterstitialAdinScreens() {
        return settings.get("interstitialAdinScreens");
    }

    /**
     * This setter and those below put the value into the same map the getters read, so the change
     * is seen by the next getter call anywhere in the process. A null value is stored and reads
     * back as null, and the next load replaces the entry only if its JSON has the key.
     */
    public void setAdRotationPolicy(String value) {
        settings.put("adRotationPolicy", value);
    }

    public void setAdRotationPolicyNative(String value) {
        settings.put("adRotationPolicyNative", value);
    }

    public void setEnableBanners(String value) {
        settings.put("enableBanners", value);
    }

    public void setInterstitialAdinScreens(String value) {
        settings.put("interstitialAdinScreens", value);
    }

    /**
     * Stores under interstitialInSearch, an entry separate from interstitialInSearchEveryTime.
     */
    public void setInterstitialInSearch(String value) {
        settings.put("interstitialInSearch", value);
    }

    public void setInterstitialInSearchEveryTime(String value) {
        settings.put("interstitialInSearchEveryTime", value);
    }

    public void setInterstitialOnGoHome(String value) {
        settings.put("interstitialOnGoHome", value);
    }

    public void setInterstitialOnLaunch(String value) {
        settings.put("interstitialOnLaunch", value);
    }

    public void setInterstitialOnRTOCodes(String value) {
        settings.put("interstitialOnRTOCodes", value);
    }

    public void setNativeAdOnMainscreen(String value) {
        settings.put("nativeAdOnMainscreen", value);
    }

    public void setNativeOnlyFB(String value) {
        settings.put("nativeOnlyFB", value);
    }

    public void setNativeOnlyGoogle(String value) {
        settings.put("nativeOnlyGoogle", value);
    }

    /**
     * Only the first slide icon has a setter here; the other slide entries change only through
     * load.
     */
    public void setOurApp1iconSlide(String value) {
        settings.put("ourApp1iconSlide", value);
    }

    public void setOurInterstitialAppIcon(String value) {
        settings.put("ourInterstitialAppIcon", value);
    }

    public void setOurInterstitialAppLink(String value) {
        settings.put("ourInterstitialAppLink", value);
    }

    public void setOurInterstitialFlag(String value) {
        settings.put("ourInterstitialFlag", value);
    }

    /**
     * Stored as text like every other value, and getRemoveAds returns exactly this string; any
     * comparison with "true" is left to the caller.
     */
    public void setRemoveAds(String value) {
        settings.put("removeAds", value);
    }
}
