/*
 * Callverification holds one state: the number read from the launching intent and an AsSqlLite
 * handle. Every route into CreateProfile goes through verified(). onCreate registers the broadcast
 * receiver before it asks VerficationCall for the first call, and onDestroy unregisters it, so
 * status updates only reach the screen while it exists. The two buttons call the VerficationCall
 * and Resendverificationcode services again, and the verify button checks the typed code locally
 * without any service.
 */
package com.obnolio.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.R;
import com.obnolio.Service.Resendverificationcode;
import com.obnolio.Service.VerficationCall;

/**
 * Verifies the number from Registration by the SMS IncomingSms recognises, by the call
 * MyPhoneReceiver recognises, or by typing the stored code; then opens CreateProfile.
 */
public class Callverification extends AppCompatActivity {
    ImageView upButton;
    TextView txtmobile, txtstatus, txtverify, txtcallme, txtresend;
    EditText txtcode;
    /**
     * Read once in onCreate and passed on unchanged. The key spelling depends on the target:
     * "contryCode" for both services, "Countrycode" for CreateProfile, and "Mobile" except for the
     * resend service's "mobile".
     */
    String Mobile, contryCode, countryname;
    AsSqlLite db;

    /**
     * Only the three actions added to the IntentFilter in onCreate reach this receiver. It runs on
     * the main thread, so it can set txtstatus directly.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This action verifies by itself, with no extra read or compared here.
            if (action.equals("Verificationcallotpsent")) {
                verified();
            } else if (action.equals("VerificationcallNew")) {
                // "1" comes from MyPhoneReceiver when the call rings, "0" from VerficationCall once
                // the call is asked for.
                if ("1".equals(intent.getStringExtra("verifysts"))) {
                    verified();
                } else {
                    txtstatus.setText("You will get a verification call shortly.");
                }
            } else if (action.equals("Verificationcallotp")) {
                txtstatus.setText("The verification code is on its way by SMS.");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callverification);
        db = new AsSqlLite(getApplicationContext());
        Mobile = getIntent().getStringExtra("Mobile");
        contryCode = getIntent().getStringExtra("contryCode");
        countryname = getIntent().getStringExtra("countryname");

        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtmobile = findViewById(R.id.txtmobile);
        txtstatus = findViewById(R.id.txtstatus);
        txtcode = findViewById(R.id.txtcode);
        txtverify = findViewById(R.id.txtverify);
        txtcallme = findViewById(R.id.txtcallme);
        txtresend = findViewById(R.id.txtresend);
        // With countryname "India", contryCode "91" and number N this shows "India +91 N".
        txtmobile.setText(countryname + " +" + contryCode + " " + Mobile);

        IntentFilter filter = new IntentFilter();
        filter.addAction("Verificationcallotpsent");
        filter.addAction("VerificationcallNew");
        filter.addAction("Verificationcallotp");
        // Registered before requestCall so that the status broadcasts caused by the first call
        // request can be heard. onDestroy pairs with this registration.
        registerReceiver(receiver, filter);
        // onCreate runs again when the activity is re-created, so each new instance asks for a
        // call once on its own.
        requestCall();

        txtcallme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCall();
            }
        });
        txtresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend service gets "reSend" set to "1" and the lower-case "mobile" key,
                // unlike requestCall's "Mobile".
                Intent intent = new Intent(Callverification.this, Resendverificationcode.class);
                intent.putExtra("mobile", Mobile);
                intent.putExtra("reSend", "1");
                intent.putExtra("contryCode", contryCode);
                startService(intent);
            }
        });
        txtverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces around the code neither break a match nor count as input.
                // Input made only of spaces gives the empty-code error.
                String code = txtcode.getText().toString().trim();
                if (code.length() == 0) {
                    CommonMethods.ShowError("Enter verification code", 1, Callverification.this);
                } else if (code.equals(db.getregistrationcode())) {
                    verified();
                } else {
                    CommonMethods.ShowError("Invalid verification code", 1, Callverification.this);
                }
            }
        });
    }

    /**
     * Starts VerficationCall again on every call. Nothing here limits how often txtcallme can
     * repeat it.
     */
    void requestCall() {
        Intent intent = new Intent(Callverification.this, VerficationCall.class);
        intent.putExtra("Mobile", Mobile);
        intent.putExtra("contryCode", contryCode);
        startService(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so back from CreateProfile cannot return to
     * this screen or the ones before it. finish() also triggers onDestroy, which releases the
     * receiver.
     */
    void verified() {
        Intent intent = new Intent(Callverification.this, CreateProfile.class);
        intent.putExtra("Countrycode", contryCode);
        intent.putExtra("Mobile", Mobile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Required because onCreate registered the receiver. Skipping it would leak the receiver
        // with the destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
