package com.obnolio;

import static com.obnolio.Screens.nextService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obnolio.Activity.Callverification;
import com.obnolio.Service.Resendverificationcode;
import com.obnolio.Service.VerficationCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The call and resend services against the backend stand-in, reporting back to Callverification. */
@RunWith(RobolectricTestRunner.class)
public class VerificationBackendTest {
    @Test
    public void callAndResendReachTheBackendAndReportBack() throws Exception {
        Screens.useStub();
        String mobile = Screens.newMobile();
        JSONObject user = Screens.registerWithStub(mobile, 0);
        Intent open = new Intent(Screens.app(), Callverification.class)
                .putExtra("Mobile", mobile).putExtra("contryCode", "91").putExtra("countryname", "India");
        Callverification screen = Robolectric.buildActivity(Callverification.class, open).setup().get();
        TextView status = screen.findViewById(R.id.txtstatus);

        Robolectric.buildIntentService(VerficationCall.class, nextService()).handleIntent();
        Screens.idle();
        assertTrue(Screens.stubLog().contains("Call from " + user.getString("voipCallBackNumber") + " to +91 " + mobile));
        assertEquals("You will get a verification call shortly.", status.getText().toString());

        screen.findViewById(R.id.txtresend).performClick();
        Robolectric.buildIntentService(Resendverificationcode.class, nextService()).handleIntent();
        Screens.idle();
        assertTrue(Screens.stubLog().contains("SMS from Acme Pay to +91 " + mobile + ": " + user.getString("otp")
                + " is your Verification Code of Mobile CRM."));
        assertEquals("The verification code is on its way by SMS.", status.getText().toString());
    }
}
