/*
 * Keeps every ad layout hidden. Each entry point, whatever activity or placement it is given, ends
 * in collapse, which sets the layout GONE so it takes no room in its parent.
 */
package com.mivorio.dev672710.app691056;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Ad stand-in. The app's configured ad network is "none" (MivorioActivity.AdSettings) and no ad
 * SDK is built in, so no ad is requested and every ad layout is left collapsed.
 */
final class AdManager {
    private AdManager() {
    }

    static void setupAdLayout(Activity activity, LinearLayout adLayout) {
        collapse(adLayout);
    }

    static void loadBanner(Activity activity, LinearLayout adLayout) {
        collapse(adLayout);
    }

    static void showAd(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
        collapse(adLayout);
    }

    /**
     * No ad SDK to start.
     */
    static void onActivityCreated() {
    }

    private static void collapse(LinearLayout adLayout) {
        // A null layout is skipped, so screens without an ad slot may call any entry point.
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
