/*
 * Wraps event sending: the constructor takes the application object as GlobalClass, and each
 * sendEventAnalytics call builds one event hit from a category and an action and hands it to that
 * application's tracker.
 */
package analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.melsavia.learnpersian.GlobalClass;

/**
 * Sends the app's events through the application's tracker.
 */
public class AnalyticsClass {
    GlobalClass mGlobalClass;

    public AnalyticsClass(Context context) {
        // The cast needs the application class to be GlobalClass, or the constructor throws
        // ClassCastException.
        mGlobalClass = (GlobalClass) context.getApplicationContext();
    }

    public void sendEventAnalytics(String category, String action) {
        mGlobalClass.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
}
