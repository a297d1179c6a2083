/*
 * Shows bearing search results as rows of the row_search layout: name, number, picture and a
 * multi-line detail text. The mode fixed at construction sets the order of three groups of values
 * in the detail text: dimensions, speeds and loads. Rows are recycled through a SearchHolder
 * stored as the view's tag, so each bind only rebuilds the text and image.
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

public class SearchAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
    public LayoutInflater inflater=null;
    public String mode;

    public SearchAdapter(Context context, ArrayList<HashMap<String,String>> item, String mode) {
        this.context = context;
        this.items = item;
        this.mode = mode;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        SearchHolder searchHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_search, null);
            searchHolder= new SearchHolder();

            searchHolder.nameView=(TextView)vi.findViewById(R.id.bearingName);
            searchHolder.numberView=(TextView)vi.findViewById(R.id.bearingNumber);
            searchHolder.detailView =(TextView)vi.findViewById(R.id.bearingDetail);
            searchHolder.imageView =(ImageView)vi.findViewById(R.id.imageBearing);

            vi.setTag(searchHolder);
        } else {
            searchHolder= (SearchHolder) vi.getTag();
        }

        // Each piece carries its own label, unit and trailing separator, and a key missing from
        // the map is concatenated as the text "null"; for ID "10", OD "26" and Thick "8", the
        // dimension line reads "ID: 10 [mm],  OD: 26 [mm],  THK: 8 [mm]".
        String gSpeed = "Grease: " +items.get(position).get("GreaseSpeed")+" [r/min]" + "\n";
        String oSpeed = "Oil: " +items.get(position).get("OilSpeed")+" [r/min]" + "\n";
        String line ="---------------------------------"+"\n";
        String id = "ID: " +items.get(position).get("ID")+" [mm]"+",  ";
        String od = "OD: " +items.get(position).get("OD")+" [mm]"+",  ";
        String thk = "THK: " +items.get(position).get("Thick")+" [mm]";
        String dyn = "Dynamic: " +items.get(position).get("DynamicLoad")+" [kN]" + "\n";
        String sta = "Static: " +items.get(position).get("StaticLoad")+" [kN]";

        // mode must not be null, since equals is called on it. "DIM" and any unrecognised mode
        // give dimensions, then speeds, then loads. "LOAD" gives loads then dimensions, with no
        // speeds. "SPEED" gives speeds then dimensions, with no loads.
        String condition = null;
        if (mode.equals("DIM")){
            condition = id+od+thk+"\n"+line+gSpeed+oSpeed+line+dyn+sta;
        }else if (mode.equals("LOAD")){
            condition = dyn+sta+"\n"+line+id+od+thk;
        }else if (mode.equals("SPEED")){
            condition = gSpeed+oSpeed+line+id+od+thk;
        }else{
            condition = id+od+thk+"\n"+line+gSpeed+oSpeed+line+dyn+sta;
        }

        // Same drawable lookup as the bearing list: "pic" plus the Picture value in this package,
        // with 0 when no drawable has that name.
        int pic = context.getResources().getIdentifier("pic"+items.get(position).get("Picture"), "drawable", context.getPackageName());

        searchHolder.nameView.setText(items.get(position).get("Name"));
        searchHolder.numberView.setText(items.get(position).get("Number"));
        searchHolder.detailView.setText(condition);
        searchHolder.imageView.setImageResource(pic);

        return vi;
    }

    public class SearchHolder { //เก็บตัวแปรของแต่ละอย่างที่จะแสดงลงในListView
        public TextView nameView;
        public TextView numberView;
        public TextView detailView;
        public ImageView imageView;
    }
}
