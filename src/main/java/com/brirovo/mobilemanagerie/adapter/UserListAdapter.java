package com.brirovo.mobilemanagerie.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

import java.util.List;

/**
 * Same rows as UserIconAdapter, plus click handling that reports to handler.
 */
public class UserListAdapter extends BaseAdapter {
	List items;
	Context context;
	private ImageView deleteIcon;
	private TextView titleText;
	private ImageView iconImage;
	/**
	 * Receives what=2 with the position in arg1, and what=4, from ItemClickListener.
	 */
	Handler handler = null;

	public UserListAdapter(Context context, List items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
		titleText = (TextView) convertView.findViewById(R.id.txt_userAge);
		iconImage = (ImageView) convertView.findViewById(R.id.icon_userAge);
		deleteIcon = (ImageView) convertView.findViewById(R.id.icon_deleteIcon);

		BookmarkItem icon = (BookmarkItem) items.get(position);

		if (items.get(position) == null) {
			titleText.setText("");
			iconImage.setBackgroundDrawable(null);
			deleteIcon.setVisibility(View.GONE);
		} else if (((BookmarkItem) items.get(position)).equals("none")) {
			titleText.setText("");
			iconImage.setBackgroundDrawable(null);
			deleteIcon.setVisibility(View.GONE);
		} else {

			iconImage.setBackgroundDrawable(new BitmapDrawable(icon.getIcon()));
			titleText.setText(icon.getTitle());

			// Status 2 shows the already-added badge, 3 the delete badge; 1 and any other value
			// hide it.
			deleteIcon.setVisibility(View.VISIBLE);
			if (icon.getStatus() == 1) {

				deleteIcon.setVisibility(View.GONE);
			} else if (icon.getStatus() == 2) {
				deleteIcon.setBackgroundResource(R.drawable.icon_alreadyadd);
			} else if (icon.getStatus() == 3) {
				deleteIcon.setBackgroundResource(R.drawable.icon_delete);

			} else {
				deleteIcon.setVisibility(View.GONE);
			}
		}

		// grid view item 点击事件
		convertView.setOnClickListener(new ItemClickListener(this, position));

		// grid view item 长按事件
		convertView.setOnLongClickListener(new ItemLongClickListener(this));

		return convertView;
	}
}
