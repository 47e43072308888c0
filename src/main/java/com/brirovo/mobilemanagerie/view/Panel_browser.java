package com.brirovo.mobilemanagerie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The panel's drawer: the first child is the content, the last the handle that stays shown. A tap
 * on the handle opens or closes the content.
 */
public class Panel_browser extends LinearLayout implements View.OnClickListener {
	private View content;

	public Panel_browser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = getChildAt(0);
		getChildAt(getChildCount() - 1).setOnClickListener(this);
	}

	public void openPanel() {
		content.setVisibility(View.VISIBLE);
	}

	public void closePanel() {
		content.setVisibility(View.GONE);
	}

	/** Back to the starting state: closed, with only the handle shown. */
	public void resetPanel() {
		closePanel();
	}

	@Override
	public void onClick(View handle) {
		if (content.getVisibility() == View.VISIBLE)
			closePanel();
		else
			openPanel();
	}
}
