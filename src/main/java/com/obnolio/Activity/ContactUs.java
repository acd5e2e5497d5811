/*
 * Shows its layout and wires only the up arrow, which finishes the screen and returns to whatever
 * opened it.
 */
package com.obnolio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.obnolio.R;

/**
 * Shows the support number that ThankYouPage calls.
 */
public class ContactUs extends AppCompatActivity {
    ImageView upButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
