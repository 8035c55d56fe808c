package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Feedback screen opened from RatingActivity. The text typed here is sent by mail to support,
 * through the user's mail app, as SearchDetails sends its feedback.
 */
public class FeedbackActivity extends AppCompatActivity {

    EditText feedbackText;
    Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        feedbackText = findViewById(R.id.feedback_text);
        send = findViewById(R.id.send_feedback);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@contact.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "Subject:Feedback");
                i.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
                startActivity(Intent.createChooser(i, "Send email..."));
                finish();
            }
        });
    }
}
