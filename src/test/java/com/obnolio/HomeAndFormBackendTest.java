/*
 * Each test begins with a user that Screens registers with the stub backend. The tall screen
 * qualifier lets every row lay out, because tap() and filledPersonalLoan reach rows through
 * getChildAt, which only returns rows that are attached. Failure paths swap in an unknown device
 * token, point BASE_URL at a port with no listener, or switch the default network off, and each
 * path expects its own dialog or view.
 */
package com.obnolio;

import static com.obnolio.Screens.dialogMessage;
import static com.obnolio.Screens.nextActivity;
import static com.obnolio.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.Activity.CRMFormLoans;
import com.obnolio.Activity.MainActivity;
import com.obnolio.Activity.ThankYouPage;
import com.obnolio.Adapter.DebtAdapter;
import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.Models.CRMFomPL;
import com.obnolio.Models.CategoryPL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Home, the loan form and the thank-you page against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeAndFormBackendTest {
    AsSqlLite db;

    @Before
    public void registeredUser() throws Exception {
        Screens.useStub();
        Screens.registerWithStub(Screens.newMobile(), 1);
        db = new AsSqlLite(Screens.app());
    }

    /**
     * Builds a new MainActivity on each call. Its categories load asynchronously, so callers wait
     * through loadedHome or for a dialog.
     */
    private RecyclerView home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        return main.findViewById(R.id.recyclerview);
    }

    /**
     * Sends a down and an up at the row's centre 50 ms apart, well under the long-press timeout,
     * so the pair counts as a single tap.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens Home and waits for the stand-in's two categories. */
    private RecyclerView loadedHome() throws Exception {
        RecyclerView list = home();
        // Waits for two rows and for the second row's lnrmain to become visible, not only for the
        // rows to exist.
        Screens.await(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.lnrmain).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void homeListsTheCategoriesAndATapOpensItsForm() throws Exception {
        RecyclerView list = loadedHome();
        assertEquals("Personal loan", ((TextView) list.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
        assertEquals("Car loan", ((TextView) list.getChildAt(1).findViewById(R.id.txtname)).getText().toString());
        // The banner image loads apart from the row text, so the test waits for it before tapping.
        Screens.await(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.imgbanner)).getDrawable() != null);
        tap(list, 1);
        Intent form = nextActivity();
        assertEquals(CRMFormLoans.class.getName(), started(form));
        // The form intent carries the category id as "SR", the name, the banner URL and the field
        // list. In the car-loan list, index 3 is "Purchase date" with FieldType "3", and index 5
        // holds its choices as one comma-separated string.
        assertEquals("2", form.getStringExtra("SR"));
        assertEquals("Car loan", form.getStringExtra("CategoryName"));
        assertTrue(form.getStringExtra("URL").endsWith("/LoanApi/banners/2.png"));
        ArrayList<CRMFomPL> fields = (ArrayList<CRMFomPL>) form.getSerializableExtra("model");
        assertEquals(6, fields.size());
        assertEquals("Purchase date", fields.get(3).FieldName);
        assertEquals("3", fields.get(3).FieldType);
        assertEquals("Petrol,Diesel,Electric", fields.get(5).FieldVal);
    }

    /** A backend that can't be reached: nothing listens on port 1. */
    private static void unreachableBackend() {
        // Drops the previous dialogs so that the next await waits for a new AlertDialog instead of
        // matching the old one.
        ShadowDialog.reset();
        CommonMethods.BASE_URL = "https://localhost:1/LoanApi/";
    }

    @Test
    public void recycledRowWithoutABannerDropsTheOldOne() throws Exception {
        // Drives DebtAdapter directly and binds one ViewHolder twice, as the list does when it
        // recycles a row.
        CategoryPL withBanner = new CategoryPL("1", "Personal loan", CommonMethods.BASE_URL + "banners/1.png", "0", new ArrayList<>());
        CategoryPL without = new CategoryPL("2", "Car loan", "", "0", new ArrayList<>());
        RecyclerView.Adapter adapter = new DebtAdapter(Screens.app(), Arrays.asList(withBanner, without));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(Screens.app()), 0);
        ImageView banner = row.itemView.findViewById(R.id.imgbanner);
        adapter.bindViewHolder(row, 0);
        Screens.await(() -> banner.getDrawable() != null);
        // Rebinding to a category with an empty banner URL must clear the image, so the first
        // category's banner does not stay.
        adapter.bindViewHolder(row, 1);
        assertNull(banner.getDrawable());
    }

    @Test
    public void unknownTokenShowsTheFailureAndOfflineShowsTheMessage() throws Exception {
        // An unknown device token makes Home's request fail, and the failure is shown as the
        // generic message.
        db.updatedeviceId("EXPIRED1");
        home();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Transaction failed. Please try again.", dialogMessage());

        unreachableBackend();
        home();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Transaction failed. Please try again.", dialogMessage());

        // With no active default network, Home hides the list and shows txtmsg instead.
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        RecyclerView list = home();
        assertEquals(View.GONE, list.getVisibility());
        View message = ((View) list.getParent()).findViewById(R.id.txtmsg);
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /** Opens Personal loan from Home and fills every field. */
    private CRMFormLoans filledPersonalLoan() throws Exception {
        // Personal loan is row 0. The form is built from the intent Home started and made visible,
        // so its rows are laid out for getChildAt.
        tap(loadedHome(), 0);
        CRMFormLoans form = Robolectric.buildActivity(CRMFormLoans.class, nextActivity()).setup().visible().get();
        Screens.idle();
        RecyclerView rows = form.findViewById(R.id.rclrcrmform);
        String[] values = {"Asha Rao", "45000", "9876543210", "12 Park Street"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.txtcolmnvl)).setText(values[i]);
        }
        // Index 2 is the phone field, and its country code is set on the model directly because
        // there is no picker step here.
        form.objCrm.get(2).CountryCode = "91";
        ((AppCompatSpinner) rows.getChildAt(4).findViewById(R.id.spnrcolmn)).setSelection(2);
        Screens.idle();
        return form;
    }

    @Test
    public void submittedFormOpensTheThankYouPageWithTheTicketNumber() throws Exception {
        CRMFormLoans form = filledPersonalLoan();
        form.findViewById(R.id.lnrnextclick).performClick();
        Intent thanks = Screens.awaitActivity();
        assertEquals(ThankYouPage.class.getName(), started(thanks));
        // The ticket number arrives as text in "response". A second submit must return exactly one
        // more than the first.
        long ticket = Long.parseLong(thanks.getStringExtra("response"));
        assertTrue(ticket >= 1001);

        form = filledPersonalLoan();
        form.findViewById(R.id.lnrnextclick).performClick();
        assertEquals(ticket + 1, Long.parseLong(Screens.awaitActivity().getStringExtra("response")));
    }

    @Test
    public void serverMessageAndUnreachableServerAreShownAsErrors() throws Exception {
        CRMFormLoans form = filledPersonalLoan();
        // Only the token changes after filling, so the submit itself fails with the server's
        // session message and opens nothing.
        db.updatedeviceId("EXPIRED1");
        form.findViewById(R.id.lnrnextclick).performClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your session has expired. Please register again.", dialogMessage());
        assertNull(nextActivity());

        unreachableBackend();
        form.findViewById(R.id.lnrnextclick).performClick();
        // Captured right after the click: the progress dialog must be showing while the request
        // runs and gone once the error appears.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Transaction failed. Please try again.", dialogMessage());
        assertFalse(spinner.isShowing());
        assertNull(nextActivity());
    }

    @Test
    public void thankYouPageShowsTheTicketAndCallsSupport() {
        Intent intent = new Intent(Screens.app(), ThankYouPage.class).putExtra("response", "1001");
        ThankYouPage page = Robolectric.buildActivity(ThankYouPage.class, intent).setup().get();
        assertEquals("#1001", ((TextView) page.findViewById(R.id.ordernumber)).getText().toString());
        // Date and time come from the clock, so only their shape is checked.
        assertTrue(((TextView) page.findViewById(R.id.txtdatev)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(((TextView) page.findViewById(R.id.txttv)).getText().toString().matches("\\d{2}:\\d{2}:\\d{2}"));
        page.findViewById(R.id.relaylogin).performClick();
        // Without a granted CALL_PHONE permission, the tap only requests the permission and places
        // no call.
        assertEquals("no call without the CALL_PHONE permission, which is asked for", PackageManager.ACTION_REQUEST_PERMISSIONS, nextActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // After Screens.device(), the same tap places an ACTION_CALL to the support number.
        Screens.device();
        page.findViewById(R.id.relaylogin).performClick();
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+91 9000000000"), call.getData());
        // Up opens MainActivity and finishes this page.
        page.findViewById(R.id.upButton).performClick();
        assertEquals(MainActivity.class.getName(), started(nextActivity()));
        assertTrue(page.isFinishing());
    }
}
