package com.obnolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obnolio.Database.AsSqlLite;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the application, the looper, started screens and dialogs. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static Intent nextService() {
        return shadowOf(app()).getNextStartedService();
    }

    static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Stores the user row as Registration does after the Resgister reply. */
    static void storeUser(String code, String senderNumber, int verifystatus) {
        new AsSqlLite(app()).RegisterMobile("12/17/2026 10:00", "7", "9876543210", verifystatus == 1 ? "Asha" : "", verifystatus,
                code, "9876543210", "", verifystatus, "", "", "", "91", "TOKEN123", "", "", senderNumber, "");
    }
}
