/*
 * Starts another activity from a screen by passing the intent straight to startActivity.
 */
package com.mivorio.dev672710.app691056;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen of the app from another.
 */
final class IntentLauncher {
    private IntentLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
