/*
 * Adapts a list of Move_Data_Provider cells to the main grid: it inflates move_grid_item when no
 * view is recycled and fills in each cell's image and heading by position.
 */
package com.melsavia.learnpersian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The main grid's adapter. It holds the caller's list itself, so refilling that list and calling
 * notifyDataSetChanged shows the new headings.
 */
public class MoveAdapter extends BaseAdapter {
    Context context;
    ArrayList<Move_Data_Provider> listitems;

    public MoveAdapter(Context context, ArrayList<Move_Data_Provider> listitems) {
        this.context = context;
        this.listitems = listitems;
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
        // Ids are just positions, so a cell's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; because both the image and the heading are set on
        // every call, nothing from its earlier cell is left on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.move_grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.move_image)).setImageResource(listitems.get(position).getImageResource());
        ((TextView) convertView.findViewById(R.id.move_heading)).setText(listitems.get(position).getHeading());
        return convertView;
    }
}
