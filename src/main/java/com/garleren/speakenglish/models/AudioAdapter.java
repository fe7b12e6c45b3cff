/*
 * Lists audio tracks by title and sends any tap on a row, its title or its play icon to one
 * AudioListener callback with the item and its position. The constructor's list backs the
 * ArrayAdapter, while items holds a separate full copy that ComplexFilter searches by title.
 * publishResults then swaps the shown rows for the matches. indexSelected only sets the title's
 * selected state and does not block clicks.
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

public class AudioAdapter extends ArrayAdapter<AudioObj> {
	public ArrayList<AudioObj> items = null;
	private LayoutInflater li;
	private int resource;
	public Context context;
	private Filter filter;
	private ArrayList<AudioObj> filtered = null;
	/**
	 * Position whose title is marked selected; -1 marks none.
	 */
	public int indexSelected = -1;
	private AudioListener listener=null;

	/**
	 * Receives the tapped track and its row position. Every click calls it, so the listener passed
	 * to the constructor must be non-null.
	 */
	static public abstract class AudioListener {
		public abstract void click_play(AudioObj audio, int pos);
	}

	public AudioAdapter(Context context, int textViewResourceId, List<AudioObj> lstData, AudioListener listener) {
		super(context, textViewResourceId, lstData);
		items = new ArrayList<AudioObj>();
		filtered = new ArrayList<AudioObj>();
		setListData(lstData);

		this.resource = textViewResourceId;
		this.context = context;
		this.listener = listener;
		li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setListData(List<AudioObj> listData) {
		items.clear();
		filtered.clear();
		items.addAll(listData);
		filtered.addAll(items);
	}

	private static class ViewHolder {
		TextView name;
		ImageView btnPlay;
	}

	/**
	 * Subviews are looked up and cached in a ViewHolder only for a freshly inflated row. All three
	 * click listeners are set again on every call, so a recycled row reports the item and position
	 * it now shows.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final AudioObj item = getItem(position);
		if (convertView == null) {
			convertView = li.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.item_audio_title);
			holder.name.setTypeface(BaseActivity.font);
			holder.btnPlay = (ImageView) convertView.findViewById(R.id.item_audio_play);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		if (item != null) {
			holder.name.setText(item.aTitle);
			holder.name.setSelected(indexSelected == position);
		}
		holder.btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click_play(item, position);
			}
		});
		holder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click_play(item, position);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click_play(item, position);
			}
		});

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Returns the position, so an id belongs to a row slot, not to a track.
		return position;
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
			// NOTE: this function is *always* called from a background thread,
			// and
			// not the UI thread.

			FilterResults retval = new android.widget.Filter.FilterResults();

			if (constraint != null && constraint.toString().length() > 0) {
				// Query and titles are both upper-cased for a case-insensitive match, so "lesson"
				// finds "Lesson 2". A null or empty query returns items itself.
				String s = constraint.toString().toUpperCase();
				ArrayList<AudioObj> filt = new ArrayList<AudioObj>();
				for (int i = 0; i < items.size(); i++) {
					AudioObj it = items.get(i);

					if (it.aTitle.toUpperCase().contains(s))
						filt.add(it);
				}
				retval.count = filt.size();
				retval.values = filt;
			} else {
				synchronized (this) {
					retval.values = items;
					retval.count = items.size();
				}
			}

			return retval;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// NOTE: this function is *always* called from the UI thread.
			filtered = (ArrayList<AudioObj>) results.values;

			// The adapter's own list is cleared and refilled with the matches while items is
			// untouched, so a later, wider query finds tracks that were hidden.
			notifyDataSetChanged();
			clear();

			for (int i = 0, l = filtered.size(); i < l; i++) {
				AudioObj item = filtered.get(i);
				add(item);
			}
			notifyDataSetInvalidated();

		}
	}
}
