/*
 * Shows a three-page introduction in a ViewPager, with one indicator dot per page and a start
 * button. onCreate inflates the page layouts and the root layout, builds the dots, and sets the
 * root as the content view. It then gives the pages to GuidePagerAdapter and page changes to
 * GuidePageChangeListener, which reach pageViews and the image fields through this activity. The
 * back key does not close the guide.
 */
package com.brirovo.mobilemanagerie.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirovo.mobilemanagerie.R;

import java.util.ArrayList;

public class GuideViewDemoActivity extends Activity  {
	private ViewPager viewPager;
	ArrayList pageViews;
	private ViewGroup rootView;
	private ViewGroup indicatorGroup;
	private ImageView indicatorDot;
	private ImageView[] indicatorDots;
	ImageView guideImage1, guideImage2, guideImage3;
	ImageButton startButton = null;
	private LinearLayout bottomBar = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which is called later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.item01, null));
		pageViews.add(inflater.inflate(R.layout.item02, null));
		pageViews.add(inflater.inflate(R.layout.item03, null));
		// There is one dot per page, so the array and the loop below both follow pageViews.size().
		indicatorDots = new ImageView[pageViews.size()];
		rootView = (ViewGroup) inflater.inflate(R.layout.main,
				null);
		guideImage1 = (ImageView) rootView.findViewById(R.id.imageview1);
		guideImage2 = (ImageView) rootView.findViewById(R.id.imageview2);
		guideImage3 = (ImageView) rootView.findViewById(R.id.imageview3);
		startButton = (ImageButton) rootView.findViewById(R.id.imagebutton);
		startButton.setOnClickListener(new GuideStartClickListener(this));
		indicatorGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);
		for (int i = 0; i < pageViews.size(); i++) {
			indicatorDot = new ImageView(this);
			// Each dot is 20 by 20 pixels, with 20 pixels of padding on the left and right. No
			// image is set on the dots here.
			indicatorDot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			indicatorDot.setPadding(20, 0, 20, 0);
			indicatorDots[i] = indicatorDot;
			indicatorGroup.addView(indicatorDots[i]);
		}
		setContentView(rootView);
		
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning false without calling super skips the default back handling, so pressing
			// back does not finish the activity.
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
