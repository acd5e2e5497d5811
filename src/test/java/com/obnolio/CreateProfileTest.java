/*
 * CreateProfileTest starts from a number stored locally with UserID "0" and drives CreateProfile
 * against the backend that Screens.useStub selects. The first test walks the validation messages
 * in field order (name, date of birth, occupation) before a successful submit. It then checks both
 * the local AsSqlLite fields and the JSON that Screens.stub returns for the number. The second
 * test skips the Screens.stub call made before submitting in the first, and expects the server's
 * message with no local change.
 */
package com.obnolio;

import static com.obnolio.Screens.dialogMessage;
import static com.obnolio.Screens.nextActivity;
import static com.obnolio.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obnolio.Activity.CreateProfile;
import com.obnolio.Activity.MainActivity;
import com.obnolio.Database.AsSqlLite;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Create profile against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {
    /**
     * A new number per test instance, so records kept by the backend for other tests don't collide
     * with this one.
     */
    final String mobile = Screens.newMobile();
    AsSqlLite db;
    CreateProfile screen;

    @Before
    public void open() {
        Screens.useStub();
        db = new AsSqlLite(Screens.app());
        // As Registration stores a number that has no profile yet: UserID "0".
        db.RegisterMobile("12/17/2026 10:00", "0", mobile, "", 0, "1234", mobile, "", 0, "", "", "", "91", "TOKEN123", "", "", "15550100123", "");
        Intent intent = new Intent(Screens.app(), CreateProfile.class).putExtra("Countrycode", "91").putExtra("Mobile", mobile);
        screen = Robolectric.buildActivity(CreateProfile.class, intent).setup().get();
    }

    private void fill(String name, String occupation) {
        ((EditText) screen.findViewById(R.id.txtName)).setText(name);
        ((EditText) screen.findViewById(R.id.txtoccupation)).setText(occupation);
        screen.findViewById(R.id.txtsubmit).performClick();
    }

    @Test
    public void filledProfileIsStoredAndOpensMainActivity() throws Exception {
        fill("", "");
        assertEquals("Enter Your Name", dialogMessage());
        fill("Asha", "");
        assertEquals("Enter date of birth", dialogMessage());
        screen.findViewById(R.id.txtdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 is March. It is stored as day-month-year with a
        // short month name, as checked below.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        fill("Asha", "");
        assertEquals("Enter Your Occupation", dialogMessage());
        assertNull(nextActivity());

        Screens.stub("Resgister", "Mobile=" + mobile + "&countryCode=91");
        fill("Asha", "Engineer");
        assertEquals(MainActivity.class.getName(), started(Screens.awaitActivity()));
        assertEquals("Asha", db.getname());
        assertEquals("05-Mar-1990", db.getDOB());
        assertEquals("Engineer", db.getOccupation());
        // registeredornot goes from "0" to "1" only after a successful submit. The failure test
        // checks that it stays "0".
        assertEquals("1", db.getregisteredornot());
        assertEquals("Asha", new JSONObject(Screens.stub("Resgister", "Mobile=" + mobile + "&countryCode=91")).getString("firstName"));
    }

    @Test
    public void serverMessageIsShown() throws Exception {
        ((EditText) screen.findViewById(R.id.txtdate)).setText("05-Mar-1990");
        fill("Asha", "Engineer");
        // The reply arrives asynchronously, so the test waits until an AlertDialog is the latest
        // dialog before reading its message.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("User not found. Please register again.", dialogMessage());
        assertNull(nextActivity());
        assertEquals("0", db.getregisteredornot());
    }
}
