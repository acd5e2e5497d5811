package com.obnolio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;

/**
 * No layout is set. This activity only routes on the stored registration flag and finishes in both
 * branches, so pressing back never returns to it.
 */
public class AppLaunch extends AppCompatActivity {
    CommonMethods objcm = new CommonMethods();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsSqlLite objAsSqlLite = new AsSqlLite(getApplicationContext());
        // Only the exact string "1" counts as registered. Any other stored value opens the splash
        // screen.
        if (objAsSqlLite.getregisteredornot().equals("1")){
            // If user is already registered then calling mainactivity
            startActivity(new Intent(AppLaunch.this, MainActivity.class));
            finish();
        }else {
            // If user is not registered so calling splashscreen for registration.
            startActivity(new Intent(AppLaunch.this, Splash.class));
            finish();
        }
    }
}
