/*
 * Shows the alphabet or number list from the application's GlobalClass, chosen by the "Position"
 * argument, and plays a raw audio clip for a tapped row or for every row in turn. Two players
 * share the work: mp plays one tapped row, and mpAll plays the rows in sequence. The play flag (1
 * while sequential playback runs, else 0), countsl (the current row) and the static highlightPos
 * tie the toolbar button, the row taps, the completion callbacks, the phone-call listener and the
 * "audio_filter" broadcast receiver together. onAttach must store the activity before onCreate
 * registers the receiver and call listener through it, and onDestroy undoes both.
 */
package com.melsavia.learnpersian;

import analytics.AnalyticsClass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class SimpleListFragment extends Fragment {

    /**
     * countsl is the row that sequential playback is on or will resume from, and listSize is the
     * row count of the shown list, used to find the last row.
     */
    public int countsl = 0, listSize;
    int listpos;
    ListView listView;
    /**
     * Static, so it is shared across instances and read without a fragment reference; -1 means no
     * row is highlighted.
     */
    public static int highlightPos = -1;
    ImageView buttonPlay;
    EnglishAdapter adapter;
    GlobalClass mglobalclass;
    MediaPlayer mp = new MediaPlayer();
    MediaPlayer mpAll = new MediaPlayer();
    Toolbar toolbar;
    TextView actionBarText;
    ImageView actionbarImg, actionbarImg2;
    private boolean callCheck = false;
    TelephonyManager telephonyManeger;
    PhoneStateListener phoneStateListener;
    Activity activityMain = null;
    /**
     * 1 while sequential playback through mpAll is running, 0 when it is stopped or paused;
     * playall and the completion listener branch on it.
     */
    int play = 0;
        AnalyticsClass analyticsClass;
    IntentFilter audioRecieverFilter;
    AudioBroadCast2 reciever;

    /**
     * Stores the list index in the arguments under "Position", which onCreateView reads back; 0
     * selects alphabets and 1 numbers.
     */
    public static SimpleListFragment newInstance(int pos) {
        SimpleListFragment myFragment = new SimpleListFragment();

        Bundle args = new Bundle();
        args.putInt("Position", pos);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onAttach(Activity activity) {

        // Kept because onCreate, setTelephonyCheck and onDestroy use it to register and unregister
        // the receiver and to reach the telephony service.
        this.activityMain = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reciever = new AudioBroadCast2();
        audioRecieverFilter = new IntentFilter("audio_filter");
        // Paired with unregisterReceiver in onDestroy.
        activityMain.registerReceiver(reciever, audioRecieverFilter);
        setTelephonyCheck();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mglobalclass = (GlobalClass) getActivity().getApplicationContext();
        analyticsClass = new AnalyticsClass(getContext());

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);

        actionBarText = (TextView) toolbar.findViewById(R.id.actionbar);

        actionbarImg = (ImageView) toolbar.findViewById(R.id.actionimg);
        actionbarImg2 = (ImageView) toolbar.findViewById(R.id.actionbarimage);

        // The actionimg view acts as the play-all / pause button while this fragment is shown;
        // onDestroy hides it again and restores the other image.
        actionbarImg2.setVisibility(View.GONE);
        actionbarImg.setVisibility(View.VISIBLE);
        View rootView;

       if (GlobalClass.selectedindex == 0) {
            rootView = inflater.inflate(R.layout.fragment_simple_list, container, false);

            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        } else {
            rootView = inflater.inflate(R.layout.fragment_simple_list, container, false);

            listView = (ListView) rootView.findViewById(R.id.list);
            listView.setCacheColorHint(getResources().getColor(R.color.bannercolor));
        }

        buttonPlay = (ImageView) rootView.findViewById(R.id.list_img);
        Bundle bundle = this.getArguments();

        // Only 0 and 1 are handled below, each setting listSize and the adapter for its list.
        listpos = bundle.getInt("Position");

        if (listpos == 0) {
            listSize = mglobalclass.listalphabets.size();

            adapter = new EnglishAdapter(getActivity(), mglobalclass.listalphabets);
            listView.setAdapter(adapter);

            analyticsClass.sendEventAnalytics("Alphabets", "Tapped");
        }

        if (listpos == 1) {
            listSize = mglobalclass.listnumbers.size();

            adapter = new EnglishAdapter(getActivity(), mglobalclass.listnumbers);
            listView.setAdapter(adapter);
            analyticsClass.sendEventAnalytics("Numbers", "Tapped");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // A tap restarts tracking from this row and highlights it.
                countsl = 0;
               highlightPos = position;
                // The tap replaces what a call paused, so the call's end resumes nothing.
                callCheck = false;

                if (mpAll != null) {
                    // Stops any play-all audio before the tapped row plays. The field keeps the
                    // released player, so the check below still passes.
                    mpAll.release();
                }


                // If sequential playback was running (play == 1), it restarts from the tapped row.
                // play is cleared first so playall takes its start branch instead of pausing.
                // Otherwise only the tapped row's clip plays through mp.
                if (mpAll != null) {
                    if (play == 1) {
                        play = 0;

                        countsl = position;

                     highlightPos =  countsl;
                        listView.setSelection(position);
                        playall(listpos, countsl);
                    } else {
                        initializeAudios(listpos, position);
                        // mp is null when no raw resource matches the row, so nothing plays.
                        if (mp != null) {
                            mp.start();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        });




        actionbarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles sequential playback starting or resuming at countsl.
                playall(listpos, countsl);

                if (listpos == 0) {
                    analyticsClass.sendEventAnalytics("play all", "alphabets play all");
                } else if (listpos == 1) {
                    analyticsClass.sendEventAnalytics("play all", "numbers play all");
                }
            }
        });
        return rootView;
    }

    /**
     * Pauses sequential playback when a call rings or goes off-hook, and resumes it on idle.
     * callCheck records that the pause came from a call, so a user pause is not undone by a call
     * ending. Uses activityMain, so it must run after onAttach.
     */
    public void setTelephonyCheck() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (mpAll != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        //Incoming call: Pause music
                        if (play == 1) {
                            callCheck = true;
                            play = 0;
                            mpAll.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (callCheck == true && mpAll != null) {
                            //Not in call: Play music
                            callCheck = false;
                            play = 1;
                            mpAll.start();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        //A call is dialing, active or on hold
                        if (play == 1) {
                            callCheck = true;
                            mpAll.pause();
                            play = 0;
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        telephonyManeger = (TelephonyManager) activityMain.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManeger != null)
            telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void initializeAudios(int listposition, int position) {
        // Marks sequential playback as stopped, so the next toolbar tap starts it fresh instead of
        // pausing.
        play = 0;
        actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
        // Resources are looked up by name, e.g. list 1, row 3 gives "audio_1_3". getIdentifier
        // returns 0 when no such raw file exists.
        String uriAudio = "audio_" + listposition + "_" + position;
        if (mp != null) {
            // Released and nulled so a missing resource leaves mp null, which the caller's null
            // check relies on.
            mp.release();
            mp = null;
        }

        int resrcAudio = this.getResources().getIdentifier(uriAudio, "raw", getActivity().getPackageName());

        if (resrcAudio > 0) {

            mp = MediaPlayer.create(getActivity().getApplicationContext(), resrcAudio);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When the single clip ends, the highlight is cleared and the button shows
                    // play again.
                    highlightPos = -1;
                    adapter.notifyDataSetChanged();
                    actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                }
            });
        }
        actionbarImg.setImageResource(R.drawable.pause);
    }

    /**
     * Builds mpAll for one row; its completion listener chains to the next row through playall.
     */
    public void initializeAudiosPlayAll(final int listposition, final int position) {
        if (mpAll != null) {
            mpAll.release();
        }
        String uriAudio = "audio_" + listposition + "_" + position;
        int resrcAudio = this.getResources().getIdentifier(uriAudio, "raw", getActivity().getPackageName());

        if (resrcAudio > 0) {

            mpAll = MediaPlayer.create(getActivity().getApplicationContext(), resrcAudio);
            mpAll.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Advances only while play is 1, so a pause or stop ends the chain. With
                    // listSize 32, countsl 30 moves to 31 and plays. At countsl 31 the index wraps
                    // to 0, the highlight clears and playback stops.
                    if (play == 1) {
                        if (countsl <= listSize - 2) {
                            countsl++;

                           highlightPos =  countsl;
                            // Reset so the playall call takes its start branch for the next row.
                            play = 0;

                            playall(listposition, countsl);
                        } else if (countsl >= listSize - 1) {
                            countsl = 0;
                            highlightPos = -1;
                            play = 0;
                            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                        }

                        adapter.notifyDataSetChanged();
                        listView.setSelection(countsl);
                        if (countsl == listSize) {
                            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();


        GlobalClass.drawerpos = 0;
        if (listpos == 0) {
            if (GlobalClass.selectedindex == 0) {
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "\u062d\u0631\u0648\u0641 \u062a\u06c1\u062c\u06cc" + "</font>"));
            } else {
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "Alphabets" + "</font>"));
            }
        } else if (listpos == 1) {
            if (GlobalClass.selectedindex == 0) {
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "\u0627\u0639\u062f\u0627\u062f " + "</font>"));
            } else {
                actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "Numbers" + "</font>"));
            }
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles on play: 0 builds a player for the given row and starts it, 1 pauses. Starting from
     * 0 always rebuilds the player, so resuming after a pause replays the current row from its
     * beginning.
     */
    public void playall(final int listposition, int position) {

        // Releases any single-row clip so the two players never sound together.
        if (mp != null) {
            mp.release();


        }
      highlightPos =   position;
        if (play == 0) {
            actionbarImg.setImageResource(R.drawable.pause);
            initializeAudiosPlayAll(listposition, position);
            if (mpAll != null) {
                mpAll.start();
                play = 1;
            }
        } else if (play == 1) {
            play = 0;
            if (mpAll != null) {
                mpAll.pause();
            }
            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
        } else {
            if (mpAll != null) {
                mpAll.start();
                play = 1;
            }
            actionbarImg.setImageResource(R.drawable.pause);
        }

        adapter.notifyDataSetChanged();
        // Scrolls so the current sequential row stays in view.
        listView.setSelection(countsl);

    }

    /**
     * Undoes onCreate and onCreateView: unregisters the receiver, restores the toolbar images,
     * releases both players, stops the call listener, clears the highlight and sets the app-wide
     * title.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        activityMain.unregisterReceiver(reciever);
        actionbarImg2.setVisibility(View.VISIBLE);
        actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
        actionbarImg.setVisibility(View.GONE);

        if (mp != null) {
            mp.release();
        }
        if (mpAll != null) {
            mpAll.release();
        }
        if (telephonyManeger != null)
            telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        highlightPos = -1;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (GlobalClass.selectedindex == 0) {
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "\u0641\u0627\u0631\u0633\u06cc \u0633\u06cc\u06a9\u06be\u06cc\u06ba\u200e " + "</font>"));
        } else {
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + "Persian Language Learning App" + "</font>"));
        }
    }


    /**
     * Handles the "audio_filter" broadcast by stopping any single clip and pausing sequential
     * playback. countsl is kept so the list stays on the current row.
     */
    private class AudioBroadCast2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (mp != null) {
                mp.release();
            }
            actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
            if (play == 1) {
                if (mpAll != null) {
                    mpAll.pause();
                    play = 0;
                }

                actionbarImg.setImageResource(R.drawable.toolbar_playwhite);
            }
            adapter.notifyDataSetChanged();
            listView.setSelection(countsl);
        }
    }
}
