/*
 * Asks the server to send or resend a one-time password by POSTing a form-encoded request to the
 * sendOTP endpoint. The mobile number, resend flag and country code come from the starting intent,
 * and the user id comes from the local database. The finally block always broadcasts
 * "Verificationcallotp" within the app package before the service stops. That happens whether
 * there was no network, an exception, or a completed request, so a listener always learns that the
 * attempt ended.
 */
package com.obnolio.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Resendverificationcode extends IntentService {
    AsSqlLite db;
    ConnectivityManager cm;
    NetworkInfo activeNetwork;
    int fcount=0;
    String countrycode="";

    public Resendverificationcode() {
        super(Resendverificationcode.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String Mobile = intent.getStringExtra("mobile");
            String remuser = intent.getStringExtra("reSend");
            countrycode = intent.getStringExtra("contryCode");

            cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = cm.getActiveNetworkInfo();
            // With no active network no request is made, but the finally block still sends the
            // broadcast.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                HttpURLConnection connection = null;
                db = new AsSqlLite(getApplicationContext());
                String userid = db.getuserId();
                String strurl = CommonMethods.BASE_URL + "sendOTP";
                URL url = new URL(strurl);
                // URLEncoder.encode throws a NullPointerException on null. A missing "mobile",
                // "reSend" or "contryCode" extra, or a null user id, therefore skips the request;
                // the catch prints the error and the broadcast still goes out.
                String query = "Mobile=" + URLEncoder.encode(Mobile, "UTF-8");
                query += "&" + "userID=" + URLEncoder.encode(userid, "UTF-8");
                query += "&" + "CountryCode=" + URLEncoder.encode(countrycode, "UTF-8");
                query += "&" + "BaseTokenkey=" + URLEncoder.encode(CommonMethods.BASE_TOKEN_KEY, "UTF-8");
                query += "&" + "reSend=" + URLEncoder.encode(remuser, "UTF-8");

                // The query carries the token key, so only the endpoint is logged
                CommonMethods.showlog("otpvalue", strurl);


                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                // The fixed length is the byte count in the platform default charset, which is the
                // charset PrintWriter writes in. Because the query is URL-encoded, it is plain
                // ASCII, so the byte count equals the character count.
                connection.setFixedLengthStreamingMode(query.getBytes().length);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                PrintWriter out = new PrintWriter(connection.getOutputStream());

                out.print(query);
                out.close();
                // getResponseCode blocks until the server replies or the read times out; the
                // returned status is not checked.
                int status = connection.getResponseCode();
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so every handled intent produces exactly one notification,
            // including on failure.
            Intent broadcast = new Intent();
            broadcast.setAction("Verificationcallotp");
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
            stopSelf();
        }
    }
}
