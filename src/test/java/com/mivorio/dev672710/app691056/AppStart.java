/*
 * main runs the start method through JUnitCore, prints each failure's trace, and exits with 0 on
 * success and 1 otherwise. start finds the launcher activity from the package manager's launch
 * intent, builds it through setup, and prints its title and the text of each grid cell.
 */
package com.mivorio.dev672710.app691056;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity and
 * prints what its screen shows. Not a test (Surefire leaves it out); the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Robolectric creates the manifest's Application before the test runs, so getInstance is
        // already set here.
        Application app = MivorioApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the class, and asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Screen: " + screen.getTitle());
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Only children the RecyclerView has laid out are printed, and each one is cast to
        // TextView.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  cell: " + ((TextView) grid.getChildAt(i)).getText());
        }
    }
}
