/*
 * Robolectric tests of the LicenseTest quiz, whose questions come from the test backend. @Before
 * starts BackendServer and loads settings.json from the app assets into VehicleInfoHandler, so no
 * Splash run is needed. Questions arrive asynchronously: started() and the first test poll,
 * advancing the main looper one second per poll with settle(), until question_view is visible. The
 * tests then tap option rows and check the Question counter, the answers stored in testList and,
 * after ten answers, the LicenseTestResults list. Two tests tap faster than the looper runs,
 * checking that quick taps cannot skip past the first question or answer one not yet shown.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The licence practice test: questions from the backend stand-in, answers, then the results. */
@RunWith(RobolectricTestRunner.class)
public class LicencePracticeTest {

    @Before
    public void settings() throws Exception {
        backend.BackendServer.ensureStarted();
        // The settings are decoded as UTF-8 explicitly, not with the platform charset.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("settings.json")) {
            VehicleInfoHandler.getInstance().load(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    static void settle() {
        // Advancing the clock one second runs delayed steps such as moving to the next question
        // after a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void answeringTenQuestionsShowsEachWithTheRightAnswer() {
        LicenseTest test = Robolectric.buildActivity(LicenseTest.class).setup().get();
        Await.until(() -> {
            settle();
            return test.findViewById(R.id.question_view).getVisibility() == View.VISIBLE;
        });
        assertEquals(10, test.testList.size());
        // Next with no option chosen must only show the toast and stay on the question.
        test.findViewById(R.id.next).performClick();
        assertEquals("Please choose answer", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 10; i++) {
            assertEquals("Question " + (i + 1), ((TextView) test.findViewById(R.id.question_count)).getText().toString());
            assertEquals(test.testList.get(i).getqQuestion(), ((TextView) test.findViewById(R.id.q_question)).getText().toString());
            // Every answer is option two; settle() lets the delayed move to the next question run
            // before the counter is checked.
            test.findViewById(R.id.option_linear_two).performClick();
            settle();
        }
        // After the tenth answer the quiz starts the results screen and finishes itself.
        Intent results = shadowOf(test).getNextStartedActivity();
        assertEquals(LicenseTestResults.class.getName(), results.getComponent().getClassName());
        assertTrue(test.isFinishing());

        LicenseTestResults screen = Robolectric.buildActivity(LicenseTestResults.class, results).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.results_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        // Only rows already laid out (getChildCount) are compared, while getItemCount above covers
        // all ten.
        for (int i = 0; i < list.getChildCount(); i++) {
            LicenseTestBean question = test.testList.get(i);
            View row = list.getChildAt(i);
            assertEquals(question.getqQuestion(), ((TextView) row.findViewById(R.id.r_question)).getText().toString());
            assertEquals(question.getqAnswer(), ((TextView) row.findViewById(R.id.r_cans)).getText().toString());
            // r_yans always holds the chosen answer (option two) and is hidden when it equals the
            // right answer, e.g. a question whose answer is option two shows no r_yans.
            boolean right = question.getqAnswer().equals(question.getqOptionTwo());
            assertEquals(right ? View.GONE : View.VISIBLE, row.findViewById(R.id.r_yans).getVisibility());
            assertEquals(question.getqOptionTwo(), ((TextView) row.findViewById(R.id.r_yans)).getText().toString());
        }
    }

    /**
     * The same wait as in the first test, shared by the quick-tap tests.
     */
    static LicenseTest started() {
        LicenseTest test = Robolectric.buildActivity(LicenseTest.class).setup().get();
        Await.until(() -> {
            settle();
            return test.findViewById(R.id.question_view).getVisibility() == View.VISIBLE;
        });
        return test;
    }

    static String count(LicenseTest test) {
        return ((TextView) test.findViewById(R.id.question_count)).getText().toString();
    }

    @Test
    public void twoQuickBackTapsFromTheSecondQuestionStopAtTheFirst() {
        LicenseTest test = started();
        // Answering question 1 and settling shows question 2; the two Previous taps before
        // settling must stop at Question 1, not before it.
        test.findViewById(R.id.option_linear_one).performClick();
        settle();
        test.findViewById(R.id.previous).performClick();
        test.findViewById(R.id.previous).performClick();
        settle();
        assertEquals("Question 1", count(test));
        // Answering question 1 again replaces its stored answer with option two and moves on to
        // question 2.
        test.findViewById(R.id.option_linear_two).performClick();
        settle();
        assertEquals("Question 2", count(test));
        assertEquals(test.testList.get(0).getqOptionTwo(), test.testList.get(0).getuAnswer());
    }

    @Test
    public void aSecondQuickTapAnswersNoQuestionNotYetShown() {
        LicenseTest test = started();
        // Both taps land before the move to question 2 has run: only the first counts, and
        // question 2's answer stays the empty string.
        test.findViewById(R.id.option_linear_one).performClick();
        test.findViewById(R.id.option_linear_two).performClick();
        settle();
        assertEquals("Question 2", count(test));
        assertEquals(test.testList.get(0).getqOptionOne(), test.testList.get(0).getuAnswer());
        assertEquals("", test.testList.get(1).getuAnswer());
    }
}
