package app.core.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void savedValuesAreReadBackThroughTheSharedInstance() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.instance = null; // an earlier test's application may still hold the shared instance
        PreferenceHelper.getInstance(app).putString("account", "10086");
        PreferenceHelper.getInstance(app).putBoolean("notify", true);

        assertEquals("10086", app.getSharedPreferences(app.getPackageName(), 0).getString("account", null));
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("notify", false));
    }
}
