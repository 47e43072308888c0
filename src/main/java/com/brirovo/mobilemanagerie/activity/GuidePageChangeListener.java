package com.brirovo.mobilemanagerie.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirovo.mobilemanagerie.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideViewDemoActivity activity;

	GuidePageChangeListener(GuideViewDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 1:
			this.activity.guideImage1.setBackgroundResource(R.drawable.boot_bm_2);
			this.activity.guideImage2.setBackgroundResource(R.drawable.boot_bm_1);
			this.activity.guideImage3.setBackgroundResource(R.drawable.boot_bm_2);
			break;
		case 2:
			this.activity.guideImage1.setBackgroundResource(R.drawable.boot_bm_2);
			this.activity.guideImage2.setBackgroundResource(R.drawable.boot_bm_2);
			this.activity.guideImage3.setBackgroundResource(R.drawable.boot_bm_1);
			break;
		default:
			this.activity.guideImage1.setBackgroundResource(R.drawable.boot_bm_1);
			this.activity.guideImage2.setBackgroundResource(R.drawable.boot_bm_2);
			this.activity.guideImage3.setBackgroundResource(R.drawable.boot_bm_2);
		}
		// the start button only shows on the last guide page
		if (position == 2)
			this.activity.startButton.setVisibility(View.VISIBLE);
		else
			this.activity.startButton.setVisibility(View.GONE);
	}
}
