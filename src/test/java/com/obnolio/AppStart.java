/*
 * AppStart resolves the launcher activity and builds, creates and shows each activity in turn.
 * After each one it runs the main looper for five simulated seconds so delayed posts, such as
 * Splash's timer, fire. It then takes the next activity the app started. The loop stops when
 * nothing was started or when the started intent has no component, and it prints the visible texts
 * of the last screen by walking its view tree depth-first.
 */
package com.obnolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.Common.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, run by name (mvn -B test -Dtest=AppStart): the host's part only. It starts the
 * manifest's launcher activity in the Controller application, follows each activity the app starts
 * and prints the screen that then waits for input.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The stub.url system property overrides the backend address. Without it a local default
        // is used.
        CommonMethods.BASE_URL = System.getProperty("stub.url", "https://localhost:8443/LoanApi/");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
        // The launcher intent only carries a package and a category, so it is resolved to a class
        // name before Robolectric can build the activity.
        launch.setClassName(app, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity screen = null;
        while (launch != null) {
            screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is an implicit request handled outside the app, so the
            // loop has no class to build. It prints the action and stops instead.
            if (launch != null && launch.getComponent() == null) {
                System.out.println("Asked of the device: " + launch.getAction());
                launch = null;
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets. For example, an empty field with hint
            // "Code" prints "  [Code]", while plain text views print their text indented.
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println((view instanceof EditText ? "  [" + shown + "]" : "  " + shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
