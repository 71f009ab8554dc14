/*
 * Application object created before any activity; it holds app-wide state. This includes the
 * static selectedindex language choice loaded from SettingPrefrences and the purchase flag from
 * PurchasePreferences. It also holds the shared ListDataModel lists that screens fill and read,
 * such as listChildData shown by DoubleListFragment.
 */
package com.melsavia.learnpersian;

import DataModel.ListDataModel;

import android.app.Application;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class GlobalClass extends Application {
	SettingPrefrences mSetingPrefrences;
	/**
	 * Static so adapters and fragments can read it without a reference. 0 selects Urdu layouts and
	 * fields, and other values select English. The default 1 holds until onCreate loads the saved
	 * value.
	 */
	public static int selectedindex = 1;
	public static int drawerpos=1;
	public Typeface font,urduFont;
	public boolean isPurchase=false;
	PurchasePreferences purchasePref=null;
	private static final String PROPERTY_ID = "";
	private static final String URDU_FONT = "alkatib.ttf";
	private static final String APP_FONT = "Roboto_Light.ttf";
	public ArrayList<ListDataModel> listalphabets=new ArrayList<ListDataModel>();
	public ArrayList<ListDataModel> listnumbers=new ArrayList<ListDataModel>();
	public ArrayList<ListDataModel> listphrases=new ArrayList<ListDataModel>();
	public ArrayList<ListDataModel> listvocabulary=new ArrayList<ListDataModel>();
	ArrayList<ListDataModel> listParentHeading=new ArrayList<ListDataModel>();
	public boolean isFromNotification = true;
	public ArrayList<ListDataModel> listconversation=new ArrayList<ListDataModel>();
	public ArrayList<ListDataModel> listChildData=new ArrayList<ListDataModel>();
	public static RecyclerView.Adapter adapter=null;

	/**
	 * Each call asks GoogleAnalytics for a new Tracker; nothing caches it.
	 */
	public synchronized Tracker getTracker() {
		return GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mSetingPrefrences = new SettingPrefrences(GlobalClass.this);
		// Loaded in onCreate, which runs before any activity, so screens see the saved choice.
		selectedindex = mSetingPrefrences.getdata();
		purchasePref=new PurchasePreferences(GlobalClass.this);
		isPurchase=purchasePref.getPurchased();


	}
}
