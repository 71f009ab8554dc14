/*
 * Wraps the "SettingsPref" SharedPreferences file, holding a translation index and a first-run
 * flag and committing each write synchronously.
 */
package com.melsavia.learnpersian;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefrences {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    public static final String Translationindex = "Translationindex";
    public static final String FIRST_TIME = "first";
    /**
     * SharedPref opens the same file name, so clearStoredData here also erases every key that
     * class writes.
     */
    private static final String PREF_NAME = "SettingsPref";
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SettingPrefrences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setdata(int index) {
        editor.putInt(Translationindex, index);
        editor.commit();
    }

    public int getdata() {
        // Returns 1 until setdata is called, so a fresh install starts at index 1.
        return pref.getInt(Translationindex, 1);
    }

    public void setFirstTime(boolean key) {
        editor.putBoolean(FIRST_TIME, key);
        editor.commit();
    }

    public boolean isFirstTime() {
        return pref.getBoolean(FIRST_TIME, false);
    }

    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }
}
