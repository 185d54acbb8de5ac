package settings;

import android.content.Context;
import android.content.SharedPreferences;

import helpers.PrefsUtil;

public class SettingsProvider {
    private final SharedPreferences prefs;

    private SettingsProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SettingsProvider get(Context context) {
        return new SettingsProvider(PrefsUtil.getPrefs(context));
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
