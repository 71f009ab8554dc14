/*
 * Shows the rows of the shared listChildData list and plays a raw audio clip for each row, either
 * one row on tap or the rows in turn through the toolbar play-all button. Two MediaPlayers are
 * kept apart: mp for single clips and mpAll for play-all. The play flag is 1 only while play-all
 * is sounding, and count holds the play-all row. The static highlightPos marks the playing row for
 * the adapter. A call-state listener and the audio_filter broadcast pause play-all, and onDestroy
 * releases the players, both listeners and the toolbar changes made in onCreateView.
 */
package com.melsavia.learnpersian;

import analytics.AnalyticsClass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class DoubleListFragment extends Fragment {
    /**
     * listpos and listpositem come from the Position and ListPosition arguments. Both feed the
     * audio resource name, and listpositem (2 to 5) also picks the title and the analytics events.
     */
    int listpos,listpositem;
    GlobalClass mglobalclass;
    /**
     * Row index drawn highlighted, with -1 meaning none. Because it is static it outlives an
     * instance, which is why onDestroy resets it.
     */
    public static  int highlightPos=-1;
    ListView listView;
    Drawable menuIcon;
    Activity activityMain=null;
    ImageView actionbarImg2;
   protected SimplelistAdapter adapter;
    /**
     * Single-clip player, released and re-created on each row tap by initializeAudios.
     */
    MediaPlayer mp = new MediaPlayer();
    /**
     * The values go into the arguments Bundle, which onCreateView reads back.
     */
    public static DoubleListFragment newInstance(int pos,int listposition ) {
        DoubleListFragment myFragment = new DoubleListFragment();
        Bundle args=new Bundle();
        args.putInt("Position",pos);
        args.putInt("ListPosition",listposition);
        myFragment.setArguments(args);
        return myFragment;
    }
    /**
     * Also stores ElementPosition. A value above 0 makes onCreateView highlight, scroll to and
     * play that row at once; 0 cannot be requested this way because it is also the default.
     */
    public static DoubleListFragment newInstance(int pos,int listposition, int mainPosition) {
        DoubleListFragment myFragment = new DoubleListFragment();
        Bundle args=new Bundle();
        args.putInt("Position",pos);
        args.putInt("ListPosition",listposition);
        args.putInt("ElementPosition",mainPosition);
        myFragment.setArguments(args);
        return myFragment;
    }
    ActionBarDrawerToggle mDrawerToggle;
    Toolbar mToolbar;
    Toolbar toolbar;
    ImageView actionbarImg;
    @Override
    public void onAttach(Activity activity) {
        activityMain=activity;
        super.onAttach(activity);
    }
    /**
     * 1 while play-all is sounding, 0 when stopped or paused; the single-clip path through
     * initializeAudios sets it to 0.
     */
    int play=0;
    AudioBroadCast reciever;
    IntentFilter audioRecieverFilter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reciever = new AudioBroadCast();
        audioRecieverFilter = new IntentFilter("audio_filter");
        // Paired with the unregisterReceiver call in onDestroy, so the receiver is only active for
        // this fragment's life.
        activityMain.registerReceiver(reciever, audioRecieverFilter);
        mglobalclass = (GlobalClass) getActivity().getApplicationContext();
        // Starts call-state listening so play-all can pause during phone calls.
        setTelephonyCheck();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView;
        // selectedindex 0 picks the Urdu layout and any other value the simple one; the list id
        // and cache colour are the same in both.
        if(GlobalClass.selectedindex==0) {
            rootView = inflater.inflate(R.layout.fragment_urdu_list, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        }
      else {
            rootView = inflater.inflate(R.layout.fragment_simple_list, container, false);
            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        }

        analyticsClass = new AnalyticsClass(getContext());
        listpos = getArguments().getInt("Position");
        listpositem = getArguments().getInt("ListPosition");
        // ElementPosition defaults to 0 when the two-argument newInstance was used, so only
        // positive values trigger the jump-and-play below.
        int elementPos = getArguments().getInt("ElementPosition",0);
        if (elementPos > 0) {
            highlightPos = elementPos;
        }

        sendAnalyticsData();
        adapter = new SimplelistAdapter(getActivity(),mglobalclass.listChildData);
        // listSize is cached once here; play-all's completion logic compares count against it to
        // find the last row.
        listSize=mglobalclass.listChildData.size();
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        actionbarImg=(ImageView)toolbar.findViewById(R.id.actionimg);
        actionbarImg2=(ImageView)toolbar.findViewById(R.id.actionbarimage);
        // The toolbar's actionimg becomes the play-all button while this fragment shows, and
        // onDestroy swaps the two images back.
        actionbarImg2.setVisibility(View.GONE);
        actionbarImg.setVisibility(View.VISIBLE);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
           onListClickPlay(position);

            }
        });
        actionbarImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles play-all from count. listpos+1 is passed because initializeAudiosPlayAll
                // uses listposition as given, while initializeAudios adds 1 itself. Both paths
                // therefore build the same name, audio_<listpositem>_<listpos+1>_<row>.
                playall(listpositem,listpos+1,count);
                // These event names differ from sendAnalyticsData's, so play-all taps are counted
                // apart from section opens.
                if (listpositem==2){
                    analyticsClass.sendEventAnalytics("Playallvocablary", "Tapped");}
                if(listpositem==3){
                    analyticsClass.sendEventAnalytics("playall grammer", "Tapped");}
                if(listpositem==4){
                    analyticsClass.sendEventAnalytics("playall phrases", "Tapped");}
                else if(listpositem==5){
                    analyticsClass.sendEventAnalytics("play all conversation", "Tapped");}
            }
        });

        mDrawerToggle = ((MainActivity)activityMain).mDrawerToggle;
        mToolbar = ((MainActivity)activityMain).toolbar;
        menuIcon = mToolbar.getNavigationIcon();

        // Hides the hamburger so the navigation button acts as back. The click restores the saved
        // menu icon before popping.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MrE","home selected");
                mToolbar.setNavigationIcon(menuIcon);
                activityMain.onBackPressed();
            }
        });

        // Runs last because onListClickPlay needs the adapter and the toolbar image, and it may
        // call playall.
        if (elementPos > 0) {
            listView.setSelection(elementPos);
            adapter.notifyDataSetChanged();
            onListClickPlay(elementPos);
        }

        return rootView;
    }

    /**
     * Rows whose getPashto is null are ignored. A tap releases any play-all clip and resets count.
     * If play-all was running, it restarts from the tapped row: play is cleared first so playall
     * takes its start branch. Otherwise only that row's single clip plays.
     */
    private void onListClickPlay(int position) {
        if(mglobalclass.listChildData.get(position).getPashto()!=null){
        count=0;
        highlightPos = position;
        if(mpAll!=null) {
            mpAll.release();
            mpAll=null;
        }
        if(play==1) {
            play=0;
            count=position;
            highlightPos=count;
            listView.setSelection(position);
            playall(listpositem, listpos + 1, count);
        }
        else {
            initializeAudios(listpositem, listpos, position);
           // mp stays null when no raw resource matches the name, so nothing starts.
           if(mp!=null) {
               mp.start();
               adapter.notifyDataSetChanged();
           }
        }}
    }


    AnalyticsClass analyticsClass;
    /**
     * Builds audio_<prevlist>_<listposition+1>_<position>; for example, 2, 0, 3 gives audio_2_1_3.
     * It then looks the name up among raw resources, where getIdentifier returns 0 if none exists
     * and mp is left null. The old single player is released first, and the new one's completion
     * listener clears the highlight and restores the play icon.
     */
    public void   initializeAudios(int prevlist, int listposition, int position) {
        play = 0;
        actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
        String uriAudio = "audio_" + prevlist + "_" + (listposition + 1) + "_" + position;
        if (mp != null) {
            mp.release();
            mp = null;
        }
        int resrcAudio = getResources().getIdentifier(uriAudio, "raw", activityMain.getPackageName());
        if (resrcAudio > 0) {
            mp = MediaPlayer.create(getActivity().getApplicationContext(), resrcAudio);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    highlightPos = -1;
                    adapter.notifyDataSetChanged();
                  actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                }
            });
        }

      actionbarImg.setImageResource(R.drawable.pause);
    }
    /**
     * Play-all player, re-created for each row by initializeAudiosPlayAll.
     */
    MediaPlayer mpAll = new MediaPlayer();
    /**
     * Set only when a call paused running play-all, so returning to idle resumes just playback the
     * call interrupted and not one the user paused.
     */
    private boolean callCheck = false;
    PhoneStateListener phoneStateListener;
    TelephonyManager telephonyManeger;

    public void setTelephonyCheck() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // Ringing and off-hook both pause play-all only if it is running; mp is not
                // touched here.
                try {
                    if (mpAll != null) {
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            if (play == 1) {
                                callCheck = true;
                                play = 0;
                                mpAll.pause();
                            }
                        } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                            //Not in call: resume music paused by a call
                            if (callCheck) {
                                if (mpAll != null) {
                                    play = 1;
                                    callCheck = false;
                                    mpAll.start();
                                }
                            }
                        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            //A call is dialing, active or on hold
                            if (play == 1) {
                                play = 0;
                                callCheck = true;
                                mpAll.pause();
                            }

                        }
                    }
                }catch (Exception e){
                    // Exceptions from the player are printed and swallowed so the callback still
                    // reaches super.
                    e.printStackTrace();
                }

                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // Without a telephony service the null check skips registration, and onDestroy's own null
        // check skips unregistering.
        telephonyManeger = (TelephonyManager) activityMain.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManeger != null) {
            telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Row index play-all is on. The list scrolls to it after each step.
     */
    protected int count = 0;
    int listSize;
    /**
     * Releases the previous play-all player and prepares the clip
     * audio_<listitem>_<listposition>_<position>, where listposition arrives already incremented.
     * mpAll is left null when the resource is missing, and the caller is the one that starts it.
     */
    public void initializeAudiosPlayAll(final  int listitem, final int listposition, final int position) {
         if(mpAll!=null){
             mpAll.release();
             mpAll=null;}
        String uriAudio = "audio_" + listitem + "_" + listposition + "_" + position;

        int resrcAudio = getResources().getIdentifier(uriAudio, "raw", activityMain.getPackageName());
        if (resrcAudio > 0) {
            mpAll = MediaPlayer.create(activityMain.getApplicationContext(), resrcAudio);
            mpAll.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Chains only while play-all is on. With listSize 5, finishing row 3 gives
                    // 3<=3, so count becomes 4 and playall starts row 4. Finishing row 4 gives
                    // 4>=4, so count, highlight and icon reset. play is set to 0 first because
                    // playall starts a clip only from that state.
                    if (play == 1) {
                        if(count<=listSize-2) {

                            count++;
                            highlightPos = count;
                            play = 0;
                            playall(listitem,listposition, count);

                        }
                        else if(count>=listSize-1) {
                            count=0;
                            highlightPos = -1;
                            play = 0;
                            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                        }
                        adapter.notifyDataSetChanged();
                        listView.setSelection(count);
                        if(count==listSize){
                           actionbarImg.setImageResource(R.drawable.toolbar_playwhite);}
                    }
                }
            });
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Titles are set on every resume, so returning to this fragment restores them.
        // selectedindex 0 shows the non-English strings and any other value the English ones, each
        // coloured white through an HTML font tag.
        ActionBar actionBar = ( (AppCompatActivity)getActivity()).getSupportActionBar();
        GlobalClass.drawerpos=0;
        if (listpositem==2) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>ذخیرہ الفاظ</font>"));

            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Vocabulary</font>"));
        }
        else if (listpositem==3) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>قواعد</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Grammar</font>"));
        }
        else if (listpositem==4) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>جملے</font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Phrases</font>"));
        } else if (listpositem==5) {
            if (GlobalClass.selectedindex == 0)
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>مکالمے </font>"));
            else
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Conversation</font>"));
        }

    }

    /**
     * Lets outside code redraw the rows, for example after highlightPos changes.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
    /**
     * Acts on play. At 0 it starts the row at position, at 1 it pauses and shows the play icon,
     * and otherwise it resumes mpAll. Starting skips rows with no Pashto by recursing on
     * position+1 and bumping count, so count keeps pointing at the sounding row; if no rows
     * remain, play-all ends. Because pausing leaves play at 0, a later tap re-creates the clip at
     * count and plays it from the start.
     */
    public void playall(final int listitem, final  int listposition, final  int  position) {
        if(mp!=null) {
            mp.release();
        }
        highlightPos=position;
                if(play==0){
                            actionbarImg.setImageResource(R.drawable.pause);
                     if(mglobalclass.listChildData.get(position).getPashto()!=null){
                            initializeAudiosPlayAll(listitem, listposition, position);
                            if (mpAll != null) {
                                mpAll.start();
                                play = 1;
                            }}
                     else if (position + 1 < mglobalclass.listChildData.size()) {
                         count++;
                         playall(listitem,  listposition,  position+1);
                         if (mpAll != null) {
                             mpAll.start();
                             play = 1;
                         }
                     }
                     else {
                         // The last row has no Persian: play-all ends as after the last clip.
                         count = 0;
                         highlightPos = -1;
                         actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                     }

                }
                else if(play==1) {
                    play=0;
                     if(mpAll!=null)
                    mpAll.pause();
                    actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                }
                else {
                    if (mpAll != null) {
                        mpAll.start();
                        play=1;
                    }
                    actionbarImg.setImageResource(R.drawable.pause);
                }


        // Redraws the highlight and scrolls to the play-all row after every branch.
        adapter.notifyDataSetChanged();
        listView.setSelection(count);
    }

    /**
     * Sends one section-open event for each listpositem from 2 to 5; other values send nothing.
     */
    private void sendAnalyticsData() {
        if (listpositem==2){
        analyticsClass.sendEventAnalytics("Vocablary", "Tapped");}
        if(listpositem==3){
            analyticsClass.sendEventAnalytics("Grammer", "Tapped");}
        if(listpositem==4){
            analyticsClass.sendEventAnalytics("Phrases", "Tapped");}
        else if(listpositem==5){
            analyticsClass.sendEventAnalytics("conversation", "Tapped");}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
        if (mpAll != null) {
            mpAll.release();
            mpAll=null;
        }
        highlightPos=-1;

        if(telephonyManeger!=null)
            telephonyManeger.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
        activityMain.unregisterReceiver(reciever);
        actionbarImg2.setVisibility(View.VISIBLE);
        actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
        actionbarImg.setVisibility(View.GONE);
    }

    /**
     * On an audio_filter broadcast, releases any single clip and pauses play-all if it is running.
     * play drops to 0, so the next play-all tap restarts that row. The list is then refreshed at
     * count.
     */
    private class AudioBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (mp != null)
                mp.release();
            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
            if (play == 1) {


                if (mpAll != null) {
                    mpAll.pause();
                    play = 0;
                }
                actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
            }
            adapter.notifyDataSetChanged();
            listView.setSelection(count);

        }
    }
}
