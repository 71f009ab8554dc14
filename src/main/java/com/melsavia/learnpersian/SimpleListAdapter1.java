/*
 * Binds a list of ListDataModel rows to numbered list items using the custom_list2 layout and a
 * Roboto-Light typeface. Each row shows the Pashto field and either the Urdu text or a capitalised
 * English text, depending on GlobalClass.selectedindex. A transliteration line appears only in the
 * English case, and a number badge is coloured from a resource colour array.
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

public class SimpleListAdapter1 extends BaseAdapter {
    Context context;
    List list = new ArrayList();
    ArrayList<ListDataModel> listitems = new ArrayList<>();
    Typeface face;
    /**
     * Badge colours, indexed directly by row position.
     */
    int[] rainbow;

    /**
     * Keeps a reference to the caller's list rather than a copy, so notifyDataSetChanged reflects
     * the caller's edits.
     */
    public SimpleListAdapter1(Context context, ArrayList<ListDataModel> threetextlist) {
        this.context = context;
        this.listitems = threetextlist;
        face = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        //get list colors
        rainbow = context.getResources().getIntArray(R.array.colorarray);
    }

    @Override
    public int getCount() {
        return listitems.size();
    }

    @Override
    public Object getItem(int position) {
        return listitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    /**
     * Caches child views in the row's tag so recycled rows skip findViewById and the typeface
     * setup.
     */
    class ViewHolder {
        ImageView img;
        TextView tvTextdata, tvTextdata1, tvTextdata2, textListImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation and typeface assignment happen only for new rows; recycled rows reuse the
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_list2, null);
            holder = new ViewHolder();
            holder.tvTextdata = convertView.findViewById(R.id.list_pashto);
            holder.tvTextdata1 = convertView.findViewById(R.id.list_English);
            holder.tvTextdata2 = convertView.findViewById(R.id.list_transletration);
            holder.textListImg = convertView.findViewById(R.id.textlist_img);
            holder.tvTextdata.setTypeface(this.face);
            holder.tvTextdata1.setTypeface(this.face);
            holder.tvTextdata2.setTypeface(this.face);
            holder.textListImg.setTypeface(this.face);
            holder.img = convertView.findViewById(R.id.list_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets the visibility of tvTextdata2 explicitly, because a recycled row may
        // carry the other branch's state.
        if (GlobalClass.selectedindex == 0) {
            holder.tvTextdata1.setText(listitems.get(position).getUrdu());
            holder.tvTextdata2.setVisibility(View.GONE);
        }
        else {
            // Only the first character is upper-cased after trimming, e.g. " good morning "
            // becomes "Good morning".
            String trimstring = listitems.get(position).getEnglish().trim();
            String s = trimstring.substring(0, 1).toUpperCase() + trimstring.substring(1, trimstring.length()); //capitalize first character
            holder.tvTextdata1.setText(s);
            holder.tvTextdata2.setVisibility(View.VISIBLE);
        }
        holder.tvTextdata.setText(listitems.get(position).getPashto().trim());
        holder.tvTextdata2.setText(listitems.get(position).getTransletration());
        // The badge shows a 1-based number, so position 0 displays "1".
        holder.textListImg.setText(position+1+"");
        holder.textListImg.setBackgroundColor(rainbow[position]);
        holder.img.setImageResource(R.drawable.drawer_languageicon);
        holder.img.setVisibility(View.GONE);
        holder.textListImg.setVisibility(View.VISIBLE);
        return convertView;
    }
}
