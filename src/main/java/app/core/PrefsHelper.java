/*
 * Reads and writes integer values in the app's default SharedPreferences, and builds a key string
 * from pieces held by several screen classes.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import adapter.IndexAdapter;
import noble.marathivyakaran.DescScreen;
import noble.marathivyakaran.IndexScreen;
import noble.marathivyakaran.Story;
import noble.marathivyakaran.SubIndexScreen;

public class PrefsHelper {

    public static void savePreference(Context context, String key, Integer value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so a value saved here can be read at once by the next
        // loadPreference call.
        editor.commit();
    }

    public static Integer loadPreference(Context context, String key, Integer defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Builds the key from the inside out: DescScreen.getAppCode, then IndexScreen's suffix, then
     * SubIndexScreen's suffix, then convertKey, toKey and fromKey in that order.
     */
    public static String getStoredKey() {
        return Story.fromKey(IndexAdapter.toKey(AppUtils.convertKey(
                SubIndexScreen.appendAraSuffix(
                        IndexScreen.appendLeSuffix(DescScreen.getAppCode())))));
    }
}
