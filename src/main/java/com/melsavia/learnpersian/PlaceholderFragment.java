/*
 * Shows the app's home grid of six lesson sections and opens a detail fragment when a tile is
 * tapped. Each tile pairs a drawable with a heading from a string array chosen by
 * GlobalClass.selectedindex. onCreate schedules an interstitial ad two seconds out, and onPause
 * cancels it. onCreateView loads alphabet and number rows from DB_Manager into lists on the
 * GlobalClass application object, builds the tiles, then lets checkNotification jump straight to a
 * detail screen when the fragment came from an alarm. A tap sets the action bar title and
 * headingPosition, fills shared category data for tiles 2 to 5, and pushes the new fragment onto
 * the back stack.
 */
package com.melsavia.learnpersian;

import DataModel.ListDataModel;

import Helper.DB_Manager;

import analytics.AnalyticsClass;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class PlaceholderFragment extends Fragment {
    GridView listView;
    MoveAdapter adapter;
    Context context;
    GlobalClass mGlobalClass;
    InterstitialAd mInterstitialAd;
    AnalyticsClass analyticsClass;
    SettingPrefrences mSettingsPrefs;
   Handler handler;
    Runnable runnable;
    Runnable r;

    /**
     * listPos is stored under "Position" and position under "ListPosition". checkNotification
     * reads them back under those same keys, so the key names, not the parameter names, decide
     * which value lands where.
     */
    public static PlaceholderFragment newInstance(boolean checkAlarmactivity,int listPos,int position) {
        PlaceholderFragment myFragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putBoolean("checkAlarmactivity", checkAlarmactivity);
        args.putInt("Position",listPos);
        args.putInt("ListPosition",position);
        myFragment.setArguments(args);
        return myFragment;
    }

    int selectedIndex = 0;
    /**
     * Static, so the open section is visible without a fragment reference. A tap sets it to the
     * tile index and onResume resets it to -1.
     */
    public static int headingPosition = -1;
    String move_title[];
    ArrayList<Move_Data_Provider> listitems = new ArrayList<Move_Data_Provider>();

    /**
     * True only between onCreate and the first alarm redirect. This stops checkNotification from
     * navigating again when the view is rebuilt on return from the back stack.
     */
    private boolean isCreated = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                showInterstitialAd();
            }
        };
        // The ad is requested 2000 ms after creation. onPause removes this runnable and drops the
        // handler, so leaving earlier skips the ad, and a later resume does not post it again.
        handler.postDelayed(runnable,2000);
    }

    /**
     * Index-aligned with the heading arrays: getLanguageIndex gives tile i the drawable at index
     * i, so those arrays may hold at most six entries.
     */
    int move_poster_resource[] = {R.drawable.mainlist_albhabets, R.drawable.mainlist_numbers, R.drawable.mainlist_vocabulary,R.drawable.mainlist_grammar, R.drawable.mainlist_phrases, R.drawable.mainlist_conversation};
    boolean check_ad=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity().getApplicationContext();
        GlobalClass.drawerpos = 0;
        mSettingsPrefs = new SettingPrefrences(context);
        // The cast requires the app's Application class to be GlobalClass or a subclass of it.
        mGlobalClass = (GlobalClass) getActivity().getApplicationContext();
        View v = inflater.inflate(R.layout.list_view_layout, container, false);
        listView = (GridView) v.findViewById(R.id.list);
        // getLanguageIndex calls getAllData again. The repeat does not duplicate rows because
        // getAllData clears both lists first.
        getAllData();

        getLanguageIndex();

        adapter = new MoveAdapter(getActivity(), listitems);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ActionBar bar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                headingPosition = position;
                // selectedindex 0 uses the non-English titles and any other value uses the English
                // ones; for example, tile 3 with index 1 shows "Grammar". Html.fromHtml renders
                // each title's font tag in white.
                if (mGlobalClass.selectedindex == 0) {
                    if (position == 0) {
                        String title4 = "<font color='#ffffff'>حروف تہجی</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }

                    if (position == 1) {
                        String title4 = "<font color='#ffffff'>اعداد</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }
                    if (position == 2) {
                        String title4 = "<font color='#ffffff'>ذخیرہ الفاظ</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    }
                    if (position == 3) {
                        String title4 = "<font color='#ffffff'>قواعد</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    }
                    if (position == 4) {
                        String title4 = "<font color='#ffffff'>جملے</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    } else if (position == 5) {
                        String title4 = "<font color='#ffffff'>مکالمے</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (position == 0) {
                        String title4 = "<font color='#ffffff'>Alphabets</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }

                    if (position == 1) {
                        String title4 = "<font color='#ffffff'>Numbers</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }
                    if (position == 2) {
                        String title4 = "<font color='#ffffff'>Vocabulary</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    }
                    if (position == 3) {
                        String title4 = "<font color='#ffffff'>Grammar</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    }
                    if (position == 4) {
                        String title4 = "<font color='#ffffff'>Phrases</font>";
                        bar.setTitle(Html.fromHtml(title4));

                    } else if (position == 5) {
                        String title4 = "<font color='#ffffff'>Conversation</font>";
                        bar.setTitle(Html.fromHtml(title4));
                    }
                    adapter.notifyDataSetChanged();
                }


                Fragment myFragment;


                // Tiles 0 and 1 open SimpleListFragment with no further query. Every other tile
                // first runs retrieveListData, so listParentHeading holds that section's
                // categories before SimpleFragment is added.
                if (position == 0 || position==1) {
                    myFragment = SimpleListFragment.newInstance(position);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, myFragment, SimpleListFragment.class.getSimpleName());
                    // Because of the back stack, Back returns to this grid, and onResume then
                    // restores the home title.
                    transaction.addToBackStack(SimpleListFragment.class.getSimpleName());
                    transaction.commit();

                } else {
                    retrieveListData(position);
                    myFragment = SimpleFragment.newInstance(position);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, myFragment, SimpleFragment.class.getSimpleName());
                    transaction.addToBackStack(SimpleFragment.class.getSimpleName());
                    transaction.commit();
                }

            }
        });
        checkNotification();
        return v;
    }

    /**
     * A new InterstitialAd is built on each call and shown from onAdLoaded, as soon as loading
     * finishes. Only onAdLoaded is overridden, so a failed load shows nothing.
     */
    private void showInterstitialAd() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interistitial));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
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
     * Runs at the end of onCreateView. On an alarm launch it clears isCreated so the redirect is
     * not repeated. It then loads the categories at index 2 of listdat and opens SimpleFragment
     * with the stored indexes.
     */
    private void checkNotification() {
        if (getArguments()!=null) {
            boolean fromAlarm = getArguments().getBoolean("checkAlarmactivity", false);
            if (fromAlarm&&isCreated){
                isCreated=false;
                int pos = getArguments().getInt("Position");
                int position = getArguments().getInt("ListPosition");
                retrieveListData(2);

                Fragment myFragment = SimpleFragment.newInstance(true,pos,position);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, myFragment, SimpleFragment.class.getSimpleName());
                transaction.addToBackStack(SimpleFragment.class.getSimpleName());
                transaction.commit();

         }
        }
    }

    /**
     * Refills listalphabets and listnumbers from the Alphabets and Numbers tables, mapping four
     * columns onto each ListDataModel, with the Persian column going through setPashto. Clearing
     * first makes each call replace the lists rather than append to them.
     */
    void getAllData() {
        mGlobalClass.listalphabets.clear();
        mGlobalClass.listnumbers.clear();

        DB_Manager db = new DB_Manager(context);
        db.open();
        Cursor Alphabets = db.getListData("Alphabets");

        if (Alphabets != null && Alphabets.moveToFirst()) {
            do {
                ListDataModel alphabetslist = new ListDataModel();
                alphabetslist.setPashto(Alphabets.getString(Alphabets.getColumnIndex("Persian")));
                alphabetslist.setEnglish(Alphabets.getString(Alphabets.getColumnIndex("English")));
                alphabetslist.setTransletration(Alphabets.getString(Alphabets.getColumnIndex("Transletration")));
                alphabetslist.setUrdusen(Alphabets.getString(Alphabets.getColumnIndex("UrduSen")));
                mGlobalClass.listalphabets.add(alphabetslist);

            } while (Alphabets.moveToNext());
        }
        Alphabets.close();
        db.close();

        db.open();
        Cursor Numbers = db.getListData("Numbers");

        if (Numbers != null && Numbers.moveToFirst()) {
            do {
                ListDataModel numberslist = new ListDataModel();
                numberslist.setPashto(Numbers.getString(Numbers.getColumnIndex("Persian")));
                numberslist.setEnglish(Numbers.getString(Numbers.getColumnIndex("English")));
                numberslist.setTransletration(Numbers.getString(Numbers.getColumnIndex("Transletration")));
                numberslist.setUrdusen(Numbers.getString(Numbers.getColumnIndex("UrduSen")));
                mGlobalClass.listnumbers.add(numberslist);

            } while (Numbers.moveToNext());
        }
        Numbers.close();
        db.close();
    }

    /**
     * Replaces listParentHeading with one section's category rows. The section name is looked up
     * from R.array.listdat whatever selectedindex is, so position must fall within that array.
     * listChildData is cleared but not refilled here.
     */
    void retrieveListData(int position) {
        mGlobalClass.listChildData.clear();
        mGlobalClass.listParentHeading.clear();
        String[] title1 = getResources().getStringArray(R.array.listdat);
        String selection = title1[position];

        DB_Manager db = new DB_Manager(context);
        db.open();
        Cursor Categories = db.getListExpandListData(selection);

        if (Categories != null && Categories.moveToFirst()) {
            do {
                ListDataModel categorylist = new ListDataModel();
                categorylist.setPashto(Categories.getString(Categories.getColumnIndex("Category_Persian")));
                categorylist.setEnglish(Categories.getString(Categories.getColumnIndex("Category")));
                categorylist.setTransletration(Categories.getString(Categories.getColumnIndex("Category_English")));
                categorylist.setUrdu(Categories.getString(Categories.getColumnIndex("Category_Urdu")));
                mGlobalClass.listParentHeading.add(categorylist);

            } while (Categories.moveToNext());
        }
        Categories.close();
        db.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        check_ad=true;
        if (handler!=null){
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return from the back stack. It undoes what a tile tap
        // changed, resetting drawerpos, headingPosition and the title.
        ActionBar bar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        GlobalClass.drawerpos = 0;
        headingPosition = -1;
        // This uses the same language switch as the tile titles: index 0 shows the escaped title
        // string, and any other value shows the English one.
        if (mGlobalClass.selectedindex == 0) {
            String title4 = "<font color='#ffffff'>\u0641\u0627\u0631\u0633\u06cc \u0633\u06cc\u06a9\u06be\u06cc\u06ba\u200e </font>";
            bar.setTitle(Html.fromHtml(title4));
        } else {
            String title4 = "<font color='#ffffff'>Persian Language Learning App</font>";
            bar.setTitle(Html.fromHtml(title4));
        }
    }

    /**
     * Picks the heading array, reloads both lists, then rebuilds listitems in place, pairing
     * heading i with move_poster_resource[i]; the third heading, for example, gets
     * mainlist_vocabulary. Clearing instead of reassigning keeps the ArrayList the adapter holds.
     */
    public void getLanguageIndex() {
        int i = 0;
        if (mGlobalClass.selectedindex == 0) {
            move_title=getResources().getStringArray(R.array.listdata);
        }
        else{
            move_title=getResources().getStringArray(R.array.listdat);
        }
        getAllData();

        listitems.clear();
        for (String heading : move_title) {
            Move_Data_Provider m = new Move_Data_Provider(move_poster_resource[i], heading);
            listitems.add(m);
            i++;
        }
    }

    /**
     * getLanguageIndex refills the same list object the adapter was given, so notifying the
     * adapter is enough to redraw the tiles with new headings.
     */
    public void refreshAdapter(){
        getLanguageIndex();
        adapter.notifyDataSetChanged();
    }
}
