/*
 * Shows a title-less rating dialog with a randomly chosen prompt and a star bar. Pressing OK or
 * changing the stars calls myRating, which uses the custom-rating flag from VehicleInfoHandler to
 * send the user to the store page or to FeedbackActivity. The feedback link and the close controls
 * leave the dialog.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class RatingActivity extends AppCompatActivity {

    TextView ratingText;
    RatingBar rating;
    Button ok, cancel;
    TextView feedback;
    ImageView cancel_rate_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full width but only as tall as its content, so the activity looks like a dialog.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_rating);
        // Portrait is locked only below Android O (API 26); from O on, the orientation is left
        // free.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        feedback=findViewById(R.id.feedback);
        // HTML underline tags make the label look like a link.
        feedback.setText(Html.fromHtml("<U> Feedback.</u>"));
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDialog();
            }
        });

        cancel_rate_img=findViewById(R.id.cancel_rate_img);
        cancel_rate_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        ratingText = findViewById(R.id.textView11);
        String[] ratingMessages = this.getApplicationContext().getResources().getStringArray(R.array.ratings_array);
        Random random = new Random();
        // nextInt(length) yields 0 to length-1, so with four messages any index from 0 to 3 is
        // chosen; an empty array makes nextInt throw.
        String ratingMessage = ratingMessages[random.nextInt(ratingMessages.length)];
        ratingText.setText(ratingMessage);
        ok = findViewById(R.id.okButton);
        cancel = findViewById(R.id.cancelButton);
        rating = findViewById(R.id.ratingBar);
        // Touching outside the window does not close it, so the user must pick OK, Cancel or the
        // close image.
        setFinishOnTouchOutside(false);
        if (ok != null && rating != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myRating();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (rating != null) {
            // Progress runs from 0 to 5 in whole steps, which are the values myRating compares.
            rating.setMax(5);
            rating.setStepSize(1);
            rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float stars, boolean fromUser) {
                    // Runs on every rating change without checking fromUser, so choosing stars
                    // alone can close the dialog.
                    myRating();
                }
            });
        }
    }

    void feedbackDialog() {

        Intent intent=new Intent(RatingActivity.this,FeedbackActivity.class);
        startActivity(intent);
        // Closing the rating screen after launching feedback keeps it off the back stack.
        finish();

    }

    /**
     * Does nothing when the flag is null. Any value other than "true" opens the store page and
     * records the rating as done, whatever the stars. With "true", 4 or 5 stars go to the store, 0
     * does nothing, and 1 to 3 go to feedback; for example, 3 stars fails the greater-than-3 test
     * and opens FeedbackActivity.
     */
    void myRating(){

        if(VehicleInfoHandler.getInstance().getCustomeRating()!=null){
            if (!VehicleInfoHandler.getInstance().getCustomeRating().equals("true")){
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.teldevan.vehicleinfo"));
                startActivity(intent);
                // Records through DataHandler that rating is done, then closes.
                DataHandler.getInstance().setRatingDone(this);
                finish();
            }else{
                int ratings=rating.getProgress();
                if(ratings>3){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.teldevan.vehicleinfo"));
                    startActivity(intent);
                    DataHandler.getInstance().setRatingDone(this);
                    finish();
                }else if(ratings==0){
                    //do nothing
                }else{
                    // Closes this screen and opens FeedbackActivity.
                    finish();
                    feedbackDialog();
                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
