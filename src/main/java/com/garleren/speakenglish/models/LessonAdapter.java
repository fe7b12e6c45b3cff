/*
 * Shows lessons as numbered rows and reports row clicks through LessonListener. The caller's list
 * backs the ArrayAdapter, while items keeps a separate full copy that ComplexFilter searches by
 * name. publishResults then replaces the adapter's contents with the matches. indexSelected marks
 * the highlighted row and also makes clicks on that row do nothing.
 */
package com.garleren.speakenglish.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends ArrayAdapter<Lesson> {
	public ArrayList<Lesson> items = null;
	private LayoutInflater li;
	private int resource;
	public Context context;
	private Filter filter;
	private ArrayList<Lesson> filtered = null;
	public int indexSelected = -1;
	private LessonListener listener = null;

	static public abstract class LessonListener {
		public abstract void click_play(Lesson lesson, int pos);
	}

	public LessonAdapter(Context context, int textViewResourceId, List<Lesson> lstData, LessonListener listener) {
		super(context, textViewResourceId, lstData);
		items = new ArrayList<Lesson>();
		filtered = new ArrayList<Lesson>();
		setListData(lstData);

		this.resource = textViewResourceId;
		this.context = context;
		this.listener = listener;
		li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Does not touch the list passed to super, so the rows shown stay as they were until a filter
	 * result is published.
	 */
	public void setListData(List<Lesson> listData) {
		items.clear();
		filtered.clear();
		items.addAll(listData);
		filtered.addAll(items);
	}

	private static class ViewHolder {
		TextView name;
		TextView number;
	}

	/**
	 * Subviews are found once per inflated row and cached in a ViewHolder tag. The click listener
	 * is set on every call because a recycled row now stands for a different item and position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Lesson item = getItem(position);
		if (convertView == null) {
			convertView = li.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.item_lesson_name);
			holder.name.setTypeface(BaseActivity.font);
			holder.number = (TextView) convertView.findViewById(R.id.item_lesson_number);
			holder.number.setTypeface(BaseActivity.font);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		if (item != null) {
			// Numbers rows from 1 and pads them to two digits: position 0 shows "#01. " and
			// position 11 shows "#12. ".
			int p_num = position + 1;
			holder.number.setText((p_num < 10) ? "#0" + p_num + ". " : "#" + p_num + ". ");
			holder.name.setText(item.name);
			holder.name.setSelected(indexSelected==position);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click on the row already selected is ignored, so the listener fires only when
				// the lesson changes.
				if (indexSelected != position) {
					listener.click_play(item, position);
				}
			}
		});

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Uses the lesson's own ID rather than its position, so the id stays with the lesson when
		// filtering shifts rows.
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
			// NOTE: this function is *always* called from a background thread,
			// and
			// not the UI thread.

			FilterResults retval = new android.widget.Filter.FilterResults();

			// Query and names are both upper-cased, so "intro" matches "Introduction". A null or
			// empty query returns the items list itself.
			if (constraint != null && constraint.toString().length() > 0) {
				String s = constraint.toString().toUpperCase();
				ArrayList<Lesson> filt = new ArrayList<Lesson>();
				for (int i = 0; i < items.size(); i++) {
					Lesson it = items.get(i);

					if (it.name.toUpperCase().contains(s))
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
			filtered = (ArrayList<Lesson>) results.values;

			// clear() and add() act on the adapter's list, not on items, so the next filter still
			// searches the full set.
			notifyDataSetChanged();
			clear();

			for (int i = 0, l = filtered.size(); i < l; i++) {
				Lesson item = filtered.get(i);
				add(item);
			}
			notifyDataSetInvalidated();

		}
	}
}
