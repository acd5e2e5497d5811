/*
 * Shows a confirmation screen with the reference number from the "response" extra prefixed by "#",
 * and the current date and time split from CRMFormLoans.getCurrentTimeStamp(). It also offers a
 * button that dials a fixed number and an up button that returns to MainActivity.
 */
package com.obnolio.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.R;

public class ThankYouPage extends AppCompatActivity {
    TextView ordernumber;
    RelativeLayout callButton;
    ImageView upButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        ordernumber = findViewById(R.id.ordernumber);
        Intent intent = getIntent();
        String response = intent.getStringExtra("response");
        ordernumber.setText("#" +response);



        String TimeStamp = CRMFormLoans.getCurrentTimeStamp();
        // Assumes the date comes before the first space and the time after it; a timestamp without
        // a space would make arr[1] throw.
        String arr[] = TimeStamp.split(" ");
        TextView txtdatev = findViewById(R.id.txtdatev);
        TextView txttv = findViewById(R.id.txttv);
        txtdatev.setText(""+arr[0]);
        txttv.setText(""+arr[1]);




        callButton = findViewById(R.id.relaylogin);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+91 9000000000"));
                    // Without CALL_PHONE, the click only asks for it and returns, so the user must
                    // tap again after granting.
                    if (ActivityCompat.checkSelfPermission(ThankYouPage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                       ActivityCompat.requestPermissions(ThankYouPage.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                       return;
                    }
                    startActivity(intent);
            }
        });


        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and finishes this screen, so back does not return here.
                Intent intent =new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


}
