/*
 * Shows selectable option labels, each taken from the "resultchoose" key of a string map, with at
 * most one row highlighted by position. changeSelected moves the highlight and redraws all rows.
 * The add, update, remove and reload methods edit the caller's list in place and send the matching
 * change notice. Clicks become adapter positions by asking the RecyclerView given to the
 * constructor, then go to an optional listener.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MyRecyclerViewQueResultAdapter extends RecyclerView.Adapter {

	private Context context;
	private RecyclerView recyclerView = null;
	/**
	 * -1 means no row is highlighted, since no bound position can equal it.
	 */
	private int selectedPosition = -1;
	private List<Map<String, String>> items;

	public MyRecyclerViewQueResultAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView) {
		this.context = context;
		this.items = items;
		this.recyclerView = recyclerView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);
		// The view was inflated without a parent, so wrap-content params are set here and the row
		// sizes to its text.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return new CourseViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		((CourseViewHolder) holder).textView.setText(items.get(position).get("resultchoose"));
		// Both branches set background and text color because a recycled holder may still show the
		// other state.
		if (selectedPosition == position) {
			((CourseViewHolder) holder).textView.setBackgroundResource(R.drawable.chose_shape_a);
			((CourseViewHolder) holder).textView.setTextColor(ContextCompat.getColor(context, R.color.theme_coor_color));
		} else {
			((CourseViewHolder) holder).textView.setBackgroundResource(R.color.white);
			((CourseViewHolder) holder).textView.setTextColor(Color.rgb(93, 93, 93));
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	public void changeSelected(int position) {
		// Picking the already selected position does nothing; otherwise every row rebinds so both
		// the old and new highlighted rows update.
		if (position != selectedPosition) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	public void addItem(int position, Map<String, String> item) {
		items.add(position, item);
		notifyItemInserted(position);
	}

	public void updateItem(int position, Map<String, String> item) {
		// Removing and then inserting at the same index keeps size and order: replacing index 2 of
		// five items leaves five items with the new map at 2. The index must already exist.
		items.remove(position);
		items.add(position, item);
		notifyItemChanged(position);
	}

	public void reloadAll(List<Map<String, String>> d) {
		items.clear();
		items.addAll(d);
		notifyDataSetChanged();
	}

	public void addAll(Collection<? extends Map<String, String>> collection) {
		// The old size is the first new index, so with 3 items and 2 added, positions 3 and 4 are
		// announced.
		int start = items.size();
		items.addAll(collection);
		notifyItemRangeInserted(start, collection.size());
	}

	public void removeItem(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		public TextView textView;

		public CourseViewHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.textView_myCourse_version);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// The position is looked up at click time, so it reflects inserts and removals
				// made since the row was bound.
				int position = recyclerView.getChildPosition(v);
				listener.onItemClick(v, position);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (listener != null) {
				int position = recyclerView.getChildPosition(v);
				return listener.onItemLongClick(v, position);
			}
			// With no listener set, the long press is reported as not consumed.
			return false;
		}
	}

	@Override
	public long getItemId(int position) {
		// The "_id" entry must be present and numeric, or this throws NullPointerException or
		// NumberFormatException.
		return Long.parseLong(items.get(position).get("_id").toString());
	}

	private OnRecyclerViewQueResultListener listener;

	public void setOnRecyclerViewListener(OnRecyclerViewQueResultListener listener) {
		this.listener = listener;
	}

	public static interface OnRecyclerViewQueResultListener {
		public void onItemClick(View view, int position);

		public boolean onItemLongClick(View view, int position);
	}
}
