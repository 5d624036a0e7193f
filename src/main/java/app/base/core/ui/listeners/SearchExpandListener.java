/*
 * Watches the search menu item's action view. Expanding is always allowed, and collapsing finishes
 * the GlobalSearchActivity instead of letting the box fold back.
 */
package app.base.core.ui.listeners;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.elronor.meimei.main.activity.GlobalSearchActivity;

/** Closing the search box leaves the search screen. */
public class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GlobalSearchActivity activity;

    public SearchExpandListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        // Returning false refuses the collapse, so the search box stays expanded while the screen
        // finishes.
        return false;
    }
}
