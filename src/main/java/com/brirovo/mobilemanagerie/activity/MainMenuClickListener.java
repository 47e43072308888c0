package com.brirovo.mobilemanagerie.activity;

import android.content.Intent;
import android.view.View;

import com.brirovo.mobilemanagerie.R;

class MainMenuClickListener implements View.OnClickListener {
	final ActivityMain activity;

	MainMenuClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.manager_add_browser:
			intent = new Intent(this.activity, DefinedActivityAdd.class);
			this.activity.startActivity(intent);
			break;
		case R.id.browser_open:
			this.activity.editor.putBoolean("browser_key", this.activity.browserOpenCheckBox
					.isChecked());
			this.activity.editor.commit();
			break;

		case R.id.file_style:
			intent.setClass(activity, FolderStyleActivity.class);
			intent.putExtra("check", -1);
			activity.startActivity(intent);
			break;
		case R.id.menu_update:
			if ((this.activity.dialog == null) || (this.activity.firstCheck)) {
				this.activity.showLoadingDialog();
			} else {
				this.activity.dialog.show();
			}
			break;
		case R.id.menu_about:
			Intent aboutIntent = new Intent(this.activity,
					ActivityAbout.class);
			this.activity.startActivity(aboutIntent);
			break;
		case R.id.common_back:
			this.activity.finish();
			break;
		}

	}
}
