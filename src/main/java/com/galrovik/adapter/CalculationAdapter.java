/*
 * Shows two parallel string arrays as rows of the row_calculation layout, pairing function[i] with
 * description[i] in one row. A new row is inflated only when convertView is null. Its two text
 * views are kept in a CalculationHolder set as the view's tag, so recycled rows only get new text.
 */
package com.galrovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ralrivel.ntnballbearing.R;

public class CalculationAdapter extends BaseAdapter {
    public Context context;
    String function[];
    String description[];
    public LayoutInflater inflater=null;

    /**
     * The row count comes from function alone, so description must be at least as long; a shorter
     * description array throws ArrayIndexOutOfBoundsException in getView once position passes its
     * end.
     */
    public CalculationAdapter(Context context, String[] function, String[] description) {
        this.context = context;
        this.function=function;
        this.description=description;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return function.length;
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
        CalculationHolder calculationHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_calculation, null);
            calculationHolder= new CalculationHolder();

            calculationHolder.functionView=(TextView)vi.findViewById(R.id.functions);
            calculationHolder.descriptionView =(TextView)vi.findViewById(R.id.description);

            vi.setTag(calculationHolder);
        } else {
            calculationHolder= (CalculationHolder) vi.getTag();
        }

        // A null element in either array throws NullPointerException at toString.
        calculationHolder.functionView.setText(function[position].toString());
        calculationHolder.descriptionView.setText(description[position].toString());

        return vi;
    }


    public class CalculationHolder { //เก็บตัวแปรของแต่ละอย่างที่จะแสดงลงในListView
        public TextView functionView;
        public TextView descriptionView;
    }
}
