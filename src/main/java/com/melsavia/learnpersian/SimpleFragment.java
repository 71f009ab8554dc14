/*
 * Shows the top-level topic list for one course section and opens a detail screen for the tapped
 * topic. Before each detail fragment is committed, the rows for that topic are loaded from the
 * database into the application-wide listChildData. The parent headings come from the shared
 * GlobalClass.listParentHeading. The fragment also sets the action bar title from its arguments
 * and the UI language in GlobalClass.selectedindex. About two seconds after creation it shows an
 * interstitial ad unless paused first. When started with the notification arguments, it jumps
 * straight to one topic the first time its view is built.
 */
package com.melsavia.learnpersian;

import DataModel.ListDataModel;

import Helper.DB_Manager;

import analytics.AnalyticsClass;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SimpleFragment extends Fragment {

    ListView listView;

    ArrayList<ListDataModel> listitems = new ArrayList<>();

    AnalyticsClass analyticsClass;
    GlobalClass mglobalclass;
    String[] move_title;
    /**
     * Set in onCreate and cleared in onResume or checkNotification, so the notification jump runs
     * once per fragment instance. It does not rerun when the view is rebuilt on returning from the
     * back stack, because onCreate is not called again then.
     */
    private boolean isCreated = false;
    SimpleListAdapter1 adapter;
    String type;
    ImageView actionbarImg, actionbarImg2;
    boolean check_ad = false;
    int listpos, listposStart, listpositem;
    Handler handler;
    Runnable r, runnable;
    /**
     * Normal entry: PositionStart picks which section title is shown and is passed on to
     * DoubleListFragment.
     */
    public static SimpleFragment newInstance(int pos) {
        SimpleFragment myFragment = new SimpleFragment();

        Bundle args = new Bundle();
        args.putInt("PositionStart", pos);
        myFragment.setArguments(args);

        return myFragment;
    }
    Toolbar toolbar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;

        // The handler and runnable are kept in fields so onPause can cancel the pending ad.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                showInterstitialAd();
            }
        };

        // The ad is shown only if the fragment stays unpaused for 2000 ms; after onPause the
        // handler is gone and nothing posts the runnable again.
        handler.postDelayed(runnable, 2000);

        // The application object holds the list data shared with the adapter and
        // DoubleListFragment.
        mglobalclass = (GlobalClass) getActivity().getApplicationContext();
    }

    /**
     * Notification entry: carries the topic index and item index to open, and leaves PositionStart
     * unset.
     */
    public static SimpleFragment newInstance(boolean ext_class, int position, int listpos) {
        SimpleFragment myFragment = new SimpleFragment();

        Bundle args = new Bundle();
        args.putBoolean("checkAlarmactivity", ext_class);
        args.putInt("Position", position);
        args.putInt("ListPosition", listpos);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        // Index 0 selects the fragment_urdu_list layout; both branches bind the same list id and
        // cache colour.
        if (GlobalClass.selectedindex == 0) {
            rootView = inflater.inflate(
                    R.layout.fragment_urdu_list, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        } else {
            rootView = inflater.inflate(
                    R.layout.fragment_simple_list, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        }
        // Both toolbar images are hidden while this list is on screen; onDestroy makes
        // actionbarImg2 visible again.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbarImg = (ImageView) toolbar.findViewById(R.id.actionimg);
        actionbarImg2 = (ImageView) toolbar.findViewById(R.id.actionbarimage);
        actionbarImg2.setVisibility(View.GONE);
        actionbarImg.setVisibility(View.GONE);

        // Both fields read the same key and differ only when it is absent. For the notification
        // entry, listposStart falls back to 2 and listpositem to 0, so no title branch matches.
        listposStart = getArguments().getInt("PositionStart", 2);
        listpositem = getArguments().getInt("PositionStart", 0);

        // Values 2 to 5 choose the section title, and selectedindex picks its language; any other
        // value leaves the current title unchanged.
        if (listpositem == 2) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>ذخیرہ الفاظ</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Vocabulary</font>"));
        }
        else if (listpositem == 3) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>قواعد</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Grammar</font>"));
        }
        else if (listpositem == 4) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>جملے</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Phrases</font>"));
        }
        else if (listpositem == 5) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>مکالمے </font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Conversation</font>"));
        }

        // The adapter wraps the shared heading list itself, so refreshAdapter can show later
        // changes to it.
        adapter = new SimpleListAdapter1(getActivity(), mglobalclass.listParentHeading);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped heading's English text is the key used to query its child rows.
                type = mglobalclass.listParentHeading.get(position).getEnglish();
                Fragment newFragment = DoubleListFragment.newInstance(position, listposStart);
                FragmentTransaction transaction1 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction1.replace(R.id.container, newFragment, DoubleListFragment.class.getSimpleName());
                transaction1.addToBackStack(DoubleListFragment.class.getSimpleName());
                // Runs before commit so listChildData is already filled when the scheduled
                // transaction builds DoubleListFragment.
                retrieveListData(type);
                transaction1.commit();
            }
        });

        // Must come after mglobalclass and the list are set up, since it reads listParentHeading.
        checkNotification();

        return rootView;
    }

    InterstitialAd mInterstitialAd;

    /**
     * A new interstitial is requested on every call and shown from onAdLoaded, so it appears only
     * once loading succeeds.
     */
    private void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interistitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }

    /**
     * Only acts when checkAlarmactivity is true and this is the first view creation after
     * onCreate. It loads data and opens the topic at Position, pointing it at the item at
     * ListPosition.
     */
    private void checkNotification() {
        if (getArguments().getBoolean("checkAlarmactivity", false)) {
            if (isCreated) {
                isCreated = false;
                int listpos = getArguments().getInt("Position");
                int elementpos = getArguments().getInt("ListPosition");
                type = mglobalclass.listParentHeading.get(listpos).getEnglish();
                retrieveListData(type);

                // Passes 2 as the start position here, whatever PositionStart the fragment holds.
                Fragment newFragment = DoubleListFragment.newInstance(listpos, 2, elementpos);
                FragmentTransaction transaction1 = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction1.replace(R.id.container, newFragment, DoubleListFragment.class.getSimpleName());
                transaction1.addToBackStack(DoubleListFragment.class.getSimpleName());
                transaction1.commit();
            }
        }
    }

    /**
     * Replaces the contents of the shared listChildData with every row that getListExpandData
     * returns for the given type. If the cursor is null or empty, the list is left cleared.
     */
    void retrieveListData(String type) {
        mglobalclass.listChildData.clear();

        DB_Manager db = new DB_Manager(getActivity().getApplicationContext());
        db.open();
        Cursor cursor = db.getListExpandData(type);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ListDataModel data = new ListDataModel();
                    // The Persian column is stored through setPashto; the adapter reads it back
                    // with getPashto.
                    data.setPashto(cursor.getString(cursor.getColumnIndex("Persian")));
                    data.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
                    data.setTransletration(cursor.getString(cursor.getColumnIndex("Transletration")));
                    data.setUrdu(cursor.getString(cursor.getColumnIndex("Urdu")));

                    mglobalclass.listChildData.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The database is closed on each call; every call opens a new DB_Manager.
        db.close();
    }
    /**
     * Runs each time the fragment comes back into view. It resets the drawer position to 0 and
     * repeats the title choice from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Clearing the flag here keeps checkNotification from firing again when the view is
        // rebuilt later.
        isCreated = false;
        GlobalClass.drawerpos = 0;
        if (listpositem == 2) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>ذخیرہ الفاظ</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Vocabulary</font>"));
        }
        else if (listpositem == 3) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>قواعد</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Grammar</font>"));
        }
        else if (listpositem == 4) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>جملے</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Phrases</font>"));
        }
        else if (listpositem == 5) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>مکالمے </font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Conversation</font>"));
        }
    }

    /**
     * check_ad only records that a pause happened.
     */
    @Override
    public void onPause() {
        super.onPause();
        check_ad = true;

        // Nulling the handler after removing the callback means a later onPause skips this block
        // safely.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Redraws rows after the shared heading list has been changed in place.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Restores the app's default toolbar state: actionbarImg2 shown, actionbarImg hidden, and the
     * main title in the selected language.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        actionbarImg2.setVisibility(View.VISIBLE);
        actionbarImg.setVisibility(View.GONE);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (GlobalClass.selectedindex == 0)
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>فارسی سیکھیں\u200e </font>"));
        else
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Persian Language Learning App</font>"));
    }
}
