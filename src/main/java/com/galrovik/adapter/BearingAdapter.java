/*
 * Shows a list of string maps as rows of the row_bearing layout, each row holding an image and a
 * name. A row is inflated only when no recycled view is passed in. Its two child views are then
 * kept in a BearingHolder set as the view's tag, so later binds skip findViewById. The image is
 * chosen at bind time from the entry's "Picture" value, which is turned into a drawable name.
 */
package com.galrovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ralrivel.ntnballbearing.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BearingAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
    public LayoutInflater inflater=null;


    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list show up on
     * the next getCount and getView.
     */
    public BearingAdapter(Context context, ArrayList<HashMap<String,String>> item) {
        this.context = context;
        this.items=item;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the map stored at that position, the same value
        // getItemId gives.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        BearingHolder bearingHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_bearing, null);
            bearingHolder= new BearingHolder();
            bearingHolder.icon=(ImageView)vi.findViewById(R.id.imageBearing);
            bearingHolder.name =(TextView)vi.findViewById(R.id.bearingName);
            vi.setTag(bearingHolder);
        } else {
            bearingHolder= (BearingHolder) vi.getTag();
        }

        // Builds the drawable name as "pic" plus the Picture value, so Picture "3" looks up pic3
        // in this app's package; getIdentifier returns 0 when no drawable has that name.
        int id = context.getResources().getIdentifier("pic"+items.get(position).get("Picture"), "drawable", context.getPackageName());
        bearingHolder.icon.setImageResource(id);
        bearingHolder.name.setText(items.get(position).get("Name"));

        return vi;
    }


    public class BearingHolder { //เก็บตัวแปรของแต่ละอย่างที่จะแสดงลงในListView
        public ImageView icon;
        public TextView name;
    }
}
