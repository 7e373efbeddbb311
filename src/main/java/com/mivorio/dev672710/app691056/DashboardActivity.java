/*
 * Base activity for dashboard screens, whose subclasses choose through the two abstract hooks
 * whether the action bar is hidden and whether ads are set up. onCreate applies those choices
 * after the superclass call, and reads selectedIndex from ConfigLoader only when the bar stays
 * visible. The options menu adds a share action, and item handling tries share, then ConfigLoader,
 * then the superclass.
 */
package com.mivorio.dev672710.app691056;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView imageView;
    /**
     * -1 means not yet loaded; onCreate fills it at most once per instance.
     */
    int selectedIndex = -1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (shouldHideActionBar()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                // Animation is turned off so the bar disappears at once instead of sliding out.
                supportActionBar.setShowHideAnimationEnabled(false);
                supportActionBar.hide();
            }
        } else if (this.selectedIndex == -1) {
            this.selectedIndex = ConfigLoader.load(this);
        }
        if (shouldShowAds()) {
            AdManager.setupAdLayout(this, findViewById(R.id.contentAdLayout));
        }
        // Called on every creation, whether or not ads are shown.
        AdManager.onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView.setBackgroundDrawable(null);
            this.imageView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share item is added in code after the menu resource is inflated. It is always shown
        // in the bar.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.share) {
            startActivity(DeviceUtil.createShareIntent(this));
            return true;
        }
        // Short-circuits: if ConfigLoader handles the item, the superclass never sees it.
        return ConfigLoader.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowAds();
}
