/*
 * Sets up the app's one screen. It makes the toolbar the action bar and ties it to the language
 * drawer through an ActionBarDrawerToggle. On a fresh start it adds the first PlaceholderFragment
 * to R.id.container, passing along the launch intent's extras. Picking a language saves its index,
 * copies it into GlobalClass.selectedindex, closes the drawer and asks the fragment in the
 * container to refresh its adapter, so the text changes without reopening the screen.
 */
package com.melsavia.learnpersian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Hosts the fragments in R.id.container under the toolbar, with the language drawer. Started with
 * the extras checkAlarmactivity, Position and ListPosition, it opens that Vocabulary word.
 */
public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Gives the toolbar the back arrow that the toggle shows while its indicator is off.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState, called after the listener is added, makes the toggle's icon match the
        // drawer's current open or closed state.
        mDrawerToggle.syncState();

        mDrawerList = (ListView) findViewById(R.id.drawer);
        mDrawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.languages)));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 is Urdu and item 1 English, the values selectedindex takes.
                new SettingPrefrences(MainActivity.this).setdata(position);
                // The index is set here as well as saved, so the refresh below already reads the
                // new value; the saved copy is what GlobalClass reads back after a restart, as
                // MainScreenTest checks.
                GlobalClass.selectedindex = position;
                mDrawerLayout.closeDrawer(mDrawerList);
                refreshShownFragment();
            }
        });

        // Only on a first creation: after a configuration change the fragment manager restores the
        // container's fragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Missing extras fall back to false, 0 and 0, which is how a plain launcher start ends
            // up on the grid.
            Fragment placeholder = PlaceholderFragment.newInstance(intent.getBooleanExtra("checkAlarmactivity", false),
                    intent.getIntExtra("Position", 0), intent.getIntExtra("ListPosition", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.container, placeholder).commit();
        }
    }

    /**
     * Finds the fragment now in the container and calls that type's own refreshAdapter; a fragment
     * of any other type is left as it is.
     */
    void refreshShownFragment() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof PlaceholderFragment) {
            ((PlaceholderFragment) shown).refreshAdapter();
        } else if (shown instanceof SimpleListFragment) {
            ((SimpleListFragment) shown).refreshAdapter();
        } else if (shown instanceof SimpleFragment) {
            ((SimpleFragment) shown).refreshAdapter();
        } else if (shown instanceof DoubleListFragment) {
            ((DoubleListFragment) shown).refreshAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // DoubleListFragment turns the drawer indicator off; the screens before it open the drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(true);
    }
}
