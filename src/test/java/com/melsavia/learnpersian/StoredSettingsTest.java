/*
 * Checks that the three preference wrappers keep their values across new instances and an
 * application restart, and that clearing one preferences file leaves the other untouched.
 */
package com.melsavia.learnpersian;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoredSettingsTest extends AppTestBase {

    @Test
    public void settingsOutliveTheirInstancesAndEachClearEmptiesItsOwnFile() {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        Context context = app;
        new SettingPrefrences(context).setdata(0);
        new SharedPref(context).setDbVersion(3);
        new PurchasePreferences(context).setPurchased(true);
        new PurchasePreferences(context).setAdCount(4);

        // Running onCreate again reloads the language index and the purchase flag from storage
        // into GlobalClass.
        app.onCreate();
        assertEquals(0, GlobalClass.selectedindex);
        assertTrue(app.isPurchase);
        assertEquals(3, new SharedPref(context).getDbVersion());
        assertEquals(4, new PurchasePreferences(context).getAdCount());

        // SettingPrefrences and SharedPref share "SettingsPref"; purchases stay in "BillingPref".
        new SettingPrefrences(context).clearStoredData();
        // Once cleared, both the language index and the database version read back their default
        // of 1.
        assertEquals(1, new SettingPrefrences(context).getdata());
        assertEquals(1, new SharedPref(context).getDbVersion());
        assertTrue(new PurchasePreferences(context).getPurchased());

        new PurchasePreferences(context).clearStoredData();
        assertFalse(new PurchasePreferences(context).getPurchased());
        // Clearing the billing file resets the purchase flag to false and the ad count to 0.
        assertEquals(0, new PurchasePreferences(context).getAdCount());
    }
}
