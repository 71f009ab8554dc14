/*
 * Binds each ListDataModel in the given list to a three-text row. GlobalClass.selectedindex
 * chooses between the getUrdusen/getUrdu fields and the English/transliteration fields, and the
 * row whose index equals SimpleListFragment.highlightPos is tinted. Rows are recycled through a
 * ViewHolder kept in the view's tag, so every bind resets text, fonts and background.
 */
package com.melsavia.learnpersian;

import DataModel.ListDataModel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EnglishAdapter extends BaseAdapter {
	Typeface face,face2;

	List list = new ArrayList();
	Context context;
	ArrayList<ListDataModel> listitems = new ArrayList<ListDataModel>();

	
	
	/**
	 * Both typefaces are loaded once here from the asset fonts and shared by every row; the list
	 * is held as passed in.
	 */
	public EnglishAdapter(Context con,ArrayList<ListDataModel> threetextlist) {
		context=con;
		listitems=threetextlist;
		face = Typeface.createFromAsset(context.getAssets(),"Roboto-Light.ttf");
		face2 = Typeface.createFromAsset(context.getAssets(),"alkatib.ttf");

	}

	@Override
	public int getCount() {
		return listitems.size();
	}

	@Override
	public Object getItem(int s) {
		return listitems.get(s);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		EnglishAdapter.ViewHolder holder;

		// A new row is inflated only when no recycled view arrives. The holder caches the view
		// lookups, and the two lower fields get the light font once.
		if(view==null){
			 view = mInflater.inflate(R.layout.custom_list2, null);

			holder=new EnglishAdapter.ViewHolder();
			holder.tvTextdata = (TextView)view.findViewById(R.id.list_pashto);
			holder.tvTextdata1 = (TextView)view.findViewById(R.id.list_English);
			holder.tvTextdata2 = (TextView)view.findViewById(R.id.list_transletration);
			holder.tvTextdata2.setTypeface(face);
			holder.tvTextdata1.setTypeface(face);
			holder.img=(ImageView)view.findViewById(R.id.list_img);
			view.setTag(holder);}
		else {
			holder=(EnglishAdapter.ViewHolder)view.getTag();

		}

		
		holder.tvTextdata.setText(listitems.get(position).getPashto());
		holder.tvTextdata.setTypeface(face);

			// selectedindex 0 shows getUrdusen in the second font with getUrdu beneath. Otherwise
			// the English text is shown with its first letter capitalised, e.g. "good morning"
			// becomes "Good morning", followed by the transliteration.
			if (GlobalClass.selectedindex == 0){
				holder.tvTextdata1.setText(listitems.get(position).getUrdusen());
				holder.tvTextdata1.setTypeface(face2);
				holder.tvTextdata2.setText(listitems.get(position).getUrdu());}
		else {
			// substring(0,1) needs a non-empty English string; an empty one throws
			// StringIndexOutOfBoundsException.
			String s=listitems.get(position).getEnglish().substring(0,1).toUpperCase()+listitems.get(position).getEnglish().substring(1,listitems.get(position).getEnglish().length());
			holder.tvTextdata1.setText(s);
			holder.tvTextdata1.setTypeface(face);
			holder.tvTextdata2.setText(listitems.get(position).getTransletration());
		}
		// Both branches set a colour because a recycled view may still carry another row's
		// highlight.
		if(position==SimpleListFragment.highlightPos)
		{
			view.setBackgroundColor(view.getResources().getColor(
					R.color.itempressed));
		}else {
			view.setBackgroundColor(view.getResources().getColor(
					R.color.white));
		}
		return view;
	}

	class ViewHolder

	{
		TextView tvTextdata;
		TextView tvTextdata1;
		TextView tvTextdata2;
		ImageView img;
		
	}

}
