/*
 * Backs a grid of text cells with a list of strings and one checked index. setCheckItem stores the
 * index and asks the grid to redraw. getView then paints the cell at that index with the highlight
 * colours and every other cell with the plain ones. Position 0 is checked until setCheckItem is
 * called.
 */
package com.torvivo.worker.home.adapter.drop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The cells of a filter grid; the checked one is highlighted.
 */
public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ConstellationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast back to TextView, so the grid must only hand back views this
        // adapter made. Each call resets text, padding and both colours, so nothing from a cell's
        // earlier position carries over.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
        cell.setText(list.get(position));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        boolean checked = position == checkItemPosition;
        cell.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        cell.setBackgroundColor(checked ? Color.parseColor("#FF8C00") : Color.parseColor("#F2F2F2"));
        return cell;
    }
}
