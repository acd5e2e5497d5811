/*
 * Asks the server to place a verification call by POSTing the mobile number and country code to
 * the VoipCall endpoint. On every path the finally block broadcasts "VerificationcallNew" with
 * verifysts "0" within the app package. MyPhoneReceiver sends the same action with "1" when the
 * expected caller rings. No connect or read timeouts are set, so the platform defaults apply.
 */
package com.obnolio.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnolio.Common.CommonMethods;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class VerficationCall extends IntentService {
    ConnectivityManager cm;
    NetworkInfo activeNetwork;
    int fcount=0;
    public VerficationCall() {
        super(VerficationCall.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
       // This service reads the extra key "Mobile" with a capital M, unlike
       // Resendverificationcode, so callers must use this spelling. A null value makes the encode
       // step throw inside the try, and the broadcast still follows.
       String Mobile = intent.getStringExtra("Mobile");
       String countrycode = intent.getStringExtra("contryCode");
      try {
          cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
          activeNetwork = cm.getActiveNetworkInfo();
          boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
          if(isConnected)
          {
              HttpURLConnection connection = null;
              String strurl=CommonMethods.BASE_URL+"VoipCall";
              URL url = new URL(strurl);
              String query = "Mobile=" + URLEncoder.encode(Mobile, "UTF-8");
              query += "&" + "CountryCode=" + URLEncoder.encode(countrycode, "UTF-8");
              connection = (HttpURLConnection)url.openConnection();
              connection.setDoOutput(true);
              connection.setRequestMethod("POST");
              // The length is the default-charset byte count of the URL-encoded, ASCII-only query,
              // which matches what PrintWriter writes.
              connection.setFixedLengthStreamingMode(query.getBytes().length);
              connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
              PrintWriter out = new PrintWriter(connection.getOutputStream());
              out.print(query);
              out.close();
              // This call waits for the server's reply, but the status is not inspected, so a
              // server error still ends in the same "0" broadcast.
              int status= connection.getResponseCode();
              connection.disconnect();
          }
          // Success and failure write the same log line, so the log does not show which path ran.
          CommonMethods.showlog("checkcallverification","checkcallverification");
      }
      catch(Exception e){
          CommonMethods.showlog("checkcallverification","checkcallverification");
      }finally {
          Intent broadcast = new Intent();
          broadcast.putExtra("verifysts","0");
          broadcast.setAction("VerificationcallNew");
          broadcast.setPackage(getPackageName());
          sendBroadcast(broadcast);
          stopSelf();
      }
    }
}
