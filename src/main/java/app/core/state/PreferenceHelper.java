/*
 * Lazily created, process-wide wrapper around the app's private SharedPreferences file, which is
 * named after the package. Every put method reuses the single stored editor and applies its change
 * at once through SharedPreferencesCompat. The getters read straight from the preferences.
 */
package app.core.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

public class PreferenceHelper {

    public static PreferenceHelper instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceHelper(Context context){
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if(instance == null){
            // The application context is kept so the singleton does not hold an Activity; once the
            // instance exists, later calls ignore their context argument.
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value){
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after returns the new value.
        editor.putString(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putInt(String key, int value){
        editor.putInt(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public String getString(String key, String defValue){
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue){
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue){
        return preferences.getInt(key, defValue);
    }

}
