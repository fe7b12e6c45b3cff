/*
 * Lists MenuObj entries by name with up to three star icons and a tip button, reporting taps
 * through ListenListener. A row tap selects the entry, and a tip-button tap also passes the
 * button's view. items keeps a full copy of the constructor's list that ComplexFilter searches by
 * name, and publishResults replaces the adapter's rows with the matches. indexSelected marks the
 * highlighted row and makes taps on it do nothing.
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

public class ListenAdapter extends ArrayAdapter<MenuObj> {
	public ArrayList<MenuObj> items = null;
	private LayoutInflater li;
	private int resource;
	public Context context;
	private Filter filter;
	private ArrayList<MenuObj> filtered = null;
	public int indexSelected = -1;
	private ListenListener listener = null;

	static public abstract class ListenListener {
		public abstract void click_select(MenuObj sub, int pos);
		/**
		 * v is the tapped row's tip ImageButton, not the row itself.
		 */
		public abstract void click_tip(MenuObj item, int pos, View v);
	}

	public ListenAdapter(Context context, int textViewResourceId, List<MenuObj> lstData, ListenListener listener) {
		super(context, textViewResourceId, lstData);
		items = new ArrayList<MenuObj>();
		filtered = new ArrayList<MenuObj>();
		setListData(lstData);

		this.resource = textViewResourceId;
		this.context = context;
		this.listener = listener;
		li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Rebuilds items and filtered from listData but leaves the list given to super alone, so the
	 * rows shown stay until a filter result is published.
	 */
	public void setListData(List<MenuObj> listData) {
		items.clear();
		filtered.clear();
		items.addAll(listData);
		filtered.addAll(items);
	}

	private static class ViewHolder {
		TextView name;
		ImageView star1;
		ImageView star2;
		ImageView star3;
		ImageButton btnTip;
	}

	/**
	 * The holder is final so the tip listener can pass holder.btnTip. Views are looked up once per
	 * inflated row. Listeners are reattached on every call because a recycled row shows a new item
	 * and position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MenuObj item = getItem(position);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.item_sub_name);
			holder.name.setTypeface(BaseActivity.font);
			holder.star1 = (ImageView) convertView.findViewById(R.id.item_start1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.item_start2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.item_start3);
			holder.btnTip = (ImageButton) convertView.findViewById(R.id.item_tip1);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		if (item != null) {
			holder.name.setText(item.name);
			holder.name.setSelected(indexSelected == position);
			// Position 0 hides star2 and star3, and position 1 hides star3; other rows show all
			// three. This depends on the row position, not on the item.
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.VISIBLE);
			// The two resets above are needed because a recycled row that was at position 0 or 1
			// may still have stars hidden.
			if (position == 0) {
				holder.star2.setVisibility(View.GONE);
				holder.star3.setVisibility(View.GONE);
			}
			if(position==1){
				holder.star3.setVisibility(View.GONE);
			}
		}
		
		holder.btnTip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.click_tip(item, position, holder.btnTip);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row already at indexSelected does nothing, so click_select fires
				// only when the selection would change.
				if (indexSelected != position) {
					listener.click_select(item, position);
				}
			}
		});

		return convertView;
	}

	/**
	 * Opens the named asset and decodes it into a Drawable. A missing or unreadable asset returns
	 * null instead of throwing.
	 */
	private Drawable loadImage(String name) {
		Drawable d;
		try {
			// load image
			d = Drawable.createFromStream(context.getAssets().open(name), null);
		} catch (IOException ex) {
			return null;
		}
		return d;
	}

	@Override
	public long getItemId(int position) {

		// The entry's ID serves as the row id, so it stays with the entry after filtering moves
		// it.
		return getItem(position).ID;
	}

	@Override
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

			// Case-insensitive substring match on name. A null or empty constraint returns a copy
			// of the items list.
			if (constraint != null && constraint.toString().length() > 0) {
				String s = constraint.toString().toUpperCase();
				ArrayList<MenuObj> filt = new ArrayList<MenuObj>();
				for (int i = 0; i < items.size(); i++) {
					MenuObj it = items.get(i);

					if (it.name.toUpperCase().contains(s))
						filt.add(it);
				}
				retval.count = filt.size();
				retval.values = filt;
			} else {
				synchronized (this) {
					// Passing a copy keeps filtered separate from items, so later changes to
					// filtered leave the full list intact.
					retval.values = new ArrayList<MenuObj>(items);
					retval.count = items.size();
				}
			}

			return retval;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// NOTE: this function is *always* called from the UI thread.
			filtered = (ArrayList<MenuObj>) results.values;

			// clear() and add() rebuild the adapter's own list from the matches. items is left
			// alone, so a later, wider query can bring hidden entries back.
			notifyDataSetChanged();
			clear();

			for (int i = 0, l = filtered.size(); i < l; i++) {
				MenuObj item = filtered.get(i);
				add(item);
			}
			notifyDataSetInvalidated();

		}
	}
}
