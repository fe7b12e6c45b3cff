/*
 * Binds MenuObj entries to rows that hold a name, an optional bitmap icon and a tip button, and
 * forwards taps to a caller-supplied SpeakListener. Rows are rendered through getItem from the
 * list given to ArrayAdapter. Meanwhile items keeps a full copy that ComplexFilter searches by
 * name, case-insensitively, before publishResults replaces ArrayAdapter's list with the matches.
 * The public indexSelected field marks which position is drawn selected. The adapter reads it but
 * never changes it, so the caller must update it and refresh the list.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpeakAdapter extends ArrayAdapter<MenuObj> {

    /**
     * Row views are looked up once and kept in the row's tag for reuse.
     */
    private static class ViewHolder {
        TextView name;
        ImageView icon;
        ImageButton btnTip;

    }

    public ArrayList<MenuObj> items = null;
    private ArrayList<MenuObj> filtered = null;
    /**
     * Position drawn as selected; -1, the default, matches no row.
     */
    public int indexSelected = -1;
     private SpeakListener listener = null;
    private int resource;
    public Context context;
    private LayoutInflater li;

    /**
     * listener must be non-null before any row or tip button is clicked.
     */
    public SpeakAdapter(Context context, int resourceId, List<MenuObj> lstData, SpeakListener listener
    ) {
        super(context, resourceId, lstData);

        items = new ArrayList<MenuObj>();
        filtered = new ArrayList<MenuObj>();
        setListData(lstData);
        this.resource = resourceId;
        this.context = context;
        this.listener = listener;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<MenuObj> listData) {
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuObj item = getItem(position);
         ViewHolder holder;
        if (convertView == null) {

            // Inflated only when no recycled view is offered; the font is applied once here since
            // it stays with the view.
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_sub_name);
            holder.name.setTypeface(BaseActivity.font);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_sub_icon);
            holder.btnTip = (ImageButton) convertView.findViewById(R.id.item_tip1);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.name);
            // setSelected lets the row's layout style the chosen entry; it is reset on every bind
            // so a recycled row drops an old selection.
            holder.name.setSelected(indexSelected == position);
           if (item.appIcon != null) {
               holder.icon.setImageBitmap(item.appIcon);
            }
        }

        // Listeners are set anew on each bind so the callbacks see this call's item and position,
        // not those from the row's earlier use.
        holder.btnTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.click_tip(item,position,holder.btnTip);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                        // Tapping the row already marked selected does nothing, so click_select
                        // fires only when the selection would change; with indexSelected 2,
                        // tapping row 2 is ignored and tapping row 5 reports index 5.
                        if(indexSelected!=position)
                            listener.click_select(item,position);
            }
        });

        return convertView;
    }

    private Drawable loadImage(String icon) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(context.getAssets().open(icon), null);
        } catch (IOException ex) {}
        return drawable;
    }

    /**
     * Callbacks for the two tap targets: click_select for the row body, and click_tip for the tip
     * button, which also receives that button as the view.
     */
    public static abstract class SpeakListener {
        public abstract void click_select(MenuObj item, int index);
        public abstract void click_tip(MenuObj item, int index,View v);
    }

    @Override
    public long getItemId(int position) {
        // Uses the MenuObj ID as the row id, matching hasStableIds returning true.
        return getItem(position).ID;
    }

    public boolean hasStableIds() {
        return true;
    }

    public Filter getFilter() {
        if (filter == null)
            filter = new ComplexFilter();
        return filter;
    }

    private class ComplexFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults retval = new FilterResults();
            // An empty or null constraint yields a copy of all items; otherwise only names
            // containing the upper-cased text are kept, e.g. "ho" matches "Hotel".
            if (constraint != null && constraint.toString().length() > 0) {
                String s = constraint.toString().toUpperCase();
                ArrayList<MenuObj> filt = new ArrayList<MenuObj>();
                for (int i = 0; i < items.size(); i++) {
                    MenuObj it = items.get(i);
                    if (it.name.toUpperCase().contains(s)) {
                        filt.add(it);
                    }
                }
                retval.count = filt.size();
                retval.values = filt;
            } else {
                synchronized (this) {
                    retval.values = new ArrayList<MenuObj>(items);
                    retval.count = items.size();
                }
            }
            return retval;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered = (ArrayList<MenuObj>) results.values;
            notifyDataSetChanged();
            // Rewrites the list getItem reads, while items stays whole for later searches.
            clear();
            for (int i = 0, l = filtered.size(); i < l; i++)
                add(filtered.get(i));
            notifyDataSetInvalidated();
        }
    }

    private Filter filter;
}
