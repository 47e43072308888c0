package com.brirovo.mobilemanagerie.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

import java.util.List;

public class UserIconAdapter extends BaseAdapter {
	private List items;

	private ImageView deleteIcon;
	private TextView titleText;
	private ImageView iconImage;
	private Context context;


	public UserIconAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();// 元素个数
	}

	/**
	 * Returns the entry itself, unlike FileListAdapter.
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated on every call and convertView is not reused; the fields hold only the
	 * latest row's views.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
		titleText = (TextView) convertView.findViewById(R.id.txt_userAge);
		iconImage = (ImageView) convertView.findViewById(R.id.icon_userAge);
		deleteIcon = (ImageView) convertView.findViewById(R.id.icon_deleteIcon);
		
		// Casting a null entry is allowed, so the null branch below is still reached.
		BookmarkItem icon = (BookmarkItem) items.get(position);

		if (items.get(position) == null) {
			titleText.setText("");
			iconImage.setBackgroundDrawable(null);
			deleteIcon.setVisibility(View.GONE);
		} else if(((BookmarkItem)items.get(position)).equals("none")){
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
			}else if( icon.getStatus() == 2){
					deleteIcon.setBackgroundResource(R.drawable.icon_alreadyadd);
			}else if(icon.getStatus() == 3){
				deleteIcon.setBackgroundResource(R.drawable.icon_delete)	;

			}else{
				deleteIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
