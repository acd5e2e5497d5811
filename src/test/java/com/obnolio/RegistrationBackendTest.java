/*
 * Drives Registration against a stub backend reached over HTTP at CommonMethods.BASE_URL.
 * confirm() types a fresh random number, taps the button, runs a hook and then presses OK on the
 * confirmation dialog. register() then waits for the activity that the reply starts. Whether the
 * number is new, has a profile or has none decides between Callverification, MainActivity and
 * CreateProfile, and the tests check the intent extras and the values stored in AsSqlLite. Numbers
 * and profiles are seeded by calling the stub directly through Screens.stub.
 */
package com.obnolio;

import static com.obnolio.Screens.started;
import static com.obnolio.Screens.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.obnolio.Activity.Callverification;
import com.obnolio.Activity.CreateProfile;
import com.obnolio.Activity.MainActivity;
import com.obnolio.Activity.Registration;
import com.obnolio.Database.AsSqlLite;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registration against the backend stand-in: the reply decides the next screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationBackendTest {
    /**
     * A new random number per test instance keeps one test's registration from changing another
     * test's reply from the same backend.
     */
    final String mobile = Screens.newMobile();
    AsSqlLite db;

    @Before
    public void setUp() {
        // device grants the phone permissions and sets an IMEI, and useStub points BASE_URL at the
        // stub, which the stub.url system property can override.
        Screens.device();
        Screens.useStub();
        db = new AsSqlLite(Screens.app());
    }

    /** Types the number on Registration and confirms it. */
    private Registration confirm(Runnable beforeOk) {
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        ((EditText) registration.findViewById(R.id.txtmobile)).setText(mobile);
        registration.findViewById(R.id.txtgetotp).performClick();
        // The hook runs after the tap has shown the confirmation dialog but before OK, so anything
        // it changes is what the registration request sees.
        beforeOk.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return registration;
    }

    /** Registers the number and returns the screen the reply opens. */
    private Intent register() throws Exception {
        confirm(() -> { });
        return Screens.awaitActivity();
    }

    @Test
    public void newNumberGoesToVerificationWithTheCodeStored() throws Exception {
        // The SIM serial is set before registering so the stub's log line can be matched against
        // it.
        shadowOf((TelephonyManager) Screens.app().getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8991000012345678901");
        Intent next = register();
        assertTrue(Screens.stubLog().contains("Register +91 " + mobile + " from SIM 8991000012345678901"));
        assertEquals(Callverification.class.getName(), started(next));
        assertEquals(mobile, next.getStringExtra("Mobile"));
        assertEquals("91", next.getStringExtra("contryCode"));
        assertEquals("India", next.getStringExtra("countryname"));
        // After a new registration the test expects a four-digit code, a sender number of 1555
        // followed by seven digits, the registered flag "0" and a token of at least six
        // characters.
        assertTrue(db.getregistrationcode().matches("\\d{4}"));
        assertTrue(db.getsenderNumber().matches("1555\\d{7}"));
        assertEquals("0", db.getregisteredornot());
        assertTrue(db.getTokenKey().length() >= 6);
    }

    @Test
    public void numberWithAProfileOpensMainActivity() throws Exception {
        // The user is created and given a profile through the stub before the app registers, so
        // the reply routes to MainActivity and stores the name.
        JSONObject user = new JSONObject(stub("Resgister", "Mobile=" + mobile + "&countryCode=91"));
        assertEquals("1", stub("UpdateProfileDetailsDebt", "Userid=" + user.getString("UserID") + "&Name=Asha&DOB=05-Mar-1990&Organization=Engineer"));
        assertEquals(MainActivity.class.getName(), started(register()));
        assertEquals("Asha", db.getname());
        assertEquals("1", db.getregisteredornot());
    }

    @Test
    public void numberWithoutAProfileOpensCreateProfile() throws Exception {
        // The number exists on the backend without a profile, so the reply routes to
        // CreateProfile.
        stub("Resgister", "Mobile=" + mobile + "&countryCode=91");
        Intent next = register();
        assertEquals(CreateProfile.class.getName(), started(next));
        assertEquals("91", next.getStringExtra("Countrycode"));
        assertEquals(mobile, next.getStringExtra("Mobile"));
    }

    @Test
    public void lostPhonePermissionClosesTheSpinnerAndAsksAgain() throws Exception {
        Registration registration = confirm(() -> {
            shadowOf(Screens.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf((TelephonyManager) Screens.app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        });
        // Idling runs the OK handler far enough to show the progress dialog.
        Screens.idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        // The spinner closes once the failed phone-state read is handled, and the activity then
        // requests READ_PHONE_STATE again.
        Screens.await(() -> !spinner.isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(registration).getLastRequestedPermission().requestedPermissions[0]);
    }
}
