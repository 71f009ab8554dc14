package com.melsavia.learnpersian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app under Robolectric as Android's launcher does
 * and prints what the first screen shows. Surefire runs it only when asked: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        // The device's part: the host's media player knows every clip (500 ms).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + launcher.getSimpleName() + ": " + activity.getSupportActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  " + i + ". " + ((Move_Data_Provider) grid.getAdapter().getItem(i)).getHeading());
        }
    }
}
