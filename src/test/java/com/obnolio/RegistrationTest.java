/*
 * Tests Registration's local checks on the mobile number and country code, the country name that
 * follows the typed code, and the Countrycode picker used by both Registration and a CRMFormLoans
 * phone row. submit() optionally sets the code, then sets the number and taps the button. Each
 * check reports either in a dialog or in txt_error. pickIndonesia() takes the intent a screen
 * started for result, runs the picker with a search filter, taps the match and feeds the result
 * back to the caller.
 */
package com.obnolio;

import static com.obnolio.Screens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.Activity.CRMFormLoans;
import com.obnolio.Activity.Countrycode;
import com.obnolio.Activity.Registration;
import com.obnolio.Models.CRMFomPL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class RegistrationTest {
    Registration registration;
    EditText mobile, countryCode, country;
    TextView error;

    @Before
    public void open() {
        Screens.device();
        registration = Robolectric.buildActivity(Registration.class).setup().visible().get();
        mobile = registration.findViewById(R.id.txtmobile);
        countryCode = registration.findViewById(R.id.txtcountcode);
        country = registration.findViewById(R.id.txtcountry);
        error = registration.findViewById(R.id.txt_error);
    }

    private void submit(String code, String number) {
        // Null keeps whatever code the field already holds.
        if (code != null) {
            countryCode.setText(code);
        }
        mobile.setText(number);
        registration.findViewById(R.id.txtgetotp).performClick();
    }

    @Test
    public void mobileNumberChecks() {
        // An empty number and one with a leading zero are reported in a dialog. A bad code, or a
        // number that is too short or not all digits, sets txt_error instead.
        submit(null, "");
        assertEquals("Please enter mobile number.", dialogMessage());
        submit(null, "0987654321");
        assertEquals("First digit is not zero.", dialogMessage());
        submit("999", "9876543210");
        assertEquals("Invalid country code", error.getText().toString());
        submit("91", "98765");
        assertEquals("Enter valid mobile number", error.getText().toString());
        submit("91", "98765abc43");
        assertEquals("Enter valid mobile number", error.getText().toString());
        submit("91", "9876543210");
        assertTrue(dialogMessage().startsWith("We will be verifying the phone number +91 9876543210"));
        // Nine digits pass with code 44, while ten are accepted and five rejected with 91, so the
        // length check depends on the code.
        submit("44", "770090012");
        assertTrue(dialogMessage().startsWith("We will be verifying the phone number +44 770090012"));
    }

    @Test
    public void countryFollowsTypedCode() {
        assertEquals("India", country.getText().toString());
        // The country text follows the code as it is typed, with no button press. An unknown code
        // shows the error text and an empty code shows the prompt.
        countryCode.setText("44");
        assertEquals("United Kingdom", country.getText().toString());
        countryCode.setText("999");
        assertEquals("Invalid country code", country.getText().toString());
        countryCode.setText("");
        assertEquals("Select Country", country.getText().toString());
    }

    /** Opens the picker from the given screen, filters it by "indo", taps the row and returns its result. */
    private Intent pickIndonesia(Activity from) {
        // getNextStartedActivityForResult only captures the intent and request code without
        // running the picker, so the picker is built by hand from that intent.
        ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(Countrycode.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2000, opened.requestCode);
        Countrycode picker = Robolectric.buildActivity(Countrycode.class, opened.intent).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rclrcountry);
        // More than 200 rows exist before filtering. The lower-case "indo" leaves only Indonesia,
        // so the filter ignores case and does not match India.
        assertTrue(list.getAdapter().getItemCount() > 200);
        ((EditText) picker.findViewById(R.id.txtsearch)).setText("indo");
        // Idling lets the filtered list reach the adapter.
        Screens.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+62", ((TextView) row.findViewById(R.id.txtcode)).getText().toString());
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Indonesia", result.getStringExtra("Country"));
        assertEquals("62", result.getStringExtra("Code"));
        // Robolectric does not deliver results by itself: receiveResult hands the picker's result
        // to the caller's onActivityResult, matched to the original intent.
        shadowOf(from).receiveResult(opened.intent, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void pickedCountryReachesRegistrationAndFormMobileRow() {
        country.performClick();
        pickIndonesia(registration);
        assertEquals("Indonesia", country.getText().toString());
        assertEquals("62", countryCode.getText().toString());

        CRMFomPL phone = new CRMFomPL("1", "3", "Phone", "Phone", "13", "", "1", "1", "");
        Intent intent = new Intent(Screens.app(), CRMFormLoans.class)
                .putExtra("SR", "3").putExtra("CategoryName", "Car loan").putExtra("model", new ArrayList<>(Arrays.asList(phone)));
        CRMFormLoans form = Robolectric.buildActivity(CRMFormLoans.class, intent).setup().visible().get();
        RecyclerView rows = form.findViewById(R.id.rclrcrmform);
        // The form row's code field opens the same picker, and pickIndonesia checks that it uses
        // request code 2000 too.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtcountcode).performClick();
        pickIndonesia(form);
        // Idling lets the adapter rebind, so the row's field shows the code now stored in objCrm.
        Screens.idle();
        assertEquals("62", form.objCrm.get(0).CountryCode);
        EditText rowCode = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtcountcode);
        assertEquals("62", rowCode.getText().toString());
    }
}
