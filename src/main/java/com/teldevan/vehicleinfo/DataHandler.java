/*
 * Gathers app-wide helpers behind one eagerly built instance. The helpers cover JSON lists of
 * recent searches, favorites and DL lookups kept as text in SharedPreferences, the saved mobile
 * number and rating flag, ad switches read from and written to VehicleInfoHandler, and string
 * helpers for random text, hex, Base64 and scrambled output. Each list method reads the whole
 * stored array, changes it in memory and writes it back, and it matches entries by their "reg_no"
 * or "dl_no" field. Ad switches are strings that count as on only when they equal "true".
 */
package com.teldevan.vehicleinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataHandler {

	/**
	 * Built when the class loads, and the private constructor leaves getInstance as the only way
	 * in, so the mobile-number cache and jsonObject are shared app-wide.
	 */
	private static final DataHandler ourInstance = new DataHandler();
	private JSONObject jsonObject;
	/**
	 * Holds 36 symbols, digits then capital letters, which random and getAnonymous pick from.
	 */
	public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Shared, public and not final, so random and getAnonymous draw from one sequence that other
	 * code can replace.
	 */
	public static Random RANDOM = new Random();

	public static DataHandler getInstance() {
		return ourInstance;
	}

	private DataHandler() {

	}

	/**
	 * Uses the platform default charset and the DEFAULT flag, so long results contain line breaks.
	 */
	public static byte[] encodeBase64(String data){
		return android.util.Base64.encode(data.getBytes(), android.util.Base64.DEFAULT);
	}

	/**
	 * Splits text into chunks of period characters and puts one random character from ALPHABET between
	 * chunks. The insert argument only sizes the builder. For example, "abcd" with period 2 gives
	 * "ab", a random character, then "cd". Empty text gives "". A period of zero throws
	 * ArithmeticException.
	 */
	public static String insertPeriodically(
			String text, String insert, int period) {
		StringBuilder builder = new StringBuilder(
				text.length() + insert.length() * (text.length()/period)+1);
		int index = 0;
		String prefix = "";
		while (index < text.length()) {
			// Don't put the insert in the very first iteration.
			// This is easier than appending it *after* each substring
			builder.append(prefix);
			// Each chunk after the first is preceded by a fresh random character, so n chunks get
			// n-1 separators.
			prefix = DataHandler.random(1);
			builder.append(text.substring(index,
					Math.min(index + period, text.length())));
			index += period;
		}
		return builder.toString();
	}

	/**
	 * Caches the last value read by isMobileNumber or getMobileNumber; setMobileNumber does not
	 * update it.
	 */
	String mobileNumberFromPopup;
	/**
	 * The mobile number is stored under key "mobile" and the rating flag under key "rate" in these
	 * two preference files.
	 */
	public final static String MOBILE_PREFERENCES = "mobilepreferences";
	public final static String RATING_PREFERENCES = "ratingpreferences";

	/**
	 * An empty string stands for no saved number, so storing "" through setMobileNumber makes this
	 * return false.
	 */
	boolean isMobileNumber(Context context){
		SharedPreferences prefs= context.getSharedPreferences(MOBILE_PREFERENCES,Context.MODE_PRIVATE);
		prefs.edit();
		mobileNumberFromPopup= prefs.getString("mobile", "");
		return !mobileNumberFromPopup.equals("");

	}

	/**
	 * Returns "" when no number is saved, never null.
	 */
	String getMobileNumber(Context context){
		SharedPreferences prefs= context.getSharedPreferences(MOBILE_PREFERENCES,Context.MODE_PRIVATE);
		prefs.edit();
		mobileNumberFromPopup= prefs.getString("mobile","");
		return mobileNumberFromPopup;

	}

	void setMobileNumber(Context context,String mobileNumber){
		SharedPreferences prefs= context.getSharedPreferences(MOBILE_PREFERENCES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mobile",mobileNumber);
		editor.commit();
	}

	/**
	 * Reads the same "rate" key as isRatingDoneThroughIcon, so both report one shared flag, which
	 * stays false until a set method runs.
	 */
	static boolean isRatingDone(Context context){
		SharedPreferences prefs= context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE);
		prefs.edit();
		return prefs.getBoolean("rate", false);

	}

	boolean isRatingDoneThroughIcon(Context context){
		SharedPreferences prefs= context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE);
		prefs.edit();
		return prefs.getBoolean("rate", false);

	}

	/**
	 * setRatingDone and setRatingDoneThroughIcon both write true to "rate"; no code here sets it
	 * back to false.
	 */
	void setRatingDone(Context context){
		SharedPreferences prefs= context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("rate",true);
		editor.commit();
	}

	void setRatingDoneThroughIcon(Context context){
		SharedPreferences prefs= context.getSharedPreferences(RATING_PREFERENCES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("rate",true);
		editor.commit();
	}

	/**
	 * Returns size characters from ALPHABET. A size of 0 gives "". A negative size throws from the
	 * StringBuilder constructor.
	 */
	public static String random(int size) {

		StringBuilder generatedString = new StringBuilder(size);
		for (int i = 0; i < size; i++)
			generatedString.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));

		return generatedString.toString();

	}

	/**
	 * Uses its own new Random rather than RANDOM and appends 0 to 3 characters. Each character
	 * code runs from 32 (space) through 127, because nextInt(96) gives 0 to 95 and that is added
	 * to ' ', which is 32.
	 */
	public static String randomTail()
	{
		Random r = new Random();
		StringBuilder build = new StringBuilder();
		for(int i = 0, in = r.nextInt(4); i < in; i++)
			build.append((char)(r.nextInt(96) + ' '));
		return build.toString();
	}

	/**
	 * Targets the last entry whose "reg_no" equals reg_no in the given list file ("RECENTSEARCHES"
	 * or "RECENTFAVORITE"); with no match nothing is removed. If the stored text fails to parse,
	 * the exception is caught and the editor commits without changes.
	 */
	public void deleteRecentSearch(String reg_no, Context context, String file){
		int pos=-1;
		SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		try {

			String pre_string=prefs.getString("searches", "");
					JSONArray jarray=new JSONArray(pre_string);
					for(int i=0;i<=jarray.length();i++){
						try {
							JSONObject jobject = jarray.getJSONObject(i);
							String reg=jobject.getString("reg_no");
							if(reg.equals(reg_no)){
								pos=i;
							}
						}catch (Exception e){
							System.out.println("Exception in recent searches");
						}
					}
					// The array is written back under the same file and key it was read from.
					jarray.remove(pos);
					editor.putString("searches",jarray.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Clears only the "RECENTSEARCHES" list, which then holds "[]". If the stored text is empty or
	 * not an array, parsing throws and nothing new is saved.
	 */
	public void deleteAllRecentSearches(Context context){
		SharedPreferences prefs = context.getSharedPreferences("RECENTSEARCHES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		try {
			String pre_string=prefs.getString("searches", "");
			JSONArray jarray=new JSONArray(pre_string);
			// Remove from the end so no entry is skipped
			for(int i=jarray.length()-1;i>=0;i--){
				// Throws if the entry is not an object, which ends the loop before the put, so the
				// saved list stays as it was.
				jarray.getJSONObject(i);
				jarray.remove(i);
			}
			editor.putString("searches",jarray.toString());
			editor.commit();
		}catch (Exception e){
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Appends obj unless an entry with the same "reg_no" exists, so duplicates are matched by
	 * registration number. If obj or any entry lacks "reg_no", the JSONException is caught and
	 * nothing is added.
	 */
	public void saveToRecentSearches(JSONObject obj, Context context){
		SharedPreferences prefs = context.getSharedPreferences("RECENTSEARCHES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		try {

			String pre_string=prefs.getString("searches", "");
			// An empty string means no list exists yet, so a one-element array is written instead
			// of parsing.
			if(!pre_string.equals("")){
				JSONArray jarray=new JSONArray(pre_string);
				for(int i=0;i<jarray.length();i++){
					JSONObject jobject=jarray.getJSONObject(i);
					String reg=jobject.getString("reg_no");
					if(reg.equals(obj.getString("reg_no"))){
						// Returning here skips commit, but the editor holds no change yet, so
						// nothing is lost.
						return;
					}
				}
				// New entries go at the end, so the list runs oldest first.
				jarray.put(obj);
				editor.putString("searches",jarray.toString());
			}else{
				JSONArray jarray=new JSONArray();
				jarray.put(obj);
				editor.putString("searches",jarray.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Returns an empty array when nothing is saved and null when the text does not parse, so
	 * callers need a null check.
	 */
	public JSONArray getRecentSearches(Context context){
		SharedPreferences prefs = context.getSharedPreferences("RECENTSEARCHES", Context.MODE_PRIVATE);

		try {

			String pre_string=prefs.getString("searches", "");
			if(!pre_string.equals("")){
				return new JSONArray(pre_string);
			}
			else{
				return new JSONArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like saveToRecentSearches but in "RECENTFAVORITE". It also uses key "searches", which
	 * lets deleteRecentSearch reach either list through its file argument.
	 */
	public void saveToRecentFavorites(JSONObject obj, Context context){
		SharedPreferences prefs = context.getSharedPreferences("RECENTFAVORITE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		try {
			String pre_string=prefs.getString("searches", "");
			if(!pre_string.equals("")){
				JSONArray jarray=new JSONArray(pre_string);
				for(int i=0;i<jarray.length();i++){
					JSONObject jobject=jarray.getJSONObject(i);
					String reg=jobject.getString("reg_no");
					if(reg.equals(obj.getString("reg_no"))){
						return;
					}
				}
				jarray.put(obj);
				editor.putString("searches",jarray.toString());
			}else{
				JSONArray jarray=new JSONArray();
				jarray.put(obj);
				editor.putString("searches",jarray.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Follows the same contract as getRecentSearches: an empty array when nothing is saved and
	 * null on a parse failure.
	 */
	public JSONArray getRecentFavorites(Context context){
		SharedPreferences prefs = context.getSharedPreferences("RECENTFAVORITE", Context.MODE_PRIVATE);
		try {
			String pre_string=prefs.getString("searches", "");
			if(!pre_string.equals("")){
				return new JSONArray(pre_string);
			}
			else{
				return new JSONArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}}


	/**
	 * Keeps DL lookups in "Hangover_DL_RECENTS" under "recentDL" and skips obj when an entry has
	 * the same "dl_no". It uses apply, which updates memory at once and writes to disk in the
	 * background, unlike the commit calls in the other list methods.
	 */
	public void storeDLSearches(JSONObject obj, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("Hangover_DL_RECENTS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try{
			String pre_string=sharedPreferences.getString("recentDL", "");
			if(!pre_string.equals("")){
				JSONArray jrr = new JSONArray(pre_string);
				for(int i=0;i<jrr.length();i++){
					JSONObject jobject=jrr.getJSONObject(i);
					String reg=jobject.getString("dl_no");
					if(reg.equals(obj.getString("dl_no"))){
						return;
					}
				}
				jrr.put(obj);
				editor.putString("recentDL",jrr.toString());
			}else{
				JSONArray jrr  = new JSONArray();
				jrr.put(obj);
				editor.putString("recentDL",jrr.toString());
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		editor.apply();
	}

	/**
	 * Returns an empty array when nothing is saved; on a parse failure the catch falls through to
	 * null.
	 */
	public JSONArray readDLRecents(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("Hangover_DL_RECENTS", Context.MODE_PRIVATE);
		try{
			String pre_string=sharedPreferences.getString("recentDL", "");
			if(!pre_string.equals("")){
				return new JSONArray(pre_string);
			}else{
				return new JSONArray();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Acts only when each flag checked is non-null and getInterstitialInSearchEveryTime is "true".
	 * Its effect is to turn the FB interstitial flag on when the rotation policy is "true".
	 */
	public static void showAd(Context context){
		if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime() != null){
			if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime().equals("true")) {
				if (VehicleInfoHandler.getInstance().getAdRotationPolicy() != null){
					if (VehicleInfoHandler.getInstance().getInterstitialOnlyFB() != null) {
						if (VehicleInfoHandler.getInstance().getInterstitialOnlyGoogle() != null) {
							if (VehicleInfoHandler.getInstance().getAdRotationPolicy().equals("true")) {
								if(!VehicleInfoHandler.getInstance().isFb_interstitial()) {
									VehicleInfoHandler.getInstance().setFb_interstitial(true);
								}
							}else{
								if(VehicleInfoHandler.getInstance().getInterstitialOnlyFB().equals("true")) {
									//fb only
								}else {
									if(VehicleInfoHandler.getInstance().getInterstitialOnlyGoogle().equals("true")) {
										//google only
									}
								}
							}

						}}}
			}}
	}

	/**
	 * Instance twin of showAd, with the same checks and the same effect on the FB interstitial
	 * flag.
	 */
	public void showAdmobIntestitial(Context context){
		if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime() != null){
			if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime().equals("true")) {
				if (VehicleInfoHandler.getInstance().getAdRotationPolicy() != null){
					if (VehicleInfoHandler.getInstance().getInterstitialOnlyFB() != null) {
						if (VehicleInfoHandler.getInstance().getInterstitialOnlyGoogle() != null) {
							if (VehicleInfoHandler.getInstance().getAdRotationPolicy().equals("true")) {
								if(!VehicleInfoHandler.getInstance().isFb_interstitial()) {
									VehicleInfoHandler.getInstance().setFb_interstitial(true);
								}
							}else{
								if(VehicleInfoHandler.getInstance().getInterstitialOnlyFB().equals("true")) {
									//fb only
								}else {
									if(VehicleInfoHandler.getInstance().getInterstitialOnlyGoogle().equals("true")) {
										//google only
									}
								}
							}

						}}}
			}}
	}

	/**
	 * Launches OurAdActivity only when getOurInterstitialFlag equals "true"; null or any other
	 * text shows nothing.
	 */
	private static void showOurAd(Context context){
		if(VehicleInfoHandler.getInstance().getOurInterstitialFlag()!=null &&
				VehicleInfoHandler.getInstance().getOurInterstitialFlag().equals("true")){
			Intent i = new Intent(context,OurAdActivity.class);
			context.startActivity(i);
		}
	}

	/**
	 * Saves remove_ads as true in the preference file named by the app_name string. It then sets
	 * each VehicleInfoHandler switch below to "false", and removeAds to "true", in memory. apply
	 * updates the in-memory preferences at once, so the read-back already sees true.
	 */
	public static void disableAds(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("remove_ads", true).apply();
		Boolean removeAds = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("remove_ads", false);
		System.out.println(removeAds);
		VehicleInfoHandler.getInstance().setRemoveAds("true");
		VehicleInfoHandler.getInstance().setEnableBanners("false");
		VehicleInfoHandler.getInstance().setInterstitialOnLaunch("false");
		VehicleInfoHandler.getInstance().setInterstitialInSearch("false");
		VehicleInfoHandler.getInstance().setInterstitialInSearchEveryTime("false");
		VehicleInfoHandler.getInstance().setInterstitialOnGoHome("false");
		VehicleInfoHandler.getInstance().setInterstitialOnRTOCodes("false");
		VehicleInfoHandler.getInstance().setAdRotationPolicy("false");
		VehicleInfoHandler.getInstance().setAdRotationPolicyNative("false");
		VehicleInfoHandler.getInstance().setNativeAdOnMainscreen("false");
		VehicleInfoHandler.getInstance().setNativeOnlyGoogle("false");
		VehicleInfoHandler.getInstance().setNativeOnlyFB("false");
		VehicleInfoHandler.getInstance().setOurApp1iconSlide("false");
		VehicleInfoHandler.getInstance().setOurInterstitialFlag("false");
		VehicleInfoHandler.getInstance().setOurInterstitialAppIcon("false");
		VehicleInfoHandler.getInstance().setOurInterstitialAppLink("false");
		VehicleInfoHandler.getInstance().setInterstitialAdinScreens("false");
	}

	/**
	 * Clears only the saved remove_ads flag; the switches that disableAds turned to "false" stay
	 * that way until other code sets them.
	 */
	public static void enableAds(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("remove_ads", false).apply();
		context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("remove_ads", false);
	}

	public static AdSize getAdSize(Context context, View view) {
		// Determine the screen width (less decorations) to use for the ad width.
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;

		float adWidthPixels = view.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		// Converts pixels to density-independent units and truncates, so 1080 px at density 2.75
		// gives 392.
		int adWidth = (int) (adWidthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

		return adSize;
	}

	/**
	 * Shows the splash high-floor interstitial if it is loaded, otherwise starts loading it and
	 * shows the house ad meanwhile. The context must be an Activity, or the cast throws
	 * ClassCastException.
	 */
	public static void showInterstitial(Context context){
		// Nothing is shown when the launch flag is null or not "true", or when Splash.splash is
		// null.
		if(VehicleInfoHandler.getInstance().getInterstitialOnLaunch()!=null){
			if(VehicleInfoHandler.getInstance().getInterstitialOnLaunch().equals("true")) {
				if(Splash.splash!=null){
					if(Splash.splash.interstitialAdHighFlor!=null){
						Splash.splash.interstitialAdHighFlor.show((Activity)context);
					}
					else{
						Splash.splash.loadGoogleAdHighFlor();
						showOurAd(context);
					}
				}
			}
		}
	}

	/**
	 * The digits and spaces after the first four characters form the number, padded to four
	 * digits. The input before that number is the state part. For example, "KA01AB7" gives
	 * {"0007", "KA01AB"} and "KA051234" gives {"1234", "KA05"}. Input shorter than four characters
	 * returns the invalid pair.
	 */
	public String[] divideRC(String regNo){
		String number="";
		String state="";
		try{
			number=regNo.substring(4).replaceAll("[^0-9 ]", "");
			state=regNo.substring(0, regNo.length()-number.length());
		}catch ( Exception e){
			return new String[]{"Invalid Number", "Try again"};
		}
		// With no digits, number stays "" and state is the whole input, so "KA01AB" gives {"",
		// "KA01AB"}. Four or more digits are kept unchanged.
		if(number.length()==1){
			number = "000"+number;
		}
		else if(number.length()==2){
			number = "00"+number;
		}
		else if(number.length()==3){
			number = "0" + number;
		}
		return new String[] {number, state};
	}

	/**
	 * Takes str from firstString's index plus subOtherLength up to secondString's first index. For
	 * "a[xy]b" with "[", "]" and 1, pos1 is 1 and pos2 is 4, which gives "xy". A missing
	 * secondString gives -1 and throws StringIndexOutOfBoundsException.
	 */
	public String stringBetween(String str,String firstString,String secondString,int subOtherLength){
		int pos1 = str.indexOf(firstString);
		int pos2 = str.indexOf(secondString);
		str = str.substring((pos1+subOtherLength), pos2);
		return str;
	}

	/**
	 * Returns the UTF-8 text of the bytes that the hex digits spell, so "4869" gives "Hi". Non-hex
	 * input throws NumberFormatException from hexToByteArray.
	 */
	public String decodeHex(String hex){
		String text=hexToText(hex);
		try {
			text = new String(hexToByteArray(hex), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Every Java platform must support UTF-8, so the catch, which would return the input
	 * unchanged, is not expected to run.
	 */
	public String hexToText(String text) {
		try {
			text = new String(hexToByteArray(text), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Returns 32 characters from ALPHABET drawn with the shared RANDOM.
	 */
	public String getAnonymous(){
		StringBuilder generatedString = new StringBuilder(32);
		for (int i = 0; i < 32; i++)
			generatedString.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
		return generatedString.toString();

	}

	public static byte[] hexToByteArray(String hex) {
		// Odd-length input gets a leading zero, so "abc" becomes "0abc" and yields {0x0a, 0xbc}.
		// Empty input gives an empty array.
		hex = hex.length() % 2 != 0 ? "0" + hex : hex;

		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int index = i * 2;
			int v = Integer.parseInt(hex.substring(index, index + 2), 16);
			// The cast wraps values above 127, so 0xbc (188) is stored as -68.
			b[i] = (byte) v;
		}
		return b;
	}

	/**
	 * Decodes with Apache Commons Codec and builds the string in the platform default charset.
	 */
	public static String base64ToText(String s){
		return new String(Base64.decodeBase64(s));
	}

	public String decrypt(String code){
		// Passes code, plus the hex-decoded text of getAsymentAppLovinID, to AES.decrypt and
		// returns its result.
		return AES.decrypt(code,decodeHex(VehicleInfoHandler.getInstance().getAsymentAppLovinID()));
	}

	/**
	 * Decodes exactly like base64ToText().
	 */
	public String decodeBase64(String s){
		return new String(Base64.decodeBase64(s));
	}

	/**
	 * Keeps the characters at even indices, which undoes insertPeriodically(text, insert, 1):
	 * "aXbYc" gives "abc", and "" gives "".
	 */
	public String getStringPreser(String s){
		StringBuilder builder = new StringBuilder();
		for(int j=0;j<s.length();j++) {
			if(j%2==0) {
				char[] chars = s.toCharArray();
				builder.append(chars[j]);
			}
		}
		return builder.toString();
	}

	/**
	 * Builds: two random characters, server with a random character between each character, "~",
	 * client laid out the same way, one random character, "+", then zero to three more characters.
	 * For example, server "ab" and client "cd" give "XYaRb~cSdZ+" plus the tail.
	 */
	public static StringBuilder scramble(byte[] server, byte[] client) throws UnsupportedEncodingException {
		String serverText = new String(server, "UTF-8");
		serverText = insertPeriodically(serverText, "a", 1);
		String clientText = new String(client, "UTF-8");
		clientText = insertPeriodically(clientText, "a", 1);
		// The capacity only reserves space; the builder grows past it if needed.
		StringBuilder builder = new StringBuilder(100000);
		builder.append(DataHandler.random(1));
		builder.append(DataHandler.random(1));

		builder.append(serverText);
		builder.append("~");
		builder.append(clientText);
		builder.append(DataHandler.random(1));
		builder.append("+");
		builder.append(DataHandler.randomTail());
		return builder;

	}

	/**
	 * Returns null until setJsonObject has run.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
}
