/*
 * Shows bearing records as table-like rows of the bearing_column layout, with one text view per
 * column and alternating row shading. Each entry is a map keyed by column name: Number, ID, OD,
 * Thick, DynamicLoad, StaticLoad, GreaseSpeed, OilSpeed and Mass. Every view lookup happens once
 * per inflated row and is kept in a ColumnHolder stored as the view's tag. Binding a recycled row
 * then only sets its text and background.
 */
package com.galrovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrivel.ntnballbearing.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater=null;
    public ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();

    public ColumnAdapter(Context context, ArrayList<HashMap<String,String>> item) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View vi = convertView;
        ColumnHolder columnHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.bearing_column, null);
            columnHolder= new ColumnHolder();
            columnHolder.rowLayout = (LinearLayout) vi.findViewById(R.id.linearLayout2);
            columnHolder.numberView=(TextView)vi.findViewById(R.id.ColNum);
            columnHolder.idView =(TextView)vi.findViewById(R.id.ColID);
            columnHolder.odView =(TextView)vi.findViewById(R.id.ColOD);
            columnHolder.thicknessView =(TextView)vi.findViewById(R.id.ColThk);
            columnHolder.dynamicLoadView =(TextView)vi.findViewById(R.id.ColDynamic);
            columnHolder.staticLoadView =(TextView)vi.findViewById(R.id.ColStatic);
            columnHolder.greaseSpeedView =(TextView)vi.findViewById(R.id.ColGreaseSpeed);
            columnHolder.oilSpeedView =(TextView)vi.findViewById(R.id.ColOilSpeed);
            columnHolder.massView =(TextView)vi.findViewById(R.id.ColWeight);

            vi.setTag(columnHolder);
        } else {
            columnHolder= (ColumnHolder) vi.getTag();
        }

        // The background is set on every bind, in both branches, because a recycled row keeps the
        // colour of the position it last showed; position 0 is white, 1 PowderBlue, 2 white again.
        if (position % 2 == 0) {
            columnHolder.rowLayout.setBackgroundResource(R.color.white);
        } else {
            columnHolder.rowLayout.setBackgroundResource(R.color.PowderBlue);
        }


        columnHolder.numberView.setText(items.get(position).get("Number"));
        columnHolder.idView.setText(items.get(position).get("ID"));
        columnHolder.odView.setText(items.get(position).get("OD"));
        columnHolder.thicknessView.setText(items.get(position).get("Thick"));

        // These four columns are filled only when the row holds a view with that id, so the row
        // layout may leave them out, and the matching holder field is then null; Number, ID, OD,
        // Thick and Mass have no such check and must exist in the layout.
        if (vi.findViewById(R.id.ColDynamic) != null){
            columnHolder.dynamicLoadView.setText(items.get(position).get("DynamicLoad"));
        }
        if (vi.findViewById(R.id.ColStatic) != null) {
            columnHolder.staticLoadView.setText(items.get(position).get("StaticLoad"));
        }
        if (vi.findViewById(R.id.ColGreaseSpeed) != null) {
            columnHolder.greaseSpeedView.setText(items.get(position).get("GreaseSpeed"));
        }
        if (vi.findViewById(R.id.ColOilSpeed) != null) {
            columnHolder.oilSpeedView.setText(items.get(position).get("OilSpeed"));
        }
        columnHolder.massView.setText(items.get(position).get("Mass"));

        return vi;
    }

    /**
     * Holds the looked-up child views of one inflated row; rowLayout is the view whose background
     * alternates by position.
     */
    public class ColumnHolder { //เก็บตัวแปรของแต่ละอย่างที่จะแสดงลงในListView
        public TextView numberView;
        public TextView idView;
        public TextView odView;
        public TextView thicknessView;
        public TextView dynamicLoadView;
        public TextView staticLoadView;
        public TextView greaseSpeedView;
        public TextView oilSpeedView;
        public TextView massView;
        public LinearLayout rowLayout;
    }
}
