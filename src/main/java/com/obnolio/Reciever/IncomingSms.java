/*
 * Listens for incoming SMS broadcasts. When a message from a fixed sender name carries exactly the
 * registration code stored in the local database, it sends a "Verificationcallotpsent" broadcast
 * limited to this app's package to signal that the OTP arrived. Each PDU in the intent is parsed
 * and checked on its own, and a failure in one part only skips that part.
 */
package com.obnolio.Reciever;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.obnolio.Database.AsSqlLite;

public class IncomingSms extends BroadcastReceiver {

    @SuppressLint("NewApi") final SmsManager sms = SmsManager.getDefault();

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {

        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {

                // The platform delivers the raw message parts under the "pdus" extra. If that
                // extra is absent, reading the array length throws, and the outer catch ends the
                // handling silently.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");

                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage = null;
                    try {
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                        String message = currentMessage.getDisplayMessageBody();

                        // The expected code is read from the database again for every part, so a
                        // code stored after registration is matched without any further setup.
                        String Verficationcode=new AsSqlLite(context.getApplicationContext()).getregistrationcode();
                        if(phoneNumber.contains("Acme Pay"))
                        {
                                // The body must match exactly, including case and the final
                                // period. For a stored code 4821, only the text "4821 is your
                                // Verification Code of Mobile CRM." passes.
                                if(message.equals(Verficationcode+" is your Verification Code of Mobile CRM.")) {
                                    Intent broadcast = new Intent();
                                    broadcast.setAction("Verificationcallotpsent");
                                    broadcast.setPackage(context.getPackageName());
                                    context.sendBroadcast(broadcast);
                                }
                        }
                    } catch (Exception e) {
                    }

                }

            }
        } catch (Exception e) {
        }
    }

}
