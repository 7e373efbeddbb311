/*
 * Base activity for every screen. onCreate applies the theme from getThemeResId before the super
 * call, subclasses call setupActivity to build their content and title, and onOptionsItemSelected
 * asks ConfigLoader first. Subclasses supply the sections, title, content view and ad choice, and
 * isContentScreen switches both the theme and the Up button.
 */
package com.mivorio.dev672710.app691056;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: its theme, content, title and the menu items that all screens share.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before any view is inflated, or the
        // default theme applies.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the content view and the title, and on a content screen shows Up in the bar.
     */
    protected void setupActivity() {
        initContentView();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar, so Up is only enabled when
        // a bar exists.
        if (isContentScreen() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A content screen takes a DetailOverrides theme; no background image is configured, so it is
     * the one without an image. Public, as ContextThemeWrapper's hidden method that it overrides.
     */
    public int getThemeResId() {
        return isContentScreen() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; any other item falls through to AppCompat's own handling.
        return ConfigLoader.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * The app's sections, as class names relative to the package.
     */
    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void initContentView();

    protected abstract boolean shouldShowAds();

    /**
     * Called to show the screen's ad again; the ad layouts stay collapsed (AdManager), so there is
     * nothing to reload here.
     */
    public void reloadAds() {
    }

    protected boolean isContentScreen() {
        return false;
    }

    /**
     * The app has no navigation drawer.
     */
    protected boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Both getScreenName and getContentType default to the title unless a subclass overrides them.
     */
    protected String getScreenName() {
        return getActivityTitle();
    }

    protected String getContentType() {
        return getActivityTitle();
    }

    public static class AdSettings {
        /**
         * Ads show only through a configured ad network; "none" configures none.
         */
        public boolean isEnabled(Context context, String network) {
            // The context is not read; only the network string decides.
            return !"none".equals(network);
        }
    }
}
