/*
 * Tests MainActivity and the screens reached from its menu, with a verified user row and a mobile
 * profile stored before each test. tab() selects a bottom bar item, idles the looper and returns
 * the fragment in the container, so each check sees the committed fragment. The privacy and terms
 * rows start an ACTION_VIEW intent only after the package manager can resolve a handler for the
 * URL. Profile and ContactUs are checked for the stored data, the support number and the up
 * button.
 */
package com.obnolio;

import static com.obnolio.Screens.nextActivity;
import static com.obnolio.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.Activity.ContactUs;
import com.obnolio.Activity.MainActivity;
import com.obnolio.Activity.Profile;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.Fragments.MenuFragment;
import com.obnolio.Fragments.NewHomeFragment;
import com.obnolio.Fragments.OfferFragment;
import com.obnolio.Utility.BottomNavigationViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity main;
    BottomNavigationViewEx bar;

    @Before
    public void open() {
        // Status 1 sends the launch to the main screen, and the profile row written next feeds
        // Profile's fields.
        Screens.storeUser("4821", "15550100123", 1);
        new AsSqlLite(Screens.app()).RegisterMobileProfile("Asha", "05-Mar-1990", "Engineer", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        bar = main.findViewById(R.id.navigationView);
    }

    private Fragment tab(int item) {
        bar.setSelectedItemId(item);
        Screens.idle();
        // The fragment is read only after idling, because the transaction is committed on the
        // looper.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void bottomBarSwitchesHomeMenuAndOffers() {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewHomeFragment);
        assertTrue(tab(R.id.navigation_menu) instanceof MenuFragment);
        Fragment offers = tab(R.id.navigation_offer);
        assertTrue(offers instanceof OfferFragment);
        assertTrue(offers.getView().isShown());
        assertTrue(tab(R.id.navigation_home) instanceof NewHomeFragment);
        // Three tab switches leave no back stack entries.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Registers a browser activity for an ACTION_VIEW of exactly this URL with Robolectric's
     * package manager, so the app finds something able to open the link.
     */
    private void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void menuRowsOpenTheirScreensAndLinks() {
        MenuFragment menu = (MenuFragment) tab(R.id.navigation_menu);
        assertEquals("V 1.0", ((TextView) menu.getView().findViewById(R.id.txtvcode)).getText().toString());
        menu.getView().findViewById(R.id.rlmyprofile).performClick();
        assertEquals(Profile.class.getName(), started(nextActivity()));
        menu.getView().findViewById(R.id.rlcontacts).performClick();
        assertEquals(ContactUs.class.getName(), started(nextActivity()));

        menu.getView().findViewById(R.id.rlprivacy).performClick();
        // With no handler registered, the tap starts nothing, so nextActivity returns null.
        assertNull("no app can open the link: the tap does nothing", nextActivity());
        // Each URL needs its own entry because resolution matches on the intent's data.
        browserFor("http://site.example/privacy-policy.html");
        browserFor("http://site.example/terms-and-conditions.html");
        menu.getView().findViewById(R.id.rlprivacy).performClick();
        assertEquals(Uri.parse("http://site.example/privacy-policy.html"), nextActivity().getData());
        menu.getView().findViewById(R.id.rlterms).performClick();
        Intent terms = nextActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("http://site.example/terms-and-conditions.html"), terms.getData());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredProfile() {
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("Asha", text(profile, R.id.txtName));
        // The mobile is shown as "+", the stored country code, a space and the stored number.
        assertEquals("+91 9876543210", text(profile, R.id.txtmobile));
        assertEquals("05-Mar-1990", text(profile, R.id.txtdate));
        assertEquals("Engineer", text(profile, R.id.txtoccupation));
        profile.findViewById(R.id.upButton).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void contactUsShowsTheSupportNumber() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().visible().get();
        assertTrue(shadowOf(contact.getWindow().getDecorView()).innerText().contains("+91 9000000000"));
        // word is the second child of the up button's parent, the text beside the button.
        View up = contact.findViewById(R.id.upButton), word = ((ViewGroup) up.getParent()).getChildAt(1);
        // The text must have a non-zero laid-out width, which needs visible(), and the up button
        // must be at least as wide and as tall as that text.
        assertTrue(word.getWidth() > 0 && up.getWidth() >= word.getWidth() && up.getHeight() >= word.getHeight());
        up.performClick();
        assertTrue(contact.isFinishing());
    }
}
