package com.teldevan.vehicleinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.BackendServer;

/** Shared steps of the RC search tests: start as the app does, search, read the screen. */
final class RcScreens {
    private RcScreens() {
    }

    /** The backend stand-in, the settings (Splash) and a store install, as on a user's phone. */
    static void start() {
        // The loading labels pulse for ever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        BackendServer.ensureStarted();
        Robolectric.buildActivity(Splash.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /** The search screen, opened from the home screen as the user does. */
    static MainActivity main() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.goto_search).performClick();
        return Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup().get();
    }

    /** Types the number, taps search and waits for the screen the search opens. */
    static Intent search(MainActivity main, String number, Class<? extends Activity> target) {
        ((EditText) main.findViewById(R.id.vehiclenumber)).setText(number);
        main.findViewById(R.id.searchbutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent[] found = {null};
        Await.until(() -> (found[0] = started(main, target)) != null);
        return found[0];
    }


    /**
     * The first activity of this class (null: the first page opened by address) started since last
     * asked, or null; others (the home screen's house ad) are passed over.
     */
    static Intent started(Activity activity, Class<? extends Activity> target) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (target == null ? next.getData() != null
                    : next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The result screen of a search for this number. */
    static SearchDetails result(String number) {
        return Robolectric.buildActivity(SearchDetails.class, search(main(), number, SearchDetails.class)).setup().get();
    }

    /** The intent of the first chooser started since last asked. */
    static Intent chooser(Activity activity) {
        Intent next;
        while (!Intent.ACTION_CHOOSER.equals((next = shadowOf(activity).getNextStartedActivity()).getAction())) {
        }
        return next.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A stored vehicle record with all the keys the lists read. */
    static JSONObject record(String regNo, String owner) {
        JSONObject record = new JSONObject();
        try {
            for (String key : new String[]{"reg_at", "reg_date", "maker_model", "vehicle_class", "fuel_type", "chasi_no",
                    "engine_no", "owner_status", "financier_status", "fitness_upto", "tax_upto", "status", "body_type",
                    "color", "seatcapacity", "cylindercapacity", "wheelbase", "unload", "insurence"}) {
                record.put(key, key + " of " + regNo);
            }
            record.put("reg_no", regNo).put("owner_name", owner);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return record;
    }

    /** Puts records into a stored list ("RECENTSEARCHES" or "RECENTFAVORITE"), oldest first. */
    static void store(String file, JSONObject... records) {
        JSONArray list = new JSONArray();
        for (JSONObject record : records) {
            list.put(record);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putString("searches", list.toString()).commit();
    }

    /** The laid-out row of a list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
