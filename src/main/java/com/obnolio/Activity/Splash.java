package com.obnolio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.obnolio.R;

/**
 * Shows the app's name briefly, then opens Registration and finishes, so back does not return
 * here.
 */
public class Splash extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, Registration.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
