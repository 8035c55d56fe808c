package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Shared steps of the home-screen tests: the home screen with its settings and the stand-in. */
final class HomeScreens {
    private HomeScreens() {
    }

    /**
     * The home screen as Splash leaves the app: settings loaded, the stand-in answering. Frames run
     * only when the clock moves, because the loading labels pulse forever. The house ad the home
     * screen opens first is taken off the started activities.
     */
    static HomeActivity home() {
        ShadowChoreographer.setPaused(true);
        backend.BackendServer.ensureStarted();
        shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedActivity(); // Splash opens home: not followed
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(OurAdActivity.class.getName(), next(home).getComponent().getClassName());
        return home;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays a view out on a phone-sized screen, so lists create their rows. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
