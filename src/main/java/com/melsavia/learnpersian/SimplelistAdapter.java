/*
 * Binds a list of ListDataModel items to rows with three text views and an image, reusing inflated
 * rows through a ViewHolder stored in the view's tag. GlobalClass.selectedindex picks which
 * language text fills the middle view and whether transliteration shows.
 * DoubleListFragment.highlightPos picks the highlighted row.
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

public class SimplelistAdapter extends BaseAdapter {
    List list = new ArrayList();

    ArrayList<ListDataModel> listitems = new ArrayList<>();
    Context context;

    Typeface face, face2;

    public SimplelistAdapter(Context context, ArrayList<ListDataModel> threetextlist) {
        this.context = context;
        this.listitems = threetextlist;
        // The font is loaded once per adapter and applied to each newly inflated row.
        this.face = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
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
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only new rows are inflated and have their views looked up; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.custom_list2, null);
            holder = new ViewHolder();

            holder.tvTextdata = (TextView) convertView.findViewById(R.id.list_pashto);
            holder.tvTextdata1 = (TextView) convertView.findViewById(R.id.list_English);
            holder.tvTextdata2 = (TextView) convertView.findViewById(R.id.list_transletration);
            holder.tvTextdata.setTypeface(face);
            holder.tvTextdata1.setTypeface(face);
            holder.tvTextdata2.setTypeface(face);

            holder.img = (ImageView) convertView.findViewById(R.id.list_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // selectedindex 0 shows getUrdu and hides the transliteration. Any other value shows
        // English with its first letter capitalized plus the transliteration.
        if (GlobalClass.selectedindex == 0) {

            holder.tvTextdata1.setText(listitems.get(position).getUrdu().trim());
            holder.tvTextdata2.setText(listitems.get(position).getTransletration());
            holder.tvTextdata2.setVisibility(View.GONE);
        } else {
            String trimstring = listitems.get(position).getEnglish().trim();
            // Capitalizes the first character, e.g. "one" becomes "O" + "ne" = "One".
            String capitalized = trimstring.substring(0, 1).toUpperCase() + trimstring.substring(1, trimstring.length());
            holder.tvTextdata1.setText(capitalized);
            holder.tvTextdata2.setText(listitems.get(position).getTransletration());
            holder.tvTextdata2.setVisibility(View.VISIBLE);
        }
        // Items without a getPashto value hide both that text and the image.
        if (listitems.get(position).getPashto() != null) {
            holder.tvTextdata.setText(listitems.get(position).getPashto().trim());
            holder.tvTextdata.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.tvTextdata.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
        }
        // The background is set on both branches because a recycled row may still carry an earlier
        // highlight.
        if (position == DoubleListFragment.highlightPos) {
            convertView.setBackgroundColor(convertView.getResources()
                    .getColor(R.color.itempressed));
        } else {
            convertView.setBackgroundColor(convertView.getResources()
                    .getColor(R.color.white));
        }
        return convertView;

    }

    class ViewHolder {
        TextView tvTextdata, tvTextdata1, tvTextdata2;
        ImageView img;
    }
}
