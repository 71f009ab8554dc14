/*
 * Wraps the "BillingPref" SharedPreferences file, storing a purchased flag and an ad counter. Each
 * write goes through one shared editor and is committed at once.
 */
package com.melsavia.learnpersian;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchasePreferences {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    public static final String ADCOUNT = "AdCount";
    public static final String PURCHASED = "purchased";
    private static final String PREF_NAME = "BillingPref";
    /**
     * 0 equals Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;

    public PurchasePreferences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setPurchased(boolean key) {
        editor.putBoolean(PURCHASED, key);
        editor.commit();
    }

    /**
     * Returns false until setPurchased stores a value, and again after clearStoredData.
     */
    public boolean getPurchased() {
        return pref.getBoolean(PURCHASED, false);
    }

   public void setAdCount(int adcount) {
        editor.putInt(ADCOUNT, adcount);
        editor.commit();
    }

    /**
     * Returns 0 until setAdCount runs, so counting starts from zero.
     */
    public int getAdCount() {
        return pref.getInt(ADCOUNT,0);
    }

    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }


}
