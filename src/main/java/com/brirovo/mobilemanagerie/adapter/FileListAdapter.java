package com.brirovo.mobilemanagerie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

import java.util.List;

/**
 * Shows folder titles; displayMode 0 is the list layout and any other value the gallery layout.
 */
public class FileListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	int displayMode = 0;
	
	private LayoutInflater inflater;
	/**
	 * Not assigned in this class, so it stays 0, and setBackgroundResource(0) clears the label
	 * background.
	 */
	int itemBackground;

	public FileListAdapter(Context context, List items,
			int displayMode) {
		this.context = context;
		this.items = items;
		this.displayMode = displayMode;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the list entry; callers must read items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		String title = null ;
		// Rows are recycled: the holder is kept in the view tag on first inflation.
		if (view == null) {
			view = inflater.inflate(R.layout.item_style, null);
			holder = new ViewHolder(this);
			holder.label = (TextView) view.findViewById(R.id.item_file);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		title = ((BookmarkItem) items.get(position)).getTitle();
		if(displayMode == 0){
			holder.label.setMinHeight(58);
			holder.label.setText(title);
		}else{
			holder.label.setTextSize(19);
			holder.label.setWidth(20);
			// Short titles wrap onto two lines. A 2-character title gets 1 em, one character per
			// line; 3 or 4 characters get 2 ems. Other titles take as many lines as they need, also
			// in a recycled row.
			switch (title.length()) {
			case 2:
				holder.label.setEms(1);
				holder.label.setLines(2);
				break;
			case 3:
				holder.label.setEms(2);
				holder.label.setLines(2);
				break;
			case 4:
				holder.label.setEms(2);
				holder.label.setLines(2);
				break;
			default:
				holder.label.setMinLines(0);
				holder.label.setMaxLines(Integer.MAX_VALUE);
				break;
			}
			holder.label.setText(title);
		}
		holder.label.setBackgroundResource(itemBackground);
		// getSelected() of 1 picks the highlighted background; text stays white either way.
		if (((BookmarkItem)items.get(position)).getSelected() == 1) {
			holder.label.setTextColor(Color.WHITE);
			view.setBackgroundResource(R.drawable.item_selector2);
		} else {
			holder.label.setTextColor(Color.WHITE);
			view.setBackgroundResource(R.drawable.item_selector1);
		}
		return view;
	}

}
