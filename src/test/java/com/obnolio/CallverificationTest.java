/*
 * CallverificationTest covers each route from Callverification to CreateProfile and the service
 * requests it sends. Every test begins with a stored user and a screen opened for country code 91
 * and a fixed number. assertVerified checks that the CreateProfile intent carries that same pair
 * and that the screen is finishing. The SMS and call routes send the same system broadcasts the
 * app's receivers listen for, with the SMS built as real PDU bytes.
 */
package com.obnolio;

import static com.obnolio.Screens.dialogMessage;
import static com.obnolio.Screens.nextActivity;
import static com.obnolio.Screens.nextService;
import static com.obnolio.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.Activity.Callverification;
import com.obnolio.Activity.CreateProfile;
import com.obnolio.Service.Resendverificationcode;
import com.obnolio.Service.VerficationCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CallverificationTest {
    Callverification screen;

    @Before
    public void open() {
        // The first value, "4821", is the code that type() must match and that the SMS must
        // contain. The second is the number whose ringing call verifies.
        Screens.storeUser("4821", "15550100123", 0);
        Intent intent = new Intent(Screens.app(), Callverification.class)
                .putExtra("Mobile", "9876543210").putExtra("contryCode", "91").putExtra("countryname", "India");
        screen = Robolectric.buildActivity(Callverification.class, intent).setup().get();
    }

    private void assertVerified() {
        // Runs queued broadcasts and posted work before the started activity is inspected.
        Screens.idle();
        Intent next = nextActivity();
        assertEquals(CreateProfile.class.getName(), started(next));
        assertEquals("91", next.getStringExtra("Countrycode"));
        assertEquals("9876543210", next.getStringExtra("Mobile"));
        assertTrue(screen.isFinishing());
    }

    private void type(String code) {
        ((EditText) screen.findViewById(R.id.txtcode)).setText(code);
        screen.findViewById(R.id.txtverify).performClick();
    }

    @Test
    public void typedCodeMustMatchTheStoredOne() {
        // An empty code and a wrong code each show their own error and start no activity. Only the
        // stored code verifies.
        type("");
        assertEquals("Enter verification code", dialogMessage());
        type("1111");
        assertEquals("Invalid verification code", dialogMessage());
        assertNull(nextActivity());
        type("4821");
        assertVerified();
    }

    @Test
    public void asksForTheCallAndTheResendWithTheExtrasTheServicesRead() {
        // onCreate has already asked for a call, so the first queued service is VerficationCall
        // with the screen's number.
        Intent call = nextService();
        assertEquals(VerficationCall.class.getName(), started(call));
        assertEquals("9876543210", call.getStringExtra("Mobile"));
        assertEquals("91", call.getStringExtra("contryCode"));
        screen.findViewById(R.id.txtcallme).performClick();
        assertEquals(VerficationCall.class.getName(), started(nextService()));

        screen.findViewById(R.id.txtresend).performClick();
        Intent resend = nextService();
        assertEquals(Resendverificationcode.class.getName(), started(resend));
        assertEquals("9876543210", resend.getStringExtra("mobile"));
        assertEquals("1", resend.getStringExtra("reSend"));
        assertEquals("91", resend.getStringExtra("contryCode"));

        TextView status = screen.findViewById(R.id.txtstatus);
        // A verifysts of "0" only changes the status line, and so does "Verificationcallotp".
        // Neither may open CreateProfile, as checked at the end.
        Screens.app().sendBroadcast(new Intent("VerificationcallNew").putExtra("verifysts", "0").setPackage(Screens.app().getPackageName()));
        Screens.idle();
        assertEquals("You will get a verification call shortly.", status.getText().toString());
        Screens.app().sendBroadcast(new Intent("Verificationcallotp").setPackage(Screens.app().getPackageName()));
        Screens.idle();
        assertEquals("The verification code is on its way by SMS.", status.getText().toString());
        assertNull(nextActivity());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, both texts in the 7-bit default alphabet. */
    static byte[] smsPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        byte[] address = septets(sender);
        // The address length counts 4-bit semi-octets of the packed sender, rounded up. For
        // "Someone", 7 characters are 49 bits: 49 / 4 gives 12 with remainder 1, so 13 is written.
        pdu.write(sender.length() * 7 / 4 + (sender.length() * 7 % 4 == 0 ? 0 : 1));
        pdu.write(0xD0); // alphanumeric
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit default alphabet
        // A fixed seven-octet timestamp field. These tests never check its value.
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00}, 0, 7);
        // The user-data length counts characters, not packed bytes. A 45-character body writes 45,
        // although it packs into 40 bytes (315 bits rounded up to whole bytes).
        pdu.write(body.length());
        byte[] text = septets(body);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    /**
     * Packs 7-bit characters least significant bit first. Each character's low 7 bits are ORed in
     * above the pending bits, and a byte is written whenever 8 or more bits are waiting. For "ab"
     * (0x61, 0x62): 'b' shifted by 7 gives 0x3161, so 0x61 is written and 6 bits (0x31) remain.
     */
    private static byte[] septets(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bits = 0;
        int buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(buffer & 0xFF);
                buffer >>= 8;
                bits -= 8;
            }
        }
        // A final partial byte is written zero-padded. Two characters are 14 bits and give 2
        // bytes.
        if (bits > 0) {
            out.write(buffer & 0xFF);
        }
        return out.toByteArray();
    }

    private void sms(String sender, String body) {
        // The PDU goes in a one-element "pdus" array, the extra an SMS_RECEIVED broadcast carries.
        Screens.app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu(sender, body)}));
        Screens.idle();
    }

    @Test
    public void theCodeSmsFromTheSenderVerifies() {
        // The right code from another sender is ignored, and so is a wrong code from the accepted
        // sender. Only the right code from the accepted sender verifies.
        sms("Someone", "4821 is your Verification Code of Mobile CRM.");
        sms("Acme Pay", "4822 is your Verification Code of Mobile CRM.");
        assertNull(nextActivity());
        sms("Acme Pay", "4821 is your Verification Code of Mobile CRM.");
        assertVerified();
    }

    private void ring(String number) {
        Screens.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        Screens.idle();
    }

    @Test
    public void aRingingCallFromTheCallbackNumberVerifies() {
        // A number that differs only in its last digits does not verify. The stored callback
        // number written with "+", spaces and dashes does.
        ring("+1 555-0100-999");
        assertNull(nextActivity());
        ring("+1 555-0100-123");
        assertVerified();
    }
}
