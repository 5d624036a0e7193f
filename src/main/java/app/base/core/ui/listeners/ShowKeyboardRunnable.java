package app.base.core.ui.listeners;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.elronor.meimei.main.activity.GlobalSearchActivity;

/** Opens the search box (and with it the keyboard) once the menu is laid out. */
public class ShowKeyboardRunnable implements Runnable {
    private final GlobalSearchActivity activity;
    private final MenuItem item;

    public ShowKeyboardRunnable(GlobalSearchActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            MenuItemCompat.expandActionView(item);
        }
    }
}
