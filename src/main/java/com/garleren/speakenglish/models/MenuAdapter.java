/*
 * Shows menu entries with a name and an icon and sends taps on the row, the name or the icon to
 * MenuListener.click_item. Highlighting comes from the static indexSelect, which is compared with
 * each entry's ID. Because it is static, every MenuAdapter shares it, and one change marks the
 * matching entry in all of them. There is no filter, and items is a separate copy of the
 * constructor's list.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuObj> {
    public ArrayList<MenuObj> items = null;
    private LayoutInflater li;
    private int resource;
    public Context context;
    private MenuListener listener;
    /**
     * Holds an entry ID, not a position. Starting at 0, it highlights the entry whose ID is 0
     * until something assigns it.
     */
    public static int indexSelect = 0;

    static public abstract class MenuListener {
        public abstract void click_item(MenuObj menu, int pos);
        
    }

    public MenuAdapter(Context context, int textViewResourceId, List<MenuObj> lstData, MenuListener listener) {
        super(context, textViewResourceId, lstData);
        items = new ArrayList<>();
        setListData(lstData);
        this.resource = textViewResourceId;
        this.context = context;
        this.listener = listener;
        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
      
    /**
     * Replaces items only; the list passed to super, which getItem reads, is not changed.
     */
    public void setListData(List<MenuObj> listData) {
        items.clear();
        items.addAll(listData);

    }

    private static class ViewHolder {
        TextView name;
        ImageView icon;
        RelativeLayout bg;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MenuObj item = getItem(position);
        if (convertView == null) {
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_menu_title);
            holder.name.setTypeface(BaseActivity.font);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_menu_play);
            holder.bg = (RelativeLayout) convertView.findViewById(R.id.menu_bg);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        if (item != null) {
            holder.name.setText(item.name);
        }
        // Selection is set on the background layout, not the text. Both branches run so a recycled
        // row never keeps an old highlight.
        if (MenuAdapter.indexSelect == item.ID) {
            holder.bg.setSelected(true);
        } else {
            holder.bg.setSelected(false);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(item, position);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(item, position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(item, position);
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so ids belong to row slots rather than entries.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
