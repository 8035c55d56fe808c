/*
 * Stores a flat set of String values and hands each back unchanged; it holds no logic, parsing or
 * validation of its own. An instance starts either empty, through the no-argument constructor
 * followed by setter calls, or filled at once through one of two long positional constructors that
 * differ only in whether the first argument is the key value. Three fields, sKey, siteURLNew and
 * packageName, are set by no constructor and get values only through their setters. Because every
 * value is text, any caller that treats a value as a switch, a number or a link must compare or
 * parse it itself.
 */
package com.teldevan.vehicleinfo;

/**
 * The class declares no equals, hashCode or toString, so two instances holding identical text are
 * unequal under equals and print in Object's default form. Copying one instance into another means
 * calling each getter and its matching setter in turn.
 */
public class MyStaticData {
    /**
     * Filled only by the longer constructor or by setKey. The shorter constructor never touches
     * it, so objects built that way return null from getKey until setKey runs.
     */
    private String key;
    /**
     * Every field from here down is a plain String with no initializer. After the no-argument
     * constructor, each getter returns null until its setter is called.
     */
    private String appVersion;
    private String appVersionMessage;
    private String captchaPopup;
    private String customeRating;
    private String enableWebview;
    private String interstitialInSearch;
    private String interstitialInSearchEveryTime;
    private String interstitialOnGoHome;
    private String interstitialOnLaunch;
    private String interstitialOnRTOCodes;
    private String newEnableWebview;
    private String newWebViewUrl;
    private String noData;
    private String noOfSuccessResults;
    /**
     * The numbered link and icon fields come in pairs numbered 1 to 13 but are declared in text
     * order, with 10 to 13 before 1 to 9. Both full constructors take them in this declared order,
     * so argument position follows the declaration, not the number: the sixteenth argument of the
     * shorter constructor is ourApp10Link, not ourApp1Link.
     */
    private String ourApp10Link;
    private String ourApp10icon;
    private String ourApp11Link;
    private String ourApp11icon;
    private String ourApp12Link;
    private String ourApp12icon;
    private String ourApp13Link;
    private String ourApp13icon;
    /**
     * Pair 1 starts here, after pair 13, matching the same text ordering. The link and the icon of
     * a pair are separate fields with separate setters, so nothing keeps a link and its icon both
     * set or both null.
     */
    private String ourApp1Link;
    private String ourApp1icon;
    private String ourApp2Link;
    private String ourApp2icon;
    private String ourApp3Link;
    private String ourApp3icon;
    private String ourApp4Link;
    private String ourApp4icon;
    private String ourApp5Link;
    private String ourApp5icon;
    private String ourApp6Link;
    private String ourApp6icon;
    private String ourApp7Link;
    private String ourApp7icon;
    private String ourApp8Link;
    private String ourApp8icon;
    private String ourApp9Link;
    private String ourApp9icon;
    /**
     * These fields hold their values as text like the rest. Any checking of well-formed URLs or
     * host names is left to the code that reads them.
     */
    private String ourServer;
    private String parivahanURL;
    /**
     * Held as text, not as a number. A caller needing a number must parse it, and the parse fails
     * on null or on non-numeric text.
     */
    private String rateAppAlertDelay;
    private String salt0;
    /**
     * Seven separate numbered fields, not an array or list. Code that wants them in sequence must
     * call the seven getters one by one, and both full constructors take them in order 1 to 7
     * right after salt0.
     */
    private String search1;
    private String search2;
    private String search3;
    private String search4;
    private String search5;
    private String search6;
    private String search7;
    private String sendSMS;
    /**
     * Stored as text like the other delay-style values. No unit or range is checked here.
     */
    private String serverTimeOurDuration;
    private String siteDownMessage;
    private String siteURL;
    private String sms1;
    private String sms2;
    private String smsPopupmessage;
    private String smsaddress;
    private String smsvahanaddress;
    private String usedCaptcha;
    private String vahanMobile;
    private String vahanText;
    private String vehicleNotFoundMessage;
    /**
     * In the constructors, showratingicon and showaddressandcontactno come before servererror and
     * fancynumberoption, in this same order. The accessors further down list servererror before
     * showaddressandcontactno, so accessor order is not a guide to argument order.
     */
    private String showratingicon;
    private String showaddressandcontactno;
    private String servererror;
    private String fancynumberoption;
    private String ourInterstitialFlag;
    private String ourInterstitialAppIcon;
    private String ourInterstitialAppLink;

    /**
     * Both full constructors take fancyprevnext right after ourInterstitialAppLink, then the ad
     * and subscription fields in the order declared here.
     */
    private String fancyprevnext;
    private String disableNativeAdsFlag;
    private String purchaseSubscriptionFlag;
    private String subscription_tenrupees;
    private String subscription_onedollar;
    private String subscription_tendollars;
    /**
     * No constructor has a parameter for packageName. setPackageName is the only way it gets a
     * value, so it is null on every freshly built instance.
     */
    private String packageName;

    /**
     * Like packageName, sKey and siteURLNew are absent from both constructors' parameter lists and
     * stay null until their setters run.
     */
    private String sKey;
    private String siteURLNew;
    /**
     * In both full constructors this value comes right after subscription_tendollars and before
     * celebCars.
     */
    private String loadingDialogNativeAd;
    
    /**
     * These hold whole blocks of data as single strings. Any inner structure is for callers to
     * split or parse; this class stores and returns the text as given.
     */
    private String celebCars;
    private String fuelState;
    private String fuelCityRate;
    private String enableFuelPrice;
    private String newsData;
    
    /**
     * The lookup-data fields also follow this declared order in the constructors, from rtoCodes
     * through signalCategories, just before News.
     */
    private String rtoCodes;
    private String licenseTest;
    private String dlDetails;
    private String vehicleBrands;
    private String vehicleModels;    
    private String vehicleVaraints;  
    private String vehicleFeatures;  
    private String signalCategories;  
    
    /**
     * These field names start with an upper-case letter. Most of their setters below take a
     * parameter whose name starts lower-case, so those setters assign the field directly without
     * this.
     */
    private String News;
    private String Flipkart_Affiliation;
    private String Native_ad_on_mainscreen;
    private String OurApps;
    private String RCSearchDetails_Celebrity;
    private String RCSearchDetails_DrivingLicense;
    private String RCSearchDetails_VehicleSpecs;
    private String RCSearchDetails_RTOCodes;
    private String RCSearchDetails_Usefullinks;
    private String DLSearchDetails_RCInfo;
    private String DLSearchDetails_DLTest;
    private String DLSearchDetails_RTOSignals;
    private String DLSearchDetails_Usefullinks;
    private String enableInterstitialInNewFeatures;
    private String enableCelebrityCars;
    private String flipkartDealsUrl;
	/**
	 * FbAdEnable is the last parameter of both full constructors. Its getter and setter are the
	 * first accessors in the class, ahead of getKey.
	 */
	private String FbAdEnable;

    /**
     * Leaves every field null. Values then arrive only through setters, and any getter called
     * before its setter returns null.
     */
    public MyStaticData() {
    }

    /**
     * Takes every value by position, with key first and then the same sequence the shorter
     * constructor uses. Because every parameter is a String, swapping two arguments still compiles
     * and silently stores each value in the other's field. A call with exactly one more argument
     * than the shorter form binds here and puts its first value into key.
     */
    public MyStaticData(String key, String appVersion, String appVersionMessage, String captchaPopup,
						String customeRating, String enableWebview, String interstitialInSearch,
						String interstitialInSearchEveryTime, String interstitialOnGoHome,
						String interstitialOnLaunch, String interstitialOnRTOCodes, String newEnableWebview,
						String newWebViewUrl, String noData, String noOfSuccessResults, String ourApp10Link,
						String ourApp10icon, String ourApp11Link, String ourApp11icon, String ourApp12Link,
						String ourApp12icon, String ourApp13Link, String ourApp13icon, String ourApp1Link,
						String ourApp1icon, String ourApp2Link, String ourApp2icon, String ourApp3Link,
						String ourApp3icon, String ourApp4Link, String ourApp4icon, String ourApp5Link,
						String ourApp5icon, String ourApp6Link, String ourApp6icon, String ourApp7Link,
						String ourApp7icon, String ourApp8Link, String ourApp8icon, String ourApp9Link,
						String ourApp9icon, String ourServer, String parivahanURL, String rateAppAlertDelay,
						String salt0, String search1, String search2, String search3, String search4,
						String search5, String search6, String search7, String sendSMS, String serverTimeOurDuration,
						String siteDownMessage, String siteURL, String sms1, String sms2,
						String smsPopupmessage, String smsaddress, String smsvahanaddress, String usedCaptcha,
						String vahanMobile, String vahanText, String vehicleNotFoundMessage, 
						String showratingicon, String showaddressandcontactno,String servererror, String fancynumberoption,
						String ourInterstitialFlag, String ourInterstitialAppIcon, String ourInterstitialAppLink,
						String fancyprevnext, String disableNativeAdsFlag, String purchaseSubscriptionFlag,
						String subscription_tenrupees, String subscription_onedollar, String subscription_tendollars, String loadingDialogNativeAd,
						String celebCars, String fuelState, String fuelCityRate, String enableFuelPrice,
      					String newsData, String rtoCodes, String licenseTest, String dlDetails,
      					String vehicleBrands, String vehicleModels, String vehicleVaraints, String vehicleFeatures, String signalCategories,String News,
      					String Flipkart_Affiliation,String Native_ad_on_mainscreen,String OurApps,String RCSearchDetails_Celebrity,String RCSearchDetails_DrivingLicense,
      					String RCSearchDetails_VehicleSpecs,String RCSearchDetails_RTOCodes,String RCSearchDetails_Usefullinks,String DLSearchDetails_RCInfo,String DLSearchDetails_DLTest,String DLSearchDetails_RTOSignals,
      					String DLSearchDetails_Usefullinks,String enableInterstitialInNewFeatures,String enableCelebrityCars,String flipkartDealsUrl,String FbAdEnable ) {
        // Each line copies one argument reference into its field. Strings are immutable, so the
        // caller cannot later change what this object holds except through the setters.
        this.key = key;
        this.appVersion = appVersion;
        this.appVersionMessage = appVersionMessage;
        this.captchaPopup = captchaPopup;
        this.customeRating = customeRating;
        this.enableWebview = enableWebview;
        this.interstitialInSearch = interstitialInSearch;
        this.interstitialInSearchEveryTime = interstitialInSearchEveryTime;
        this.interstitialOnGoHome = interstitialOnGoHome;
        this.interstitialOnLaunch = interstitialOnLaunch;
        this.interstitialOnRTOCodes = interstitialOnRTOCodes;
        this.newEnableWebview = newEnableWebview;
        this.newWebViewUrl = newWebViewUrl;
        this.noData = noData;
        this.noOfSuccessResults = noOfSuccessResults;
        this.ourApp10Link = ourApp10Link;
        this.ourApp10icon = ourApp10icon;
        this.ourApp11Link = ourApp11Link;
        this.ourApp11icon = ourApp11icon;
        this.ourApp12Link = ourApp12Link;
        this.ourApp12icon = ourApp12icon;
        this.ourApp13Link = ourApp13Link;
        this.ourApp13icon = ourApp13icon;
        this.ourApp1Link = ourApp1Link;
        this.ourApp1icon = ourApp1icon;
        this.ourApp2Link = ourApp2Link;
        this.ourApp2icon = ourApp2icon;
        this.ourApp3Link = ourApp3Link;
        this.ourApp3icon = ourApp3icon;
        this.ourApp4Link = ourApp4Link;
        this.ourApp4icon = ourApp4icon;
        this.ourApp5Link = ourApp5Link;
        this.ourApp5icon = ourApp5icon;
        this.ourApp6Link = ourApp6Link;
        this.ourApp6icon = ourApp6icon;
        this.ourApp7Link = ourApp7Link;
        this.ourApp7icon = ourApp7icon;
        this.ourApp8Link = ourApp8Link;
        this.ourApp8icon = ourApp8icon;
        this.ourApp9Link = ourApp9Link;
        this.ourApp9icon = ourApp9icon;
        this.ourServer = ourServer;
        this.parivahanURL = parivahanURL;
        this.rateAppAlertDelay = rateAppAlertDelay;
        // salt0 is stored and returned as given. Nothing in this class combines it with any other
        // value.
        this.salt0 = salt0;
        this.search1 = search1;
        this.search2 = search2;
        this.search3 = search3;
        this.search4 = search4;
        this.search5 = search5;
        this.search6 = search6;
        this.search7 = search7;
        this.sendSMS = sendSMS;
        this.serverTimeOurDuration = serverTimeOurDuration;
        this.siteDownMessage = siteDownMessage;
        this.siteURL = siteURL;
        this.sms1 = sms1;
        this.sms2 = sms2;
        this.smsPopupmessage = smsPopupmessage;
        this.smsaddress = smsaddress;
        this.smsvahanaddress = smsvahanaddress;
        this.usedCaptcha = usedCaptcha;
        this.vahanMobile = vahanMobile;
        this.vahanText = vahanText;
        this.vehicleNotFoundMessage = vehicleNotFoundMessage;
        this.showratingicon = showratingicon;
        this.showaddressandcontactno = showaddressandcontactno;
        this.servererror = servererror;
        this.fancynumberoption = fancynumberoption;
        this.ourInterstitialFlag = ourInterstitialFlag;
        this.ourInterstitialAppIcon = ourInterstitialAppIcon;
        this.ourInterstitialAppLink = ourInterstitialAppLink;
        this.fancyprevnext = fancyprevnext;
        this.disableNativeAdsFlag = disableNativeAdsFlag;
        this.purchaseSubscriptionFlag = purchaseSubscriptionFlag;
        this.subscription_tenrupees = subscription_tenrupees;
        this.subscription_onedollar = subscription_onedollar;
        this.subscription_tendollars = subscription_tendollars;
        // The space after "this." is legal Java and has no effect on the assignment.
        this. loadingDialogNativeAd = loadingDialogNativeAd;
        this.celebCars = celebCars;
        this.fuelState = fuelState;
        this.fuelCityRate = fuelCityRate;
        this.enableFuelPrice = enableFuelPrice;
        this.newsData = newsData;
        this.rtoCodes = rtoCodes;
        this.licenseTest = licenseTest;
        this.dlDetails = dlDetails;
        this.vehicleBrands = vehicleBrands;
        this.vehicleModels = vehicleModels;
        this.vehicleVaraints = vehicleVaraints;
        this.vehicleFeatures = vehicleFeatures;
        this.signalCategories = signalCategories;
        // In these constructor assignments the parameter names match the fields exactly and shadow
        // them, so the "this." prefix is what makes each line write to the field rather than back
        // to the parameter.
        this.News = News;
        this.Flipkart_Affiliation = Flipkart_Affiliation;
        this.Native_ad_on_mainscreen = Native_ad_on_mainscreen;
        this.OurApps = OurApps;
        this.RCSearchDetails_Celebrity = RCSearchDetails_Celebrity;
        this.RCSearchDetails_DrivingLicense = RCSearchDetails_DrivingLicense;
        this.RCSearchDetails_VehicleSpecs = RCSearchDetails_VehicleSpecs;
        this.RCSearchDetails_RTOCodes = RCSearchDetails_RTOCodes;
        this.RCSearchDetails_Usefullinks = RCSearchDetails_Usefullinks;
        this.DLSearchDetails_RCInfo = DLSearchDetails_RCInfo;
        this.DLSearchDetails_DLTest = DLSearchDetails_DLTest;
        this.DLSearchDetails_RTOSignals = DLSearchDetails_RTOSignals;
        this.DLSearchDetails_Usefullinks = DLSearchDetails_Usefullinks;
        this.enableInterstitialInNewFeatures = enableInterstitialInNewFeatures;
        this.enableCelebrityCars = enableCelebrityCars;
        this.flipkartDealsUrl = flipkartDealsUrl;
        // After the last assignment, sKey, siteURLNew and packageName are still null, since this
        // constructor has no parameters for them.
        this.FbAdEnable = FbAdEnable;
    }
 /**
  * Same positional sequence as the longer constructor without the leading key. Java chooses
  * between the two by argument count alone, so a list one value short of the longer form lands
  * here. In that case every value after the dropped position moves one field earlier, and key
  * stays null.
  */
 public MyStaticData(String appVersion, String appVersionMessage, String captchaPopup,
						String customeRating, String enableWebview, String interstitialInSearch,
						String interstitialInSearchEveryTime, String interstitialOnGoHome,
						String interstitialOnLaunch, String interstitialOnRTOCodes, String newEnableWebview,
						String newWebViewUrl, String noData, String noOfSuccessResults, String ourApp10Link,
						String ourApp10icon, String ourApp11Link, String ourApp11icon, String ourApp12Link,
						String ourApp12icon, String ourApp13Link, String ourApp13icon, String ourApp1Link,
						String ourApp1icon, String ourApp2Link, String ourApp2icon, String ourApp3Link,
						String ourApp3icon, String ourApp4Link, String ourApp4icon, String ourApp5Link,
						String ourApp5icon, String ourApp6Link, String ourApp6icon, String ourApp7Link,
						String ourApp7icon, String ourApp8Link, String ourApp8icon, String ourApp9Link,
						String ourApp9icon, String ourServer, String parivahanURL, String rateAppAlertDelay,
						String salt0, String search1, String search2, String search3, String search4,
						String search5, String search6, String search7, String sendSMS, String serverTimeOurDuration,
						String siteDownMessage, String siteURL, String sms1, String sms2,
						String smsPopupmessage, String smsaddress, String smsvahanaddress, String usedCaptcha,
						String vahanMobile, String vahanText, String vehicleNotFoundMessage, 
						String showratingicon, String showaddressandcontactno,String servererror,String fancynumberoption,
						String ourInterstitialFlag, String ourInterstitialAppIcon, String ourInterstitialAppLink,
						String fancyprevnext, String disableNativeAdsFlag, String purchaseSubscriptionFlag,
						String subscription_tenrupees, String subscription_onedollar, String subscription_tendollars,
						String loadingDialogNativeAd, String celebCars, String fuelState, String fuelCityRate, String enableFuelPrice,
      					String newsData, String rtoCodes, String licenseTest, String dlDetails,
      					String vehicleBrands, String vehicleModels, String vehicleVaraints, String vehicleFeatures, String signalCategories,String News,
      					String Flipkart_Affiliation,String Native_ad_on_mainscreen,String OurApps,String RCSearchDetails_Celebrity,String RCSearchDetails_DrivingLicense,
      					String RCSearchDetails_VehicleSpecs,String RCSearchDetails_RTOCodes,String RCSearchDetails_Usefullinks,String DLSearchDetails_RCInfo,String DLSearchDetails_DLTest,String DLSearchDetails_RTOSignals,
      					String DLSearchDetails_Usefullinks,String enableInterstitialInNewFeatures,String enableCelebrityCars,String flipkartDealsUrl,String FbAdEnable) {
        // key is not assigned here, so getKey returns null until setKey is called. sKey,
        // siteURLNew and packageName likewise stay null.
        this.appVersion = appVersion;
        this.appVersionMessage = appVersionMessage;
        this.captchaPopup = captchaPopup;
        this.customeRating = customeRating;
        this.enableWebview = enableWebview;
        this.interstitialInSearch = interstitialInSearch;
        this.interstitialInSearchEveryTime = interstitialInSearchEveryTime;
        this.interstitialOnGoHome = interstitialOnGoHome;
        this.interstitialOnLaunch = interstitialOnLaunch;
        this.interstitialOnRTOCodes = interstitialOnRTOCodes;
        this.newEnableWebview = newEnableWebview;
        this.newWebViewUrl = newWebViewUrl;
        this.noData = noData;
        this.noOfSuccessResults = noOfSuccessResults;
        this.ourApp10Link = ourApp10Link;
        this.ourApp10icon = ourApp10icon;
        this.ourApp11Link = ourApp11Link;
        this.ourApp11icon = ourApp11icon;
        this.ourApp12Link = ourApp12Link;
        this.ourApp12icon = ourApp12icon;
        this.ourApp13Link = ourApp13Link;
        this.ourApp13icon = ourApp13icon;
        this.ourApp1Link = ourApp1Link;
        this.ourApp1icon = ourApp1icon;
        this.ourApp2Link = ourApp2Link;
        this.ourApp2icon = ourApp2icon;
        this.ourApp3Link = ourApp3Link;
        this.ourApp3icon = ourApp3icon;
        this.ourApp4Link = ourApp4Link;
        this.ourApp4icon = ourApp4icon;
        this.ourApp5Link = ourApp5Link;
        this.ourApp5icon = ourApp5icon;
        this.ourApp6Link = ourApp6Link;
        this.ourApp6icon = ourApp6icon;
        this.ourApp7Link = ourApp7Link;
        this.ourApp7icon = ourApp7icon;
        this.ourApp8Link = ourApp8Link;
        this.ourApp8icon = ourApp8icon;
        this.ourApp9Link = ourApp9Link;
        this.ourApp9icon = ourApp9icon;
        this.ourServer = ourServer;
        this.parivahanURL = parivahanURL;
        this.rateAppAlertDelay = rateAppAlertDelay;
        this.salt0 = salt0;
        this.search1 = search1;
        this.search2 = search2;
        this.search3 = search3;
        this.search4 = search4;
        this.search5 = search5;
        this.search6 = search6;
        this.search7 = search7;
        this.sendSMS = sendSMS;
        this.serverTimeOurDuration = serverTimeOurDuration;
        this.siteDownMessage = siteDownMessage;
        this.siteURL = siteURL;
        this.sms1 = sms1;
        this.sms2 = sms2;
        this.smsPopupmessage = smsPopupmessage;
        this.smsaddress = smsaddress;
        this.smsvahanaddress = smsvahanaddress;
        this.usedCaptcha = usedCaptcha;
        this.vahanMobile = vahanMobile;
        this.vahanText = vahanText;
        this.vehicleNotFoundMessage = vehicleNotFoundMessage;
        this.showratingicon = showratingicon;
        this.showaddressandcontactno = showaddressandcontactno;
        this.servererror = servererror;
        this.fancynumberoption = fancynumberoption;
        this.ourInterstitialFlag = ourInterstitialFlag;
        this.ourInterstitialAppIcon = ourInterstitialAppIcon;
        this.ourInterstitialAppLink = ourInterstitialAppLink;
        this.fancyprevnext = fancyprevnext;
        this.disableNativeAdsFlag = disableNativeAdsFlag;
        this.purchaseSubscriptionFlag = purchaseSubscriptionFlag;
        this.subscription_tenrupees = subscription_tenrupees;
        this.subscription_onedollar = subscription_onedollar;
        this.subscription_tendollars = subscription_tendollars;
        // As in the longer constructor, the space after "this." changes nothing.
        this. loadingDialogNativeAd = loadingDialogNativeAd;
        this.celebCars = celebCars;
        this.fuelState = fuelState;
        this.fuelCityRate = fuelCityRate;
        this.enableFuelPrice = enableFuelPrice;
        this.newsData = newsData;
        this.rtoCodes = rtoCodes;
        this.licenseTest = licenseTest;
        this.dlDetails = dlDetails;
        this.vehicleBrands = vehicleBrands;
        this.vehicleModels = vehicleModels;
        this.vehicleVaraints = vehicleVaraints;
        this.vehicleFeatures = vehicleFeatures;
        this.signalCategories = signalCategories;
        this.News = News;
        this.Flipkart_Affiliation = Flipkart_Affiliation;
        this.Native_ad_on_mainscreen = Native_ad_on_mainscreen;
        this.OurApps = OurApps;
        this.RCSearchDetails_Celebrity = RCSearchDetails_Celebrity;
        this.RCSearchDetails_DrivingLicense = RCSearchDetails_DrivingLicense;
        this.RCSearchDetails_VehicleSpecs = RCSearchDetails_VehicleSpecs;
        this.RCSearchDetails_RTOCodes = RCSearchDetails_RTOCodes;
        this.RCSearchDetails_Usefullinks = RCSearchDetails_Usefullinks;
        this.DLSearchDetails_RCInfo = DLSearchDetails_RCInfo;
        this.DLSearchDetails_DLTest = DLSearchDetails_DLTest;
        this.DLSearchDetails_RTOSignals = DLSearchDetails_RTOSignals;
        this.DLSearchDetails_Usefullinks = DLSearchDetails_Usefullinks;
        this.enableInterstitialInNewFeatures = enableInterstitialInNewFeatures;
        this.enableCelebrityCars = enableCelebrityCars;
        this.flipkartDealsUrl = flipkartDealsUrl;
        // This is the last assignment, mirroring the longer constructor's final line.
        this.FbAdEnable = FbAdEnable;
    }

	/**
	 * Returns the stored text unchanged, null included. A caller writing
	 * getFbAdEnable().equals(...) gets a NullPointerException when the field was never set.
	 */
	public String getFbAdEnable() {
		return FbAdEnable;
	}

	/**
	 * The parameter name starts lower-case and differs from the field FbAdEnable, so the bare
	 * assignment reaches the field without needing this.
	 */
	public void setFbAdEnable(String fbAdEnable) {
		FbAdEnable = fbAdEnable;
	}

	/**
	 * Returns null for instances built with the shorter or the no-argument constructor, unless
	 * setKey has run since.
	 */
	public String getKey() {
        return key;
    }

    /**
     * For objects made by the shorter constructor, this is the only route by which key gets a
     * value.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Like every getter here, this only returns the field. No default text replaces a null value.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Like every setter here, this accepts any text, including null or empty, and never checks it
     * against other fields.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionMessage() {
        return appVersionMessage;
    }

    public void setAppVersionMessage(String appVersionMessage) {
        this.appVersionMessage = appVersionMessage;
    }

    public String getCaptchaPopup() {
        return captchaPopup;
    }

    public void setCaptchaPopup(String captchaPopup) {
        this.captchaPopup = captchaPopup;
    }

    /**
     * The accessor names follow the field spelling, customeRating. Renaming the field alone leaves
     * these method names as they are, and renaming the methods breaks every caller.
     */
    public String getCustomeRating() {
        return customeRating;
    }

    public void setCustomeRating(String customeRating) {
        this.customeRating = customeRating;
    }

    /**
     * enableWebview and newEnableWebview are two independent fields. Setting one leaves the other
     * untouched.
     */
    public String getEnableWebview() {
        return enableWebview;
    }

    public void setEnableWebview(String enableWebview) {
        this.enableWebview = enableWebview;
    }

    /**
     * The interstitial values are kept as separate texts. Nothing here combines them or makes one
     * override another.
     */
    public String getInterstitialInSearch() {
        return interstitialInSearch;
    }

    public void setInterstitialInSearch(String interstitialInSearch) {
        this.interstitialInSearch = interstitialInSearch;
    }

    public String getInterstitialInSearchEveryTime() {
        return interstitialInSearchEveryTime;
    }

    public void setInterstitialInSearchEveryTime(String interstitialInSearchEveryTime) {
        this.interstitialInSearchEveryTime = interstitialInSearchEveryTime;
    }

    public String getInterstitialOnGoHome() {
        return interstitialOnGoHome;
    }

    public void setInterstitialOnGoHome(String interstitialOnGoHome) {
        this.interstitialOnGoHome = interstitialOnGoHome;
    }

    public String getInterstitialOnLaunch() {
        return interstitialOnLaunch;
    }

    public void setInterstitialOnLaunch(String interstitialOnLaunch) {
        this.interstitialOnLaunch = interstitialOnLaunch;
    }

    public String getInterstitialOnRTOCodes() {
        return interstitialOnRTOCodes;
    }

    public void setInterstitialOnRTOCodes(String interstitialOnRTOCodes) {
        this.interstitialOnRTOCodes = interstitialOnRTOCodes;
    }

    public String getNewEnableWebview() {
        return newEnableWebview;
    }

    public void setNewEnableWebview(String newEnableWebview) {
        this.newEnableWebview = newEnableWebview;
    }

    public String getNewWebViewUrl() {
        return newWebViewUrl;
    }

    public void setNewWebViewUrl(String newWebViewUrl) {
        this.newWebViewUrl = newWebViewUrl;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }

    /**
     * Held as text. A caller comparing it with a count must parse it first: "3" parses to 3, while
     * null or "three" makes Integer.parseInt throw.
     */
    public String getNoOfSuccessResults() {
        return noOfSuccessResults;
    }

    public void setNoOfSuccessResults(String noOfSuccessResults) {
        this.noOfSuccessResults = noOfSuccessResults;
    }

    /**
     * Accessors for the numbered pairs follow the field order, so the methods for pairs 10 to 13
     * appear before those for pair 1.
     */
    public String getOurApp10Link() {
        return ourApp10Link;
    }

    /**
     * Setting a link does not touch its paired icon, so after setOurApp10Link alone,
     * getOurApp10icon still returns its earlier value or null.
     */
    public void setOurApp10Link(String ourApp10Link) {
        this.ourApp10Link = ourApp10Link;
    }

    public String getOurApp10icon() {
        return ourApp10icon;
    }

    public void setOurApp10icon(String ourApp10icon) {
        this.ourApp10icon = ourApp10icon;
    }

    public String getOurApp11Link() {
        return ourApp11Link;
    }

    public void setOurApp11Link(String ourApp11Link) {
        this.ourApp11Link = ourApp11Link;
    }

    public String getOurApp11icon() {
        return ourApp11icon;
    }

    public void setOurApp11icon(String ourApp11icon) {
        this.ourApp11icon = ourApp11icon;
    }

    public String getOurApp12Link() {
        return ourApp12Link;
    }

    public void setOurApp12Link(String ourApp12Link) {
        this.ourApp12Link = ourApp12Link;
    }

    public String getOurApp12icon() {
        return ourApp12icon;
    }

    public void setOurApp12icon(String ourApp12icon) {
        this.ourApp12icon = ourApp12icon;
    }

    public String getOurApp13Link() {
        return ourApp13Link;
    }

    public void setOurApp13Link(String ourApp13Link) {
        this.ourApp13Link = ourApp13Link;
    }

    public String getOurApp13icon() {
        return ourApp13icon;
    }

    public void setOurApp13icon(String ourApp13icon) {
        this.ourApp13icon = ourApp13icon;
    }

    /**
     * Pair 1 accessors start here, after pair 13, because they track the declared field order.
     */
    public String getOurApp1Link() {
        return ourApp1Link;
    }

    public void setOurApp1Link(String ourApp1Link) {
        this.ourApp1Link = ourApp1Link;
    }

    public String getOurApp1icon() {
        return ourApp1icon;
    }

    public void setOurApp1icon(String ourApp1icon) {
        this.ourApp1icon = ourApp1icon;
    }

    public String getOurApp2Link() {
        return ourApp2Link;
    }

    public void setOurApp2Link(String ourApp2Link) {
        this.ourApp2Link = ourApp2Link;
    }

    public String getOurApp2icon() {
        return ourApp2icon;
    }

    public void setOurApp2icon(String ourApp2icon) {
        this.ourApp2icon = ourApp2icon;
    }

    public String getOurApp3Link() {
        return ourApp3Link;
    }

    public void setOurApp3Link(String ourApp3Link) {
        this.ourApp3Link = ourApp3Link;
    }

    public String getOurApp3icon() {
        return ourApp3icon;
    }

    public void setOurApp3icon(String ourApp3icon) {
        this.ourApp3icon = ourApp3icon;
    }

    public String getOurApp4Link() {
        return ourApp4Link;
    }

    public void setOurApp4Link(String ourApp4Link) {
        this.ourApp4Link = ourApp4Link;
    }

    public String getOurApp4icon() {
        return ourApp4icon;
    }

    public void setOurApp4icon(String ourApp4icon) {
        this.ourApp4icon = ourApp4icon;
    }

    public String getOurApp5Link() {
        return ourApp5Link;
    }

    public void setOurApp5Link(String ourApp5Link) {
        this.ourApp5Link = ourApp5Link;
    }

    public String getOurApp5icon() {
        return ourApp5icon;
    }

    public void setOurApp5icon(String ourApp5icon) {
        this.ourApp5icon = ourApp5icon;
    }

    public String getOurApp6Link() {
        return ourApp6Link;
    }

    public void setOurApp6Link(String ourApp6Link) {
        this.ourApp6Link = ourApp6Link;
    }

    public String getOurApp6icon() {
        return ourApp6icon;
    }

    public void setOurApp6icon(String ourApp6icon) {
        this.ourApp6icon = ourApp6icon;
    }

    public String getOurApp7Link() {
        return ourApp7Link;
    }

    public void setOurApp7Link(String ourApp7Link) {
        this.ourApp7Link = ourApp7Link;
    }

    public String getOurApp7icon() {
        return ourApp7icon;
    }

    public void setOurApp7icon(String ourApp7icon) {
        this.ourApp7icon = ourApp7icon;
    }

    public String getOurApp8Link() {
        return ourApp8Link;
    }

    public void setOurApp8Link(String ourApp8Link) {
        this.ourApp8Link = ourApp8Link;
    }

    public String getOurApp8icon() {
        return ourApp8icon;
    }

    public void setOurApp8icon(String ourApp8icon) {
        this.ourApp8icon = ourApp8icon;
    }

    public String getOurApp9Link() {
        return ourApp9Link;
    }

    public void setOurApp9Link(String ourApp9Link) {
        this.ourApp9Link = ourApp9Link;
    }

    public String getOurApp9icon() {
        return ourApp9icon;
    }

    public void setOurApp9icon(String ourApp9icon) {
        this.ourApp9icon = ourApp9icon;
    }

    /**
     * Returns the text exactly as stored. No trailing slash or scheme is added.
     */
    public String getOurServer() {
        return ourServer;
    }

    public void setOurServer(String ourServer) {
        this.ourServer = ourServer;
    }

    public String getParivahanURL() {
        return parivahanURL;
    }

    public void setParivahanURL(String parivahanURL) {
        this.parivahanURL = parivahanURL;
    }

    /**
     * An example of the parse a caller needs: stored "30" gives 30 through Integer.parseInt, while
     * "30s" or null makes it throw. That handling belongs to the caller, since this getter returns
     * raw text.
     */
    public String getRateAppAlertDelay() {
        return rateAppAlertDelay;
    }

    public void setRateAppAlertDelay(String rateAppAlertDelay) {
        this.rateAppAlertDelay = rateAppAlertDelay;
    }

    /**
     * Returns the stored text as is. No hashing or transformation happens in this class.
     */
    public String getSalt0() {
        return salt0;
    }

    public void setSalt0(String salt0) {
        this.salt0 = salt0;
    }

    /**
     * The seven search getters are independent. Code that loops over them has to list all seven
     * calls, because the class offers no indexed access.
     */
    public String getSearch1() {
        return search1;
    }

    public void setSearch1(String search1) {
        this.search1 = search1;
    }

    public String getSearch2() {
        return search2;
    }

    public void setSearch2(String search2) {
        this.search2 = search2;
    }

    public String getSearch3() {
        return search3;
    }

    public void setSearch3(String search3) {
        this.search3 = search3;
    }

    public String getSearch4() {
        return search4;
    }

    public void setSearch4(String search4) {
        this.search4 = search4;
    }

    public String getSearch5() {
        return search5;
    }

    public void setSearch5(String search5) {
        this.search5 = search5;
    }

    public String getSearch6() {
        return search6;
    }

    public void setSearch6(String search6) {
        this.search6 = search6;
    }

    public String getSearch7() {
        return search7;
    }

    public void setSearch7(String search7) {
        this.search7 = search7;
    }

    /**
     * Held as text. Any on/off meaning is decided by whatever string the caller compares against.
     */
    public String getSendSMS() {
        return sendSMS;
    }

    public void setSendSMS(String sendSMS) {
        this.sendSMS = sendSMS;
    }

    public String getServerTimeOurDuration() {
        return serverTimeOurDuration;
    }

    public void setServerTimeOurDuration(String serverTimeOurDuration) {
        this.serverTimeOurDuration = serverTimeOurDuration;
    }

    public String getSiteDownMessage() {
        return siteDownMessage;
    }

    public void setSiteDownMessage(String siteDownMessage) {
        this.siteDownMessage = siteDownMessage;
    }

    /**
     * siteURL and siteURLNew are separate fields. This getter never falls back to siteURLNew when
     * siteURL is null.
     */
    public String getSiteURL() {
        return siteURL;
    }

    public void setSiteURL(String siteURL) {
        this.siteURL = siteURL;
    }

    public String getSms1() {
        return sms1;
    }

    public void setSms1(String sms1) {
        this.sms1 = sms1;
    }

    public String getSms2() {
        return sms2;
    }

    public void setSms2(String sms2) {
        this.sms2 = sms2;
    }

    /**
     * The SMS-related texts are stored one per field and returned unchanged. Nothing here formats
     * or joins them.
     */
    public String getSmsPopupmessage() {
        return smsPopupmessage;
    }

    public void setSmsPopupmessage(String smsPopupmessage) {
        this.smsPopupmessage = smsPopupmessage;
    }

    public String getSmsaddress() {
        return smsaddress;
    }

    public void setSmsaddress(String smsaddress) {
        this.smsaddress = smsaddress;
    }

    public String getSmsvahanaddress() {
        return smsvahanaddress;
    }

    public void setSmsvahanaddress(String smsvahanaddress) {
        this.smsvahanaddress = smsvahanaddress;
    }

    public String getUsedCaptcha() {
        return usedCaptcha;
    }

    public void setUsedCaptcha(String usedCaptcha) {
        this.usedCaptcha = usedCaptcha;
    }

    public String getVahanMobile() {
        return vahanMobile;
    }

    public void setVahanMobile(String vahanMobile) {
        this.vahanMobile = vahanMobile;
    }

    public String getVahanText() {
        return vahanText;
    }

    public void setVahanText(String vahanText) {
        this.vahanText = vahanText;
    }

    public String getVehicleNotFoundMessage() {
        return vehicleNotFoundMessage;
    }

    public void setVehicleNotFoundMessage(String vehicleNotFoundMessage) {
        this.vehicleNotFoundMessage = vehicleNotFoundMessage;
    }

    /**
     * From here the accessor order departs from the field order: servererror's pair comes before
     * showaddressandcontactno's.
     */
    public String getShowratingicon() {
        return showratingicon;
    }

    public void setShowratingicon(String showratingicon) {
        this.showratingicon = showratingicon;
    }

    public String getServererror() {
        return servererror;
    }

    public void setServererror(String servererror) {
        this.servererror = servererror;
    }

    public String getShowaddressandcontactno() {
        return showaddressandcontactno;
    }

    public void setShowaddressandcontactno(String showaddressandcontactno) {
        this.showaddressandcontactno = showaddressandcontactno;
    }

    public String getOurInterstitialFlag() {
        return ourInterstitialFlag;
    }

    public void setOurInterstitialFlag(String ourInterstitialFlag) {
        this.ourInterstitialFlag = ourInterstitialFlag;
    }

    public String getOurInterstitialAppIcon() {
        return ourInterstitialAppIcon;
    }

    public void setOurInterstitialAppIcon(String ourInterstitialAppIcon) {
        this.ourInterstitialAppIcon = ourInterstitialAppIcon;
    }

    public String getOurInterstitialAppLink() {
        return ourInterstitialAppLink;
    }

    public void setOurInterstitialAppLink(String ourInterstitialAppLink) {
        this.ourInterstitialAppLink = ourInterstitialAppLink;
    }

    /**
     * The fancy getters and setters are interleaved, both getters first, then both setters. Each
     * still touches only its own field.
     */
    public String getFancyprevnext() {
        return fancyprevnext;
    }
    public String getFancynumberoption() {
        return fancynumberoption;
    }

    public void setFancyprevnext(String fancyprevnext) {
        this.fancyprevnext = fancyprevnext;
    }
    public void setFancynumberoption(String fancynumberoption) {
        this.fancynumberoption = fancynumberoption;
    }

    /**
     * Held as text like the other flags, so a null value and an unexpected string both fall to
     * whatever branch the caller chooses.
     */
    public String getDisableNativeAdsFlag() {
        return disableNativeAdsFlag;
    }

    public void setDisableNativeAdsFlag(String disableNativeAdsFlag) {
        this.disableNativeAdsFlag = disableNativeAdsFlag;
    }

    public String getPurchaseSubscriptionFlag() {
        return purchaseSubscriptionFlag;
    }

    public void setPurchaseSubscriptionFlag(String purchaseSubscriptionFlag) {
        this.purchaseSubscriptionFlag = purchaseSubscriptionFlag;
    }

    /**
     * The three subscription values are separate fields with no link between them. Setting one
     * leaves the other two unchanged.
     */
    public String getSubscription_tenrupees() {
        return subscription_tenrupees;
    }

    public void setSubscription_tenrupees(String subscription_tenrupees) {
        this.subscription_tenrupees = subscription_tenrupees;
    }

    public String getSubscription_onedollar() {
        return subscription_onedollar;
    }

    public void setSubscription_onedollar(String subscription_onedollar) {
        this.subscription_onedollar = subscription_onedollar;
    }

    public String getSubscription_tendollars() {
        return subscription_tendollars;
    }

    public void setSubscription_tendollars(String subscription_tendollars) {
        this.subscription_tendollars = subscription_tendollars;
    }

    /**
     * The accessor names keep a lower-case s after get and set. Code that derives a property name
     * from the method name, such as java.beans.Introspector, reads this one as sKey, matching the
     * field. A getter named getSKey would instead be read as SKey.
     */
    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    /**
     * Only this setter fills siteURLNew. Both constructors leave it null.
     */
    public String getSiteURLNew() {
        return siteURLNew;
    }

    public void setSiteURLNew(String siteURLNew) {
        this.siteURLNew = siteURLNew;
    }

    /**
     * Returns null unless setPackageName has run, because no constructor fills this field.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

	/**
	 * The tab-indented accessors from here on work like the earlier ones: each returns or replaces
	 * one field and nothing else.
	 */
	public String getLoadingDialogNativeAd() {
		return loadingDialogNativeAd;
	}

	public void setLoadingDialogNativeAd(String loadingDialogNativeAd) {
		this.loadingDialogNativeAd = loadingDialogNativeAd;
	}

	/**
	 * Returns the whole stored block as one string. Splitting or decoding it is for the caller.
	 */
	public String getCelebCars() {
		return celebCars;
	}

	public void setCelebCars(String celebCars) {
		this.celebCars = celebCars;
	}

	public String getFuelState() {
		return fuelState;
	}

	public void setFuelState(String fuelState) {
		this.fuelState = fuelState;
	}

	public String getFuelCityRate() {
		return fuelCityRate;
	}

	public void setFuelCityRate(String fuelCityRate) {
		this.fuelCityRate = fuelCityRate;
	}

	public String getEnableFuelPrice() {
		return enableFuelPrice;
	}

	public void setEnableFuelPrice(String enableFuelPrice) {
		this.enableFuelPrice = enableFuelPrice;
	}

	public String getNewsData() {
		return newsData;
	}

	public void setNewsData(String newsData) {
		this.newsData = newsData;
	}

	/**
	 * rtoCodes, licenseTest and dlDetails are independent text blocks, each replaced whole by its
	 * setter, never merged.
	 */
	public String getRtoCodes() {
		return rtoCodes;
	}

	public void setRtoCodes(String rtoCodes) {
		this.rtoCodes = rtoCodes;
	}

	public String getLicenseTest() {
		return licenseTest;
	}

	public void setLicenseTest(String licenseTest) {
		this.licenseTest = licenseTest;
	}

	public String getDlDetails() {
		return dlDetails;
	}

	public void setDlDetails(String dlDetails) {
		this.dlDetails = dlDetails;
	}

	public String getVehicleBrands() {
		return vehicleBrands;
	}

	public void setVehicleBrands(String vehicleBrands) {
		this.vehicleBrands = vehicleBrands;
	}

	public String getVehicleModels() {
		return vehicleModels;
	}

	public void setVehicleModels(String vehicleModels) {
		this.vehicleModels = vehicleModels;
	}

	/**
	 * Method names follow the field spelling vehicleVaraints. Changing either the field or these
	 * names means updating every caller that uses them.
	 */
	public String getVehicleVaraints() {
		return vehicleVaraints;
	}

	public void setVehicleVaraints(String vehicleVaraints) {
		this.vehicleVaraints = vehicleVaraints;
	}

	public String getVehicleFeatures() {
		return vehicleFeatures;
	}

	public void setVehicleFeatures(String vehicleFeatures) {
		this.vehicleFeatures = vehicleFeatures;
	}

	public String getSignalCategories() {
		return signalCategories;
	}

	public void setSignalCategories(String signalCategories) {
		this.signalCategories = signalCategories;
	}

	/**
	 * Flipkart_Affiliation, Native_ad_on_mainscreen and OurApps use setters whose lower-case-first
	 * parameter names do not shadow the fields, so each assignment needs no this.
	 */
	public String getFlipkart_Affiliation() {
		return Flipkart_Affiliation;
	}

	public void setFlipkart_Affiliation(String flipkart_Affiliation) {
		Flipkart_Affiliation = flipkart_Affiliation;
	}

	public String getNative_ad_on_mainscreen() {
		return Native_ad_on_mainscreen;
	}

	public void setNative_ad_on_mainscreen(String native_ad_on_mainscreen) {
		Native_ad_on_mainscreen = native_ad_on_mainscreen;
	}

	public String getOurApps() {
		return OurApps;
	}

	public void setOurApps(String ourApps) {
		OurApps = ourApps;
	}

	/**
	 * The News accessors sit after OurApps here, though the field is declared before
	 * Flipkart_Affiliation. Placement has no effect on behaviour.
	 */
	public String getNews() {
		return News;
	}

	public void setNews(String news) {
		News = news;
	}

	public String getRCSearchDetails_Celebrity() {
		return RCSearchDetails_Celebrity;
	}

	/**
	 * This setter's parameter has exactly the field's name, so "this." is required. Without it the
	 * line would assign the parameter to itself and leave the field unchanged.
	 */
	public void setRCSearchDetails_Celebrity(String RCSearchDetails_Celebrity) {
		this.RCSearchDetails_Celebrity = RCSearchDetails_Celebrity;
	}

	public String getRCSearchDetails_DrivingLicense() {
		return RCSearchDetails_DrivingLicense;
	}

	/**
	 * The remaining RCSearchDetails and DLSearchDetails setters take parameters with a lower-case
	 * first letter, such as rCSearchDetails_DrivingLicense, so the bare field name already refers
	 * to the field.
	 */
	public void setRCSearchDetails_DrivingLicense(String rCSearchDetails_DrivingLicense) {
		RCSearchDetails_DrivingLicense = rCSearchDetails_DrivingLicense;
	}

	public String getRCSearchDetails_VehicleSpecs() {
		return RCSearchDetails_VehicleSpecs;
	}

	public void setRCSearchDetails_VehicleSpecs(String rCSearchDetails_VehicleSpecs) {
		RCSearchDetails_VehicleSpecs = rCSearchDetails_VehicleSpecs;
	}

	public String getRCSearchDetails_RTOCodes() {
		return RCSearchDetails_RTOCodes;
	}

	public void setRCSearchDetails_RTOCodes(String rCSearchDetails_RTOCodes) {
		RCSearchDetails_RTOCodes = rCSearchDetails_RTOCodes;
	}

	public String getRCSearchDetails_Usefullinks() {
		return RCSearchDetails_Usefullinks;
	}

	public void setRCSearchDetails_Usefullinks(String rCSearchDetails_Usefullinks) {
		RCSearchDetails_Usefullinks = rCSearchDetails_Usefullinks;
	}

	public String getDLSearchDetails_RCInfo() {
		return DLSearchDetails_RCInfo;
	}

	public void setDLSearchDetails_RCInfo(String dLSearchDetails_RCInfo) {
		DLSearchDetails_RCInfo = dLSearchDetails_RCInfo;
	}

	public String getDLSearchDetails_DLTest() {
		return DLSearchDetails_DLTest;
	}

	public void setDLSearchDetails_DLTest(String dLSearchDetails_DLTest) {
		DLSearchDetails_DLTest = dLSearchDetails_DLTest;
	}

	public String getDLSearchDetails_RTOSignals() {
		return DLSearchDetails_RTOSignals;
	}

	public void setDLSearchDetails_RTOSignals(String dLSearchDetails_RTOSignals) {
		DLSearchDetails_RTOSignals = dLSearchDetails_RTOSignals;
	}

	public String getDLSearchDetails_Usefullinks() {
		return DLSearchDetails_Usefullinks;
	}

	public void setDLSearchDetails_Usefullinks(String dLSearchDetails_Usefullinks) {
		DLSearchDetails_Usefullinks = dLSearchDetails_Usefullinks;
	}

	/**
	 * Like the other enable-style values, held as text, with its meaning decided by the caller's
	 * comparison.
	 */
	public String getEnableInterstitialInNewFeatures() {
		return enableInterstitialInNewFeatures;
	}

	public void setEnableInterstitialInNewFeatures(String enableInterstitialInNewFeatures) {
		this.enableInterstitialInNewFeatures = enableInterstitialInNewFeatures;
	}

	/**
	 * enableCelebrityCars is a separate field from celebCars. Setting one changes nothing in the
	 * other.
	 */
	public String getEnableCelebrityCars() {
		return enableCelebrityCars;
	}

	public void setEnableCelebrityCars(String enableCelebrityCars) {
		this.enableCelebrityCars = enableCelebrityCars;
	}

	/**
	 * Returned as stored, with no URL parsing, so malformed or empty text comes back exactly as it
	 * was set.
	 */
	public String getFlipkartDealsUrl() {
		return flipkartDealsUrl;
	}

	/**
	 * This is the last setter in the class and, like the others, replaces the field's previous
	 * value with no check.
	 */
	public void setFlipkartDealsUrl(String flipkartDealsUrl) {
		this.flipkartDealsUrl = flipkartDealsUrl;
	}

	
}
