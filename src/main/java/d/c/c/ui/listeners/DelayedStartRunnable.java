package d.c.c.ui.listeners;

import com.elronor.meimei.main.activity.WelcomeActivity;

/**
 * The welcome screen's first start: handles its intent (login buttons, auto login or the main
 * screen) once the screen has been shown.
 */
public class DelayedStartRunnable implements Runnable {

    public final WelcomeActivity activity;

    public DelayedStartRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onIntent();
    }
}
