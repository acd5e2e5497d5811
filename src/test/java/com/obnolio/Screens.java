package com.obnolio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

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

    /** Waits for work on other threads (the backend's replies) while running the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The clock moves too, for work delayed on other loopers (Picasso batches its results).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the screen that the backend's reply opens. */
    static Intent awaitActivity() throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = nextActivity()) != null);
        return next[0];
    }

    /** The device the user registers from: permissions granted and an IMEI. */
    static void device() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.CALL_PHONE,
                Manifest.permission.WAKE_LOCK);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
    }

    /** Points the app at the backend stand-in (stubs/LoanApiStub.java). */
    static void useStub() {
        CommonMethods.BASE_URL = System.getProperty("stub.url", "https://localhost:8443/LoanApi/");
    }

    static String newMobile() {
        return "9" + (100000000 + new Random().nextInt(900000000));
    }

    /** Calls the stand-in directly, as another device or an earlier session would have. */
    static String stub(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(CommonMethods.BASE_URL + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** Registers a new number with the stand-in and stores its reply as Registration does. */
    static JSONObject registerWithStub(String mobile, int verifystatus) throws Exception {
        JSONObject user = new JSONObject(stub("Resgister", "Mobile=" + mobile + "&countryCode=91"));
        new AsSqlLite(app()).RegisterMobile("12/17/2026 10:00", user.getString("UserID"), mobile, "", verifystatus, user.getString("otp"),
                mobile, "", verifystatus, "", "", "", "91", user.getString("tokenKey"), "", "", user.getString("voipCallBackNumber"), "");
        return user;
    }

    /** What the stand-in printed: the SMS and calls it would have sent. */
    static String stubLog() throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getProperty("stub.log", "stubs/run/stub.log"))), StandardCharsets.UTF_8);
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
