/*
 * Shows Topics as rows with a name and one fixed menu icon, and passes a tap on an unselected row
 * to TopicListener.click_play. The list handed to ArrayAdapter drives getItem and the rows.
 * Meanwhile items keeps the full set, which ComplexFilter searches by name, case-insensitively.
 * publishResults swaps the matches into ArrayAdapter's list. The caller owns indexSelected, which
 * the adapter only reads to mark the selected row and to ignore taps on it.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopicsAdapter extends ArrayAdapter<Topics> {

    /**
     * Keeps the two row views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView name;
        ImageView icon;

    }

    public ArrayList<Topics> items = null;
    private ArrayList<Topics> filtered = null;
    /**
     * -1, the default, leaves every row unselected.
     */
    public int indexSelected = -1;
     private TopicListener listener = null;
    private int resource;
    public Context context;
    private LayoutInflater li;

    /**
     * listener must be non-null before any row is clicked.
     */
    public TopicsAdapter(Context context, int resourceId, List<Topics> lstData, TopicListener listener
    ) {
        super(context, resourceId, lstData);

        items = new ArrayList<Topics>();
        filtered = new ArrayList<Topics>();
        setListData(lstData);
        this.resource = resourceId;
        this.context = context;
        this.listener = listener;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<Topics> listData) {
        items.clear();
        filtered.clear();
        items.addAll(listData);
        filtered.addAll(items);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Topics item = getItem(position);
         ViewHolder holder;
        if (convertView == null) {

            // The typeface is applied only on inflation, since recycled views keep it.
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_topic_name);
            holder.name.setTypeface(BaseActivity.font);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_topic_icon);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.name);
            holder.name.setSelected(indexSelected == position);
            // Every topic uses the same bundled icon; nothing in the model is consulted for it.
            holder.icon.setImageResource(R.mipmap.ic_menu_item2);
        }

        // Replaced on every bind so the closure holds this call's item and position; a tap on the
        // row equal to indexSelected is ignored, so with indexSelected 0 only rows 1 and up call
        // click_play.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                        if(indexSelected!=position)
                            listener.click_play(item,position);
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

    public static abstract class TopicListener {
        public abstract void click_play(Topics topic, int index);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the topic's ID, which is why hasStableIds can return true.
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
            // For example, "tra" is matched as "TRA" and keeps a topic named "Travel".
            if (constraint != null && constraint.toString().length() > 0) {
                String s = constraint.toString().toUpperCase();
                ArrayList<Topics> filt = new ArrayList<Topics>();
                for (int i = 0; i < items.size(); i++) {
                    Topics it = items.get(i);
                    if (it.name.toUpperCase().contains(s)) {
                        filt.add(it);
                    }
                }
                retval.count = filt.size();
                retval.values = filt;
            } else {
                synchronized (this) {
                    // Hands back items itself, not a copy, so after publishing, filtered and items
                    // are the same list.
                    retval.values = items;
                    retval.count = items.size();
                }
            }
            return retval;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered = (ArrayList<Topics>) results.values;
            notifyDataSetChanged();
            // clear and add work on ArrayAdapter's list, the one getItem reads, so the rows show
            // the matches while items remains the full source.
            clear();
            for (int i = 0, l = filtered.size(); i < l; i++)
                add(filtered.get(i));
            notifyDataSetInvalidated();
        }
    }

    private Filter filter;
}
