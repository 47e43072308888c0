package com.brirovo.mobilemanagerie.activity;

import android.support.v4.view.ViewPager;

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
	public void onPageSelected(int arg0) {
		switch (arg0) {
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
		if (arg0 == 2)
			this.activity.startButton.setVisibility(0);
		else
			this.activity.startButton.setVisibility(8);
	}
}
