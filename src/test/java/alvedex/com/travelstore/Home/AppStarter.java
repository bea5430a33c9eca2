/*
 * Launches the app under Robolectric for a manual run. It starts a StubBackend and points the
 * backend setting at it only when the setting is unset. It then builds MainActivity and prints
 * which screen the launcher started.
 */
package alvedex.com.travelstore.Home;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.Home.activity.MainActivity;
import backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the stand-in backend (unless the backend setting already
 * names one), then the launcher, printing the screen it opened. README gives the command; the name
 * keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStarter {

    @Test
    public void start() {
        StubBackend backend = null;
        if (System.getProperty(AppController.BACKEND_PROPERTY) == null) {
            // Port 0 is passed to StubBackend.start, and baseUrl then supplies the address written
            // into the setting.
            backend = StubBackend.start(0);
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
        System.out.println("Backend: " + System.getProperty(AppController.BACKEND_PROPERTY));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // When the launcher starts no other screen, the launcher itself is printed.
        System.out.println("Opened screen: " + (next != null ? next.getComponent().getClassName() : main.getClass().getName()));
        // Only a backend this method started is stopped here; one named by a setting that already
        // existed is left running.
        if (backend != null) {
            backend.stop();
        }
    }
}
