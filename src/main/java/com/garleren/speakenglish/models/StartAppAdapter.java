/*
 * Lists StartApp native ads, each row showing the ad's title, description and image, and reports
 * an impression whenever a row is bound. Every part of a row, and the row itself, sends the same
 * ad to MyListener.clickitem. Unlike the other adapters in this package it has no filter. Row ids
 * are just positions, so hasStableIds returns false.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;
import com.startapp.android.publish.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

public class StartAppAdapter extends ArrayAdapter<NativeAdDetails> {

    /**
     * Holds the three row views in the row's tag so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        TextView name;
        ImageView icon;
        TextView desc;
    }

    public ArrayList<NativeAdDetails> items = null;
    private MyListener listener = null;
    private int resource;
    public Context context;
    private LayoutInflater li;

    /**
     * listener must be non-null before any part of a row is clicked.
     */
    public StartAppAdapter(Context context, int resourceId,
                           List<NativeAdDetails> lstData, MyListener listener
    ) {
        super(context, resourceId, lstData);

        items = new ArrayList<NativeAdDetails>();
        setListData(lstData);
        this.resource = resourceId;
        this.context = context;
        this.listener = listener;
        li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<NativeAdDetails> listData) {
        items.clear();
        items.addAll(listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NativeAdDetails item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {

            // Title and description get different shared typefaces from BaseActivity, set once
            // when the row is first inflated.
            convertView = li.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            holder.name.setTypeface(BaseActivity.font);

            holder.desc = (TextView) convertView.findViewById(R.id.app_Desc);
            holder.desc.setTypeface(BaseActivity.fontThink);

            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.name.setText(item.getTitle());

            holder.desc.setText(item.getDescription());
            if (item.getImageBitmap() != null) {
                holder.icon.setImageBitmap(item.getImageBitmap());
            } else {
                // Ads without a bitmap show the launcher icon, which also replaces an image left
                // by a recycled row.
                holder.icon.setImageResource(R.mipmap.ic_launcher);
            }
            // Runs on every bind of a non-null ad, so an ad that scrolls off and back into view
            // calls sendImpression again.
            item.sendImpression(context);
        }

        // Title, icon, description and the whole row each get a listener, so a tap anywhere on the
        // row reaches clickitem with this row's ad; the listeners are replaced on every bind to
        // follow the current item.
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickitem(item);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickitem(item);
            }
        });

        holder.desc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickitem(item);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickitem(item);
            }
        });

        return convertView;
    }

    public static abstract class MyListener {
        public abstract void clickitem(NativeAdDetails ad);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes, which is why
        // hasStableIds returns false.
        return position;
    }

    public boolean hasStableIds() {
        return false;
    }

}
