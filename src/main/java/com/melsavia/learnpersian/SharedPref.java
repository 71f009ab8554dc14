/*
 * Stores device size, a language-chosen flag, a database version and a checked list position in
 * the "SettingsPref" file, which SettingPrefrences also opens. Its keys differ from that class's
 * keys, so neither overwrites the other's values.
 */
package com.melsavia.learnpersian;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    public static final String KEY_DB = "db";
    public static final String DEVICE = "device";
    public static final String KEYCHECKEDITEMPOSITION = "checkedItemPosition";
    public static final String KEYCHECKLANGUAGE = "checkLanguage";

    private static final String PREF_NAME = "SettingsPref";

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SharedPref(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setDevice(String dev) {

        editor.putString(DEVICE, dev);
        editor.commit();
    }

    /**
     * Only ever stores true, so once set the flag stays set until the shared file is cleared, for
     * example by SettingPrefrences.clearStoredData.
     */
    public void setLanguageCheck() {

        editor.putBoolean(KEYCHECKLANGUAGE, true);
        editor.commit();
    }

    public boolean getLanguageCheck() {
        return pref.getBoolean(KEYCHECKLANGUAGE, false);
    }

    public String getDevice() {

        // Returns "small" when no device has been stored.
        return pref.getString(DEVICE, "small");
    }

    public void setDbVersion(int val) {
        editor.putInt(KEY_DB, val);
        editor.commit();
    }

    public int getDbVersion() {
        // Defaults to 1 until setDbVersion commits a value; getCheckPosition likewise defaults to
        // 0.
        return pref.getInt(KEY_DB, 1);
    }

    public void saveCheckPosition(int position) {
        editor.putInt(KEYCHECKEDITEMPOSITION, position);
        editor.commit();
    }

    public int getCheckPosition() {
        return pref.getInt(KEYCHECKEDITEMPOSITION, 0);
    }
}
