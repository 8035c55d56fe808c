/*
 * Runs a ten-question license quiz. An AsyncTask posts a request to the URL from
 * VehicleInfoHandler, and on a "Success" reply showQuestions turns the first ten "data" entries
 * into LicenseTestBean items in testList. setQuestion then shows one item after a one-second delay
 * while the view fades. The shared state is qidCurrent, the question being moved to, and qidShown,
 * the question actually on screen; the arrows and option taps both read it. Answering or pressing
 * next stores the answer and advances, answering question ten opens LicenseTestResults and closes
 * this screen, and a banner ad is added only when VehicleInfoHandler reports the string "true".
 */
package com.teldevan.vehicleinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseTest extends AppCompatActivity {

    RadioGroup options;
    TextView optionOne, optionTwo, optionThree,questionCount, qQuestion;
    ImageView qImage, back_main;
    /**
     * Index of the question being moved to. The click handlers change it at once, before
     * setQuestion's delayed refresh shows that question. It stays 0 until showQuestions sets it.
     */
    int qidCurrent;
    /**
     * Index of the question on screen, set when the delayed refresh in setQuestion shows it. It
     * trails qidCurrent until then.
     */
    int qidShown = -1;
    ImageView previous, next;
    ScrollView questionView;
    TextView loading;
    /**
     * Public static reference to the running activity, assigned in onCreate, for code outside this
     * class.
     */
    public static LicenseTest testInstance;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Questions in server order, so the list index equals each bean's own index. Every user answer
     * starts as the empty string, which is how the code tells an unanswered question.
     */
    public List<LicenseTestBean> testList = new ArrayList<>();
    LinearLayout option_linear_one, option_linear_two, option_linear_three;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_test);

        options = findViewById(R.id.options);
        optionOne = findViewById(R.id.option_one);
        optionTwo = findViewById(R.id.option_two);
        optionThree = findViewById(R.id.option_three);
        qQuestion = findViewById(R.id.q_question);
        qImage = findViewById(R.id.q_image);
        questionCount = findViewById(R.id.question_count);
        questionView = findViewById(R.id.question_view);
        next = findViewById(R.id.next);
        loading = findViewById(R.id.loading);
        previous = findViewById(R.id.previous);
        option_linear_one= findViewById(R.id.option_linear_one);
        option_linear_two= findViewById(R.id.option_linear_two);
        option_linear_three= findViewById(R.id.option_linear_three);
        back_main=findViewById(R.id.back_main);


        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        testInstance = LicenseTest.this;


        // Starts the download at once. Questions appear only after onPostExecute hands a Success
        // reply to showQuestions, so until then the loading text stays and testList is empty.
        new FetchLicenseTestData().execute();

        // qidCurrent is still 0 here, so the back arrow starts hidden; setQuestion updates both
        // arrows later.
        if (qidCurrent==0){
            previous.setVisibility(View.GONE);

        }

        if (qidCurrent>=10){

            next.setVisibility(View.GONE);

        }

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (qidCurrent >0){
                    // setQuestion hides this arrow on the first question only after its delayed
                    // refresh, so a quick second tap must not step back past the first question.
                    setQuestion(--qidCurrent);
                    // Fades the current question out over 500 ms; setQuestion fades the new one
                    // back in once its one-second delay has passed.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(questionView, "alpha", 1f, 0f);
                    alphaAnimator.setDuration(500);
                    alphaAnimator.start();

                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward needs an answer on the current question, and an empty stored
                // answer shows a prompt instead. On the tenth question setQuestion has already
                // hidden this arrow, so finishing goes through an option tap.
                if (qidCurrent >=0){
                    if (testList.get(qidCurrent).getuAnswer().equals("")){
                        Toast.makeText(LicenseTest.this, "Please choose answer", Toast.LENGTH_SHORT).show();
                    }else {
                        setQuestion(++qidCurrent);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(questionView, "alpha", 1f, 0f);
                        alphaAnimator.setDuration(500);
                        alphaAnimator.start();
                    }
                }
            }
        });


        // The banner check is posted to the container so that loadBanner runs with the container
        // already attached and laid out.
        adContainerView = findViewById(R.id.ad_view_test);

        //Load Banner

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "true" loads a banner; a null setting or any other value
                // hides the container so it takes no space.
                if (VehicleInfoHandler.getInstance().getEnableBanners() != null){
                    if (VehicleInfoHandler.getInstance().getEnableBanners().equals("true")){
                        loadBanner();
                    }
                    else {
                        adContainerView.setVisibility(View.GONE);
                    }
                }
                else {
                    adContainerView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created by loadBanner, if there is one, before the activity is torn
        // down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {

        // Each call builds a fresh AdView and clears the container first, so only one banner is
        // shown; the field keeps it for onDestroy.
        AdView bannerAd = new AdView(this);
        adView = bannerAd;
        bannerAd.setAdUnitId(getString(R.string.banner_new));
        adContainerView.removeAllViews();
        adContainerView.addView(bannerAd);
        AdSize adSize = DataHandler.getAdSize(this,adContainerView);
        bannerAd.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                // Resource id 0 removes the container's background once an ad is in place.
                adContainerView.setBackgroundResource(0);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });

    }

    private class FetchLicenseTestData extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Returns the raw response text, or null on an I/O error or an empty body;
            // onPostExecute treats null as nothing to show.
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            String jsonStr = null;
            String adId=null;
            String cookie = null;
            // adId stays null when Splash.splash is null, and string concatenation then sends the
            // text "null" as auth.
            if (Splash.splash!=null) {
                adId = Splash.splash.returnADIDCount();
            }

            try {
                String plainCookie = "reg1:asd~reg2:asda";
                // The cookie value is the Base64 of a fixed string, with the line breaks that
                // Base64.DEFAULT adds stripped, then passed through
                // DataHandler.insertPeriodically; newlines are stripped again from its result.
                byte[] cookieBytes = Base64.encode(plainCookie.getBytes(), Base64.DEFAULT);
                String base64Cookie = new String(cookieBytes, StandardCharsets.UTF_8).replaceAll("\n","");
                cookie = DataHandler.insertPeriodically(base64Cookie, "a",1);
                cookie = cookie.replaceAll("\n","");

                // The body is form-style, with cookie and auth fields. It is encoded once as UTF-8
                // so that Content-Length matches the bytes written.
                String postData = "cookie=" + cookie+"&auth="+adId;

                byte[] postDataBytes = postData.getBytes(StandardCharsets.UTF_8);
                int postDataLength = postDataBytes.length;
                URL url = new URL(VehicleInfoHandler.getInstance().getLicenseTest());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(8000);
                urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                urlConnection.setUseCaches(false);

                // The body is written and its stream closed before getInputStream, which sends the
                // request and waits for the reply.
                try (DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream())) {
                    wr.write(postDataBytes);
                }

                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // Rebuilds the response line by line, adding a newline after each line because
                // readLine drops the line ends.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
                if (buffer.length() == 0) {
                    return null;
                }
                jsonStr = buffer.toString();

            } catch (IOException e) {
                Log.e("PlaceholderFragment", "Error ", e);
                return null;
            } finally {
                // Runs on every exit path, including the early returns, so the connection and
                // reader are released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e("PlaceholderFragment", "Error closing stream", e);
                    }
                }
            }

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result, from an error or an empty reply, leaves the loading text showing and
            // the quiz empty.
            if (result != null) {
                // onPostExecute already runs on the main thread, so this runnable executes
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // getString throws when "message" is missing, and the catch below only
                            // prints it. Any value other than "Success" closes the screen with a
                            // toast.
                            String message = jsonObject.getString("message");
                            if (message.equals("Success")) {
                                showQuestions(result);
                            } else
                            {
                                finish();
                                Toast.makeText(LicenseTest.this, "FeaturesHome Data Not Found", Toast.LENGTH_SHORT).show();


                            }
                        } catch (Exception e) {
                            System.out.println("e" + e);
                        }

                    }
                });
            }
        }

    }

    private void showQuestions(String result) {

        try {

            // Parses the reply a second time; "data" must be an array.
            JSONObject parentObject = new JSONObject(result);
            JSONArray parentArray = parentObject.getJSONArray("data");

            if (parentArray.length() > 0) {
                // Reads exactly ten entries when the array is not empty. Each entry needs
                // ImageUrl, Question, Answer and an "option" array with at least three strings. A
                // JSONException stops parsing and is only printed, so qidCurrent is not reset and
                // no question is shown.
                for (int i = 0; i < 10; i++) {
                    JSONObject finalObject = parentArray.getJSONObject(i);
                    JSONArray optionTexts = finalObject.getJSONArray("option");
                    testList.add(new LicenseTestBean(finalObject.getString("ImageUrl"), finalObject.getString("Question")
                            , optionTexts.getString(0), optionTexts.getString(1), optionTexts.getString(2), finalObject.getString("Answer"), "", i));
                }

                // Starts at the first question; setQuestion shows it after its delay.
                qidCurrent = 0;
                setQuestion(qidCurrent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setQuestion(int index) {
        // An index past the end hides the question view straight away, with no delay.
        if (index >= testList.size()) {
            questionView.setVisibility(View.GONE);
            System.out.println(testList);

        } else {

            // The refresh is delayed 1000 ms, so the 500 ms fade-out started by the caller
            // finishes first. The arrows read qidCurrent as it is when the delay ends, while the
            // text uses the captured index. For index 9 the next arrow hides and the back arrow
            // shows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (qidCurrent != 0) {
                        previous.setVisibility(View.VISIBLE);
                    } else {
                        previous.setVisibility(View.GONE);
                    }
                    if (qidCurrent<9) {
                        next.setVisibility(View.VISIBLE);
                    } else {
                        next.setVisibility(View.GONE);
                    }
                    questionCount.setText("Question " + (index + 1));
                    // Guards against a negative index and against a list shorter than ten.
                    if (testList.size() > index && index >= 0 && index<=9) {
                        qQuestion.setText(testList.get(index).getqQuestion());
                        optionOne.setText(testList.get(index).getqOptionOne());
                        optionTwo.setText(testList.get(index).getqOptionTwo());
                        optionThree.setText(testList.get(index).getqOptionThree());
                        if (!testList.get(index).getqImg().equals("")){
                            qImage.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(testList.get(index).getqImg()).into(qImage);
                        }else {
                            qImage.setVisibility(View.GONE);
                        }

                        // A stored answer is re-highlighted by matching its text against each
                        // option in order, so going back to a question shows the earlier choice.
                        // If two options have the same text, the first match wins. With no stored
                        // answer, all three rows reset to white.
                        if (!testList.get(index).getuAnswer().equals("")) {

                            if (testList.get(index).getqOptionOne().equals(testList.get(index).getuAnswer())) {
                                option_linear_one.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                option_linear_two.setBackgroundColor(getResources().getColor(R.color.white));
                                option_linear_three.setBackgroundColor(getResources().getColor(R.color.white));
                            } else if (testList.get(index).getqOptionTwo().equals(testList.get(index).getuAnswer())) {

                                option_linear_two.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                option_linear_one.setBackgroundColor(getResources().getColor(R.color.white));
                                option_linear_three.setBackgroundColor(getResources().getColor(R.color.white));
                            } else if (testList.get(index).getqOptionThree().equals(testList.get(index).getuAnswer())) {
                                option_linear_three.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                option_linear_two.setBackgroundColor(getResources().getColor(R.color.white));
                                option_linear_one.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                            Glide.with(LicenseTest.this).load(testList.get(index).getqImg())
                                    .into(qImage);

                        } else {
                            option_linear_one.setBackgroundColor(getResources().getColor(R.color.white));
                            option_linear_two.setBackgroundColor(getResources().getColor(R.color.white));
                            option_linear_three.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        // Fades the new question in. qidShown is set last, so option taps are
                        // accepted only once this question is fully filled in.
                        ObjectAnimator.ofFloat(questionView, "alpha", 0f, 1f).start();
                        loading.setVisibility(View.GONE);
                        questionView.setVisibility(View.VISIBLE);
                        qidShown = index;
                    }
                }
            }, 1000);

        }
    }

    /**
     * Records the tapped option's text as the answer, highlights its row and advances. The three
     * cases differ only in which option and row they use. A tap before the delayed refresh has
     * shown question qidCurrent is ignored, so it cannot answer a question the user has not seen.
     */
    public void onRadioButtonClicked(View view) {
        if (qidCurrent >= 0 && qidCurrent == qidShown) {
            switch (view.getId()) {
                case R.id.option_linear_one:

                    testList.get(qidCurrent).setuAnswer(testList.get(qidCurrent).getqOptionOne());
                    option_linear_one.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    option_linear_two.setBackgroundColor(getResources().getColor(R.color.white));
                    option_linear_three.setBackgroundColor(getResources().getColor(R.color.white));
                    // On index 9, the last of the ten, a tap opens LicenseTestResults and finishes
                    // instead of advancing. qidCurrent is not incremented, so it never reaches 10
                    // through this path.
                    if (qidCurrent == 9) {
                        startActivity(new Intent(LicenseTest.this, LicenseTestResults.class));
                        finish();
                    } else {
                        setQuestion(++qidCurrent);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(questionView, "alpha", 1f, 0f);
                        alphaAnimator.setDuration(500);
                        alphaAnimator.start();
                    }

                    break;
                case R.id.option_linear_two:

                    testList.get(qidCurrent).setuAnswer(testList.get(qidCurrent).getqOptionTwo());
                    option_linear_two.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    option_linear_one.setBackgroundColor(getResources().getColor(R.color.white));
                    option_linear_three.setBackgroundColor(getResources().getColor(R.color.white));

                    if (qidCurrent == 9) {
                        startActivity(new Intent(LicenseTest.this, LicenseTestResults.class));
                        finish();
                    } else {
                        setQuestion(++qidCurrent);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(questionView, "alpha", 1f, 0f);
                        alphaAnimator.setDuration(500);
                        alphaAnimator.start();
                    }
                    break;

                case R.id.option_linear_three:

                    testList.get(qidCurrent).setuAnswer(testList.get(qidCurrent).getqOptionThree());
                    option_linear_three.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    option_linear_two.setBackgroundColor(getResources().getColor(R.color.white));
                    option_linear_one.setBackgroundColor(getResources().getColor(R.color.white));

                    if (qidCurrent == 9) {
                        startActivity(new Intent(LicenseTest.this, LicenseTestResults.class));
                        finish();
                    } else {
                        setQuestion(++qidCurrent);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(questionView, "alpha", 1f, 0f);
                        alphaAnimator.setDuration(500);
                        alphaAnimator.start();
                    }
                    break;
                default:
                    break;

            }

        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only passes the change to the superclass; the question state is not rebuilt here.
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context with whatever LocaleHelper.onAttach returns, before any resources
        // are looked up, so strings and layouts follow that context's locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
