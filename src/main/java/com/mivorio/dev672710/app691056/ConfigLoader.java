/*
 * Helpers shared by MivorioActivity screens: load matches a screen's runtime class against its
 * section list, and handleMenuItem turns Up into finish.
 */
package com.mivorio.dev672710.app691056;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Finds a screen in the app's section list, and handles the menu items that every screen shares.
 */
final class ConfigLoader {
    private ConfigLoader() {
    }

    /**
     * This screen's position in its getActivityClasses(), -1 when it is not there.
     */
    static int load(MivorioActivity activity) {
        String[] classes = activity.getActivityClasses();
        for (int i = 0; i < classes.length; i++) {
            // Entries are relative to the package, so each one gets the package name and a dot in
            // front before the compare. For example, entry "Dashboard" matches only a class named
            // package-name.Dashboard. The first match wins.
            if (activity.getClass().getName().equals(activity.getPackageName() + "." + classes[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Up (android.R.id.home) leaves the screen; other items are left to the caller (false).
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
