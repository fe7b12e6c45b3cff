/*
 * Shows a list of AppObj rows, each with a name in the shared BaseActivity font and an icon, and
 * narrows the list by a case-insensitive name search. The constructor hands lstData to
 * ArrayAdapter, which renders rows from that list through getItem. It also copies the data into
 * items, which filtering never changes. getFilter returns one lazily created ComplexFilter. Its
 * performFiltering searches items and publishResults rewrites ArrayAdapter's list with the
 * matches, so each new search starts from the full set rather than from the previous result.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAdapter extends ArrayAdapter<AppObj> {

    /**
     * Caches a row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        TextView name;
        ImageView icon;
    }

    public ArrayList<AppObj> items = null;
    private ArrayList<AppObj> filtered = null;
    public int indexSelected = -1;
    private int resource;
    public Context context;
    private LayoutInflater li;

    public MoreAppAdapter(Context context, int resourceId, List<AppObj> lstData
    ) {
        super(context, resourceId, lstData);

        items = new ArrayList<AppObj>();
        filtered = new ArrayList<AppObj>();
        setListData(lstData);
        this.resource = resourceId;
        this.context = context;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<AppObj> listData) {
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppObj item = getItem(position);
         ViewHolder holder;
        if (convertView == null) {

            // New rows are inflated only when ListView offers no view to recycle; the typeface is
            // set once here because it stays with the view when it is recycled.
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_app_name);
            holder.name.setTypeface(BaseActivity.font);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_app_icon);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.appName);
            if (item.appIcon != null) {
                holder.icon.setImageBitmap(item.appIcon);
            } else {
                // Falls back to the launcher icon so a recycled row does not keep the previous
                // app's bitmap.
                holder.icon.setImageResource(R.mipmap.ic_launcher);
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's appID rather than its position, which is what lets hasStableIds
        // report true.
        return getItem(position).appID.intValue();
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
            // Example: the constraint "eng" becomes "ENG" and keeps an item named "English Test",
            // since "ENGLISH TEST" contains it; a null or empty constraint returns a copy of every
            // item.
            if (constraint != null && constraint.toString().length() > 0) {
                String s = constraint.toString().toUpperCase();
                ArrayList<AppObj> filt = new ArrayList<AppObj>();
                for (int i = 0; i < items.size(); i++) {
                    AppObj it = items.get(i);
                    if (it.appName.toUpperCase().contains(s)) {
                        filt.add(it);
                    }
                }
                retval.count = filt.size();
                retval.values = filt;
            } else {
                synchronized (this) {
                    retval.values = new ArrayList<AppObj>(items);
                    retval.count = items.size();
                }
            }
            return retval;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered = (ArrayList<AppObj>) results.values;
            notifyDataSetChanged();
            // clear and add change ArrayAdapter's list, the one getItem reads, and leave items
            // whole for the next search.
            clear();
            for (int i = 0, l = filtered.size(); i < l; i++)
                add(filtered.get(i));
            notifyDataSetInvalidated();
        }
    }

    private Filter filter;
}
