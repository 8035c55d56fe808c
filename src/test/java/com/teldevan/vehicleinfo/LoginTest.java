/*
 * Robolectric tests of the login flows a rejected vehicle search leads to: Login with mobile
 * number and OTP, ByPass, the stored-token lookup, SMS auto-read, and the status codes the reply
 * observers handle. setUp starts BackendServer, marks the app as installed from the store, and
 * runs Splash to load the settings. Flow tests work through real screens: search() types a number
 * into a new MainActivity, started() pumps the main looper until the wanted screen is started, and
 * open() builds it from that intent. The session lives in SharedPreferences files written by
 * login() and read by pref(), and the searched number in the static MainActivity.vregNo. The
 * observer tests call observers directly with encrypted replies built by reply().
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.teldevan.vehicleinfo.retrofit.RetrofitClientInstance;
import com.teldevan.vehicleinfo.retrofit.VehicalDetailsLogin;

/** Login with a mobile number and OTP, ByPass, the token lookup and SMS auto-read, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The site form rejects these; the token lookup holds them (stubs/backend/data/vehicles.json). */
    private static final String REJECTED = "UP32XY4321";
    /**
     * A second rejected number whose search goes to ByPass, with a nextAD extra, instead of Login.
     */
    private static final String REJECTED_NEXT_AD = "RJ14CD5678";
    /** The citizen registered in stubs/backend/data/accounts.json. */
    private static final String[] SEED = {"CTZ10000001", "9876543210", "seeddevice0000001", "seedtoken9876543210"};

    private Context context;
    /**
     * Kept so tests can read the last OTP the backend sent to a mobile number.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Returns the running server, so every test uses the same one.
        backend = BackendServer.ensureStarted();
        context = RuntimeEnvironment.getApplication();
        // Installed from the store: the code's installer check stays in force and passes.
        ReflectionHelpers.callInstanceMethod(shadowOf(context.getPackageManager()), "setInstallerPackageName",
                ClassParameter.from(String.class, context.getPackageName()), ClassParameter.from(String.class, "com.android.vending"));
        // Run only so the settings are loaded; the home intent it starts is popped and not
        // followed.
        shadowOf(Robolectric.setupActivity(Splash.class)).getNextStartedActivity(); // Splash opens home: not followed
    }

    private String pref(String file, String key) {
        // A missing key reads as "", so a cleared session shows as an empty string.
        return context.getSharedPreferences(file, 0).getString(key, "");
    }

    /**
     * Writes the four values read as a stored session; commit() writes at once, so the next search
     * already sees them.
     */
    private void login(String recordId, String mobile, String device, String token) {
        context.getSharedPreferences("USER_ID", 0).edit().putString("record_ID", recordId).commit();
        context.getSharedPreferences("MOBILE_NUMBER", 0).edit().putString("number", mobile).commit();
        context.getSharedPreferences("DEVICE_ID", 0).edit().putString("ID", device).commit();
        context.getSharedPreferences("USER_TOKEN", 0).edit().putString("token", token).commit();
    }

    /** Waits for a condition while the clock moves on (the search waits 5 seconds before it asks). */
    private static void await(BooleanSupplier condition) {
        Await.until(() -> {
            // Each poll moves the clock 500 ms, so the 5-second delay before the search asks takes
            // about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** Waits until {@code from} starts {@code target}, and returns that intent. */
    private static Intent started(Activity from, Class<?> target) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        await(() -> {
            // Each poll drains every started intent and keeps one for the target; intents for
            // other screens are dropped and a later call cannot find them.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(target.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity search(String number) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.vehiclenumber)).setText(number);
        main.findViewById(R.id.searchbutton).performClick();
        return main;
    }

    private static void awaitToast(String text) {
        // showedToast matches any toast shown so far, not only the latest.
        Await.until(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void rejectedSearchOpensLoginWhichChecksTheNumberAndSendsTheOtp() {
        MainActivity main = search(REJECTED);
        Intent toLogin = started(main, Login.class);
        // Login receives the rejected number and fromS "expire".
        assertEquals(REJECTED, toLogin.getStringExtra("loginNum"));
        assertEquals("expire", toLogin.getStringExtra("fromS"));

        Login login = open(Login.class, toLogin);
        TextView mobile = login.findViewById(R.id.entered_mobile);
        login.findViewById(R.id.sendOtp).performClick();
        // An empty field and a 5-digit number get different errors and send no OTP.
        assertEquals("Enter mobile number", mobile.getError().toString());
        mobile.setText("98765");
        login.findViewById(R.id.sendOtp).performClick();
        assertEquals("Wrong mobile number", mobile.getError().toString());

        // The seeded citizen's number is known, so Otp opens with fromOption "login" and the
        // backend records an OTP for it.
        mobile.setText(SEED[1]);
        login.findViewById(R.id.sendOtp).performClick();
        Intent toOtp = started(login, Otp.class);
        assertEquals("login", toOtp.getStringExtra("fromOption"));
        assertEquals(SEED[1], toOtp.getStringExtra("mNumber"));
        assertEquals(REJECTED, toOtp.getStringExtra("logVNum"));
        assertNotNull(toOtp.getStringExtra("smsRecordID"));
        assertNotNull(backend.lastOtp(SEED[1]));
        assertTrue(login.isFinishing());
    }

    @Test
    public void otpLogsInAndTheSearchRunsAgainThroughTheTokenRoute() {
        MainActivity main = search(REJECTED);
        Login login = open(Login.class, started(main, Login.class));
        ((TextView) login.findViewById(R.id.entered_mobile)).setText("9123456780");
        login.findViewById(R.id.sendOtp).performClick();
        Intent toOtp = started(login, Otp.class);
        // A number with no account opens Otp with fromOption "register".
        assertEquals("register", toOtp.getStringExtra("fromOption"));
        Otp otp = open(Otp.class, toOtp);
        EditText code = otp.findViewById(R.id.entered_otp);

        String first = backend.lastOtp("9123456780");
        // Types a six-digit code other than the one sent: if "000000" was sent, "111111",
        // otherwise "000000", so verification must fail.
        code.setText(first.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verify).performClick();
        awaitToast("Provided OTP is not valid");

        otp.findViewById(R.id.resend_sms).performClick();
        // Waiting for the dialog to close means the resend request has finished before the new OTP
        // is read.
        Await.until(() -> !otp.dialog.isShowing());
        assertNotEquals(first, backend.lastOtp("9123456780"));
        code.setText(backend.lastOtp("9123456780"));
        otp.findViewById(R.id.verify).performClick();

        // After verification the first MainActivity runs the search again and opens SearchDetails;
        // vregNo may hold spaces, so they are removed before comparing.
        started(main, SearchDetails.class);
        assertEquals(REJECTED, MainActivity.vregNo.replace(" ", ""));
        assertTrue(otp.isFinishing());
        // A successful OTP stores the token, the record id and the mobile number.
        assertNotEquals("", pref("USER_TOKEN", "token"));
        assertNotEquals("", pref("USER_ID", "record_ID"));
        assertEquals("9123456780", pref("MOBILE_NUMBER", "number"));
    }

    @Test
    public void storedLoginAnswersDirectlyAndAnExpiredSessionIsCleared() {
        // With the seeded session stored, the search answers directly with no Login screen.
        login(SEED[0], SEED[1], SEED[2], SEED[3]);
        MainActivity main = search(REJECTED);
        started(main, SearchDetails.class);
        assertEquals(REJECTED, MainActivity.vregNo.replace(" ", ""));

        // A session token the server no longer knows: the reply NR090 clears the stored record.
        login(SEED[0], SEED[1], SEED[2], "expired");
        // The screen is not kept; the check is that the cleared record id appears in preferences.
        search(REJECTED);
        await(() -> pref("USER_ID", "record_ID").isEmpty());
    }

    @Test
    public void byPassLogsInWithNextAdAndSearchesAgain() {
        MainActivity main = search(REJECTED_NEXT_AD);
        Intent toByPass = started(main, ByPass.class);
        assertEquals(REJECTED_NEXT_AD, toByPass.getStringExtra("loginNum"));
        ByPass byPass = open(ByPass.class, toByPass);
        // ByPass needs no input: opening it triggers the search again on the first MainActivity,
        // and finishes itself.
        started(main, SearchDetails.class);
        assertEquals(REJECTED_NEXT_AD, MainActivity.vregNo.replace(" ", ""));
        assertTrue(byPass.isFinishing());
        // The nextAD value ByPass was given becomes the stored record id.
        assertEquals(toByPass.getStringExtra("nextAD"), pref("USER_ID", "record_ID"));
    }

    /** A received SMS (3GPP SMS-DELIVER) from an alphanumeric sender, text in UCS-2. */
    private static byte[] sms(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // Seven bits per sender character, rounded up to bytes: "VAAHAN" has 6 characters, 42
        // bits, (42 + 7) / 8 = 6 bytes.
        byte[] packed = new byte[(from.length() * 7 + 7) / 8];
        for (int i = 0; i < from.length(); i++) {
            int bit = i * 7;
            // Character i starts at bit i*7; its low bits go into byte bit/8, and when bit%8 > 1
            // the rest spills into the next byte, e.g. i = 1 starts at bit 7, so one bit lands in
            // byte 0 and six in byte 1.
            packed[bit / 8] |= (byte) (from.charAt(i) << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (from.charAt(i) >> (8 - bit % 8));
            }
        }
        // The address length counts 4-bit units: 6 characters give (42 + 3) / 4 = 11.
        pdu.write(new byte[]{0, 0x04, (byte) ((from.length() * 7 + 3) / 4), (byte) 0xD0});
        pdu.write(packed);
        pdu.write(new byte[]{0, 0x08, 0x52, 0x21, (byte) 0x81, 0x10, 0x00, 0x00, 0x00});
        byte[] body = text.getBytes("UTF-16BE");
        // The body length is written as a single byte, and UTF-16BE takes two bytes per character,
        // e.g. 64 for a 32-character text.
        pdu.write(body.length);
        pdu.write(body);
        return pdu.toByteArray();
    }

    @Test
    public void otpFromAnSmsCompletesTheOwnServerSearch() throws Exception {
        // The app's own server route, whose not-found answer asks for the mobile number and an OTP.
        VehicleInfoHandler.getInstance().load(new JSONObject("{\"ourServer\":\"true\",\"search1\":\"true\",\"search2\":\"false\"}"));
        MainActivity main = search("DL1CAB1234");
        await(() -> main.dialogHandler.mobileNumberDialog.findViewById(R.id.mobilenumber).getVisibility() == android.view.View.VISIBLE);
        ((EditText) main.dialogHandler.mobileNumberDialog.findViewById(R.id.mobilenumber)).setText("9000000001");
        main.dialogHandler.mobileNumberDialog.findViewById(R.id.getotp).performClick();
        await(() -> backend.lastOtp("9000000001") != null);

        // The OTP is put in the "is <code>." form that getBetweenStrings parses, and the pdus
        // array carries the SMS as a received-message broadcast does.
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{sms("VAAHAN", "Your OTP is " + backend.lastOtp("9000000001") + ". Do not share")});
        context.sendBroadcast(received);
        started(main, SearchDetails.class);
        assertEquals("DL1CAB1234", MainActivity.vregNo.replace(" ", ""));
    }

    /** A reply as the backend sends it: {"data": the JSON encrypted with the 8-character value + stamp}. */
    private static String reply(String json) throws Exception {
        // The key is "54321000" plus the stamp from the settings; tests pass the same "54321000"
        // to the observers, so the reply decrypts.
        return new JSONObject().put("data", AES.encryptAndEncode(new JSONObject(json),
                "54321000" + VehicleInfoHandler.getInstance().getAddStampFeb())).toString();
    }

    /** An access token from the token endpoint, as Login fetches it. */
    private void accessToken() throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(VehicleInfoHandler.getInstance().getTokenGenNex()).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Basic " + VehicleInfoHandler.getInstance().getBasicToke());
        // The form body is the settings value with '~' replaced by '='.
        post.getOutputStream().write(VehicleInfoHandler.getInstance().getParamToke().replace('~', '=').getBytes());
        String token = new JSONObject(new String(post.getInputStream().readAllBytes())).getString("access_token");
        // Stored under SCAN_HEAD headAuth, where the app keeps this token.
        context.getSharedPreferences("SCAN_HEAD", 0).edit().putString("headAuth", token).commit();
    }

    @Test
    public void otpObserversCloseTheDialogWithTheCodesMessage() throws Exception {
        accessToken();
        Otp otp = open(Otp.class, new Intent().putExtra("mNumber", "9000000002").putExtra("smsRecordID", "SMS1"));
        // A fresh dialog, so each observer call can be checked for closing it.
        otp.dialog = new ProgressDialog(otp);

        otp.dialog.show();
        // AL002 closes the dialog with the invalid-OTP toast; CTZN097 below gives the try-later
        // toast.
        otp.otpDataObserver(reply("{\"statusCode\":\"AL002\"}"), "54321000");
        assertFalse(otp.dialog.isShowing());
        assertEquals("Provided OTP is not valid", ShadowToast.getTextOfLatestToast());

        otp.dialog.show();
        otp.userLoginObserver(reply("{\"statusCode\":\"CTZN097\"}"), "54321000");
        assertFalse(otp.dialog.isShowing());
        assertEquals("Try after some times", ShadowToast.getTextOfLatestToast());

        // A verified code whose update request cannot reach the server: the failure reaches the screen.
        VehicleInfoHandler.getInstance().load(new JSONObject("{\"userUpdateLogin\":\"http://127.0.0.1:1/\"}"));
        otp.dialog.show();
        otp.otpDataObserver(reply("{\"statusCode\":\"AL001\",\"mparCitizenUser\":{\"ctzRecordId\":\"CTZ1\"}}"), "54321000");
        await(() -> !otp.dialog.isShowing());
        assertEquals("Servers are busy, Try after some times", ShadowToast.getTextOfLatestToast());

        // Verifying again on the same screen sends the update again; the server knows no such citizen.
        VehicleInfoHandler.getInstance().load(new JSONObject("{\"userUpdateLogin\":\"http://127.0.0.1:8089/userUpdateLogin\"}"));
        otp.dialog.show();
        otp.otpDataObserver(reply("{\"statusCode\":\"AL001\",\"mparCitizenUser\":{\"ctzRecordId\":\"CTZ1\"}}"), "54321000");
        await(() -> !otp.dialog.isShowing());
        assertEquals("Try after some times", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookupRepliesTakeTheirStatusCodesPaths() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // NP987 shows its statusDesc in a dialog, NP404 opens NoRegistration, and a null reply
        // gives the busy toast.
        main.dataObserver(reply("{\"statusCode\":\"NP987\",\"statusDesc\":\"Registered with two offices\"}"), "54321000");
        assertEquals("Registered with two offices",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());

        main.dataObserver(reply("{\"statusCode\":\"NP404\"}"), "54321000");
        assertEquals(NoRegistration.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.dataObserver(null, "54321000");
        assertEquals("Servers are busy, Try after some times", ShadowToast.getTextOfLatestToast());

        // An access token the server did not issue: "Unauthorized" opens ByPass with the REJECT's nextAd.
        main.nextAd = "CTZ10000002";
        // The token "stale" was not issued by the server, so the reply is Unauthorized and ByPass
        // opens carrying main's nextAd.
        OurServerRepository.getInstance().getlogData("x", System.currentTimeMillis() + "", "stale", main);
        assertEquals("CTZ10000002", started(main, ByPass.class).getStringExtra("nextAD"));
    }

    /** A fresh loading dialog, shown, with no toast yet. */
    private static ProgressDialog showing(Activity screen) {
        ProgressDialog dialog = new ProgressDialog(screen);
        dialog.show();
        // Cleared after showing, so a later toast can only come from the call under test.
        ShadowToast.reset();
        return dialog;
    }

    private static void assertClosedBusy(ProgressDialog dialog) {
        assertFalse(dialog.isShowing());
        assertEquals("Servers are busy, Try after some times", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableOrUnknownRepliesCloseTheDialogWithTheBusyMessage() throws Exception {
        Login login = open(Login.class, new Intent());
        Otp otp = open(Otp.class, new Intent().putExtra("mNumber", "9000000002").putExtra("smsRecordID", "SMS1"));
        // No data field, an empty body, and a reply keyed for another time (it does not decrypt).
        String[][] replies = {{"{}", "54321000"}, {"", "54321000"}, {reply("{\"statusCode\":\"CTZN001\"}"), "12345678"}};
        for (String[] r : replies) {
            login.dialog = showing(login);
            // Each unreadable reply must close the dialog with the busy message in all three
            // observers.
            login.citizenDataObserver(r[0], r[1]);
            assertClosedBusy(login.dialog);
            login.dialog = showing(login);
            login.sendSmsObserver(r[0], r[1]);
            assertClosedBusy(login.dialog);
            otp.dialog = showing(otp);
            otp.otpDataObserver(r[0], r[1]);
            assertClosedBusy(otp.dialog);
        }
        // A validation code other than known (CTZN001) or new (CTZN099) sends no SMS.
        login.dialog = showing(login);
        login.citizenDataObserver(reply("{\"statusCode\":\"CTZN050\"}"), "54321000");
        assertClosedBusy(login.dialog);
    }

    @Test
    public void smsWithoutTheStartTextGivesNoOtp() {
        // The text between the first "is " and the next "." is returned; text without the start
        // string throws IllegalArgumentException.
        assertEquals("123456", BroadcastReceiverScreen.getBetweenStrings("Your OTP is 123456. Do not share", "is ", "."));
        assertThrows(IllegalArgumentException.class,
                () -> BroadcastReceiverScreen.getBetweenStrings("Use 123456 to log in. Do not share", "is ", "."));
    }

    @Test
    public void loadingAdClosesWhenNoAdIsReady() {
        // With no ad loaded, LoadingAd finishes as soon as it is set up.
        assertTrue(Robolectric.setupActivity(LoadingAd.class).isFinishing());
    }

    @Test
    public void mainClientBuildsItsRequestsOverHttps() {
        VehicalDetailsLogin service = RetrofitClientInstance.getRetrofitInstance().create(VehicalDetailsLogin.class);
        // request() builds each call's request without sending it, so only the URL scheme is
        // checked.
        assertEquals("https", service.getVehicleDetails("{}").request().url().scheme());
        assertEquals("https", service.newUserReg(SEED[1]).request().url().scheme());
    }
}
