package com.brirovo.mobilemanagerie.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;

/**
 * "关于"窗体
 */
public class ActivityAbout extends ActivityBase {

	/**
	 * 获取程序版本号
	 */
	private String getVersionName() {
		// Shown when the package lookup fails.
		String version = "0.0.0.0";
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(),
					0);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public void onAttachedToWindow() {
		// 2004: WindowManager.LayoutParams.TYPE_KEYGUARD; from Android 4.0 on, a window's type can
		// no longer change once it is attached.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			this.getWindow().setType(2004);
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_about);

		TextView textView = (TextView) findViewById(R.id.about_text);
		// For versionName "1.2" this shows "v1.2".
		textView.setText("v" + getVersionName());

		
	}

	@Override
	protected void onStop() {
		// Leaving the screen closes it, so it is never resumed from the back stack.
		this.finish();
		super.onStop();
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Any touch closes the page; super still receives the event.
		this.finish();

		return super.onTouchEvent(event);
	}

	
}
