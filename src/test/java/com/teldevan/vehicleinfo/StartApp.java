/*
 * Replays the app's start-up as a user would see it. Each screen is launched with the exact intent
 * the previous one started, and the replay stops once a HomeActivity is built. The home screen's
 * visible texts are then printed by a recursive walk of the decor view, and the same view is drawn
 * into a bitmap.
 */
package com.teldevan.vehicleinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher,
 * follows the screens it opens until the home screen shows, prints the texts the home screen
 * shows and saves a picture of it as target/home.png. Run with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        backend.BackendServer.ensureStarted();

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The loop ends once a HomeActivity is built or a screen starts nothing more;
        // getNextStartedActivity also removes the intent it returns.
        while (intent != null && !(activity instanceof HomeActivity)) {
            System.out.println("Opens " + intent.getComponent().getShortClassName());
            // The class comes from the intent's component, and the intent itself is passed along,
            // so each screen sees the extras it was started with.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        HomeActivity home = (HomeActivity) activity;

        // The fuel card fills in when the backend's prices arrive.
        View prices = home.findViewById(R.id.prices_lay);
        try {
            Await.until(prices::isShown);
        } catch (AssertionError e) {
            System.out.println("(no fuel prices received)");
        }

        System.out.println("Home screen shows:");
        View root = home.getWindow().getDecorView();
        print(root);

        // The bitmap is sized from the laid-out decor view. The native graphics mode makes draw
        // produce real pixels, and PNG ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }

    private static void print(View view) {
        // isShown is false for any view under a hidden parent, so whole hidden branches are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
