/*
 * Watches phone-state broadcasts for the success side of call-based verification. When a call
 * rings from a number containing the sender number kept in the local database, it sends a
 * "VerificationcallNew" broadcast with verifysts "1", limited to this app's package.
 * VerficationCall sends the same action with "0" when its request ends, so a listener tells the
 * two apart by that extra. Only the ringing state leads to a broadcast.
 */
package com.obnolio.Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;

public class MyPhoneReceiver extends BroadcastReceiver {
    private String phoneNumber;
    CommonMethods objcm = new CommonMethods();

    @Override
    public void onReceive(Context context, Intent intent) {
        phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        try{
            if (state != null) {

                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    //Call disconnected
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // The outgoing-call number extra is not set for an incoming call, so the
                    // number is read from the incoming-number extra instead.
                    if (phoneNumber == null)
                        phoneNumber = intent
                                .getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    if (phoneNumber != null) {
                        // The stored sender number is read fresh on each ringing event, so
                        // whatever value was saved last is the one matched.
                        String  senderNumber=new AsSqlLite(context.getApplicationContext()).getsenderNumber();

                        // getOnlyDigits reformats the caller number before the substring match
                        // against the stored sender number.
                        phoneNumber=CommonMethods.getOnlyDigits(phoneNumber);
                        // A substring match lets extra leading digits, such as a country prefix,
                        // come before the stored number. The length check below matters because an
                        // empty or very short stored value is contained in almost any number, so
                        // without it any call could report success.
                        if (phoneNumber.contains(senderNumber)){
                            if(senderNumber.length()>5) {
                            Intent broadcast = new Intent();
                            broadcast.putExtra("verifysts", "1");
                            broadcast.setAction("VerificationcallNew");
                            broadcast.setPackage(context.getPackageName());
                            context.sendBroadcast(broadcast);
                        }
                        }
                        if (phoneNumber.contains("#")){
                        }
                    }
                }
            }
            else{
                if (phoneNumber != null){
                    if (phoneNumber == null){
                    }
                    if (phoneNumber != null){
                        if (phoneNumber.contains("#")){
                        }
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
}
