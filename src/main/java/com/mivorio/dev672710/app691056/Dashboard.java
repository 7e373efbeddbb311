/*
 * Configures the launcher screen. It lists sections from R.array.activity_000_classes, takes the
 * app name as its title and keeps its action bar. It passes "none" to AdSettings, so shouldShowAds
 * is always false.
 */
package com.mivorio.dev672710.app691056;

/**
 * The launcher screen: the app's sections, its bar with Share.
 */
public class Dashboard extends DashboardActivity {
    private static final MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected final boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected final boolean shouldShowAds() {
        return adSettings.isEnabled(this, "none");
    }
}
