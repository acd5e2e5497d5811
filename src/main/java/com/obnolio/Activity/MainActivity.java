/*
 * Shows a bottom navigation bar over one container and swaps the container's fragment when a tab
 * is picked, starting on NewHomeFragment. Each tab handler first clears the whole back stack. Home
 * then replaces the fragment without recording the change, while Menu and Offers record their
 * replace, so Back from either one undoes only that switch. isConnected reports whether Wi-Fi or
 * mobile data is up. buildDialog prepares a "No Internet Connection" prompt whose Ok button closes
 * this activity.
 */
package com.obnolio.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.obnolio.Fragments.MenuFragment;
import com.obnolio.Fragments.NewHomeFragment;
import com.obnolio.Fragments.OfferFragment;
import com.obnolio.R;
import com.obnolio.Utility.BottomNavigationViewEx;

public class MainActivity extends AppCompatActivity {
    BottomNavigationViewEx bottomNavigationView;
    FragmentManager fragmentManager;
    /**
     * Kept as a field and given a fresh transaction on every tab change, since a committed
     * transaction cannot be committed again.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.navigationView);
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.enableItemShiftingMode(false);
        try{
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            NewHomeFragment fragmentSellerHome = new NewHomeFragment();
            // This first Home is not added to the back stack, so it stays as the base that popping
            // all entries returns to.
            fragmentTransaction.replace(R.id.container, fragmentSellerHome, "Home");
            fragmentTransaction.commit();
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    switch (item.getItemId()) {

                        case R.id.navigation_home:
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.container, new NewHomeFragment(), "Home");
                            // The pop is queued before this commit, so it runs first: every
                            // earlier entry is removed, then Home replaces whatever is shown.
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.commit();
                            break;

                        case R.id.navigation_menu:
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.container, new MenuFragment(), "Menu");
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            // Recorded after the stack was cleared, so the stack holds only this
                            // one entry and Back reverses it to the fragment left by the pop.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                            break;

                        case R.id.navigation_offer:
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.container, new OfferFragment(), "Offers");
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                            break;

                    }

                    // Returning true for every id lets the tapped item show as selected.
                    return true;
                }
            });

        }
        catch(Exception e){

        }

    }

    /**
     * Returns true only when an active network exists and the Wi-Fi or mobile network is connected
     * or connecting; an active network of any other type gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileInfo != null && mobileInfo.isConnectedOrConnecting()) || (wifiInfo != null && wifiInfo.isConnectedOrConnecting())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }
    /**
     * Returns the builder without showing it, so the caller must call show(); the dialog offers
     * only the Ok button.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });


        return builder;
    }

}
