/*
 * Robolectric tests of the launch routing. AppLaunch forwards to Splash when no user row is
 * stored, and to MainActivity once a row with verify status 1 exists, finishing itself in both
 * cases. Splash opens Registration only after time passes on the main looper.
 */
package com.obnolio;

import static com.obnolio.Screens.nextActivity;
import static com.obnolio.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnolio.Activity.AppLaunch;
import com.obnolio.Activity.MainActivity;
import com.obnolio.Activity.Registration;
import com.obnolio.Activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void unregisteredLaunchGoesThroughSplashToRegistration() {
        AppLaunch launch = Robolectric.buildActivity(AppLaunch.class).setup().get();
        assertEquals(Splash.class.getName(), started(nextActivity()));
        assertTrue(launch.isFinishing());

        // Splash is built separately because Robolectric only records the started intent and never
        // launches the next activity itself.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing is started until the looper clock advances, so the three-second idle below is
        // what runs Splash's posted work.
        assertNull(nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Registration.class.getName(), started(nextActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredLaunchOpensMainActivity() {
        // Status 1 also fills in the name in storeUser, so the row looks fully registered.
        Screens.storeUser("1234", "15550100123", 1);
        AppLaunch launch = Robolectric.buildActivity(AppLaunch.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(nextActivity()));
        assertTrue(launch.isFinishing());
    }
}
